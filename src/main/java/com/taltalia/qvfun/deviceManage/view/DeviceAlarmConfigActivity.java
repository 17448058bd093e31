/*
 * Shows and changes one device's motion-detection settings through a presenter. processLogic looks
 * the device up again in DeviceList by the cid of the parceled extra. It shows the stored
 * sensitivity, then asks the presenter to query the device. The presenter answers through the
 * three show methods, which set the switch images' selected state and show or hide the alarm row.
 * Taps on the two switches go straight to the presenter. A sensitivity tap opens a single-choice
 * dialog, and the chosen level is sent to the presenter.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceAlarmConfigContract;
import com.taltalia.qvfun.deviceManage.model.DeviceAlarmConfigModel;
import com.taltalia.qvfun.deviceManage.presenter.DeviceAlarmConfigPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.common.AppConst;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;

/**
 * Motion detection of one device, opened from its settings with the device as the "device" extra:
 * the detection switch, and while it is on, the alarm push switch and the sensitivity.
 */
public class DeviceAlarmConfigActivity extends TitlebarBaseActivity<DeviceAlarmConfigContract.Presenter> implements DeviceAlarmConfigContract.View {

    private ImageView ivSwitch;
    private ImageView ivAlarm;
    private View llAlarm;
    private TextView tvSensitivity;
    /**
     * The shared DeviceList entry for the extra's cid, not the parceled copy; the dialog reads its
     * stored sensitivity.
     */
    private Device device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_alarm_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_manager_motion_detection));
        ivSwitch = findViewById(R.id.iv_md_switch);
        ivAlarm = findViewById(R.id.iv_md_alarm);
        llAlarm = findViewById(R.id.ll_md_alarm);
        tvSensitivity = findViewById(R.id.tv_md_sensitivity);
    }

    @Override
    public void setListener() {
        // Each switch only asks the presenter to flip; the image changes later, when the presenter
        // calls the matching show method.
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().switchMotionDetectionSwitchState();
            }
        });
        ivAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().switchMotionDetectionAlarmState();
            }
        });
        findViewById(R.id.ll_md_sensitivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSensitivityDialog();
            }
        });
    }

    @Override
    public void processLogic() {
        // Only the cid of the extra is read.
        Device dev = getIntent().getParcelableExtra(AppConst.DEVICE);
        device = DeviceList.getDevice(dev.getCid());
        // The stored level is shown at once, before queryDeviceState asks the device.
        showSensitivity(device.getMotionDetectionSensitivity());
        getP().queryDeviceState(device);
    }

    @Override
    public DeviceAlarmConfigContract.Presenter createPresenter() {
        return new DeviceAlarmConfigPresenter(new DeviceAlarmConfigModel(), this);
    }

    /**
     * The levels are 1 (low) to 3 (high); item i of the list is level i + 1.
     */
    private void showSensitivityDialog() {
        final String[] levels = getResources().getStringArray(R.array.motion_detection_sensitivity);
        new AlertDialog.Builder(this)
                .setTitle(R.string.key_device_manager_sensitivity)
                .setSingleChoiceItems(levels, device.getMotionDetectionSensitivity() - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Turns the list position back into a level: item 0 becomes level 1, and
                        // item 2 becomes level 3.
                        final int level = which + 1;
                        getP().setMotionDetectionSensitivity(level, new DeviceAlarmConfigPresenter.Listener() {
                            @Override
                            public void callback() {
                                // The label is updated only from the presenter's callback, not at
                                // the moment the item is tapped.
                                showSensitivity(level);
                            }
                        });
                    }
                })
                .show();
    }

    private void showSensitivity(int level) {
        String[] levels = getResources().getStringArray(R.array.motion_detection_sensitivity);
        // A level outside 1 to the number of labels shows empty text instead of indexing out of
        // range. With 3 labels, level 3 shows levels[2].
        tvSensitivity.setText(level >= 1 && level <= levels.length ? levels[level - 1] : "");
    }

    @Override
    public void showMotionDetectionAlarmState(boolean isOpen) {
        ivAlarm.setSelected(isOpen);
    }

    @Override
    public void showMotionDetectionSwitchState(boolean isOpen) {
        ivSwitch.setSelected(isOpen);
    }

    @Override
    public void showOrHideMotionDetectionAlarm(boolean isShow) {
        // GONE rather than INVISIBLE, so the rows below move up when the alarm row is hidden.
        llAlarm.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
