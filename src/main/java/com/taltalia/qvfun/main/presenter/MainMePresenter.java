/*
 * Fills the "me" view with a user's name and device count, falling back to an empty name and a
 * count of zero when no user is passed.
 */
package com.taltalia.qvfun.main.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.main.contract.MainMeContract;
import com.taltalia.qvfun.publico.entity.User;

public class MainMePresenter extends BasePresenter<MainMeContract.Model, MainMeContract.View>
        implements MainMeContract.Presenter{

    public MainMePresenter(MainMeContract.Model m, MainMeContract.View v) {
        super(m, v);

    }

    @Override
    public void queryMeInfo(User user) {
        if (user != null) {
            getV().showUsername(user.getName());
            getV().showDeviceCount(user.getDeviceCount());
        } else {
            getV().showUsername("");
            getV().showDeviceCount(0);
        }
    }
}
