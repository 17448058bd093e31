/*
 * Requests Android runtime permissions and reports each outcome through RequestPermission
 * callbacks, using one of three request paths: AndPermission (requestPermission with a Context),
 * RxPermissions (requestPermission with an RxPermissions instance) and QvPermissionActivity
 * (startCheck). Feature methods such as sendSms, launchCamera, location, bluetooth and the media
 * readers choose a permission set by branching on QvSystemUtil checks and hand it to one of those
 * paths. Each CheckCallBack overload wraps its callback in SimpleRequestPermission, whose failure
 * handlers open a shared settings dialog. The rationale and settings dialogs read five static
 * string resource ids that init must set to non-zero values first; until then checkId makes both
 * dialogs return without showing anything.
 */
package com.taltalia.qvlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Setting;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限工具类，基于 AndPermission 封装
 */
public class QvPermissionUtils {

    /**
     * Read once at class load and lowercased, so the substring test in setPermission matches no
     * matter how the build reports the manufacturer's case.
     */
    private final static String MANUFACTURER = Build.MANUFACTURER.toLowerCase();

    /**
     * Value 0 means unset. checkId requires all five to be non-zero, even though the rationale
     * dialog never uses the setting id and showSettingDialog2 never uses the cancel id.
     */
    private static int idPermissionTitle = 0;
    private static int idPermissionMessage = 0;
    private static int idPermissionResume = 0;
    private static int idPermissionCancel = 0;
    private static int idPermissionSetting = 0;

    /**
     * Throwing instead of leaving an empty body also blocks creation through reflection, because
     * every member is static.
     */
    private QvPermissionUtils() {
        throw new IllegalStateException("you can't instantiate AndPermissionUtils!");
    }

    /**
     * 权限申请结果回调
     */
    public interface RequestPermission {
        /**
         * 申请成功
         */
        void onRequestPermissionSuccess();

        /**
         * 申请失败
         *
         * @param permissions 申请失败的权限
         */
        void onRequestPermissionFailure(List<String> permissions);

        /**
         * 授权失败，权限被永久拒绝。
         *
         * @param permissions 授权失败的权限
         */
        void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions);
    }

    /**
     * The holder class is initialized only when getInstance first reads it, so the singleton is
     * created lazily and the JVM's class-initialization locking makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final RuntimeRationale instance = new RuntimeRationale();
    }

    /**
     * 运行时申请权限的说明弹框
     */
    public static final class RuntimeRationale implements Rationale<List<String>> {

        private RuntimeRationale() {
            // EMPTY
        }

        /**
         * Every AndPermission request in this class passes this same instance, so all requests
         * share the one dialog field below.
         */
        public static RuntimeRationale getInstance() {
            return SingletonHolder.instance;
        }

        /**
         * Remembers the last rationale dialog so a second rationale request cannot stack another
         * dialog while one is visible.
         */
        private AlertDialog dialog;

        /**
         * 向用户说明，并由用户决定是否继续申请权限
         */
        @Override
        public void showRationale(Context context, List<String> data, RequestExecutor executor) {
            // With unset ids this returns before calling executor.execute or executor.cancel, so
            // the pending request gets neither answer from here.
            if (!checkId()) return;

            // If a rationale dialog is already showing, this call does nothing, and its executor
            // is also left without execute or cancel.
            if (dialog == null || !dialog.isShowing()) {
                // Not cancelable, so back or outside taps cannot dismiss it; the user must pick a
                // button. The positive button continues the request through executor.execute and
                // the negative button ends it through executor.cancel.
                dialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle(idPermissionTitle)
                        .setMessage(idPermissionMessage)
                        .setPositiveButton(idPermissionResume, (dialog, which) -> executor.execute())
                        .setNegativeButton(idPermissionCancel, (dialog, which) -> executor.cancel())
                        .show();
            }
        }

    }

    /**
     * Carries only the success case; the CheckCallBack overloads below supply failure handling
     * through SimpleRequestPermission.
     */
    public interface CheckCallBack {
        void onRequestSuccess();
    }

    /**
     * Subclasses implement only onRequestPermissionSuccess. Both failure kinds show the settings
     * dialog with the stored context and no comeback action, so the caller gets no signal after a
     * denial.
     */
    public static abstract class SimpleRequestPermission implements RequestPermission {
        /**
         * Kept so the failure handlers, which can run after the request returns, have a context
         * for building the dialog.
         */
        private Context mContext;

        public SimpleRequestPermission(Context context) {
            mContext = context;
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
            showSettingDialog(mContext, null);
        }

        @Override
        public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            showSettingDialog(mContext, null);
        }
    }

    /**
     * Asks for sending and receiving SMS together through the AndPermission path, so one denial
     * fails the whole request.
     */
    public static void sendSms(final Context context, RequestPermission requestPermission) {
        requestPermission(context, requestPermission, Permission.SEND_SMS, Permission.RECEIVE_SMS);
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void sendSms(final Context context, CheckCallBack onRequestSuccess) {
        // Adapts the success-only callback; any denial ends in showSettingDialog, as in
        // SimpleRequestPermission.
        sendSms(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    public static void externalStorage(Context context, RequestPermission requestPermission) {
        // When IsAndroidQ() is true, success is reported at once with no request and no permission
        // check. Otherwise the whole storage group is requested.
        if (QvSystemUtil.IsAndroidQ()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        requestPermission(context, requestPermission, Permission.Group.STORAGE);
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void externalStorage(final Context context, CheckCallBack onRequestSuccess) {
        externalStorage(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    public static void launchCamera(final Context context, RequestPermission requestPermission) {
        // The isUpAndroid12 branch goes through startCheck, which reports only success or
        // onRequestPermissionFailure. The other branch goes through AndPermission, which can also
        // report the never-ask-again case.
        if (QvSystemUtil.isUpAndroid12()) {
            startCheck(context, requestPermission, Permission.Group.CAMERA);
        } else {
            requestPermission(context, requestPermission, Permission.Group.CAMERA);
        }
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void launchCamera(final Context context, CheckCallBack onRequestSuccess) {
        launchCamera(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * 录音权限请求
     */
    public static void recordAudio(final Activity activity, RequestPermission requestPermission) {
        // A new RxPermissions is built from the activity on every call. The request then takes the
        // RxPermissions path, which reports only the first denied permission.
        RxPermissions rxPermissions = new RxPermissions(activity);
        requestPermission(requestPermission, rxPermissions, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 录音权限请求，通过 AndPermission 申请
     */
    public static void recordAudioCompatible(final Activity activity, RequestPermission requestPermission) {
        // Same permission as recordAudio, but requested through AndPermission with the shared
        // rationale dialog.
        requestPermission(activity, requestPermission, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void recordAudio(final Activity activity, CheckCallBack onRequestSuccess) {
        recordAudio(activity, new SimpleRequestPermission(activity) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void recordAudioCompatible(final Activity activity, CheckCallBack onRequestSuccess) {
        recordAudioCompatible(activity, new SimpleRequestPermission(activity) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * On the isUpAndroid13 branch the three READ_MEDIA permissions are requested together, so one
     * denial fails the call. Both branches use startCheck, so failures arrive only through
     * onRequestPermissionFailure.
     */
    public static void readMediaVideoState(Context context, RequestPermission requestPermission) {
        if (QvSystemUtil.isUpAndroid13()) {
            startCheck(context, requestPermission, "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        } else {
            startCheck(context, requestPermission, Permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void readMediaVideoState(Context context, CheckCallBack onRequestSuccess) {
        readMediaVideoState(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * 通知栏
     */
    public static void postNotification(Context context, RequestPermission requestPermission) {
        // On the other branch success is reported without checking or requesting anything.
        if (QvSystemUtil.isUpAndroid13()) {
            startCheck(context, requestPermission, "android.permission.POST_NOTIFICATIONS");
        } else {
            requestPermission.onRequestPermissionSuccess();
        }
    }

    /**
     * 手机信息、蓝牙权限
     */
    public static void readPhoneState(Context context, RequestPermission requestPermission) {
        // The permission set grows with the branch: three permissions under isUpAndroid13, two
        // under isUpAndroid12, and none otherwise, where success is reported at once.
        if (QvSystemUtil.isUpAndroid13()) {
            startCheck(context, requestPermission, Permission.READ_PHONE_STATE, "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.POST_NOTIFICATIONS");
        } else if (QvSystemUtil.isUpAndroid12()) {
            startCheck(context, requestPermission, Permission.READ_PHONE_STATE, "android.permission.BLUETOOTH_CONNECT");
        } else {
            requestPermission.onRequestPermissionSuccess();
        }
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void readPhoneState(Context context, CheckCallBack onRequestSuccess) {
        readPhoneState(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * 蓝牙权限
     */
    public static void bluetooth(Context context, RequestPermission requestPermission) {
        // Under isUpAndroid12 the three bluetooth permissions go through startCheck. Otherwise
        // coarse and fine location are requested through AndPermission instead.
        if (QvSystemUtil.isUpAndroid12()) {
            startCheck(context, requestPermission, "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE");
        } else {
            requestPermission(context, requestPermission, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Requests both location permissions together through AndPermission, with the shared rationale
     * dialog and never-ask-again detection.
     */
    public static void locationDown12(Context context, RequestPermission permission) {
        LogUtil.i("locationDown12");
        requestPermission(context, permission, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void locationUp12(Context context, RequestPermission permission, boolean isRetry) {
        // Captured before the request so the failure handlers can tell whether coarse location was
        // already granted when this attempt began.
        boolean haveCoarseLocation =
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

        LogUtil.i("locationUp12 haveCoarseLocation: " + haveCoarseLocation);
        // Wraps the caller's callback to add a single retry. The retry happens only when the sole
        // failed permission is fine location, coarse was not held beforehand and this is not
        // already a retry. Example: the first call fails with [ACCESS_FINE_LOCATION] and
        // haveCoarseLocation false, so locationUp12 runs again with isRetry true; that second run
        // forwards any failure unchanged.
        startCheck(context, new RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                permission.onRequestPermissionSuccess();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                LogUtil.i("onRequestPermissionFailure: " + permissions);
                // equalsIgnoreCase compares permission names without regard to case; any failure
                // list longer than one entry skips the retry.
                if (permissions.size() == 1 && Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions.get(0))
                        && !haveCoarseLocation && !isRetry) {
                    // The retry is handed to QvRxJavaUtils.Wait with 800L instead of running
                    // inline, and isRetry true stops a third attempt.
                    QvRxJavaUtils.Wait(800L, () ->
                            locationUp12(context, permission, true));
                } else {
                    permission.onRequestPermissionFailure(permissions);
                }
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                LogUtil.i("onRequestPermissionFailureWithNeverAskAgain: " + permissions);
                // Same condition as the plain failure handler, but here the retry is invoked
                // directly without going through Wait.
                if (permissions.size() == 1 && Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions.get(0))
                        && !haveCoarseLocation && !isRetry) {
                    locationUp12(context, permission, true);
                } else {
                    permission.onRequestPermissionFailureWithNeverAskAgain(permissions);
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Follows the same capture-then-retry rule as locationUp12, but the request covers both
     * location permissions and the three bluetooth permissions, so any denial among the five fails
     * it.
     */
    public static void locationBlueToothUp12(Context context, RequestPermission permission, boolean isRetry) {
        boolean haveCoarseLocation =
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

        LogUtil.i("locationUp12 haveCoarseLocation: " + haveCoarseLocation);
        startCheck(context, new RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                permission.onRequestPermissionSuccess();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                LogUtil.i("onRequestPermissionFailure: " + permissions);
                if (permissions.size() == 1 && Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions.get(0))
                        && !haveCoarseLocation && !isRetry) {
                    // isRetry true is passed along, so the retry path cannot loop back into a
                    // further retry.
                    QvRxJavaUtils.Wait(800L, () ->
                            locationUp12(context, permission, true));
                } else {
                    permission.onRequestPermissionFailure(permissions);
                }
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                LogUtil.i("onRequestPermissionFailureWithNeverAskAgain: " + permissions);
                if (permissions.size() == 1 && Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions.get(0))
                        && !haveCoarseLocation && !isRetry) {
                    locationUp12(context, permission, true);
                } else {
                    permission.onRequestPermissionFailureWithNeverAskAgain(permissions);
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE");
    }

    /**
     * 位置信息权限
     */
    public static void location(Context context, RequestPermission permission) {
        // Every caller-initiated attempt starts with isRetry false, which leaves room for exactly
        // one retry on the isUpAndroid12 branch.
        if (QvSystemUtil.isUpAndroid12()) {
            locationUp12(context, permission, false);
        } else {
            locationDown12(context, permission);
        }
    }

    public static void locationBlueTooth(Context context, RequestPermission permission) {
        // Below the isUpAndroid12 branch no bluetooth permission is requested; only the two
        // location permissions are asked for.
        if (QvSystemUtil.isUpAndroid12()) {
            locationBlueToothUp12(context, permission, false);
        } else {
            locationDown12(context, permission);
        }
    }

    /**
     * 位置信息
     */
    public static void location(Context context, CheckCallBack onRequestSuccess) {
        // Wraps the callback so denials open the settings dialog.
        location(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    public static void locationBlueTooth(Context context, CheckCallBack onRequestSuccess) {
        locationBlueTooth(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void bluetooth(Context context, CheckCallBack onRequestSuccess) {
        bluetooth(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * 多媒体音频选择
     */
    public static void selectAudioFile(Context context, RequestPermission requestPermission) {
        // The isUpAndroid13 branch asks only for audio media access; the other branch falls back
        // to general external storage read. Both go through startCheck.
        if (QvSystemUtil.isUpAndroid13()) {
            startCheck(context, requestPermission, "android.permission.READ_MEDIA_AUDIO");
        } else {
            startCheck(context, requestPermission, Permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * @param onRequestSuccess 授权完成的回调
     */
    public static void selectAudioFile(Context context, CheckCallBack onRequestSuccess) {
        selectAudioFile(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                onRequestSuccess.onRequestSuccess();
            }
        });
    }

    /**
     * 判断是否有对应的权限
     */
    public static boolean arePermissionsGranted(Context context, final String[] permissions) {
        // Check order matters. Below SDK 23 the result is true even for a null context; a null
        // context is false; a null or empty array is true. Otherwise the loop returns false at the
        // first missing permission. Example: with fine granted and coarse denied, the result is
        // false after two checks.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context==null) {
            return false;
        }
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkLocationBlueTooth(Context context) {
        // Checks the same permissions that locationBlueTooth requests on each branch, so a true
        // result means that request would succeed without prompting.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        String[] permissions1 = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE"
        };
        if (QvSystemUtil.isUpAndroid12()) {
            return arePermissionsGranted(context, permissions1);
        } else {
            return arePermissionsGranted(context, permissions);
        }
    }

    /**
     * 设置权限信息
     *
     * @param title   标题
     * @param message 内容
     * @param cancel  取消
     */
    public static void init(@StringRes int title,
                            @StringRes int message,
                            @StringRes int resume,
                            @StringRes int cancel,
                            @StringRes int setting) {
        // Values are stored as given with no validation; any zero leaves both dialog kinds
        // disabled through checkId.
        idPermissionTitle = title;
        idPermissionMessage = message;
        idPermissionResume = resume;
        idPermissionCancel = cancel;
        idPermissionSetting = setting;
    }

    private static boolean checkId() {
        // True only when all five ids are non-zero; the dialog methods use it as their guard.
        return !(idPermissionTitle == 0 ||
                idPermissionMessage == 0 ||
                idPermissionResume == 0 ||
                idPermissionCancel == 0 ||
                idPermissionSetting == 0);
    }

    /**
     * Opens this app's system detail page, where the user can change permissions by hand. A null
     * context returns without starting anything.
     */
    private static void openSystemSettingPermission(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, such as an
        // application context, without the system refusing the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package-scheme URI holding this app's package name, which the details screen
        // uses to choose the app to show.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private static void setPermission(Context context, Setting.Action comeback) {
        // For one manufacturer, matched by substring, the app detail page is opened directly and
        // comeback is never invoked. Every other device uses the AndPermission setting page, which
        // calls comeback when the user returns.
        if (MANUFACTURER.contains("xiaomi")) {
            openSystemSettingPermission(context);
        } else {
            AndPermission.with(context)
                    .runtime()
                    .setting()
                    .onComeback(comeback)
                    .start();
        }
    }

    /**
     * Static and shared by every showSettingDialog call, so at most one of those dialogs is
     * visible at a time.
     */
    private static AlertDialog alertDialogSetting;

    /**
     * @param onComeback 从系统设置页返回时的回调
     */
    public static void showSettingDialog(Context context, Setting.Action onComeback) {
        // Unset ids make this a no-op, so a SimpleRequestPermission failure then produces no
        // visible feedback.
        if (!checkId()) {
            return;
        }
        // If a settings dialog from an earlier call is still on screen, this call is dropped, and
        // its onComeback is never attached.
        if (alertDialogSetting != null && alertDialogSetting.isShowing()) {
            return;
        }

        // Cancelable by default. The negative button's empty listener relies on AlertDialog's
        // built-in dismissal, and the positive button leads to setPermission.
        alertDialogSetting = new AlertDialog.Builder(context)
                .setTitle(idPermissionTitle)
                .setMessage(idPermissionMessage)
                .setPositiveButton(idPermissionSetting, (dialog, which) ->
                        setPermission(context, onComeback))
                .setNegativeButton(idPermissionCancel, (dialog, which) -> {
                })
                .create();

        alertDialogSetting.show();
    }

    /**
     * @param onComeback 从系统设置页返回时的回调
     */
    public static AlertDialog showSettingDialog2(Context context, Setting.Action onComeback) {
        // Unlike showSettingDialog, there is no check for a visible dialog and no shared field, so
        // each call shows a new dialog. It is not cancelable and has no negative button, so the
        // caller must keep the returned dialog to close it. The result is null when ids are unset.
        if (!checkId()) {
            return null;
        }

        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(idPermissionTitle)
                .setMessage(idPermissionMessage)
                .setPositiveButton(idPermissionSetting, (dialog, which) ->
                        setPermission(context, onComeback))
                .show();
    }

    /**
     * 申请权限,兼容android6.0
     *
     * @param permissions 权限数组
     */
    public static void startCheck(Context context, RequestPermission requestPermission, String... permissions) {
        // Below SDK 23 permissions are granted at install time, so success is reported without any
        // check.
        if (Build.VERSION.SDK_INT < 23) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }

        // Only decides whether any permission is missing; the loop stops at the first one.
        boolean haveNoPermission = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                haveNoPermission = true;
                break;
            }
        }

        if (haveNoPermission) {
            // If anything is missing, the whole array goes to QvPermissionActivity, including
            // permissions already granted.
            QvPermissionActivity.requestPermission(context, permissions, (names, grantResults) -> {
                LogUtil.i("permissions: " + Arrays.toString(permissions) + " ,grant: " + Arrays.toString(grantResults));
                // Failures are collected by matching positions in names and grantResults. Example:
                // names [A, B, C] with results [granted, denied, granted] gives [B]. Only
                // onRequestPermissionFailure is ever used here; there is no never-ask-again
                // distinction.
                List<String> failPermissions = new ArrayList<>(names.length);
                for (int i = 0; i < names.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        failPermissions.add(names[i]);
                    }
                }
                if (failPermissions.isEmpty()) {
                    requestPermission.onRequestPermissionSuccess();
                } else {
                    requestPermission.onRequestPermissionFailure(failPermissions);
                }
            });
        } else {
            requestPermission.onRequestPermissionSuccess();
        }
    }

    /**
     * 通过 AndPermission 申请权限
     *
     * @param permissions   申请的权限组
     * @param requestPermission 权限申请结果回调
     */
    public static void requestPermission(Context context, RequestPermission requestPermission,
                                         String... permissions) {
        // A null context or an empty or null permission list returns without calling any callback,
        // so the caller is never answered.
        if (context == null || permissions == null || permissions.length == 0) {
            return;
        }
        LogUtil.i("start requestPermission");
        // AndPermission shows the shared RuntimeRationale when it decides an explanation is
        // needed, then calls onGranted or onDenied exactly once with the permission list.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(RuntimeRationale.getInstance())
                .onGranted(data -> {
                    LogUtil.i("onRequestPermissionSuccess");
                    requestPermission.onRequestPermissionSuccess();
                })
                .onDenied(data -> {
                    // 若权限被永久拒绝（用户勾选了不再提醒），回调 onRequestPermissionFailureWithNeverAskAgain
                    if (AndPermission.hasAlwaysDeniedPermission(context, data)) {

                        LogUtil.i("onRequestPermissionFailureWithNeverAskAgain");
                        requestPermission.onRequestPermissionFailureWithNeverAskAgain(data);
                    } else {
                        LogUtil.i("onRequestPermissionFailure");
                        requestPermission.onRequestPermissionFailure(data);
                    }
                })
                .start();
    }

    /**
     * Accepts permission groups, such as the Permission.Group arrays, rather than single names.
     * The flow matches the String overload but does not log.
     */
    public static void requestPermission(Context context, RequestPermission requestPermission,
                                          String[]... permissions) {
        if (context == null || permissions == null || permissions.length == 0) {
            return;
        }
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(RuntimeRationale.getInstance())
                .onGranted(data -> {
                    requestPermission.onRequestPermissionSuccess();
                })
                .onDenied(data -> {
                    // 若权限被永久拒绝（用户勾选了不再提醒），回调 onRequestPermissionFailureWithNeverAskAgain
                    if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                        requestPermission.onRequestPermissionFailureWithNeverAskAgain(data);
                    } else {
                        requestPermission.onRequestPermissionFailure(data);
                    }
                })
                .start();
    }

    /**
     * 通过 RxPermissions 申请尚未授予的权限
     */
    public static void requestPermission(RequestPermission requestPermission, RxPermissions rxPermissions,
                                         String... permissions) {

        // Like the AndPermission overload, an empty input returns with no callback.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        // 存储需要申请的权限组
        List<String> appliedPermissions = new ArrayList<>();
        // Already-granted permissions are dropped, so the system is asked only about the rest.
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                appliedPermissions.add(permission);
            }
        }

        // When nothing is left to ask for, success is reported synchronously without subscribing.
        if (appliedPermissions.isEmpty()) {
            // 没有需要申请的权限，直接回调成功
            requestPermission.onRequestPermissionSuccess();
        } else {
            // 执行权限申请，遇到第一个失败的权限即回调失败
            rxPermissions
                    .requestEach(appliedPermissions.toArray(new String[appliedPermissions.size()]))
                    .buffer(permissions.length)
                    .subscribe(new Observer<List<com.tbruyelle.rxpermissions2.Permission>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // EMPTY
                        }

                        @Override
                        public void onNext(List<com.tbruyelle.rxpermissions2.Permission> permissions) {
                            for (com.tbruyelle.rxpermissions2.Permission permission : permissions) {

                                // 申请权限失败
                                if (!permission.granted) {
                                    // A denied result that still allows a rationale can be asked
                                    // again, so it is reported as a plain failure. Otherwise the
                                    // denial is treated as never-ask-again.
                                    if (permission.shouldShowRequestPermissionRationale) {

                                        LogUtil.i("Request permissions failure");

                                        requestPermission.onRequestPermissionFailure(
                                                Arrays.asList(permission.name));
                                    } else {
                                        // 申请权限失败，并且勾选了不再提示
                                        LogUtil.i("Request permissions failure with ask never again");
                                        requestPermission.onRequestPermissionFailureWithNeverAskAgain(
                                                Arrays.asList(permission.name));
                                    }
                                    // Returning at the first denial means only that one name is
                                    // reported, and success is skipped for this list even if later
                                    // entries were granted.
                                    return;
                                }
                            }

                            LogUtil.i("Request permissions success");
                            // 没有申请失败的，走这里。
                            requestPermission.onRequestPermissionSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error is only logged; the requestPermission callback receives
                            // neither success nor failure.
                            LogUtil.printStackTrace(e);
                        }

                        @Override
                        public void onComplete() {
                            // EMPTY
                        }
                    });
        }
    }

}
