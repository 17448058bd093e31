package com.taltalia.openapi.base;

/**
 * Retry hook for devices that are not retried: no retries remain, so every result goes straight
 * to the caller.
 */
public class CheckSimpleCallBack implements CheckCallBack.OnRetryCallBack {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onRetry(int error) {
    }
}
