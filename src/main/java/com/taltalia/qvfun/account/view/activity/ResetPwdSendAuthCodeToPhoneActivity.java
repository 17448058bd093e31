/*
 * First step of a phone-based password reset. The user picks a country code on another screen,
 * enters a phone number, asks the presenter to send an SMS code and types that code in. Watchers
 * on the number and code fields enable the next button only when both look complete. The next
 * button then passes the full number and the code to ResetPwdByPhoneActivity. The getter methods
 * expose the inputs, and showAuthCodeBtn marks the send control as used.
 */
package com.taltalia.qvfun.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.ResetPwdSendAuthCodeToPhoneContract;
import com.taltalia.qvfun.account.presenter.ResetPwdSendAuthCodeToPhonePresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class ResetPwdSendAuthCodeToPhoneActivity extends TitlebarBaseActivity<ResetPwdSendAuthCodeToPhoneContract.Presenter>
        implements ResetPwdSendAuthCodeToPhoneContract.View {

    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.bt_next)
    Button btNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_by_phone_number;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_login_reset_password), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked. Any returned intent sets the country label
        // from its countryCode extra, and a null intent leaves the label unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String countryCode = data.getStringExtra("countryCode");
            tvCountry.setText(countryCode);
        }
    }

    @Override
    public void processLogic() {
        // The button starts disabled until the watchers below see valid input.
        btNext.setClickable(false);
        btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
    }

    @Override
    public void setListener() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables next only when the number has at least 10 characters and the code has
                // exactly 6. For example, "5551234567" with "123456" enables it, while a 9-digit
                // number or a 5-character code disables it again.
                if (etPhoneNumber.getText().toString().length() >= 10 && etAuthCode.getText().length() == 6) {
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.user_selector_confirm);
                } else {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
                }
            }
        });

        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so the check runs whichever field changed.
                if (etPhoneNumber.getText().toString().length() >= 10 && etAuthCode.getText().length() == 6) {
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.user_selector_confirm);
                } else {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
                }
            }
        });
    }

    @Override
    public ResetPwdSendAuthCodeToPhoneContract.Presenter createPresenter() {
        // The presenter is created as an anonymous subclass, with this activity as its view.
        return new ResetPwdSendAuthCodeToPhonePresenter(this) {};
    }

    @Override
    public String getCountryCode() {
        // Returns the label as currently shown, which is either the country code picked on the
        // select screen or the layout's initial text.
        return tvCountry.getText().toString();
    }

    @Override
    public String getPhoneNumberView() {
        return etPhoneNumber.getText().toString();
    }

    @Override
    public String getAuthCodeView() {
        return etAuthCode.getText().toString();
    }

    @Override
    public void showAuthCodeBtn() {
        tvSend.setText(getString(R.string.key_login_send_success));
        // After the success text appears, the send control stops taking taps, and nothing in this
        // class makes it clickable again.
        tvSend.setClickable(false);
    }

    @OnClick({R.id.tv_country, R.id.tv_send, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_country:
                Intent intent = new Intent(this, CountryCodeSelectActivity.class);
                // onActivityResult does not check request code 1 when the result comes back.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_send:
                getP().sendSMS();
                break;
            case R.id.bt_next:
                Intent intent1 = new Intent(this, ResetPwdByPhoneActivity.class);
                // The full number is the country label followed by the typed digits, so "+1" and
                // "5551234567" give "+15551234567". The next screen also uses this value as the
                // account.
                intent1.putExtra("phoneNumber", tvCountry.getText() + etPhoneNumber.getText().toString());
                intent1.putExtra("authCode", etAuthCode.getText().toString());
                startActivity(intent1);
                break;
        }
    }
}
