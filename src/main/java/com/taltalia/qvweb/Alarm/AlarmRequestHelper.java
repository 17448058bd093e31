/*
 * Static factories for the alarm server's requests: each pairs a header made of VERSION and a
 * command string with that command's content bean, and the class holds no state. Some commands
 * serve several requests: setPushConfig, setPushResState and setPushTime all send
 * client-set-config, and both delete forms send client-delete-alarm, so only the content tells
 * them apart. The alarm list query drops empty filter values before sending, and setPushTime
 * converts local times to UTC.
 */
package com.taltalia.qvweb.Alarm;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.Alarm.bean.request.AlarmClientReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListHandleReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmLoginReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushResStateReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushTimeReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetUpdateToken;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSettingsReqContent;
import com.taltalia.qvweb.Alarm.bean.request.Envelope;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.DownChannelManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the XML envelopes posted to the alarm server (AlarmApi): the header names the command,
 * the content is the bean of that command.
 */
public class AlarmRequestHelper {
    /**
     * Sent in every header.
     */
    private static final String VERSION = "1.0";

    private static final String COMMAND_LOGIN = "client-login";
    private static final String COMMAND_LOGOUT = "client-logout";
    private static final String COMMAND_QUERY_ALARM = "client-query-alarm";
    private static final String COMMAND_DELETE_ALARM = "client-delete-alarm";
    private static final String COMMAND_UPDATE_READED = "client-update-readed";
    private static final String COMMAND_SET_RECORD_STATE = "client-set-record-state";
    private static final String COMMAND_QUERY_PUSH = "client-query-push";
    private static final String COMMAND_SET_PUSH = "client-set-push";
    private static final String COMMAND_SET_CONFIG = "client-set-config";
    private static final String COMMAND_QUERY_DEVICE_PUSH = "client-query-device-push";
    private static final String COMMAND_SET_DEVICE_PUSH = "client-set-device-push";
    private static final String COMMAND_UPDATE_TOKEN = "client-update-token";
    private static final String COMMAND_TEST_MESSAGE = "device-test-message";

    /**
     * The whole-day window, which setPushTime sends without converting.
     */
    private static final String PUSH_DAY_START = "00:00:00";
    private static final String PUSH_DAY_END = "23:59:59";

    /**
     * Generic so each factory keeps its content type; the public methods return the raw Envelope.
     */
    private static <T> Envelope<T> getEnvelope(String command, T content) {
        return new Envelope<>(new Envelope.Header(VERSION, command), content);
    }

    /**
     * A request with a header only and null content.
     */
    public static Envelope getSimpleReq(String command) {
        return getEnvelope(command, null);
    }

    /**
     * Logs this client in for the logged-in account (account id "0" with no user), checked by the
     * alarm server against the user server in use; the compat layers add their Hs and Lt sections.
     */
    public static Envelope getLoginReq(QvCompatManager.PushClientInfo clientInfo, QvCompatManager2.PushClientInfo info) {
        QvUser user = QvVariates.getUser();
        AlarmLoginReqContent.Client client = new AlarmLoginReqContent.Client(SDKVariates.ALARM_CLIENT_ID,
                SDKVariates.CID, SDKVariates.PUSH_TOKEN_TYPE, SDKVariates.CLIENT_TYPE, SDKVariates.OEM_ID,
                SDKVariates.APP_ID, SDKVariates.NOTIFY_LANGUAGE);
        AlarmLoginReqContent.Account account = new AlarmLoginReqContent.Account(user != null ? user.getId() : "0",
                DownChannelManager.getInstance().getRequestUrl());
        // A null compat info leaves its section null.
        return getEnvelope(COMMAND_LOGIN, new AlarmLoginReqContent(client, account,
                clientInfo != null ? clientInfo.getHs() : null, info != null ? info.getLt() : null));
    }

    public static Envelope alarmServerLogoutReq(String client, String account) {
        // AlarmClientReqContent takes the account before the client, as sendTestMessage also
        // shows, so the arguments swap here; id and message type stay null for logout.
        return getEnvelope(COMMAND_LOGOUT, new AlarmClientReqContent(account, client, null, null));
    }

    public static Envelope getQueryAlarmListReq(String startId, int maxRecord, int queryType, List<String> userNames,
                                                List<String> channelNumbers, String startTime, String endTime) {
        // Sends no alarm type and no device ids.
        return getQueryAlarmListReq(startId, maxRecord, queryType, userNames, channelNumbers, startTime, endTime, null, null);
    }

    /**
     * userNames are the devices, channelNumbers their channels; null or empty entries (and empty
     * times) do not narrow the list.
     */
    public static Envelope getQueryAlarmListReq(String startId, int maxRecord, int queryType, List<String> userNames,
                                                List<String> channelNumbers, String startTime, String endTime,
                                                Integer alarmType, List<String> deviceIds) {
        // Example: userNames ["", "A1"] becomes ["A1"], while [""] or null becomes null, and then
        // no Device filter is built.
        List<String> devices = nonNull(userNames);
        List<String> channels = nonNull(channelNumbers);
        // A Period is built when either time is given, and it carries both times as passed, so an
        // empty start with an end still sends the empty start; the fourth filter slot is null
        // here.
        AlarmListFilter filter = new AlarmListFilter(
                devices != null ? new AlarmListFilter.Device(devices) : null,
                alarmType != null ? new AlarmListFilter.Event(String.valueOf(alarmType)) : null,
                isEmpty(startTime) && isEmpty(endTime) ? null : new AlarmListFilter.Period(startTime, endTime),
                null,
                channels != null ? new AlarmListFilter.Chno(channels) : null);
        // deviceIds pass through the same filter, so a list of only empty ids is sent as null.
        return getEnvelope(COMMAND_QUERY_ALARM,
                new AlarmListQueryReqContent(startId, maxRecord, queryType, filter, nonNull(deviceIds)));
    }

    /**
     * Deletes by range; the next overload deletes listed ids, and both send client-delete-alarm.
     */
    public static Envelope getDelAlarmListReq(String endId, String startTimeBefore, String sendTimeBefore) {
        return getEnvelope(COMMAND_DELETE_ALARM, new AlarmListHandleReqContent(endId, startTimeBefore, sendTimeBefore));
    }

    public static Envelope getDelAlarmListReq(List<String> ids) {
        return getEnvelope(COMMAND_DELETE_ALARM, new AlarmListHandleReqContent(ids));
    }

    public static Envelope getUpdateAlarmListReadedReq(List<String> ids) {
        return getEnvelope(COMMAND_UPDATE_READED, new AlarmListHandleReqContent(ids));
    }

    public static Envelope setRecordState(int state, List<AlarmSetRecordStateReqContent.Record> records) {
        return getEnvelope(COMMAND_SET_RECORD_STATE, new AlarmSetRecordStateReqContent(state, records));
    }

    public static Envelope getAlarmSettingsQueryReq(String deviceId, int allSub, Integer channel, int version) {
        // The same query, with subDevId null.
        return getSubDeviceAlarmSettingsQueryReq(deviceId, allSub, channel, version, null);
    }

    public static Envelope getSubDeviceAlarmSettingsQueryReq(String deviceId, int allSub, Integer channel, int version,
                                                             String subDevId) {
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(deviceId, channel, subDevId);
        // setQuery marks this bean as a query; the setting requests below call setPush on the same
        // bean type and send client-set-push.
        content.setQuery(allSub, version);
        return getEnvelope(COMMAND_QUERY_PUSH, content);
    }

    /**
     * The Long and String detail overloads differ only in that type, so a call that passes a bare
     * null for the detail is ambiguous and does not compile without a cast.
     */
    public static Envelope getAlarmSettingsReq(String deviceId, Integer channel, int isAlarm, int isShare,
                                               Integer alarmType, Long detail) {
        return getSettingsReq(deviceId, channel, isAlarm, isShare, alarmType, detail, null, null);
    }

    public static Envelope getAlarmSettingsReq(String deviceId, Integer channel, int isAlarm, int isShare,
                                               Integer alarmType, String detailPlus) {
        return getSettingsReq(deviceId, channel, isAlarm, isShare, alarmType, null, detailPlus, null);
    }

    public static Envelope getSubDeviceAlarmSettingsReq(String deviceId, Integer channel, int isAlarm, int isShare,
                                                        Integer alarmType, Long detail, String subDevId) {
        return getSettingsReq(deviceId, channel, isAlarm, isShare, alarmType, detail, null, subDevId);
    }

    public static Envelope getSubDeviceAlarmSettingsReq(String deviceId, Integer channel, int isAlarm, int isShare,
                                                        Integer alarmType, String detailPlus, String subDevId) {
        return getSettingsReq(deviceId, channel, isAlarm, isShare, alarmType, null, detailPlus, subDevId);
    }

    /**
     * The public overloads fill either detail or detailPlus and pass null for the other.
     */
    private static Envelope getSettingsReq(String deviceId, Integer channel, int isAlarm, int isShare,
                                           Integer alarmType, Long detail, String detailPlus, String subDevId) {
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(deviceId, channel, subDevId);
        content.setPush(isAlarm, isShare, alarmType, detail, detailPlus);
        return getEnvelope(COMMAND_SET_PUSH, content);
    }

    public static Envelope setPushConfig(AlarmSetPushConfig config) {
        return getEnvelope(COMMAND_SET_CONFIG, config);
    }

    public static Envelope setPushResState(QvAlarmPushStateInfo info) {
        // A null status stays null; otherwise true sends 1 and false sends 0. Testing for null
        // first avoids unboxing a null Boolean.
        Integer status = info.getPushResStatus() == null ? null : (info.getPushResStatus() ? 1 : 0);
        return getEnvelope(COMMAND_SET_CONFIG, new AlarmSetPushResStateReqContent(status, info.getSound()));
    }

    /**
     * startTime and endTime are local HH:mm:ss; the server keeps them in UTC, and the whole day is
     * sent as it is (getAlarmPushTime reads them back the same way).
     */
    public static Envelope setPushTime(String startTime, String endTime) {
        // Only the exact whole day skips conversion; 00:00:00 with any other end converts both
        // times. At UTC+8, 06:00:00 to 09:00:00 becomes 22:00:00 to 01:00:00, so the end that is
        // sent can be earlier than the start.
        if (!PUSH_DAY_START.equals(startTime) || !PUSH_DAY_END.equals(endTime)) {
            startTime = toUtcTime(startTime);
            endTime = toUtcTime(endTime);
        }
        return getEnvelope(COMMAND_SET_CONFIG, new AlarmSetPushTimeReqContent(startTime, endTime));
    }

    public static Envelope setAlarmOpenStatus(AlarmQueryDeviceContent content) {
        // Setting and querying a device's push use the same content bean.
        return getEnvelope(COMMAND_SET_DEVICE_PUSH, content);
    }

    public static Envelope getQueryAlarmInfo(AlarmQueryDeviceContent content) {
        return getEnvelope(COMMAND_QUERY_DEVICE_PUSH, content);
    }

    /**
     * With push off the client's token is sent empty, so the server stops pushing to it.
     */
    public static Envelope setUpdateToken(boolean pushOn) {
        AlarmSetUpdateToken content = new AlarmSetUpdateToken();
        content.client = new AlarmSetUpdateToken.Client();
        content.client.id = SDKVariates.ALARM_CLIENT_ID;
        content.client.token = pushOn ? SDKVariates.CID : "";
        return getEnvelope(COMMAND_UPDATE_TOKEN, content);
    }

    public static Envelope sendTestMessage(String account, String client, int id, int msgType) {
        // id and msgType fill the two fields that logout leaves null.
        return getEnvelope(COMMAND_TEST_MESSAGE, new AlarmClientReqContent(account, client, id, msgType));
    }

    private static List<String> nonNull(List<String> list) {
        if (list == null) {
            return null;
        }
        // Builds a new list, so the caller's list is left unchanged; null entries are dropped like
        // empty ones.
        List<String> result = new ArrayList<>(list.size());
        for (String item : list) {
            // an empty id, as the app passes for all devices, narrows nothing either
            if (!isEmpty(item)) {
                result.add(item);
            }
        }
        // Returns null instead of an empty list, so callers build no filter from it.
        return result.isEmpty() ? null : result;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * local parses in the JVM's default time zone, and utc formats only the time of day, so a
     * shift across midnight loses the date. New formatters are made on each call because
     * SimpleDateFormat is not thread-safe. Input that does not parse, such as 08:00 without
     * seconds, comes back unconverted.
     */
    private static String toUtcTime(String localTime) {
        // On the same day getAlarmPushTime converts on, so both ways use one offset.
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat utc = new SimpleDateFormat("HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The date is prefixed only so the full pattern can parse; the result keeps just
            // HH:mm:ss.
            return utc.format(local.parse("2000-11-11 " + localTime));
        } catch (ParseException e) {
            return localTime;
        }
    }
}
