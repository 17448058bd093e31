package com.taltalia.qvfun.preview;

import static com.taltalia.qvfun.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvfun.preview.view.SetDeviceInfoActivity;
import com.taltalia.qvplayer.video.PreviewVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The dev-mode direct connection. Nothing in the app opens its form, so it is opened as a
 * developer opens it, after the start; it opens the live view of the device it describes and
 * keeps what was typed for the next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectConnectionTest {

    @Test
    public void theFormOpensTheLiveViewOfTheDeviceTyped() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            // a camera on the LAN of this machine, without a cid in the app
            app.addCamera("QV0028000000001", "A1b2C3d4");
            app.launch();
            SetDeviceInfoActivity form = Robolectric.buildActivity(SetDeviceInfoActivity.class).setup().get();
            type(form, R.id.et_name, "Porch");
            type(form, R.id.et_ip, "127.0.0.1");
            type(form, R.id.et_username, "admin");
            type(form, R.id.et_password, "123456");
            type(form, R.id.et_stream, "3");
            AppHarness.screenshot(form, "direct-connection");
            form.findViewById(R.id.bt_preview).performClick();

            PreviewActivity preview = AppHarness.next(form, PreviewActivity.class, 5000);
            AppHarness.screenshot(preview, "direct-preview");
            assertFalse(preview.isFinishing());
            // it plays what was typed
            AppHarness.waitFor(() -> PreviewVideoPlayer.getInstance().getPlayerState(0) == 4, 10000);
            QvPlayerCore core = PreviewVideoPlayer.getInstance().getPlayCore(0);
            assertEquals("127.0.0.1 admin 123456", core.getIp() + " " + core.getUserName() + " " + core.getPassword());
            assertEquals(3, core.getStream());

            SetDeviceInfoActivity again = Robolectric.buildActivity(SetDeviceInfoActivity.class).setup().get();
            assertEquals("127.0.0.1", ((TextView) again.findViewById(R.id.et_ip)).getText().toString());
            assertEquals("3", ((TextView) again.findViewById(R.id.et_stream)).getText().toString());
            // the password comes back, but is not kept as typed
            assertEquals("123456", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
            assertNotEquals("123456", PreferenceManager.getDefaultSharedPreferences(again).getString("devicepassword", ""));
        } finally {
            app.stop();
        }
    }
}
