/*
 * Scans a QR code for adding a device, parses it into a DeviceAddInfo and sends the user to the
 * next step. While the scanner runs, a background thread keeps searching the local network, fills
 * mLanList and sets searchEnd after each pass. After a decode, queryDevOnlineState waits for that
 * flag, polls the online state through the native API and falls back to the LAN list. An offline
 * result opens the reset flow and an online one offers direct binding through addDevice. Results
 * come back on the main thread and are ignored while the activity is paused.
 */
package com.taltalia.qvfun.main.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.ScannerConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.view.DeviceAddConfigActivity;
import com.taltalia.qvfun.device.view.DeviceAddResetActivity;
import com.taltalia.qvfun.device.view.DeviceInfoInputActivity;
import com.taltalia.qvfun.device.view.DeviceSearchActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvfun.publico.util.DialogUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.publico.widget.MyDialog;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import k1.m_2;

public class ScannerActivity extends CaptureActivity {
    static {
        //扫描后是否震动
        ScannerConfig.IS_VIBRATE = true;
        //扫描后是否响铃
        ScannerConfig.IS_PLAY_BEEP = true;
    }

    private ImageButton btnRight;
    private Button btnCancelScan;
    private ProgressDialog mProgressDialog;
    private ImmersionBar immersionBar;
    /**
     * Set in onPause and cleared in onResume; every Rx callback that updates the UI checks it
     * first and drops its result while the screen is not in the foreground.
     */
    private boolean isPausing = false;
    /**
     * Volatile because the LAN search loop polls it from its own thread; onDestroy setting it is
     * what ends that loop.
     */
    private volatile boolean isDestory = false;

    //局域网设备
    private volatile boolean searchEnd = false;
    /**
     * Written by the LAN search thread and read by the online-state query thread, both only inside
     * synchronized (mLanList), so the field must keep pointing at the same list object.
     */
    private List<QvDevice> mLanList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //先设置声音资源，之后父类使用
        setBeepManageRes(R.raw.beep);
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        if (Build.VERSION.SDK_INT < 23) {
            immersionBar.fitsSystemWindows(true);
        }
        immersionBar.init();
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.publico_titlebar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.main_ui_color_white));
        //标题
        TextView textView = titleBar.getCenterTextView();
        textView.setTextColor(getResources().getColor(R.color.title_text));
        textView.setText(R.string.key_add_device_scan_the_qr_code);
        //返回按钮
        ImageButton backImg = titleBar.getLeftImageButton();
        backImg.setImageResource(R.drawable.publico_selector_btn_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //更多按钮：弹出添加方式菜单
        btnRight = titleBar.getRightImageButton();
        btnRight.setImageResource(R.drawable.photo_album_edit_normal);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        //取消扫描按钮
        btnCancelScan = (Button) findViewById(R.id.btn_scan_qr);
        btnCancelScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回扫码
                restartPreviewAfterDelay(0);
            }
        });
        //扫码之前重置添加设备类型，和wifi热点名称和密码
        DeviceVariates.DEVICE_ADD_TYPE = -1;
        DeviceVariates.TARGET_SSID = null;
        DeviceVariates.TARGET_PASSWORD = null;

        //扫码的同时就搜索局域网设备
        getLanSearchDevice();
    }

    @Override
    protected int getPreviewViewId() {
        return R.id.preview_view;
    }

    @Override
    protected int getViewfinderViewId() {
        return R.id.viewfinder_view;
    }


    /**
     * Shown when the scanned text does not parse into a DeviceAddInfo; it cannot be cancelled, so
     * OK is the only way out and it asks the parent to resume scanning with no delay.
     */
    private void showNotDeviceDialog() {
        final MyDialog dialog = new MyDialog(this);
        dialog.setIcon(R.drawable.publico_icon_error);
        dialog.setTitle(getString(R.string.key_add_device_qr_error));
        dialog.setMessage(getString(R.string.key_add_device_qr_error_prompt));
        dialog.setCancelable(false);
        dialog.setPositiveClickListener(getString(R.string.CL_OK), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                restartPreviewAfterDelay(0);
            }
        });
        dialog.show();
    }

    public void showDialog() {
        final View popupWindowView = LayoutInflater.from(this).inflate(R.layout.dialog_device_search, null);
        TextView tvAddDevice = (TextView) popupWindowView.findViewById(R.id.tv_add);
        TextView tvSearchDevice = (TextView) popupWindowView.findViewById(R.id.tv_search);
        // 后面的OnClickListener匿名类需要用到PopupWindow，用final修饰
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, -2, -2, true);
        //菜单项点击事件
        tvAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(ScannerActivity.this, DeviceInfoInputActivity.class);
                startActivity(intent);
                // Each menu item finishes the scanner after starting its screen, so going back
                // from that screen skips the scanner.
                finish();
            }
        });
        tvSearchDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(ScannerActivity.this, DeviceSearchActivity.class);
                startActivity(intent);
                finish();

            }
        });
        // 设置可触摸
        popupWindow.setTouchable(true);
        // 设置背景，并且必须获得焦点，才能实现点击外面让其消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 获得PopupWindow布局的宽度

        popupWindow.getContentView().measure(0, 0);
        // Measuring with unspecified specs before showing gives the content width. The x offset
        // moves the popup left by its own width and back by two-thirds of the button, so its right
        // edge lands inside the button: a 300 px popup and a 90 px button give -300 + 90*2/3 =
        // -240, and y sits 10 px below.
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        popupWindow.showAsDropDown(btnRight, -popupWidth + btnRight.getWidth() * 2 / 3, 10);
    }


    @Override
    protected void onDecode(String result) {
        // An empty decode only shows a toast.
        if (result.equals("")) {
            Toast.makeText(this, getString(R.string.OT_Scan_failed), Toast.LENGTH_SHORT).show();
        } else {
            final DeviceAddInfo deviceAddInfo = generateDeviceAddInfo(result);
            if (deviceAddInfo != null) {
                // Any stored Device found by this lookup on the scanned UID counts as already
                // added, and the screen closes with a toast instead of querying the device.
                List<Device> tempDevices = m_2.a().b(Device.class).q(Device_Table.cid.b(deviceAddInfo.getUid())).n();
                if (tempDevices.size() > 0) {
                    QvToastUtil.showS(R.string.key_device_already_exist);
                    finish();
                } else {
                    queryDevOnlineState(deviceAddInfo, this);
                }
            } else {
                showNotDeviceDialog();
            }
        }
    }

    /**
     * Splits on runs of whitespace and maps the first four tokens by position; fewer than four
     * returns null, which onDecode shows as the not-a-device dialog, and extra tokens are ignored.
     * "A B C D E" gives five tokens, of which A to D are used. Leading whitespace yields an empty
     * first token and shifts every field by one.
     */
    private DeviceAddInfo generateDeviceAddInfo(String result) {
        if (result == null || result.length() == 0) {
            return null;
        }
        DeviceAddInfo deviceAddInfo = null;
        String[] param = result.split("\\s+");
        System.out.println("num = " + param.length);
        if (param.length < 4) {
            return null;
        }
        deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setApName(param[0]);
        deviceAddInfo.setApPassword(param[1]);
        deviceAddInfo.setUid(param[1]);
        deviceAddInfo.setAuthCode(param[2]);
        deviceAddInfo.setType(param[3]);
        return deviceAddInfo;
    }

    /**
     * Used when the device is not reachable: the parsed info goes to the reset screen under the
     * "result" extra and the scanner finishes.
     */
    protected void startTargetActivity(DeviceAddInfo deviceAddInfo, Context context) {
        Intent intent = new Intent(context, DeviceAddResetActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on a new thread. It first spins in 300 ms steps until the LAN search has finished a
     * pass; since each new pass clears searchEnd, a query started mid-pass also waits for that
     * pass. Then it registers the UID for native state queries and polls.
     */
    protected void queryDevOnlineState(final DeviceAddInfo deviceAddInfo, final Context context) {
        showLoading();
        Observable
                .create(new ObservableOnSubscribe<Integer>() {

                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                        while (!searchEnd) {
                            SystemClock.sleep(300);
                        }

                        String umid = deviceAddInfo.getUid();
                        QvJniApi.addDevStateQuery(umid);
                        // A negative status triggers up to seven more queries 500 ms apart, adding
                        // about 3.5 s in the worst case; a status of 0 stops the retries but still
                        // counts as offline below.
                        int statusP2p = QvJniApi.devStateQuery(umid);
                        LogUtil.e("statusP2p------111111-------------->" + statusP2p);
                        //调用接口查询是否在线，如果没有在线，最多再查7次
                        for(int i=0; i< 7 && statusP2p < 0; i++) {
                            //停0.5s
                            SystemClock.sleep(500);
                            statusP2p = QvJniApi.devStateQuery(umid);
                            LogUtil.e("statusP2p------222222-------------->" + statusP2p);
                        }
                        // A device that is offline by query but appears in the last LAN search
                        // result gets status 1, so the online dialog is shown for it.
                        if(statusP2p <=0) {
                            //设备不在线, 查看局域网内设备
                            synchronized (mLanList) {
                            for (int i = 0; i < mLanList.size(); i++) {
                                if(mLanList.get(i).getUmid().equals(umid)) {
                                    LogUtil.e("查看局域网内设备");
                                    statusP2p = 1;
                                    break;
                                }
                            }
                            }

                        }
                        LogUtil.e("statusP2p---------3333----------->"+statusP2p);
                        e.onNext(statusP2p);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer statusP2p) {
                        // Paused results are dropped completely: the spinner stays and no screen
                        // is opened.
                        if (isPausing) {
                            return;
                        }
                        hideLoading();
                        // Zero or negative leads to the reset flow; any positive status offers
                        // direct binding.
                        if (statusP2p <= 0) {
                            startTargetActivity(deviceAddInfo, context);
                        } else {
                            showDeviceOnlineDialog(deviceAddInfo, statusP2p);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the spinner; the user stays on the scanner.
                        if (isPausing) {
                            return;
                        }
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * OK starts binding with the parsed info; Cancel closes the scanner without adding.
     */
    protected void showDeviceOnlineDialog(final DeviceAddInfo deviceAddInfo, int statusP2p) {
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle(getString(R.string.key_add_device_online));
        dialog.setPositiveClickListener(getString(R.string.key_general_ok), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                addDevice(deviceAddInfo);
            }
        });
        dialog.setNegativeClickListener(getString(R.string.key_general_cancel), new MyDialog.onNegativeClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    public void addDevice(final DeviceAddInfo deviceAddInfo) {
        showLoading();
        // A non-empty stored password selects bind only, an empty one selects bind and register;
        // both return an Observable that is then observed on the main thread.
        String sp2 = SpUtil.getInstance().getPassword();
        Observable<Integer> observable;
        if (!"".equals(sp2)) { //登录过
            observable = DeviceBindUtil.deviceBind(this, deviceAddInfo, 1000, 2);

        } else { //没登陆过
            observable = DeviceBindUtil.deviceBindAndRegist(this, deviceAddInfo, 1000, 2);
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer noUse) {
                        if (isPausing) {
                            return;
                        }
                        hideLoading();
                        QvToastUtil.showS(R.string.key_add_device_successfully_added);
                        Intent intent = new Intent(ScannerActivity.this, DeviceAddConfigActivity.class);
                        // The add-config screen receives the same info under "result", and the
                        // scanner finishes so back does not return to it.
                        intent.putExtra("result", deviceAddInfo);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isPausing) {
                            return;
                        }
                        hideLoading();
                        // Only an error message equal to this code leads anywhere; any other
                        // failure just hides the spinner.
                        String err = e.getMessage();
                        if ("100152003".equals(err)) {
                            //验证码被修改，弹出输入框重新输入
                            showPwdErrorDialog(deviceAddInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates the dialog once and reuses it; the back key can cancel it but touches outside
     * cannot.
     */
    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.CustomDialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
    }

    public void showLoading() {
        initProgressDialog();
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            // ProgressDialog builds its default layout when first shown, so the custom layout is
            // set after show() to replace it.
            mProgressDialog.setContentView(R.layout.publico_custom_progress_dlg);
        }
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * The entered code replaces the auth code and binding is retried through addDevice, which can
     * bring this dialog back on the same error; cancel leaves the screen as it is.
     */
    public void showPwdErrorDialog(final DeviceAddInfo deviceAddInfo) {
        DialogUtil.getInstance().showVerifiCodeModificationDialog(this, new DialogUtil.CallBack() {
            @Override
            public void onClickOkListener(String pwd) {
                deviceAddInfo.setAuthCode(pwd);
                addDevice(deviceAddInfo);
            }

            @Override
            public void onCancelListener() {

            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPausing = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPausing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The LAN search loop sees this on its next check, within about one second.
        isDestory = true;
    }

    /**
     * Loops on a new thread until destroy: a search runs when count is a multiple of 40 and count
     * rises after each 1 s sleep, so searches start at about 0, 40 and 80 s plus search time.
     * searchEnd is false during each search and true once the list is replaced. Nothing is
     * emitted, so the observer has no work.
     */
    public void getLanSearchDevice() {
        Observable.create(new ObservableOnSubscribe<List<QvDevice>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QvDevice>> emitter) throws Exception {
                int count = 0;
                // 每40秒重新搜索一次局域网设备，直到页面销毁
                while (!isDestory) {
                    if (count % 40 == 0) {
                        LogUtil.e("1111111111111111111111111111");
                        searchEnd = false;
                        // The search runs outside the lock, so the query thread blocks only for
                        // the clear and copy, not for the search itself.
                        List<QvDevice> list = QvJniApi.getLanSearchDevices(3);
                        synchronized (mLanList) {
                            mLanList.clear();
                            mLanList.addAll(list);
                        }
                        searchEnd = true;
                    }
                    SystemClock.sleep(1000);
                    count++;
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QvDevice> value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
