package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each *Source method turns one device response into an Observable. A non-zero body error code
 * ends it through EmitterUtils.onError, and the return stops any value from being emitted after
 * the error. Each *Api method builds the request envelope with DeviceRequestHelp and hands it to
 * DeviceApi. Observable.create runs its lambda again for every subscriber, so no mapping happens
 * until subscription. An exception thrown inside it, such as a missing nested field, reaches the
 * subscriber as onError.
 */
public class HttpDeviceManager extends HttpBaseManager{
	
    private static ObservableSource<QvDeviceSoundLightControlInfo> soundLightConfigSource(DeviceSoundLightConfigResp response) throws Exception {
        return Observable.create( emitter-> {
			if (response.getBody().getError() != 0){
				EmitterUtils.onError(emitter, response.getBody().getError());
				return;
			}

			QvDeviceSoundLightControlInfo controlInfo = new QvDeviceSoundLightControlInfo();
			List<DeviceSoundLightConfigResp.ChannelInfo> respChannelInfo = response.getBody().getContent().getChannel();
			List<QvDeviceSoundLightControlInfo.ChannelInfo> channelInfo = new ArrayList<>();
			if (respChannelInfo != null){
                for (int i = 0; i < respChannelInfo.size(); i++) {
                    DeviceSoundLightConfigResp.ChannelInfo info = respChannelInfo.get(i);
                    DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo controlResp = info.getSoundAndLightOneKeyCtrl();
                    // Channels without a one-key control block are left out, so list positions do
                    // not line up with the response's channel positions. Use the id to match them.
                    if (controlResp != null){
                        int state = controlResp.getCtrlState();
                        int preview = controlResp.getCtrlPreview();
                        channelInfo.add(new QvDeviceSoundLightControlInfo.ChannelInfo(
                                info.getId(),
                                new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(state, preview)
                        ));
                        // This attaches the same list object each time, so repeated calls are
                        // harmless. If no channel has a one-key control block, setChannelList is
                        // never called and the info is emitted without it.
                        controlInfo.setChannelList(channelInfo);
                    }
                }
            }
			emitter.onNext(controlInfo);
			emitter.onComplete();
        });
    }

    private static ObservableSource<QvDeviceStorageInfo> storageInfoSource(GetDeviceStorageResp storageResp) throws Exception {
        return Observable.create(emitter -> {
			if (storageResp.getBody().getError() != 0){
				EmitterUtils.onError(emitter, storageResp.getBody().getError());
				return;
			}
			GetDeviceStorageResp.Base base = storageResp.getBody().getContent().getHdd().getBase();
			QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
			// The list is presized to the reported disk count and attached before it is filled.
			// The emitted info therefore holds every disk, in device order, including ones that
			// are not present.
			List<QvDeviceStorageInfo.Hdd> storages = new ArrayList<>(base.getDataList().size());
			storageInfo.setHddList(storages);
			storageInfo.setTotalSum(getLongValue(base.getTotalSum()));
			storageInfo.setFreeSum(getLongValue(base.getFreeSum()));
			for (int i = 0; i < base.getDataList().size(); i++) {
				GetDeviceStorageResp.Data data = base.getDataList().get(i);
				QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
				hdd.setExist(isCgiTrue(data.getExist()));
				hdd.setDiskId(data.getDiskId());
				hdd.setStatus(data.getStatus());
				// A disk that is not present keeps only its exist flag, id and status. Name,
				// attributes, type, sizes and group stay at the defaults of Hdd.
				if (hdd.isExist()){
					hdd.setName(data.getName());
					hdd.setAttributes(data.getAttr());
					hdd.setType(data.getType());
					hdd.setTotal(getLongValue(data.getTotal()));
					hdd.setFree(getLongValue(data.getFree()));
					hdd.setGroupId(data.getGroupId());
				}
				storages.add(hdd);
			}
			emitter.onNext(storageInfo);
			emitter.onComplete();
        });
    }

    private static ObservableSource<QvDeviceStorageInfo> indexedStorageInfoSource(GetDeviceStorageResp storageResp) throws Exception {
        return Observable.create(emitter -> {
			if (storageResp.getBody().getError() != 0){
				EmitterUtils.onError(emitter, storageResp.getBody().getError());
				return;
			}
			GetDeviceStorageResp.Base base = storageResp.getBody().getContent().getHdd().getBase();
			QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
			// Same mapping as storageInfoSource. Only the request differs, since it carries an
			// index. A change to one mapping should be made in both.
			List<QvDeviceStorageInfo.Hdd> storages = new ArrayList<>(base.getDataList().size());
			storageInfo.setHddList(storages);
			storageInfo.setTotalSum(getLongValue(base.getTotalSum()));
			storageInfo.setFreeSum(getLongValue(base.getFreeSum()));
			for (int i = 0; i < base.getDataList().size(); i++) {
				GetDeviceStorageResp.Data data = base.getDataList().get(i);
				QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
				hdd.setExist(isCgiTrue(data.getExist()));
				hdd.setDiskId(data.getDiskId());
				hdd.setStatus(data.getStatus());
				if (hdd.isExist()){
					hdd.setName(data.getName());
					hdd.setAttributes(data.getAttr());
					hdd.setType(data.getType());
					hdd.setTotal(getLongValue(data.getTotal()));
					hdd.setFree(getLongValue(data.getFree()));
					hdd.setGroupId(data.getGroupId());
				}
				storages.add(hdd);
			}
			emitter.onNext(storageInfo);
			emitter.onComplete();
        });
    }

    private ObservableSource<QvDeviceAbilityInfo> systemAbilitySource(SystemAbilityInfoResp response) throws Exception {
        // The mapping and the error handling are left to dealGetSystemAbilityInfoResp.
        return Observable.create(emitter -> dealGetSystemAbilityInfoResp(emitter, response));
    }

    private static ObservableSource<Integer> systemAudioAbilitySource(DeviceSystemAudioResp response) throws Exception {
        return Observable.create( emitter -> {
            int error = response.getBody().getError();
            if (error != 0){
                EmitterUtils.onError(emitter, error);
                return;
            }
			// The audioset value under msk0 is emitted as received, with no bit tests applied
			// here.
			int cgiSupportBit = response.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset();
            emitter.onNext(cgiSupportBit);
            emitter.onComplete();
        });
    }

    private static ObservableSource<Integer> systemAudioAbilityChannelSource(DeviceSystemAudioResp response) throws Exception {
        return Observable.create( emitter -> {
            int error = response.getBody().getError();
            if (error != 0){
                EmitterUtils.onError(emitter, error);
                return;
            }
			int cgiSupportBit = response.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset();
			emitter.onNext(cgiSupportBit);
			emitter.onComplete();
        });
    }

    private ObservableSource<QvDeviceTfCardInfo> tfCardInfoSource(TfCardInfoResp response) throws Exception {
        return Observable.create( emitter -> {
            int error = response.getBody().getError();
            if (error != 0){
                EmitterUtils.onError(emitter, error);
                return;
            }
			QvDeviceTfCardInfo tfCardInfo = new QvDeviceTfCardInfo();
			// Only the exact string "true" counts as formatting. Any other value, including other
			// casing, is read as not formatting.
			boolean formatting = response.getBody().getContent().getFormatting().equals("true");
			// While the card is formatting, no per-card list is read or set. The totals below are
			// still copied in either case.
			if (!formatting){
				List<QvDeviceTfCardInfo.Info> infoList = new ArrayList<>();
				// Each card's exist flag also needs the exact string "true". Its status goes
				// through getTfCardState, while total and free are passed on unchanged.
				for (TfCardInfoResp.Data data : response.getBody().getContent().getDataList().getDataList()) {
					infoList.add(new QvDeviceTfCardInfo.Info(
										data.getExist().equals("true"),
										data.getDiskId(),
										getTfCardState(data.getStatus()),
										data.getTotal(),
										data.getFree()
								 ));
				}
				tfCardInfo.setInfoList(infoList);
			}
			tfCardInfo.setFormatting(formatting);
			tfCardInfo.setTotalSum(response.getBody().getContent().getTotalSum());
			tfCardInfo.setFreeSum(response.getBody().getContent().getFreeSum());
			emitter.onNext(tfCardInfo);
			emitter.onComplete();
        });
    }

    private static ObservableSource<String> timeZoneSource(GetTimeZoneResp response) throws Exception {
        return Observable.create(emitter -> {
			if (response.getBody().getError() != 0){
				EmitterUtils.onError(emitter, response.getBody().getError());
				return;
			}
			GetTimeZoneResp.Time time = response.getBody().getContent().getTime();
			// Zone and datetime are joined with a single comma into one string, zone first.
			emitter.onNext(time.getTimeZone() + "," + time.getDatetime());
			emitter.onComplete();
        });
    }

    private ObservableSource<List<QvDeviceVSUAlarmProgramInfo>> alarmProgramScheduleSource(GetAlarmProgramResp response) throws Exception {
        return Observable.create( emitter -> {
			GetAlarmProgramResp.Body body = response.getBody();
			if (body != null){
				GetAlarmProgramResp.Content content = body.getContent();
				if (content != null){
					GetAlarmProgramResp.Channel channel = content.getChannel();
					if (channel != null){
						// Only one schedule is used, taken from the first kind that is present, in
						// this order: video lost, video shelter, motion detection, alarm in. Any
						// later kinds in the same channel are ignored.
						GetAlarmProgramResp.Schedule schedule = null;
						if (channel.getVideolost() != null){
							schedule = channel.getVideolost().getSchedule();
						}else if (channel.getVideoshelter() != null){
							schedule = channel.getVideoshelter().getSchedule();
						}else if (channel.getMotiondetection() != null){
							schedule = channel.getMotiondetection().getSchedule();
						}else if (channel.getAlarmin() != null){
							schedule = channel.getAlarmin().getSchedule();
						}
						if (schedule != null){
							// The schedule is only emitted when every level from body down to
							// schedule is non-null.
							emitter.onNext(sccheduleInfo(schedule));
							emitter.onComplete();
						}
					}
				}
			}
        });
    }

    private static ObservableSource<QvChannelFpsInfo> videoConfigFpsSource(GetVideoConfigFpsResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			String bitratelist = response.getBody().getContent().getBitratelist();
			emitter.onNext(bitratelist != null ? new QvChannelFpsInfo(bitratelist) : null);
			emitter.onComplete();
        });
    }

    private static ObservableSource<QvChannelFpsInfo> videoConfigFpsChannelSource(GetVideoConfigFpsResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			String bitratelist = response.getBody().getContent().getBitratelist();
			emitter.onNext(bitratelist != null ? new QvChannelFpsInfo(bitratelist) : null);
			emitter.onComplete();
        });
    }

    private ObservableSource<QvVideoConfigInfo> videoConfigInfoSource(GetVideoConfigResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			List<QvVideoConfigInfo.Channel> channelInfoList = new ArrayList<>();
			QvVideoConfigInfo configInfo = new QvVideoConfigInfo();
			configInfo.setChannel(channelInfoList);
			List<GetVideoConfigResp.Channel> respChannelList = response.getBody().getContent().getChannel();
			// A response without channels still emits a config whose channel list is empty, not
			// null.
			if (respChannelList != null){
				for (int i = 0; i < respChannelList.size(); i++) {
					QvVideoConfigInfo.Channel info = new QvVideoConfigInfo.Channel();
					GetVideoConfigResp.Channel respChannel = respChannelList.get(i);
					info.setId(respChannel.getId());
					// Each present stream is applied to the same channel object, in the order
					// main, sub, alarm, third. Whatever configStream writes, the later stream is
					// applied last.
					if (respChannel.getMainstream() != null){
						configStream(respChannel.getMainstream(), info);
					}
					if (respChannel.getSubstream() != null){
						configStream(respChannel.getSubstream(), info);
					}
					if (respChannel.getAlarmstream() != null){
						configStream(respChannel.getAlarmstream(), info);
					}
					if (respChannel.getThirdstream() != null){
						configStream(respChannel.getThirdstream(), info);
					}
					channelInfoList.add(info);
				}
			}
			emitter.onNext(configInfo);
			emitter.onComplete();
        });
    }

    private static ObservableSource<QvAlarmVideoLostInfo> videoLostConfigSource(GetVideoLostOrShelterResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			QvAlarmVideoLostInfo configInfo = new QvAlarmVideoLostInfo();
			GetVideoLostOrShelterResp.Content content = response.getBody().getContent();
			// With no channel block, an empty info is emitted. Both the video-lost and
			// video-shelter parts may be left unset independently.
			if (content.getChannel() == null){
				emitter.onNext(configInfo);
				emitter.onComplete();
				return;
			}
			if (content.getChannel().getVideolost() != null){
				configInfo.setVideolost(new QvAlarmVideoLostInfo.Videolost(content.getChannel().getVideolost().isEnabled()));
			}
			if (content.getChannel().getVideoshelter() != null){
				configInfo.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(content.getChannel().getVideoshelter().isEnabled(), content.getChannel().getVideoshelter().getSensitivity()));
			}
			emitter.onNext(configInfo);
			emitter.onComplete();
        });
    }

    private ObservableSource<List<QvDeviceVideoProgramInfo>> videoProgramSource(VideoProgramResp response) throws Exception {
        return Observable.create( emitter -> {
			VideoProgramResp.Body body = response.getBody();
			if (body != null){
				VideoProgramResp.Content content = body.getContent();
				if (content != null){
					VideoProgramResp.Channel channel = content.getChannel();
					if (channel != null){
						VideoProgramResp.Recordconfig recordconfig = channel.getRecordconfig();
						if (recordconfig != null){
							VideoProgramResp.Schedule schedule = recordconfig.getSchedule();
							if (schedule != null){
								List<QvDeviceVideoProgramInfo> videoProgramInfos = new ArrayList<>();
								// The seven entries always come out Monday first, with day numbers
								// 1 to 7 passed to getVideoProgramInfo. A missing day adds null
								// instead of being skipped, so index 0 is always Monday and index
								// 6 Sunday. Callers may read days by position.
								VideoProgramResp.Monday monday = schedule.getMonday();
								VideoProgramResp.Tuesday tuesday = schedule.getTuesday();
								VideoProgramResp.Wednesday wednesday = schedule.getWednesday();
								VideoProgramResp.Thursday thursday = schedule.getThursday();
								VideoProgramResp.Friday friday = schedule.getFriday();
								VideoProgramResp.Saturday saturday = schedule.getSaturday();
								VideoProgramResp.Sunday sunday = schedule.getSunday();
								if (monday != null) {
									videoProgramInfos.add(getVideoProgramInfo(monday.getTime(), 1));
								}else {
									videoProgramInfos.add(null);
								}
								if (tuesday != null) {
									videoProgramInfos.add(getVideoProgramInfo(tuesday.getTime(), 2));
								}else {
									videoProgramInfos.add(null);
								}
								if (wednesday != null) {
									videoProgramInfos.add(getVideoProgramInfo(wednesday.getTime(), 3));
								}else {
									videoProgramInfos.add(null);
								}
								if (thursday != null) {
									videoProgramInfos.add(getVideoProgramInfo(thursday.getTime(), 4));
								}else {
									videoProgramInfos.add(null);
								}
								if (friday != null) {
									videoProgramInfos.add(getVideoProgramInfo(friday.getTime(), 5));
								}else {
									videoProgramInfos.add(null);
								}
								if (saturday != null) {
									videoProgramInfos.add(getVideoProgramInfo(saturday.getTime(), 6));
								}else {
									videoProgramInfos.add(null);
								}
								if (sunday != null) {
									videoProgramInfos.add(getVideoProgramInfo(sunday.getTime(), 7));
								}else {
									videoProgramInfos.add(null);
								}
								emitter.onNext(videoProgramInfos);
								emitter.onComplete();
							}
						}
					}
				}
			}
        });
    }

	private static ObservableSource<GetDeviceStorageResp> storageInfoApi(QvDevice device,
																		 DeviceApi deviceApi) throws Exception {
		// Uses the same "get.hdd.base" command as indexedStorageInfoApi, but without an index.
		return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
	}

	private static ObservableSource<GetDeviceStorageResp> indexedStorageInfoApi(QvDevice device, int index,
																				DeviceApi deviceApi) throws Exception {
		// The index is passed to the envelope, and both storage calls go through the same
		// DeviceApi method.
		return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base", index));
	}

	private static ObservableSource setSummerTimeStateApi(QvDevice device, int state,
														  DeviceApi deviceApi) throws Exception {
		return deviceApi.setSummerTimeState(DeviceRequestHelp.setSummerTime(device, state));
	}

	private static ObservableSource<SystemAbilityInfoResp> systemAbilityApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
	}

	private static ObservableSource<DeviceSystemAudioResp> systemAudioAbilityApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
	}

	private static ObservableSource<DeviceSystemAudioResp> systemAudioAbilityChannelApi(QvDevice device, int channelCount, DeviceApi deviceApi) throws Exception {
		// Same endpoint as systemAudioAbilityApi. The channel count goes into the request only.
		return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, channelCount));
	}

	private static ObservableSource<TfCardInfoResp> tfCardInfoApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
	}

	private static ObservableSource<GetTimeZoneResp> timeZoneApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getTimeZone(DeviceRequestHelp.getTimeZone(device));
	}

	private static ObservableSource<GetAlarmProgramResp> alarmProgramScheduleApi(QvDevice device, int alarmType, int channelId, DeviceApi deviceApi) throws Exception {
		return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, alarmType, channelId));
	}

	private static ObservableSource<GetVideoConfigFpsResp> videoConfigFpsApi(QvDevice device, QvChannelFpsInfo.Content content, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, content));
	}

	private static ObservableSource<GetVideoConfigFpsResp> videoConfigFpsChannelApi(QvDevice device, int channel, QvChannelFpsInfo.Content content, DeviceApi deviceApi) throws Exception {
		// Same endpoint as videoConfigFpsApi, with the channel added to the request.
		return deviceApi.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, channel, content));
	}

	private static ObservableSource<GetVideoConfigResp> videoConfigInfoApi(QvDevice device, Boolean onlyGetRunning, String streamName, DeviceApi deviceApi) throws Exception {
		// The command is fixed to "get.encode". The running-only flag and the stream name are
		// passed through as given.
		return deviceApi.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, onlyGetRunning, "get.encode", streamName));
	}

	private static ObservableSource<GetVideoLostOrShelterResp> videoLostConfigApi(QvDevice device, int type, int channel, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, type, channel));
	}

	private static ObservableSource<VideoProgramResp> videoProgramApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
	}
}
