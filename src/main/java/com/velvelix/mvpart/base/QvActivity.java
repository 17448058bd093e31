package com.velvelix.mvpart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens. onCreate sets the layout, binds the class's ButterKnife views, colours
 * the status bar, creates and starts the presenter, registers on EventBus when asked, then calls
 * initView, processLogic and setListener in that order. onDestroy undoes it.
 */
public abstract class QvActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    protected Activity mContext;
    protected ProgressDialog mProgressDialog;
    private P mPresenter;
    private Unbinder mUnbinder;

    protected abstract P createPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void processLogic();

    protected abstract void setListener();

    /**
     * Screens with @Subscribe methods return true; EventBus refuses a subscriber without one.
     */
    public boolean useEventBus() {
        return false;
    }

    @ColorRes
    protected int getStatusBarColor() {
        return android.R.color.white;
    }

    protected boolean isDarkFont() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(isDarkFont(), 0.2f)
                .fitsSystemWindows(true)
                .init();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        processLogic();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mUnbinder.unbind();
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftInput() {
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the navigation bar of the given view, or of the window when it is null, until
     * showNavigationBar; a swipe from the edge shows it for a moment.
     */
    public void hideNavigationBar(View view) {
        View target = view != null ? view : getWindow().getDecorView();
        target.setSystemUiVisibility(target.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showNavigationBar(View view) {
        View target = view != null ? view : getWindow().getDecorView();
        target.setSystemUiVisibility(target.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    public Intent createIntent(Class<?> clazz) {
        return new Intent(this, clazz);
    }
}
