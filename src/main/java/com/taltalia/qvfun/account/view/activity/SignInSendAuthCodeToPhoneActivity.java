/*
 * Phone sign-in screen: the user picks a country code in CountryCodeSelectActivity, types a
 * number, asks the presenter to send an SMS code and types that code back. Two text watchers
 * enable the next button only while the number has at least 10 characters and the code exactly 6.
 * The presenter is built with this activity as its view. It reads the inputs through the getter
 * methods and calls showAuthCodeBtn after sending. Next hands the country label joined to the
 * number, plus the code, to PasswordActivity.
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
import com.taltalia.qvfun.account.contract.SignInSendAuthCodeToPhoneContract;
import com.taltalia.qvfun.account.presenter.SignInSendAuthCodeToPhonePresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class SignInSendAuthCodeToPhoneActivity extends TitlebarBaseActivity<SignInSendAuthCodeToPhoneContract.Presenter>
        implements SignInSendAuthCodeToPhoneContract.View {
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

    /**
     * Passes this activity as the view, so the presenter can read the fields and report back
     * through showAuthCodeBtn.
     */
    @Override
    public SignInSendAuthCodeToPhoneContract.Presenter createPresenter(){
        return new SignInSendAuthCodeToPhonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_by_phone_number;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The back icon in the title bar just closes the screen.
        setTitlebar(getString(R.string.key_login_register), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked, so any result that carries an intent replaces
        // the country label; a picker closed without an intent leaves it unchanged.
        if (data != null) {
            String code = data.getStringExtra("countryCode");
            tvCountry.setText(code);
        }
    }

    @OnClick({R.id.tv_country, R.id.tv_send, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_country:
                // Request code 1; the chosen code comes back as the countryCode extra read in
                // onActivityResult.
                startActivityForResult(new Intent(SignInSendAuthCodeToPhoneActivity.this, CountryCodeSelectActivity.class), 1);
                break;
            case R.id.tv_send:
                getP().sendSMS();
                break;
                // Switch labels match by value, not position, so the bt_next case below is still
                // reached even though default is written before it.
                default:
                    break;
            case R.id.bt_next:
                Intent intent = new Intent(this, PasswordActivity.class);
                // Label and digits are joined with no separator, e.g. label +1 and 5551234567 give
                // +15551234567.
                intent.putExtra("phoneNumber", tvCountry.getText() + etPhoneNumber.getText().toString());
                intent.putExtra("authCode", etAuthCode.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void processLogic() {
        // Starts disabled; only the text watchers below can enable it.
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
                // Both watchers run the same test, so an edit to either field re-checks the pair;
                // e.g. a 10-character number with code 123456 enables next, and deleting one code
                // digit disables it again.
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
    public void showAuthCodeBtn() {
        // Called after a successful send; the label shows the success text and stops taking
        // clicks, and nothing here makes it clickable again.
        tvSend.setText(getString(R.string.key_login_send_success));
        tvSend.setClickable(false);
    }

    /**
     * These getters return the raw text, untrimmed, so spaces the user types reach the presenter.
     */
    @Override
    public String getAuthCodeView() {
        return etAuthCode.getText().toString();
    }

    @Override
    public String getPhoneNumberView() {
        return etPhoneNumber.getText().toString();
    }

    @Override
    public String getCountryCode() {
       return tvCountry.getText().toString();
    }
}
