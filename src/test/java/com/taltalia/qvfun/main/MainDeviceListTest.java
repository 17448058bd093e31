/*
 * Drives the app's device list tab from launch under Robolectric. AppHarness registers cameras
 * with NativeHosts and saves them into the app, and the tests then read the list rows, pull to
 * refresh and change the reported network. The first test checks the online and offline icons,
 * that a pull picks up a camera saved after launch, and that tapping a row starts PreviewActivity
 * with that device's uid. The second checks that a saved camera with its bind flag cleared gets
 * bound to the user's cloud account and its P2P ports filled on a refresh, then kept on a move to
 * mobile data and reset to -1 on a move to Wi-Fi. Each test stops the harness in finally, so it is
 * stopped even when an assertion fails.
 */
package com.taltalia.qvfun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;

import java.util.List;

import k1.m_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The devices tab and the binding upkeep behind it, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainDeviceListTest {

    @Test
    public void savedDevicesShowTheirOnlineStateRefreshOnAPullAndOpenThePreview() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn door = app.addCamera("QVDOOR0001", "123456");
            DeviceStandIn yard = app.addCamera("QVYARD0002", "654321");
            // Setting the camera neither online nor on the LAN before launch is what should make
            // its row carry the offline icon.
            NativeHosts.getDevice(yard.uid()).online = false;
            NativeHosts.getDevice(yard.uid()).onLan = false;
            app.saveCamera(door, "Door");
            app.saveCamera(yard, "Yard");
            MainTabActivity main = app.launch();
            ListView list = main.findViewById(R.id.main_device_lan_list_view);

            // shows returns false until the named row has been laid out, so each wait keeps
            // polling through the app's first status query, up to 15 s.
            AppHarness.waitFor(() -> shows(list, "Door", R.drawable.device_status_online), 15000);
            AppHarness.waitFor(() -> shows(list, "Yard", R.drawable.device_status_offline), 15000);
            AppHarness.screenshot(main, "device-list");

            // This third camera is saved after launch, so only the refresh from the pull can bring
            // the adapter's count from 2 to 3.
            app.saveCamera(app.addCamera("QVPORCH003", "111111"), "Porch");
            pull(main.findViewById(R.id.main_device_srl));
            AppHarness.waitFor(() -> list.getAdapter().getCount() == 3, 15000);
            AppHarness.screenshot(main, "device-list-pulled");

            row(list, "Door").performClick();
            // getNextStartedActivity returns the intent the row click started, and its "device"
            // extra must carry the clicked camera's uid.
            Intent preview = shadowOf(main).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(door.uid(), preview.getStringExtra("device"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void aLanAddedDeviceIsBoundItsP2pPortsMappedAndResetOnANetworkChange() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QVLAN00001", "123456");
            // added on the home LAN; the phone is now away from it, so P2P reaches the camera
            NativeHosts.getDevice(camera.uid()).onLan = false;
            Device saved = app.saveCamera(camera, "Lan");
            // With the flag cleared and saved, the wait below can only pass once the app binds the
            // camera itself and stores the flag again.
            saved.setBindToServer(false);
            saved.save();
            MainTabActivity main = app.launch();

            // stored reads the database rather than DeviceList, so the wait sees the flag the app
            // persisted.
            AppHarness.waitFor(() -> stored(camera.uid()).isBindToServer(), 20000);
            assertEquals(SpUtil.getInstance().getUserName(), app.cloud.getDeviceOwner(camera.uid()));
            // The in-memory Device from DeviceList is the object whose P2P ports the refresh sets,
            // so the later waits and asserts read it.
            Device device = DeviceList.getDevice(camera.uid());
            pull(main.findViewById(R.id.main_device_srl));
            AppHarness.waitFor(() -> device.getP2pPort() == camera.port() && device.getP2pCgiPort() == camera.port(), 15000);
            AppHarness.screenshot(main, "bound-device");

            // A move to mobile data must leave the mapped port as it was, while the move to Wi-Fi
            // right after must reset both ports to -1.
            network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
            assertEquals(camera.port(), device.getP2pPort());
            network(ConnectivityManager.TYPE_WIFI, "WIFI");
            assertEquals(-1, device.getP2pPort());
            assertEquals(-1, device.getP2pCgiPort());

            // one added on the LAN later joins the account the first one made
            DeviceStandIn porch = app.addCamera("QVLAN00002", "654321");
            Device later = app.saveCamera(porch, "Porch");
            later.setBindToServer(false);
            later.save();
            // This refresh must map the first camera's ports again after the reset and bind the
            // new camera under the same user name.
            pull(main.findViewById(R.id.main_device_srl));
            AppHarness.waitFor(() -> device.getP2pPort() == camera.port() && device.getP2pCgiPort() == camera.port(), 15000);
            AppHarness.waitFor(() -> stored(porch.uid()).isBindToServer(), 20000);
            assertEquals(SpUtil.getInstance().getUserName(), app.cloud.getDeviceOwner(porch.uid()));
        } finally {
            app.stop();
        }
    }

    /**
     * Returns the first stored Device whose cid equals the given one, or null when none matches.
     */
    private static Device stored(String cid) {
        List<Device> devices = m_2.a().b(Device.class).n();
        for (Device device : devices) {
            if (device.getCid().equals(cid)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Only the list's laid-out children are searched, so a row scrolled out of view is not found
     * and null comes back.
     */
    private static TextView row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_device_name);
            if (name.equals(text.getText().toString())) {
                return text;
            }
        }
        return null;
    }

    /**
     * Whether the row named name shows the state icon drawable.
     */
    private static boolean shows(ListView list, String name, int drawable) {
        TextView text = row(list, name);
        if (text == null) {
            return false;
        }
        // Index 0 of getCompoundDrawables is the left drawable. Two getDrawable calls give
        // different Drawable objects, so comparing their ConstantState is what tells whether the
        // icon came from the same resource.
        Drawable icon = text.getCompoundDrawables()[0];
        return icon != null && icon.getConstantState() == list.getResources().getDrawable(drawable).getConstantState();
    }

    /**
     * The user's pull down the list, past the refresh distance: the spinner shows, and when its
     * animation (which nothing draws here) ends, the layout tells its listener.
     */
    private static void pull(SwipeRefreshLayout layout) {
        // Every event shares down time t and its event time grows with y: down at y 20, twenty
        // moves from 40 to 420 in steps of 20, and up at 420, a 400 px drag.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 420; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, 420, 0));
        // The layout is refreshing only if the drag went past its trigger distance.
        assertTrue(layout.isRefreshing());
        // Calling the private mListener directly does what the layout does when its spinner
        // animation ends, so the app's refresh runs.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /**
     * The phone now on a network of this type, as the system tells the app.
     */
    private static void network(int type, String name) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The NetworkInfo is connected, of the given type, with subtype 0 and available true;
        // mTypeName is then set by reflection so its type name reads as name.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        shadowOf(manager).setActiveNetworkInfo(info);
        // The broadcast carries no extras, so receivers must read the active network set just
        // above; idling the main looper runs their work before the caller asserts.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
