/*
 * Empty Model, Presenter and View roles for the loading screen, each adding nothing to its MVP
 * base interface.
 */
package com.taltalia.qvfun.publico.widget;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface LoadingContract {
    interface Model extends IModel {

    }

    interface Presenter extends IPresenter {

    }

    interface View extends IView {

    }
}
