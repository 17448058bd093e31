/*
 * Base for activities: each creation runs SdkManager.getInstance().init() after the framework's
 * onCreate, uses a primary-coloured status bar with dark font, and reports errors and results as
 * short toasts.
 */
package com.taltalia.qvfun.publico.base;

import android.os.Bundle;

import com.velvelix.mvpart.base.QvActivity;
import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.SdkManager;
import com.taltalia.qvlib.util.QvToastUtil;

public abstract class BaseActivity<P extends IPresenter> extends QvActivity<P> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.getInstance().init();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected boolean isDarkFont(){
        return true;
    }

    @Override
    public void showError(int errCode, String errorInfo) {
        // The toast puts the code before the message, so 404 and "Not found" give "404 Not found".
        QvToastUtil.showS(errCode + " " + errorInfo);
    }

    @Override
    public void showResult(int result) {
        QvToastUtil.showS(result);
    }

}
