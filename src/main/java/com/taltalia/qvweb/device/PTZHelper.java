package com.taltalia.qvweb.device;

import android.os.Handler;
import android.os.Looper;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends pan/tilt commands (set.ptz.position) to one device at a time, in order, on its own
 * thread, and tells the listener how each ended.
 */
public class PTZHelper {
    // how long the camera turns for one tap before it is stopped
    private static final long STEP_MILLIS = 500;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private QvDevice device;
    private OnPTZRunningListener listener;

    private static class SingletonHolder {
        private static final PTZHelper instance = new PTZHelper();
    }

    public static PTZHelper getInstance() {
        return SingletonHolder.instance;
    }

    private PTZHelper() {
    }

    /**
     * The device and listener of the commands sent after this call.
     */
    public synchronized void setDevice(QvDevice device, OnPTZRunningListener listener) {
        this.device = device;
        this.listener = listener;
    }

    public synchronized void setPtz(Envelope command) {
        QvDevice qvDevice = device;
        OnPTZRunningListener l = listener;
        executor.execute(() -> {
            if (send(qvDevice, command, l)) {
                notifySuccess(l);
            }
        });
    }

    /**
     * One step: the move, then after STEP_MILLIS the stop. A failed move sends no stop.
     */
    public synchronized void movieOnce(Envelope move, Envelope stop) {
        QvDevice qvDevice = device;
        OnPTZRunningListener l = listener;
        executor.execute(() -> {
            if (!send(qvDevice, move, l)) return;
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (send(qvDevice, stop, l)) {
                notifySuccess(l);
            }
        });
    }

    /**
     * Blocks until the device answers; a failure is reported to the listener: the device's error
     * code, -2 on a timeout, -1 when no answer came.
     */
    private boolean send(QvDevice qvDevice, Envelope command, OnPTZRunningListener l) {
        int code;
        try {
            DeviceApi api = RetrofitUtil.getDirectDeviceApi(qvDevice);
            if (api == null) {
                code = -10000;
            } else {
                ComRes res = api.setPTZ(command).execute().body();
                code = res == null ? -1 : res.getBody().getError();
            }
        } catch (SocketTimeoutException e) {
            code = -2;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            code = -1;
        }
        if (code != 0) {
            int failCode = code;
            if (l != null) mainHandler.post(() -> l.onFail(failCode));
            return false;
        }
        return true;
    }

    private void notifySuccess(OnPTZRunningListener l) {
        if (l != null) mainHandler.post(l::onSuccess);
    }
}
