package com.taltalia.compat;

import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmLoginReqContent;

import io.reactivex.Observable;

/**
 * Hook for a compatibility layer that also logs the phone in to the Hs alarm service
 * (QvOpenSDK.setCompatManager). This base class is the SDK without one: nothing extra to start
 * or query, and the alarm login carries no Hs section.
 */
public class QvCompatManager {

    /**
     * The parts of the alarm login a compatibility layer adds: the alarm API to log in through and
     * the Hs section (null when there is none).
     */
    public static class PushClientInfo {
        private final AlarmApi alarmApi;
        private final AlarmLoginReqContent.Hs hs;

        public PushClientInfo(AlarmApi alarmApi, AlarmLoginReqContent.Hs hs) {
            this.alarmApi = alarmApi;
            this.hs = hs;
        }

        public AlarmApi getAlarmApi() {
            return alarmApi;
        }

        public AlarmLoginReqContent.Hs getHs() {
            return hs;
        }
    }

    public void initSDK() {
    }

    public void queryAddress() {
    }

    public Observable<PushClientInfo> getClientInfo(AlarmApi alarmApi, int pushTokenType, String accountId) {
        return Observable.just(new PushClientInfo(alarmApi, null));
    }

    /**
     * The Hs alarm service the alarm login answered with.
     */
    public void setAlarmInfo(String record, String serviceIp, String custom, int type, int servicePort) {
    }
}
