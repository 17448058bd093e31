/*
 * Declares the Retrofit calls to the alarm service. Each method POSTs an XML Envelope as the
 * request body and returns an RxJava Observable that Retrofit fills with the parsed response type.
 * Every call except sendTestMessage goes to the same relative path, UserAlarm, with identical
 * headers, so the server can only tell the operations apart by what the Envelope carries. Callers
 * must therefore build the matching Envelope for each method. The reply is read solely according
 * to each method's declared return type.
 */
package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.request.Envelope;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListDelResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListReadedUpdateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmServerLogoutResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AlarmApi {
    /**
     * Each string is its own header, so charset is sent as a separate header rather than as a
     * parameter of Content-Type; the same pair is repeated on every call below.
     */
    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmLoginResp> loginAlarm(@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmServerLogoutResp> alarmServerLogout(@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmListQueryResp> queryAlarmList(@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmListDelResp> deleteAlarmList(@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmListReadedUpdateResp> updateReadedAlarmList(@Body Envelope body);

    /**
     * queryAlarmSettings and setAlarmPush share AlarmCommonHandleResp, so their replies are parsed
     * into the same shape.
     */
    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmCommonHandleResp> queryAlarmSettings(@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmCommonHandleResp> setAlarmPush(@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<DeviceAlarmQueryResp> alarmDeviceOpenState (@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmSimpleResp> setAlarmPushConfig (@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmSimpleResp> setAlarmPushResState (@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmPushResStateResp> getAlarmPushResState (@Body Envelope body);

    /**
     * Unlike the rest, this posts to DeviceAlarm, so it resolves to a different path under the
     * base URL.
     */
    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("DeviceAlarm")
    Observable<AlarmSimpleResp> sendTestMessage (@Body Envelope body);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmSimpleResp> setUpdateToken (@Body Envelope body);

    /**
     * Reuses the delete-list response type for the record-state reply.
     */
    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8",
    })
    @POST("UserAlarm")
    Observable<AlarmListDelResp> setRecordState (@Body Envelope body);
}
