/*
 * Drives the alarm message list: paged loading, single and batch deletion, normal/edit mode,
 * opening an alarm's recorded video, and binding a device with its auth code. mMessage keeps the
 * last page received, while mMaxId and mPage form the cursor for the next request.
 * getMessageList(true) resets that cursor, and both delete paths fall back to it when the model
 * returns an empty list. queryAlarmRecord indexes into mMessage, so it needs a prior successful
 * load. When the device has no password it asks the view for an auth code, which bindDevice then
 * turns into stored credentials.
 */
package com.taltalia.qvfun.main.presenter;

import android.content.Context;
import android.content.Intent;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.contract.MainMessageListContract;
import com.taltalia.qvfun.main.model.MainMessageListModel;
import com.taltalia.qvfun.me.bean.Mode;
import com.taltalia.qvfun.playback.view.AlarmVideoPlaybackActivity;
import com.taltalia.qvfun.publico.entity.AlarmInfo;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainMessageListPresenter extends BasePresenter<MainMessageListContract.Model, MainMessageListContract.View> implements MainMessageListContract.Presenter {

    /**
     * Last non-null page returned by getMessageList; queryAlarmRecord picks items from its list by
     * position.
     */
    private QvAlarmMsg mMessage;
    /**
     * Starts as Normal; changeMode flips it, and a delete that leaves the list empty forces it
     * back to Normal.
     */
    private Mode mMode = Mode.Normal;
    /**
     * Cursor sent with each request: "0" after a reset, then replaced by the maxId of each page
     * received.
     */
    private String mMaxId = "0";
    /**
     * Number of pages received since the last reset, incremented once per non-null reply.
     */
    private int mPage = 0;
    /**
     * Used for string resources and as the source of the playback Intent.
     */
    private Context mContext;

    public MainMessageListPresenter(Context context, MainMessageListModel m, MainMessageListContract.View v) {
        super(m, v);
        this.mContext = context;
    }

    @Override
    public void deleteMessage(String messageId) {
        getM().deleteMessage(messageId, new MainMessageListContract.OnGetMessageListener() {
            @Override
            public void onReceive(QvAlarmMsg message) {
                // An empty result after deletion exits edit mode and reloads from the first page
                // instead of showing an empty page.
                if (message.getList() == null || message.getList().size() == 0) {
                    mMode = Mode.Normal;
                    getV().changeMode(Mode.Normal);
                    getMessageList(true);
                } else {
                    getV().showMessageView(message);
                }
            }
        });
    }

    @Override
    public void deleteMessages(List<QvAlarmMsgItem> messageIds) {
        // Same handling as deleteMessage, but with a loading indicator around the model call.
        getV().showLoading();
        getM().deleteMessages(messageIds, new MainMessageListContract.OnGetMessageListener() {
            @Override
            public void onReceive(QvAlarmMsg message) {
                getV().hideLoading();
                if (message.getList() == null || message.getList().size() == 0) {
                    mMode = Mode.Normal;
                    getV().changeMode(Mode.Normal);
                    getMessageList(true);
                } else {
                    getV().showMessageView(message);
                }
            }
        });
    }

    @Override
    public void getMessageList(boolean isFirstIn) {
        // For example, the first call sends ("0", 0); if that reply carries maxId "57", the next
        // call without reset sends ("57", 1).
        if (isFirstIn) {
            mMaxId = "0";
            mPage = 0;
        }
        getV().showLoading();
        getM().getMessageList(mMaxId, mPage, new MainMessageListContract.OnGetMessageListener() {
            @Override
            public void onReceive(QvAlarmMsg message) {
                if (getV() == null) {
                    return;
                }
                // On a null reply the cursor stays unchanged, but loading still ends and null is
                // passed to the view.
                if (message != null) {
                    mMessage = message;
                    mMaxId = mMessage.getMaxId();
                    mPage = mPage + 1;
                }

                getV().hideLoading();
                getV().showMessageView(message);
                getV().stopRefresh();
            }
        });
    }

    @Override
    public void changeMode() {
        if (this.mMode == Mode.Normal) {
            this.mMode = Mode.Edit;
        } else {
            this.mMode = Mode.Normal;
        }
        getV().changeMode(this.mMode);
    }

    @Override
    public void queryAlarmRecord(int position) {
        final AlarmInfo alarmInfo = new AlarmInfo();
        // The chosen item is marked read before the device checks below, so it is marked even when
        // no video is opened.
        if (mMessage.getList() != null) {
            final QvAlarmMsgItem item = mMessage.getList().get(position);
            List<QvAlarmMsgItem> msgItemList = new ArrayList<>();
            msgItemList.add(item);
            LogUtil.i("ready to read alarm msg");
            getM().readMessage(msgItemList, new MainMessageListContract.OnGetMessageListener() {
                @Override
                public void onReceive(QvAlarmMsg message) {
                    getV().showMessageView(message);
                }
            });
            alarmInfo.setDevId(item.getDevId());
            alarmInfo.setEvent(223);
            alarmInfo.setChNum(item.getChNum());
            alarmInfo.setTime(item.getTime());
        } else {
            LogUtil.i("queryAlarmRecord return");
            return;
        }
        // The alarm's devId is matched against each local device's cid.
        List<Device> deviceList = DeviceList.mList;
        if (deviceList == null) {
            LogUtil.i("DeviceList.mList == null");
            return;
        }
        Device currentDevice = null;
        for (Device device : deviceList) {
            if (device.getCid().equals(alarmInfo.getDevId())) {
                currentDevice = device;
                break;
            }
        }
        if (currentDevice == null) {
            getV().showMessage(mContext.getString(R.string.key_alarm_get_alarm_video_failed));
            LogUtil.i("device == null");
            return;
        }
        String currentPassword = currentDevice.getPassword();
        // With no stored password the record can't be queried, so the view is asked to collect an
        // auth code for this cid.
        if (currentPassword == null || currentPassword.length() == 0) {
            getV().showAuthCodeDialog(currentDevice.getCid());
            return;
        }

        // 获取报警录像
        getV().showLoading();
        final Device device = currentDevice;
        final QvAlarmMsgItem item = mMessage.getList().get(position);
        // The query result is delivered on the main thread so the view can be updated directly
        // from onNext.
        getM().queryAlarmRecord(device, alarmInfo)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<QvSearchMedia>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QvSearchMedia qvSearchMedia) {
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();

                // Only a non-empty file list opens playback; an empty one shows the same failure
                // message as an error.
                if (qvSearchMedia.getFileList().size() > 0) {
                    getV().showQueryRecordSuccess();
                    // The device is looked up again at result time; if none matches, an empty
                    // Device is passed to playback.
                    Device currentDevice1 = new Device();
                    for (Device device1 : DeviceList.mList) {
                        if (device1.getCid().equals(alarmInfo.getDevId())) {
                            currentDevice1 = device1;
                            break;
                        }
                    }

                    Intent intent = new Intent(mContext, AlarmVideoPlaybackActivity.class);
                    intent.putExtra("alarmRecord", qvSearchMedia);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("device", currentDevice1);
                    // Passes the part of the alarm time before the first lowercase "t", or the
                    // whole string if there is none.
                    intent.putExtra("date",alarmInfo.getTime().split("t")[0]);
                    getV().startPlayBackActivity(intent);
                } else {
                    getV().showMessage(mContext.getString(R.string.key_alarm_get_alarm_video_failed));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();
                getV().showMessage(mContext.getString(R.string.key_alarm_get_alarm_video_failed));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void bindDevice(String deviceId, String password) {
        getV().showLoading();
        // The QvDevice carries only the cid, name and encoded password; the other fields are left
        // empty or zero.
        final Device device = DeviceList.getDevice(deviceId);
        final QvDevice qvDevice = new QvDevice(
                "",
                "",
                "",
                0,
                device.getCid(),
                device.getDeviceName(),
                QvEncrypt.EncodeDevicePassword(password),
                "",
                "",null);
        qvDevice.setTypeOfPwdEncrypted(1);
        QvUserAuthCore.getInstance().bindDevice(qvDevice, new QvUserAuthCore.DeviceBindCallBack() {
            @Override
            public void onBindDevice(QvDevBindResp devInfo) {
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();

                // The raw password is kept as the auth code, and the dynamic password, expiry and
                // data key come from the server reply before update() is called.
                device.setAuthCode(password);
                device.setDataEncodeKey(devInfo.getDataEncodeKey());
                device.setPassword(devInfo.getDynamicPassword());
                device.setPasswordExpired(devInfo.getPasswordExpired());

                device.update();
            }

            @Override
            public void onFail(int errorCode) {
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();

                String message;
                // Three known codes map to specific messages; any other code shows the generic
                // failure text followed by " : " and the code, e.g. "… : 5".
                switch (errorCode) {
                    case 100152002:
                        message = mContext.getString(R.string.key_sdk_device_bind_by_others);
                        break;
                    case 100152003:
                        message = mContext.getString(R.string.key_sdk_password_error);
                        break;
                    case 100152004:
                        message = mContext.getString(R.string.key_sdk_device_noexist);
                        break;
                    default:
                        message = mContext.getString(R.string.key_add_device_add_failure) + " : " + errorCode;
                        break;
                }
                getV().showMessage(message);
            }
        });
    }
}
