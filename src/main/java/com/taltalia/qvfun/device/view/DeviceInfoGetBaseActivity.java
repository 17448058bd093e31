/*
 * Shows a spinner while it asks DeviceHelper for a device's online status, then routes the
 * add-device flow by that status. A status of 0 opens DeviceAddResetActivity. A status of 1 asks
 * the user to confirm, then adds or binds the device, saving a local Device record when no account
 * is logged in, and opens DeviceAddConfigActivity. Both routes pass the DeviceAddInfo under the
 * "result" extra and finish this screen. The progress dialog is created lazily and shared by
 * showLoading and hideLoading, which may be called in any order.
 */
package com.taltalia.qvfun.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.DeviceHelper;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.publico.widget.MyDialog;
import com.taltalia.qvlib.util.QvToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Sets no layout of its own; a subclass such as DeviceInfoInputActivity calls setContentView after
 * super.onCreate and later calls queryDevOnlineState.
 */
public class DeviceInfoGetBaseActivity extends Activity {
    /**
     * Stays null until the first showLoading and is reused after that, which is why hideLoading
     * checks it for null.
     */
    private ProgressDialog mProgressDialog;
    private ImmersionBar immersionBar;

    /**
     * Builds the dialog only once; back can cancel it, but a touch outside cannot.
     */
    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.CustomDialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already closed, so every callback can
     * call it without checking first.
     */
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles the system bars with a white navigation bar and dark status-bar text.
        immersionBar=ImmersionBar.with(this).navigationBarColor(R.color.white).statusBarDarkFont(true,0.2f);
        // Only below API 23 is the content also fitted to the system windows.
        if (Build.VERSION.SDK_INT<23){
            immersionBar.fitsSystemWindows(true);
        }
        // Nothing chained above takes effect until init runs.
        immersionBar.init();

    }

    /**
     * Starts the spinner and asks for the status of the device's uid. The answer is handled on the
     * main thread because each branch touches the UI.
     */
    protected void queryDevOnlineState(DeviceAddInfo deviceAddInfo, Context context) {
        showLoading();
        DeviceHelper.getInstance().getDeviceStatus(deviceAddInfo.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        hideLoading();
                        // Only 0 and 1 lead anywhere: 0 goes to the reset screen and 1 to the
                        // confirm dialog. Any other value just closes the spinner and leaves the
                        // user on this screen.
                        switch (integer) {
                            case 0:
                                startTargetActivity(deviceAddInfo, context);
                                break;
                            case 1:
                                showDeviceOnlineDialog(deviceAddInfo, context);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        QvToastUtil.showS(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Confirming starts the add request, while cancelling closes this screen.
     */
    protected void showDeviceOnlineDialog(DeviceAddInfo deviceAddInfo, Context context) {
        final MyDialog myDialog = new MyDialog(this);
        myDialog.setTitle(getString(R.string.key_add_device_online));
        myDialog.setPositiveClickListener(getString(R.string.key_general_ok), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                myDialog.dismiss();
                // Picks the request. With an account logged in, or without one but with a
                // non-empty stored password, addDevice is used; bindDevRegister is used only when
                // neither holds.
                Observable<QvDevice> observable = SDKConfig.isAccountLogin
                        ? DeviceHelper.getInstance().addDevice(context, deviceAddInfo)
                        : (!"".equals(SpUtil.getInstance().getPassword())
                            ? DeviceHelper.getInstance().addDevice(context, deviceAddInfo)
                            : DeviceHelper.getInstance().bindDevRegister(context, deviceAddInfo));
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<QvDevice>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(QvDevice qvDevice) {
                                // Without account login the result is kept locally: the returned
                                // device data, plus the auth code the user typed, are copied into
                                // a Device row and saved.
                                if (!SDKConfig.isAccountLogin) {
                                    Device device = new Device();
                                    device.setCid(qvDevice.getUmid());
                                    device.setDeviceName(qvDevice.getDevName());
                                    device.setDynamicPassword(qvDevice.getPassword());
                                    device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                                    device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                                    device.setAuthCode(deviceAddInfo.getAuthCode());
                                    device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                                    device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                                    device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                                    device.save();
                                }
                                // Success in either mode shows a toast, opens the config screen
                                // with the same DeviceAddInfo and finishes this one.
                                QvToastUtil.showS(R.string.key_add_device_successfully_added);
                                Intent intent = new Intent(context, DeviceAddConfigActivity.class);
                                intent.putExtra("result", deviceAddInfo);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                QvToastUtil.showS(e.getMessage());
                                finish();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        myDialog.setNegativeClickListener(getString(R.string.key_general_cancel), new MyDialog.onNegativeClickListener() {
            @Override
            public void onClick() {
                myDialog.dismiss();
                finish();
            }
        });
        myDialog.show();
    }

    /**
     * The custom layout is set after show, so it replaces the content the dialog builds when first
     * shown.
     */
    public void showLoading() {
        initProgressDialog();
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.publico_custom_progress_dlg);
        }
    }

    /**
     * Route for status 0: it opens the reset screen with the DeviceAddInfo and finishes this one.
     */
    protected void startTargetActivity(DeviceAddInfo deviceAddInfo, Context context) {
        Intent intent = new Intent(context, DeviceAddResetActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
        finish();
    }

}
