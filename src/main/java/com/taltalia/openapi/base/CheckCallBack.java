package com.taltalia.openapi.base;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.publico.entity.QvDevice;

/**
 * Called once a device has been resolved and a way to reach it chosen: the api to use, the
 * device, and the retry hook that lets a failed call start the check over.
 */
public interface CheckCallBack {

    void onCheck(QvDeviceInterface api, QvDevice device, OnRetryCallBack onRetry);

    /**
     * getCount is how many retries remain; onRetry starts the next attempt with the error that
     * ended this one.
     */
    interface OnRetryCallBack {
        int getCount();

        void onRetry(int error);
    }
}
