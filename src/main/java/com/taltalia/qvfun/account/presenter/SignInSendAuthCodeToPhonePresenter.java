/*
 * Sends an SMS auth code for phone sign-up, following the same sequence as the reset flow. It
 * checks the number with TextUtil.checkNumber, shows loading, and requests a code for the country
 * code joined to the number with the purpose "auth-mobile". On success it reports that the code
 * was sent and reveals the auth-code button. On error it hides loading and shows the message built
 * by BasePresenterUtil.
 */
package com.taltalia.qvfun.account.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.SignInSendAuthCodeToPhoneContract;
import com.taltalia.qvfun.account.model.SignInSendAuthCodeToPhoneModel;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.MyObserver;
import com.taltalia.qvfun.publico.util.TextUtil;

import io.reactivex.annotations.NonNull;

public class SignInSendAuthCodeToPhonePresenter extends BasePresenter<SignInSendAuthCodeToPhoneContract.Model, SignInSendAuthCodeToPhoneContract.View> implements SignInSendAuthCodeToPhoneContract.Presenter {

    public SignInSendAuthCodeToPhonePresenter(SignInSendAuthCodeToPhoneContract.View v) {
        // The model is always a new SignInSendAuthCodeToPhoneModel; only the view is supplied.
        super(new SignInSendAuthCodeToPhoneModel(), v);
    }

    @Override
    public void sendSMS() {
        String phoneNumber = getV().getPhoneNumberView();
        String countryCode = getV().getCountryCode();

        //是否是合法的手机号
        if (!TextUtil.checkNumber(phoneNumber)) {
            getV().showMessage(mContext.getString(R.string.key_sdk_invaild_phone));
            return;
        }

        getV().showLoading();
        // No scheduler is set here, so callbacks run on the thread the model's observable emits
        // on.
        getM().sendSMS(countryCode + phoneNumber, "auth-mobile")
                .subscribe(new MyObserver<Integer>(mContext) {
                    @Override
                    public void onError(EmitterUtils.ExtError ee) {
                        getV().hideLoading();
                        getV().showMessage(BasePresenterUtil.getShowMsg(mContext,ee));
                    }

                    @Override
                    public void onNext(@NonNull Integer i) {
                        getV().hideLoading();
                        getV().showMessage(mContext.getString(R.string.key_login_auth_code_send_success));
                        getV().showAuthCodeBtn();
                    }
                });
    }
}
