/*
 * Keeps the login listeners and tells them about login and logout results, and switches the SDK's
 * authentication mode. setAuthMode writes SDKConfig.loginMode and restarts the down channel only
 * if it is already initialized. It then updates the no-login setting and, when a listener is
 * given, races a timeout against QvCore's init callback. Whichever side finishes first stops the
 * shared observable and reports 0, so the listener is called once per switch. setLoginRet sets the
 * region and account on the current user before notifying listeners.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class QvUserHelper {
    /**
     * Plain ArrayList with no synchronization. Duplicates are allowed, so a listener added twice
     * is notified twice, and each remove drops only one occurrence.
     */
    private final List<QvUserLoginListener> userLoginListenerList = new ArrayList<>(1);
    private QvObservable switchAuthModeObservable;

    public static QvUserHelper getInstance() {
        return QvUserHelper.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvUserHelper instance = new QvUserHelper();
    }

    private QvUserHelper() {
    }

    public void addUserLoginInterface(QvUserLoginListener listener) {
        userLoginListenerList.add(listener);
    }

    public void removeUserLoginInterface(QvUserLoginListener listener) {
        userLoginListenerList.remove(listener);
    }

    /**
     * 设置sdk验证模式
     *
     * @param mode 验证模式
     * @param l    设置完成，初始化后的回调
     */
    public void setAuthMode(int mode, @Nullable SimpleLoadListener l) {
        LogUtil.i("setAuthMode: " + mode);
        // Stopping the earlier wait makes an earlier call's init callback, which checks its
        // captured observable, return without reporting.
        if (switchAuthModeObservable != null) {
            switchAuthModeObservable.stop();
        }

        // Asking for the current mode reports 0 at once and changes nothing.
        if (SDKConfig.getLoginMode() == mode) {
            if (l != null) {
                l.onResult(0);
            }
            return;
        }
        SDKConfig.loginMode = mode;

        if (DownChannelManager.getInstance().isInit()) {
            // Alarm cookies are cleared before the restart, so the restarted channel does not
            // reuse cookies from the previous mode.
            CookieHelper.getInstance().clearAlarmCookie();
            DownChannelManager.getInstance().restart();
        }
        SDKVariates.getCompatManager2().noLoginEnable(SDKConfig.isNoLoginMode(), null);
        if (null != l) {
            // The init callback checks the local copy, while the timeout reads the field. A later
            // setAuthMode call that replaces the field therefore affects only this timeout.
            QvObservable observable = switchAuthModeObservable = RxJavaUtils.WaitEx(15, () -> {
                if (switchAuthModeObservable != null && !switchAuthModeObservable.isStop()) {
                    QvCore.getInstance().setInitListener(null);
                    switchAuthModeObservable.stop();
                    LogUtil.e("set auth mode time out");
                    l.onResult(0);
                }
            });
            // The callback clears itself so a later init does not call this listener again. It
            // then reports 0 through Wait(300L), so a timeout and a successful init both end in 0.
            QvCore.getInstance().setInitListener(() -> {
                if (observable.isStop()) {
                    return;
                }
                observable.stop();
                QvCore.getInstance().setInitListener(null);
                RxJavaUtils.Wait(300L, () -> l.onResult(0));
            });
        }
    }

    /**
     * 登录成功后，设置sdk变量
     *
     * @param account 登录的账户
     * @param result  登录的结果，具体请看QvResult
     */
    public void setLoginRet(String account, QvResult<QvUser> result) {
        // A null or failed result returns quietly, and no listener is told.
        if (null == result || !result.retSuccess()) {
            return;
        }
        QvUser user = QvVariates.getUser();
        if (user == null) {
            LogUtil.e("user is null!");
            return;
        }
        // These are set before the loop so every listener receives a user that already carries the
        // region and account.
        user.setIpRegionId(QvLocationManager.getInstance().getCurrentRegionId());
        user.setAccount(account);
        for (QvUserLoginListener listener : userLoginListenerList) {
            listener.onLogin(user);
        }
    }

    /**
     * Only notifies listeners; no user state is cleared here.
     */
    public void setLogoutRet() {
        for (QvUserLoginListener listener : userLoginListenerList) {
            listener.onLogout();
        }
    }

    public interface QvUserLoginListener {
        void onLogin(QvUser user);

        void onLogout();
    }
}
