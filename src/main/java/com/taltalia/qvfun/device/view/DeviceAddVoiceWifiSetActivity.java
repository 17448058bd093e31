/*
 * Collects the Wi-Fi SSID and password for voice pairing and forwards them with the DeviceAddInfo
 * to DeviceAddVoiceCheckActivity. The entered values are also copied into static fields of
 * DeviceVariates, and onResume writes them back into the inputs. On each resume, the presenter is
 * first asked for the current SSID, which it delivers through showSsid. Music volume is raised to
 * a fixed share of its maximum when the screen starts.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddVoiceWifiSetContract;
import com.taltalia.qvfun.device.model.DeviceAddVoiceWifiSetModel;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddVoiceWifiSetPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.widget.PasswordEditText;
import com.taltalia.qvlib.util.QvToastUtil;

public class DeviceAddVoiceWifiSetActivity extends TitlebarBaseActivity<DeviceAddVoiceWifiSetContract.Presenter> implements DeviceAddVoiceWifiSetContract.View {

    @BindView(R.id.et_device_add_qr_wifi_ssid)
    EditText etSsid;
    @BindView(R.id.et_device_add_qr_wifi_password)
    PasswordEditText etPassword;
    @BindView(R.id.bt_device_add_wifi_set_save)
    Button btSave;

    private DeviceAddInfo deviceAddInfo;

    /**
     * 自动设置系统音量大小为60%
     */
    public void autoSetAudioVolumn() {
        // Sets the music stream to 60% of its maximum, truncated by the int cast: a maximum of 15
        // gives 9, and 7 gives 4 (4.2). Flag 0 shows no volume UI.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.6), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_voice_wifi_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Leaves the title bar text empty.
        setTitlebar("");
    }

    @OnClick({
            R.id.bt_device_add_wifi_set_save
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_device_add_wifi_set_save:
                // The frequency tip is shown as a long toast each time save is pressed, before the
                // values are read.
                QvToastUtil.showL(R.string.key_add_device_wifi_freq_tip);
                String sSsid = etSsid.getText().toString();
                String sPassword = etPassword.getText().toString();
                // The static copies outlive this activity, so onResume can restore the inputs when
                // the user comes back.
                DeviceVariates.TARGET_SSID = sSsid;
                DeviceVariates.TARGET_PASSWORD = sPassword;
                Intent intent = new Intent(this,DeviceAddVoiceCheckActivity.class);
                // The values go both as intent extras and through the static fields; the next
                // screen may read either.
                intent.putExtra("add_ssid",sSsid);
                intent.putExtra("add_password",sPassword);
                intent.putExtra("result",deviceAddInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved values below are applied after this request, so a non-null saved SSID replaces
        // any SSID shown by the time this call returns.
        getP().getCurrentSsid();
        if(DeviceVariates.TARGET_SSID != null) {
            etSsid.setText(DeviceVariates.TARGET_SSID);
        }
        if(DeviceVariates.TARGET_PASSWORD != null) {
            etPassword.setText(DeviceVariates.TARGET_PASSWORD);
        }
    }

    @Override
    public void processLogic() {
        // Runs on every start of this screen, overriding any volume the user set earlier.
        autoSetAudioVolumn();
        deviceAddInfo = getIntent().getParcelableExtra("result");
    }

    @Override
    public void setListener() {
        setRightBackBtn();
    }

    @Override
    public DeviceAddVoiceWifiSetContract.Presenter createPresenter() {
        return new DeviceAddVoiceWifiSetPresenter(new DeviceAddVoiceWifiSetModel(), this);
    }

    @Override
    public void showSsid(String ssid) {
        etSsid.setText(ssid);
    }
}
