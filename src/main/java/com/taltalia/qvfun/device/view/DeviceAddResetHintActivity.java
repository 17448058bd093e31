/*
 * Shows reset instructions and is opened from DeviceAddResetActivity. Its only action is a button
 * that closes this screen and returns to the one below it on the back stack. processLogic has
 * nothing to load.
 */
package com.taltalia.qvfun.device.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddResetHintContract;
import com.taltalia.qvfun.device.model.DeviceAddResetHintModel;
import com.taltalia.qvfun.device.presenter.DeviceAddResetHintPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class DeviceAddResetHintActivity extends TitlebarBaseActivity<DeviceAddResetHintContract.Presenter> implements DeviceAddResetHintContract.View {

    @BindView(R.id.bt_reset_success)
    Button btResetSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_reset_hint;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_reset));
    }

    @Override
    public void setListener() {
        setRightBackBtn();
    }

    @Override
    public void processLogic() {

    }

    @OnClick(R.id.bt_reset_success)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reset_success:
                // This only finishes; no result is set, so the reset screen beneath is unchanged
                // and the user continues from its next button.
                finish();
                break;
        }
    }

    @Override
    public DeviceAddResetHintContract.Presenter createPresenter() {
        return new DeviceAddResetHintPresenter(new DeviceAddResetHintModel(), this);
    }

}
