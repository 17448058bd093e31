/*
 * Lets the user change a device's verification code by entering the current code, a new code and a
 * repeat of the new one. processLogic resolves the device through DeviceList, using the cid of the
 * parcelled intent extra, and hands it to the presenter. The confirm button then sends the account
 * id and the three entered strings to devVerifiCodeModify. The presenter answers through
 * showAuthCodeLengthHint, which sets the field hints, and through showModifySuccess, which shows a
 * toast and closes the screen.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.qvfun.deviceManage.model.DeviceVerifiCodeModifyModel;
import com.taltalia.qvfun.deviceManage.presenter.DeviceVerifiCodeModifyPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.widget.PasswordEditText;
import com.taltalia.qvlib.util.QvToastUtil;

public class DeviceVerificationCodeModifyActivity extends TitlebarBaseActivity<DeviceVerificationCodeModifyContract.Presenter> implements DeviceVerificationCodeModifyContract.View{
    @BindView(R.id.et_current_verification_code)
    PasswordEditText etCurrentVerificationCode;
    @BindView(R.id.et_new_verification_code)
    PasswordEditText etNewVerificationCode;
    @BindView(R.id.et_repeat_verification_code)
    PasswordEditText etRepeatVerificationCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private Device device;//当前处理的设备

    @Override
    public int getLayoutId() {
        return R.layout.activity_dev_verification_code_modify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_manager_modify_pwd));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        Device dev = getIntent().getParcelableExtra("device");
        device = DeviceList.getDevice(dev.getCid());
        // The presenter must hold the device before confirm is pressed, because
        // devVerifiCodeModify is not passed the device.
        getP().setDevice(device);
    }

    @Override
    public DeviceVerificationCodeModifyContract.Presenter createPresenter() {
        return new DeviceVerifiCodeModifyPresenter(new DeviceVerifiCodeModifyModel(), this);
    }

    @OnClick({R.id.bt_confirm})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.bt_confirm:
                // This class checks none of the input; an empty field is passed as an empty
                // string.
                getP().devVerifiCodeModify(SDKVariates.ACCOUNT_ID,etCurrentVerificationCode.getText().toString(),
                        etNewVerificationCode.getText().toString(),etRepeatVerificationCode.getText().toString());
                break;
        }
    }

    @Override
    public void showModifySuccess() {
        QvToastUtil.showS(getString(R.string.key_me_modify_success));
        // finish runs only on this success path, so any other outcome keeps the screen and the
        // entered codes.
        finish();
    }

    @Override
    public void showAuthCodeLengthHint(boolean isMust) {
        // Passing true gives all three fields the key_device_manager_pwd_num hint, and false gives
        // key_device_manager_old_pwd_num. The three fields always get the same hint.
        etCurrentVerificationCode.setHint(isMust?R.string.key_device_manager_pwd_num:R.string.key_device_manager_old_pwd_num);
        etNewVerificationCode.setHint(isMust?R.string.key_device_manager_pwd_num:R.string.key_device_manager_old_pwd_num);
        etRepeatVerificationCode.setHint(isMust?R.string.key_device_manager_pwd_num:R.string.key_device_manager_old_pwd_num);
    }
}
