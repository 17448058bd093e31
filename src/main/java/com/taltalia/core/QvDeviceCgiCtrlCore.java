package com.taltalia.core;

import com.google.gson.Gson;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Control of a device whose CGI the SDK uses, for one request: a QvDeviceCtrlCore link carried
 * over the device's CGI (createCgiCtrl), on which the orders below run off the main thread, their
 * result coming back on it. Record search and system info come from the CGI itself
 * (HttpDeviceManager). And the rules for reading the CGI's ability replies.
 */
public class QvDeviceCgiCtrlCore {
    private static final int FLAG_BYTES = 17;

    private final QvDevice device;
    private final int ccNumber;
    private final QvDeviceCtrlCore link;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * ccNumber is the channel the core works for, -1 for the device.
     */
    public QvDeviceCgiCtrlCore(QvDevice device, int ccNumber) {
        this.device = device;
        this.ccNumber = ccNumber;
        this.link = new QvDeviceCtrlCore(device, ccNumber);
    }

    /**
     * The SDK's code for an error the device's CGI answered with (QvNetDeviceCoreHelper).
     */
    public static int convertCgiError(int error) {
        return QvNetDeviceCoreHelper.convertCgiError(error);
    }

    /**
     * Whether the device refused the request's header security: a device without the digest
     * ("usernametoken") header answers an ability request that carries it as unauthorised.
     */
    public static boolean isNoSupportEncryptProtocol(SystemAbilityInfoResp resp) {
        return resp.getBody().getError() == SDKStatus.FAIL_DEVICE_AUTH_FAIL;
    }

    public static boolean isNoSupportNewEncryptProtocol(SystemNewAbilityInfoResp resp) {
        return resp.getBody().getError() == SDKStatus.FAIL_DEVICE_AUTH_FAIL;
    }

    /**
     * The ability of get.system.ability as QvDevice keeps it (transparentBasedata, read by
     * QvDeviceAbility): its first byte is the cgi type the reply came with; https counts as
     * possible when the device offers it or answered over it (cgiScheme 1).
     */
    public static String convertToTransparentAbility(SystemAbilityInfoResp.Ability ability, int cgiType, int cgiScheme) {
        QvDeviceAbilityInfo info = ability.toQvDeviceAbilityInfo();
        boolean talkIn = info.getTalkIn().getTalkIn() == 1;
        boolean talkOut = info.getTalkOut().getTalkOut() == 1;
        boolean cardRecord = info.getRecord().getSupportCardRecord() == 1;
        byte[] flags = new byte[FLAG_BYTES];
        setFlag(flags, QvDeviceAbility.TYPE_VIDEO_IN, true);
        setFlag(flags, QvDeviceAbility.TYPE_AUDIO_IN, talkIn);
        setFlag(flags, QvDeviceAbility.TYPE_AUDIO_OUT, talkOut);
        setFlag(flags, QvDeviceAbility.TYPE_TWO_WAY_TALK, talkIn && talkOut);
        setFlag(flags, QvDeviceAbility.TYPE_PTZ, info.getOptional().getPtz() == 1);
        setFlag(flags, QvDeviceAbility.TYPE_PRESET, info.getOptional().getPtzPreset() == 1);
        setFlag(flags, QvDeviceAbility.TYPE_CLOUD_STORGE, info.getOptional().getCloudStorage() == 1);
        setFlag(flags, QvDeviceAbility.TYPE_WIFI, info.getOptional().getWifi() == 1);
        setFlag(flags, QvDeviceAbility.TYPE_PICTURE, info.getOptional().getSnap() == 1);
        setFlag(flags, QvDeviceAbility.TYPE_TF_CARD, cardRecord);
        setFlag(flags, QvDeviceAbility.TYPE_RECORD, cardRecord);
        setFlag(flags, QvDeviceAbility.TYPE_MOTION, info.getAlarm().getMotionDetection() == 1);
        setFlag(flags, QvDeviceAbility.TYPE_ALARM_IN, info.getAlarm().getAlarmIn() == 1);
        setFlag(flags, QvDeviceAbility.TYPE_ALARM_OUT, info.getAlarm().getAlarmOut() == 1);
        // the flag is set when https can not be turned on (QvDeviceAbility.isOpenHttpsEnable)
        setFlag(flags, QvDeviceAbility.TYPE_HTTP_ENABLE, info.getOptional().getHttps() != 1 && cgiScheme != 1);
        return toBasedata(cgiType, flags);
    }

    /**
     * As convertToTransparentAbility, for the reply of the newer ability request.
     */
    public static String convertToTransparentNewAbility(SystemNewAbilityInfoResp.Ability ability, int cgiType, int cgiScheme) {
        byte[] flags = new byte[FLAG_BYTES];
        setFlag(flags, QvDeviceAbility.TYPE_VIDEO_IN, true);
        if (ability.getTalk() != null) {
            boolean talkIn = "1".equals(ability.getTalk().getTalkIn());
            boolean talkOut = "1".equals(ability.getTalk().getTalkOut());
            setFlag(flags, QvDeviceAbility.TYPE_AUDIO_IN, talkIn);
            setFlag(flags, QvDeviceAbility.TYPE_AUDIO_OUT, talkOut);
            setFlag(flags, QvDeviceAbility.TYPE_TWO_WAY_TALK, talkIn && talkOut);
        }
        if (ability.getRecord() != null) {
            boolean cardRecord = "1".equals(ability.getRecord().getSupportCardRecord());
            setFlag(flags, QvDeviceAbility.TYPE_TF_CARD, cardRecord);
            setFlag(flags, QvDeviceAbility.TYPE_RECORD, cardRecord);
        }
        if (ability.getAlarm() != null && ability.getAlarm().getAlarmAbility() != null) {
            SystemNewAbilityInfoResp.AlarmAbility alarm = ability.getAlarm().getAlarmAbility();
            setFlag(flags, QvDeviceAbility.TYPE_MOTION, "1".equals(alarm.getMotionDetection()));
            setFlag(flags, QvDeviceAbility.TYPE_ALARM_IN, "1".equals(alarm.getAlarmIn()));
            setFlag(flags, QvDeviceAbility.TYPE_ALARM_OUT, "1".equals(alarm.getAlmout()));
        }
        SystemNewAbilityInfoResp.Optional option = ability.getOptional();
        if (option != null && option.getMskai() != null) {
            setFlag(flags, QvDeviceAbility.TYPE_HUMAN_DETECTION, option.getMskai().getAbility_peds() == 1);
        }
        if (option != null && option.getMsk3() != null) {
            setFlag(flags, QvDeviceAbility.TYPE_ZERO_CHANNEL, "1".equals(option.getMsk3().getAbility_zerochannelpreview()));
            setFlag(flags, QvDeviceAbility.TYPE_PLAYBACKWARD, "1".equals(option.getMsk3().getAbility_backward()));
        }
        setFlag(flags, QvDeviceAbility.TYPE_HTTP_ENABLE, cgiScheme != 1);
        return toBasedata(cgiType, flags);
    }

    private static void setFlag(byte[] flags, int type, boolean isSet) {
        if (isSet) {
            flags[type / 8] |= (byte) (1 << (type % 8));
        }
    }

    private static String toBasedata(int cgiType, byte[] flags) {
        byte[] data = new byte[flags.length + 2];
        data[0] = (byte) cgiType;
        data[1] = (byte) flags.length;
        System.arraycopy(flags, 0, data, 2, flags.length);
        return Base64.encode(data);
    }

    /**
     * Makes the link over the device's CGI: 0, or the code for details it can not use.
     */
    public int createCgiCtrl() {
        return link.openDeviceCgi();
    }

    /**
     * Drops the requests still running (their listeners are not called) and the link.
     */
    public void deleteDeviceCtrlCore() {
        disposables.clear();
        link.closeDevice();
    }

    private <T> void run(Callable<QvResult<T>> order, LoadListener<T> listener) {
        deliver(Observable.fromCallable(order).subscribeOn(Schedulers.io()), listener);
    }

    private <T> void deliver(Observable<QvResult<T>> observable, LoadListener<T> listener) {
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> QvOpenComHelper.dealWithError(e, listener)));
    }

    private void runCode(Callable<Integer> order, SimpleLoadListener listener) {
        this.<Integer>run(() -> new QvResult<>((int) order.call()), result -> listener.onResult(result.getCode()));
    }

    public void addPreset(int channel, int presetId, SimpleLoadListener listener) {
        runCode(() -> link.addPreset(channel, presetId), listener);
    }

    public void deletePreset(int channel, int presetId, SimpleLoadListener listener) {
        runCode(() -> link.deletePreset(channel, presetId), listener);
    }

    public void deviceSetLedState(boolean isOpen, SimpleLoadListener listener) {
        runCode(() -> link.setLedState(isOpen), listener);
    }

    public void deviceReboot(SimpleLoadListener listener) {
        runCode(link::reboot, listener);
    }

    /**
     * The alarm events of type (the channel); with refresh false only those switched on.
     */
    public void getAlarmEventList(int type, boolean refresh, LoadListener<List<QvAlarmEvent>> listener) {
        run(() -> link.queryAlarmEventList(type, refresh), listener);
    }

    /**
     * The count of analog channels.
     */
    public void getChannelNum(LoadListener<Integer> listener) {
        run(link::queryChannelNum, listener);
    }

    public void getChannelType(int channel, LoadListener<Integer> listener) {
        run(() -> link.queryChannelType(channel), listener);
    }

    /**
     * Every channel, digital ones too, numbered from 1 and named "device name:number".
     */
    public void getAllChannelType(LoadListener<List<QvDevice.Channel>> listener) {
        run(() -> {
            QvResult<Integer> count = link.queryAllChannelNum();
            if (!count.retSuccess()) {
                return new QvResult<>(count.getCode());
            }
            List<QvDevice.Channel> channels = new ArrayList<>();
            for (int i = 1; i <= count.getResult(); i++) {
                channels.add(new QvDevice.Channel(i, device.getDevName() + ":" + i));
            }
            return new QvResult<>(SDKStatus.RET_SUCCESS, channels);
        }, listener);
    }

    /**
     * The alarm outputs of this core's channel.
     */
    public void getAlarmOutConfig(LoadListener<List<QvAlarmOut>> listener) {
        run(link::queryAlarmOutConfig, listener);
    }

    public void setAlarmOutConfig(QvAlarmOut alarmOut, SimpleLoadListener listener) {
        runCode(() -> link.setAlarmOutConfig(alarmOut), listener);
    }

    /**
     * One page of the recordings of this core's channel (channel 0 for -1) on the day of
     * startTime (ms): page pageIndex (from 0) of pageSize files, as a JSON array of QvMediaFile.
     * fileType is QvSearchParam's media type; isMainStreamOnly asks for the main stream's
     * recordings, as a device that records one stream has only those.
     */
    public void getRecordSearch(long startTime, int fileType, boolean isMainStreamOnly, int pageIndex, int pageSize,
                                LoadListener<String> listener) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(startTime);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        QvSearchParam param = new QvSearchParam(fileType, 0, Math.max(ccNumber, 0), new QvDateTime(dayStart),
                new QvDateTime(day.getTimeInMillis() - 1000));
        param.setStreamType(isMainStreamOnly ? 1 : -1);
        deliver(HttpDeviceManager.getInstance().getRecordMessage(device, param).subscribeOn(Schedulers.io()).map(media -> {
            List<QvMediaFile> files = media.getFileList();
            int from = Math.min(files.size(), pageIndex * pageSize);
            return new QvResult<>(SDKStatus.RET_SUCCESS,
                    new Gson().toJson(files.subList(from, Math.min(files.size(), from + pageSize))));
        }), listener);
    }

    /**
     * Model, version and release date from the device's product info; the device's uid as its
     * serial number.
     */
    public void getSystemInfo(LoadListener<QvSystemInfo> listener) {
        deliver(HttpDeviceManager.getInstance().getDeviceInfo(device).subscribeOn(Schedulers.io())
                .map(info -> new QvResult<>(SDKStatus.RET_SUCCESS,
                        new QvSystemInfo(info.getModel(), info.getVersion(), info.getReleaseDate(), device.getUmid()))),
                listener);
    }
}
