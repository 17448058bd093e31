/*
 * Runs the voice-pairing wait screen: it takes the DeviceAddInfo passed in under "result", asks
 * the presenter to bind the device, and starts a countdown on the retry button. If the countdown
 * completes first, the bind is cancelled and the failure state lets the user retry, which restarts
 * both the countdown and the bind. The presenter reports back through showBindSuccess, which
 * forwards the same DeviceAddInfo to DeviceAddConfigActivity, or through showPwdErrorDialog, which
 * either drops the stored device or retries with a new auth code. countDownUtil is created in
 * setListener and used by showNormal, so setListener must run before the first showNormal.
 */
package com.taltalia.qvfun.device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddVoiceWaitContract;
import com.taltalia.qvfun.device.model.DeviceAddVoiceWaitModel;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.presenter.DeviceAddVoiceWaitPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.CountDownUtil;
import com.taltalia.qvfun.publico.util.DialogUtil;
import com.raizlabs.android.dbflow.structure.b_2;

public class DeviceAddVoiceWaitActivity extends TitlebarBaseActivity<DeviceAddVoiceWaitContract.Presenter> implements DeviceAddVoiceWaitContract.View {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.bt_retry)
    Button btRetry;

    /**
     * Filled from the launching intent in processLogic and reused unchanged for every retry and
     * for the hand-off on success.
     */
    private DeviceAddInfo deviceAddInfo;
    /**
     * Created in setListener; showNormal and onDestroy dereference it, so both need setListener to
     * have run first.
     */
    private CountDownUtil countDownUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add_voice_wait;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_voice));
    }

    @OnClick({
            R.id.bt_retry
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_retry:
                // Puts the screen back into the binding state and restarts the countdown before
                // the new bind request, so a retry gets a fresh timeout.
                showNormal();
                getP().deviceBind(deviceAddInfo);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's LAN search before the base teardown; the countdown is released
        // after it.
        getP().stopLanSearch();
        super.onDestroy();
        countDownUtil.relaese();
    }

    @Override
    public DeviceAddVoiceWaitContract.Presenter createPresenter() {
        return new DeviceAddVoiceWaitPresenter(new DeviceAddVoiceWaitModel(), this);
    }

    @Override
    public void processLogic() {
        showNormal();
        // The same "result" key is used when forwarding to the next screen, so the bean passes
        // through untouched.
        deviceAddInfo = getIntent().getParcelableExtra("result");
        getP().deviceBind(deviceAddInfo);
    }

    @Override
    public void setListener() {
        setRightBackBtn();
        countDownUtil = new CountDownUtil(btRetry);
        // On timeout, the pending bind is cancelled before the failure UI is shown, so a late
        // success does not race with the retry state.
        countDownUtil.setListener(new CountDownUtil.Listener() {
            @Override
            public void onComplete() {
                getP().deviceBindCancel();
                showBindFail();
            }
        });
        // Sets the countdown length that decides when onComplete fires.
        countDownUtil.setTimeOut(90);
    }

    @Override
    public void showBindFail() {
        tvHint.setText(getText(R.string.key_add_device_voice_bind_fail));
        btRetry.setText(getText(R.string.key_add_device_voice_bind_retry));
        // The retry button is only clickable in the failure state; showNormal turns it off again.
        btRetry.setClickable(true);
        ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.device_add_voice_bind_fail));
    }

    @Override
    public void showBindSuccess() {
        Intent intent = new Intent(this,DeviceAddConfigActivity.class);
        intent.putExtra("result",deviceAddInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void showNormal() {
        tvHint.setText(getText(R.string.key_add_device_voice_binding));
        ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.device_add_voice_binding));
        btRetry.setClickable(false);
        // Every entry into the binding state restarts the countdown, including the first call from
        // processLogic.
        countDownUtil.start();
    }

    @Override
    public void showPwdErrorDialog(final DeviceAddInfo deviceAddInfo) {
        DialogUtil.getInstance().showVerifiCodeModificationDialog(this, new DialogUtil.CallBack() {
            @Override
            public void onCancelListener() {
                // On cancel, the device with this uid is deleted from storage and removed from the
                // in-memory DeviceList.mList; if no device matches, nothing happens.
                b_2 device = DeviceList.getDevice(deviceAddInfo.getUid());
                if (device != null) {
                    device.delete();
                    DeviceList.mList.remove(device);
                }
            }

            @Override
            public void onClickOkListener(String psd) {
                // Stores the entered code on the bean and sends the same bean through deviceBind
                // again.
                deviceAddInfo.setAuthCode(psd);
                getP().deviceBind(deviceAddInfo);
            }
        });
    }
}
