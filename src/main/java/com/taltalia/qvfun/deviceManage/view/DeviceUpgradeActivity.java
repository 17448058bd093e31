/*
 * Shows a device's current and latest firmware version and runs an upgrade through three dialogs:
 * a confirmation, a progress dialog the user cannot cancel, and a result. processLogic resolves
 * the device from the intent, asks the presenter to query its info, and fills in the
 * current-version text. showDeviceVersion later refreshes both version texts from that same device
 * object. Pressing the upgrade button opens a yes/no prompt; yes keeps the screen on and calls the
 * presenter's upgrade, after which showUpgradeProcess, showUpgradeSuccess or showUpgradeFail
 * update the screen.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceUpgradeContract;
import com.taltalia.qvfun.deviceManage.model.DeviceUpgradeModel;
import com.taltalia.qvfun.deviceManage.presenter.DeviceUpgradePresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.widget.MyDialog;
import com.taltalia.qvfun.publico.widget.MyHorizontalProgressBar;

public class DeviceUpgradeActivity extends TitlebarBaseActivity<DeviceUpgradeContract.Presenter> implements DeviceUpgradeContract.View {

    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_latest_version)
    TextView tvLatestVersion;
    @BindView(R.id.bt_upgrade)
    Button btUpgrade;

    /**
     * Built once in initView and reused for every upgrade run. showUpgradeProcess and both result
     * methods use it without a null check, so initView must run before any of them.
     */
    private MyHorizontalProgressBar myHorizontalProgressBar;

    /**
     * Set in processLogic; showDeviceVersion reads it without a null check, so processLogic must
     * run first.
     */
    private Device device;//当前处理的设备

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_upgrade;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_manager_version));
        // Non-cancelable stops the user from dismissing the bar in the middle of an upgrade. With
        // a max of 100, passing 50 to showUpgradeProcess fills half the bar.
        myHorizontalProgressBar = new MyHorizontalProgressBar(this);

        //设置进度条对话框的配置
        myHorizontalProgressBar
                .setMyCancelable(false)
                .setMax(100)
                .setTitle(getString(R.string.K2691_upgradeProgress)+"...");
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.bt_upgrade})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.bt_upgrade:
                showUpgradeHint();
                break;
        }
    }

    @Override
    public void processLogic() {
        // Only the cid of the parcelled extra is used. It fetches the device held by DeviceList,
        // and that object is then shared by the presenter query and by showDeviceVersion.
        Device dev = getIntent().getParcelableExtra("device");
        device = DeviceList.getDevice(dev.getCid());
        // The query is started before the text is set, so the text below shows whatever current
        // version the device already held. showDeviceVersion refreshes it when called.
        getP().queryDeviceInfo(device);

        //显示当前版本
        if (device.getCurrentVersion() != null){
            tvCurrentVersion.setText(device.getCurrentVersion());
        }
    }

    @Override
    public DeviceUpgradeContract.Presenter createPresenter() {
        return new DeviceUpgradePresenter(new DeviceUpgradeModel(),this);
    }

    @Override
    public void showDeviceVersion() {
        //刷新当前版本
        if (device.getCurrentVersion() != null){
            tvCurrentVersion.setText(device.getCurrentVersion());
        }
        //刷新最新版本
        if (device.getLatestVersion() != null){
            tvLatestVersion.setText(device.getLatestVersion());
        }
    }

    /**
     * 显示升级进度条
     */
    @Override
    public void showUpgradeProcess(int data) {
        // The dialog is shown on the first progress report; later calls only move the bar.
        if (!myHorizontalProgressBar.isShowing())
            myHorizontalProgressBar.show();
        myHorizontalProgressBar.setCurrentProgress(data);
    }

    /**
     * 升级失败的提示
     */
    @Override
    public void showUpgradeFail() {
        // Dismisses only if the dialog is showing, so a failure reported before any progress still
        // works.
        if (myHorizontalProgressBar.isShowing())
            myHorizontalProgressBar.dismiss();
        //允许屏幕锁屏
        DeviceUpgradeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyDialog myDialog = new MyDialog(DeviceUpgradeActivity.this);
        myDialog.setTitle(getString(R.string.K2690_upgradeFailed));
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setPositiveClickListener(getString(R.string.yes), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 升级成功的提示
     */
    @Override
    public void showUpgradeSuccess() {
        if (myHorizontalProgressBar.isShowing())
            myHorizontalProgressBar.dismiss();
        //允许屏幕锁屏
        DeviceUpgradeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyDialog myDialog = new MyDialog(DeviceUpgradeActivity.this);
        myDialog.setTitle(getString(R.string.K2688_upgradeSuccess_1));
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setPositiveClickListener(getString(R.string.yes), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Upgrade hint
     */
    @Override
    public void showUpgradeHint() {
        MyDialog myDialog = new MyDialog(DeviceUpgradeActivity.this);
        myDialog.setTitle(getString(R.string.K2687_upgradeInfo));
        myDialog.setPositiveClickListener(getString(R.string.yes), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                myDialog.dismiss();
                //禁止屏幕锁屏
                DeviceUpgradeActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The screen stays on from here until showUpgradeSuccess or showUpgradeFail clears
                // the flag. The no button changes no flag and starts nothing.
                getP().upgrade();
            }
        });
        myDialog.setNegativeClickListener(getString(R.string.no), new MyDialog.onNegativeClickListener() {
            @Override
            public void onClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
