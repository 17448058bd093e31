package com.taltalia.qvfun.preview;

import static com.taltalia.qvfun.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvfun.preview.view.SetDeviceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J28: the dev-mode direct connection. Nothing in the app opens its form, so it is opened as a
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
            app.launch();
            SetDeviceInfoActivity form = Robolectric.buildActivity(SetDeviceInfoActivity.class).setup().get();
            type(form, R.id.et_name, "Porch");
            type(form, R.id.et_ip, "127.0.0.1");
            type(form, R.id.et_username, "admin");
            type(form, R.id.et_password, "123456");
            AppHarness.screenshot(form, "J28-direct-connection");
            form.findViewById(R.id.bt_preview).performClick();

            PreviewActivity preview = AppHarness.next(form, PreviewActivity.class, 5000);
            AppHarness.screenshot(preview, "J28-preview");
            assertFalse(preview.isFinishing());

            SetDeviceInfoActivity again = Robolectric.buildActivity(SetDeviceInfoActivity.class).setup().get();
            assertEquals("127.0.0.1", ((TextView) again.findViewById(R.id.et_ip)).getText().toString());
        } finally {
            app.stop();
        }
    }
}
