/*
 * Shows one device's settings and sends changes through a presenter. processLogic replaces the
 * parceled device with DeviceList's entry for the same cid, hands that entry to the presenter and
 * starts the state query. The presenter then fills the rows through the show methods and
 * updateDevice. onViewClicked routes taps by view id: switches go to the presenter, and rows open
 * pages with the device as extra. Results from the name and time-zone pages are handled in
 * onActivityResult. A confirmed delete ends with showDeleteSuccess, which returns to
 * MainTabActivity and closes this page.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceConfigContract;
import com.taltalia.qvfun.deviceManage.model.DeviceConfigModel;
import com.taltalia.qvfun.deviceManage.model.DeviceManageConst;
import com.taltalia.qvfun.deviceManage.presenter.DeviceConfigPresenter;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.activity.TimezoneSelectActivity;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.common.AppConst;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DialogUtil;
import com.taltalia.qvfun.publico.widget.MyDialog;

/**
 * Settings of one device, opened by the gear of the live view with the device as the "device"
 * extra. The rows open the name, verification code, firmware, alarm, time-zone and SD card pages;
 * the switches flip the picture, the video and summer time on the device.
 */
public class DeviceConfigActivity extends TitlebarBaseActivity<DeviceConfigContract.Presenter> implements DeviceConfigContract.View {

    /**
     * ButterKnife fills these fields by view id when the activity is bound, so they cannot be
     * private. A view missing from the layout makes the binding fail.
     */
    @BindView(R.id.ll_device_name)
    LinearLayout llDeviceName;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.ll_modify_verification_code)
    LinearLayout llModidyVerificationCode;
    @BindView(R.id.tv_sd_card_state)
    TextView tvSdCardState;
    @BindView(R.id.iv_motion_detection)
    ImageView ivMotionDetection;
    @BindView(R.id.iv_screen_flip)
    ImageView ivScreenFlip;
    @BindView(R.id.ll_screen_flip)
    LinearLayout llScreenFlip;
    @BindView(R.id.iv_video_switch)
    ImageView ivVideoSwitch;
    @BindView(R.id.iv_summer_time)
    ImageView ivSummerTime;
    @BindView(R.id.ll_summer_time)
    LinearLayout llSummerTime;
    @BindView(R.id.ll_switch_control)
    LinearLayout llSwitchControl;
    @BindView(R.id.iv_new_version)
    ImageView ivNewVersion;
    @BindView(R.id.tv_device_version)
    TextView tvDeviceVersion;
    @BindView(R.id.tv_device_version_info)
    TextView tvDeviceVersionInfo;
    @BindView(R.id.ll_device_version_info)
    LinearLayout llDeviceVersionInfo;
    @BindView(R.id.ll_device_version)
    LinearLayout llDeviceVersion;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_motion_detection)
    LinearLayout llMotionDetection;
    @BindView(R.id.tv_motion_detection)
    TextView tvMotionDetection;
    @BindView(R.id.ll_time_zone_setting)
    LinearLayout llTimeZoneSetting;
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.ll_sd_card)
    LinearLayout llSdCard;
    @BindView(R.id.pb_sd_card)
    ProgressBar pbSdCard;
    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Request codes that tell apart the two results onActivityResult reads.
     */
    private static final int REQUEST_TIME_ZONE = 0;
    private static final int REQUEST_NAME = 1;

    /**
     * The shared DeviceList entry. setDeviceName and setTimeZone below change that entry, not a
     * private copy.
     */
    private Device device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.TB_Setting));
    }

    @Override
    public void setListener() {
    }

    @Override
    public void processLogic() {
        // Like the pages it opens, only the cid of the parceled copy is used: the settings are
        // read onto the entry held in DeviceList.
        Device dev = getIntent().getParcelableExtra(AppConst.DEVICE);
        device = DeviceList.getDevice(dev.getCid());
        // The device is handed to the presenter before the query is started.
        getP().setDevice(device);
        getP().queryCurrentState();
    }

    @Override
    public DeviceConfigContract.Presenter createPresenter() {
        return new DeviceConfigPresenter(new DeviceConfigModel(), this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The alarm page changes the same DeviceList entry.
        showMotionDetection(device.isMotionDetection());
    }

    /**
     * One handler serves all ten ids. An id missing from this annotation never reaches the switch,
     * even if it has a case.
     */
    @OnClick({R.id.ll_device_name, R.id.ll_modify_verification_code, R.id.iv_screen_flip, R.id.iv_video_switch,
            R.id.iv_summer_time, R.id.ll_device_version, R.id.ll_delete, R.id.ll_motion_detection,
            R.id.ll_time_zone_setting, R.id.ll_sd_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device_name:
                // Started for a result so the new name can be shown on return; the REQUEST_NAME
                // branch of onActivityResult handles it.
                startActivityForResult(new Intent(this, DeviceNameModifyActivity.class).putExtra(AppConst.DEVICE, device), REQUEST_NAME);
                break;
            case R.id.ll_modify_verification_code:
                openPage(DeviceVerificationCodeModifyActivity.class);
                break;
            case R.id.iv_screen_flip:
                // The three switches only ask the presenter to flip. Their images change when it
                // calls the matching show...Switch method.
                getP().switchScreenFlipState();
                break;
            case R.id.iv_video_switch:
                getP().switchVideoSwitchState();
                break;
            case R.id.iv_summer_time:
                getP().switchSummerTimeState();
                break;
            case R.id.ll_device_version:
                openPage(DeviceUpgradeActivity.class);
                break;
            case R.id.ll_delete:
                // The dialog asks before anything is deleted. Yes dismisses it and then calls
                // deleteDevice; No only dismisses it.
                MyDialog myDialog = new MyDialog(this);
                myDialog.setTitle(getString(R.string.key_device_manager_delete_tip));
                myDialog.setPositiveClickListener(getString(R.string.yes), new MyDialog.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        myDialog.dismiss();
                        getP().deleteDevice();
                    }
                });
                myDialog.setNegativeClickListener(getString(R.string.no), new MyDialog.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
                break;
            case R.id.ll_motion_detection:
                // Changes made on the alarm page are read back in onRestart.
                openPage(DeviceAlarmConfigActivity.class);
                break;
            case R.id.ll_time_zone_setting:
                Intent intent = new Intent(this, TimezoneSelectActivity.class);
                // The current zone is passed under the same key that the picker uses to return its
                // choice.
                intent.putExtra(AppConst.TIME_ZONE, device.getTimeZone());
                startActivityForResult(intent, REQUEST_TIME_ZONE);
                break;
            case R.id.ll_sd_card:
                openPage(DeviceTfCardConfigActivity.class);
                break;
        }
    }

    /**
     * Pages opened this way return no result to this activity.
     */
    private void openPage(Class<?> page) {
        startActivity(new Intent(this, page).putExtra(AppConst.DEVICE, device));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data counts. A back press gives RESULT_CANCELED and leaves the
        // zone as it was.
        if (requestCode == REQUEST_TIME_ZONE && resultCode == RESULT_OK && data != null) {
            getP().setTimeZone(data.getStringExtra(AppConst.TIME_ZONE));
        }
        // the name page renames the device on the server and in the DB, and hands the new name back
        if (requestCode == REQUEST_NAME && resultCode == RESULT_OK && data != null) {
            // The new name is stored on the shared entry and shown. It comes back under the name
            // page's own key, "deviceNameModify", not an AppConst one.
            device.setDeviceName(data.getStringExtra("deviceNameModify"));
            showDeviceName(device.getDeviceName());
        }
    }

    @Override
    public void showDeviceName(String deviceName) {
        tvDeviceName.setText(deviceName);
    }

    @Override
    public void showDeviceVersion(int version) {
        // The argument is the device's upgrade status; the mark tells of a newer firmware.
        ivNewVersion.setVisibility(version == DeviceManageConst.DEVICE_UPGRADE_STATUS_NEW_VERSION ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showScreenFlipStateSwitch(boolean state) {
        ivScreenFlip.setSelected(state);
    }

    @Override
    public void showSdCardState(String info) {
        // Hides the progress bar once any SD card state arrives, even empty text.
        pbSdCard.setVisibility(View.GONE);
        tvSdCardState.setText(info);
    }

    @Override
    public void showMotionDetection(boolean state) {
        tvMotionDetection.setText(state ? R.string.key_general_on : R.string.key_general_off);
    }

    @Override
    public void showTimeZone(String timezone) {
        // Stored on the shared entry as well, so the next time the picker opens it gets this zone.
        device.setTimeZone(timezone);
        tvTimeZone.setText(timezone);
    }

    @Override
    public void showSummerTimeStateSwitch(boolean state) {
        ivSummerTime.setSelected(state);
    }

    @Override
    public void showVideoSwitchStateSwitch(boolean state) {
        ivVideoSwitch.setSelected(state);
    }

    @Override
    public void showDeleteSuccess() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainTabActivity and closes the pages above
        // it instead of starting a new one. finish also closes this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showAuthCodeDialog() {
        DialogUtil.getInstance().showVerifiCodeModificationDialog(this, new DialogUtil.CallBack() {
            @Override
            public void onClickOkListener(String password) {
                // An empty code is ignored and nothing is sent.
                if (password.length() > 0) {
                    getP().bindDevice(password);
                }
            }

            @Override
            public void onCancelListener() {
            }
        });
    }

    @Override
    public void showOrHideScreenFlipSwitch(boolean isShow) {
        // GONE removes the row from the layout, so the rows below close up.
        llScreenFlip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrHideVideoSwitch(boolean isShow) {
        llSwitchControl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateDevice() {
        // The query has filled the device; these rows have no call of their own.
        tvDeviceVersion.setText(device.getCurrentVersion());
        tvDeviceVersionInfo.setText(device.getCurrentVersionReleaseTime());
    }
}
