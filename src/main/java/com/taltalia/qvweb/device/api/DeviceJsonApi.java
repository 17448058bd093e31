/*
 * Declares the Retrofit HTTP interface through which the app reads and changes device settings,
 * such as lock codes, lights, ringtones, SIP parameters, unlock credentials, alarms and PIR
 * detection. Every method posts a JSON body to the same path with the same Content-Type header, so
 * the server can tell operations apart only by what each request body carries. Requests come in
 * three forms: a bare common request with no typed payload, a generic request wrapping a typed
 * payload, and dedicated request classes. Nearly all replies arrive as an RxJava 2 Observable,
 * either a common status reply or a generic wrapper around typed content; one method returns a
 * Retrofit Call instead.
 */
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.json.request.AddOrDeleteRoomRequest;
import com.taltalia.qvweb.device.bean.json.request.AddSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CallElevatorRequest;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRFIDInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteUnlockQrCodesRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetCreateRFIDResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomLightNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifySmartSwitchNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyUnlockQrCodeNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.QvCommonJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.RingtoneUploadContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceInfraredLightRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDevicePIRConfigRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceTipSoundContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetLightStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamEnableContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.request.SmartSwitchControlRequest;
import com.taltalia.qvweb.device.bean.json.request.SwitchDeviceHoldOpenContentReq;
import com.taltalia.qvweb.device.bean.json.request.UpdateDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.respond.AutoRebootConfig;
import com.taltalia.qvweb.device.bean.json.respond.CreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.RingtoneUploadContentResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations through Retrofit.create, so
 * the methods have no bodies and each one maps to a single POST. Because the path begins with a
 * slash, Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries. Returning Observable needs an RxJava 2 call adapter registered on the Retrofit
 * instance. The converter must also turn request objects into JSON and replies back into the
 * declared types.
 */
public interface DeviceJsonApi {
    String HTTP_HEADER = "Content-Type:application/json; charset=\"UTF-8\"";

    /**
     * 获取当前设备的重置码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetResetCodeContent>> getResetCode(@Body QvCommonJsonRequest request);

    /**
     * 获取租户设备编码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetLockInfoContent>> getLockInfo(@Body QvCommonJsonRequest request);

    /**
     * 设置租户设备编码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setLockInfo(@Body QvBaseJsonRequest<GetLockInfoContent> request);

    /**
     * 获取Onvif密码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetOnvifPwdContentResp>> getOnvifPwd(@Body QvCommonJsonRequest request);

    /**
     * 设置Onvif密码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setOnvifPwd(@Body QvBaseJsonRequest<GetOnvifPwdContentResp> request);

    /**
     * 获取第三方推送告警配置信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> getThirdAlarmInputInfo(@Body QvCommonJsonRequest request);

    /**
     * 设置第三方推送告警配置信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setThirdAlarmInputInfo(@Body QvBaseJsonRequest request);

    /**
     * 帧率参数
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<FpsEntity>> getFps(@Body QvCommonJsonRequest request);

    /**
     * Sends as content the same FpsEntity type that getFps returns. A caller can therefore read
     * the frame-rate settings, change fields and post that same object back. The reply is typed as
     * the common response rather than as FpsEntity, so the updated values are not returned through
     * this signature. Reading them needs another getFps call.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setFps(@Body QvBaseJsonRequest<FpsEntity> request);

    /**
     * 获取自动重启配置信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<AutoRebootConfig> getAutoRebootConfig(@Body QvCommonJsonRequest request);

    /**
     * 设置自动重启配置信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp>                    setAutoRebootConfig(@Body QvBaseJsonRequest<SetAutoRebootContent> request);

    /**
     * 获取HDR配置信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<HdrConfig>                           getHdrConfig(@Body QvCommonJsonRequest request);

    /**
     * 设置HDR配置信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp>                    setHdrConfig(@Body QvBaseJsonRequest<SetHdrConfigStateContent> request);

    /**
     * 获取智能灯信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetSmartLightInfoContent>> getSmartLightInfo(@Body QvCommonJsonRequest request);

    /**
     * 设置智能灯信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setSmartLightInfo(@Body QvBaseJsonRequest<SetSmartLightContent> request);

    /**
     * 获取智能开关灯信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetSmartSwitchInfoContent>> getDeviceSmartSwitchInfo(@Body QvCommonJsonRequest request);

    /**
     * 设备关联通道设备
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> bindChannelDevice(@Body QvBaseJsonRequest<BindChannelDeviceContent> request);

    /**
     * 添加或删除房间
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> addOrDeleteRoom(@Body AddOrDeleteRoomRequest request);

    /**
     * 添加智能开关灯
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> addSmartSwitch(@Body AddSmartSwitchRequest request);

    /**
     * 关闭设备告警联动
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> closeDefenseZoneAlarmTriggered(@Body QvBaseJsonRequest<CloseDefenseZoneAlarmTriggeredContent> request);

    /**
     * 删除智能开关灯
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteSmartSwitch(@Body DeleteSmartSwitchRequest request);

    /**
     * 修改房间门锁设备/灯的名称
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyDeviceRoomLightName(@Body ModifyDeviceRoomLightNameRequest request);

    /**
     * 修改房间名称
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyDeviceRoomName(@Body ModifyDeviceRoomNameRequest request);

    /**
     * 修改智能开关灯名称
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifySmartSwitchName(@Body ModifySmartSwitchNameRequest request);

    /**
     * 控制智能开关灯
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> smartSwitchControl(@Body SmartSwitchControlRequest request);

    /**
     * 获取提示音信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> getDeviceTipSound(@Body QvCommonJsonRequest request);

    /**
     * 设置提示音信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setDeviceTipSound(@Body QvBaseJsonRequest<SetDeviceTipSoundContentReq> request);

    /**
     * 获取大灯信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceLightInfoContent>> getDeviceLightInfo(@Body QvCommonJsonRequest request);

    /**
     * 设置子设备名称
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setSubDeviceName(@Body QvBaseJsonRequest<SetSubDeviceContent> request);

    /**
     * 获取铃声上传id
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<RingtoneUploadContentResp>> getUploadRingtoneId(@Body QvBaseJsonRequest<RingtoneUploadContentReq> request);

    /**
     * 获取已上传铃声列表
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<UploadRingtoneListContentResp>> getUploadRingtoneList(@Body QvCommonJsonRequest request);

    /**
     * 修改铃声信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyRingtoneInfo(@Body QvBaseJsonRequest<ModifyRingtoneContentReq> request);

    /**
     * 删除铃声信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteRingtonesInfo(@Body QvBaseJsonRequest<DeleteRingtoneContentReq> request);

    /**
     * 设置设备来电时长
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setDeviceCallTime(@Body QvBaseJsonRequest<SetDeviceCallTimeContentReq> request);

    /**
     * 获取设备来电时长信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceCallTimeInfoContentResp>> getDeviceCallTimeInfo(@Body QvBaseJsonRequest<GetDeviceCallTimeContentReq> request);

    /**
     * 获取设备硬件信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceHardwareContent>> getHardwareInfo(@Body QvCommonJsonRequest request);

    /**
     * Unlike the getters that send a typed payload, this one sends only the bare common request.
     * The reply wraps GetAudioSessionContent, the same content type that setAudioSession returns.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> getAudioSession(@Body QvCommonJsonRequest request);

    /**
     * Takes the bare common request, just like the getter, so no typed content goes out through
     * this signature. Whatever the server needs in order to change the session must be carried by
     * the common request itself. The reply has the same type as getAudioSession's, so callers read
     * the resulting session state from it.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> setAudioSession(@Body QvCommonJsonRequest request);

    /**
     * 智能灯控制
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setLightStatus(@Body SetLightStatusRequest request);

    /**
     * 设置音量信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setVolumeInfo(@Body QvBaseJsonRequest<SetVolumeContent> volumeInfo);

    /**
     * 获取音量信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetVolumeContent>> getVolumeInfo(@Body QvCommonJsonRequest volumeInfo);

    /**
     * 获取通话信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetVoiceInfoContent>> getVoiceInfo(@Body QvCommonJsonRequest volumeInfo);

    /**
     * 设置通话信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setVoiceInfo(@Body QvBaseJsonRequest<SetVoiceInfoContent> setVoiceInfoContent);

    /**
     * 修改录音信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyVoiceInfoName(@Body QvBaseJsonRequest<ModifyVoiceInfoNameContent> modifyVoiceInfoContent);

    /**
     * 删除录音信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteVoiceInfo(@Body QvBaseJsonRequest<DeleteVoiceInfoContent> deleteVoiceInfoContent);

    /**
     * 设置保姆模式状态信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setBabysitterState(@Body QvBaseJsonRequest<GetBabysitterState> getBabysitterState);

    /**
     * 获取保姆模式状态信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetBabysitterState>> getBabysitterState(@Body QvCommonJsonRequest getBabysitterState);

    /**
     * 设置sip参数使能情况
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setSIPParamEnable(@Body QvBaseJsonRequest<SetSIPParamEnableContentReq> requestInfo);

    /**
     * 创建设备sip参数信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> createDeviceSIPParamInfo(@Body QvBaseJsonRequest<CreateSIPParamContentReq> requestInfo);

    /**
     * 修改设备sip参数信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyDeviceSIPParamInfo(@Body QvBaseJsonRequest<CreateSIPParamContentReq> requestInfo);

    /**
     * 删除设备sip参数信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteSIPParamInfo(@Body QvBaseJsonRequest<DeleteSIPParamContentReq> requestInfo);

    /**
     * 获取设备sip参数列表信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceSIPParamListContentResp>> getDeviceSIPParamList(@Body QvCommonJsonRequest requestInfo);

    /**
     * 删除人脸开锁信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteFaceUnlockInfo(@Body QvBaseJsonRequest<DeleteFaceUnlockInfoContentReq> requestInfo);

    /**
     * 修改人脸开锁信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyFaceUnlockInfo(@Body QvBaseJsonRequest<ModifyFaceUnlockInfoContentReq> requestInfo);

    /**
     * 获取人脸开锁信息列表
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetFaceUnlockListContentResp>> getFaceUnlockInfo(@Body QvBaseJsonRequest<GetFaceUnlockInfoContentReq> requestInfo);

    /**
     * 对设备临时密码的创建
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<CreateTempPwdUnlockContentResp>> createTempPwdUnlockInfo(@Body QvBaseJsonRequest<CreateTempPwdUnlockContentReq> requestInfo);

    /**
     * 对设备临时密码的更新
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> updateTempPwdUnlockInfo(@Body QvBaseJsonRequest<UpdateDeviceTempPwdUnlockContentReq> requestInfo);

    /**
     * 设备临时密码的删除
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteTempPwdUnlockInfo(@Body QvBaseJsonRequest<DeleteDeviceTempPwdUnlockContentReq> requestInfo);

    /**
     * 获取设备临时密码的列表
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> getTempPwdUnlockInfo(@Body QvBaseJsonRequest<GetDeviceTempPwdContentReq> requestInfo);

    /**
     * 创建RFID
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<CreateRFIDResultContentResp>> createRFID(@Body QvBaseJsonRequest<CreateRFIDContentReq> requestInfo);

    /**
     * 删除RFID列表信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteRFIDsInfo(@Body QvBaseJsonRequest<DeleteRFIDInfoContentReq> requestInfo);

    /**
     * 修改RFID列表信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyRFIDInfo(@Body QvBaseJsonRequest<CreateRFIDContentReq> requestInfo);

    /**
     * 获取RFID列表信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceRFIDListContentResp>> getRFIDList(@Body QvBaseJsonRequest<GetRFIDListContentReq> requestInfo);

    /**
     * 获取创建RFID结果
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Call<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> getCreateRFIDResult(@Body QvBaseJsonRequest<GetCreateRFIDResultContentReq> requestInfo);
    /**
     * Takes the same request and returns the same response type as getCreateRFIDResult, but as an
     * Observable so it can join an RxJava chain. The Call form lets a caller run it with execute()
     * on the current thread or with enqueue() and a callback. A Retrofit Call runs only once, so
     * repeating a query through the Call form needs clone() or a fresh call. Each subscription to
     * this Observable issues its own request.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> getCreateRFIDResult1(@Body QvBaseJsonRequest<GetCreateRFIDResultContentReq> requestInfo);

    /**
     * 设置私密密码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setPrivatePassword(@Body QvBaseJsonRequest<SetPrivatePasswordContentReq> privatePasswordReq);

    /**
     * 获取私密密码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetPrivatePasswordContentResp>> getPrivatePassword(@Body QvBaseJsonRequest<GetPrivatePasswordContentReq> privatePasswordDevReq);

    /**
     * 删除开锁二维码
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> deleteUnlockQrCodes(@Body DeleteUnlockQrCodesRequest request);

    /**
     * 修改开锁二维码名称
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> modifyUnlockQrCodeName(@Body ModifyUnlockQrCodeNameRequest request);

    /**
     * 获取开锁二维码信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> getUnlockQrCodeInfo(@Body QvBaseJsonRequest<GetUnlockQrCodeInfoRequest> info);

    /**
     * 保持常开
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<SwitchDeviceHoldOpenContentResp>> deviceHoldOpenUnlock(@Body QvBaseJsonRequest<SwitchDeviceHoldOpenContentReq> request);

    /**
     * 创建开锁二维码信息
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> SetUnlockQrCodeInfo(@Body CreateUnlockQrCodeInfoRequest info);

    /**
     * Returns the channel content directly rather than inside QvBaseJsonRespond. The whole reply
     * body is therefore converted into GetAlarmDisarmChannelContent, with no generic wrapper
     * between the caller and the content.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<GetAlarmDisarmChannelContent> getAlarmChannel(@Body QvCommonJsonRequest request);

    /**
     * The reply is typed as QvCommonNoBodyJsonResp rather than the QvCommonJsonResp that the other
     * setters use. The payload is a SetAlarmDisarmRequest wrapped in the generic request.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonNoBodyJsonResp> setAlarmDisarmInfo(@Body QvBaseJsonRequest<SetAlarmDisarmRequest> request);

    /**
     * Like getAlarmChannel, the reply type is the content class itself, unwrapped. The request
     * carries nothing beyond the common request.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(@Body QvCommonJsonRequest request);

    /**
     * Although it sets state, its reply wraps GetAlarmStatusContent, so the caller gets the alarm
     * status back from the same request instead of a plain status reply. The body is a dedicated
     * request class instead of the generic wrapper.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetAlarmStatusContent>> setAlarmStatus(@Body SetAlarmStatusRequest request);

    /**
     * Takes the same GetAlarmConfigContent that getAlarmConfig returns, so a fetched configuration
     * can be edited and posted back without converting it to another type.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setAlarmConfig(@Body QvBaseJsonRequest<GetAlarmConfigContent> request);

    /**
     * Unlike the bare-request getters, this one sends a typed payload, GetAlarmConfigReqContent,
     * so whatever that content holds shapes the query. The reply content is the type that
     * setAlarmConfig accepts.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetAlarmConfigContent>> getAlarmConfig(@Body QvBaseJsonRequest<GetAlarmConfigReqContent> request);

    /**
     * The reply content type is reused as the payload of setEnhancePtzRangeState, which gives a
     * read-modify-write pair for the PTZ range state.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvBaseJsonRespond<GetEnhancePtzRangeState>> getEnhancePtzRangeState(@Body QvCommonJsonRequest request);

    /**
     * Posts back, as content, the GetEnhancePtzRangeState object that the getter reads. The reply
     * is only the common response.
     */
    @POST("/tdkcgi")
    @Headers(HTTP_HEADER)
    Observable<QvCommonJsonResp> setEnhancePtzRangeState(@Body QvBaseJsonRequest<GetEnhancePtzRangeState> request);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setInfraredLight(@Body SetDeviceInfraredLightRequest request);

    /**
     * Reads the PIR settings with the bare common request. The reply content class differs from
     * the SetDevicePIRConfigRequest that setPIRConfig takes, so a fetched config cannot be passed
     * back as is; its values have to be copied into that request.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDevicePIRConfigContent>> getPIRConfig(@Body QvCommonJsonRequest request);

    /**
     * Sends a dedicated request class rather than QvBaseJsonRequest, so whatever that class
     * serializes to is the whole JSON body. The reply is the common response.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setPIRConfig(@Body SetDevicePIRConfigRequest request);

    /**
     * A single command with its own request class. The reply is only the common response, with no
     * typed content.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> callElevator(@Body CallElevatorRequest request);

    /**
     * The query takes a typed payload, GetDeviceAutoUnlockContentReq, and the reply wraps a
     * separate response class. Reads and writes of the auto-unlock settings therefore use
     * different request and response types.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceAutoUnlockContentResp>> getDeviceAutoUnlockInfo(@Body QvBaseJsonRequest<GetDeviceAutoUnlockContentReq> request);

    /**
     * Its content type differs from the one getDeviceAutoUnlockInfo returns, so values read there
     * must be copied into a SetDeviceAutoUnlockContentReq before they are sent. The reply is the
     * common response.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setDeviceAutoUnlockInfo(@Body QvBaseJsonRequest<SetDeviceAutoUnlockContentReq> request);

}
