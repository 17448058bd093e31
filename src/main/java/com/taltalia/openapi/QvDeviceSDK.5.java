package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import io.reactivex.ObservableEmitter;
import java.util.List;

/**
 * Each lambda body forwards its captured arguments with the behavior, device and retry callback.
 * The result goes through checkRet or checkCgiRet unless it is handed straight to the caller.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Resets the port for p on every result code, failures included, and only then passes the code
     * on unchanged. The Wi-Fi setter resets only on 0.
     */
    private static void _lambda$setDeviceReboot$69(String p, SimpleLoadListener l, int code) {
        NetworkPortUtil.resetPort(p);
        l.onResult(code);
    }

    private void _lambda$setDeviceReboot$70(String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // The raw result goes through checkRet first, so the port reset in the wrapper runs only
       // for results that checkRet forwards to it.
       behavior.deviceReboot(device, checkRet((SimpleLoadListener) (code)->_lambda$setDeviceReboot$69(p,l,code),retryCallBack));
    }

    private void _lambda$setDeviceRecordConfigInfo$215(QvDeviceRecordConfigInfo recordConfigInfo,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        // Record, PTZ tour, video configuration and video-lost setters use checkCgiRet, which also
        // receives the device. The other checked setters use checkRet.
        behavior.setDeviceRecordConfigInfo(device, recordConfigInfo, checkCgiRet(device,l,retryCallBack));
    }

    private void _lambda$setDeviceTipSound$126(int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setDeviceTipSound(device, state, checkRet(l,retryCallBack));
    }

    /**
     * Overload without a channel. The version below passes the channel before the list.
     */
    private void _lambda$setDeviceVsuRecordConfigInfo$216(List list,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setDeviceVsuRecordConfigInfo(device, list, checkCgiRet(device, l,retryCallBack));
    }

    private void _lambda$setDeviceVsuRecordConfigInfo$217(int channel,List list,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setDeviceVsuRecordConfigInfo(device, channel,list, checkCgiRet(device, l,retryCallBack));
    }

    private void _lambda$setEnhancePtzRangeState$202(QvEnhancePtzRangeState enhancePtzRangeState,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setEnhancePtzRangeState(device, enhancePtzRangeState, checkRet(l,retryCallBack));
    }

    private void _lambda$setF1State$134(String state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setF1State(device, state, checkRet(l,retryCallBack));
    }

    private void _lambda$setFps$48(QvDeviceFpsInfo fpsInfo,int channelNo,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setFps(device, fpsInfo, channelNo, checkRet(l,retryCallBack));
    }

    private void _lambda$setFpsEx$49(int fps,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setFpsEx(device, fps, checkRet(l,retryCallBack));
    }

    /**
     * The listener goes straight to the behavior, not through checkRet. The retry callback is
     * unused, so no retry is triggered from here.
     */
    private static void _lambda$setHdrConfig$265(int hdrLevel,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setHdrConfig(device, hdrLevel, l);
    }

    private void _lambda$setHumanDetection$97(QvAlarmConfig alarmConfig,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setHumanDetection(device, alarmConfig, checkRet(l,retryCallBack));
    }

    private void _lambda$setHumanTrace$96(boolean state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setHumanTrace(device, state, checkRet(l,retryCallBack));
    }

    private void _lambda$setInfraredLight$140(int level,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setInfraredLight(device, level, checkRet(l,retryCallBack));
    }

    private void _lambda$setLightStatus$130(int status,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setLightStatus(device, status, checkRet(l,retryCallBack));
    }

    private void _lambda$setLockConfigInfo$168(List list,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setLockConfigInfo(device, list, checkRet(l,retryCallBack));
    }

    private void _lambda$setMotionDetection$8(QvAlarmConfig alarmConfig,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setMotionDetection(device, alarmConfig, checkRet(l,retryCallBack));
    }

    private void _lambda$setMoveDetectionInfo$94(boolean enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setMoveDetectionInfo(device, enable, checkRet(l,retryCallBack));
    }

    private void _lambda$setNetworkConfig$86(String p,SimpleLoadListener l, int code) {
         // All network-configuration variants end here with the same p, so the result handling
         // after a network change lives in one place.
         networkConfigResult(p, l, code);
    }

    private void _lambda$setNetworkConfig$87(QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
           // The listener is wrapped in a second listener so that p travels with it to
           // networkConfigResult after checkRet has passed the code on.
           behavior.setNetworkConfig(device, info, checkRet((SimpleLoadListener) (code)->_lambda$setNetworkConfig$86(p,l,code), retryCallBack));
    }

    private void _lambda$setNetworkConfigEx$88(String p,SimpleLoadListener l, int code) {
        networkConfigResult(p, l, code);
    }

    private void _lambda$setNetworkConfigEx$89(QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
         behavior.setNetworkConfigEx(device, info, checkRet((SimpleLoadListener) (code)->_lambda$setNetworkConfigEx$88(p,l,code), retryCallBack));
    }

    private void _lambda$setNetworkConfiguration$90(String p,SimpleLoadListener l, int code) {
        networkConfigResult(p,l,code);
    }

    private void _lambda$setNetworkConfiguration$91(int channelNo,QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
          // Overload by channel only. The one below also takes an index before the channel. Both
          // share the same result path.
          behavior.setNetworkConfiguration(device, channelNo, info, checkRet((SimpleLoadListener) (code)->_lambda$setNetworkConfiguration$90(p,l,code), retryCallBack));
    }

    private void _lambda$setNetworkConfiguration$92(String p,SimpleLoadListener l, int code) {
        networkConfigResult(p,l,code);
    }

    private void _lambda$setNetworkConfiguration$93(int index,int channelNo,QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
          behavior.setNetworkConfiguration(device,index,channelNo, info, checkRet((SimpleLoadListener) (code)->_lambda$setNetworkConfiguration$92(p,l,code), retryCallBack));
    }

    /**
     * Like the other static setters, this hands l to the behavior unwrapped, and the retry
     * callback is ignored.
     */
    private static void _lambda$setNewAlarmOutConfig$275(int channels,int addr,int mode,String masterUid,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setNewAlarmOutConfig(device,channels,addr,mode,masterUid,l);
    }

    private void _lambda$setOnvifPwd$190(String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setOnvifPwd(device,p,checkRet(l,retryCallBack));
    }

    private void _lambda$setPIRConfig$108(QvDevicePIRConfigInfo pirConfigInfo,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setPIRConfig(device, pirConfigInfo, checkRet(l,retryCallBack));
    }

    private void _lambda$setPTZPreset$64(String name,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
         behavior.setPTZPreset(device, name, checkRet(l,retryCallBack));
    }

    /**
     * The listener goes to the behavior as is, with no checkRet and no retry handling.
     */
    private static void _lambda$setPreviewPlayAlarmAudio$270(int enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setPlayAlarmAudio(device,enable,l);
    }

    private static void _lambda$setPrivatePassword$204(SimpleLoadListener l,int code) {
         // the device's -24 is reported to the caller as -10028
         l.onResult(code == -24 ? -10028 : code);
    }

    private void _lambda$setPrivatePassword$205(String old,String password,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // checkRet wraps the code-mapping listener, so the -24 mapping applies only to codes that
       // checkRet passes through.
       behavior.setPrivatePassword(device, old, password, checkRet(
                (SimpleLoadListener) (code)->_lambda$setPrivatePassword$204(l,code),retryCallBack));
    }

    private void _lambda$setPtzTourStart$233(int channel,int tourIndex,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setPtzTourStart(device,channel, tourIndex, checkCgiRet(device, l,retryCallBack));
    }

    private void _lambda$setPtzTourStop$232(int channel,int tourIndex,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setPtzTourStop(device,channel, tourIndex, checkCgiRet(device, l,retryCallBack));
    }

    private static void _lambda$setPushMessageInfo$241(QvAlarmQueryThirdPushInfo alarmQueryThirdPush,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // The listener goes straight to the behavior. The retry callback is not used.
       behavior.setPushMessageInfo(device,alarmQueryThirdPush,l);
    }

    private void _lambda$setSIPParamEnable$122(String sipNumber,boolean enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSIPParamEnable(device, sipNumber, enable, checkRet(l,retryCallBack));
    }

    private void _lambda$setScreenFlipState$3(int value, int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setScreenFlipState(device, value, state, checkRet(l,retryCallBack));
    }

    private void _lambda$setScreenFlipState$4(int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setScreenFlipState(device,state, checkRet(l,retryCallBack));
    }

    private void _lambda$setSmartLightInfo$153(List smartLightInfoList,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSmartLightInfo(device, smartLightInfoList, checkRet(l,retryCallBack));
    }

    private void _lambda$setSmartLightInfo$58(String deviceName,int brightness,int saturation,long endTime,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSmartLightInfo(device, deviceName, brightness, saturation, endTime, checkRet(l,retryCallBack));
    }

    private void _lambda$setSmartLightMode$57(int orderId,int orderType,int orderAction,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSmartLightMode(device, orderId, orderType, orderAction, checkRet(l,retryCallBack));
    }

    private static void _lambda$setSoundLightConfig$244(QvDeviceSoundLightControlInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // Channel-less overload. Neither overload wraps the listener or uses the retry callback.
       behavior.setSoundLightConfig(device,info,l);
    }

    private static void _lambda$setSoundLightConfig$245(int channel,QvDeviceSoundLightControlInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setSoundLightConfig(device,channel,info,l);
    }

   private void _lambda$setSubDeviceName$151(String name,String sn,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
         behavior.setSubDeviceName(device,name,sn, checkRet(l,retryCallBack));
    }

    private void _lambda$setSummerTime$9(boolean enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSummerTime(device, enable, checkRet(l,retryCallBack));
    }

    private void _lambda$setTimeZone$5(String timeZone,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setTimeZone(device, timeZone, checkRet(l,retryCallBack));
    }

    private void _lambda$setVSUAlarmProgram$20(List vsuAlarmProgramContentList,int vsuAlarmProgramNumber,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVSUAlarmProgram(device, vsuAlarmProgramContentList, vsuAlarmProgramNumber, checkRet(l,retryCallBack));
    }

    private void _lambda$setVSUAlarmProgram$21(int channel,List vsuAlarmProgramContentList,int vsuAlarmProgramNumber,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVSUAlarmProgram(device,channel, vsuAlarmProgramContentList, vsuAlarmProgramNumber, checkRet(l,retryCallBack));
    }

    private void _lambda$setVideoConfigurationInfo$222(QvVideoConfigInfo.Channel channel,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoConfigurationInfo(device, channel, checkCgiRet(device, l,retryCallBack));
    }

    private void _lambda$setVideoConfigurationInfo$223(int channelIndex,QvVideoConfigInfo.Channel channel,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoConfigurationInfo(device, channelIndex, channel, checkCgiRet(device, l,retryCallBack));
    }

    private void _lambda$setVideoLostOrVideoShelterInfo$234(int deviceChannel,QvAlarmVideoLostInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setVideoLostOrVideoShelterInfo(device, deviceChannel, info, checkCgiRet(device, l,retryCallBack));
    }

    private void _lambda$setVideoLostOrVideoShelterInfo$235(int deviceChannel,int portIndex,QvAlarmVideoLostInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoLostOrVideoShelterInfo(device, deviceChannel, portIndex, info, checkCgiRet(device, l,retryCallBack));
    }

    private void _lambda$setVideoProgram$27(int channelNo,List videoProgramContentList,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoProgram(device, channelNo, videoProgramContentList, checkRet(l,retryCallBack));
    }

    private void _lambda$setVideoProgramIot$28(VideoProgramContent program,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVideoProgramIot(device, program, checkRet(l,retryCallBack));
    }

    private void _lambda$setVideoSwitchState$2(int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoSwitchState(device, state, checkRet(l,retryCallBack));
    }

    private void _lambda$setVoiceInfo$161(int isOpenVoice,int volume,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
     behavior.setVoiceInfo(device, isOpenVoice, volume, checkRet(l,retryCallBack));
    }

    private void _lambda$setVolumeInfo$157(QvDeviceVolumeInfo volume,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVolumeInfo(device, volume, checkRet(l,retryCallBack));
    }

    /**
     * Unlike the reboot wrapper, the port for p is reset only on success. Any other code leaves it
     * untouched.
     */
    private static void _lambda$setWifiInfo$102(String p,SimpleLoadListener l,int code) {
        if (code==0){ //0：设置成功
            NetworkPortUtil.resetPort(p);
        }
        // The caller is notified for every code, whether or not the port was reset.
        l.onResult(code);
    }

    private void _lambda$setWifiInfo$103(String ssid,String pwd,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      // p is captured for the port reset in the wrapper. The ssid and pwd go only to the behavior.
      behavior.setWifiInfo(device, ssid, pwd, checkRet(
                (SimpleLoadListener) (code)->_lambda$setWifiInfo$102(p,l,code),retryCallBack));
    }

    private void _lambda$smartSwitchControl$143(QvDeviceSmartSwitchControl info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.smartSwitchControl(device, info, checkRet(l,retryCallBack));
    }

    /**
     * Reports failures only. A code of 0 produces no callback from here.
     */
    private static void _lambda$startGetCreateRFIDResult$179(QvObservable obs,QvRFIDRecordResultCallBack rf,int code) {
            // Once polling is stopped, even a failure code is dropped, so the caller sees nothing
            // after stopping.
            if (obs.isStop()) return;
            if (code != 0) {
                rf.onFail(code);
            }
    }

    // Polls the RFID creation state once a second until it leaves the states 1 and 3 or polling is stopped.
    private void _lambda$startGetCreateRFIDResult$180(QvObservable obs,QvDeviceInterface behavior,QvDevice device,String taskID,CheckCallBack.OnRetryCallBack retryCallBack, ObservableEmitter emitter) throws Exception {
        // Stopping is checked before each round. A stop during a request takes effect only on the
        // next pass.
        while (!obs.isStop()) {
            QvResult<Integer> result;
            try {
                // Waiting comes before the first request, so the first query is sent one second
                // after the start. An interrupt lands in the catch below and ends polling with an
                // error.
                Thread.sleep(1000);
                // A stop during the sleep skips the request. The method returns without onComplete
                // or onError on the emitter.
                if (obs.isStop()) return;
                result = behavior.getCreateRFIDResult(device, taskID);
            }catch (Exception e){
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter,e);
                break;
            }
            // Checked before the general non-zero test, because -10025 is itself non-zero and
            // would otherwise end as an error. Here the retry callback runs and the stream
            // completes without a value.
            if (result.getCode() == -10025) {
                callRetry(retryCallBack);
                emitter.onComplete();
                break;
            }
            // Any other non-zero code becomes an error carrying that code, and no state is
            // emitted.
            if (result.getCode() != 0) {
                EmitterUtils.onError(emitter, result.getCode());
                break;
            }
            // The result is read only after code 0 has been confirmed.
            int state = result.getResult().intValue();
            // States 1 and 3 are emitted and polling goes on. With a one-second wait, ten rounds
            // in these states mean about ten seconds.
            if (state == 1 || state == 3) {
                emitter.onNext(state);
                continue;
            }
            // Any other state is emitted once as the final value and the stream completes.
            emitter.onNext(state);
            emitter.onComplete();
            break;
        }
    }

}
