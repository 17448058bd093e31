package com.taltalia.openapi;

import android.os.SystemClock;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QvDeviceSDK extends QvBaseSDK {

	/**
	 * 获取vsu的组网配置
	 *
	 * @param devUmid  设备id
	 * @param devToken 设备token
	 * @param listener 接口回调
	 */
	public void getVsuNetworkConfig(String devUmid, String devToken, LoadListener<List<QvNetworkConfigInfo>> listener) {
		// As in the other device calls, the request runs inside the checkDevice callback, which
		// supplies checkedUid, device and qvDeviceInfo. devToken is not checked here; it is only
		// captured and handed on.
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$getVsuNetworkConfig$84(devToken, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 获取WIFI配置列表
	 *
	 * @param devUmid  设备的id
	 * @param listener 接口回调
	 */
	public void getWifiList(String devUmid, LoadListener<List<QvDeviceWifiInfo>> listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$getWifiList$104(listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 获取鱼眼报警移动侦测V
	 *
	 * @param deviceId 设备ID
	 * @param channel  通道号
	 * @param listener 接口回调
	 */
	public void getfishEyeAlarmMotionDetectionV(String deviceId, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$getfishEyeAlarmMotionDetectionV$207(channel, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 按照指定的加密方式算法生成对应的密文
	 *
	 * @param algorithmVer   算法版本
	 * @param clearTextBytes 待加密文本
	 * @param keyBytes       key
	 * @return 密文
	 */
	public String makeSecurityCode(int algorithmVer, String clearTextBytes, String keyBytes) {
		// Runs synchronously through the native call and returns its result directly. No device
		// check or listener is involved.
		return QvJniUntil.MakeSecurityCode(algorithmVer, clearTextBytes, keyBytes);
	}

	/**
	 * 修改授权码
	 *
	 * @param devUmid     设备Umid
	 * @param oldAuthCode 原授权码
	 * @param newAuthCode 新授权码
	 * @param listener    接口回调
	 */
	public void modifyAuthCode(String devUmid, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifyAuthCode$53(oldAuthCode, newAuthCode, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改设备房间灯名称
	 *
	 * @param devUmid  设备Umid
	 * @param entities 修改后的名称
	 * @param listener 接口回调
	 */
	public void modifyDeviceRoomLightName(String devUmid, List<QvDeviceModifyRoomLightName> entities, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifyDeviceRoomLightName$139(entities, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改设备房间名称
	 *
	 * @param devUmid  设备Umid
	 * @param entities 修改后的名称
	 * @param listener 接口回调
	 */
	public void modifyDeviceRoomName(String devUmid, List<QvDeviceModifyRoomName> entities, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifyDeviceRoomName$138(entities, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 人脸相片开门名称修改
	 *
	 * @param deviceId  设备Umid
	 * @param facepic   人脸相片
	 * @param listener 接口回调
	 */
	public void modifyFaceUnlockInfo(String deviceId, QvDeviceFaceUnlockListInfo.Facepics facepic,SimpleLoadListener listener) {
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) ->
				_lambda$modifyFaceUnlockInfo$171(facepic, listener, checkedUid, device, qvDeviceInfo));
	}
	/**
	 * 修改RFID开门名称
	 *
	 * @param deviceId  设备Umid
	 * @param rfid   RFID
	 * @param listener 接口回调
	 */
	public void modifyRFIDInfo(String deviceId, QvDeviceRFIDListInfo.RFID rfid,SimpleLoadListener listener) {
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) ->
				_lambda$modifyRFIDInfo$176(rfid, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改铃声信息名称
	 *
	 * @param devUmid  设备Umid
	 * @param file     voice文件的名称
	 * @param name     语音文件的名字
	 * @param listener 接口回调
	 */
	public void modifyRingtoneInfo(String devUmid, String file, String name, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifyRingtoneInfo$185(file, name, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改S2设备SIP课P2P服的SIP参数
	 *
	 * @param devUmid      设备Umid
	 * @param qvSipParamInforr sip配置的实体类
	 * @param listener     接口回调
	 */
	public void modifySIPParamInfo(String devUmid, QvDeviceCreateSIPParamInfo qvSipParamInforr, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifySIPParamInfo$121(qvSipParamInforr, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改智能开关名称
	 *
	 * @param devUmid  设备Umid
	 * @param entity   智能开关名称
	 * @param listener 接口回调
	 */
	public void modifySmartSwitchName(String devUmid, QvDeviceModifySmartSwitchName entity, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifySmartSwitchName$142(entity, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改密码、密码状态
	 *
	 * @param devUmid     设备Umid
	 * @param oldPassword 旧密码
	 * @param newPassword 新密码
	 * @param listener    接口回调
	 */
	public void modifyUnlockPassword(String devUmid, String oldPassword, String newPassword, SimpleLoadListener listener) {
		checkDevice(devUmid, listener,
				(checkedUid, device, qvDeviceInfo) -> _lambda$modifyUnlockPassword$66(oldPassword, newPassword, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改快速开门名称
	 *
	 * @param devUmid  设备Umid
	 * @param entity   设备信息实体
	 * @param listener 接口回调
	 */
	public void modifyUnlockQrCodeName(String devUmid, QvDeviceModifyUnlockQrCodeName entity, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifyUnlockQrCodeName$127(entity, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 修改语音文件名称
	 *
	 * @param uid      设备Umid
	 * @param files    voice文件的名称
	 * @param listener 接口回调
	 */
	public void modifyVoiceInfoName(String uid, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$modifyVoiceInfoName$163(files, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * Delivers the network configuration result code to the listener. Only code 0 with
	 * SUPPORT_AUTO_LAN_CONNECT enabled takes the delayed path. Every other case reports
	 * immediately and leaves ports and search timing alone.
	 */
	public void networkConfigResult(String uid, SimpleLoadListener listener, int code) {
		if (code == 0 && SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
			// The port reset and the 5 s fast LAN search both start before the timer. The search
			// therefore runs during the 5 s the caller waits for the result.
			NetworkPortUtil.resetPort(uid);//重置端口，重新搜索端口
			QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);//设置快速搜索时间
			// Observable.timer emits on RxJava's computation scheduler by default. In this branch
			// onResult arrives on a background thread, while the else branch calls it on the
			// caller's thread. The Disposable is not kept, so the delayed callback cannot be
			// cancelled.
			Observable.timer(5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
				@Override
				public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
				}

				@Override
				public void onNext(@NonNull Long aLong) {
					// timer emits a single value, so onResult is called exactly once. It carries
					// the original code (0), not the timer value.
					listener.onResult(code);
				}

				@Override
				public void onError(@NonNull Throwable throwable) {
				}

				@Override
				public void onComplete() {
				}
			});
		} else {
			// Failure codes, or any code when auto LAN connect is off, are passed through
			// unchanged and without delay.
			listener.onResult(code);
		}
	}

	/**
	 * 根据设备UID提前尝试连接设备防止影响后续CGI请求
	 *
	 * @param uid 设备UID
	 */
	public void preConnect(String uid) {
		// The helper receives the uid after SDKUtil.checkUidNeedSplit, not the raw uid passed in.
		String checkUid = SDKUtil.checkUidNeedSplit(uid);
		QvDevicePreConnectHelper.getInstance().preConnect(checkUid);
	}

	/**
	 * 查询设备CGI可用端口
	 *
	 * @param device 设备
	 * @return 设备CGI可用端口
	 */
	public int queryDeviceCgiPort(@NonNull QvDevice device) {
		// Uses the CGI branch of queryDevicePort, so it has the same retry budget and the same -1
		// result when nothing is found.
		return queryDevicePort(device, false);
	}

	/**
	 * 获取设备鱼眼信息
	 *
	 * @param uid      设备 UID
	 * @param listener 鱼眼信息
	 */
	public void queryDeviceFisheyeState(String uid, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$queryDeviceFisheyeState$255(listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 调用该方法会阻塞当前线程，查询设备端口号，请勿在UI线程调用该方法
	 *
	 * @param device     设备
	 * @param isPlayPort 是否是播放端口
	 * @return 设备端口号
	 */
	public int queryDevicePort(@NonNull QvDevice device, boolean isPlayPort) {
		// In local mode the port stored on the device is returned at once, with no retry and no
		// blocking. isPlayPort chooses between the stream port and the CGI port.
		if (device.isLocalMode()) {//因为是局域网模式，所以端口只需要尝试获取一次即可
			return isPlayPort ? device.getPort() : device.getCgiPort();
		}
		//設備狀態
		QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
		//根據線上狀態取對應Port
		boolean isMobileOnline = onlineStatus == null || onlineStatus.isP2pOnline();
		// When no online status is known, onlineStatus is null and counts as P2P online, so the
		// longer budget applies. Only the final attempt skips the 300 ms sleep. So n tries cost up
		// to (n-1)×300 ms of sleeping plus the lookups. For example, 9 tries sleep at most 2.4 s,
		// and a CONNECT_DEVICE_TIMEOUT of 5 gives 15 tries and up to 4.2 s. If
		// CONNECT_DEVICE_TIMEOUT is 0 or less while P2P is online, the loop never runs and -1 is
		// returned.
		int tryTime = isMobileOnline ? SDKConfig.CONNECT_DEVICE_TIMEOUT * 3 : 9;//P2P在线时最多尝试CONNECT_DEVICE_TIMEOUT * 3次，否则最多尝试9次
		final long waitTime = 300;
		Integer port = null;
		while (tryTime > 0) {
			if (isPlayPort) {
				// isMobileOnline is passed into the lookup, so the same device can resolve
				// differently depending on whether P2P is online.
				port = NetworkPortUtil.getDevicePort(device.getUmid(), isMobileOnline);
			} else {
				port = NetworkPortUtil.getDevCgiPort(device.getUmid(), isMobileOnline);
			}
			--tryTime;
			// The loop exits before sleeping once tries run out, so a final failure adds no extra
			// 300 ms wait. The first non-null port ends the loop at once.
			if (port != null || tryTime <= 0) {
				break;
			} else {
				SystemClock.sleep(waitTime);//等待300ms
			}
		}
		// -1 means no port was found within the budget. Callers must test for it before using the
		// value as a port.
		return port != null ? port : -1;
	}

	/**
	 * 查询设备视频播放端口
	 *
	 * @param device 设备
	 * @return 设备视频播放端口
	 */
	public int queryDeviceStreamPort(@NonNull QvDevice device) {
		// Uses the stream branch of queryDevicePort. In local mode this returns device.getPort()
		// rather than the CGI port.
		return queryDevicePort(device, true);
	}

	/**
	 * 查询域名的ip
	 *
	 * @param domain 域名
	 * @return 域名的 ip
	 */
	public String queryDomainParsedIp(String domain) {
		// Same retry pattern as queryDevicePort. It blocks the calling thread for up to
		// (tries-1)×300 ms, for example 4.2 s at 15 tries. The result is null if the domain never
		// resolves, or if CONNECT_DEVICE_TIMEOUT is 0 or less, since then no attempt is made.
		int tryTime = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;//最多尝试CONNECT_DEVICE_TIMEOUT * 3次
		final long waitTime = 300;
		String ip = null;
		while (tryTime > 0) {
			ip = NetworkPortUtil.queryDomainParsedIp(domain, false, true);
			--tryTime;
			// The first non-null result ends the loop. The last attempt does not sleep.
			if (ip != null || tryTime <= 0) {
				break;
			} else {
				SystemClock.sleep(waitTime);//等待300ms
			}
		}
		return ip;
	}

	/**
	 * 扫描局域网内的设备
	 *
	 * @param callBack 回调
	 */
	public void scanDevices(LoadListener<List<QvDevice>> callBack) {
		// Goes straight to the device API without any device check, since it scans rather than
		// targeting one device. Results come back through callBack.
		getDeviceApi().scanDevices(callBack);
	}

	/**
	 * 设置联动联动通道
	 *
	 * @param uid      设备Umid
	 * @param enable   是否开启联动
	 * @param channels 需要联动的通道系列号
	 * @param listener 接口回调
	 */
	public void setAlarmChannel(String uid, String enable, String channels, SimpleLoadListener listener) {
		// enable and channels are passed as strings unchanged. No parsing or range check happens
		// before the checkDevice callback.
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmChannel$17(enable, channels, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备告警设置
	 *
	 * @param uid      设备Umid
	 * @param config   报警配置实体
	 * @param listener 接口回调
	 */
	public void setAlarmDetailConfig(String uid, QvAlarmConfig config, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmDetailConfig$159(config, listener, checkedUid, device, qvDeviceInfo));
	}
	/**
	 * F8 设置布/撤防
	 *
	 * @param deviceId      设备Umid
	 * @param alarmDisarmRequest  布撤防请求
	 * @param listener 接口回调
	 */
	public void setAlarmDisarm(String deviceId, SetAlarmDisarmRequest alarmDisarmRequest, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmDisarm$262(alarmDisarmRequest, listener, checkedUid, device, qvDeviceInfo));

	}
	/**
	 * 设置设备告警事件列表
	 *
	 * @param uid      设备Umid
	 * @param channel  通道号
	 * @param items    告警事件列表
	 * @param listener 接口回调
	 */
	public void setAlarmEventList(String uid, int channel, List<QvAlarmEvent> items, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmEventList$99(channel, items, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * F6/S5 双门双向
	 *
	 * @param deviceId      设备Umid
	 * @param qvAlarmInputInfo  alarm_in复合类型
	 * @param listener 接口回调
	 */
	public void setAlarmInputInfo(String deviceId, QvAlarmInputInfo qvAlarmInputInfo, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmInputInfo$238(qvAlarmInputInfo, listener, checkedUid, device, qvDeviceInfo));

	}
	/**
	 * 当前移动侦测控件中存在的互斥控件，在支持互斥的项目中，设置这些互斥控件的互斥通道列表,调用该接口相当于设置当前设备的移动侦测联动
	 *
	 * @param uid        设备Umid
	 * @param motionDetectionVInfo AlarmMotionDetectionVInfo复合类型
	 * @param listener   接口回调
	 */
	public void setAlarmMotionDetectionContentSupportMutex(String uid, QvAlarmMotionDetectionVInfo motionDetectionVInfo, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmMotionDetectionContentSupportMutex$210(motionDetectionVInfo, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置报警移动侦测V模式
	 *
	 * @param uid        设备Umid
	 * @param motionDetectionV AlarmMotionDetectionVInfo复合类型
	 * @param listener   接口回调
	 */
	public void setAlarmMotionDetectionV(String uid, QvAlarmMotionDetectionVInfo motionDetectionV, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmMotionDetectionV$208(motionDetectionV, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置报警输出信息
	 *
	 * @param deviceId  设备Umid
	 * @param alarmOut  QvAlarmOut复合类型
	 * @param listener  接口回调
	 */
	@Deprecated
	public void setAlarmOutConfig(String deviceId, QvAlarmOut alarmOut, SimpleLoadListener listener) {
		// Forwards to the four-argument overload with -1 as the second argument. Callers of this
		// form cannot choose that value.
		setAlarmOutConfig(deviceId, -1, alarmOut, listener);
	}

	/**
	 * 设置设备报警设防
	 *
	 * @param uid      设备Umid
	 * @param items    报警时间段列表
	 * @param listener 接口回调
	 */
	public void setAlarmProgram(String uid, List<QvDeviceAlarmProgramInfo> items, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmProgram$19(items, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备告警设置Ex
	 *
	 * @param uid      设备Umid
	 * @param config   简易报警配置实体
	 * @param listener 接口回调
	 */
	public void setAlarmProgramEx(String uid, QvAlarmConfig config, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmProgramEx$22(config, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置布撤防
	 *
	 * @param uid      设备Umid
	 * @param args     布撤防信息
	 * @param listener 接口回调
	 */
	public void setAlarmStatus(String uid, int target, String args, SimpleLoadListener listener) {
		// Adapts the SimpleLoadListener to the LoadListener<QvAlarmStatusInfo> overload. The
		// status result goes to _lambda$setAlarmStatus$131 together with the caller's listener.
		setAlarmStatus(uid, target, args, (LoadListener<QvAlarmStatusInfo>) result -> _lambda$setAlarmStatus$131(listener, result));
	}

	/**
	 * 设置报警视频丢失
	 *
	 * @param uid        设备Umid
	 * @param videoLostV 报警视频丢失复合参数
	 * @param listener   接口回调
	 */
	public void setAlarmVideoLostV(String uid, QvAlarmVideoLostVInfo videoLostV, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmVideoLostV$212(videoLostV, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * F9 报警联动语音喊话
	 *
	 * @param deviceId      设备Umid
	 * @param alarmVoiceInfo  AlarmVoiceInfo复合类型
	 * @param listener 接口回调
	 */
	public void setAlarmVoiceConfig(String deviceId, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAlarmVoiceConfig$247(alarmVoiceInfo, listener, checkedUid, device, qvDeviceInfo));

	}

	/**
	 * 音频编码
	 *
	 * @param uid         设备Umid
	 * @param codecParams AudioCodecParams复合类型
	 * @param listener    接口回调
	 */
	public void setAudioCodecInfo(String uid, SetAudioCodecInfoContent codecParams, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAudioCodecInfo$253(codecParams, listener, checkedUid, device, qvDeviceInfo));
	}
	/**
	 * F9 设置自动重启
	 *
	 * @param deviceId      设备Umid
	 * @param channel  通道号
	 * @param autoReboot 自动重启设置
	 * @param listener 接口回调
	 */
	public void setAutoRebootConfig(String deviceId, int channel, String autoReboot, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setAutoRebootConfig$272(channel, autoReboot, listener, checkedUid, device, qvDeviceInfo));

	}

	/**
	 * 设置婴儿啼哭监控
	 *
	 * @param uid       设备Umid
	 * @param babysitter QvBabysitterState复合类型
	 * @param listener  接口回调
	 */
	public void setBabysitterState(String uid, QvBabysitterState babysitter, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setBabysitterState$200(babysitter, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 初始化SD卡
	 *
	 * @param uid      设备Umid
	 * @param devId    SD卡id
	 * @param listener 接口回调
	 */
	public void setCardFormat(String uid, String devId, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setCardFormat$29(devId, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * F8 设置IPC通道启用/禁用状态
	 *
	 * @param deviceId      设备Umid
	 * @param channel  通道号
	 * @param mode  视频通道输出启用模式
	 * @param listener 接口回调
	 */
	public void setChannelManagement(String deviceId, int channel, int mode, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setChannelManagement$267(channel, mode, listener, checkedUid, device, qvDeviceInfo));

	}

	/**
	 * 婴儿啼哭监控开关设置
	 *
	 * @param uid      设备Umid
	 * @param enbale   是否开启婴儿啼哭功能
	 * @param sensible 声音敏感度
	 * @param listener 接口回调
	 */
	public void setCryDetection(String uid, boolean enbale, int sensible, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setCryDetection$95(enbale, sensible, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 婴儿啼哭监控开关设置
	 *
	 * @param uid        设备Umid
	 * @param enbale     是否开启婴儿啼哭功能
	 * @param cryingSens 声音敏感度
	 * @param listener   接口回调
	 */
	public void setCryingDetection(String uid, boolean enbale, int cryingSens, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setCryingDetection$23(enbale, cryingSens, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备自动开锁信息
	 *
	 * @param uid      设备Umid
	 * @param entity   设备自动开锁信息实体
	 * @param listener 接口回调
	 */
	public void setDeviceAutoUnlockInfo(String uid, QvDeviceAutoUnlockSettingInfo entity, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceAutoUnlockInfo$118(entity, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备免打扰设置
	 *
	 * @param uid       设备Umid
	 * @param startTime 开始时间
	 * @param stopTime  结束时间
	 * @param listener  接口回调
	 */
	public void setDeviceCallTime(String uid, int startTime, int stopTime, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceCallTime$116(startTime, stopTime, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * F6/S9/S7/A1补光灯Ex接口
	 *
	 * @param deviceId      设备Umid
	 * @param deviceFillLightModeRequest  补光灯模式请求
	 * @param listener 接口回调
	 */
	public void setDeviceFillLightModeState(String deviceId, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
		checkDevice(deviceId, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceFillLightModeState$258(deviceFillLightModeRequest, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * F9设备鱼眼信息设置
	 *
	 * @param uid                设备Umid
	 * @param channel_num_mode   安装方式
	 * @param fisheye_install_mode 安装模式
	 * @param initial_mode       显示模式
	 * @param listener           接口回调
	 */
	public void setDeviceFisheyeState(String uid, int channel_num_mode, String fisheye_install_mode, String initial_mode, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceFisheyeState$256(channel_num_mode, fisheye_install_mode, initial_mode, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备常规设定信息
	 *
	 * @param uid      设备Umid
	 * @param entity   设备常规设定信息
	 * @param listener 接口回调
	 */
	public void setDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo entity, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceGeneralSettingInfo$195(entity, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 让设备重启
	 *
	 * @param devUmid  设备Umid
	 * @param listener 接口回调
	 */
	public void setDeviceReboot(String devUmid, SimpleLoadListener listener) {
		// Unlike the other calls, the raw devUmid is passed into the callback alongside
		// checkedUid, so both forms are available there.
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceReboot$70(devUmid, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * F9 设置录像参数
	 *
	 * @param uid      设备Umid
	 * @param info     录像配置
	 * @param listener 接口回调
	 */
	public void setDeviceRecordConfigInfo(String uid, QvDeviceRecordConfigInfo info, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceRecordConfigInfo$215(info, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备提示音
	 *
	 * @param devUmid  设备Umid
	 * @param type     提示音类型
	 * @param listener 接口回调
	 */
	public void setDeviceTipSound(String devUmid, int type, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceTipSound$126(type, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备是否被绑定
	 *
	 * @param deviceBean         设备信息实体
	 * @param deviceUnBindRequest 解绑设备请求实体
	 * @param listener 接口回调
	 */
	public void setDeviceUnbindState(QvDevice deviceBean, DeviceUnBindRequest deviceUnBindRequest, SimpleLoadListener listener) {
		// This call takes a QvDevice directly and skips checkDevice. It reaches the device API
		// without the uid check the other setters go through.
		getDeviceApi().setDeviceUnBindState(deviceBean, deviceUnBindRequest, listener);
	}

	/**
	 * F9 设置VSU设备录像参数
	 *
	 * @param uid                设备Umid
	 * @param deviceRecordConfig 录像配置列表
	 * @param listener           接口回调
	 */
	public void setDeviceVsuRecordConfigInfo(String uid, List<QvDeviceRecordConfigInfo> deviceRecordConfig, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setDeviceVsuRecordConfigInfo$216(deviceRecordConfig, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * F9设置设备增强型ptz的模式
	 *
	 * @param uid      设备Umid
	 * @param retPTZ   设备增强型ptz模式信息实体
	 * @param listener 接口回调
	 */
	public void setEnhancePtzRangeState(String uid, QvEnhancePtzRangeState retPTZ, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setEnhancePtzRangeState$202(retPTZ, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置手机布撤防状态
	 *
	 * @param uid      设备Umid
	 * @param state    布撤防状态
	 * @param listener 接口回调
	 */
	public void setF1State(String uid, String state, SimpleLoadListener listener) {
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setF1State$134(state, listener, checkedUid, device, qvDeviceInfo));
	}

	/**
	 * 设置设备帧率
	 *
	 * @param uid      设备Umid
	 * @param tag      画质类型：1对应10帧，2对应1帧，其余为20帧
	 * @param listener 接口回调
	 */
	public void setFps(String uid, int tag, SimpleLoadListener listener) {
		int fps;
		// Maps the quality tag to a frame rate: tag 1 gives 10 fps, tag 2 gives 1 fps, and any
		// other value, including 0 or negative, gives 20 fps.
		switch (tag) {
			case 1:
				fps = 10;
				break;
			case 2:
				fps = 1;
				break;
			default:
				fps = 20;
				break;
		}

		// The request body is built before checkDevice and captured by the lambda. It holds a
		// single channel entry carrying the chosen fps.
		QvDeviceFpsInfo fpsInfo = new QvDeviceFpsInfo();
		QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(-1, 1, fps);
		List<QvDeviceFpsInfo.Channel> channelList = new ArrayList<>(1);
		channelList.add(channel);
		fpsInfo.setChannelList(channelList);

		// Both the built fpsInfo and the raw tag are handed on, so later handling can use either
		// one.
		checkDevice(uid, listener, (checkedUid, device, qvDeviceInfo) -> _lambda$setFps$48(fpsInfo, tag, listener, checkedUid, device, qvDeviceInfo));
	}

}
