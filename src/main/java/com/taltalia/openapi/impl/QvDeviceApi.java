/*
 * Exposes device operations as a singleton that adapts several request layers to listener
 * callbacks. Most methods get an RxJava Observable from QvDeviceCore, HttpDeviceJsonManager or
 * HttpDeviceManager. They pass it, with the caller's listener, to the private doRxJavaFunction
 * wrappers, which forward to the helper inherited from QvBaseImpl. Some methods first wrap the
 * listener to convert entities or rewrite result codes. Calls built on QvDeviceCgiCtrlCore go
 * through doDeviceControl, which creates a control core for each call and deletes it before the
 * result is delivered. Password-bearing calls encode passwords with QvEncrypt only when the device
 * reports the SHA256 ability.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own, so the one instance carries no state between calls. Per-call
 * state lives in the Observables, the wrapping listeners and the QvDeviceCgiCtrlCore objects that
 * doDeviceControl creates and deletes.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * Private so that the nested holder is the only place an instance is created.
     */
    private QvDeviceApi() {
    }

    /**
     * The holder class is loaded, and the instance built, on the first call here. JVM class
     * initialisation makes that creation happen once even when several threads call at the same
     * time.
     */
    public static QvDeviceApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Initialization-on-demand holder: nothing is constructed until getInstance touches
     * SingletonHolder.instance.
     */
    private static class SingletonHolder {
        private static final QvDeviceApi instance = new QvDeviceApi();
    }

    @Override
    public void checkDeviceConnectable(String ip, int port, String nvrPwd, SimpleLoadListener simpleLoadListener) {
        // Builds a throwaway QvDevice from the raw ip, port and password, so this check needs no
        // existing device object and changes none.
        QvDevice device = new QvDevice();
        device.setIp(ip);
        // The probe always logs in with the fixed user name "adminapp2"; only the password comes
        // from the caller.
        device.setUsername("adminapp2");
        // The caller passes the plain password; it is encoded here with
        // QvEncrypt.EncodeDevicePassword before it goes on the device.
        device.setPassword(QvEncrypt.EncodeDevicePassword(nvrPwd));
        // The port is set as the CGI port, the port that getDeviceSecret is given through this
        // device.
        device.setCgiPort(port);

        // observeOn moves the callbacks to the Android main thread, so the listener runs there.
        // The Disposable handed to onSubscribe is not kept, so this request cannot be cancelled
        // from here.
        QvDeviceCore.getInstance().getDeviceSecret(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QvDevice qvDevice) {
                        // Any emitted device counts as reachable and is reported as 0; the device
                        // content returned by the core is dropped, unlike
                        // checkDeviceConnectableWithInfo, which passes it on.
                        simpleLoadListener.onResult(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compares the whole error message with the string "401". An exception
                        // with a null message fails this test and falls through to the -1 branch.
                        if ("401".equals(e.getMessage())) {
                            // 鉴权错误
                            LogUtil.i("auth code error");
                            // 401 is passed to the listener unchanged, so callers can tell a
                            // rejected password apart from other failures.
                            simpleLoadListener.onResult(401);
                        } else {
                            LogUtil.printStackTrace(e);
                            // Every other failure, such as a timeout or a parse error, collapses
                            // into -1 after its stack trace is logged.
                            simpleLoadListener.onResult(-1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener) {
        // QvDeviceCore produces an Integer result code, and the SimpleLoadListener receives it
        // through the wrapper.
        Observable<Integer> observable = QvDeviceCore.getInstance().checkUnlockPassword(device, password);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getNetworkConfig(QvDevice device, final LoadListener<QvNetworkConfigInfo> listener) {
        // The core returns a QvDevice carrying the network fields; below they are copied into a
        // QvNetworkConfigInfo for the caller.
        Observable<QvDevice> observable = QvDeviceCore.getInstance().getDeviceNetworkConfig(device);
        // Wraps the caller's listener so the conversion runs inside the result callback rather
        // than on the raw Observable.
        doRxJavaFunction(device, (LoadListener<QvDevice>) result -> {
            // On failure only the code is forwarded, in a QvResult with no payload, so the
            // listener never sees a half-filled config.
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            QvNetworkConfigInfo networkConfigInfo = new QvNetworkConfigInfo();
            QvDevice qvDevice = result.getResult();

            // DHCP and the address are stored twice, under two setter pairs. setNetworkConfig
            // reads isDHCPMode and getIp, and setNetworkConfigEx reads isDhcp and getIpaddress, so
            // an object read here works with either setter.
            networkConfigInfo.setDHCPMode(qvDevice.isDhcp());
            networkConfigInfo.setIp(qvDevice.getIp());
            networkConfigInfo.setGateway(qvDevice.getGateway());
            networkConfigInfo.setSubMask(qvDevice.getSubmask());

            // The second group also carries the name and MAC, which setNetworkConfiguration sends
            // back to the device.
            networkConfigInfo.setName(qvDevice.getName());
            networkConfigInfo.setDhcp(qvDevice.isDhcp());
            networkConfigInfo.setIpaddress(qvDevice.getIpAddress());
            networkConfigInfo.setMac(qvDevice.getMac());
            // Success builds the QvResult from the converted object alone; its code comes from the
            // QvResult constructor.
            listener.onResult(new QvResult<>(networkConfigInfo));
        }, observable);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice device, String channel, LoadListener<List<QvNetworkConfigInfo>> listener) {
        // Channel-scoped variant: the core returns one QvDevice per network entry for the given
        // channel string.
        Observable<List<QvDevice>> observable =
                QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(device, channel);
        doRxJavaFunction(device, (LoadListener<List<QvDevice>>) result -> {
            // A failed call forwards only the code; the list conversion below runs only on
            // success.
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<QvNetworkConfigInfo> configInfoList = new ArrayList<>();
            // An empty list from the core yields an empty but successful configInfoList, not an
            // error.
            List<QvDevice> resultList = result.getResult();
            // Each QvDevice becomes its own QvNetworkConfigInfo in the same order, with the same
            // double DHCP and address fields as getNetworkConfig.
            for (int i = 0; i < resultList.size(); i++) {
                QvNetworkConfigInfo networkConfigInfo = new QvNetworkConfigInfo();
                networkConfigInfo.setDHCPMode(resultList.get(i).isDhcp());
                networkConfigInfo.setIp(resultList.get(i).getIp());
                networkConfigInfo.setGateway(resultList.get(i).getGateway());
                networkConfigInfo.setSubMask(resultList.get(i).getSubmask());

                networkConfigInfo.setName(resultList.get(i).getName());
                networkConfigInfo.setDhcp(resultList.get(i).isDhcp());
                networkConfigInfo.setIpaddress(resultList.get(i).getIpAddress());
                networkConfigInfo.setMac(resultList.get(i).getMac());
                // The dual network card string is copied only when it is present, so a null from
                // the device leaves the target's own value in place.
                if(resultList.get(i).getDualNetworkCardStr() != null){
                    networkConfigInfo.setDualNetworkCardStr(resultList.get(i).getDualNetworkCardStr());
                }
                configInfoList.add(networkConfigInfo);
            }

            listener.onResult(new QvResult<>(configInfoList));
        }, observable);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice device, String channel, int ccNumber, LoadListener<List<QvNetworkConfigInfo>> listener) {
        // Same as the overload above, but the core request also carries ccNumber; the conversion
        // of each entry is identical.
        Observable<List<QvDevice>> observable =
                QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(device, channel, ccNumber);
        doRxJavaFunction(device, (LoadListener<List<QvDevice>>) result -> {
            // Failure short-circuits with the code only, as in the other overload.
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<QvNetworkConfigInfo> configInfoList = new ArrayList<>();
            List<QvDevice> resultList = result.getResult();
            for (int i = 0; i < resultList.size(); i++) {
                QvNetworkConfigInfo networkConfigInfo = new QvNetworkConfigInfo();
                networkConfigInfo.setDHCPMode(resultList.get(i).isDhcp());
                networkConfigInfo.setIp(resultList.get(i).getIp());
                networkConfigInfo.setGateway(resultList.get(i).getGateway());
                networkConfigInfo.setSubMask(resultList.get(i).getSubmask());

                networkConfigInfo.setName(resultList.get(i).getName());
                networkConfigInfo.setDhcp(resultList.get(i).isDhcp());
                networkConfigInfo.setIpaddress(resultList.get(i).getIpAddress());
                networkConfigInfo.setMac(resultList.get(i).getMac());
                // As in the other overload, a null dual network card string is not copied.
                if(resultList.get(i).getDualNetworkCardStr() != null){
                    networkConfigInfo.setDualNetworkCardStr(resultList.get(i).getDualNetworkCardStr());
                }
                configInfoList.add(networkConfigInfo);
            }

            listener.onResult(new QvResult<>(configInfoList));
        }, observable);
    }

    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // The changes are written to the object returned by device.getNewInstance(), and that
        // object, not the caller's device, is sent and handed to the wrapper.
        QvDevice qvNewDevice = device.getNewInstance();
        // Reads the isDHCPMode/getIp pair of QvNetworkConfigInfo; setNetworkConfigEx reads the
        // isDhcp/getIpaddress pair instead.
        qvNewDevice.setDhcp(networkConfigInfo.isDHCPMode());
        qvNewDevice.setIpAddress(networkConfigInfo.getIp());
        qvNewDevice.setGateway(networkConfigInfo.getGatWay());
        qvNewDevice.setSubmask(networkConfigInfo.getSubMask());
        // Only the DHCP flag, address, gateway and subnet mask are set on the request device here;
        // the name and MAC are sent only by setNetworkConfiguration.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfig(qvNewDevice);
        doRxJavaFunction(qvNewDevice, listener, observable);
    }

    @Override
    public void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // Same flow as setNetworkConfig, but the fields are taken from the dhcp and ipaddress
        // getters.
        QvDevice qvNewDevice = device.getNewInstance();
        qvNewDevice.setDhcp(networkConfigInfo.isDhcp());
        qvNewDevice.setIpAddress(networkConfigInfo.getIpaddress());
        qvNewDevice.setGateway(networkConfigInfo.getGateway());
        qvNewDevice.setSubmask(networkConfigInfo.getSubMask());
        // Uses the same core call as setNetworkConfig; the two methods differ only in which
        // QvNetworkConfigInfo getters feed the request.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfig(qvNewDevice);
        doRxJavaFunction(qvNewDevice, listener, observable);
    }

    @Override
    public void setNetworkConfiguration(QvDevice device, int channelIndex, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // A full network update for one channel, built on the object from getNewInstance so the
        // caller's device fields stay as they were.
        QvDevice qvNewDevice = device.getNewInstance();
        qvNewDevice.setName(networkConfigInfo.getName());
        qvNewDevice.setDhcp(networkConfigInfo.isDhcp());
        qvNewDevice.setIpAddress(networkConfigInfo.getIpaddress());
        qvNewDevice.setMac(networkConfigInfo.getMac());
        qvNewDevice.setSubmask(networkConfigInfo.getSubMask());
        qvNewDevice.setGateway(networkConfigInfo.getGateway());
        // The dual network card string is sent only when the config has one.
        if(networkConfigInfo.getDualNetworkCardStr() != null){
            qvNewDevice.setDualNetworkCardStr(networkConfigInfo.getDualNetworkCardStr());
        }
        // Carries the original device's CGI scheme onto the request device before it is sent.
        qvNewDevice.setCgiScheme(device.getCgiScheme());

        // channelIndex goes to the core together with the request device, which selects the
        // channel-specific configuration request.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfiguration(qvNewDevice, channelIndex);
        doRxJavaFunction(qvNewDevice, listener, observable);
    }

    @Override
    public void setNetworkConfiguration(QvDevice device, int linkCardMode, int channelIndex, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // Unlike the overload above, this one writes the new values straight into the caller's
        // device, so they stay on that object after the call, whether or not the request succeeds.
        device.setName(networkConfigInfo.getName());
        device.setDhcp(networkConfigInfo.isDhcp());
        device.setIpAddress(networkConfigInfo.getIpaddress());
        device.setMac(networkConfigInfo.getMac());
        device.setSubmask(networkConfigInfo.getSubMask());
        device.setGateway(networkConfigInfo.getGateway());
        if(networkConfigInfo.getDualNetworkCardStr() != null){
            device.setDualNetworkCardStr(networkConfigInfo.getDualNetworkCardStr());
        }
        device.setCgiScheme(device.getCgiScheme());

        // linkCardMode and channelIndex go to the core together with the caller's now-modified
        // device.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfiguration(device, linkCardMode, channelIndex);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setWifiInfo(QvDevice device, String name, String pwd, SimpleLoadListener listener) {
        // The SSID and password are Base64-encoded from String.getBytes(), which uses the platform
        // default charset. A null name or password throws a NullPointerException here, before any
        // request is made.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceWifiInfo(device,
                Base64.encode(name.getBytes()), Base64.encode(pwd.getBytes()));
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getWifiList(QvDevice device, final LoadListener<List<QvDeviceWifiInfo>> listener) {
        // Returns the core's Wi-Fi list through the generic wrapper without changes.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getWifiList(device));
    }

    /**
     * The LAN search runs on an io thread, and the list reaches the listener on the main thread
     * with code 0; a failed search gives an empty list with code -1. An empty list is a successful
     * result; configWifiByAp relies on that when choosing its fallback address.
     */
    @Override
    public void scanDevices(final LoadListener<List<QvDevice>> listener) {
        // Observable.create wraps the blocking LAN search so it can run on the io scheduler set
        // below.
        Observable.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> {
            // Any exception thrown by the search ends the stream through onError, which reports
            // code -1 with an empty list.
            List<QvDevice> devices = QvDeviceCore.getInstance().getLanSearchDevices();
            // Logs each device found, with the fields that configWifiByAp later uses to choose its
            // path: the IP, the port and the SHA256 flag.
            for (QvDevice device : devices) {
                LogUtil.i("device: type" + device.getDevName() + " oemId = " + device.getOemid() +
                        " port = " + device.getCgiPort() + " ip = " + device.getIp() + " passwordSHA256 = " +
                        device.getPasswordSHA256() + " uid = " + device.getUmid());
            }
            // The whole list is emitted once and the stream then completes, so the listener is
            // called once per scan.
            emitter.onNext(devices);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QvDevice> qvDevices) {
                        listener.onResult(new QvResult<>(0, qvDevices));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        listener.onResult(new QvResult<>(-1, new ArrayList<>()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkDeviceConnectableWithInfo(QvDevice device, final LoadListener<QvDevice> listener) {
        // Uses the caller's device as given, with its own credentials; unlike
        // checkDeviceConnectable, no temporary device is built.
        QvDeviceCore.getInstance().getDeviceSecret(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QvDevice qvDevice) {
                        // The device returned by the core is passed on to the caller inside a
                        // QvResult.
                        listener.onResult(new QvResult<>(qvDevice));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message is not equal to "401", so such errors take the -1 branch.
                        if ("401".equals(e.getMessage())) {
                            // 鉴权错误
                            LogUtil.i("auth code error");
                            // 401 and -1 are carried as QvResult codes with no payload.
                            listener.onResult(new QvResult<>(401));
                        } else {
                            LogUtil.printStackTrace(e);
                            listener.onResult(new QvResult<>(-1));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getVoiceInfo(QvDevice device, final LoadListener<QvDeviceVoiceInfo> listener) {
        // The voice configuration is read through the JSON HTTP layer.
        Observable<QvDeviceVoiceInfo> observable = HttpDeviceJsonManager.getInstance().getVoiceInfo(device);
        doRxJavaFunction(device, (LoadListener<QvDeviceVoiceInfo>) result -> {
            // Rewrites only code -15 to -10030, in place on the same QvResult; any other code and
            // any payload pass through as they are.
            if (result.getCode() == -15) {
                result.setCode(-10030);
            }
            listener.onResult(result);
        }, observable);
    }

    @Override
    public void setVoiceInfo(QvDevice device, int volume, int duration, SimpleLoadListener listener) {
        // Volume and duration go as two separate values; there is no range check here.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setVoiceInfo(device, volume, duration));
    }

    @Override
    public void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener) {
        // Reads the volume object through the JSON HTTP layer; setVolumeInfo sends the same type
        // back.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getVolumeInfo(device));
    }

    @Override
    public void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setVolumeInfo(device, volumeInfo));
    }

    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        // The URL is built by the JSON layer from the chosen QvDeviceVoiceInfo.File and returned
        // as a String.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getAudioFileUrl(device, file));
    }

    @Override
    public void uploadRingtoneFile(QvDevice device, Integer index, String size, String fileName, File file, LoadListener<String> listener) {
        // index and size are handed to the upload call as given, together with fileName and the
        // File.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().uploadRingtoneFile(device, index, size, fileName, file));
    }

    @Override
    public void modifyRingtoneInfo(QvDevice device, String ringtoneId, String fileName, SimpleLoadListener listener) {
        // Renames one uploaded ringtone, chosen by its id.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().modifyRingtoneInfo(device, ringtoneId, fileName));
    }

    @Override
    public void deleteRingtoneInfo(QvDevice device, List<String> ringtoneIds, SimpleLoadListener listener) {
        // Deletes several ringtones in one request.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteRingtoneInfo(device, ringtoneIds));
    }

    @Override
    public void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listener) {
        // Lists uploaded ringtones; the ids in it are the ones modifyRingtoneInfo and
        // deleteRingtoneInfo take.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getUploadRingtoneList(device));
    }

    @Override
    public void addVoiceFile(QvDevice device, String size, File file, SimpleLoadListener listener) {
        // Adds a voice file; only a result code comes back, no file id.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addVoiceFile(device, size, file));
    }

    @Override
    public void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> fileList, SimpleLoadListener listener) {
        // Renames voice files in a batch, using the names carried in each File entry.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().modifyVoiceInfoName(device, fileList));
    }

    @Override
    public void getRingtoneFileUrl(QvDevice device, String fileName, LoadListener<String> listener) {
        // Looks up a ringtone URL by file name, unlike getVoiceFileUrl, which takes a File object.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getRingtoneFileUrl(device, fileName));
    }

    @Override
    public void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> fileList, SimpleLoadListener listener) {
        // Deletes the voice files listed, in one request.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteVoiceInfo(device, fileList));
    }

    @Override
    public void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener) {
        // HDR settings are read through the JSON layer and returned as an HdrConfig.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getHdrConfig(device));
    }

    @Override
    public void setHdrConfig(QvDevice device, int ctrlHdrCapture, SimpleLoadListener listener) {
        // The capture setting is sent as one int, with no check against the values the device
        // supports.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setHdrConfig(device, ctrlHdrCapture));
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        // The hardware info arrives through the JSON HTTP layer.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getHardwareInfo(device));
    }

    @Override
    public void modifyUnlockPassword(QvDevice device, String oldPwd, String password, SimpleLoadListener listener) {
        // Defaults to plain text; only a device whose ability reports SHA256 gets encoded
        // passwords.
        boolean isSha256 = false;
        // A null ability, for a device whose abilities are not known to QvOpenSDK, keeps isSha256
        // false and sends both passwords unencoded.
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        if (deviceAbility != null) {
            isSha256 = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        // When SHA256 is supported, both the old and the new password are encoded the same way, so
        // the device compares like with like.
        Observable<Integer> observable = QvDeviceCore.getInstance().setUnlockPassword(
                device,
                isSha256 ? QvEncrypt.EncodeDevicePassword(oldPwd) : oldPwd,
                isSha256 ? QvEncrypt.EncodeDevicePassword(password) : password
        );
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice device, int channelNo, int alarmType, LoadListener<QvAlarmVideoLostInfo> listener) {
        // Video lost and video shelter share one request; alarmType chooses which configuration is
        // read for channelNo.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getVideoLostOrVideoShelterConfigInfo(device, channelNo, alarmType));
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int alarmType, QvAlarmVideoLostInfo alarmVideoLostInfo, SimpleLoadListener listener) {
        // Writes back the object read above; alarmType must match the type it was read with.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(device, alarmType, alarmVideoLostInfo));
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int ccNo, int alarmType, QvAlarmVideoLostInfo alarmVideoLostInfo, SimpleLoadListener listener) {
        // The ccNo overload passes one more routing index to the same HTTP manager call.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(device, ccNo, alarmType, alarmVideoLostInfo));
    }

    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channelNo, int alarmType, LoadListener<QvAlarmVideoLostInfo> listener) {
        // Fisheye devices use their own request for the same video lost or shelter configuration.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getFishEyeVideoLostOrVideoShelterInfo(device, channelNo, alarmType));
    }

    @Override
    public void getAlarmInputInfo(QvDevice device, int channelNo, LoadListener<List<QvAlarmInputInfo>> listener) {
        // Returns a list of alarm-input configurations for channelNo.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmInputConfigInfo(device, channelNo));
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo alarmVideoLostInfo, SimpleLoadListener listener) {
        // Sends a single QvAlarmInputInfo; the variable name is kept from the video lost method.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmInputConfigInfo(device, alarmVideoLostInfo));
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, int ccNo, QvAlarmInputInfo alarmVideoLostInfo, SimpleLoadListener listener) {
        // The ccNo variant of the alarm input setter.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmInputConfigInfo(device, ccNo, alarmVideoLostInfo));
    }

    @Override
    public void getShareNvrAlarmInputInfo(QvDevice device, int channelNo, int ccNo, boolean isShare, LoadListener<List<QvAlarmInputInfo>> listener) {
        // Takes channelNo, ccNo and the isShare flag together for the shared-recorder path.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getShareNvrAlarmInputInfo(device, channelNo, ccNo, isShare));
    }

    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice device, int channelNo, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        // The ability check for alarm voice, which callers can run before reading or writing the
        // alarm voice configuration.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getIsSupportAlarmVoiceInfo(device, channelNo));
    }

    @Override
    public void getAlarmVoiceConfig(QvDevice device, int channelNo, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        // Reads the alarm voice configuration for one channel.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmVoiceConfig(device, channelNo));
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        // Writes it back through HttpDeviceManager.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmVoiceConfig(device, alarmVoiceInfo));
    }

    @Override
    public void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        // Returns the alarm audio list selected by the given alarmVoiceInfo.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmVoiceFile(device, alarmVoiceInfo));
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, int ccNo, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        // The ccNo overload of setAlarmVoiceConfig.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmVoiceConfig(device, ccNo, alarmVoiceInfo));
    }

    @Override
    public void getAlarmVoiceFile(QvDevice device, int ccNo, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        // The ccNo overload of getAlarmVoiceFile.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmVoiceFile(device, ccNo, alarmVoiceInfo));
    }

    @Override
    public void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        // Returns the fisheye channel entry from the response tree, not the whole response.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceFisheyeState(device));
    }

    @Override
    public void setDeviceFisheyeState(QvDevice device, int channelNo, String devicemountmode, String mode, SimpleLoadListener listener) {
        // The mount mode and the display mode are sent as strings for one channel.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFisheyeState(device, channelNo, devicemountmode, mode));
    }

    @Override
    public void getIsSupportFillLightModeInfo(QvDevice device, int channelNo, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        // Support check before the fill light calls below.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getIsSupportFillLightModeInfo(device, channelNo));
    }

    @Override
    public void getDeviceFillLightModeState(QvDevice device, int channelNo, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        // Reads the fill light mode entry of one channel.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceFillLightModeState(device, channelNo));
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        // The request object is built by the caller and sent without changes.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFillLightModeState(device, request));
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, int ccNo, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        // The ccNo variant of the fill light setter.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFillLightModeState(device, ccNo, request));
    }

    @Override
    public void getAlarmProgram(QvDevice device, final LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        // The list form of the motion detection schedule comes from QvDeviceCore;
        // getAlarmProgramEx returns a single QvAlarmConfig from HttpDeviceManager.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmMotiondetectionSchedule(device));
    }

    @Override
    public void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener) {
        // The Ex form pairs with setAlarmProgramEx; the two forms should not be mixed on one
        // device.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmMotionDetectionScheduleEx(device));
    }

    @Override
    public void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> programInfoList, final SimpleLoadListener listener) {
        // Sends the list form of the schedule read by getAlarmProgram.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmProgram(device, programInfoList);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmProgramEx(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        // Sends the QvAlarmConfig form read by getAlarmProgramEx.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmProgramEx(device, alarmConfig));
    }

    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice device, int channelNo, int alarmType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // Fisheye counterpart of getVSUAlarmProgram, through a separate core request.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getFishEyeVSUAlarmProgram(device, channelNo, alarmType));
    }

    @Override
    public void getVSUAlarmProgram(QvDevice device, int channelNo, int alarmType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // The schedule of one channel and alarm type, as a list of program entries.
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().getVSUAlarmMotiondetectionSchedule(device, channelNo, alarmType));
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramList, int alarmType, final SimpleLoadListener listener) {
        // alarmType must match the one the list was read with, since the core gets both together.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setVSUAlarmProgram(device, vsuAlarmProgramList, alarmType);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, int ccNumber, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramList, int alarmType, final SimpleLoadListener listener) {
        // The ccNumber overload of the schedule setter.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setVSUAlarmProgram(device, ccNumber, vsuAlarmProgramList, alarmType);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setMoveDetectionInfo(QvDevice device, boolean enable, final SimpleLoadListener listener) {
        // Turns motion detection on or off as a plain boolean, with no schedule.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setMoveDetectionInfo(device, enable);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setMotionDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        // Only the sensitivity request is made here, though the whole QvAlarmConfig is passed.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setMotionDetectionSensitivity(device, alarmConfig));
    }

    @Override
    public void setCryingDetection(QvDevice device, boolean enable, int sensitivity, SimpleLoadListener listener) {
        // The same core call as setCryDetection below; the two methods differ only in the name of
        // their last parameter.
        Observable<Integer> observable = QvDeviceCore.getInstance().setCryingDetection(device, enable, sensitivity);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setHumanTrace(QvDevice device, boolean enable, final SimpleLoadListener listener) {
        // Turns human tracing on or off.
        Observable<Integer> observable = QvDeviceCore.getInstance().setHumanTraceInfo(device, enable);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setCryDetection(QvDevice device, boolean enable, int enableSensitivity, SimpleLoadListener listener) {
        // Identical request to setCryingDetection.
        Observable<Integer> observable = QvDeviceCore.getInstance().setCryingDetection(device, enable, enableSensitivity);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getBabysitterState(QvDevice device, final LoadListener<QvBabysitterState> listener) {
        // Babysitter state is read through the JSON layer.
        Observable<QvBabysitterState> observable =
                HttpDeviceJsonManager.getInstance().getBabysitterState(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState state, final SimpleLoadListener listener) {
        // Writes the state object read above.
        Observable<Integer> observable =
                HttpDeviceJsonManager.getInstance().setBabysitterState(device, state);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl, SimpleLoadListener listener) {
        // The control object is built by the caller and sent without changes.
        Observable<Integer> observable =
                HttpDeviceJsonManager.getInstance().smartSwitchControl(device, smartSwitchControl);
        doRxJavaFunction(device, (SimpleLoadListener) result -> {
            // Rewrites only code -104 to -10024; every other code, 0 included, passes through.
            if (result == -104) {
                listener.onResult(-10024);
            } else {
                listener.onResult(result);
            }
        }, observable);
    }

    @Override
    public void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> deviceModifyRoomNameList, SimpleLoadListener listener) {
        // Renames several rooms in one request.
        Observable<Integer> observable =
                HttpDeviceJsonManager.getInstance().modifyDeviceRoomName(device, deviceModifyRoomNameList);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> deviceModifyRoomLightNameList, SimpleLoadListener listener) {
        // Renames several room lights in one request.
        Observable<Integer> observable =
                HttpDeviceJsonManager.getInstance().modifyDeviceRoomLightName(device, deviceModifyRoomLightNameList);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName modifySmartSwitchName, SimpleLoadListener listener) {
        // Renames a smart switch.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().modifySmartSwitchName(device, modifySmartSwitchName);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setTimeZone(QvDevice device, String timeZone, SimpleLoadListener listener) {
        // Sends the time zone string as given; the overload near the end of the class takes an
        // instruction and a value instead.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setTimeZone(device, timeZone));
    }

    @Override
    public void setSummerTime(QvDevice device, boolean isStart, SimpleLoadListener listener) {
        // The boolean becomes 1 for true and 0 for false before it reaches the core.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setSummerTime(device, isStart ? 1 : 0));
    }

    @Override
    public void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener) {
        // The alarm disarm state comes from the JSON layer.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getAlarmDisarmInfo(device));
    }

    @Override
    public void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest request, SimpleLoadListener listener) {
        // The request object is built by the caller.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setAlarmDisarmInfo(device, request));
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener) {
        // Returns the channel form of the disarm information.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getAlarmDisarmChannel(device));
    }

    @Override
    public void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        // Lists the smart switches.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceSmartSwitchInfo(device));
    }

    @Override
    public void addSmartSwitch(QvDevice device, int index, SimpleLoadListener listener) {
        // Adds a smart switch at the given index.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addSmartSwitch(device, index));
    }

    @Override
    public void deleteSmartSwitch(QvDevice device, int index, int type, SimpleLoadListener listener) {
        // Deletes a smart switch chosen by index and type.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteSmartSwitch(device, index, type));
    }

    @Override
    public void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> listener) {
        // Returns the lock configuration list.
        Observable<List<QvDeviceLockInfo>> observable = HttpDeviceJsonManager.getInstance().getLockInfo(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> lockInfos, SimpleLoadListener listener) {
        // Writes the whole lock list in one request.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setLockInfo(device, lockInfos);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        // Human detection settings are taken from the QvAlarmConfig through HttpDeviceManager.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setHumanDetection(device, alarmConfig));
    }

    @Override
    public void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> listener) {
        // PIR settings are read through the JSON layer.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getPIRConfig(device));
    }

    @Override
    public void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo infoContent, SimpleLoadListener listener) {
        // Writes the PIR object read above.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setPIRConfig(device, infoContent));
    }

    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        // The smart light list comes from the JSON layer. The ccNumber overload further down uses
        // QvDeviceCore and returns a different type.
        Observable<List<QvSmartLightInfo>> observable = HttpDeviceJsonManager.getInstance().getSmartLightInfo(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> setSmartInfos, SimpleLoadListener listener) {
        // Writes the whole smart light list.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setSmartLightInfo(device, setSmartInfos);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener) {
        // Reads the light state as a QvDeviceLightInfo.
        Observable<QvDeviceLightInfo> observable = HttpDeviceJsonManager.getInstance().getDeviceLightInfo(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setInfraredLight(QvDevice device, int mode, SimpleLoadListener listener) {
        // Sends the infrared mode as an int, with no check.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setInfraredLight(device, mode);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setLightStatus(QvDevice device, int staus, SimpleLoadListener listener) {
        // Sends the light status int unchanged.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setLightStatus(device, staus);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener) {
        // Reads the enhanced PTZ range state.
        Observable<QvEnhancePtzRangeState> observable = HttpDeviceJsonManager.getInstance().getEnhancePtzRangeState(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState enhancePtzRangeState, SimpleLoadListener listener) {
        // Writes the state object read above.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setEnhancePtzRangeState(device, enhancePtzRangeState);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int channelNo, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // Sound and light alarm control for one channel.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSoundLightConfig(device, channelNo));
    }

    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo infoContent, SimpleLoadListener listener) {
        // Writes the sound and light settings.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setSoundLightConfig(device, infoContent));
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int channelNo, int ccNum, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // The ccNum overload of the getter.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSoundLightConfig(device, channelNo, ccNum));
    }

    @Override
    public void setSoundLightConfig(QvDevice device, int ccNum, QvDeviceSoundLightControlInfo infoContent, SimpleLoadListener listener) {
        // The ccNum overload of the setter.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setSoundLightConfig(device, ccNum, infoContent));
    }

    @Override
    public void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        // protocolType 0 uses getDeviceRecordAlarm; every other value uses getAlarmRecordEx. Both
        // take the same searchParam.
        if (device.getProtocolType() == 0) {
            doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceRecordAlarm(device, searchParam));
        } else {
            doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmRecordEx(device, searchParam));
        }
    }

    @Override
    public void addPreset(QvDevice device, int channelNo, int presetID, SimpleLoadListener listener) {
        // channelNo is used twice: as the ccNumber given to the control core and as the channel of
        // the addPreset call.
        doDeviceControl(device, channelNo, listener, (deviceCtrlCore, simpleLoadListener) ->
                deviceCtrlCore.addPreset(channelNo, presetID, simpleLoadListener));
    }

    @Override
    public void deletePreset(QvDevice device, int channelNo, int presetID, SimpleLoadListener listener) {
        // Same routing as addPreset: channelNo selects the control core and the channel.
        doDeviceControl(device, channelNo, listener, (deviceCtrlCore, simpleLoadListener) ->
                deviceCtrlCore.deletePreset(channelNo, presetID, simpleLoadListener));
    }

    @Override
    public void addPTZPreset(QvDevice device, String pointName, LoadListener<String> listener) {
        // The preset name is Base64-encoded from the default-charset bytes. The String result is
        // whatever setPTZPresetEx emits for the new preset.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setPTZPresetEx(device, Base64.encode(pointName.getBytes())));
    }

    @Override
    public void setPTZPreset(QvDevice device, String pointId, SimpleLoadListener listener) {
        // Moves the device to an existing preset, chosen by its point id.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setPTZPresetPosition(device, pointId));
    }

    @Override
    public void deletePTZPreset(QvDevice device, List<String> pointIdList, SimpleLoadListener listener) {
        // Deletes several presets by id in one request.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().deletePTZPreset(device, pointIdList));
    }

    @Override
    public void getPTZPreset(QvDevice device, final LoadListener<List<QvPTZPresetInfo>> listener) {
        // The core returns raw presets with Base64 names; they are decoded below into
        // QvPTZPresetInfo.
        Observable<List<GetPTZPresetResp.Preset>> observable = QvDeviceCore.getInstance().getPTZPreset(device);
        doRxJavaFunction(device, (LoadListener<List<GetPTZPresetResp.Preset>>) result -> {
            // Success is tested by code 0 directly; any non-zero code is forwarded with no
            // payload.
            if (result.getCode() != 0) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<QvPTZPresetInfo> qvptzPresetInfoList = new ArrayList<>();
            List<GetPTZPresetResp.Preset> presetList = result.getResult();
            // Each preset keeps its id; only the name is decoded, with String's default charset.
            for (GetPTZPresetResp.Preset preset : presetList) {
                QvPTZPresetInfo qvptzPresetInfo = new QvPTZPresetInfo();
                qvptzPresetInfo.setId(preset.getPresetId());
                try {
                    qvptzPresetInfo.setName(new String(Base64.decode(preset.getPresetName())));
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
                qvptzPresetInfoList.add(qvptzPresetInfo);
            }
            listener.onResult(new QvResult<>(qvptzPresetInfoList));
        }, observable);
    }

    @Override
    public void setPtzTourStart(QvDevice device, int channelNo, int tourId, SimpleLoadListener listener) {
        // Starts a PTZ tour by id on one channel.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setPtzTourStart(device, channelNo, tourId));
    }

    @Override
    public void setPtzTourStop(QvDevice device, int channelNo, int tourId, SimpleLoadListener listener) {
        // Stops a PTZ tour by id on one channel.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setPtzTourStop(device, channelNo, tourId));
    }

    @Override
    public void getTempPwdUnlockInfo(QvDevice device, Integer page, Integer pageSize, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        // Temporary passwords are read one page at a time, by page and pageSize.
        Observable<QvDeviceTempPwdUnlockInfo> observable = HttpDeviceJsonManager.getInstance().getTempPwdUnlockInfo(device, page, pageSize);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo tempPwdUnlockInfo, LoadListener<String> listener) {
        // Creates a temporary password; the String result is whatever the JSON layer emits for the
        // new entry.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().createTempPwdUnlockInfo(device, tempPwdUnlockInfo));
    }

    @Override
    public void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> infoList, SimpleLoadListener
            listener) {
        // Rewrites only code -9 to 100000003 and passes every other code through.
        doRxJavaFunction(device, (SimpleLoadListener) result -> {
            if (result == -9) {
                listener.onResult(100000003);
            } else {
                listener.onResult(result);
            }
        }, HttpDeviceJsonManager.getInstance().updateDeviceTempPwdUnlockInfo(device, infoList));
    }

    @Override
    public void deleteTempPwdUnlockInfo(QvDevice device, List<String> pwdSerialList, SimpleLoadListener listener) {
        // Deletes temporary passwords by serial.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteDeviceTempPwdUnlockInfo(device, pwdSerialList));
    }

    @Override
    public void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> listener) {
        // Reads the auto-reboot schedule.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAutoRebootConfig(device));
    }

    @Override
    public void setAutoRebootConfig(QvDevice device, int num, String time, SimpleLoadListener listener) {
        // Sends num and the time string without changes.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setAutoRebootConfig(device, num, time));
    }

    @Override
    public void getAudioCodecInfo(QvDevice device, int channelIndex, LoadListener<DeviceAudioCodecInfoResp> listener) {
        // Audio codec settings of one channel index.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAudioCodecInfo(device, channelIndex));
    }

    @Override
    public void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        // Writes the codec content.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAudioCodecInfo(device, content));
    }

    @Override
    public void setAudioCodecInfo(QvDevice device, int channelIndex, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        // Writes the codec content with an explicit channelIndex.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAudioCodecInfo(device, channelIndex, content));
    }

    @Override
    public void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener) {
        // The method reference uses QvDeviceCgiCtrlCore.getAllChannelType as the callback, and the
        // core is created with ccNumber -1 through the short doDeviceControl overload.
        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::getAllChannelType);
    }

    @Override
    public void getAlarmEventList(QvDevice device, int type, LoadListener<List<QvAlarmEvent>> listener) {
        // Convenience overload that always asks for a refreshed list.
        getAlarmEventList(device, type, true, listener);
    }

    @Override
    public void getAlarmEventList(QvDevice device, int type, boolean refresh, final LoadListener<List<QvAlarmEvent>> listener) {
        // type is used twice: as the ccNumber given to the control core and as the alarm type of
        // the list request; refresh goes to the core as given.
        doDeviceControl(device, type, listener, (deviceCtrlCore, qvDeviceAlarmEventLoadListener) -> deviceCtrlCore.getAlarmEventList(type, refresh, qvDeviceAlarmEventLoadListener));
    }

    @Override
    public void setAlarmEventList(QvDevice device, int type, List<QvAlarmEvent> alarmEventList, SimpleLoadListener listener) {
        // Writing goes through QvDeviceCore, not the control core used by the getter.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setQvAlarmEventList(device, type, alarmEventList));
    }

    @Override
    public void getChannelType(QvDevice device, int channelIndex, final LoadListener<Integer> listener) {
        // channelIndex is used both as the ccNumber of the control core and as the channel asked
        // about.
        doDeviceControl(device, channelIndex, listener, (deviceCtrlCore, qvDeviceIntLoadListener) -> deviceCtrlCore.getChannelType(channelIndex, qvDeviceIntLoadListener));
    }

    @Override
    public void getChannelNum(QvDevice device, final LoadListener<Integer> listener) {
        // The control core is deleted only when qvDeviceIntLoadListener is called. Here that
        // happens after the extra getDeviceAllInfo request has finished, so the core stays open
        // during that request.
        doDeviceControl(device, listener, (deviceCtrlCore, qvDeviceIntLoadListener) -> deviceCtrlCore.getChannelNum(new LoadListener<Integer>() {
            @Override
            public void onResult(QvResult<Integer> result) {
                // A failed channel count is passed on unchanged and no second request is made.
                if (result.retSuccess()) {
                    // isHsDevice devices return the count at once; all others first refresh their
                    // ability string.
                    if (device.isHsDevice()) {
                        qvDeviceIntLoadListener.onResult(result);
                    } else {
                        // The nested getDeviceAllInfo call runs on the same singleton with the
                        // caller's device.
                        getDeviceAllInfo(device, result1 -> {
                            // The ability string is stored only when the request succeeds and the
                            // string is non-empty; the caller's device is changed in place through
                            // setTransparentBasedata.
                            if (result1.retSuccess() && !TextUtils.isEmpty(result1.getResult().getDevAbility())) {
                                LogUtil.i("set qv protocol ability");
                                device.setTransparentBasedata(result1.getResult().getDevAbility());
                            }
                            // The original channel count is always reported, whether or not
                            // getDeviceAllInfo succeeded.
                            qvDeviceIntLoadListener.onResult(result);
                        });
                    }

                } else {
                    qvDeviceIntLoadListener.onResult(result);
                }
            }
        }));
    }

    @Override
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        // Another path: a plain QvDeviceCore call, with no control core and no ability refresh.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getChannelNumNew(device));
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, final LoadListener<List<QvAlarmEvent>> listener) {
        // Alarm event list from QvDeviceCore for the whole device.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAlarmEventList(device));
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, int ccNumber, final LoadListener<List<QvAlarmEvent>> listener) {
        // The ccNumber overload of the same list.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAlarmEventList(device, ccNumber));
    }

    @Override
    public void getAlarmConfig(QvDevice device, int alarmType, final LoadListener<QvAlarmConfig> listener) {
        // Reads one alarm type's configuration through the JSON layer.
        Observable<QvAlarmConfig> observable = HttpDeviceJsonManager.getInstance().getAlarmConfig(device, alarmType);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmConfig(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        // Writes a QvAlarmConfig back through the JSON layer.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setAlarmConfig(device, alarmConfig));
    }

    @Override
    public void setCardFormat(final QvDevice device, String diskName, final SimpleLoadListener listener) {
        // Formats the disk named diskName.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setCardFormat(device, diskName);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void formatDeviceStorage(QvDevice device, int storageType, SimpleLoadListener listener) {
        // Formats the storage chosen by storageType; progress can be polled with
        // getStorageFormatProcess.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceTfCardFormat(device, storageType));
    }

    @Override
    public void setScreenFlipState(QvDevice device, int screenFlipState, SimpleLoadListener listener) {
        // Sends the flip state for the device.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setScreenFlipState(device, screenFlipState);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int channelIndex, int screenFlipState, SimpleLoadListener listener) {
        // Sends the flip state for one channel.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setScreenFlipState(device, channelIndex, screenFlipState);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceAutoUnlockInfo(QvDevice device, Integer pageSize, Integer pageNum, LoadListener<QvDeviceAutoUnlockInfo> listener) {
        // Note the order of the arguments: pageSize comes before pageNum.
        Observable<QvDeviceAutoUnlockInfo> observable = HttpDeviceJsonManager.getInstance().getDeviceAutoUnlockInfo(device, pageSize, pageNum);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo settingInfo, SimpleLoadListener listener) {
        // Writes the auto-unlock settings.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setDeviceAutoUnlockInfo(device, settingInfo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setPrivatePassword(QvDevice device, String oldPrivateNumberPwd, String newPrivateNumberPwd, SimpleLoadListener listener) {
        // Both private passwords are sent as given, with no SHA256 encoding, unlike the unlock
        // password methods.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setPrivatePassword(device, oldPrivateNumberPwd, newPrivateNumberPwd));
    }

    @Override
    public void getPrivatePassword(QvDevice device, String pwd, String devTypeVersion, LoadListener<QvPrivatePasswordInfo> listener) {
        // The password and the type version go to the JSON layer as given.
        Observable<QvPrivatePasswordInfo> observable = HttpDeviceJsonManager.getInstance().getPrivatePassword(device, pwd, devTypeVersion);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void addOrDeleteRoom(QvDevice device, boolean isAdd, String roomId, int type, SimpleLoadListener listener) {
        // isAdd chooses between adding and deleting the room given by roomId.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().addOrDeleteRoom(device, isAdd, roomId, type);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setF1State(QvDevice device, String password, SimpleLoadListener listener) {
        // Same SHA256 choice as modifyUnlockPassword: a null ability means plain text.
        boolean isSha256 = false;
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        if (deviceAbility != null) {
            isSha256 = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        Observable<Integer> observable = QvDeviceCore.getInstance().setF1State(device,
                isSha256 ? QvEncrypt.EncodeDevicePassword(password) : password);
        // The caller's listener is wrapped by QvOpenComHelper.dealWithUnlockResult, so the code it
        // receives is whatever that wrapper makes of the device's result.
        doRxJavaFunction(device, QvOpenComHelper.dealWithUnlockResult(listener), observable);
    }

    @Override
    public void deviceUnlock(QvDevice device, int index, int type, String password, SimpleLoadListener listener) {
        // Same SHA256 choice as setF1State.
        boolean isSha256 = false;
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        if (deviceAbility != null) {
            isSha256 = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        // index and type select what to unlock; only the password is encoded.
        Observable<Integer> observable = QvDeviceCore.getInstance().deviceUnlock(device, index, type, isSha256 ? QvEncrypt.EncodeDevicePassword(password) : password);
        // Uses the same unlock result wrapper as setF1State.
        doRxJavaFunction(device, QvOpenComHelper.dealWithUnlockResult(listener), observable);
    }

    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        // Reboot runs through a control core opened with ccNumber -1.
        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::deviceReboot);
    }

    @Override
    public void deviceSetLedState(QvDevice device, boolean isOpen, SimpleLoadListener listener) {
        // The LED state goes through the control core as a boolean.
        doDeviceControl(device, listener, (deviceCtrlCore, simpleLoadListener) ->
                deviceCtrlCore.deviceSetLedState(isOpen, simpleLoadListener));
    }

    @Override
    public void modifyAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, SimpleLoadListener
            listener) {
        // Same SHA256 choice as the other password methods.
        boolean isSha256 = false;
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        if (deviceAbility != null) {
            isSha256 = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        // The old and new codes are encoded when SHA256 is set, while the raw newAuthCode and the
        // isSha256 flag are sent as well. The core therefore receives both the encoded and the
        // plain form of the new code.
        Observable<Integer> observable = QvDeviceCore.getInstance().modifyDevOuterAuthCode(
                device,
                sourceAuthCode,
                isSha256 ? QvEncrypt.EncodeDevicePassword(oldAuthCode) : oldAuthCode,
                isSha256 ? QvEncrypt.EncodeDevicePassword(newAuthCode) : newAuthCode,
                isSha256,
                newAuthCode
        ).map(result -> 0);
        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Same as the overload above, with relayChannelNo passed to the core as the last argument.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, int relayChannelNo, SimpleLoadListener
            listener) {
        // Same SHA256 choice as the overload above.
        boolean isSha256 = false;
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        if (deviceAbility != null) {
            isSha256 = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        Observable<Integer> observable = QvDeviceCore.getInstance().modifyDevOuterAuthCode(
                device,
                sourceAuthCode,
                isSha256 ? QvEncrypt.EncodeDevicePassword(oldAuthCode) : oldAuthCode,
                isSha256 ? QvEncrypt.EncodeDevicePassword(newAuthCode) : newAuthCode,
                isSha256,
                newAuthCode,
                relayChannelNo
        ).map(result -> 0);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeName, SimpleLoadListener  listener) {
        // Renames an unlock QR code.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().modifyUnlockQrCodeName(device, modifyUnlockQrCodeName));
    }

    @Override
    public void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener listener) {
        // Updates a face unlock entry.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().modifyFaceUnlockInfo(device, facepics));
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> qrCodeIds, SimpleLoadListener listener) {
        // Deletes QR codes by id.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteUnlockQrCodes(device, qrCodeIds));
    }

    @Override
    public void deleteFaceUnlockInfo(QvDevice device, List<String> deleteIds, SimpleLoadListener listener) {
        // Deletes face entries by id.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteFaceUnlockInfo(device, deleteIds));
    }

    @Override
    public void deleteSIPParamInfo(QvDevice device, List<String> sipParamIdList, SimpleLoadListener listener) {
        // Deletes SIP parameter sets by id.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteSIPParamInfo(device, sipParamIdList));
    }

    @Override
    public void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo createSIPParamInfo, SimpleLoadListener listener) {
        // Updates a SIP parameter set; unlike create, no code is rewritten.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().modifySIPParamInfo(device, createSIPParamInfo));
    }

    @Override
    public void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo createSIPParamInfo, SimpleLoadListener listener) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> {
            // Rewrites only code -2 to -10047; setSIPParamEnable and createRFID use the same
            // mapping.
            if (result == -2) {
                listener.onResult(-10047);
            } else {
                listener.onResult(result);
            }
        }, HttpDeviceJsonManager.getInstance().createSIPParamInfo(device, createSIPParamInfo));
    }

    @Override
    public void setSIPParamEnable(QvDevice device, String id, boolean enable, SimpleLoadListener listener) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> {
            // Same -2 to -10047 mapping as createSIPParamInfo.
            if (result == -2) {
                listener.onResult(-10047);
            } else {
                listener.onResult(result);
            }
        }, HttpDeviceJsonManager.getInstance().setSIPParamEnable(device, id, enable));
    }

    @Override
    public void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener) {
        // Reads the SIP parameter list.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getSIPParamList(device));
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String id, String longLat, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        // id and longLat go to the JSON layer with the request.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getUnlockQrCodeInfo(device, id, longLat));
    }

    @Override
    public void getFaceUnlockInfo(QvDevice device, String id, String longLat, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
        // Same id and longLat pair as the QR code lookup.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFaceUnlockInfo(device, id, longLat));
    }

    @Override
    public void createUnlockQrCodeInfo(QvDevice device, String id, String longLat, QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        // Returns the create response object, not just a code.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().createUnlockQrCodeInfo(device, id, longLat, createUnlockQrCodeInfo));
    }

    @Override
    public void uploadFaceUnlockFile(QvDevice device, String id, String longLat, QvDeviceCreateUnlockFaceInfo createFaceUnlockInfo, String filename, File file, LoadListener<String> listener) {
        // Uploads a face image together with its metadata; the String result is whatever the
        // upload call emits.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().uploadFaceUnlockFile(device, id, longLat, createFaceUnlockInfo, filename, file));
    }

    @Override
    public void getFaceFileUrl(QvDevice device, String id, LoadListener<String> listener) {
        // Builds a face image URL from an id.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFaceFileUrl(device, id));
    }

    @Override
    public void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, LoadListener<String> listener) {
        doRxJavaFunction(device, (LoadListener<String>) result -> {
            // Changes the code in place on the same QvResult and forwards it; every other code
            // keeps its payload untouched.
            if (result.getCode() == -2) {
                result.setCode(-10047);
            }
            listener.onResult(result);
        }, HttpDeviceJsonManager.getInstance().createRFID(device, rfid));
    }

    @Override
    public void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener listener) {
        // Updates one RFID card.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().modifyRFIDInfo(device, rfid));
    }

    @Override
    public void deleteRFIDsInfo(QvDevice device, List<String> rfidIdList, SimpleLoadListener listener) {
        // Deletes RFID cards by id.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteRFIDsInfo(device, rfidIdList));
    }

    @Override
    public void getRFIDList(QvDevice device, Integer userId, LoadListener<QvDeviceRFIDListInfo> listener) {
        // Lists the RFID cards of one user.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getRFIDList(device, userId));
    }

    @Override
    public void getCreateRFIDResult(QvDevice device, String id, LoadListener<Integer> listener) {
        // The asynchronous form uses getCreateRFIDResult1; the blocking overload below uses
        // getCreateRFIDResult.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getCreateRFIDResult1(device, id));
    }

    @Override
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String id) throws IOException {
        // Runs on the caller's thread with no RxJava wrapping, and an IOException reaches the
        // caller directly.
        return HttpDeviceJsonManager.getInstance().getCreateRFIDResult(device, id);
    }

    @Override
    public void getOnvifPwd(QvDevice device, LoadListener<String> listener) {
        // Reads the ONVIF password through the JSON layer.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getOnvifPwd(device));
    }

    @Override
    public void setOnvifPwd(QvDevice device, String pwd, SimpleLoadListener listener) {
        // Sends the ONVIF password as given, with no encoding.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setOnvifPwd(device, pwd));
    }

    @Override
    public void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        // Reads the third-party push settings.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getThirdPushConfigInfo(device));
    }

    @Override
    public void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo pushInfo, SimpleLoadListener listener) {
        // Writes the push settings object read above.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setThirdPushConfigInfo(device, pushInfo));
    }

    @Override
    public void getFpsRangeInfo(QvDevice device, String diff, String inter, LoadListener<FpsRangeInfo> listener) {
        // diff and inter go to HttpDeviceManager as strings.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getFpsRangeInfo(device, diff, inter));
    }

    @Override
    public void getFpsEx(QvDevice device, final LoadListener<Integer> listener) {
        // Returns the frame rate as an Integer.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFpsEx(device));
    }

    @Override
    public void setFpsEx(QvDevice device, int fps, SimpleLoadListener listener) {
        // Sends the frame rate int to the JSON layer.
        Observable<Integer> observable =
                HttpDeviceJsonManager.getInstance().setFpsEx(device, fps);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setFps(QvDevice device, QvDeviceFpsInfo fpsInfo, int fps, SimpleLoadListener listener) {
        // Takes the current fps info together with the new fps value for the core request.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setFps(device, fpsInfo, fps));
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        // Frame rate ranges for the channel given by content.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getVideoConfigFpsInfo(device, content));
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, int ccNumber, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        // The ccNumber overload of the fps info request.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getVideoConfigFpsInfo(device, ccNumber, content));
    }

    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean isMainStream, String channelNo, LoadListener<QvVideoConfigInfo> listener) {
        // isMainStream chooses main or sub stream for channelNo.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getVideoConfigInfo(device, isMainStream, channelNo));
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        // Writes one channel's video settings.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoConfigInfo(device, channel));
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, int ccNumber, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        // The ccNumber overload of the video setter.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoConfigInfo(device, ccNumber, channel));
    }

    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice device, String inputAlarmName, SimpleLoadListener listener) {
        // Clears the triggered alarm of the named input.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().closeDefenseZoneAlarmTriggered(device, inputAlarmName));
    }

    @Override
    public int getStorageFormatProcess(QvDevice device, int storageType) throws IOException {
        // Blocking poll on the calling thread; pair it with formatDeviceStorage and the same
        // storageType.
        return QvDeviceCore.getInstance().getTfCardFormatProcess(device, storageType);
    }

    @Override
    public void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener) {
        // Storage information of the whole device.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getStorageInfo(device));
    }

    @Override
    public void getStorageInfo(QvDevice device, int ccNumber, LoadListener<QvDeviceStorageInfo> listener) {
        // The ccNumber overload of the storage query.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getStorageInfo(device, ccNumber));
    }

    @Override
    public void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener) {
        // The result type is DeviceSystemAudioResp, despite the general name.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceAbility(device));
    }

    @Override
    public void getDeviceAbility(QvDevice device, int ccNumber, LoadListener<DeviceSystemAudioResp> listener) {
        // The ccNumber overload of the ability query.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceAbility(device, ccNumber));
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener) {
        // Returns the audio ability as an Integer.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSystemAudioAbility(device));
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, int ccNumber, LoadListener<Integer> listener) {
        // The ccNumber overload.
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSystemAudioAbility(device, ccNumber));
    }

    @Override
    public void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener) {
        // Ability info comes from QvDeviceCore, not from the cached QvOpenSDK ability that the
        // password methods read.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAbilityInfo(device));

    }

    @Override
    public void getChannelManagement(QvDevice device, int channel, final LoadListener<GetChannelManagementResp> listener) {
        // Reads the management state of one channel.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getChannelManagement(device, channel));
    }

    @Override
    public void setChannelManagement(QvDevice device, int channel, int enable, final SimpleLoadListener listener) {
        // enable is sent as an int.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setChannelManagement(device, channel, enable));
    }

    @Override
    public void callElevator(QvDevice device, int resident, SimpleLoadListener listener) {
        // Sends the resident value as given.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().callElevator(device, resident));
    }

    @Override
    public void bindChannelDevice(QvDevice device, String bindCID, String token, SimpleLoadListener listener) {
        // Binds a channel device with the CID and the token.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().bindChannelDevice(device, bindCID, token));
    }

    @Override
    public void getIsSupportSmartLight(QvDevice device, int ccNumber, LoadListener<GetIsSupportSmartLightResp> listener) {
        // Support check for the ccNumber smart light calls below.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getIsSupportSmartLight(device, ccNumber));
    }

    @Override
    public void getSmartLightInfo(QvDevice device, int ccNumber, LoadListener<QvDeviceSmartLightInfo> listener) {
        // This overload returns QvDeviceSmartLightInfo from QvDeviceCore; the list overload above
        // uses the JSON layer.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getSmartLightInfo(device, ccNumber));
    }

    @Override
    public void setSmartLightInfo(QvDevice device, String videoindex, int modeindex, int AliveSeconds, long time, SimpleLoadListener listener) {
        // All values are passed to the core as given; time is a long.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setSmartLightInfo(device, videoindex, modeindex, AliveSeconds, time));
    }

    @Override
    public void setSmartLightMode(QvDevice device, int status, int brightness, int ccNumber, SimpleLoadListener listener) {
        // Status and brightness for one ccNumber.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setSmartLightMode(device, status, brightness, ccNumber));
    }

    @Override
    public void getAlarmChannel(QvDevice device, int channelNo, LoadListener<QvAlarmChannelInfo> listener) {
        // Alarm channel info for channelNo; the overload further down takes no channel.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmChannel(device, channelNo));
    }

    @Override
    public void getDeviceAllInfo(QvDevice device, final LoadListener<QvDeviceAllInfo> listener) {
        // getChannelNum also uses this to refresh the ability string of devices that are not HS
        // devices.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAllInfo(device));
    }

    @Override
    public void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener) {
        // The IoT variant returns the raw response type.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAllInfoIot(device));
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        // General settings of the whole device.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceGeneralSettingInfo(device));
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, int ccNumber, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        // The ccNumber overload.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceGeneralSettingInfo(device, ccNumber));
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo settingInfo, SimpleLoadListener listener) {
        // Writes the settings object.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(device, settingInfo));
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, int ccNumber, QvDeviceGeneralSettingInfo settingInfo, SimpleLoadListener listener) {
        // The ccNumber overload of the setter.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(device, ccNumber, settingInfo));
    }

    @Override
    public void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener) {
        // Reads the reset code through the JSON layer.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getResetCode(device));
    }

    @Override
    public void configWifiByAp(String deviceName, String degianPwd, String wifiName, String wifiPwd, LoadListener<QvSetWifiRetInfo> listener) {
        // The LAN scan runs first; its result decides the address and credentials used for the
        // Wi-Fi request.
        scanDevices(new LoadListener<List<QvDevice>>() {
            @Override
            public void onResult(QvResult<List<QvDevice>> result) {
                // Only the size is checked, and a failed scan delivers an empty list with code -1,
                // so a scan error also lands in this fixed-address branch.
                if (result.getResult().size() == 0) {
                    // First try: the fixed access-point address on port 443, with user "adminapp2"
                    // and the encoded device password.
                    configWifiByAp("192.168.111.1", 443, wifiName, wifiPwd, "adminapp2",
                            QvEncrypt.EncodeDevicePassword(degianPwd),
                            wifiResult -> {
                                // Success of the first try is final; any failure leads to one more
                                // try with admin/admin, and that try's result, good or bad, goes
                                // to the caller.
                                if (wifiResult.retSuccess()) {
                                    listener.onResult(wifiResult);
                                } else {
                                    configWifiByAp("192.168.111.1", 443, wifiName, wifiPwd, "admin", "admin", listener);
                                }
                            });
                } else {
                    // Only the first device found is used; any others in the list are ignored.
                    QvDevice device = result.getResult().get(0);
                    // A SHA256 flag of 1 chooses the "adminapp2" login with the encoded password;
                    // any other value uses admin/admin. Neither path has a fallback attempt.
                    if (device.getPasswordSHA256() == 1) {
                        configWifiByAp(device.getIp(), device.getPort(), wifiName,
                                wifiPwd, "adminapp2",
                                QvEncrypt.EncodeDevicePassword(degianPwd), listener);
                        // These writes change only the scanned device object; the request was
                        // already built on a separate device inside the private overload.
                        device.setUsername("adminapp2");
                        device.setPassword(QvEncrypt.EncodeDevicePassword(degianPwd));
                    } else {
                        // The scanned device's own IP and port are used; a port of 0 becomes 443
                        // in the private overload.
                        configWifiByAp(device.getIp(), device.getPort(), wifiName, wifiPwd, "admin", "admin", listener);
                    }
                }
            }
        });
    }

    private void configWifiByAp(String hostName, int port, String wifiName, String wifiPwd, String userName, String pwd,
                                LoadListener<QvSetWifiRetInfo> listener) {
        // A new QvDevice is built for each attempt, so a retry never sees fields left by the
        // previous one.
        QvDevice device = new QvDevice();
        device.setIp(hostName);
        // A port of 0 becomes 443, for example when the scanned device reports no port; any other
        // port, such as 8080, is kept.
        device.setPort(port == 0 ? 443 : port);
        device.setUsername(userName);
        device.setPassword(pwd);
        // Marks the password as already encoded or fixed, so the HTTP layer is told how to treat
        // the password given.
        device.setTypeOfPwdEncrypted(1);
        // Both the SSID and the password are Base64-encoded from default-charset bytes, as in
        // setWifiInfo.
        Observable<QvSetWifiRetInfo> observable = HttpDeviceManager.getInstance()
                .setWifiInfoEx(device, Base64.encode(wifiName.getBytes()), Base64.encode(wifiPwd.getBytes()));
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // Reads the upgrade state.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeStatus(device));
    }

    @Override
    public void getUpgradeStatus(QvDevice device, int error, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // The error overload passes an int to the core together with the device.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeStatus(device, error));
    }

    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        // Starts the upgrade; progress is polled through getUpgradeProcess.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceUpgrade(device));
    }

    @Override
    public int getUpgradeProcess(QvDevice device) throws IOException {
        // Blocking form on the caller's thread; IOException reaches the caller.
        return QvDeviceCore.getInstance().getDeviceUpgradeDirectProcess(device);
    }

    @Override
    public void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener) {
        // Asynchronous progress poll.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeProcess(device));
    }

    @Override
    public void getUpgradeProcess(QvDevice device, int error, LoadListener<Integer> listener) {
        // The error overload of the progress poll.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeProcess(device, error));
    }

    @Override
    public void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener) {
        // Latest version available for the device.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceLatestVersion(device));
    }

    @Override
    public void getUpgradeVersion(QvDevice device, int error, LoadListener<QvDeviceLatestVersionInfo> listener) {
        // The error overload.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceLatestVersion(device, error));
    }

    @Override
    public void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> listener) {
        // Reads the IP device header.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getIpDeviceHeader(device));
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        // Reads the attachment info.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAttachmentInfo(device));
    }

    @Override
    public void getNewAlarmOutConfig(QvDevice device, int outCount, LoadListener<NewAlarmOutInfo> listener) {
        // outCount sizes the alarm output request.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getNewAlarmOutConfig(device, outCount));
    }

    @Override
    public void setNewAlarmOutConfig(QvDevice device, int outCount, int port, int status, String name, SimpleLoadListener listener) {
        // Port, status and name select and configure one output.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setNewAlarmOutConfig(device, outCount, port, status, name));
    }

    @Override
    @Deprecated
    public void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener) {
        // Deprecated form; routes with ccNumber -1, the same value the short doDeviceControl
        // overloads use.
        getAlarmOutConfig(device, -1, listener);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, int ccNumber, LoadListener<List<QvAlarmOut>> listener) {
        // The method reference QvDeviceCgiCtrlCore::getAlarmOutConfig works as the callback, run
        // on a core opened with ccNumber.
        doDeviceControl(device, ccNumber, listener, QvDeviceCgiCtrlCore::getAlarmOutConfig);
    }

    @Override
    @Deprecated
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        // Deprecated form; routes with ccNumber -1.
        setAlarmOutConfig(device, -1, alarmOut, listener);
    }

    @Override
    public void setAlarmOutConfig(QvDevice device, int ccNumber, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        // The output to change is carried in alarmOut; ccNumber only chooses the control core.
        doDeviceControl(device, ccNumber, listener, (deviceCtrlCore, simpleLoadListener) ->
                deviceCtrlCore.setAlarmOutConfig(alarmOut, simpleLoadListener));
    }

    @Override
    public void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener) {
        // Returns a String from the core.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetWorkCloud(device));
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener) {
        // QR code form of the cloud network value.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetWorkCloudqrcode(device));
    }

    @Override
    public void getIpcNewAlarmOutConfig(QvDevice device, int outCount, LoadListener<NewAlarmOutInfo> listener) {
        // IPC form of getNewAlarmOutConfig.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getIpcNewAlarmOutConfig(device, outCount));
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device,int channelNo,LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        // Motion detection settings of one channel in the V format.
        Observable<QvAlarmMotionDetectionVInfo> observable =
                QvDeviceCore.getInstance().getAlarmMotionDetectionV(device,channelNo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, SimpleLoadListener listener) {
        // Writes them back without a channel.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmMotionDetectionV(device, alarmMotionDetectionVInfo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, int channelNo,QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo,SimpleLoadListener listener) {
        // Writes them back for an explicit channelNo.
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmMotionDetectionV(device,channelNo,alarmMotionDetectionVInfo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice device,int channelNo,LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        // Fisheye form of the V-format getter.
        Observable<QvAlarmMotionDetectionVInfo> observable =
                QvDeviceCore.getInstance().getfishEyeAlarmMotionDetectionV(device,channelNo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        // Sends the motion settings through the core request named for mutex support.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setAlarmMotionDetectionContentSupportMutex(device,info);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmVideoLostV(QvDevice device,int channelNo,LoadListener<QvAlarmVideoLostVInfo> listener) {
        // Video lost settings of one channel in the V format.
        Observable<QvAlarmVideoLostVInfo> observable =
                QvDeviceCore.getInstance().getAlarmVideoLostV(device,channelNo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo alarmVideoLostVInfo,SimpleLoadListener listener) {
        // Writes them back.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setAlarmVideoLostV(device,alarmVideoLostVInfo);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmChannel(QvDevice device,LoadListener<QvAlarmChannelInfo> listener) {
        // Alarm channel info with no channel argument.
        Observable<QvAlarmChannelInfo> observable =
                QvDeviceCore.getInstance().getAlarmChannel(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmChannel(QvDevice device, String channelNo,String alarmType,SimpleLoadListener listener) {
        // The channel and the alarm type are both strings here.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setAlarmChannel(device,channelNo,alarmType);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfoList,SimpleLoadListener listener) {
        // Writes a list of record configs.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(device,recordConfigInfoList);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, int ccNumber, List<QvDeviceRecordConfigInfo> recordConfigInfoList,SimpleLoadListener listener) {
        // The ccNumber overload.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(device,ccNumber,recordConfigInfoList);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceRecordConfigInfo(QvDevice device, int channelIndex, LoadListener<QvDeviceRecordConfigInfo> listener) {
        // Record config of one channel index.
        Observable<QvDeviceRecordConfigInfo> observable =
                QvDeviceCore.getInstance().getDeviceRecordConfigInfo(device, channelIndex);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfoList,SimpleLoadListener listener) {
        // Writes one record config, despite the parameter name.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setDeviceRecordConfigInfo(device,recordConfigInfoList);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceRecordConfigInfoEx(QvDevice device, int channelIndex, LoadListener<QvDeviceRecordConfigInfo> listener) {
        // Ex form of the record config read.
        Observable<QvDeviceRecordConfigInfo> observable =
                QvDeviceCore.getInstance().getDeviceRecordConfigInfoEx(device, channelIndex);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmStatus(QvDevice device, int status, String method, LoadListener<QvAlarmStatusInfo> listener) {
        // Same SHA256 choice as the unlock methods; here the encoded value is the method string.
        boolean isSha256 = false;
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        if (deviceAbility != null) {
            isSha256 = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        // The Observable emits whole QvResult objects, so doRxJavaFunctionByQvResult is used
        // instead of doRxJavaFunction.
        Observable<QvResult<QvAlarmStatusInfo>> observable = HttpDeviceJsonManager.getInstance().
                setAlarmStatus(device, status, isSha256 ? QvEncrypt.EncodeDevicePassword(method) : method);
        doRxJavaFunctionByQvResult(device, result -> {
            // Rewrites -3 to -10028 and -5 to -10037, in place; every other code passes as it
            // came. Each case, the default included, calls the listener once.
            switch (result.getCode()) {
                case -3:
                    result.setCode(-10028);
                    listener.onResult(result);
                    break;
                case -5:
                    result.setCode(-10037);
                    listener.onResult(result);
                    break;
                default:
                    listener.onResult(result);
                    break;
            }
        }, observable);
    }

    @Override
    public void getPlayAlarmAudio(QvDevice device, int chnIdx, LoadListener<GetIpDeviceHeaderResp> listener) {
        // The result type is GetIpDeviceHeaderResp for this alarm audio query.
        Observable<GetIpDeviceHeaderResp> observable = QvDeviceCore.getInstance().getPlayAlarmAudio(device, chnIdx);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setPlayAlarmAudio(QvDevice device, int chnIdx, SimpleLoadListener listener) {
        // Plays the alarm audio on chnIdx.
        Observable<Integer> observable = QvDeviceCore.getInstance().setPlayAlarmAudio(device, chnIdx);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setVideoSwitchState(QvDevice device, int enable, SimpleLoadListener listener) {
        // enable is sent as an int.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setVideoSwitchState(device, enable));
    }

    @Override
    public void setVideoProgram(QvDevice device, int recordMode, List<QvDeviceVideoProgramInfo> programInfoList,
                                SimpleLoadListener listener) {
        // Builds the nested request as content, then channel, then record config, and finally a
        // schedule with one entry per weekday.
        VideoProgramContent content = new VideoProgramContent();
        VideoProgramContent.Channel channel = new VideoProgramContent.Channel();
        content.setChannel(channel);
        VideoProgramContent.Recordconfig recordconfig = new VideoProgramContent.Recordconfig();
        channel.setRecordconfig(recordconfig);
        // recordMode 0 means manual recording: no schedule is built and programInfoList is never
        // read, so it may be null here.
        if (recordMode == 0) {
            recordconfig.setRecordcontrol("manual");
        } else {
            // For any non-zero mode programInfoList is read, so a null list throws a
            // NullPointerException here.
            recordconfig.setRecordcontrol("schedule");
            VideoProgramContent.Schedule schedule = new VideoProgramContent.Schedule();
            recordconfig.setSchedule(schedule);
            for (int i = 0; i < programInfoList.size(); i++) {
                QvDeviceVideoProgramInfo programInfo = programInfoList.get(i);
                // Null entries are skipped and leave their weekday unset.
                if (programInfo == null) {
                    continue;
                }
                VideoProgramContent.VideoTime videoTime = new VideoProgramContent.VideoTime();
                // Mode 1 sets the type to "md,alarm" and mode 2 to "standard"; any other non-zero
                // mode leaves the type unset on each time entry.
                if (recordMode == 1) {
                    videoTime.setType("md,alarm");
                } else if (recordMode == 2) {
                    videoTime.setType("standard");
                }
                // Appends seconds, so "08:30" becomes "08:30:00".
                videoTime.setStart(programInfo.getStartTime() + ":00");
                String endTime = programInfo.getEndTime();
                // the last minute of the day is closed with ":59" seconds
                videoTime.setEnd(endTime.equals("23:59") ? endTime + ":59" : endTime + ":00");
                // Days 1 to 7 map to Monday through Sunday; any other value drops the entry. Each
                // day holds one time, so a later entry for the same day replaces the earlier one.
                switch (programInfo.getDay()) {
                    case 1:
                        VideoProgramContent.Monday monday = new VideoProgramContent.Monday();
                        monday.setTime(videoTime);
                        schedule.setMonday(monday);
                        break;
                    case 2:
                        VideoProgramContent.Tuesday tuesday = new VideoProgramContent.Tuesday();
                        tuesday.setTime(videoTime);
                        schedule.setTuesday(tuesday);
                        break;
                    case 3:
                        VideoProgramContent.Wednesday wednesday = new VideoProgramContent.Wednesday();
                        wednesday.setTime(videoTime);
                        schedule.setWednesday(wednesday);
                        break;
                    case 4:
                        VideoProgramContent.Thursday thursday = new VideoProgramContent.Thursday();
                        thursday.setTime(videoTime);
                        schedule.setThursday(thursday);
                        break;
                    case 5:
                        VideoProgramContent.Friday friday = new VideoProgramContent.Friday();
                        friday.setTime(videoTime);
                        schedule.setFriday(friday);
                        break;
                    case 6:
                        VideoProgramContent.Saturday saturday = new VideoProgramContent.Saturday();
                        saturday.setTime(videoTime);
                        schedule.setSaturday(saturday);
                        break;
                    case 7:
                        VideoProgramContent.Sunday sunday = new VideoProgramContent.Sunday();
                        sunday.setTime(videoTime);
                        schedule.setSunday(sunday);
                        break;
                    default:
                        break;
                }
            }
        }
        // setVideoProgramIot sends a ready-made content through the same core call.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceVideoProgram(device, content));
    }

    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent content, SimpleLoadListener listener) {
        // The caller builds the VideoProgramContent here, with none of the conversion done by
        // setVideoProgram.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceVideoProgram(device, content));
    }

    @Override
    public void getRecord(QvDevice device, boolean subtractOne, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        // Works on a newInstance copy of the search parameters, so the caller's channel and stream
        // settings are left as they were.
        QvSearchParam param = searchParam.newInstance();
        // subtractOne moves the channel one lower, for example channel 3 becomes 2.
        param.setChNo(subtractOne ? searchParam.getChNo() - 1 : searchParam.getChNo());

        // getQvDeviceAbility() is used without a null check here, unlike the QvOpenSDK lookups in
        // the password methods.
        boolean isSupportOnlyMainStream = device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SINGLE_STREAM_RECORD);
        // For mediaType 1 on a single-stream device, any stream type other than 1 is forced to 1
        // before the search.
        if (param.getMediaType() == 1 && param.getStreamType() != 1 && isSupportOnlyMainStream) {
            LogUtil.i("only support main stream record, change stream type");
            param.setStreamType(1);
        }

        // When the shared preference flag is set, the channel goes back to the caller's value,
        // undoing the subtraction, and getRecordEx is always used.
        if (SpUtil.getInstance().isRecordUseEx()) {
            param.setChNo(searchParam.getChNo());
            doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getRecordEx(device, param));
        } else {
            // Without the flag the subtraction picks the call: subtractOne uses getRecord with the
            // lowered channel, otherwise getRecordEx. For example, channel 3 with subtractOne
            // becomes getRecord on channel 2.
            if (subtractOne)
                doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getRecord(device, param));
            else
                doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getRecordEx(device, param));
        }
    }

    @Override
    public void getRecordFileUrl(QvDevice device, QvMediaFile mediaFile, LoadListener<String> listener) {
        // Builds a playback URL for one media file.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getRecordFileUrl(device, mediaFile));
    }

    @Override
    public void getRecordSearch(QvDevice device, long startTime, int fileType, int pageIndex, int pageSize, LoadListener<String> listener) {
        // Runs on a control core opened with ccNumber -1. Like getRecord, it passes the
        // single-stream ability, with no null check on getQvDeviceAbility().
        doDeviceControl(device, listener, (deviceCtrlCore, stringLoadListener) ->
                deviceCtrlCore.getRecordSearch(startTime, fileType, device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SINGLE_STREAM_RECORD),
                        pageIndex, pageSize, stringLoadListener));
    }

    @Override
    public void getRecordSearch(QvDevice device, String channelMask, int streamType, String year, String month, LoadListener<String> listener) {
        // The month search takes a channel mask, a stream type and year and month strings, and
        // goes through QvDeviceCore.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getRecordSearch(device, channelMask, streamType, year, month));
    }

    @Override
    public void deviceHoldOpenUnlock(QvDevice device, int type, int openTimeMys, String password, int clientNo, LoadListener<Integer> listener) {
        // Same SHA256 choice as the other unlock methods.
        boolean isSupportSha256 = false;
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        if (deviceAbility != null) {
            isSupportSha256 = deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
        }
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance()
                .deviceHoldOpenUnlock(device, type, openTimeMys, isSupportSha256 ? QvEncrypt.EncodeDevicePassword(password) : password, clientNo);
        doRxJavaFunction(device, (LoadListener<Integer>) result -> {
            // Rewrites -3 to -10028, -4 to -10029, -5 to -10039, -6 to -10040 and -7 to -10041;
            // other codes stay. This -5 mapping differs from the one in setAlarmStatus.
            switch (result.getCode()) {
                case -3:
                    result.setCode(-10028);
                    break;
                case -4:
                    result.setCode(-10029);
                    break;
                case -5:
                    result.setCode(-10039);
                    break;
                case -6:
                    result.setCode(-10040);
                    break;
                case -7:
                    result.setCode(-10041);
                    break;
                default:
                    break;
            }
            // Called once after the switch, whatever the code.
            listener.onResult(result);
        }, observable);
    }

    @Override
    public void getDeviceCallTimeInfo(QvDevice device, Integer taskId,LoadListener<QvDeviceCallTimeInfo> listener) {
        // taskId chooses the call time record.
        Observable<QvDeviceCallTimeInfo> observable =
                HttpDeviceJsonManager.getInstance().getDeviceCallTimeInfo(device, taskId);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceCallTime(QvDevice device, int id, int totalSeconds,SimpleLoadListener listener) {
        // Sends the total duration in seconds for the entry chosen by id.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setDeviceCallTime(device, id, totalSeconds);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        // Time title entries come from QvDeviceCore.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceTimeTitle(device));
    }

    @Override
    public void setDeviceTipSound(QvDevice device, int state,SimpleLoadListener listener) {
        // state is sent as an int.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().setDeviceTipSound(device, state);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceTipSound(QvDevice device, LoadListener<Integer> listener) {
        // Returns the tip sound state as an Integer.
        Observable<Integer> observable = HttpDeviceJsonManager.getInstance().getDeviceTipSound(device);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        // Uses the same core call as getDeviceTimeTitle, so both return the same data.
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceTimeTitle(device));
    }

    @Override
    public void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request,SimpleLoadListener listener) {
        // The unbind request object is built by the caller.
        Observable<Integer> observable = HttpDeviceManager.getInstance().setDeviceUnbindState(device, request);
        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setSubDeviceName(QvDevice device, String deviceID, String name,SimpleLoadListener listener) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> {
            // Rewrites only code -103 to -10023.
            if (result == -103) {
                listener.onResult(-10023);
            } else {
                listener.onResult(result);
            }
        }, HttpDeviceJsonManager.getInstance().setSubDeviceName(device, deviceID, name));
    }

    @Override
    public void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener) {
        // System info through a control core with ccNumber -1.
        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::getSystemInfo);
    }

    @Override
    public void getSystemInfo(QvDevice device, int ccNumber,LoadListener<QvSystemInfo> listener) {
        // The ccNumber overload of the system info request.
        doDeviceControl(device, ccNumber, listener, QvDeviceCgiCtrlCore::getSystemInfo);
    }

    @Override
    public void setTimeZone(QvDevice device, String instruction, String value,SimpleLoadListener listener) {
        // The instruction and value pair go straight to the core, unlike the single time zone
        // string of the other overload.
        Observable<Integer> observable =
                QvDeviceCore.getInstance().setTimeZone(device, instruction, value);
        doRxJavaFunction(device, listener, observable);
    }

    private void doRxJavaFunction(QvDevice device, SimpleLoadListener listener, Observable<Integer> observable) {
        // The SimpleLoadListener form keeps its own overload so Integer result codes reach the
        // inherited helper for plain listeners.
        doRxJavaFunction(listener, observable);
    }

    /**
     * LoadListener<T> pairs with Observable<T>, and both go to the inherited
     * doRxJavaFunction.
     */
    private <T> void doRxJavaFunction(QvDevice device, LoadListener<T> listener, Observable<T> observable) {
        // Every typed request in the class ends here; the listener and Observable pair go on to
        // the inherited helper.
        doRxJavaFunction(listener, observable);
    }

    private <T> void doRxJavaFunctionByQvResult(QvDevice device, LoadListener<T> listener, Observable<QvResult<T>> observable) {
        // For Observables that already emit QvResult, delegates to QvOpenComHelper, so the emitted
        // code, not an Observable error, decides what the listener sees.
        QvOpenComHelper.doRxJavaFunctionByQvResult(listener, observable);
    }

    private void doDeviceControl(QvDevice device,SimpleLoadListener listener,SimpleDeviceControlCallBack deviceControlCallBack){
        // The short form opens the control core with ccNumber -1.
        doDeviceControl(device,-1,listener,deviceControlCallBack);
    }

    private void doDeviceControl(QvDevice device, int ccNumber, SimpleLoadListener listener, SimpleDeviceControlCallBack deviceControlCallBack) {
        // A new control core is created for each call, so concurrent calls never share one.
        QvDeviceCgiCtrlCore deviceCtrlCore = new QvDeviceCgiCtrlCore(device, ccNumber);
        // A non-zero return from createCgiCtrl means the control could not be opened; that value
        // itself becomes the result code.
        int ret = deviceCtrlCore.createCgiCtrl();
        if (ret != 0) {
            // The core is deleted on the failure path too, before the listener is told.
            deviceCtrlCore.deleteDeviceCtrlCore();
            listener.onResult(ret);
        } else {
            // The callback must report through the supplied listener, because that is the only
            // place the core is deleted after a successful create.
            deviceControlCallBack.onControl(deviceCtrlCore, tmpResult -> {
                // Deletion comes before the caller's listener runs, so the caller never holds a
                // live core.
                deviceCtrlCore.deleteDeviceCtrlCore();
                listener.onResult(tmpResult);
            });
        }
    }

    private <T> void doDeviceControl(QvDevice device,LoadListener<T> listener,DeviceControlCallBack<T> deviceControlCallBack){
        // Typed short form, also with ccNumber -1.
        doDeviceControl(device, -1, listener,deviceControlCallBack);
    }

    private <T> void doDeviceControl(QvDevice device, int ccNumber, LoadListener<T> listener, DeviceControlCallBack<T> deviceControlCallBack) {
        // A new core for each call, as in the simple overload.
        QvDeviceCgiCtrlCore deviceCtrlCore = new QvDeviceCgiCtrlCore(device, ccNumber);
        int ret = deviceCtrlCore.createCgiCtrl();
        if (ret != 0) {
            deviceCtrlCore.deleteDeviceCtrlCore();
            // The failure code is wrapped in a QvResult with no payload, and the return skips the
            // callback.
            listener.onResult(new QvResult<>(ret));
            return;
        }
        // The core is released in the wrapping listener before the typed result is passed on, so
        // the callback must call it once.
        deviceControlCallBack.onControl(deviceCtrlCore, tmpResult -> {
            deviceCtrlCore.deleteDeviceCtrlCore();
            listener.onResult(tmpResult);
        });
    }

    /**
     * Callback for control-core operations that report a bare int code; the listener it receives
     * deletes the core when called.
     */
    interface SimpleDeviceControlCallBack {
        void onControl(QvDeviceCgiCtrlCore deviceCtrlCore, SimpleLoadListener listener);
    }

    /**
     * Typed form of the callback; QvDeviceCgiCtrlCore methods with the matching signature can be
     * passed as method references.
     */
    interface DeviceControlCallBack<T> {
        void onControl(QvDeviceCgiCtrlCore deviceCtrlCore, LoadListener<T> listener);
    }

}
