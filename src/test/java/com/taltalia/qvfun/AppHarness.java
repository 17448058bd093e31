package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.taltalia.core.QvCore;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.App;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.SdkManager;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.util.NativeImageLoader;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.publico.version.AppVersionManager;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.standin.cloud.CloudStandIn;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;
import com.taltalia.stubs.platform.AndroidKeyStoreProvider;
import com.taltalia.stubs.platform.X509KeyManagerProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's start for the job tests, as a user starts it: the cloud stand-in up, the server
 * settings pointed at this machine, the permissions granted, then the manifest's launcher, which
 * opens the main tabs. Cameras are device stand-ins the natives reach. Test classes run with
 * {@code @Config(application = AppHarness.PhoneApp.class)} and
 * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)} so that screenshots show the screens.
 */
public final class AppHarness {

    /**
     * The manifest's App on a phone that has its key store and TLS key managers.
     */
    public static class PhoneApp extends App {
        @Override
        public void onCreate() {
            AndroidKeyStoreProvider.install();
            X509KeyManagerProvider.install();
            super.onCreate();
        }
    }

    public final CloudStandIn cloud = new CloudStandIn();
    private final List<DeviceStandIn> cameras = new ArrayList<>();

    private AppHarness() {
    }

    /**
     * Starts the stand-ins and points the app's settings at them; the app is not launched yet.
     */
    public static AppHarness start() throws Exception {
        AppHarness harness = new AppHarness();
        // the app's singletons outlive a test in this JVM: this start is a process start
        ReflectionHelpers.setField(SdkManager.getInstance(), "isInitState", false);
        AppVariates.isInitSdk = false;
        AppVariates.isLoginSuccess = false;
        AppVariates.setUser(null);
        // a bound click re-enables clicks through the looper, which a test's end empties
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the file provider keeps the roots of the first process's folders
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        harness.cloud.start();
        SpUtil.getInstance().setValue("server_ip", "127.0.0.1");
        SpUtil.getInstance().setValue("server_port", "443");
        SpUtil.getInstance().setValue(AppVersionManager.UPDATE_SERVER, harness.cloud.getUrl());
        // the SDK's ciphers on this thread hold the key of an earlier start
        ((ThreadLocal<?>) ReflectionHelpers.getStaticField(EncryptUtil.class, "encodeCipherThreadLocal")).remove();
        ((ThreadLocal<?>) ReflectionHelpers.getStaticField(EncryptUtil.class, "decodeCipherThreadLocal")).remove();
        // no thumbnail loads are left from an earlier start
        ReflectionHelpers.setStaticField(NativeImageLoader.class, "mInstance", null);
        // the device stand-ins serve their CGI over plain HTTP
        SDKConfig.CGI_PROTOCOL = SDKConst.CGI_SCHEME_HTTP;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        return harness;
    }

    /**
     * A camera on this machine: its HTTP side, reached by P2P and on the LAN, known to the cloud
     * with this auth code.
     */
    public DeviceStandIn addCamera(String uid, String authCode) throws Exception {
        DeviceStandIn camera = new DeviceStandIn(uid, authCode);
        camera.start();
        // the stand-in answers its CGI in plain HTTP
        SDKConfig.CGI_PROTOCOL = "http";
        cameras.add(camera);
        cloud.addDevice(uid, authCode);
        camera.state().cloudPassword = cloud.getDevicePassword(uid);
        return camera;
    }

    /**
     * A camera added before this start: the row the app keeps of it.
     */
    public Device saveCamera(DeviceStandIn camera, String name) {
        Device device = new Device();
        device.setCid(camera.uid());
        device.setDeviceName(name);
        device.setAuthCode(camera.authCode());
        device.insert();
        return device;
    }

    /**
     * The account the phone signed in to before this start (the free account an earlier add
     * leaves), with these kept cameras bound to it on the cloud and the dynamic password it handed
     * out kept in their rows.
     */
    public void saveAccount(String name, String password, Device... bound) {
        cloud.addAccount(name, password);
        SpUtil.getInstance().setUserName(name);
        SpUtil.getInstance().setPassword(password);
        for (Device device : bound) {
            cloud.bindDevice(device.getCid(), name);
            device.setPassword(cloud.getDevicePassword(device.getCid()));
            device.update();
        }
    }

    /**
     * The launcher, as the phone starts it, until the screen it opens is up.
     */
    public MainTabActivity launch() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return next(loading, MainTabActivity.class, 15000);
    }

    /**
     * The launcher in account mode (App.onCreate sets SDKConfig.isAccountLogin; set here after
     * it), until the login screen it opens is up.
     */
    public LoginActivity launchAccountMode() {
        SDKConfig.isAccountLogin = true;
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return next(loading, LoginActivity.class, 15000);
    }

    /**
     * The activity that from started last, built and shown as the phone shows it.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type, long millis) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity(), millis);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("opened " + intent.getComponent().getClassName() + " instead of " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until what asks gives a value other than null or false.
     */
    public static <T> T waitFor(Callable<T> what, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = what.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                if (System.currentTimeMillis() > end) {
                    fail("nothing came in " + millis + " ms");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tap on the view with this id, then the main looper runs (ButterKnife takes one click a
     * frame).
     */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types text into the activity's field with this id.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the view with this id and waits for the toast it leads to, which must show message.
     */
    public static void clickForToast(Activity activity, int id, int message) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null, 15000);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saves what the activity shows as target/screenshots/name.png.
     */
    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity, null, name);
    }

    /**
     * Saves what the activity shows with the dialog (if not null) over it, in the middle.
     */
    public static File screenshot(Activity activity, Dialog dialog, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            top.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            canvas.drawColor(0x80000000);
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public void stop() throws Exception {
        QvCore.getInstance().setInitListener(null);
        QvCore.getInstance().release();
        DownChannelManager.getInstance().stop();
        NativeHosts.reset();
        for (DeviceStandIn camera : cameras) {
            camera.shutdown();
        }
        cloud.stop();
        // the next start is a new process: it waits for no device list this one asked for
        ((List<?>) ReflectionHelpers.getField(QvDeviceListHelper.getInstance(), "mLoadListenerList")).clear();
    }
}
