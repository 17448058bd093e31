/*
 * Declares the main tab's MVP contract, adding no methods to the base Model, Presenter and View
 * interfaces.
 */
package com.taltalia.qvfun.main.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface MainTabContract {

    interface Model extends IModel {
    }

    interface Presenter extends IPresenter {
    }

    interface View extends IView {
    }
}
