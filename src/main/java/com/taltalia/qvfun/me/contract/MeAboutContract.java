/*
 * Declares the roles for an about screen: the presenter queries a start time and the app version
 * for the view and builds an email intent for sending logs. The model declares no methods.
 */
package com.taltalia.qvfun.me.contract;

import android.content.Intent;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface MeAboutContract {
    interface View extends IView {
        void showSendLog();
        void showTime(String startTime);
        void showVersion(String appVersion);

        void sendLog(Intent emailIntent);
    }

    interface Presenter extends IPresenter {
        void queryInfo();
        void sendLog();
    }

    interface Model extends IModel {

    }
}
