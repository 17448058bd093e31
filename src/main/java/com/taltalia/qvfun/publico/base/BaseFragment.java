/*
 * Fragment base that shows errors as a toast with the message first, as in "Not found 404", and
 * ignores showResult.
 */
package com.taltalia.qvfun.publico.base;

import com.velvelix.mvpart.base.QvFragment;
import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.qvlib.util.QvToastUtil;

public abstract class BaseFragment<P extends IPresenter> extends QvFragment<P> {
    @Override
    public void showError(int errCode, String errorInfo) {
        QvToastUtil.showS(errorInfo + " " + errCode);
    }

    @Override
    public void showResult(int result) {

    }
}
