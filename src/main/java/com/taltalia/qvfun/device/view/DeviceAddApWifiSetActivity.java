/*
 * Collects the Wi-Fi name and password for the device, then asks the presenter to add the device
 * described by the DeviceAddInfo passed in under "result". The presenter answers through the View
 * callbacks. Success goes on to DeviceAddConfigActivity and failure back to DeviceAddWayActivity,
 * and both finish this screen. showPwdErrorDialog opens a dialog that either retries with a new
 * auth code or drops the local device record. showOrHideNetError toggles an error label.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddApWifiSetContract;
import com.taltalia.qvfun.device.model.DeviceAddApWifiSetModel;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddAPWifiSetPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DialogUtil;
import com.taltalia.qvfun.publico.widget.PasswordEditText;
import com.taltalia.qvlib.util.QvToastUtil;
import com.raizlabs.android.dbflow.structure.b_2;

public class DeviceAddApWifiSetActivity extends TitlebarBaseActivity<DeviceAddApWifiSetContract.Presenter> implements DeviceAddApWifiSetContract.View {

    private DeviceAddInfo deviceAddInfo;

    @BindView(R.id.tv_ssid)
    EditText etSsid;
    @BindView(R.id.tv_password)
    PasswordEditText etPassword;
    @BindView(R.id.bt_device_add_ap_set_save)
    Button btSave;
    @BindView(R.id.tv_net_error)
    TextView tvNetError;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_ap_wifi_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar("");
        // The SSID field is prefilled only when DeviceVariates.APP_CURRENT_WIFI is non-empty;
        // otherwise it keeps the layout's text.
        if (!TextUtils.isEmpty(DeviceVariates.APP_CURRENT_WIFI)) {
            etSsid.setText(DeviceVariates.APP_CURRENT_WIFI);
        }
    }

    @OnClick(R.id.bt_device_add_ap_set_save)
    public void onClick(View view) {
        if (view.getId() == R.id.bt_device_add_ap_set_save) {
            // The long toast appears before the request starts, on every tap.
            QvToastUtil.showL(R.string.key_add_device_wifi_freq_tip);
            // Text is read at tap time, so edits made after a failed attempt are used on the next
            // one.
            getP().addDevice(deviceAddInfo, etSsid.getText().toString(), etPassword.getText().toString());
        }
    }

    @Override
    public void addDeviceSuccess() {
        Intent intent = new Intent(this, DeviceAddConfigActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void addDeviceFail() {
        Intent intent = new Intent(this, DeviceAddWayActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void processLogic() {
        // Source of the object that every later request and navigation passes on.
        deviceAddInfo = (DeviceAddInfo) getIntent().getParcelableExtra("result");
    }


    @Override
    public void setListener() {
        setRightBackBtn();
    }

    @Override
    public DeviceAddApWifiSetContract.Presenter createPresenter() {
        // The activity is passed twice, in two separate parameters of the presenter.
        return new DeviceAddAPWifiSetPresenter(new DeviceAddApWifiSetModel(), this, this);
    }

    @Override
    public void showPwdErrorDialog(DeviceAddInfo deviceAddInfo) {
        DialogUtil.getInstance().showVerifiCodeModificationDialog(this, new DialogUtil.CallBack() {
            @Override
            public void onCancelListener() {
                // Cancel looks the device up by uid and, if found, calls delete() on it and
                // removes it from DeviceList.mList, so no stale entry remains in that list.
                b_2 device = DeviceList.getDevice(deviceAddInfo.getUid());
                if (device != null) {
                    device.delete();
                    DeviceList.mList.remove(device);
                }
            }

            @Override
            public void onClickOkListener(String pwd) {
                // The new code is stored on the passed object and the same addDevice call is
                // repeated with the current field text.
                deviceAddInfo.setAuthCode(pwd);
                getP().addDevice(deviceAddInfo, etSsid.getText().toString(), etPassword.getText().toString());
            }
        });
    }

    @Override
    public void showOrHideNetError(boolean isShow) {
        // Posted to the UI thread so the presenter may call this from any thread. INVISIBLE keeps
        // the label's space in the layout, and showLoading runs whether the label is shown or
        // hidden.
        runOnUiThread(() -> {
            tvNetError.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            showLoading();
        });
    }
}
