/*
 * Listener for the stages of an RFID recording attempt, from waiting through success, duplicate,
 * failure or timeout.
 */
package com.taltalia.publico.common;

public interface QvRFIDRecordResultCallBack {
    void onWaitRecord();//开始录制后，等待录制结束

    void onSuccess();   //录制成功

    void onDuplicate();   //已经在录制中

    void onFail(int code);//录制失败

    void onTimeout();
}
