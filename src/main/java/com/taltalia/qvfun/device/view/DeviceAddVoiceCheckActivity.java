/*
 * Drives the voice-based add step, searching for the device while the presenter can play a sound.
 * processLogic hands the DeviceAddInfo, SSID and password from the intent to the presenter, sets
 * the normal state and starts the search. The first tap on the down button starts playback and
 * switches to the check state; in that state the same button leads to the reset screen instead.
 * The presenter reports back through searchDeviceSuccess, showCheckSuccess and showPlayTimeOut,
 * and each of these moves on or adjusts playback.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddVoiceCheckContract;
import com.taltalia.qvfun.device.model.DeviceAddVoiceCheckModel;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddVoiceCheckPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class DeviceAddVoiceCheckActivity extends TitlebarBaseActivity<DeviceAddVoiceCheckContract.Presenter> implements DeviceAddVoiceCheckContract.View {

    @BindView(R.id.bt_up)
    Button btUp;
    @BindView(R.id.bt_down)
    Button btDown;

    /**
     * state always holds one of these two values. Because an int defaults to 0, it starts at
     * STATE_NORMAL even before showCheckInfo runs.
     */
    private final static int STATE_CHECK = 1;
    private final static int STATE_NORMAL = 0;
    private static final boolean DEFUALT = false;
    private int state;
    /**
     * True once play has been requested and has not yet timed out, so that onResume restarts
     * playback when the screen returns.
     */
    private boolean playable = DEFUALT;
    private DeviceAddInfo deviceAddInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_voice_check;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_voice));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        deviceAddInfo = intent.getParcelableExtra("result");
        getP().setDate(deviceAddInfo, intent.getStringExtra("add_ssid"), intent.getStringExtra("add_password"));
        showCheckInfo(false);
        getP().searchDevByV4(deviceAddInfo);
    }

    @Override
    public void searchDeviceSuccess() {
        // Playback is stopped before leaving, but this screen is not finished, so it stays on the
        // back stack.
        getP().stop();
        Intent intent = new Intent();
        intent.putExtra("result", deviceAddInfo);
        intent.setClass(this, DeviceAddVoiceWaitActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.bt_down, R.id.bt_up})
    public void onClick(View v) {

        // The intent always carries "result"; each branch sets only the target class.
        Intent intent = new Intent();
        intent.putExtra("result", deviceAddInfo);
        switch (v.getId()) {
            case R.id.bt_down:
                if (state == STATE_NORMAL) {
                    getP().play();
                    playable = true;
                    showCheckInfo(true);
                } else {
                    getP().stop();
                    intent.setClass(this, DeviceAddResetActivity.class);
                    // Written to a shared static just before the reset screen opens. This screen
                    // is then finished, so pressing back does not return here.
                    DeviceVariates.DEVICE_ADD_TYPE = 3;
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.bt_up:
                getP().stop();
                intent.setClass(this, DeviceAddVoiceWaitActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showCheckInfo(boolean isCheck) {
        if (isCheck) {
            state = STATE_CHECK;
            btUp.setVisibility(View.VISIBLE);
            btDown.setText(getString(R.string.key_add_device_voice_connect_fail));
        } else {
            state = STATE_NORMAL;
            btUp.setVisibility(View.INVISIBLE);
            btDown.setText(getString(R.string.DM_Next));
        }
    }

    @Override
    public void showCheckFail() {

    }

    @Override
    public void showCheckSuccess() {
        Intent intent = new Intent(this, DeviceAddConfigActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void showPlayTimeOut() {
        // Clears the replay flag so that a later onResume does not start playback again.
        playable = DEFUALT;
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base class's onDestroy runs.
        getP().stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playable)
            getP().play();
    }

    @Override
    public DeviceAddVoiceCheckContract.Presenter createPresenter(){
        return new DeviceAddVoiceCheckPresenter(new DeviceAddVoiceCheckModel(), this);
    }
}
