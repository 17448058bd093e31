/*
 * Implements the preview Model: it starts and stops per-window video through PreviewVideoPlayer,
 * polls each window's player state onto a caller's Handler, toggles talk and listen audio through
 * AudioPlayerManager, and wraps QvDeviceCore's device-info and PTZ queries as Observables.
 * Playback goes from play, through a credential fetch when the online status is 1 or 2, to
 * startPlay on the cached pool, which sets port and stream on the Device and builds the quii URL.
 * Volatile per-window flags and a generation counter govern the polling loops for tags 0 to 3.
 * Listen toggles run one at a time on a single thread and report back through mVoiceHandler.
 */
package com.taltalia.qvfun.preview.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.preview.bean.DevicePTZState;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.preview.contract.PreviewContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.video.PreviewVideoPlayer;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class PreviewModel extends BaseModel implements PreviewContract.Model {
    //==========================================播放线程  常驻内存============
    //各窗口是否正在轮询播放状态
    private volatile boolean status_window_0 = false;
    private volatile boolean  status_window_1 =false;
    private volatile boolean  status_window_2 =false;
    private volatile boolean  status_window_3 =false;
    //各窗口轮询的代数，新轮询启动后旧轮询退出
    private final AtomicIntegerArray statusGen = new AtomicIntegerArray(4);

    /**
     * Runs both the polling loops, which keep running while their window is active, and the
     * startPlay tasks; a cached pool adds a thread for each busy task, so a looping poller does
     * not hold up a playback start.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * A single thread runs listen requests strictly in submission order, so an open that is still
     * waiting for play state 4 delays every later toggle by up to about 15 s.
     */
    private ExecutorService voiceExecutorService = Executors.newSingleThreadExecutor();
    private Context mContext;

    /**
     * Each listen task sets this before posting its result, so mVoiceHandler reports to the
     * listener of the most recent task that ran.
     */
    private PreviewContract.OnControlListener voiceListener;

    public PreviewModel(Context context) {
        mContext = context;
    }

    //==================================音频====================================
    class MyRunnable implements Runnable {
        /**
         * The requested on/off value, fixed when the task is created; the base run does nothing,
         * and voiceSwitchIsResume supplies the work in an anonymous subclass that reads this
         * value.
         */
        public boolean toggle;

        public MyRunnable(boolean toggle) {
            this.toggle = toggle;
        }

        @Override
        public void run() {
        }
    }

    //监听 回调更改image
    @SuppressLint("HandlerLeak")
    private Handler mVoiceHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that created this model, so
        // callbacks run there; msg.obj carries the Boolean toggle from the listen task.
        @Override
        public void handleMessage(Message msg) {
            voiceListener.onControl((Boolean) msg.obj);
        }
    };

    //================================播放===========================================

    /**
     * 获取一次播放状态并发送给handler
     */
    private void getPlayState(Handler handler, int tag) {
        // One poll reads the state, waits 500 ms, then posts it, so each active window sends about
        // two messages a second, and each state is already half a second old when it arrives.
        int playState = PreviewVideoPlayer.getInstance().getPlayerState(tag);
        SystemClock.sleep(500);
        Message msg = Message.obtain();
        msg.what = tag;
        msg.arg1 = playState;
        handler.sendMessage(msg);
    }

    //==================获取设备信息=====================
    @Override
    public Observable<Device> getDeviceAllInfo(@NonNull Device device) {
        // Copies the ability data and the data encode key onto the caller's Device, saves it, and
        // emits that same instance, so the argument is changed as a side effect.
        return QvDeviceCore.getInstance().getDeviceAllInfo(device.parseQvDevice())
                .map(new Function<QvDeviceAllInfo, Device>() {
                    @Override
                    public Device apply(@NonNull QvDeviceAllInfo qvDeviceAllInfo) throws Exception {

                        device.setTransparentBasedata(qvDeviceAllInfo.getDevAbility());
                        device.setDataEncodeKey(qvDeviceAllInfo.getDataEncodeKey());
                        device.save();
                        return device;
                    }
                });
    }

    //================获取云台能力===================
    @Override
    public Observable<DevicePTZState> getPTZState(Device device) {
        // observeOn comes before map, so the field copy runs on the main thread; the result
        // carries the position and the min/max bounds on both axes.
        return QvDeviceCore.getInstance().getPTZState(device.parseQvDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<QvDevicePanTiltControlState, DevicePTZState>() {
                    @Override
                    public DevicePTZState apply(@NonNull QvDevicePanTiltControlState qvDevicePanTiltControlState) throws Exception {
                        DevicePTZState devicePTZState = new DevicePTZState();
                        devicePTZState.setPositionX(qvDevicePanTiltControlState.getPositionX());
                        devicePTZState.setPositionY(qvDevicePanTiltControlState.getPositionY());
                        devicePTZState.setMinX(qvDevicePanTiltControlState.getMinX());
                        devicePTZState.setMinY(qvDevicePanTiltControlState.getMinY());
                        devicePTZState.setMaxX(qvDevicePanTiltControlState.getMaxX());
                        devicePTZState.setMaxY(qvDevicePanTiltControlState.getMaxY());
                        return devicePTZState;
                    }
                });
    }

    /**
     * 多线程获取播放状态
     *
     * @param handler 接收播放状态
     * @param tag     窗口 0-3
     */
    @Override
    public void getPlayerState(final Handler handler, final int tag) {
        // All four windows follow the same pattern, each with its own flag; a tag outside 0 to 3
        // does nothing.
        if (tag==0){
            //已经在获取了
            if (status_window_0){
                return;
            }
            // The flag is set before the task is submitted, so a second call for the same window
            // returns early while its loop is alive.
            status_window_0 = true;
            // The generation lets a restart retire an old loop. Example: a start gives gen 1,
            // stopGettingStatus(0) clears the flag, and an immediate restart sets the flag again
            // with gen 2; the old loop wakes from its sleep, sees 1 != 2 and exits, so only one
            // loop keeps polling.
            final int gen = statusGen.incrementAndGet(tag);
            executorService.execute(() -> {
                // Checked once per poll, so a stop takes effect only after the current 500 ms
                // sleep, and one last message can still arrive.
                while (status_window_0 && statusGen.get(tag) == gen) {
                    getPlayState(handler, tag);
                }
            });
        }else if(tag==1){
            if (status_window_1){
                return;
            }
            status_window_1 = true;
            final int gen = statusGen.incrementAndGet(tag);
            executorService.execute(() -> {
                while (status_window_1 && statusGen.get(tag) == gen) {
                    getPlayState(handler, tag);
                }
            });
        }else if(tag==2){
            if (status_window_2){
                return;
            }
            status_window_2 = true;
            final int gen = statusGen.incrementAndGet(tag);
            executorService.execute(() -> {
                while (status_window_2 && statusGen.get(tag) == gen) {
                    getPlayState(handler, tag);
                }
            });
        }else if(tag==3){
            if (status_window_3){
                return;
            }
            status_window_3 = true;
            final int gen = statusGen.incrementAndGet(tag);
            executorService.execute(() -> {
                while (status_window_3 && statusGen.get(tag) == gen) {
                    getPlayState(handler, tag);
                }
            });
        }
    }

    /***
     * try play
     * @return 未设置密码返回-1  使用默认密码返回-2
     */
    @Override
    public int  play(int tag, PlayerItem item) {
        // The checks run in order: a missing local password gives -1, an auth code still equal to
        // the default code (plain or encoded) gives -2, and only then is playback tried.
        Device device = item.getDevice();
        String pwd = device.getPassword();
        if (TextUtils.isEmpty(pwd)){
            //本地没存密码 设置密码
            return -1 ;
        }
        // A null default code skips this test and falls through to the next condition.
        if (null!= device.getDefaultOutAuthcode() &&( device.getDefaultOutAuthcode().equals(device.getAuthCode())||
                (QvEncrypt.EncodeDevicePassword(device.getDefaultOutAuthcode())).equals(device.getAuthCode()))){
            //如果 云和本地一致  设置密码
            return -2;
        }
        // Playback goes ahead when a non-empty default code exists or the default flag is not 1; a
        // device with no default code and the flag equal to 1 gets -2.
        if (( null!= device.getDefaultOutAuthcode()&&  !device.getDefaultOutAuthcode().equals(""))|| device.getIsDefaultOutAuthCode() != 1){
            // a device typed in by its address, without a cid, plays from its own url
            if (TextUtils.isEmpty(device.getCid())) {
                // Plays device.getUrl directly with the stored key, skipping the online status and
                // port lookup.
                PreviewVideoPlayer.getInstance().startPlay(tag, device.getUrl(), device.getDataEncodeKey());
                return 0;
            }
            final QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid());
            // With no known online status nothing is started, but 0 is still returned.
            if (onlineStatus == null) {
                return 0;
            }
            int status = onlineStatus.getStatus();
            //局域网和本地 走本地
            if (status == 1 || status == 2) {
                LogUtil.e("preview_local");
                // Status 1 or 2 first fetches credentials on a new thread and writes the dynamic
                // password, data key and port onto the Device before startPlay reads them; an
                // error ends the chain without playback or any report.
                QvDeviceCore.getInstance().getDeviceSecret(device.parseQvDevice())
                        .subscribeOn(Schedulers.newThread())
                        .flatMap(new Function<QvDevice, ObservableSource<PlayerItem>>() {
                            @Override
                            public ObservableSource<PlayerItem> apply(@NonNull QvDevice qvDevice) throws Exception {
                                device.setDynamicPassword(qvDevice.getPassword());
                                device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                                DeviceList.setDevicePort(device, onlineStatus);
                                // Re-emits the same PlayerItem, so the subscriber runs once, after
                                // the Device has been updated.
                                return Observable.create(new ObservableOnSubscribe<PlayerItem>() {
                                    @Override
                                    public void subscribe(@NonNull ObservableEmitter<PlayerItem> emitter) throws Exception {
                                        emitter.onNext(item);
                                        emitter.onComplete();
                                    }
                                });
                            }
                        })
                        .subscribe(new Observer<PlayerItem>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull PlayerItem playerItem) {
                                //启动播放
                                startPlay(tag, item, onlineStatus);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // Any other status goes straight to startPlay, which works out the port itself.
                LogUtil.e("preview_online_lan");
                //启动播放
                startPlay(tag, item, onlineStatus);
            }
            // 0 means playback was handed off; it runs later on a background thread, so success is
            // seen only through state polling.
            return 0;
        }else{
            return -2;
        }

    }


    //=============================云台控制=====================================

    @Override
    public void setPTZ(Device device, int command, boolean isStart) {
        // The result appears only as a toast: code -2 shows the timeout text, any other failure
        // code shows the general PTZ failure text, and success shows nothing.
        QvDeviceCore.getInstance().setPTZ(device.parseQvDevice(), command, isStart, new OnPTZRunningListener() {
            @Override
            public void onFail(int code) {
                if (code != -2) {
                    QvToastUtil.showS(R.string.key_device_manager_ptz_failure);
                }else{
                    QvToastUtil.showS(R.string.key_device_manager_ptz_timeout);
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 启动预览播放
      */
    public void startPlay(int tag, PlayerItem item,QvDeviceOnlineStatus onlineStatus) {
        // All the work runs on the cached pool, so the caller returns before the port and
        // connection mode are looked up.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("开始预览:",onlineStatus.toString());
                Device device = item.getDevice();
                int onlineType = onlineStatus.getStatus();
                // getDevPort runs only for statuses other than 1, 2 and 4; setDevicePort then runs
                // for every status, and the port it leaves in getPort goes into the URL.
                if (onlineType != 1 && onlineType != 2 && onlineType != 4) {
                    DeviceList.getDevPort(device);
                }
                DeviceList.setDevicePort(device,onlineStatus);
                int port = device.getPort();
                LogUtil.e("Port---------", device.getCid() + "--->" + port);

                // The connection mode picks the stream: mode 3 uses stream 1, any other mode uses
                // stream 2, and the choice is stored on the Device as previewSteam.
                int devModel = QvJniApi.getDevConnMode(item.getDevice().getCid());
                LogUtil.e("连接设备方式---------", devModel + "");
                //根据连接方式选择码流
                if (devModel == 3) {
                    device.setPreviewSteam(1);
                } else {
                    device.setPreviewSteam(2);
                }
                int previewSteam = device.getPreviewSteam();

                String url = "quii://" + device.getUsername() + ":" + device.getPassword() + "@"
                        + device.getIp() + ":" + port + "/mode=real&idc=1&ids=" + previewSteam;
                String key = device.getDataEncodeKey();
                // Without a data encode key nothing is started and nothing is reported.
                if (!TextUtils.isEmpty(key)) {
                    PreviewVideoPlayer.getInstance().startPlay(tag, url, key);
                }
            }
        });
    }

    @Override
    public void stop(int tag) {
        // Stops only the video; state polling for this tag keeps running until stopGettingStatus
        // is called.
        PreviewVideoPlayer.getInstance().stopPlayVideo(tag);
    }

    @Override
    public void stopGettingStatus(int tag) {
        LogUtil.i("status----:", "tag:"+tag+"停止获取设备播放状态");
        // Only clears the flag: the polling thread notices at its next loop check, and a tag
        // outside 0 to 3 changes nothing.
        switch (tag) {
            case 0:
                status_window_0 = false;
                break;
            case 1:
                status_window_1 = false;
                break;
            case 2:
                status_window_2 = false;
                break;
            case 3:
                status_window_3 = false;
                break;
        }
    }


    @Override
    public void stopPTZ() {
        QvDeviceCore.getInstance().stopPanTiltControl();
    }

    @Override
    public void stopStatusAll() {
        LogUtil.i("status----:", "停止获取设备播放状态");
        // Clears all four flags, so every polling loop exits after its current poll; the
        // generation counters stay as they are.
        status_window_0 = false;
        status_window_1 = false;
        status_window_2 = false;
        status_window_3 = false;
    }




    @Override
    public void talkSwitch(boolean isTalk, Device device, final PreviewContract.OnControlListener listener) {
        // Locks on this model, so one listener-based talk toggle finishes its port lookup and its
        // start or stop before the next one begins.
        synchronized (this) {
            // A null device returns without calling the listener.
            if (device == null){
                return;
            }
            QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid());
            DeviceList.setDevicePort(device,onlineStatus);
            int port = device.getPort();
            LogUtil.e(isTalk + "--------talkPort---------------->" + port);
            // Example: a port of 0 or less skips AudioPlayerManager and reports false; a positive
            // port starts or stops talking and reports the requested isTalk.
            if (port > 0) {
                String url = "quii://" + device.getUsername() + ":" + device.getPassword() + "@" + device.getIp() + ":" + port + "/talk";
                if (isTalk) {
                    AudioPlayerManager.getInstance().startTalking(url, device.getDataEncodeKey());
                    LogUtil.i("发送声音  建立连接 open");
                } else {
                    AudioPlayerManager.getInstance().stopTalking(url);
                    LogUtil.i("发送声音  建立连接 close");
                }
                listener.onControl(isTalk);
            } else {
                listener.onControl(false);
            }
        }
    }

    @Override
    public void talkSwitch(boolean isTalk, Device device) {
        if (device == null) {
            return;
        }
        // Builds the same URL as the listener form but uses whatever port setDevicePort leaves,
        // with no port check and no callback.
        DeviceList.setDevicePort(device, QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid()));
        String url = "quii://" + device.getUsername() + ":" + device.getPassword() + "@" + device.getIp() + ":"
                + device.getPort() + "/talk";
        if (isTalk) {
            AudioPlayerManager.getInstance().startTalking(url, device.getDataEncodeKey());
        } else {
            AudioPlayerManager.getInstance().stopTalking(url);
        }
    }

    /**
     * 监听开关
     */
    @Override
    public void voiceSwitch(final boolean isOpen, PlayerItem item, final PreviewContract.OnControlListener listener) {
        voiceSwitchIsResume(false, isOpen, item, listener);
    }

    @Override
    public void voiceSwitchResume(final boolean isOpen, PlayerItem item, final PreviewContract.OnControlListener listener) {
        voiceSwitchIsResume(true, isOpen, item, listener);
    }

    /**
     * Both public entry points end here; isResume only adds a 100 ms pause after the wait when
     * listening is being opened.
     */
    public void voiceSwitchIsResume(final boolean isResume, boolean isOpen, final PlayerItem item, final PreviewContract.OnControlListener listener) {
        voiceExecutorService.execute(new MyRunnable(isOpen) {
            @Override
            public void run() {
                // Stored before the work starts, because mVoiceHandler forwards to whatever
                // listener this field holds when the message is handled.
                voiceListener = listener;
                if (toggle) {
                    //等待播放状态为4，最多15秒
                    int playState = PreviewVideoPlayer.getInstance().getPlayerState(item.tag);
                    int waitCount = 0;
                    // After 15 checks, about 15 s, listening starts anyway, whatever the state.
                    while (playState != 4 && waitCount < 15) {
                        SystemClock.sleep(1000);
                        playState = PreviewVideoPlayer.getInstance().getPlayerState(item.tag);
                        ++waitCount;
                        LogUtil.i("打开监听 等待中");
                    }
                    if (isResume) {
                        SystemClock.sleep(100);
                    }
                    LogUtil.i("打开监听");
                    AudioPlayerManager.getInstance().startListening(item.tag);
                } else {
                    LogUtil.i("关闭监听");
                    AudioPlayerManager.getInstance().stopListening(item.tag);
                }
                // A result is posted for both open and close; it carries the requested toggle, not
                // a confirmed audio state.
                Message msg = Message.obtain();
                msg.obj = toggle;
                mVoiceHandler.sendMessage(msg);
            }
        });
    }

}
