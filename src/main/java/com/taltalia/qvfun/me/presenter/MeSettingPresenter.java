/*
 * Feeds the settings screen with the signed-in user's details and runs logout. Logout clears the
 * saved password and signs out of the alarm server and then the user server. Whether the chain
 * succeeds or fails, it restarts at LoadingActivity and kills the current process.
 */
package com.taltalia.qvfun.me.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.me.contract.MeSettingContract;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.entity.User;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class MeSettingPresenter extends BasePresenter<MeSettingContract.Model, MeSettingContract.View> implements MeSettingContract.Presenter {
    public MeSettingPresenter(MeSettingContract.Model m, MeSettingContract.View v) {
        super(m, v);
    }

    @Override
    public void queryInfo(User user) {
        // A null user blanks all three fields, while a user with an empty email gets null rather
        // than the empty string.
        if (user == null) {
            getV().showEmail("");
            getV().showUsername("");
            getV().showMobile("");
        } else {
            getV().showMobile(user.getMobile());
            getV().showUsername(user.getName());
            if (TextUtils.isEmpty(user.getEmail())) {
                getV().showEmail(null);
            } else {
                getV().showEmail(user.getEmail());
            }
        }

    }

    @Override
    public void logout() {
        getV().showLoading();
        // The password is cleared before either network call, so it is gone even if both logouts
        // fail.
        SpUtil.getInstance().setPassword("");
        // The user server is left after the alarm server, whatever the alarm server answered.
        getM().alarmServerLogout()
              .onErrorReturnItem(-1)
              .flatMap(result -> getM().userServerLogout())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<Integer>() {
                  @Override
                  public void onSubscribe(@NonNull Disposable disposable) {
                  }

                  @Override
                  public void onNext(@NonNull Integer integer) {
                      // Success and failure end the same way: loading is hidden, LoadingActivity
                      // is started and the process is killed, so the app comes back up without the
                      // stored password.
                      LogUtil.i("logout success:" + integer);
                      getV().hideLoading();
                      mContext.startActivity(new Intent(mContext, LoadingActivity.class));
                      android.os.Process.killProcess(android.os.Process.myPid());
                  }

                  @Override
                  public void onError(@NonNull Throwable throwable) {
                      // Only a failure of the user server call can reach here, because an alarm
                      // server error was already turned into -1 upstream.
                      throwable.printStackTrace();
                      LogUtil.i("logout fail:" + throwable.getMessage());
                      getV().hideLoading();
                      mContext.startActivity(new Intent(mContext, LoadingActivity.class));
                      android.os.Process.killProcess(android.os.Process.myPid());
                  }

                  @Override
                  public void onComplete() {
                  }
              });
    }

}
