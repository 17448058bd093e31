/*
 * Loading-screen presenter that only passes its model and view to BasePresenter and adds no
 * behaviour of its own.
 */
package com.taltalia.qvfun.publico.widget;

import com.velvelix.mvpart.mvp.BasePresenter;

public class LoadingPresenter extends BasePresenter<LoadingContract.Model,LoadingContract.View> implements LoadingContract.Presenter{
    public LoadingPresenter(LoadingContract.Model model, LoadingContract.View view) {
        super(model, view);
    }
}
