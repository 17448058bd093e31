package com.velvelix.mvpart.mvp;

import android.app.Activity;

import androidx.annotation.StringRes;

/**
 * What every screen shows for its presenter. Activities and fragments of the MVP base implement it.
 */
public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(@StringRes int resId);

    void showMessage(String message);

    void showError(int errCode, String errorInfo);

    void showResult(int result);

    /**
     * The screen's activity (a fragment's host activity), for presenters that need a context.
     */
    Activity getActivity();
}
