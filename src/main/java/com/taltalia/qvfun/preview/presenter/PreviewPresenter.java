/*
 * Drives a live-preview screen of up to four video windows, where each window index ("tag") is a
 * slot in list that holds a PlayerItem or null when empty. createView and addDevice fill a slot,
 * start playback through the model and start status polling; the model posts status codes back
 * into handler, which updates the view, stops streams, resets ports and opens or closes two-way
 * talk. The per-item flags isPlaying, isListening, needAudioResume, isRecording and isTakling are
 * read and written by VideoSwitch, sendVoiceData, setStopNeedResume and ResumePlay.
 * setStopNeedResume(true) must run before ResumePlay, which restarts only the items it marked.
 * focusPosition picks the one window allowed to keep talk open, and bindDevice chains an
 * online-status query into local setup or binding.
 */
package com.taltalia.qvfun.preview.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.deviceManage.view.DeviceConfigActivity;
import com.taltalia.qvfun.playback.view.PlaybackActivity;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.preview.contract.PreviewContract;
import com.taltalia.qvfun.preview.model.PreviewModel;
import com.taltalia.qvfun.publico.DeviceHelp;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.video.PreviewVideoPlayer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Window indexes passed in as tag are used directly as list indexes, so every caller must keep
 * them within 0..pageSize-1; an empty window is a null entry, not a missing one.
 */
public class PreviewPresenter extends BasePresenter<PreviewContract.Model, PreviewContract.View> implements PreviewContract.Presenter{

    /**
     * Used to build surfaces, ask for permissions and start activities; sendVoiceData casts it to
     * Activity, so talk only works when the presenter was built with an Activity.
     */
    private Context mContext;
    //默认窗口个数
    private int windowNum = 1;
    /**
     * Shared by all windows: startSendVoice is called only while this is false, and only
     * sendVoiceData's stop branch clears it again.
     */
    private boolean isSendingVoice;
    //每个窗口的播放项
    private ArrayList<PlayerItem> list;
    /**
     * The constructor puts exactly this many null slots into list, while WindowNumSwitch only
     * changes how many of them the view shows (1 or 4).
     */
    private int pageSize = 4;//窗口最大个数为4
    /**
     * The only window allowed to keep two-way talk: handler opens talk here on a play success and
     * closes it in any other window that stops or needs refreshing.
     */
    private int focusPosition = 0;// 聚焦框的位置 默认为0
    private int netWorkConn = -1;

    /**
     * Counts play-success messages from every window together, and nothing in this class resets
     * it, so the thumbnail is taken only once, on the sixth status-4 message (for example the 6th
     * success, whichever window sends it).
     */
    private int savePic = 0;

    /**
     * Starts as a copy of DeviceList.mList; a device is removed when it is put into a window, so
     * the view is only offered devices that are not shown yet.
     */
    private List<Device> deviceList = new ArrayList<>();

    /**
     * 直播中播放状态回调的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int tag = msg.what;
            final int status = msg.arg1;
            // The item is fetched before the null check below, so a message for an empty slot is
            // dropped here rather than handled.
            final PlayerItem item = list.get(tag);
            if (getV() == null || item ==null ) {
                LogUtil.i("status----:", "view or item=null tag:" + tag + ":status:" + status + "filter");
                return;
            }
            // lastPlayStatus is shared by all windows, so only a change from the previous message
            // of any window gets logged; two windows that alternate statuses are both logged each
            // time.
            if (lastPlayStatus == null || lastPlayStatus != status)
            {
                LogUtil.i("status----:", "tag:" + tag + ":status:" + status );
                lastPlayStatus = status;
            }
            switch (status) {
                // Status 0 with isPlaying still true means playback is wanted but not up yet, so
                // the view shows connecting instead of stopped.
                case 0: {//播放停止 如果正在播放显示连接中
                    if (item.isPlaying) {
                        getV().showStatusConnecting(tag);
                    }else {
                        getV().showStatusStop(tag);
                    }
                    if (tag != focusPosition) {// 判断是否开启对讲 不是当前窗口直接关闭对讲
                        if (item.isTakling) {
                            TalkSwitch(tag, false);
                        }
                    }
                }
                break;
                case 2:
                case 19: {//连接中
                    getV().showStatusConnecting(tag);
                }
                break;

                // The window stays in the list with isPlaying false, and the view gets a refresh
                // control with code 0 so the user can restart it.
                case 3: {//停止播放并显示刷新
                    if (item.isPlaying) {
                        item.isPlaying = false;
                    }

                    Device device = item.getDevice();
                    int port = device.getPort();
                    int cgiPort = device.getCgiPort();
                    // Either port being positive is enough to reset the device's stored port data
                    // through DeviceHelp before the stream is stopped.
                    if (port > 0 || cgiPort > 0) {
                        DeviceHelp.getInstance().resetDevicePort(device);
                    }
                    if (tag != focusPosition) {// 判断是否开启对讲 不是当前窗口直接关闭对讲
                        if (item.isTakling) {
                            TalkSwitch(tag, false);
                        }
                    }
                    getV().showStatusRefresh(tag, 0);
                    // Only the stream is stopped here; status polling goes on, unlike the -29 and
                    // -37 branches.
                    getM().stop(tag);
                    break;
                }

                case 4: { //播放成功
                    getV().showStatusPlay(tag);

                    savePic ++;
                    // The equality test fires once: after the sixth success the counter moves past
                    // 6 and the branch is not taken again.
                    if (savePic == 6)
                    {
                        PreviewVideoPlayer.getInstance().snapThumbnail(tag,list.get(tag).getDevice().getCid());
                    }

                    if (item.isPlaying) {
                        // Talk opens only for the focused window, only while playback is still
                        // wanted and only if talk is not already marked open, so repeated success
                        // messages do not reopen it.
                        if (tag == focusPosition && !item.isTakling) {// 判断是否开启对讲
                            LogUtil.e("---------------\u6b63\u5728\u64ad\u653e\u65f6\u6253\u5f00\u5bf9\u8bb2--------------------");
                            TalkSwitch(tag,true);
                        }
                    }
                    // The stream indicator belongs to the focused window, so other windows'
                    // success messages leave it alone.
                    if (tag == focusPosition) {
                        int previewSteam = item.getDevice().getPreviewSteam();
                        if (getV() != null) {
                            getV().showStreamView(previewSteam);
                        }
                    }
                    break;
                }

                case 5:{ // hang up
                    // stopPlay only updates the view, talk and recording; isPlaying and the model
                    // stream are left untouched here.
                    stopPlay(tag, item);
                }
                break;

                case 6: {
                }
                break;

                // The stored password, its expiry and the data key of the device are all cleared,
                // the window shows stopped and polling ends, so the window stays stopped until
                // play is started again from outside.
                case -29:{
                    if (item.isPlaying) {
                        item.isPlaying = false;

                    }
                    Device device = item.getDevice();
                    device.setPassword("");
                    device.setPasswordExpired("");
                    device.setDataEncodeKey("");

                    getV().showStatusStop(tag);
                    getM().stopGettingStatus(tag);//停止循环获取播放状态标志位
                    LogUtil.i("status----:","tag:"+tag+"\u505c\u6b62\u83b7\u53d6\u8bbe\u5907\u64ad\u653e\u72b6\u6001");
                    getM().stop(tag);//停止
                }
                break;

                // Handled like status 3, but the port reset checks only the main port, the view
                // gets the status code itself for its refresh control, and status polling is
                // stopped as well.
                case -37: {
                    if (item.isPlaying) {
                        item.isPlaying = false;
                    }

                    int port = item.getDevice().getPort();
                    if (port != -1 && port != 0) {
                        DeviceHelp.getInstance().resetDevicePort(item.getDevice());
                    }

                    if (tag != focusPosition) {// 判断是否开启对讲 不是当前窗口直接关闭对讲
                        if (item.isTakling) {
                            TalkSwitch(tag, false);
                        }
                    }
                    getV().showStatusRefresh(tag, status);
                    getM().stopGettingStatus(tag);
                    LogUtil.i("status----:","tag:"+tag+"\u505c\u6b62\u83b7\u53d6\u8bbe\u5907\u64ad\u653e\u72b6\u6001");
                    getM().stop(tag);
                }
                break;
            }
        }
    };

    /**
     * Null until the first handler message, so the first status ever received is always logged.
     */
    private Integer lastPlayStatus = null;

    /**
     * 断开连接原因
     */
    public static final int HANG_UP_TYPE_STEAM_NOT_SUPPORT = 4;

    public static final int HANG_UP_TYPE_VIDEO_ENCODE_OFF = 5;

    public PreviewPresenter(PreviewContract.View v, Context context) {
        super(new PreviewModel(context), v);
        this.mContext = context;
        // Filling every slot with null up front is what lets list.set(tag, item) and list.get(tag)
        // work for any window index below pageSize.
        list = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            list.add(null);
        }
        deviceList.addAll(DeviceList.mList);
        // The callback gives a window index, a command number and its payload; commands other than
        // 1 and 14 are only logged.
        PreviewVideoPlayer.getInstance().setDeviceCallBack((tag, cmd, data) -> {
            // Command 8 is the only one left out of the log.
            if (cmd != 8) {
                LogUtil.i("Transparent Receive: " + tag + " cmd: " + cmd + " data: " + Arrays.toString(data));
            }
            final PlayerItem item = list.get(tag);
            if(item == null) {
                return;
            }
            Device device = item.getDevice();
            if(device == null) {
                return;
            }

            switch(cmd){
                // For disconnect types 4 or 5 the next supported stream is picked first;
                // VideoSwitch then toggles the window, stopping a playing window or starting a
                // stopped one.
                case 1: {
                    byte type = data[0];
                    if (type == 4 || type == 5) {
                        tryToSwitchNextSteam(tag);
                    }
                    VideoSwitch(tag, "");
                }
                break;

                // With a payload such as {0, x, y}, only the third byte y is Base64-encoded and
                // saved as the channel ability through device.update(); shorter payloads or a
                // non-zero first byte are ignored.
                case 14: {
                    if (data.length >= 3){
                        if (data[0] == (byte)(0)) {//type==0 时取 data[2]
                            String channelAbility = QvBase64.encode(Arrays.copyOfRange(data, 2, 3));
                            device.setChannelAbility(channelAbility);
                            device.update();
                        }
                    }
                }
                break;
            }
        });
    }

    /**
     * Without channel ability data the stream cycles 1→2→3→1, with 0 treated like 2 (0→3). With
     * ability data each case tries the following streams in that order and skips the unsupported
     * ones; if none fit, the current stream comes back, which tryToSwitchNextSteam reads as no
     * switch. Example: current 2, only stream 1 supported → 1.
     */
    private int getNextSteam(Device device) {
        int nextSteam = 1;

        String channelAbility = device.getChannelAbility();
        if (channelAbility == null) {
            switch (device.getPreviewSteam()) {
                case 0:
                case 2:
                    nextSteam = 3;
                    break;
                case 3:
                    nextSteam = 1;
                    break;
                default:
                    nextSteam = 2;
                    break;
            }
        } else {
            switch (device.getPreviewSteam()) {
                case 2:
                    if (device.isSupportStream(3)) {
                        nextSteam = 3;
                    } else if (device.isSupportStream(1)) {
                        nextSteam = 1;
                    } else {
                        nextSteam = 2;
                    }
                    break;
                case 3:
                    if (device.isSupportStream(1)) {
                        nextSteam = 1;
                    } else if (device.isSupportStream(2)) {
                        nextSteam = 2;
                    } else {
                        nextSteam = 3;
                    }
                    break;
                // For a current stream of 0 or 1 with neither 2 nor 3 supported, nextSteam keeps
                // its initial value 1.
                default:
                    if (device.isSupportStream(2)) {
                        nextSteam = 2;
                    } else if (device.isSupportStream(3)) {
                        nextSteam = 3;
                    }
                    break;
            }
        }
        LogUtil.i("next stream is :" + nextSteam);
        return nextSteam;
    }

    /**
     * Talk is closed and reopened, then its state is polled every 500 ms on an io thread. Polling
     * ends on state 4, on state -1, -27 or -125, or once no reaches TALK_CONNECT_TIMEOUT*2, which
     * is poll number TALK_CONNECT_TIMEOUT*2+1. func then gets 0 when connected, otherwise the last
     * state read.
     */
    private void getTalkState(int tag, String url, SimpleLoadListener func) {
        /**
         * 重新打开对讲后轮询对讲状态, 4 为已建立连接
         */
        TalkSwitch(tag, false);
        TalkSwitch(tag, true);

        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            int no = 0;
            int isConnected = 0;
            while (true) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    // An interrupted sleep ends the loop without emitting, so func is not called
                    // in that case.
                    return;
                }
                if (AudioPlayerManager.getInstance().getTalkStatus(url) == 4) {
                    isConnected = 1;
                }
                // The state is read a second time: connection is decided from the first read,
                // while the logged and emitted failure value comes from this one.
                int state = AudioPlayerManager.getInstance().getTalkStatus(url);
                LogUtil.i("talk state: " + state + " no: " + no);

                // Checked before emitting so a disposed subscription receives no result.
                if (emitter.isDisposed()) {
                    return;
                }
                boolean stop = isConnected == 1 ||
                        no >= SDKConfig.TALK_CONNECT_TIMEOUT * 2 ||
                        state == -1 || state == -27 || state == -125;
                if (stop) {
                    // Zero means success to the caller: sendVoiceData treats 0 as connected and
                    // any other value as a failed connection.
                    emitter.onNext(isConnected == 0 ? state : 0);
                    emitter.onComplete();
                    return;
                }
                no++;
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is added to mDisposable, the same container the bind chain
                    // in bindDevice uses.
                    mDisposable.add(d);
                }

                @Override
                public void onNext(Integer integer) {
                    func.onResult(integer);
                    LogUtil.i("\u5efa\u7acb\u8fde\u63a5  on next");
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e(e.toString());
                    // An error is reported as -1, so the caller takes its failure path.
                    func.onResult(-1);
                    LogUtil.i("\u5efa\u7acb\u8fde\u63a5  error");
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    public void FullScreenSwitch(int tag) {
        for (int i=0; i < list.size(); i++) {
            PlayerItem item = list.get(i);
            if (item != null) {
                item.getSurfaceView().setParentParams();
            }
        }
    }

    @Override
    public void PTZControlSwitch(int tag, boolean needStop) {
        PlayerItem item = list.get(tag);
        int status = PreviewVideoPlayer.getInstance().getPlayerState(tag);
        if (item != null && status == 4) {
            getV().showPTZView();
        }
    }

    /**
     * 录像开关
     */
    @Override
    public void RecordSwitch(final int tag, String keyName) {
        // 视频播放出来前,不能录像
        if (PreviewVideoPlayer.getInstance().getPlayerState(tag) != 4) return;

        // Recording toggles inside the storage-permission callback and only while the item is
        // playing; a new file is named from the current time in milliseconds, e.g.
        // 1700000000000.mp4.
        QvPermissionUtils.externalStorage(mContext, () -> {
            PlayerItem item = list.get(tag);
            if (item != null && item.isPlaying) {
                if (item.isRecording) {
                    PreviewVideoPlayer.getInstance().stopRecordVideo(item.tag);
                    item.isRecording = false;
                    getV().setRecordView(false);
                } else {
                    String filename = System.currentTimeMillis() + ".mp4";
                    PreviewVideoPlayer.getInstance().startRecordVideo(item.tag, filename);
                    item.isRecording = true;
                    getV().setRecordView(true);
                }
            }
        });
    }

    /**
     * 恢复直播
     */
    @Override
    public void ResumePlay() {
        for (int i=0; i<list.size(); i++) {
            PlayerItem item = list.get(i);
            if (item != null && item.getNeedResume()) {
                item.isPlaying = true;
                Device device = item.getDevice();
                if (device != null) {
                    int type = getM().play(item.tag, item);
                    // A play result of -1 leaves the window stopped and asks for an auth code; -2
                    // asks for a forced auth-code change while isPlaying stays true.
                    if (type == -1) {
                        item.isPlaying = false;
                        getV().showAuthCodeDialog(item.tag);
                    } else if (type == -2) {
                        getV().showAuthCodeForceModifyDialog(device);
                    } else {
                        if (item.tag == focusPosition && !item.isTakling) {// 判断是否开启对讲
                            LogUtil.e("---------------\u91cd\u65b0\u8fdb\u5165\u9884\u89c8\u65f6\u6253\u5f00\u5bf9\u8bb2--------------------");
                            TalkSwitch(item.tag,true);
                        }
                    }
                    LogUtil.e("mmmmmmmmmmmmmmmmm","=======>>ResumePlay:" + device.getCid());
                }
                getM().getPlayerState(handler, item.tag);
                item.setNeedResume(false);
                // Listening that was parked in needAudioResume is restored: isListening is set
                // true before the model answers.
                if (item.needAudioResume) {
                    item.needAudioResume = false;
                    item.isListening = true;
                    // A null state is passed on to the view as is; any other state is inverted
                    // before setVoiceView.
                    getM().voiceSwitchResume(true, item, new PreviewContract.OnControlListener() {

                        @Override
                        public void onControl(Boolean state) {
                            if (getV() != null) {
                                if (state == null) {
                                    LogUtil.i("\u76d1\u542c\u72b6\u6001\uff1a" + state);
                                    getV().setVoiceView(state);
                                } else {
                                    LogUtil.i("\u76d1\u542c\u72b6\u6001\uff1a" + state);
                                    getV().setVoiceView(!state);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 截图功能
     */
    @Override
    public void SnapshotSwitch(final int tag) {
        // 视频播放出来前,不能截图
        if (PreviewVideoPlayer.getInstance().getPlayerState(tag) != 4) return;

        // The snapshot is taken inside the storage-permission callback, and only while the item is
        // still playing when the callback runs.
        QvPermissionUtils.externalStorage(mContext, ()-> {
            PlayerItem item = list.get(tag);
            if (item != null && item.isPlaying) {
                PreviewVideoPlayer.getInstance().snapshot(item.tag);
                getV().setSnapShotView();
            }
        });
    }

    @Override
    public void StreamSwitch(int tag) {
        PlayerItem item = list.get(tag);
        if (item != null && item.isPlaying) {
            if (item.isRecording) {
                RecordSwitch(tag, "");
            }
            tryToSwitchNextSteam(tag);
        }
    }

    /**
     * Covers only the view, talk in non-focused windows and recording; callers that need playback
     * ended must stop the model and clear isPlaying themselves, as setStopNeedResume does.
     */
    private void stopPlay(int tag, PlayerItem item) {

        getV().showStatusStop(tag);
        if (tag != focusPosition) {// 判断是否开启对讲 不是当前窗口直接关闭对讲
            if (item.isTakling) {
                TalkSwitch(tag, false);
            }
        }

        if (item.isRecording) {
            RecordSwitch(item.tag, "");
        }
    }

    /**
     * The device's preview stream is changed first, then the player is told to switch and the view
     * shows the new stream. If the item is not playing it is flagged for ResumePlay, and active
     * listening is moved into needAudioResume.
     */
    private void tryToSwitchNextSteam(int tag) {
        Device device = list.get(tag).getDevice();
        int nextSteam = getNextSteam(device);

        if (nextSteam == device.getPreviewSteam()) {
            LogUtil.i("not found new steam type");
            return;
        }

        device.setPreviewSteam(nextSteam);
        PreviewVideoPlayer.getInstance().switchStream(tag, device.getPreviewSteam());
        getV().showStreamView(nextSteam);

        final PlayerItem item = list.get(tag);
        if (!item.isPlaying) {
            LogUtil.i("need resume play");
            item.setNeedResume(true);//恢复
            if (item.isListening) {
                item.isListening = false;
                item.needAudioResume = true;
                getV().setVoiceView(true);
            }
        }
    }

    /**
     * 对讲的切换
     * @param needSend 为 false 的时候关闭双向对讲
     */
    @Override
    public void TalkSwitch(int tag, boolean needSend) {
        // Requests for empty or stopped windows are ignored. isTakling changes only inside the
        // model callback, so it stays at its old value until the model answers.
        final PlayerItem item = list.get(tag);
        if (item != null) {
            if (!item.isPlaying) return;
            if (needSend) {
                getM().talkSwitch(true, item.getDevice(), new PreviewContract.OnControlListener() {
                    @Override
                    public void onControl(Boolean object) {
                        item.isTakling = true;
                    }
                });
            } else {
                getM().talkSwitch(false, item.getDevice(), new PreviewContract.OnControlListener() {
                    @Override
                    public void onControl(Boolean object) {
                        item.isTakling = false;
                    }
                });
            }
        }
    }

    @Override
    public void TalkViewSwitch(boolean needSend, int tag) {
        PlayerItem item = list.get(tag);
        int status = PreviewVideoPlayer.getInstance().getPlayerState(tag);
        if (item != null && status == 4) {
            getV().showTalkView();
        }
    }

    @Override
    public void VideoSwitch(int tag, String keyName) {
        final PlayerItem item = list.get(tag);
        if (item != null) {
            if (item.isPlaying) {
                if (item.isRecording) {
                    RecordSwitch(item.tag, "");
                }
                item.isPlaying = false;
                getM().stop(item.tag);
                if(item.isListening){//停止该路码流视频时将对应的声音设置为静音状态
                    item.isListening = false;
                    item.needAudioResume = true;
                    getV().setVoiceView(true);
                }
            } else { // start to play
                item.isPlaying = true;
                getM().getPlayerState(handler ,item.tag);
                Device device = item.getDevice();
                if (device != null) {
                    int type = getM().play(item.tag, item);
                    if (type == -1) {
                        item.isPlaying = false;
                        getV().showAuthCodeDialog(item.tag);
                    } else if (type == -2) {
                        getV().showAuthCodeForceModifyDialog(device);
                    } else {
                        LogUtil.e(item.isTakling+"------------------00000000000");
                        if (item.tag == focusPosition && !item.isTakling) {// 判断是否开启对讲
                            LogUtil.e(item.isTakling+"---------------555555\u6253\u5f00\u5bf9\u8bb2--------------------");
                            TalkSwitch(item.tag,true);
                        }
                    }
                    LogUtil.e("mmmmmmmmmmmmmmmmm","=======>>VideoSwitch:" + device.getCid());
                }

                if(item.needAudioResume){
                    // isListening was cleared when the window stopped, so !isListening asks the
                    // model to turn listening on; isListening is set true right away, without
                    // waiting for the callback.
                    getM().voiceSwitch(!item.isListening, item, new PreviewContract.OnControlListener() {
                        @Override
                        public void onControl(Boolean state) {
                            if (getV() != null) {
                                if (state == null) {
                                    getV().setVoiceView(state);
                                } else {
                                    getV().setVoiceView(!state);
                                }
                            }
                            item.needAudioResume = false;
                        }
                    });
                    item.isListening = true;
                }
            }

        }
    }

    /**
     * 切换该窗口的监听状态
     * @param tag --窗口
     */
    @Override
    public void VoiceSwitch(final int tag, boolean isEnable) {
        final PlayerItem item = list.get(tag);
        int status = PreviewVideoPlayer.getInstance().getPlayerState(tag);
        if (item != null && status == 4) {
            getM().voiceSwitch(!item.isListening, item, new PreviewContract.OnControlListener() {
                @Override
                public void onControl(Boolean state) {
                    if (getV() != null) {
                        if (state == null) {
                            LogUtil.i("\u76d1\u542c\u72b6\u6001\uff1a" + state);
                            getV().setVoiceView(state);
                        } else {
                            LogUtil.i("\u76d1\u542c\u72b6\u6001\uff1a" + state);
                            getV().setVoiceView(!state);
                        }
                        if (item.isListening) {
                            item.isListening = false;
                        } else {
                            item.isListening = true;
                        }
                    }

                }
            });
        }
    }

    /**
     * 窗口切换，切换1 or 4窗口
     */
    @Override
    public void WindowNumSwitch(int tag) {
        if (windowNum == 1) {
            windowNum = 4;
        }else {
            windowNum = 1;
        }
        getV().setWindowNumView(list, windowNum, deviceList);
    }

    /**
     * Fills a slot like createView but returns the new surface, refreshes the view after play
     * starts, does not open talk, and stops listening so the window starts muted; it also shows
     * the device's PTZ ability and title.
     */
    public MyGLSurfaceView addDevice(int tag, Device device) {
        MyGLSurfaceView surfaceView = new MyGLSurfaceView(mContext);
        PlayerItem item = new PlayerItem();
        item.setDevice(device);
        item.tag = tag;
        item.isPlaying = true;
        item.setSurfaceView(surfaceView);

        PreviewVideoPlayer.getInstance().createVideoView(surfaceView, item.tag);
        list.set(tag, item);
        // The device leaves the list of unplaced devices, matched by Device.equals.
        deviceList.remove(device);

        int type = getM().play(item.tag, item);
        if (type == -1) {
            item.isPlaying = false;
            getV().showAuthCodeDialog(item.tag);
        } else if (type == -2) {
            getV().showAuthCodeForceModifyDialog(device);
        }
        LogUtil.e("mmmmmmmmmmmmmmmmm","=======>>addDevice:" + device.getCid());
        // Polling starts even after an auth failure, so later status messages still reach handler
        // for this window.
        getM().getPlayerState(handler ,item.tag);
        getV().setWindowNumView(list, windowNum, deviceList);
        //添加完设备之后停止监听
        AudioPlayerManager.getInstance().stopListening(item.tag);
        getV().setVoiceView(true);
        getV().showPTZAbility(device.getDeviceAbility().isSupportPtz());
        setTitle(tag);
        return surfaceView;
    }

    @Override
    public void bindDevice(int tag, String password) {
        getV().showLoading();
        final PlayerItem item = list.get(tag);
        if (item == null)return;
        final Device device = item.getDevice();
        final DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setUid(device.getCid());
        deviceAddInfo.setAuthCode(password);
        deviceAddInfo.setType(device.getDeviceName());

        DeviceBindUtil.queryDeviceState(device.getCid(), 90)
            .flatMap(new Function<QvDeviceOnlineStatus, ObservableSource<Integer>>() {
                @Override
                public ObservableSource<Integer> apply(final QvDeviceOnlineStatus qvDeviceOnlineStatus) throws Exception {
                    device.setAuthCode(password);
                    int intervalSecond = 90; // 如果90S,状态还没连上,直接显示不在线
                    LogUtil.i("\u9884\u89c8\u7ed1\u5b9a\u7b49\u5f85\u8bbe\u5907\u8fde\u63a5\u5c40\u57df\u7f51\u65f6\u95f4\uff1a", intervalSecond + "" + "  status" + qvDeviceOnlineStatus.getStatus());
                    // The loop keeps re-reading the same status object once per second for up to
                    // 90 seconds, while the status is 0 or below or the local IP equals the fixed
                    // address; it ends early only if that object changes while the thread sleeps.
                    while (intervalSecond > 0 &&
                        (qvDeviceOnlineStatus.getStatus() <= 0 || qvDeviceOnlineStatus.getLocalIp().equals("192.168.111.1"))) {
                        // 这个方法会阻塞当前线程
                        SystemClock.sleep(1000);
                        intervalSecond--;
                        LogUtil.i("\u9884\u89c8\u7ed1\u5b9a\u7b49\u5f85\u8bbe\u5907\u8fde\u63a5\u5c40\u57df\u7f51\u65f6\u95f4\uff1a", intervalSecond + "" + "  status: " + qvDeviceOnlineStatus.toString());
                    }
                    // If the local IP is still either of these two fixed values after waiting, the
                    // chain emits 0, which onNext shows as the offline message.
                    if (qvDeviceOnlineStatus.getLocalIp().equals("192.168.111.1") ||
                        qvDeviceOnlineStatus.getLocalIp().equals("0.0.0.0")) {
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                    // For statuses 1, 2 and 4 the device is filled with the local IP and ports
                    // reported by the status and saved, then its full info is fetched. On success
                    // the window starts through VideoSwitch and 1 is emitted; on failure the auth
                    // dialog opens and the stream completes without a value.
                    switch (qvDeviceOnlineStatus.getStatus()) {
                        case 1:
                        case 2:
                        case 4:
                            LogUtil.i("qvDeviceOnlineStatus=========>", "uid:  " + device.getCid());
                            LogUtil.i("qvDeviceOnlineStatus=========>", "ip:  " + qvDeviceOnlineStatus.getLocalIp());
                            LogUtil.i("qvDeviceOnlineStatus=========>", "ip port:  " + qvDeviceOnlineStatus.getLocalPort());
                            device.setUsername("adminapp2");
                            device.setDeviceName(qvDeviceOnlineStatus.getType());
                            device.setIp(qvDeviceOnlineStatus.getLocalIp());
                            device.setPort(34567);
                            device.setCgiPort(qvDeviceOnlineStatus.getLocalPort());
                            // When the device reports SHA256 admin passwords (value 1), the
                            // password is stored encoded through QvEncrypt; otherwise it is stored
                            // as entered.
                            if (qvDeviceOnlineStatus.getAdminPasswordSHA256() == 1) {
                                device.setPassword(QvEncrypt.EncodeDevicePassword(password));
                            }else {
                                device.setPassword(password);
                            }
                            device.save();
                            return Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                                    getM().getDeviceAllInfo(device).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<Device>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(Device d) {
                                                if(!isViewAttached())return;
                                                getV().hideLoading();
                                                VideoSwitch(tag, "");
                                                emitter.onNext(1);
                                                emitter.onComplete();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if(!isViewAttached())return;
                                                getV().hideLoading();
                                                getV().showAuthCodeDialog(tag);
                                                emitter.onComplete();
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                }
                            });
                        // Any other status goes to a bind request with a 5000 ms value and a count
                        // of 10; a non-empty stored account password picks plain bind, otherwise
                        // bind-and-register.
                        default: {
                            if (!"".equals(SpUtil.getInstance().getPassword())) {
                                return DeviceBindUtil.deviceBind(mContext, deviceAddInfo, 5 * 1000, 10);
                            }
                            return DeviceBindUtil.deviceBindAndRegist(mContext, deviceAddInfo, 5 * 1000, 10);
                        }
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposable.add(d);
                }

                @Override
                public void onNext(Integer resultCode) {
                    // Results from a screen that has gone are dropped. 0 shows offline, 2 starts
                    // playback, and 1 runs the background bind that matches whether an account
                    // password is stored.
                    if(!isViewAttached())return;
                    // deal bind command result.
                    if (resultCode == 0){
                        getV().showMessage(mContext.getResources().getString(R.string.key_add_device_offline));
                    }
                    else if (resultCode == 2) {
                        VideoSwitch(tag, "");
                    } else if (resultCode == 1) {
                        if (!"".equals(SpUtil.getInstance().getPassword())){
                            DeviceBindUtil.bingDeviceUnderground(mContext, deviceAddInfo);
                        }else {
                            DeviceBindUtil.deviceBindRegistUndergroud(mContext,deviceAddInfo);
                        }
                    }
                    getV().hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // Only this error message opens the auth code dialog. Any other error only
                    // hides the loading view.
                    if(!isViewAttached())return;
                    getV().hideLoading();
                    if("100152003".equals(e.getMessage())){
                        getV().showAuthCodeDialog(tag);
                    }

                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void createView(int tag, final Device device) {
        MyGLSurfaceView surfaceView = new MyGLSurfaceView(mContext);
        PlayerItem item = new PlayerItem();
        item.setDevice(device);
        item.tag = tag;
        item.isPlaying = true;
        item.setSurfaceView(surfaceView);
        surfaceView.setZoomEnabled(true);
        PreviewVideoPlayer.getInstance().createVideoView(surfaceView, item.tag);
        list.set(item.tag, item);
        deviceList.remove(device);
        getV().setWindowNumView(list, windowNum, deviceList);
        int type = getM().play(item.tag, item);
        if (type == -1) {
            item.isPlaying = false;
            getV().showAuthCodeDialog(item.tag);
        } else if (type == -2) {
            getV().showAuthCodeForceModifyDialog(device);
        } else {
            LogUtil.e("---------------\u8fdb\u5165\u9884\u89c8\u65f6\u6253\u5f00\u5bf9\u8bb2--------------------");
            TalkSwitch(tag,true);
        }
        LogUtil.e("mmmmmmmmmmmmmmmmm","=======>>createView:" + device.getCid());
        getM().getPlayerState(handler ,item.tag);

    }

    /**
     * The device is looked up by cid in DeviceList, and after its full info loads, VideoSwitch
     * toggles the window. If the cid is unknown, hideLoading runs without a matching showLoading.
     */
    public void getDeviceInfo(String cid, final int tag) {
        Device device = DeviceList.getDevice(cid);
        if (device != null) {
            getV().showLoading();
            getM().getDeviceAllInfo(device).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Device>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Device d) {
                        if(!isViewAttached())return;
                        getV().hideLoading();
                        VideoSwitch(tag, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isViewAttached())return;
                        getV().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        } else {
            getV().hideLoading();
        }

    }

    @Override
    public void onNetWorkConnState() {
        //网络断开 设备停止预览
        for (int i = 0; i < list.size(); i++) {
            PlayerItem item = list.get(i);
            if (item != null) {
                int status = PreviewVideoPlayer.getInstance().getPlayerState(item.tag);
                if (status != 0 && status != 5) {
                    item.isPlaying = false;
                    getM().stop(item.tag);
                }
            }
        }
    }

    //启动相应的PlaybackActivity
    @Override
    public void openPlayBackActivity(int tag) {
        PlayerItem item = list.get(tag);
        if (item != null) {
            Device device = item.getDevice();
            if (device != null) {
                Intent intent = new Intent(mContext, PlaybackActivity.class);
                intent.putExtra("device",device);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void openSettingActivity(int tag) {
        PlayerItem item = list.get(tag);
        if (item != null) {
            Device device = item.getDevice();
            if (device != null) {
                Intent intent = new Intent(mContext, DeviceConfigActivity.class);
                intent.putExtra("device", device);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void sendVoiceData(final int tag, boolean isSend) {
        final PlayerItem item = list.get(tag);
        if (item != null) {
            if (!item.isPlaying) {
                LogUtil.i("filter is not playing");
                return;
            }
            if (isSend) {
                final Device device = item.getDevice();
                // The device's port data is refreshed from its current online status before the
                // talk URL is built, so the URL uses the latest IP and port.
                DeviceList.setDevicePort(device, QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid()));
                final String url = "quii://"
                    + device.getUsername() + ":" + device.getPassword() + "@"
                    + device.getIp() + ":" + device.getPort() + "/talk";

                LogUtil.e("\u5bf9\u8bb2\u6253\u5f00\u72b6\u6001=========\u300b", ""+AudioPlayerManager.getInstance().getTalkStatus(url));

                // After getTalkState reports success the recursive call reads the state again; if
                // talk dropped in the meantime, a new connection attempt starts.
                if (AudioPlayerManager.getInstance().getTalkStatus(url) != 4) {
                    if (getV() == null) {
                        LogUtil.i("view is null  return");
                        return;
                    }
                    getV().showLoading();
                    getTalkState(tag, url, result -> {
                        if(getV() == null) {
                            LogUtil.i("view is null  return");
                            return;
                        }

                        if (result == 0) {
                            getV().hideLoading();
                            sendVoiceData(tag, true);
                        }else {
                            getV().hideLoading();
                            sendVoiceData(tag, false);//对讲建立连接失败
                        }
                    });
                    return;
                }

                // Listening is turned off while talking and parked in needAudioResume, so the stop
                // branch can turn it back on.
                if (item.isListening) {
                    item.isListening = false;
                    item.needAudioResume = true;
                    getM().voiceSwitch(false, item, new PreviewContract.OnControlListener() {
                        @Override
                        public void onControl(Boolean state) {
                            if (getV() != null) {
                                if (state == null) {
                                    getV().setVoiceView(state);
                                } else {
                                    getV().setVoiceView(!state);
                                }
                            }
                        }
                    });
                }

                // The sending check runs inside the microphone-permission callback, so the player
                // state is checked again there in case playback stopped while permission was
                // pending.
                QvPermissionUtils.recordAudio((Activity) mContext,()->{
                    // 视频播放出来前,不能打开喊话
                    if (PreviewVideoPlayer.getInstance().getPlayerState(item.tag) != 4){
                        LogUtil.i("is not playing filter");
                        return;
                    }
                    if (!isSendingVoice) {
                        AudioPlayerManager.getInstance().startSendVoice(url);
                        isSendingVoice = true;
                        LogUtil.i("\u53d1\u9001\u58f0\u97f3  open");
                    }
                });

            } else { // 停止对讲音频
                // Sending stops and isSendingVoice clears whatever the window state, so a later
                // isSend=true call can start voice again.
                if (getV() != null) {
                    getV().hideLoading();
                }
                AudioPlayerManager.getInstance().stopSendVoice();
                isSendingVoice = false;
                LogUtil.i("\u53d1\u9001\u58f0\u97f3  close");
                if (item.needAudioResume) {
                    getM().voiceSwitch(true, item, new PreviewContract.OnControlListener() {

                        @Override
                        public void onControl(Boolean state) {
                            if (getV() != null) {
                                if (state == null) {
                                    getV().setVoiceView(state);
                                } else {
                                    getV().setVoiceView(!state);
                                }
                            }
                            item.needAudioResume = false;
                            item.isListening = true;
                        }
                    });
                }
            }
            // Reached only when no early return happened, so the talk control shows isSend only
            // after a send has actually started or stopped.
            if (getV() != null) {
                getV().setTalkView(isSend);
            }
        }
    }

    @Override
    public void setDevice(int tag, Device device) {
        // Putting a device into a window means building its view and starting play, just like
        // createView.
        createView(tag, device);
    }

    @Override
    public void setFocusPosition(int tag) {
        focusPosition = tag;
        setPrepare(tag);
    }

    @Override
    public void setPanTiltControl(int startStop, int direction) {
        // The two-argument form always sends a continuous move, with is360 set to false.
        setPanTiltControl(startStop, direction, false);
    }

    /**
     * For an occupied window it stops listening, inverts isListening, then calls VoiceSwitch,
     * which asks the model for the opposite of that flag. Example: listening was true → flag false
     * → VoiceSwitch requests on → the callback sets it true again. VoiceSwitch acts only at player
     * state 4.
     */
    public void setPrepare(int tag) {
        PlayerItem item = list.get(tag);
        setTitle(tag);
        if (item == null) {
            getV().showOrHideToolBar(false);
        } else {
            getV().showOrHideToolBar(true);
            if(tag == focusPosition){
                item.isTakling = false;
            }
            AudioPlayerManager.getInstance().stopListening(item.tag);
            item.isListening = !item.isListening;
            VoiceSwitch(tag, true);

            Device device = item.getDevice();
            getV().showPTZAbility(device.getDeviceAbility().isSupportPtz());
        }
    }

    @Override
    public void setStopNeedResume(boolean resume) {
        getM().stopStatusAll();//停止播放状态所有循环定时检查
        LogUtil.i("status----:", "setStopNeedResume");
        for (int i=0; i < list.size(); i++) {
            PlayerItem item = list.get(i);
            if (item != null && item.isPlaying) {
                LogUtil.e("previewActivity======>>","setStopNeedResume");
                if (item.isRecording) {
                    RecordSwitch(item.tag, "");
                }
                if(resume) {
                    item.setNeedResume(true);
                    if(item.isListening){
                        item.isListening = false;
                        item.needAudioResume = true;
                        getM().voiceSwitch(false, item, new PreviewContract.OnControlListener() {
                            @Override
                            public void onControl(Boolean state) {
                                if (getV() != null) {
                                    if (state == null) {
                                        LogUtil.i("\u76d1\u542c\u72b6\u6001\uff1a" + state);
                                        getV().setVoiceView(state);
                                    } else {
                                        LogUtil.i("\u76d1\u542c\u72b6\u6001\uff1a" + state);
                                        getV().setVoiceView(!state);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Without resume both restore flags are cleared, so ResumePlay skips this item
                    // and no audio is brought back.
                    item.setNeedResume(false);
                    item.needAudioResume = false;
                }
                stopPlay(item.tag, item);
                getM().stop(item.tag);//停止视频播放
                item.isPlaying = false;
            }
        }
    }

    @Override
    public void setTalkState(int talkState) {
        for (int i=0; i<list.size(); i++) {
            PlayerItem item = list.get(i);
            if (item != null) {
                sendVoiceData(i, false);
                TalkSwitch(i, false);
            }
        }
    }

    @Override
    public void setTitle(int tag) {
        PlayerItem item = list.get(tag);
        if (item != null) {
            getV().setActivityTitle(item.getDevice().getDeviceName());
        } else {
            getV().setActivityTitle("  ");
        }
    }

    @Override
    public void stopPanTiltControl() {
        getM().stopPTZ();
    }

    /**
     * startStop is used as the window index for the lookup; the device of that window turns in
     * direction (0 up, 1 down, 2 left, 3 right, 4 stop), one step when is360. Only occupied
     * windows send the command.
     */
    @Override
    public void setPanTiltControl(int startStop, int direction, boolean is360) {
        // is360 is handed to the model unchanged with the device of that window.
        final PlayerItem item = list.get(startStop);
        if (item != null) {
            getM().setPTZ(item.getDevice(), direction, is360);
        }
    }
}
