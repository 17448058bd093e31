package com.taltalia.qvweb.Alarm;

import android.text.TextUtils;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;

import io.reactivex.annotations.NonNull;

/**
 * The channel alarms are pushed through (SDKVariates.PUSH_TOKEN_TYPE, e.g. 1 FCM): the alarm
 * server learns it at the alarm login.
 */
public class QvPushHelper {

    /**
     * Takes the new push mode; a logged-in account logs in to the alarm server again, so the server
     * pushes through it from now on.
     */
    public static void PushModeSwitch(int pushMode) {
        if (SDKVariates.PUSH_TOKEN_TYPE == pushMode) {
            return;
        }
        SDKVariates.PUSH_TOKEN_TYPE = pushMode;
        if (TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
            return;
        }
        QvAlarmCore.getInstance().loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
            @Override
            public void onNext(@NonNull Integer integer) {
                LogUtil.i("push mode " + pushMode + ", alarm login ret " + integer);
            }
        });
    }
}
