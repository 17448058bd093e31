package com.taltalia.publico.common;

/**
 * Progress of a long device task (upgrade, storage format): progress in percent, then success or
 * a fail code.
 */
public interface QvProgressCallBack {
    void onProgress(int progress);

    void onSuccess();

    void onFail(int code);
}
