package com.taltalia.qvnet.device;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

/**
 * Asks a device over its own protocol (a QvDeviceCtrlCore link on its stream port) what the SDK
 * needs to know before it can use the device's CGI. Each call logs in, asks and logs out on an io
 * thread; a failed login answers with its code.
 */
public class QvDeviceCtrlCoreHelper {

    private QvDeviceCtrlCoreHelper() {
    }

    private static class SingletonHolder {
        private static final QvDeviceCtrlCoreHelper instance = new QvDeviceCtrlCoreHelper();
    }

    public static QvDeviceCtrlCoreHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 1 when the device's CGI takes https, 0 when only http, otherwise the error code.
     */
    public Observable<Integer> queryHttpsEnable(QvDevice device) {
        return QvNetDeviceCoreHelper.onDeviceLink(device, QvDeviceCtrlCore::queryHttpsEnable, code -> code);
    }

    /**
     * The device's ability as QvDevice keeps it (transparentBasedata).
     */
    public Observable<QvResult<String>> queryTransparentAbility(QvDevice device) {
        return QvNetDeviceCoreHelper.onDeviceLink(device, QvDeviceCtrlCore::queryTransparentAbility,
                code -> new QvResult<>((int) code));
    }
}
