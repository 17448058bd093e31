/*
 * Final step of adding a device: lets the user choose a time zone, sends it through the presenter,
 * then returns to MainTabActivity. The screen starts with the phone's current time zone, and
 * TimezoneSelectActivity can replace it through onActivityResult. Confirm passes the current
 * choice to setTimeZone. showConfigCompleted, the title bar's cancel button and Back all lead to
 * the main page. deviceAddInfo is read in initView and used in processLogic, so initView must run
 * first.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddConfigContract;
import com.taltalia.qvfun.device.model.DeviceAddConfigModel;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddConfigPresenter;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.activity.TimezoneSelectActivity;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.util.SystemUtil;

public class DeviceAddConfigActivity extends TitlebarBaseActivity<DeviceAddConfigContract.Presenter> implements DeviceAddConfigContract.View {

    @BindView(R.id.ll_time_zone_setting)
    LinearLayout llTimeZoneSetting;
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private DeviceAddInfo deviceAddInfo;

    /**
     * Holds the time zone shown in tvTimeZone and sent on confirm; initView sets it from
     * SystemUtil before any click.
     */
    private String mSelectTimeZone = "";

    /**
     * Request code matched in onActivityResult; it is the only request this screen makes.
     */
    private static final int REQUEST_TIME_ZONE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_set));
        // The left button is hidden and the right one becomes a cancel that goes to the main page
        // instead of back through the add flow.
        mTitlebar.getLeftImageButton().setVisibility(View.GONE);
        mTitlebar.getRightImageButton().setImageResource(R.drawable.publico_selector_btn_cancel);
        mTitlebar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainPage();
            }
        });
        mSelectTimeZone = SystemUtil.getCurrentTimeZone();
        tvTimeZone.setText(mSelectTimeZone);

        deviceAddInfo = getIntent().getParcelableExtra("result");
    }

    @OnClick({R.id.ll_time_zone_setting, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_zone_setting:
                Intent intent = new Intent(this, TimezoneSelectActivity.class);
                intent.putExtra("time_zone", mSelectTimeZone);
                // The current selection is sent along so the picker can start from it; the answer
                // arrives in onActivityResult.
                startActivityForResult(intent, REQUEST_TIME_ZONE);
                break;
            case R.id.bt_confirm:
                getP().setTimeZone(mSelectTimeZone);
                break;
        }
    }

    private void jumpToMainPage() {
        // No intent flags are set; the finish() below ends only this activity.
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Goes to the main page first; super.onBackPressed then acts on an activity that
        // jumpToMainPage has already finished.
        jumpToMainPage();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the previous choice, e.g. leaving the picker
        // without a result keeps the default zone.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_TIME_ZONE:
                    // The returned "time_zone" extra replaces both the stored choice and the
                    // label.
                    mSelectTimeZone = data.getStringExtra("time_zone");
                    tvTimeZone.setText(mSelectTimeZone);
                    break;
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public DeviceAddConfigContract.Presenter createPresenter() {
        return new DeviceAddConfigPresenter(new DeviceAddConfigModel(), this);
    }

    @Override
    public void processLogic() {
        // Uses deviceAddInfo from initView; its uid is what the presenter receives for the lookup.
        getP().getDeviceInfoByUmid(deviceAddInfo.getUid());
    }


    @Override
    public void showConfigCompleted() {
        jumpToMainPage();
    }
}
