/*
 * Adds a device over the local network in one step. It reads the DeviceAddInfo passed in under
 * "result" and hands it to the presenter when the next button is tapped. On success it passes the
 * same object on to DeviceAddConfigActivity and finishes. Only the success callback leads away
 * from this screen here.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddLanContract;
import com.taltalia.qvfun.device.model.DeviceAddLanModel;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddLanPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class DeviceAddLanActivity extends TitlebarBaseActivity<DeviceAddLanContract.Presenter> implements DeviceAddLanContract.View {

    @BindView(R.id.bt_device_add_lan_next)
    Button btNext;
    /**
     * Read in processLogic and passed unchanged to both the presenter and the next screen.
     */
    private DeviceAddInfo deviceAddInfo;

    @Override
    public DeviceAddLanContract.Presenter createPresenter() {
        return new DeviceAddLanPresenter(new DeviceAddLanModel(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_lan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar("");
    }


    @OnClick(R.id.bt_device_add_lan_next)
    public void onCLick(View v) {
        // Only the next button's id starts a request.
        if (v.getId() == R.id.bt_device_add_lan_next) {
            getP().addDevice(deviceAddInfo);
        }
    }

    @Override
    public void addDeviceSuccess() {
        Intent intent = new Intent(this, DeviceAddConfigActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
        // Finishing removes this step from the back stack, so Back on the config screen does not
        // return here.
        finish();
    }

    @Override
    public void processLogic() {
        deviceAddInfo = getIntent().getParcelableExtra("result");
    }

    @Override
    public void setListener() {
        setRightBackBtn();
    }
}
