/*
 * Runs caller blocks against the inherited model or view, skipping the model block when m is null
 * and the view block when no view is attached.
 */
package com.velvelix.mvpart.ktx

import com.velvelix.mvpart.mvp.BasePresenter
import com.velvelix.mvpart.mvp.IModel
import com.velvelix.mvpart.mvp.IView

abstract class QvkBasePresenter<M : IModel, V : IView>(iModel: M, iView: V) : BasePresenter<M, V>(iModel, iView) {
    fun getModel(block: (model: M) -> Unit) {
        m?.let(block)
    }

    fun getView(block: (view: V) -> Unit) {
        if (isViewAttached) {
            block(v)
        }
    }
}
