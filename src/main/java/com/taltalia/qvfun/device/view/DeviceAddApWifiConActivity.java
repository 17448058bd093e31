/*
 * Shows the access-point name and password from a DeviceAddInfo passed in under "result", lets the
 * user copy the password, and moves on once the next button has been handled by the presenter.
 * processLogic fills deviceAddInfo, onClick reads it, and next() hands the same object to
 * DeviceAddApWifiSetActivity. onResume may overwrite the SSID label with the phone's current
 * network name.
 */
package com.taltalia.qvfun.device.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddApWifiConContract;
import com.taltalia.qvfun.device.model.DeviceAddApWifiConModel;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddApWifiConPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.util.NetUtil;

public class DeviceAddApWifiConActivity extends TitlebarBaseActivity<DeviceAddApWifiConContract.Presenter> implements DeviceAddApWifiConContract.View {

    @BindView(R.id.tv_ssid)
    TextView tvSsid;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Set only in processLogic, and dereferenced by both click paths and by next(), so the
     * launching intent must carry a DeviceAddInfo under "result".
     */
    private DeviceAddInfo deviceAddInfo;

    @Override
    public DeviceAddApWifiConContract.Presenter createPresenter() {
        return new DeviceAddApWifiConPresenter(new DeviceAddApWifiConModel(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_ap_wifi_con;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar("");

    }

    @Override
    public void next() {
        Intent intent = new Intent(this, DeviceAddApWifiSetActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
    }

    @OnClick({R.id.bt_next, R.id.iv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Hands the access-point name to the presenter; nothing navigates from here
                // directly.
                getP().checkCurrentWifi(deviceAddInfo.getApName());
                break;
            case R.id.iv_copy:
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                // getSystemService may return null; then nothing is copied and no success message
                // is shown.
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText("label", deviceAddInfo.getApPassword()));
                    showMessage(R.string.key_copy_success);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a label reading "IOT_01" is left as is, while any text without "IOT"
        // (case-sensitive) is replaced by NetUtil.getCurrentWifiName() each time the screen
        // resumes.
        if (!tvSsid.getText().toString().contains("IOT")) {
            tvSsid.setText(NetUtil.getCurrentWifiName());
        }
    }

    @Override
    public void processLogic() {
        deviceAddInfo = getIntent().getParcelableExtra("result");
        tvSsid.setText(deviceAddInfo.getApName());
        tvPassword.setText(deviceAddInfo.getApPassword());
    }


    @Override
    public void setListener() {
        setRightBackBtn();
    }


}
