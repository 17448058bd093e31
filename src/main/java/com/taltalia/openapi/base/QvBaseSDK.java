package com.taltalia.openapi.base;

import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Checks the facades make before a call: that the current login mode allows it, that a user is
 * logged in when one is needed, and that the device exists. A failed check reports its code to
 * the listener and the call is not made.
 * <p>
 * loginModes lists the SDKConfig login modes the call is allowed in; an empty list allows all.
 */
public class QvBaseSDK {

    protected void checkUser(SimpleLoadListener listener, CheckUserCallBack callBack) {
        checkUser(listener, callBack, true, new int[0]);
    }

    protected <T> void checkUser(LoadListener<T> listener, CheckUserCallBack callBack) {
        checkUser(listener, callBack, true, new int[0]);
    }

    protected void checkUser(SimpleLoadListener listener, CheckUserCallBack callBack, int[] loginModes) {
        checkUser(listener, callBack, true, loginModes);
    }

    protected <T> void checkUser(LoadListener<T> listener, CheckUserCallBack callBack, int[] loginModes) {
        checkUser(listener, callBack, true, loginModes);
    }

    protected void checkUser(SimpleLoadListener listener, CheckUserCallBack callBack, boolean isNeedLogin, int[] loginModes) {
        int code = getCheckUserCode(isNeedLogin, loginModes);
        if (code != 0) {
            listener.onResult(code);
            return;
        }
        callBack.onCheck(QvVariates.getUser());
    }

    protected <T> void checkUser(LoadListener<T> listener, CheckUserCallBack callBack, boolean isNeedLogin, int[] loginModes) {
        int code = getCheckUserCode(isNeedLogin, loginModes);
        if (code != 0) {
            listener.onResult(new QvResult<>(code));
            return;
        }
        callBack.onCheck(QvVariates.getUser());
    }

    protected void checkUserAndDevice(String deviceId, SimpleLoadListener listener, CheckUserDeviceCallBack callBack) {
        checkUserAndDevice(deviceId, listener, callBack, new int[0]);
    }

    protected void checkUserAndDevice(String deviceId, SimpleLoadListener listener, CheckUserDeviceCallBack callBack, int[] loginModes) {
        checkUserAndDevice(deviceId, (LoadListener<Object>) result -> listener.onResult(result.getCode()), callBack, loginModes);
    }

    protected <T> void checkUserAndDevice(String deviceId, LoadListener<T> listener, CheckUserDeviceCallBack callBack, int[] loginModes) {
        checkUser(listener, user -> checkDevice(deviceId, result -> {
            if (result.retSuccess() && result.getResult() != null) {
                callBack.onCheck(result.getResult(), user);
            } else {
                listener.onResult(new QvResult<>(result.retSuccess() ? -10006 : result.getCode()));
            }
        }), loginModes);
    }

    /**
     * Looks the device up among the account's and the locally added devices, loading the list
     * first when it has not been loaded yet.
     */
    protected void checkDevice(String deviceId, LoadListener<QvDevice> listener) {
        QvVariates.getDevice(deviceId, listener);
    }

    protected <T> void dealWithCallback(LoadListener<T> listener, QvResult<T> result) {
        if (!result.retSuccess()) {
            QvOpenComHelper.showErrorCodeInfo(result.getCode());
        }
        listener.onResult(result);
    }

    /**
     * -10025 when the login mode does not allow the call, -10005 when it needs a user and none is
     * logged in, 0 otherwise.
     */
    private int getCheckUserCode(boolean isNeedLogin, int[] loginModes) {
        if (loginModes != null && loginModes.length > 0) {
            int mode = SDKConfig.getLoginMode();
            boolean allowed = false;
            for (int loginMode : loginModes) {
                if (loginMode == mode) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return -10025;
            }
        }
        if (isNeedLogin && QvVariates.getUser() == null) {
            return -10005;
        }
        return 0;
    }

    public interface CheckUserCallBack {
        void onCheck(QvUser user);
    }

    public interface CheckUserDeviceCallBack {
        void onCheck(QvDevice device, QvUser user);
    }
}
