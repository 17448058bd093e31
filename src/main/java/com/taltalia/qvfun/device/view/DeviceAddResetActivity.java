/*
 * Asks for the device to be reset before adding it, then hands control to the presenter.
 * processLogic passes the incoming DeviceAddInfo to the presenter's setAddType with -1 as the
 * second argument. The next button first goes through a location permission request and a check
 * that location services are on. Only then does it call the presenter's next, which can open the
 * following screen through startTargetActivity. The second clickable view opens
 * DeviceAddResetHintActivity.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddResetContract;
import com.taltalia.qvfun.device.model.DeviceAddResetModel;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddResetPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvWifiUtil;

public class DeviceAddResetActivity extends TitlebarBaseActivity<DeviceAddResetContract.Presenter> implements DeviceAddResetContract.View {

    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_not_reset)
    TextView tvNotReset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_reset;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_initializer));
    }

    @Override
    public void setListener() {
        setRightBackBtn();
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        DeviceAddInfo deviceAddInfo = intent.getParcelableExtra("result");
        getP().setAddType(deviceAddInfo, -1);
    }

    @OnClick({R.id.bt_next, R.id.tv_not_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // Inside the permission callback, location services must also be on. Otherwise the
                // settings request is shown and next is not called, so the user has to tap the
                // button again afterwards.
                QvPermissionUtils.location(mContext, () -> {
                    if (!QvWifiUtil.CheckLocationService()) {
                        QvWifiUtil.DisplayLocationSettingsRequest(this);
                    } else {
                        getP().next();
                    }
                });
                break;
            case R.id.tv_not_reset:
                Intent intent = new Intent(this, DeviceAddResetHintActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void startTargetActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public DeviceAddResetContract.Presenter createPresenter() {
        return new DeviceAddResetPresenter(new DeviceAddResetModel(), this);
    }

}
