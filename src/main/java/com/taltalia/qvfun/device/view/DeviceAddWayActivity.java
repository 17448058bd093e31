/*
 * Offers four ways to add a device (QR scan, Wi-Fi, LAN, voice), and each row opens its own
 * activity with the DeviceAddInfo passed on under "result". When the static
 * DeviceVariates.DEVICE_ADD_TYPE is set, onResume clicks the matching row itself, so a preselected
 * way opens without user input. The type is then reset to -1, so the automatic jump happens at
 * most once per value set.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddWayContract;
import com.taltalia.qvfun.device.model.DeviceAddWayModel;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddWayPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class DeviceAddWayActivity extends TitlebarBaseActivity<DeviceAddWayContract.Presenter> implements DeviceAddWayContract.View {

    @BindView(R.id.ll_add_qr_scan)
    LinearLayout llScanQRAdd;
    @BindView(R.id.ll_add_wifi)
    LinearLayout llWifiSetAdd;
    @BindView(R.id.ll_add_lan)
    LinearLayout llLanAdd;
    @BindView(R.id.ll_add_voice)
    LinearLayout llAddVoice;

    /**
     * Read from the launching intent; if the extra is missing it stays null and null is forwarded
     * to every target screen.
     */
    private DeviceAddInfo deviceAddInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_way;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_add_device));
    }

    @OnClick({
            R.id.ll_add_qr_scan,
            R.id.ll_add_wifi,
            R.id.ll_add_lan,
            R.id.ll_add_voice,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Every branch forwards the same bean under "result", the key the target screens read.
            case R.id.ll_add_qr_scan:
                Intent intent3 = new Intent(this,DeviceAddQRWifiSetActivity.class);
                intent3.putExtra("result",deviceAddInfo);
                startActivity(intent3);
                break;
            case R.id.ll_add_voice:
                Intent intent = new Intent(this, DeviceAddVoiceWifiSetActivity.class);
                intent.putExtra("result", deviceAddInfo);
                startActivity(intent);
                break;
            case R.id.ll_add_wifi:
                Intent intent2 = new Intent(mContext, DeviceAddApWifiConActivity.class);
                intent2.putExtra("result",deviceAddInfo);
                startActivity(intent2);
                break;
            case R.id.ll_add_lan:
                Intent intent4 = new Intent(this,DeviceAddLanActivity.class);
                intent4.putExtra("result",deviceAddInfo);
                startActivity(intent4);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 0: QR scan, 1: Wi-Fi, 2: LAN, 3: voice
        if(DeviceVariates.DEVICE_ADD_TYPE >= 0) {
            switch (DeviceVariates.DEVICE_ADD_TYPE) {
                case 0:
                    // performClick goes through the bound click listener into onClick, the same
                    // path as a real tap.
                    llScanQRAdd.performClick();break;
                case 2:
                    llLanAdd.performClick();break;
                case 3:
                    llAddVoice.performClick();break;
                case 1:
                    llWifiSetAdd.performClick();break;
            }
        }
        // Cleared on every resume, so returning from the opened screen does not open it again;
        // values outside 0 to 3 are cleared without any jump.
        DeviceVariates.DEVICE_ADD_TYPE = -1;
    }

    @Override
    public void processLogic() {
        deviceAddInfo = getIntent().getParcelableExtra("result");
    }

    @Override
    public void setListener() {

    }

    @Override
    public DeviceAddWayContract.Presenter createPresenter() {
        return new DeviceAddWayPresenter(new DeviceAddWayModel(),this);
    }

}
