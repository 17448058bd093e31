/*
 * Shows a QR code and registers the device when the user taps save. processLogic reads the
 * "result", "add_ssid" and "add_password" extras and passes all three to the presenter's
 * getQRCode. The image comes back through showQRCode. addDeviceSuccess moves on to
 * DeviceAddConfigActivity with the same DeviceAddInfo.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddQRCodeContract;
import com.taltalia.qvfun.device.model.DeviceAddQRCodeModel;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddQRCodePresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class DeviceAddQRCodeActivity extends TitlebarBaseActivity<DeviceAddQRCodeContract.Presenter> implements DeviceAddQRCodeContract.View {
    @BindView(R.id.iv_device_add_qr_code)
    ImageView ivSRCode;
    @BindView(R.id.bt_device_add_qr_save)
    Button btSave;

    /**
     * The same object goes to getQRCode, addDevice and the next screen.
     */
    private DeviceAddInfo deviceAddInfo;

    @Override
    public DeviceAddQRCodeContract.Presenter createPresenter() {
        return new DeviceAddQRCodePresenter(new DeviceAddQRCodeModel(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_qr_code));
    }

    @OnClick(R.id.bt_device_add_qr_save)
    public void onClick(View view) {
        if (view.getId() == R.id.bt_device_add_qr_save) {
            // Save does not wait for or check the QR code; it sends the request as soon as it is
            // tapped.
            getP().addDevice(deviceAddInfo);
        }
    }

    @Override
    public void addDeviceSuccess() {
        Intent intent = new Intent(this, DeviceAddConfigActivity.class);
        intent.putExtra("result", deviceAddInfo);
        startActivity(intent);
        // Finishing drops this screen, so Back on the config step skips it.
        finish();
    }

    @Override
    public void processLogic() {
        deviceAddInfo = getIntent().getParcelableExtra("result");
        // Both strings are null when their extras are absent and are passed on unchecked.
        String ssid = getIntent().getStringExtra("add_ssid");
        String password = getIntent().getStringExtra("add_password");
        getP().getQRCode(deviceAddInfo, ssid, password);
    }


    @Override
    public void setListener() {
        setRightBackBtn();
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        // Contract callback that replaces whatever image the view held.
        ivSRCode.setImageBitmap(bitmap);
    }

}
