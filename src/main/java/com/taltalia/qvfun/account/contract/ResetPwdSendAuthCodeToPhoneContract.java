/*
 * Declares a contract for sending a reset SMS. The View supplies the phone number, auth code and
 * country code and can show the code button. The Model sends to an area code and number.
 */
package com.taltalia.qvfun.account.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import io.reactivex.Observable;

public interface ResetPwdSendAuthCodeToPhoneContract {
    interface View extends IView {
        String getPhoneNumberView();
        String getAuthCodeView();
        String getCountryCode();

        void showAuthCodeBtn();

    }

    interface Model extends IModel {
        Observable<Integer> sendSMS(String areaCode, String tel);
    }

    interface Presenter extends IPresenter {
        void sendSMS();
    }
}
