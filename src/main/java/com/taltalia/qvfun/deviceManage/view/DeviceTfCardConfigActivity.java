/*
 * Storage card screen for one device. processLogic loads the device from the intent and
 * DeviceList, hands it to the presenter and asks the presenter to query the card. The results
 * arrive through showTfNormalState or showTfErrorState, which switch between a usage bar with
 * "free/total" text and a plain description. Tapping the format row opens a yes/no dialog, and
 * "yes" asks the presenter to format the card. While loading, the progress dialog cannot be
 * cancelled.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceTfCardConfigContract;
import com.taltalia.qvfun.deviceManage.model.DeviceTfCardConfigModel;
import com.taltalia.qvfun.deviceManage.presenter.DeviceTfCardConfigPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceTfCardConfigActivity extends TitlebarBaseActivity<DeviceTfCardConfigContract.Presenter> implements DeviceTfCardConfigContract.View {

    @BindView(R.id.tv_used_state)
    TextView tvUsedState;
    @BindView(R.id.pb_used_state)
    ProgressBar pbUsedState;
    @BindView(R.id.ll_format)
    LinearLayout llFormat;
    private Device device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_tf_card_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_manager_sd_card));

    }

    @OnClick(R.id.ll_format)
    public void onClick(View v) {
        // Only the format row is wired to this handler, and any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_format:
                showFormatDialog();
                break;
        }

    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Relies on the base showLoading having set mProgressDialog. Turning off cancel stops a
        // back press from dismissing it mid-operation.
        mProgressDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        device=intent.getParcelableExtra("device");
        // Replaces the parcel copy with the DeviceList entry for the same cid. A missing "device"
        // extra makes getCid() throw.
        device=DeviceList.getDevice(device.getCid());
        // The device is handed to the presenter before the query starts.
        getP().setDevice(device);
        getP().queryState();
    }

    @Override
    public DeviceTfCardConfigContract.Presenter createPresenter() {
        return new DeviceTfCardConfigPresenter(new DeviceTfCardConfigModel(), this);
    }

    @Override
    public void showTfNormalState(String freeSpace, String totalSpace) {
        LogUtil.e("sdcard-----------","used:  "+freeSpace+"    total:"+totalSpace);
        // Strips "GB" and turns a decimal comma into a dot, so "7,5GB" becomes 7.5. Text with
        // another unit, such as "MB", makes Double.valueOf throw NumberFormatException.
        Double free=Double.valueOf(freeSpace.replace("GB","").replace(",","."));
        Double total=Double.valueOf(totalSpace.replace("GB","").replace(",","."));
        pbUsedState.setVisibility(View.VISIBLE);
        // intValue() truncates, so "14.8GB" gives a max of 14 and "7,5GB" gives a progress of 7.
        // The bar shows the first argument as a share of the total.
        pbUsedState.setMax(total.intValue());
        pbUsedState.setProgress(free.intValue());
        tvUsedState.setGravity(Gravity.END);
        // The label shows the strings as received, for example "7,5GB/14.8GB", and is
        // right-aligned next to the bar.
        tvUsedState.setText(freeSpace+"/"+totalSpace);
    }

    @Override
    public void showTfErrorState(String desc) {
        // The error state hides the bar and left-aligns the description so it fills the row.
        pbUsedState.setVisibility(View.GONE);
        tvUsedState.setGravity(Gravity.START);
        tvUsedState.setText(desc);
    }

    /**
     * The "no" button does nothing beyond the automatic dismiss. Only "yes" reaches the presenter.
     */
    private void showFormatDialog() {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.key_device_manager_format_sd_card) + "?")
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消操作
                    }
                })
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确认操作
                        getP().setTfCardFormat();
                    }
                })
                .create();
        alertDialog.show();
    }
}
