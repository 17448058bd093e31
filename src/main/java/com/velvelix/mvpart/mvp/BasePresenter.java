package com.velvelix.mvpart.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds a screen's model and view. The view counts as attached until onDestroy; subscriptions
 * added to mDisposable are disposed then.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    /**
     * The view's activity, taken when the presenter is built with a view.
     */
    protected Context mContext;
    protected CompositeDisposable mDisposable = new CompositeDisposable();
    private M mModel;
    private V mView;

    public BasePresenter() {
    }

    public BasePresenter(M model, V view) {
        mModel = model;
        mView = view;
        if (view != null) {
            mContext = view.getActivity();
        }
    }

    public M getM() {
        return mModel;
    }

    public V getV() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public CompositeDisposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onStart() {
        if (mModel != null) {
            mModel.onStart();
        }
    }

    @Override
    public void onDestroy() {
        mDisposable.dispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        mView = null;
    }
}
