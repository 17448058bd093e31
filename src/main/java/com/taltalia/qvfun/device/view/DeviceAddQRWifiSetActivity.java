/*
 * Collects a Wi-Fi SSID and password and passes them on to DeviceAddQRCodeActivity, together with
 * the DeviceAddInfo received under "result". processLogic stores the incoming DeviceAddInfo.
 * onResume asks the presenter for the current SSID, and the presenter answers through showSsid to
 * prefill the field. The save click reads both fields at that moment and forwards the same
 * "result" object, so the next screen gets what earlier screens supplied.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddQRWifiSetContract;
import com.taltalia.qvfun.device.model.DeviceAddQRWifiSetModel;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddQRWifiSetPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.widget.PasswordEditText;

public class DeviceAddQRWifiSetActivity extends TitlebarBaseActivity<DeviceAddQRWifiSetContract.Presenter> implements DeviceAddQRWifiSetContract.View {

    @BindView(R.id.et_device_add_qr_wifi_ssid)
    EditText etSsid;
    @BindView(R.id.et_device_add_qr_wifi_password)
    PasswordEditText etPassword;
    @BindView(R.id.bt_device_add_wifi_set_save)
    Button btSave;

    private DeviceAddInfo deviceAddInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_qrwifi_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar("");
    }

    @Override
    public void setListener() {
        setRightBackBtn();
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        // This is null if the launching intent carried no "result" extra, and that null is then
        // forwarded unchanged on save.
        deviceAddInfo = intent.getParcelableExtra("result");
    }

    @OnClick(R.id.bt_device_add_wifi_set_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_device_add_wifi_set_save:
                Intent intent = new Intent(this, DeviceAddQRCodeActivity.class);
                // Both values are sent exactly as typed, including empty strings.
                intent.putExtra("add_ssid", etSsid.getText().toString());
                intent.putExtra("add_password", etPassword.getText().toString());
                intent.putExtra("result", deviceAddInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showSsid(String ssid) {
        etSsid.setText(ssid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the SSID field is refilled each time the user returns to
        // this screen, replacing anything typed there.
        getP().getCurrentSsid();
    }

    @Override
    public DeviceAddQRWifiSetContract.Presenter createPresenter() {
        return new DeviceAddQRWifiSetPresenter(new DeviceAddQRWifiSetModel(), this);
    }

}
