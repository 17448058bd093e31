/*
 * Gives callers one entry point for querying and configuring networked devices, mostly by handing
 * each request to HttpDeviceManager, HttpDeviceJsonManager or QvNetDeviceCoreHelper and returning
 * their RxJava Observable unchanged. Device online state, LAN discovery and recorded-media search
 * go to the native QvJniApi instead, and getDeviceStatus and the record search wrap those native
 * calls in Observables subscribed on the io scheduler. Recording search is where the real logic
 * sits: getRecordEx either runs one search or zips a main-stream and a sub-stream search.
 * searchMediaFileList queries the stream port, builds a URL with getStreamUrl, runs the native
 * search and cleans the returned file list. Several methods write fields of the QvDevice passed
 * in, so that device object is state shared across calls.
 */
package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields of its own, so each call depends only on its arguments and on the managers it
 * forwards to.
 */
public class QvDeviceCore {

    /**
     * Initialization-on-demand holder: the instance is created when getInstance first touches this
     * class, and JVM class initialization ensures only one instance even when several threads call
     * getInstance at once.
     */
    private static class SingletonHolder {
        private static final QvDeviceCore instance = new QvDeviceCore();
    }

    /**
     * Returns the same instance on every call; there is no reset or teardown path.
     */
    public static QvDeviceCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that the holder's instance is the only one that exists.
     */
    private QvDeviceCore() {
    }

    /**
     * Calls the native LAN search directly with no scheduler switch, so any waiting inside it
     * happens on the calling thread, unlike the Observable-based methods.
     */
    public List<QvDevice> getLanSearchDevices() {
        return QvJniApi.getLanSearchDevices();
    }

    /**
     * Updates the state of each device in the list in place with QvJniApi.getDevState, one umid
     * after another on an io thread, then emits the same list object once and completes. An empty
     * list is emitted as-is; a null list throws inside create, which RxJava turns into onError.
     * Nothing runs until subscription, and each new subscription queries every device again.
     */
    public Observable<List<QvDevice>> getDeviceStatus(List<QvDevice> devList) {
        return Observable.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> {
            for (int i = 0; i < devList.size(); i++) {
                QvDevice device = devList.get(i);
                // Mutates the caller's objects, so devices in the list carry the new state even
                // for code that never reads the emitted value.
                device.setState(QvJniApi.getDevState(device.getUmid()));
            }
            emitter.onNext(devList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Single-device form of the list variant: refreshes dev's state in place and emits dev itself
     * rather than a new object.
     */
    public Observable<QvDevice> getDeviceStatus(QvDevice dev) {
        return Observable.create((ObservableOnSubscribe<QvDevice>) emitter -> {
            dev.setState(QvJniApi.getDevState(dev.getUmid()));
            emitter.onNext(dev);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the raw state integer for a umid without touching any QvDevice object.
     */
    public Observable<Integer> getDeviceStatus(String umId) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(QvJniApi.getDevState(umId));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Passes channel -1 to the two-argument form, so the password comes from
     * getDeviceConfigPassword(-1).
     */
    @Deprecated
    public String getStreamUrl(QvDevice device){
        return getStreamUrl(device, -1);
    }

    public String getStreamUrl(QvDevice device, int chNo){
        String devicePassword = device.getDeviceConfigPassword(chNo);
        // The colon only appears when the raw password is non-empty; the password segment itself
        // is always whatever getCorrectPassword returns, including for an empty password.
        return "quii://" + device.getUsername()  + (TextUtils.isEmpty(devicePassword) ? "" : ":")
                +  QvDeviceCtrlCore.getCorrectPassword(devicePassword) + "@"
                + device.getUseIp() + ":" + device.getPort() + "/" + (device.isHsDevice()? "&ap=1" : "&ap=3");
    }

    /**
     * HTTP alarm-record search; unlike getRecordEx it does not go through the native search or the
     * stream-type merging further down.
     */
    public Observable<QvSearchMedia> getDeviceRecordAlarm(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordAlarmMessage(device, param);
    }

    /**
     * From here most methods forward to HttpDeviceManager unchanged, so threading, timeouts and
     * error codes come from the returned Observable and are not decided in this class.
     */
    public Observable<QvDeviceVideoSwitchState> getVideoSwitchState(QvDevice device) {
        return HttpDeviceManager.getInstance().getVideoSwitchState(device);
    }

    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceTimeTitle(device);
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetWorkCloudqrcode(device);
    }

    /**
     * Read side of the timezone; the setTimeZone overloads further down are the write side.
     */
    public Observable<String> getTimeZone(QvDevice device) {
        return HttpDeviceManager.getInstance().getTimeZone(device);
    }

    /**
     * Takes the same channel argument as getSmartLightInfo below; both pass ch through untouched.
     */
    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int ch){
        return HttpDeviceManager.getInstance().getIsSupportSmartLight(device, ch);
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int ch){
        return HttpDeviceManager.getInstance().getSmartLightInfo(device, ch);
    }

    public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(QvDevice device) {
        return HttpDeviceManager.getInstance().getVideoProgram(device);
    }

    /**
     * Without a channel argument the manager's single-argument form decides what is read; the next
     * overload names the channel explicitly.
     */
    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return HttpDeviceManager. getInstance().getAlarmChannel(device);
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device, int channel) {
        return HttpDeviceManager. getInstance().getAlarmChannel(device, channel);
    }

    /**
     * The face-library methods from here through addFaceDatabase go to QvNetDeviceCoreHelper
     * rather than the HTTP managers, each with the device marked NonNull; their Integer results
     * are that helper's result codes.
     */
    public Observable<Integer> modifyFaceInfo(@NonNull QvDevice device, int faceId,
                                              QvFaceInfo faceInfo) {
        return QvNetDeviceCoreHelper.getInstance()
                .modifyFaceInfo(device, faceId, faceInfo);
    }

    /**
     * facePic carries the picture bytes and databaseId the target library; faceInfo is forwarded
     * alongside them.
     */
    public Observable<Integer> addFaceInfo(@NonNull QvDevice device, int databaseId, byte[] facePic,
                                           QvFaceInfo faceInfo) {
        return QvNetDeviceCoreHelper.getInstance()
                .addFaceInfo(device, databaseId, facePic, faceInfo);
    }

    public Observable<Integer> deleteFaceInfo(@NonNull QvDevice device, int faceId) {
        return QvNetDeviceCoreHelper.getInstance()
                .deleteFaceInfo(device, faceId);
    }

    /**
     * Convenience form that supplies a freshly constructed QvFaceDatabaseParam, so every query
     * setting takes that class's defaults.
     */
    public Observable<QvResult<List<QvFaceInfo>>> queryFaceInfoList(@NonNull QvDevice device, int databaseId) {
        return QvNetDeviceCoreHelper.getInstance()
                .queryFaceInfoList(device, databaseId, new QvFaceDatabaseParam());
    }

    public Observable<QvResult<List<QvFaceInfo>>> queryFaceInfoList(@NonNull QvDevice device, int databaseId,
                                                                    QvFaceDatabaseParam param) {
        return QvNetDeviceCoreHelper.getInstance()
                .queryFaceInfoList(device, databaseId, param);
    }

    /**
     * Emits a QvResult wrapping raw bytes, so callers check retSuccess or the code before using
     * the picture data.
     */
    public Observable<QvResult<byte[]>> queryFaceDatabasePicture(@NonNull QvDevice device, int databaseId) {
        return QvNetDeviceCoreHelper.getInstance()
                .queryFaceDatabasePicture(device, databaseId);
    }

    public Observable<QvResult<List<QvFaceDatabase>>> queryFaceDatabaseList(@NonNull QvDevice device) {
        return QvNetDeviceCoreHelper.getInstance()
                .queryFaceDatabaseList(device);
    }

    public Observable<Integer> deleteFaceDatabase(@NonNull QvDevice device, int databaseId) {
        return QvNetDeviceCoreHelper.getInstance()
                .deleteFaceDatabase(device, databaseId);
    }

    public Observable<Integer> modifyFaceDatabase(@NonNull QvDevice device, @NonNull QvFaceDatabase faceDatabase) {
        return QvNetDeviceCoreHelper.getInstance()
                .modifyFaceDatabase(device, faceDatabase);
    }

    public Observable<Integer> addFaceDatabase(@NonNull QvDevice device, @NonNull QvFaceDatabase faceDatabase) {
        return QvNetDeviceCoreHelper.getInstance()
                .addFaceDatabase(device, faceDatabase);
    }

    /**
     * Passes the event list for one alarmType to the helper in a single call.
     */
    public Observable<Integer> setQvAlarmEventList(QvDevice device, int alarmType, List<QvAlarmEvent> alarmEventList) {
        return QvNetDeviceCoreHelper.getInstance()
                .setQvAlarmEventList(device, alarmType, alarmEventList);
    }

    /**
     * Deprecated; getAlarmEventList below takes the same device and alarmType but no isOpen flag
     * and emits the list without a QvResult wrapper.
     */
    @Deprecated
    public Observable<QvResult<List<QvAlarmEvent>>> queryQvAlarmEventList(@NonNull QvDevice device, int alarmType, boolean isOpen) {
        return QvNetDeviceCoreHelper.getInstance()
                .queryQvAlarmEventList(device, alarmType, isOpen);
    }

    public Observable<List<QvAlarmEvent>> getAlarmEventList(@NonNull QvDevice device, int alarmType) {
        return QvNetDeviceCoreHelper.getInstance()
                .getAlarmEventList(device, alarmType);
    }

    /**
     * First step of a two-step flow: each QvFaceSearchPictureInfoEx emitted here can then be
     * passed to queryFaceCapturePicture to fetch its image bytes.
     */
    public Observable<QvResult<List<QvFaceSearchPictureInfoEx>>> searchFaceCaptureBySample(QvDevice device,
                                                                                           QvFaceSearchPictureParam param) {
        return QvNetDeviceCoreHelper.getInstance()
                .searchFaceCaptureBySample(device, param);
    }

    public Observable<QvResult<byte[]>> queryFaceCapturePicture(QvDevice device,
                                                                QvFaceSearchPictureInfoEx pictureInfo) {
        return QvNetDeviceCoreHelper.getInstance()
                .queryFaceCapturePicture(device, pictureInfo);
    }

    /**
     * Human tracking, human detection and motion detection each pair a set method taking a boolean
     * and emitting an Integer code with a get method emitting a Boolean.
     */
    public Observable<Integer> setHumanTraceInfo(QvDevice device, boolean isOpen) {
        return HttpDeviceManager.getInstance().setHumanTraceInfo(device, isOpen);
    }

    public Observable<Boolean> getHumanTraceInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getHumanTraceInfo(device);
    }

    public Observable<Integer> setHumanDetection(QvDevice device, boolean isOpen) {
        return HttpDeviceManager.getInstance().setHumanDetection(device, isOpen);
    }

    public Observable<Boolean> getHumanDetection(QvDevice device) {
        return HttpDeviceManager.getInstance().getHumanDetection(device);
    }

    public Observable<Integer> setMoveDetectionInfo(QvDevice device, boolean isOpen) {
        return HttpDeviceManager.getInstance().setMoveDetectionInfo(device, isOpen);
    }

    public Observable<Boolean> getMoveDetectionInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getMoveDetectionInfo(device);
    }

    /**
     * Public name differs from the manager's setVideoProgram; VideoProgramContent is forwarded
     * unchanged.
     */
    public Observable<Integer> setDeviceVideoProgram(QvDevice device, VideoProgramContent programContent) {
        return HttpDeviceManager.getInstance().setVideoProgram(device, programContent);
    }

    public Observable<Integer> setVideoSwitchState(QvDevice device, int state) {
        return HttpDeviceManager.getInstance().setVideoSwitchState(device, state);
    }

    public Observable<Integer> setSummerTime(QvDevice device, int param) {
        return HttpDeviceManager.getInstance().getSummerTimeState(device, param);
    }

    /**
     * Both Wi-Fi setters take the same ssid and password and differ only in which manager method
     * is called, setWifiInfo or setWifiInfos.
     */
    public Observable<Integer> setDeviceWifiInfo(QvDevice device, String ssid, String password) {
        return HttpDeviceManager.getInstance().setWifiInfo(device, ssid, password);
    }

    public Observable<Integer> setDeviceWifiInfos(QvDevice device, String ssid, String password) {
        return HttpDeviceManager.getInstance().setWifiInfos(device, ssid, password);
    }

    /**
     * channel is a String here while the other smart-light calls take an int; brightness is a
     * long.
     */
    public Observable<Integer> setSmartLightInfo(QvDevice device, String channel, int lightNo, int control, long brightness) {
        return HttpDeviceManager.getInstance().setSmartLightInfo(device, channel, lightNo, control, brightness);
    }

    public Observable<Integer> setDeviceConnectMode(QvDevice device,int mode) {
        return HttpDeviceManager.getInstance().setDeviceConnectMode(device, mode);
    }

    /**
     * Returns nothing: any progress or outcome reaches the caller only through listener, and
     * isStart is forwarded as given.
     */
    public void setPTZ(QvDevice device, int ptzCmd, boolean isStart, OnPTZRunningListener listener){
        HttpDeviceManager.getInstance().setPTZ(device, ptzCmd, isStart, listener);
    }

    /**
     * Presets are added by name here, listed by getPTZPreset, moved to by id with
     * setPTZPresetPosition and removed by a list of ids with deletePTZPreset.
     */
    public Observable<Integer> setPTZPreset(QvDevice device,String name){
        return HttpDeviceManager.getInstance().setPTZPreset(device,name);
    }

    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        return HttpDeviceManager.getInstance().getPTZState(device);
    }

    public Observable<String> getDeviceNetWorkCloud(QvDevice device) {
        return  HttpDeviceManager.getInstance().getDeviceNetWorkCLoud(device);
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device){
        return  HttpDeviceManager.getInstance().getAttachmentInfo(device);
    }

    // 获取 TF 卡信息
    public Observable<QvDeviceTfCardInfo> getDeviceTfCardInfo(QvDevice device){
        return HttpDeviceManager.getInstance().getTfCardInfo(device);
    }

    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device){
        return  HttpDeviceManager.getInstance().getDeviceAlarmEventList(device);
    }

    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device,int type){
        return  HttpDeviceManager.getInstance().getDeviceAlarmEventList(device,type);
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice deviceInfo){
        return HttpDeviceManager.getInstance().getAlarmMotiondetectionSchedule(deviceInfo);
    }

    /**
     * Synchronous, unlike its neighbours: returns the int directly and lets IOException reach the
     * caller, so the caller chooses the thread.
     */
    public int getTfCardFormatProcess(QvDevice device, int diskNo) throws IOException {
        return HttpDeviceManager.getInstance().getTfCardFormatProcess(device, diskNo);
    }

    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        return HttpDeviceManager.getInstance().getWifiList(device);
    }
    /**
     * Deprecated and takes no device argument; it only forwards to the manager's stopPTZ.
     */
    @Deprecated
    public void stopPanTiltControl() {
        HttpDeviceManager.getInstance().stopPTZ();
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device){
        return HttpDeviceManager.getInstance().getIpDeviceHeader(device);
    }

    public Observable<Integer> setPTZPresetPosition(QvDevice device, String id) {
        return HttpDeviceManager.getInstance().setPTZPresetPosition(device, id);
    }

    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device){
        return HttpDeviceManager.getInstance().getPTZPreset(device);
    }
    public Observable<Integer> deletePTZPreset(QvDevice device,List<String> ids){
        return HttpDeviceManager.getInstance().deletePTZPreset(device,ids);
    }

    /**
     * Older form emitting only an Integer; the overloads at the end of the class add hash and
     * plain-text parameters and emit a QvDevice instead.
     */
    public Observable<Integer> modifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode) {
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(device,sourceAuthCode,oldAuthCode,newAuthCode);
    }

    /**
     * Related calls below read upgrade process and status, each with and without a channel
     * argument.
     */
    public Observable<Integer> setDeviceUpgrade(QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().setDeviceUpgrade(deviceInfo);
    }

    /**
     * Two snapshots of device information with different result types: QvDeviceAllInfo here and
     * DeviceAllInfoResp from the Iot variant.
     */
    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().getDeviceAllInfo(deviceInfo);
    }
    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().getDeviceAllInfoIot(deviceInfo);
    }

    /**
     * Per-channel motion-detection read; the fish-eye variant uses a separate manager method but
     * the same QvAlarmMotionDetectionVInfo type, which is also what both setAlarmMotionDetectionV
     * forms accept.
     */
    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice deviceInfo, int ch) {
        return HttpDeviceManager.getInstance().getAlarmMotionDetectionV(deviceInfo, ch);
    }

    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice deviceInfo, int ch) {
        return HttpDeviceManager.getInstance().getfishEyeAlarmMotionDetectionV(deviceInfo, ch);
    }

    /**
     * This form has no channel argument; the next overload passes ch explicitly.
     */
    public Observable<Integer> setAlarmMotionDetectionV(QvDevice deviceInfo, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionV(deviceInfo, qvAlarmMotionDetectionVInfo);
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice deviceInfo, int ch, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionV(deviceInfo, ch, qvAlarmMotionDetectionVInfo);
    }

    /**
     * Separate write path for the same info type, forwarded to
     * setAlarmMotionDetectionContentSupportMutex.
     */
    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice deviceInfo, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionContentSupportMutex(deviceInfo, qvAlarmMotionDetectionVInfo);
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice deviceInfo, int ch) {
        return HttpDeviceManager.getInstance().getAlarmVideoLostV(deviceInfo, ch);
    }

    public Observable<Integer> setAlarmVideoLostV(QvDevice deviceInfo,QvAlarmVideoLostVInfo qvAlarmVideoLostVInfo) {
        return HttpDeviceManager.getInstance().setAlarmVideoLostV(deviceInfo,qvAlarmVideoLostVInfo);
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion( QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().getDeviceLatestVersion(deviceInfo);
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice deviceInfo, int ch) {
        return HttpDeviceManager.getInstance().getDeviceLatestVersion(deviceInfo, ch);
    }

    public Observable<Integer> getDeviceUpgradeProcess( QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeProcess(deviceInfo);
    }

    public Observable<Integer> getDeviceUpgradeProcess(QvDevice deviceInfo, int ch) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeProcess(deviceInfo, ch);
    }

    /**
     * Blocking counterpart of getDeviceUpgradeProcess: returns the int directly and may throw
     * IOException on the calling thread.
     */
    public int  getDeviceUpgradeDirectProcess( QvDevice deviceInfo)  throws IOException {
        return HttpDeviceManager.getInstance().getDeviceUpgradeDirectProcess(deviceInfo);
    }

    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeStatus(deviceInfo);
    }

    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice deviceInfo, int ch) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeStatus(deviceInfo, ch);
    }

    /**
     * getDeviceAbilityInfo and getDeviceAbilityNewInfo emit the same QvDeviceAbilityInfo type from
     * two different manager queries; getDeviceRecordConfigInfoEx uses the first of them.
     */
    public Observable<QvDeviceAbilityInfo> getDeviceAbilityInfo(QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().getSystemAbilityInfo(deviceInfo);
    }

    public Observable<QvDeviceAbilityInfo> getDeviceAbilityNewInfo(QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().getNewSystemAbilityInfo(deviceInfo);
    }

    /**
     * Takes only the device, with no separate configuration argument.
     */
    public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfig(device);
    }

    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfig(device);
    }

    /**
     * Public name says Vsu while the manager method is getDeviceNetworkConfigEx; useIP is passed
     * through, and the result is a list of devices rather than one.
     */
    public Observable<List<QvDevice>> getDeviceVsuNetworkConfig(QvDevice device, String useIP) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(device, useIP);
    }

    public Observable<List<QvDevice>> getDeviceVsuNetworkConfig(QvDevice device, String useIP, int ch) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(device, useIP, ch);
    }

    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int mode) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfiguration(device, mode);
    }

    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int ch, int mode) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfiguration(device, ch, mode);
    }

    /**
     * Frame-rate read takes channel and stream number; setFps takes the info object first and the
     * channel last.
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice device,int ch, int streamNo) {
        return HttpDeviceManager.getInstance().getFps(device,ch,streamNo);
    }

    public Observable<Integer> setFps(QvDevice device,QvDeviceFpsInfo qvDeviceFpsInfo,int ch) {
        return HttpDeviceManager.getInstance().setFps(device,qvDeviceFpsInfo,ch);
    }

    /**
     * The lock calls deviceUnlock, checkUnlockPassword, setUnlockPassword and openLock each
     * forward their arguments in the order given.
     */
    public Observable<Integer> deviceUnlock(QvDevice device,int channelNum,int lockNum,String password) {
        return HttpDeviceManager.getInstance().deviceUnlock(device,channelNum,lockNum,password);
    }

    public Observable<Integer> checkUnlockPassword(QvDevice device,String password) {
        return HttpDeviceManager.getInstance().checkUnlockPassword(device,password);
    }

    public Observable<Integer> setUnlockPassword(QvDevice device,String password,String password2) {
        return HttpDeviceManager.getInstance().setUnlockPassword(device,password,password2);
    }

    /**
     * Writes a list of schedule entries; getAlarmMotiondetectionSchedule reads the same
     * QvDeviceAlarmProgramInfo type.
     */
    public Observable<Integer> setAlarmProgram(QvDevice device,List<QvDeviceAlarmProgramInfo> alarmProgram) {
        return HttpDeviceManager.getInstance().setAlarmProgram(device,alarmProgram);
    }

    public Observable<Integer> openLock(QvDevice device,int lockNum,String unlockMode) {
        return HttpDeviceManager.getInstance().openLock(device,lockNum,unlockMode);
    }

    public Observable<String> getDeviceQrCode(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceQrCode(device);
    }

    /**
     * HTTP record query; getRecordEx below uses the native search instead.
     */
    public Observable<QvSearchMedia> getRecord(QvDevice device,QvSearchParam qvSearchParam) {
        return HttpDeviceManager.getInstance().getRecordMessage(device,qvSearchParam);
    }

    /**
     * Runs one native media search for streamType on an io thread and emits at most one
     * QvSearchMedia, or an error. Steps: query the stream port, store it on the device, build the
     * URL, search, then drop and clean entries. A -18 result becomes an empty list instead of an
     * error. The whole search is cut off after 30 seconds by timeout, which delivers a
     * TimeoutException to the subscriber.
     */
    private Observable<QvSearchMedia> searchMediaFileList(QvDevice device, QvSearchParam qvSearchParam, int streamType){
        // 1为主码流，2为子码流
        return Observable.create((ObservableOnSubscribe<QvSearchMedia>) emitter -> {
            // The port is queried on every subscription rather than cached; a value of zero or
            // less ends the search with error -10007 before any URL is built.
            int streamPort = QvDeviceSDK.getInstance().queryDeviceStreamPort(device);
            if (streamPort <= 0){
                EmitterUtils.onError(emitter, -10007);
                return;
            }
            // Writes into the caller's device, so the port persists after the search and
            // getStreamUrl below picks it up.
            device.setPort(streamPort);

            // Stream type is set on the instance returned by newInstance, not on qvSearchParam
            // itself; the channel number for the URL is still read from qvSearchParam.
            QvSearchParam searchParam = qvSearchParam.newInstance();
            searchParam.setStreamType(streamType);
            String url = getStreamUrl(device, qvSearchParam.getChNo());
            LogUtil.i("searchMediaFileList chNo = " + qvSearchParam.getChNo() + "\n" + searchParam.toString());
            QvSearchMedia searchMedia = new QvSearchMedia();
            searchMedia.setSearchParam(searchParam);
            // Results are written into searchMedia by the native call; the int return is a status
            // code, and the code treats 0 as success.
            int resultCode = QvJniApi.searchRemoteMedia(url, searchParam, 10 * 1024, device.getDataEncodeKey(), searchMedia);
            LogUtil.i("searchMediaFileList ret = " + resultCode);
            QvResult<QvSearchMedia> qvResult;
            if (resultCode == 0){
                // An Iterator is used so that entries can be removed while walking the list
                // without a ConcurrentModificationException.
                Iterator<QvMediaFile> iterator = searchMedia.getFileList().iterator();
                while (iterator.hasNext()){
                    QvMediaFile mediaFile = iterator.next();
                    // For HS devices, newlines are stripped from the file URL and "&ap=1" is
                    // appended, the same suffix getStreamUrl uses for them; other devices keep the
                    // URL as returned.
                    if (device.isHsDevice()){
                        mediaFile.setUrl(mediaFile.getUrl().replace("\n", "") + (device.isHsDevice() ? "&ap=1" : "&ap=2"));
                    }
                    // Entries of media type 1 whose end time is not later than their start are
                    // dropped; for example, start and end parsing to the same time give 0 and the
                    // entry is removed.
                    if (mediaFile.getMediaType() == 1
                            && mediaFile.getEndTime().parseTime() - mediaFile.getStartTime().parseTime() <= 0){
                        LogUtil.i("remove file: " + mediaFile.getUrl());
                        iterator.remove();
                        continue;
                    }
                    // Newlines are stripped from non-empty file names and a save name is derived:
                    // "rec01" for a video becomes "rec01.mp4", otherwise "rec01.jpg". Entries with
                    // an empty name keep their save name unchanged.
                    if (!TextUtils.isEmpty(mediaFile.getFileName())){
                        mediaFile.setFileName(mediaFile.getFileName().replace("\n", ""));
                        mediaFile.setSaveFileName(mediaFile.getFileName() + (mediaFile.isVideo() ? ".mp4" : ".jpg"));
                    }
                }
                qvResult = new QvResult<>(0, searchMedia);
            } else {
                qvResult = new QvResult<>(resultCode);
            }
            // A disposed emitter, for instance after the timeout fired or the subscriber left,
            // gets nothing more; returning here also skips the bookkeeping below.
            if (emitter.isDisposed()) return;
            if (qvResult.retSuccess()){
                QvSearchMedia media = qvResult.getResult();
                // Count is taken after removals, so it reflects only the entries kept. The same
                // list is also stored as mainStreamFileList or subStreamFileList by streamType;
                // other stream types fill neither.
                media.setCount(media.getFileList().size());
                if (streamType == 1){
                    media.setMainStreamFileList(media.getFileList());
                } else if (streamType == 2){
                    media.setSubStreamFileList(media.getFileList());
                }
                emitter.onNext(qvResult.getResult());
            } else {
                // tempResult carries only an empty file list: its count, search param and
                // per-stream lists are not set here.
                if (qvResult.getCode() == -18){ // -18:未查询到录像
                    QvSearchMedia tempResult = new QvSearchMedia();
                    tempResult.setFileList(new ArrayList<>());
                    emitter.onNext(tempResult);
                } else {
                    // Other failures become onError with the native code and no onComplete.
                    EmitterUtils.onError(emitter, qvResult.getCode());
                    return;
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS);
    }

    /**
     * With streamType -1 both searches run and are zipped; any other value runs a single search
     * with that type. Example of the merge: main finds 2 files and sub finds 3, so count is 5,
     * fileList stays the main 2 and subStreamFileList holds the 3. If main finds none and sub
     * finds 3, fileList is replaced by the sub list so callers reading fileList still see results.
     */
    public Observable<QvSearchMedia> getRecordEx(QvDevice device,QvSearchParam qvSearchParam) {
        if (qvSearchParam.getStreamType() == -1){
            // 主流/子流都查的情况
            return Observable.zip(
                        searchMediaFileList(device, qvSearchParam, 1),
                        searchMediaFileList(device, qvSearchParam, 2),
                        (mainStreamMedia, subStreamMedia) -> {
                            // zip waits for one item from each search, so an error or timeout in
                            // either one fails the combined search; both searches also store the
                            // port on the same device object.
                            int totalCount = 0;
                            totalCount += mainStreamMedia.getFileList().size();
                            totalCount += subStreamMedia.getFileList().size();
                            mainStreamMedia.setCount(totalCount);
                            mainStreamMedia.setSubStreamFileList(subStreamMedia.getFileList());
                            if (mainStreamMedia.getFileList().isEmpty() && !subStreamMedia.getFileList().isEmpty()){
                                mainStreamMedia.setFileList(subStreamMedia.getFileList());
                            }
                            // The main-stream object is reused as the merged result; when the main
                            // search succeeded it carries the search param whose stream type is 1.
                            return mainStreamMedia;
                        })
                    .subscribeOn(Schedulers.io());
        } else {
            return searchMediaFileList(device, qvSearchParam, qvSearchParam.getStreamType());
        }
    }

    /**
     * setSmartLightMode takes an int channel while setSmartLightInfo takes a String.
     */
    public Observable<Integer> setSmartLightMode(QvDevice qvDevice, int channel, int lightNo,int mode) {
        return HttpDeviceManager.getInstance().setSmartLightMode(qvDevice,channel,lightNo,mode);
    }

    /**
     * Sensitivity and the enable flag are written together for channel ch.
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, int ch, boolean enable, int sensitivity) {
        return HttpDeviceManager.getInstance().setMotionDetectionSensitivity(device,ch,enable,sensitivity);
    }

    public Observable<Integer> setMotionDetectionState(QvDevice device, int ch, boolean enable) {
        return HttpDeviceManager.getInstance().getMotionDetectionState(device,ch,enable);
    }

    /**
     * Reads detection info without a channel argument.
     */
    public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(QvDevice device) {
        return HttpDeviceManager.getInstance().getMotionDetectionState(device);
    }

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceInfo(device);
    }

    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice device,int id) {
        return HttpDeviceManager.getInstance().getChannelManagement(device,id);
    }

    /**
     * Emits a QvDevice for the secret query rather than a plain value.
     */
    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceSecret(device);
    }

    public Observable<Integer> setAlarmChannel(QvDevice device,String channel ,String name) {
        return HttpDeviceManager.getInstance().setAlarmChannel(device,channel,name);
    }

    /**
     * Passes an empty string as the zone, so this matches calling the three-argument form with "".
     */
    public Observable<Integer> setTimeZone(QvDevice device, String timezone) {
        return HttpDeviceManager.getInstance().setTimeZone(device,timezone,"");
    }

    public Observable<Integer> setTimeZone(QvDevice device, String timezone, String timezoneZone) {
        return HttpDeviceManager.getInstance().setTimeZone(device,timezone,timezoneZone);
    }

    /**
     * Daylight-saving form, taking a SetTimeZoneContent.Dstset instead of timezone strings.
     */
    public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        return HttpDeviceManager.getInstance().setTimeZone(device,dstset);
    }

    public Observable<Integer> setDebugSyncTime(QvDevice device) {
        return HttpDeviceManager.getInstance().setDebugSyncTime(device);
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        return HttpDeviceManager.getInstance().getChannelNumNew(device);
    }

    public Observable<Integer> setChannelManagement(QvDevice device,int id,int manageType) {
        return HttpDeviceManager.getInstance().setChannelManagement(device,id,manageType);
    }

    /**
     * The get form emits the manager's GetAutoRebootResp; the set form takes enable as an int flag
     * and time as a string, both passed as given.
     */
    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().getAutoRebootConfig(device);
    }

    public Observable<Integer> setAutoRebootConfig(QvDevice device,int enable,String time) {
        return HttpDeviceManager.getInstance().setAutoRebootConfig(device,enable,time);
    }

    /**
     * General settings have with- and without-channel forms for both read and write, all using
     * QvDeviceGeneralSettingInfo, so a value read can be edited and written back.
     */
    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo) {
        return HttpDeviceManager.getInstance().setDeviceGeneralSettingInfo(device,qvDeviceGeneralSettingInfo);
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, int ch, QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo) {
        return HttpDeviceManager.getInstance().setDeviceGeneralSettingInfo(device,ch,qvDeviceGeneralSettingInfo);
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceGeneralSettingInfo(device);
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device, int ch) {
        return HttpDeviceManager.getInstance().getDeviceGeneralSettingInfo(device,ch);
    }

    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice device) {
        return HttpDeviceManager.getInstance().getCryingDetection(device);
    }

    public Observable<Integer> setCryingDetection(QvDevice device,boolean enable,int type) {
        return HttpDeviceManager.getInstance().setCryingDetection(device,enable,type);
    }

    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device,int ch) {
        return HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device,ch);
    }

    /**
     * Orders two requests for IPC devices whose IPC video count is still null: the ability query
     * runs first and, through flatMap, the record-config request starts only after it emits. The
     * emitted ability info is not used, and if that query errors the record request is never sent.
     * Devices that already hold a count, and non-IPC devices, go straight to the record request.
     */
    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfoEx(QvDevice device,int ch) {
        if (device.isIpcDevice() && device.getIpcVideoCount() == null) {
            // 需要先查询ipc视频通道数
            return HttpDeviceManager.getInstance().getSystemAbilityInfo(device)
                    .flatMap(qvDeviceAbilityInfo -> HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device,ch));
        } else {
            return HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device,ch);
        }
    }

    /**
     * Single-config write; the Vsu forms below take a list, with and without a channel.
     */
    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice device,QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo) {
        return HttpDeviceManager.getInstance().setDeviceRecordConfigInfo(device,qvDeviceRecordConfigInfo);
    }

    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device,List<QvDeviceRecordConfigInfo> qvDeviceRecordConfigInfoList) {
        return HttpDeviceManager.getInstance().setDeviceVsuRecordConfigInfo(device,qvDeviceRecordConfigInfoList);
    }
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, int ch, List<QvDeviceRecordConfigInfo> qvDeviceRecordConfigInfoList) {
        return HttpDeviceManager.getInstance().setDeviceVsuRecordConfigInfo(device,ch,qvDeviceRecordConfigInfoList);
    }

    /**
     * IPC and generic variants read NewAlarmOutInfo for an alarm output number;
     * setNewAlarmOutConfig writes mode, duration and param for that same number.
     */
    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device,int alarmOutNo){
        return HttpDeviceManager.getInstance().getIpcNewAlarmOutConfig(device,alarmOutNo);
    }

    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device,int alarmOutNo){
        return HttpDeviceManager.getInstance().getNewAlarmOutConfig(device,alarmOutNo);
    }

    public Observable<Integer> setNewAlarmOutConfig(QvDevice device,int alarmOutNo,int mode,int duration,String param){
        return HttpDeviceManager.getInstance().setNewAlarmOutConfig(device,alarmOutNo,mode,duration,param);
    }

    /**
     * The time argument is passed through to setVSUAlarmMotiondetectionSchedule; the readers below
     * take the same ch and time.
     */
    public Observable<Integer> setVSUAlarmProgram(QvDevice device, int ch, List<QvDeviceVSUAlarmProgramInfo> alarmProgramList, int time){
        return HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionSchedule(device,ch,alarmProgramList,time);
    }

    public Observable<Integer> setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> alarmProgramList, int time){
        return HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionSchedule(device,alarmProgramList,time);
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice deviceInfo, int ch, int time){
        return HttpDeviceManager.getInstance().getVSUAlarmMotiondetectionSchedule(deviceInfo,ch,time);
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmProgram(QvDevice deviceInfo, int ch, int time){
        return HttpDeviceManager.getInstance().getFishEyeVSUAlarmMotiondetectionSchedule(deviceInfo,ch,time);
    }


    /**
     * The only method here that uses HttpDeviceJsonManager; the zone number is passed as a string.
     */
    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device,String defneseZoneNum){
        return HttpDeviceJsonManager.getInstance().closeDefenseZoneAlarmTriggered(device,defneseZoneNum);
    }

    /**
     * Writes the alarm audio index; the reader takes a channel and emits GetIpDeviceHeaderResp,
     * the same type as getIpDeviceHeader.
     */
    public Observable<Integer> setPlayAlarmAudio(QvDevice device,int index){
        return HttpDeviceManager.getInstance().setPlayAlarmAudio(device,index);
    }

    public Observable<GetIpDeviceHeaderResp> getPlayAlarmAudio(QvDevice device, int currentChannel){
        return HttpDeviceManager.getInstance().getPlayAlarmAudio(device,currentChannel);
    }

    public Observable<Integer> setF1State(QvDevice device,String state){
        return HttpDeviceManager.getInstance().setF1State(device,state);
    }

    /**
     * Read emits QvDeviceScreenFlipState; the writes take an int state, with or without a channel.
     */
    public Observable<QvDeviceScreenFlipState> getScreenFlipState(QvDevice device){
        return HttpDeviceManager.getInstance().getScreenFlipState(device);
    }

    public Observable<Integer> setScreenFlipState(QvDevice device, int state){
        return HttpDeviceManager.getInstance().setScreenFlipState(device,state);

    }

    public Observable<Integer> setScreenFlipState(QvDevice device, int ch, int state){
        return HttpDeviceManager.getInstance().setScreenFlipState(device,ch,state);

    }

    /**
     * param is passed as given; setDeviceTfCardFormat below takes a channel number instead.
     */
    public Observable<Integer> setCardFormat(QvDevice device ,String param){
        return HttpDeviceManager.getInstance().setCardFormat(device,param);
    }

    /**
     * Same behaviour as getRecordEx, including the -1 merge and the 30-second limit per search.
     */
    public Observable<QvSearchMedia> getAlarmRecordEx(QvDevice device, QvSearchParam qvSearchParam){
        return getRecordEx(device,qvSearchParam);
    }

    // 获取设备录像查询结果
    public Observable<String> getRecordSearch(QvDevice device, String channelMask, int streamType, String year,String month){
        // Emits the manager's raw string result; channelMask, year and month are strings and
        // streamType an int, all passed through unparsed.
        return HttpDeviceManager.getInstance().getRecordSearch(device,channelMask,streamType,year,month);
    }

    // 设置设备格式化
    public Observable<Integer> setDeviceTfCardFormat(QvDevice device, int ch){
        return HttpDeviceManager.getInstance().setDeviceTfCardFormat(device,ch);
    }

    /**
     * Extended credential change that emits a QvDevice; isSha256 and plainNewAuthCode go to the
     * manager along with the three codes.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode,
                                                       boolean isSha256, String plainNewAuthCode) {
        return HttpDeviceManager.getInstance()
                .modifyDevOuterAuthCode(device,sourceAuthCode,oldAuthCode,newAuthCode,isSha256,plainNewAuthCode);
    }

    /**
     * Same as the previous overload, with relayChannelNo added as the last argument.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode,
                                                       boolean isSha256, String plainNewAuthCode, int relayChannelNo) {
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(device, sourceAuthCode, oldAuthCode, newAuthCode, isSha256, plainNewAuthCode, relayChannelNo);
    }

}
