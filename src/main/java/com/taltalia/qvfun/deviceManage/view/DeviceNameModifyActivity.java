/*
 * Screen for renaming a device. processLogic reads the Device passed as the "device" intent extra,
 * swaps it for the DeviceList entry with the same cid and puts that device's name in the edit
 * field. The title bar's right button hides the keyboard and passes the cid to the presenter, and
 * getDeviceName exposes the edited text. The device field stays null until processLogic has run.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceNameModifyContract;
import com.taltalia.qvfun.deviceManage.presenter.DeviceNameModifyPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.TextUtil;

public class DeviceNameModifyActivity extends TitlebarBaseActivity<DeviceNameModifyPresenter> implements DeviceNameModifyContract.View {

    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    private Device device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_name_modify;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The back button also hides the soft keyboard before the activity finishes.
        setTitlebar(getString(R.string.key_device_manager_modify_name), R.drawable.publico_selector_btn_back, v -> {
            hideSoftInput();
            finish();
        });
        setRightBtn(R.drawable.device_manager_selector_modify_name, v -> {
            hideSoftInput();
            // Only the cid goes to the presenter. The new name stays in the edit field and is read
            // back through getDeviceName.
            getP().modifyDeviceName(device.getCid());
        });

    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        etDeviceName.setText("");
    }

    @Override
    public String getDeviceName() {
        // Returns the text exactly as it is, which may be empty after the clear icon was tapped.
        return etDeviceName.getText().toString();
    }



    @Override
    public void processLogic() {
        Intent intent = getIntent();
        device=intent.getParcelableExtra("device");
        // Looks up the current entry by cid. The intent must carry the "device" extra, or getCid()
        // throws NullPointerException on the line above.
        device=DeviceList.getDevice(device.getCid());
        etDeviceName.setText(device.getDeviceName());
    }

    @Override
    public void setListener() {
        TextUtil.setEditTextInputSpace(etDeviceName);
    }


    @Override
    public DeviceNameModifyPresenter createPresenter() {
        return new DeviceNameModifyPresenter(this, this);
    }
}
