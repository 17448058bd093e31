package com.taltalia.qvweb.device.api;

/**
 * The outcome of one pan/tilt command, called on the main thread. onFail gets the device's error
 * code, or -2 when the device did not answer in time.
 */
public interface OnPTZRunningListener {

    void onSuccess();

    void onFail(int code);
}
