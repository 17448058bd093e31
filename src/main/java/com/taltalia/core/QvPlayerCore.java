/*
 * Runs one camera connection for live preview, remote playback and local file playback. It keeps
 * the native player handle in mAddr, and nearly every operation checks that the handle is non-zero
 * before touching it. startPlay picks a route by playMode: local files open at once, while preview
 * and remote playback go through playInner, which chooses a fixed-port, IP-connect, LAN or
 * port-lookup route; all of these end in the private startPlay, which builds the stream URL under
 * the object1 lock that stop also takes. Device commands go out as numbered byte orders through
 * transparentEx. Replies arrive in onDeviceCallBack, which wakes a blocked callDeviceOrderFunc
 * when the command number matches and otherwise decodes the reply for the DeviceCallBack. A 500 ms
 * poll reports talk and player states and, once the player reaches state 4, sends the version
 * order whose reply chains a channel query and then a frame-rate query.
 */
package com.taltalia.core;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceChannelsInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.ThreadPoolExecutorUtil;
import com.taltalia.qvnet.device.DeviceOrderHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvPlayRender;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.shadow.mqtt.entity.QvShadowLockState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class QvPlayerCore extends QvBasePlayCore {

    /**
     * Values kept in previewStrategy and handed to the native player by setPreviewStrategy, both
     * when set and again right after a preview starts in startPlay.
     */
    public static final int PREVIEW_STRATEGY_LIVE = 0;
    public static final int PREVIEW_STRATEGY_PLAY = 1;
    public static final int PREVIEW_STRATEGY_DELAY = 2;
    public static final int MODE_WINDOW_FULL = 0;
    public static final int MODE_WINDOW_RATION = 1;
    /**
     * playMode values steer startPlay: preview and remote playback go through playInner and the
     * connection routes, while local playback opens localVideoUrl directly through the render.
     */
    public static final int PLAY_MODE_PREVIEW = 0;
    public static final int PLAY_MODE_REMOTE_PLAYBACK = 1;
    public static final int PLAY_MODE_LOCAL_PLAYBACK = 2;
    /**
     * 直连
     */
    public static final int CONNECT_TYPE_DIRECT = 3;
    /**
     * 云穿透
     */
    public static final int CONNECT_TYPE_P2P = 1;
    /**
     * 云转发
     */
    public static final int CONNECT_TYPE_FORWARD = 2;
    /**
     * TALK_CONNECT_OPEN_SUCCESS below is the value from AudioPlayerManager.getTalkStatus that
     * isTalkConnected and the talk polling loop treat as a usable talk link.
     */
    public static final int TALK_DEV_TYPE_IPC = 0;
    public static final int TALK_DEV_TYPE_XVR = 1;

    public static final int TALK_CONNECT_OPEN_SUCCESS = 4;
    /**
     * PTZ command codes passed to ptzControl; under the transparent protocol only codes up to
     * PTZ_CMD_STOP (0 to 4) are sent, and under the communal protocol every code except STOP is
     * sent with a movement flag of 1.
     */
    public static final int PTZ_CMD_UP = 0;
    public static final int PTZ_CMD_DOWN = 1;
    public static final int PTZ_CMD_LEFT = 2;
    public static final int PTZ_CMD_RIGHT = 3;
    public static final int PTZ_CMD_STOP = 4;
    public static final int PTZ_CMD_LEFT_UP = 5;
    public static final int PTZ_CMD_LEFT_DOWN = 6;
    public static final int PTZ_CMD_RIGHT_UP = 7;
    public static final int PTZ_CMD_RIGHT_DOWN = 8;
    public static final int PTZ_CMD_SET_PRESET = 9;
    public static final int PTZ_CMD_DELETE_PRESET = 10;
    public static final int PTZ_CMD_GOTO_PRESET = 11;
    public static final int PTZ_CMD_ZOOM_IN = 12;
    public static final int PTZ_CMD_ZOOM_OUT = 13;
    public static final int PTZ_CMD_FOCUS_NEAR = 14;
    public static final int PTZ_CMD_FOCUS_FAR = 15;
    public static final int PTZ_CMD_IRIS_OPEN = 16;
    public static final int PTZ_CMD_IRIS_CLOSE = 17;

    public static final int STATE_SWITCH_LIGHT = 0;
    public static final int STATE_SWITCH_ALARM = 1;

    /**
     * Hang-up reasons as delivered to onDeviceHangUp after DeviceOrderHelper decodes an order 1
     * reply; the reply is not matched against this list, and any non-negative decoded value is
     * forwarded.
     */
    public static final int HANG_UP_TYPE_ACTIVE_DISCONNECT = 0x00;
    public static final int HANG_UP_TYPE_CHANNEL_BUSY = 0x01;
    public static final int HANG_UP_TYPE_CHANNEL_OFFLINE = 0x02;
    public static final int HANG_UP_TYPE_CONNECT_NUM_MAX = 0x03;
    public static final int HANG_UP_TYPE_STEAM_NOT_SUPPORT = 0x04;
    public static final int HANG_UP_TYPE_VIDEO_ENCODE_OFF = 0x05;
    public static final int HANG_UP_TYPE_VIDEO_OFF = 11;
    public static final int HANG_UP_TYPE_PREVIEW_TIMEOUT = 0x06;
    public static final int HANG_UP_TYPE_PREVIEW_BATTERY = 0x3E8;
    public static final int HANG_UP_TYPE_NO_PERMISSION = 0x07;
    public static final int HANG_UP_TYPE_NOT_IN_SHARE_TIME = 0x08;
    public static final int HANG_UP_TYPE_ZERO_STATUS_ERROR = 0x09;
    public static final int HANG_UP_TYPE_LOCK = 1001;

    /**
     * Render types for setPlayView; PLAY_TYPE_OF_FISH_EYES switches the view to the fish-eye
     * renderer, and the fix types are the mounting modes that renderer accepts through
     * setFishEyesFixType.
     */
    public static final int PLAY_TYPE_OF_COMMON = 0;
    public static final int PLAY_TYPE_OF_FISH_EYES = 1;
    public static final int PLAY_FIX_TYPE_OF_WALL_INSTALL = 0;
    public static final int PLAY_FIX_TYPE_OF_UPSIDE_DOWN_INSTALL = 1;
    public static final int PLAY_FIX_TYPE_OF_POSITIVE_INSTALL = 2;

    /**
     * Selects the branch ptzControl takes; the field mPtzProtocol starts at PTZ_PROTOCOL_COMMUNAL
     * and is changed only through setPtzProtocol.
     */
    public static final int PTZ_PROTOCOL_TRANSPARENT = 1;
    public static final int PTZ_PROTOCOL_COMMUNAL = 2;
    public static final int PTZ_PROTOCOL_OLD_PRIVATE = 3;
    public static final int SMART_LIGHT_OFF = 0;
    public static final int SMART_LIGHT_MANUAL_OPEN = 1;
    public static final int SMART_LIGHT_AUTO = 2;
    /**
     * Direction and speed values passed through setPlaybackSpeed; the last pair is remembered so
     * startPlay and rePlay can reapply it to a new player.
     */
    public static final int PLAYBACK_MODE_REWIND = -1;
    public static final int PLAYBACK_MODE_FORWARD = 1;
    public static final int PLAYBACK_SPEED_NORMAL = 1;
    public static final int PLAYBACK_SPEED_FAST_2 = 2;
    public static final int PLAYBACK_SPEED_FAST_4 = 4;
    public static final int PLAYBACK_SPEED_FAST_8 = 8;
    public static final int PLAYBACK_SPEED_FAST_16 = 16;

    public static final int FPS_MODE_HIGH = 0;
    public static final int FPS_MODE_MIDDLE = 1;
    public static final int FPS_MODE_LOW = 2;

    public static final int RECORD_FORMAT_MP4 = 0;
    public static final int RECORD_FORMAT_AVI = 1;

    /**
     * Stream numbers used as the ids value of the preview URL; the fish-eye time-title lookup
     * compares device stream types against mStream - 1, so STREAM_MAIN matches stream type 0.
     */
    public static final int STREAM_MAIN = 1;
    public static final int STREAM_SUB = 2;
    public static final int STREAM_THIRD = 3;
    public static final int STREAM_ALL = -1;

    /**
     * Stream port used in play and talk URLs; starts at 34567 and is replaced by port lookups,
     * setSteamPort, constructors or the port argument of the private startPlay.
     */
    private int mStreamPort = 34567;
    private int mCgiPort = 0;
    /**
     * Native player handle; 0 means no player is open. Reads and writes go through getAddr and
     * setAddr under the object monitor, and stop zeroes it before closing the player so concurrent
     * callers stop using it.
     */
    public volatile long mAddr = 0L;
    private String mCid = "";
    private String mUserName = "adminapp";
    private String mPassword = "";
    private String mIp = "127.0.0.1";
    private String mDataEncodeKey = "";
    private String mPasswordExpiredTime = "";
    private int mStream = 2;
    private String talkUrl = "";
    private int mChannelNo = 1;
    private String localVideoUrl = "";
    private QvDateTime mDatePlaybackStart = null;

    private QvPlayRender mRender;
    private QvDeviceCtrlCore mDeviceCtrlCore;
    private volatile GLSurfaceView mGLSurfaceView;

    /**
     * isStop turns false as soon as a start is requested, while isPlaying turns true only when a
     * URL start begins, so racing connection routes see isPlaying and back off without opening a
     * second player.
     */
    private volatile boolean isStop = true;
    private volatile boolean isPlaying = false;
    private boolean isAvi;
    private boolean isIpAdd;
    private boolean isIpAddVsuDevice;
    /**
     * Set when a LAN attempt and an online attempt run together, so setPlayFail swallows the first
     * failure and lets the other attempt finish.
     */
    private boolean isDoubleRequest = false;
    private boolean isListening = false;
    private volatile boolean isTalking = false;
    private boolean isRecording = false;
    private boolean isPausing = false;
    private boolean isBuildTalkConnect = false;
    private boolean isPreConnectTalkConnect = true;
    /**
     * When set, a player state of -2 in getPlayerState triggers one stop and restart that skips
     * the stored password expiry; the flag is cleared before restarting so it happens once.
     */
    private boolean needGetPwd;
    private String recordUrl = null;
    private int currentPlaybackSpeed;
    private int currentPlaybackMode;
    /**
     * Null until a fish-eye path first registers its layout listener; it then holds the last seen
     * view width, so the listener is added only once and OSD placement is redone only when the
     * width changes.
     */
    private Integer lastGLWidth = null;
    /**
     * Fish-eye time-title entries, filled by setLocalVideoFOSD, the preference cache or a fetch
     * from the device; null means not loaded yet.
     */
    private List<QvDeviceTimeTitleInfo> fishOsdList = null;
    private int mPtzProtocol = PTZ_PROTOCOL_COMMUNAL;
    private boolean isSetPort = false;
    private boolean isIpConnectMode = false;

    /** 默认点直播 */
    private int previewStrategy = PREVIEW_STRATEGY_LIVE;

    /**
     * Holds the connection-route subscriptions of one play attempt; stop clears it, which cancels
     * pending port lookups, key fetches and timers, while the inherited compositeDisposable holds
     * polling and callback subscriptions and is cleared on start and release.
     */
    private final CompositeDisposable disposablePlay = new CompositeDisposable();
    private CompositeDisposable disposableTalk;

    /**
     * Time when state 19 was first seen in an unbroken run; getPlayerState turns a run longer than
     * 15 seconds into -47 and resets this to 0 on any other state.
     */
    private long lastBufferingTime = 0;

    /**
     * Command number that callDeviceOrderFunc is waiting for, or -1; onDeviceCallBack compares
     * each incoming command with it and hands the payload over through currDevOrderData.
     */
    private volatile int currDevOrder = -1;
    private volatile byte[] currDevOrderData = null;
    private final Lock devOrderLock = new ReentrantLock();
    private final Condition devOrderCondition = devOrderLock.newCondition();
    /**
     * 65535 is the talk channel used when no specific channel is requested; breakTalkConnection
     * puts it back.
     */
    private int mTalkChannelNo = 65535;
    private boolean mIsTalkListen = false;
    private boolean mIsConnectInner = false;
    private boolean mIsEncryptData = true;
    private QvDeviceAbility mAbility;
    /**
     * object guards the mAddr handle; object1 serialises stop against the private startPlay so a
     * stop cannot run half-way through opening a player.
     */
    private final Object object = new Object();
    private final Object object1 = new Object();
    private QvSearchMedia mQvSearchMedia;
    private int cloudType = 1;
    private QvDateTime mCurrentPlaybackTime;
    private String indoorName;
    /**
     * Lets getPlayerState report 2 instead of 5 while stopped, for a caller that has announced a
     * coming play; stop and startPlay clear it.
     */
    private boolean isWaitToPlay = false;
    /**
     * Stop time used by startPlay to delay a restart that follows a stop within 500 ms.
     */
    private long lastStopPlayTimestamp = 0;
    private int lastPlayState = 0;
    /**
     * Failure code recorded by setPlayFail; getPlayerState returns it in place of a native -1 when
     * it is non-zero, and startPlay resets it to 0.
     */
    private int customFailCode = 0;
    /**
     * Set by the direct-connect callbacks when a play starts over the IP or LAN route; stop clears
     * it.
     */
    private boolean directConnectType = false;

    /**
     * Keeps the credentials as given; ports and channel keep their field defaults until a lookup
     * or setter changes them.
     */
    public QvPlayerCore(String mCid, String mUserName, String mPassword, String mIp, String mDataEncodeKey) {
        this.mCid = mCid;
        this.mUserName = mUserName;
        this.mPassword = mPassword;
        this.mIp = mIp;
        this.mDataEncodeKey = mDataEncodeKey;
    }

    public QvPlayerCore(String mCid, String mPassword, String mDataEncodeKey) {
        this.mCid = mCid;
        this.mPassword = mPassword;
        this.mDataEncodeKey = mDataEncodeKey;
    }

    public QvPlayerCore(String mCid, String mPassword, String mDataEncodeKey, int mChannelNo) {
        this.mCid = mCid;
        this.mPassword = mPassword;
        this.mDataEncodeKey = mDataEncodeKey;
        this.mChannelNo = mChannelNo;
    }

    /**
     * Delegates to the initPlayParam overload that encodes authCode, marks the device as IP-added
     * and turns data encryption on; a stream of -1 keeps the default stream.
     */
    public QvPlayerCore(String cid, String ip, String authCode, int streamPort, int cgiPort, int channelNo) {
        initPlayParam(true, cid, ip, authCode, streamPort, cgiPort, channelNo, -1);
    }

    /**
     * Delegates to the initPlayParam overload that stores plain user name and password and turns
     * data encryption off.
     */
    public QvPlayerCore(String cid, String ip, String userName, String password, int streamPort, int cgiPort, int channelNo) {
        initPlayParam(true, cid, ip, userName, password, streamPort, cgiPort, channelNo, -1);
    }

    public QvPlayerCore(String mCid, int mChannelNo) {
        this.mCid = mCid;
        this.mChannelNo = mChannelNo;
    }

    public QvPlayerCore(String mCid) {
        this.mCid = mCid;
    }

    /**
     * IP-connect constructor: the auth code is stored encoded, and the ports are fixed at 34567
     * for the stream and 443 for cgi, which also makes emitCgiPort skip its lookup.
     */
    public QvPlayerCore(String mIp, String authCode) {
        isIpConnectMode = true;
        this.mAuthCode = QvEncrypt.EncodeDevicePassword(authCode);
        mStreamPort = 34567;
        mCgiPort = 443;
        this.mIp = mIp;
    }

    /**
     * Same as the two-argument IP constructor but with caller-chosen ports and channel; the auth
     * code is still encoded before storing.
     */
    public QvPlayerCore(String mIp, String authCode, int mStreamPort, int mCgiPort, int mChannelNo) {
        isIpConnectMode = true;
        this.mChannelNo = mChannelNo;
        this.mAuthCode = QvEncrypt.EncodeDevicePassword(authCode);
        this.mStreamPort = mStreamPort;
        this.mCgiPort = mCgiPort;
        this.mIp = mIp;
    }

    public QvPlayerCore() {
    }

    @Override
    public void startPlayLocalVideo(String filePath) {
        if (!isStop) {
            stop();
        }
        setLocalPlayPath(filePath);
        // Drops polling and callback subscriptions from the previous session before optionally
        // starting a new 500 ms state poll.
        compositeDisposable.clear();
        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        isStop = false;
        isPausing = false;
        // For fish-eye rendering, a layout listener is registered once, guarded by the null
        // lastGLWidth, so the time title is placed again when the view is resized; the title is
        // then placed for the current width.
        if (mRender.getRenderType() == QvPlayParams.PLAYTYPEOFFISHEYES) {
            if (lastGLWidth == null) {
                lastGLWidth = 0;
                mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLocalVideoLayoutChanged);
            }
            setLocalVideoFishOsdInfo();
        }
        setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));

    }

    /**
     * Runs on every global layout pass of the view but reapplies the OSD only when the width
     * differs from the last recorded one; the first pass after registration always differs because
     * lastGLWidth starts at 0.
     */
    private void onLocalVideoLayoutChanged() {
        //若mGLSurfaceView宽度发生变化则重新获取osd宽度
        if (mGLSurfaceView.getWidth() != lastGLWidth) {
            LogUtil.i("mGLSurfaceView width has been changed");
            setLocalVideoFishOsdInfo();
            lastGLWidth = mGLSurfaceView.getWidth();
        }
    }

    @Override
    public void setLocalPlayPath(String filepath) {
        // Builds the local playback URL from the file extension: "/sdcard/a.avi" gives format=avi,
        // while ".mp4" and any other ending, such as ".mkv", give format=mp4.
        playMode = PLAY_MODE_LOCAL_PLAYBACK;
        if (filepath.endsWith(".mp4")) {
            localVideoUrl = "filer://local/type=rec&format=mp4&filename=" + filepath;
        } else if (filepath.endsWith(".avi")) {
            localVideoUrl = "filer://local/type=rec&format=avi&filename=" + filepath;
        } else {
            localVideoUrl = "filer://local/type=rec&format=mp4&filename=" + filepath;
        }
    }

    /**
     * 设置本地视频鱼眼时间标题(osd)
     */
    public void setLocalVideoFOSD(QvDeviceOsdInfo qvOSDInfo) {
        // Only device type 1 with data is accepted; a one-element list is built, which is the only
        // shape emitLocalVideoFishOsdInfo uses.
        if (qvOSDInfo != null && qvOSDInfo.getData() != null && qvOSDInfo.getDeviceType() == 1) {
            QvDeviceTimeTitleInfo qvDeviceTimeTitleInfo = new QvDeviceTimeTitleInfo(qvOSDInfo.getData());
            fishOsdList = new ArrayList<>();
            fishOsdList.add(qvDeviceTimeTitleInfo);
        }
    }

    @Override
    public long getLocalVideoStartTime() {
        // Asks the render about localVideoUrl only while a player is open; with no player it
        // returns 0.
        if (getAddr() != 0L) {
            long ret = mRender.getLocalFileStartTime(localVideoUrl);
            return ret;
        } else {
            return 0L;
        }
    }

    @Override
    public int getLocalVideoTotalTime() {
        if (getAddr() != 0L) {
            int ret = mRender.getLocalFileTotalTime(localVideoUrl);
            return ret;
        } else {
            return 0;
        }
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType mode) {
        // Renderer calls are skipped while no view has been set; the getters below return the
        // wall-install and bowl-mode defaults in that case.
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesPlayerTye(mode);
    }

    @Override
    public EapilSingleFishPlayerType getFishEyesPlayerType() {
        if (mRender == null) {
            return EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
        }
        return mRender.getFishEyesPlayerTye();
    }

    @Override
    public void setFishEyesFixType(int mode) {
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesFixTye(mode);
    }

    @Override
    public int getFishEyesFixType() {
        if (mRender == null) {
            return PLAY_FIX_TYPE_OF_WALL_INSTALL;
        }
        return mRender.getFishFixType();
    }

    @Override
    public void setFishEyesTimeTitle(float topLeftX, float topLeftY, float step, float x, float y, float right, float bottom) {
        if (mRender == null) {
            LogUtil.i("mRender is null");
            return;
        } else {
            LogUtil.i("start set fish eyes time title");
        }
        mRender.setFishEyesTimeTitle(topLeftX, topLeftY, step, x, y, right, bottom);
    }

    /**
     * Configures an IP-added device that uses an encoded auth code: data encryption is turned on
     * and isIpAddVsuDevice is set, which later makes ipAddVsuDeviceToStartPlay fetch the encode
     * key; a stream of 0 or less keeps the current stream.
     */
    public void initPlayParam(boolean isIpConnectMode, String cid, String ip, String authCode, int sPort, int cPort, int channelNo, int stream) {
        this.isIpConnectMode = isIpConnectMode;
        mCid = cid;
        mIp = ip;
        mAuthCode = QvEncrypt.EncodeDevicePassword(authCode);
        mStreamPort = sPort;
        mCgiPort = cPort;
        mChannelNo = channelNo;
        if (stream > 0) this.mStream = stream;
        isIpAddVsuDevice = true;
        mIsEncryptData = true;
    }

    /**
     * Configures a device reached with a plain user name and password; encryption is turned off so
     * dealPlayFormParsedIp takes the ipAddVsuDeviceToStartPlay branch.
     */
    public void initPlayParam(boolean isIpConnectMode, String mCid, String mIp, String mUserName, String mPassword, int mPort, int mCgiPort, int channelNo, int mStream) {
        this.isIpConnectMode = isIpConnectMode;
        this.mCid = mCid;
        this.mIp = mIp;
        this.mUserName = mUserName;
        this.mPassword = mPassword;
        this.mStreamPort = mPort;
        this.mCgiPort = mCgiPort;
        this.mChannelNo = channelNo;
        if (mStream > 0) this.mStream = mStream;
        mIsEncryptData = false;
    }

    /**
     * Unlike the other overloads this one sets mStream even when it is 0 or negative.
     */
    public void initPlayParam(String mCid, String mPassword, String mDataEncodeKey, int channelNo, int mStream) {
        this.mCid = mCid;
        this.mPassword = mPassword;
        this.mDataEncodeKey = mDataEncodeKey;
        this.mChannelNo = channelNo;
        this.mStream = mStream;
    }

    @Override
    public int snapShot(String fileName) {
        if (TextUtils.isEmpty(SDKVariates.ALBUM_PATH)) {
            LogUtil.e("snapShot Fail,album path = null!");
            return -9;
        }
        return snapShot(SDKVariates.ALBUM_PATH, fileName);
    }

    @Override
    public int snapThumbnail(String fileName) {
        if (TextUtils.isEmpty(SDKVariates.THUMBNAIL_PATH)) {
            LogUtil.e("snapThumbnail Fail,thumbnail path = null!");
            return -9;
        }
        return snapShot(SDKVariates.THUMBNAIL_PATH, fileName);
    }

    @Override
    public int snapShot(String path, String fileName) {
        if (getAddr() != 0L) {
            // Strips one trailing separator before handing the folder to the render, so "/a/b/"
            // becomes "/a/b"; returns -10016 while no player is open.
            if (path.endsWith(File.separator)) {
                path = path.substring(0, path.length() - 1);
            }
            return mRender.snapShot(getAddr(), path, fileName);
        } else {
            return -10016;
        }
    }

    @Override
    public int startRecordVideo(String fileName) {
        if (TextUtils.isEmpty(SDKVariates.VIDEO_PATH)) {
            LogUtil.e("record Video Fail,video path = null!");
            return -9;
        }
        return startRecordVideo(SDKVariates.VIDEO_PATH, fileName);
    }

    @Override
    public int startRecordVideo(String path, String fileName) {
        // Returns -10016 when no player is open or a recording is already running; the path gets a
        // trailing separator so recordUrl can be built by plain concatenation for the size check
        // in stopRecordVideo.
        if (getAddr() != 0L) {
            if (isRecording) {
                return -10016;
            }
            LogUtil.i("start...");
            if (!path.endsWith(File.separator)) {
                path += File.separator;
            }
            // The flag is set before the native call and stays set whatever that call returns.
            isRecording = true;
            int ret = QvJniFunc.startRecordVideo(getAddr(), path, fileName);
            LogUtil.i("startRecordVideo ret = " + ret);
            recordUrl = path + fileName;
            return ret;
        } else {
            return -10016;
        }
    }

    @Override
    public int stopRecordVideo() {
        return stopRecordVideo(1);
    }

    @Override
    public int stopRecordVideo(int fileFilterTime) {
        // Returns -10016 when no player is open or nothing is being recorded; the flag is cleared
        // before the native stop either way.
        if (getAddr() != 0L) {
            if (!isRecording) {
                return -10016;
            }
            isRecording = false;
            int ret = QvJniFunc.stopRecordVideo(getAddr());
            LogUtil.i("stopRecordVideo ret = " + ret);
            if (ret != 0) {
                return ret;
            } else {
                File file = new File(recordUrl);
                // The limit is in bytes: fileFilterTime 1 means files under 1024 bytes are deleted
                // and -1000 is returned, fileFilterTime 5 means under 5120 bytes.
                if (file.length() < fileFilterTime * 1024L) {
                    file.delete();
                    LogUtil.e("recording time is too short");
                    return -1000;
                } else {
                    return 0;
                }
            }
        } else {
            return -10016;
        }
    }

    public void ptzControl(int cmd) {
        // Uses speed 3 when no speed is given.
        ptzControl(cmd, 3);
    }

    public void ptzControl(int cmd, int speed) {
        LogUtil.i("przcmd:" + cmd + " ptz protocol:" + mPtzProtocol);
        // Transparent protocol sends a single byte holding the command, and only for commands 0 to
        // 4; higher codes such as presets or zoom are dropped on this protocol.
        if (mPtzProtocol == PTZ_PROTOCOL_TRANSPARENT) {
            if (cmd <= PTZ_CMD_STOP) {
                byte[] data = new byte[1];
                data[0] = (byte) cmd;
                transparent(0, data);
            }
        } else if (mPtzProtocol == PTZ_PROTOCOL_COMMUNAL) {
            if (getAddr() != 0L) {
                // The last native argument is 1 for any movement command and 0 for PTZ_CMD_STOP;
                // the speed travels as a one-byte array.
                int ret = cmd != PTZ_CMD_STOP ? 1 : 0;
                QvJniFunc.ptzControl(getAddr(), cmd, new byte[]{(byte) speed}, ret);
            }
        } else if (mPtzProtocol == PTZ_PROTOCOL_OLD_PRIVATE) {
            if (getAddr() != 0L) {
                // Preset add and delete go through the device SDK by cid and channel, with the
                // speed argument passed in as the third parameter; the results are only logged.
                if (cmd == PTZ_CMD_SET_PRESET) {
                    QvDeviceSDK.getInstance().addPreset(mCid, mChannelNo, speed, ret -> LogUtil.d("ptz cmd = " + cmd + ", ret = " + ret));
                } else if (cmd == PTZ_CMD_DELETE_PRESET) {
                    QvDeviceSDK.getInstance().deletePreset(mCid, mChannelNo, speed, ret -> LogUtil.d("ptz cmd = " + cmd + ", ret = " + ret));
                } else {
                    // When the control session is not logged in, login and the PTZ call run on an
                    // io thread, since IpAddOpenDevice blocks; a failed login result is logged and
                    // no PTZ call is made.
                    if (!getDeviceCtrlCore().isLoginDevice()) {
                        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                            int ret = 0;
                            if (!getDeviceCtrlCore().isLoginDevice()) {
                                ret = IpAddOpenDevice();
                            }
                            ret = ret == 0 ? getDeviceCtrlCore().ptzControl(mChannelNo, cmd, speed) : ret;
                            emitter.onNext(ret);
                            emitter.onComplete();
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Integer>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        compositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onNext(@NonNull Integer result) {
                                        LogUtil.d("ptz cmd = " + cmd + ", ret = " + result);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        // Already logged in, so the PTZ call runs on the calling thread.
                        getDeviceCtrlCore().ptzControl(mChannelNo, cmd, speed);
                    }
                }
            }
        }
    }



    public void setPlayView(GLSurfaceView view) {
        setPlayView(view, PLAY_TYPE_OF_COMMON);
    }

    /**
     * Must be called before any play method, because the play paths, snapshots and fish-eye OSD
     * use mRender and mGLSurfaceView without null checks; a null view is ignored.
     */
    public void setPlayView(GLSurfaceView view, int renderType) {
        if (view == null) {
            return;
        }
        mGLSurfaceView = view;

        //使用opengl es 2.0渲染
        mGLSurfaceView.setEGLContextClientVersion(2);
        if (renderType == QvPlayParams.PLAYTYPEOFCOMMON) {
            GLFrameRenderer glFrameRenderer = new GLFrameRenderer(mGLSurfaceView);
            mGLSurfaceView.setRenderer(glFrameRenderer);
            // Redraws only on request, so frames are drawn when the common renderer asks for a
            // render.
            mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(glFrameRenderer, QvPlayParams.PLAYTYPEOFCOMMON);
        } else if (renderType == QvPlayParams.PLAYTYPEOFFISHEYES) {
            // The fish-eye branch swaps in its own context factory and renderer and sets an
            // initial video type, wall mounting and ball display mode; these can later be changed
            // through setFishEyesFixType and setFishEyesPlayerType.
            EapilRender eapilRender = new EapilRender(mGLSurfaceView.getContext().getApplicationContext());
            eapilRender.initRender();
            if (view instanceof MyGLSurfaceView) {
                ((MyGLSurfaceView) view).setFishEyesRender(eapilRender);
            }
            mRender = new QvPlayRender(eapilRender, QvPlayParams.PLAYTYPEOFFISHEYES);
            mGLSurfaceView.setEGLContextFactory(eapilRender.new EapilGLContextFactory());
            mGLSurfaceView.setRenderer(eapilRender.new EapilGLSurfaceRender());
            eapilRender.setVideoType("1111111111", "768 768 768 1536 1536 T: 7");
            eapilRender.renderSetSingleFishFixType(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);
            eapilRender.renderSetSingleFishPlayerType(EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE);
        } else {
            // Any other render type falls back to the common renderer, but the render is tagged
            // with type 0.
            GLFrameRenderer glFrameRenderer = new GLFrameRenderer(mGLSurfaceView);
            mGLSurfaceView.setRenderer(glFrameRenderer);
            mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(glFrameRenderer, 0);
        }
        // The custom view also gets the render so it can pass view events to it.
        if (view instanceof MyGLSurfaceView) {
            mRender.setSurfaceView((MyGLSurfaceView) view);
        }
    }

    public GLSurfaceView getPlayView() {
        return mGLSurfaceView;
    }

    @Override
    public void setWindowShownMode(int showMode) {
        // Only the custom view type supports show modes; a plain GLSurfaceView ignores the call.
        if (mGLSurfaceView != null && mGLSurfaceView instanceof MyGLSurfaceView) {
            ((MyGLSurfaceView) mGLSurfaceView).setShowMode(showMode);
        }
    }

    /**
     * 设置帧率
     */
    @Override
    public void setFps(int fps) {
        // Order 3 is fire-and-forget; onDeviceCallBack ignores replies with command 3.
        sendDeviceOrder(3, DeviceOrderHelper.SendFpsSetData(fps));
    }

    /**
     * Created lazily so every login, PTZ and smart-light call shares one control session;
     * setDeviceCtrlCore can replace it.
     */
    public QvDeviceCtrlCore getDeviceCtrlCore() {
        if (mDeviceCtrlCore == null) {
            mDeviceCtrlCore = new QvDeviceCtrlCore();
        }
        return mDeviceCtrlCore;
    }

    public void setDeviceCtrlCore(QvDeviceCtrlCore deviceCtrlCore) {
        this.mDeviceCtrlCore = deviceCtrlCore;
    }


    @Override
    public void destroy() {
    }

    @Override
    public void clearScreen() {
        if (mRender != null) {
            mRender.clearScreen();
        }
    }

    private void dealClearScreen() {
        // Clears the screen only once per request: isCleanLastView is reset before clearing, so a
        // second stop does not clear again.
        if (isCleanLastView) {
            isCleanLastView = false;
            clearScreen();
        }
    }

    /**
     * 重置端口
     */
    public boolean resetPort() {
        return NetworkPortUtil.resetPort(mCid);
    }

    /**
     * 异步获取设备码流端口
     */
    public void asyncGetDevStreamPort() {
        // Runs the blocking stream port lookup on the shared pool; the result lands in
        // mStreamPort.
        ThreadPoolExecutorUtil.getInstance().referThread(mStreamPortRunnable);
    }

    private final Runnable mStreamPortRunnable = this::getDevStreamPort;

    public int getDevStreamPort() {
        return getDevStreamPort(true);
    }

    /**
     * indexChannel -1 asks for the port without a specific channel.
     */
    public int getDevStreamPort(boolean isAppCall) {
        return getDevStreamPort(isAppCall, -1);
    }

    /**
     * 异步获取设备cgi端口
     */
    public void asyncGetDevCgiPort() {
        ThreadPoolExecutorUtil.getInstance().referThread(mCgiPortRunnable);
    }

    private final Runnable mCgiPortRunnable = this::getDevCgiPort;

    public int getDevCgiPort() {
        return getDevCgiPort(true);
    }

    /**
     * With isAppCall the lookup is retried CONNECT_DEVICE_TIMEOUT * 3 times with 300 ms pauses, so
     * a timeout value of 10 gives 30 tries over about 9 seconds; otherwise it retries until stop
     * is called. If nothing is found, the previous mCgiPort is returned unchanged.
     */
    public int getDevCgiPort(boolean isAppCall) {
        Integer cgiPort = null;
        if (isAppCall) {
            int times = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
            while (times > 0) {
                times--;
                cgiPort = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (cgiPort != null) {
                    break;
                }
                // An interrupted sleep ends the lookup early and returns the port currently
                // stored.
                try {
                    Thread.sleep(300L);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        } else {
            while (!isStop) {
                cgiPort = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (cgiPort != null) {
                    break;
                }
                try {
                    Thread.sleep(300L);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        }
        if (cgiPort != null) {
            mCgiPort = cgiPort;
        }
        LogUtil.i("getDevCgiPort: " + mCid + " = " + mCgiPort);
        return mCgiPort;
    }

    /**
     * Same retry pattern as getDevCgiPort, but the app call passes flags (true, false) to the port
     * lookup and the play path passes (false, true); a failed lookup leaves mStreamPort as it was.
     */
    public int getDevStreamPort(boolean isAppCall, int indexChannel) {
        Integer steamPort = null;
        if (isAppCall) {
            int times = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
            while (times > 0) {
                times--;
                steamPort = NetworkPortUtil.getDevicePort(mCid, indexChannel, true, false);
                if (steamPort != null) {
                    break;
                }
                try {
                    Thread.sleep(300L);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        } else {
            while (!isStop) {
                steamPort = NetworkPortUtil.getDevicePort(mCid, indexChannel, false, true);
                if (steamPort != null) {
                    break;
                }
                try {
                    Thread.sleep(300L);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        }
        if (steamPort != null) {
            // The stored value can be a result code rather than a port; playFormOnline runs it
            // through NetworkPortUtil.parseGetPortRet to tell the two apart.
            mStreamPort = steamPort;
        }
        return mStreamPort;
    }

    /**
     * 查询域名被解析的ip
     */
    public String queryDomainParsedIp() {
        // Loops until an address is resolved or stop is called, pausing 300 ms between tries; an
        // interrupted sleep is logged and the loop goes on. Returns null when stopped first.
        String ip = null;
        while (!isStop) {
            ip = NetworkPortUtil.queryDomainParsedIp(mIp, false, true);
            if (ip != null) {
                break;
            } else {
                try {
                    Thread.sleep(300L);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }
            }
        }
        return ip;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isStop() {
        return isStop;
    }

    @Override
    public boolean isPausing() {
        return isPausing;
    }

    @Override
    public long getPlayerStreamBitRate() {
        if (getAddr() != 0L) {
            return QvJniFunc.getPlayerStreamBitRate(getAddr());
        }
        return 0L;
    }

    @Override
    public QvDateTime getCurrentPlayTime() {
        // Also caches the time in mCurrentPlaybackTime, which rePlay and resetPlaybackList use to
        // resume at the same point; returns null and leaves the cache alone when no player is
        // open.
        if (getAddr() != 0L) {
            mCurrentPlaybackTime = QvJniFunc.getPlaybackTime(getAddr());
            return mCurrentPlaybackTime;
        } else {
            return null;
        }
    }

    @Override
    public QvDateTime getCurrentPlayTimeWithMS() {
        if (getAddr() != 0L) {
            mCurrentPlaybackTime = QvJniFunc.getPlaybackTimeWithMS(getAddr());
            return mCurrentPlaybackTime;
        } else {
            return null;
        }
    }

    public QvDateTime getCurrentPlaybackTime() {
        return mCurrentPlaybackTime;
    }

    @Override
    public int getPlayerState() {
        if (isStop) {
            lastBufferingTime = 0;
            return isWaitToPlay ? 2 : 5;
        }
        if (getAddr() == 0L) {
            lastBufferingTime = 0;
            return 2;
        }
        int ret = getAddr() != 0L ? QvJniFunc.getPlayerState(getAddr()) : 0;
        if (ret == 19) {
            if (lastBufferingTime == 0) {
                lastBufferingTime = System.currentTimeMillis();
            }
            // State 19 lasting more than 15 seconds is reported as -47; for example first seen at
            // t=0 and still 19 at t=15.2 s gives -47, while any other state in between restarts
            // the clock.
            if (System.currentTimeMillis() - lastBufferingTime > 1000 * 15) {
                return -47;
            }
        } else {
            lastBufferingTime = 0;
        }
        // The side effects below run only on the first poll of a new state, not on each repeat of
        // it.
        if (lastPlayState != ret) {
            lastPlayState = ret;
            // Outside IP-connect mode, states -34 and -2 drop the cached port for this cid, so the
            // next play looks it up again.
            if (!isIpConnectMode) {
                if (ret == -34 || ret == -2) {
                    LogUtil.i("delete port state:" + ret + "  lastPlayState:" + lastPlayState);
                    NetworkPortUtil.deletePort(mCid);
                }
            }
            // For cloudType 2 the device parameters are corrected once per cid, tracked in the
            // SDK-wide checked list, the first time the player reaches state 4.
            if (ret == 4 && cloudType == 2) {
                if (!SDKVariates.getCheckedDevUidList().contains(mCid)) {
                    SDKVariates.getCheckedDevUidList().add(mCid);
                    QvDevice device = getDeviceData();
                    if (device != null) {
                        QvDeviceHelper.getInstance().correctDeviceParam(device, QvPlayerCore::logPlayerStateCorrect);
                    }
                }
            }
            //预览开始播放时查询云台状态，设备型号1、2除外
            if (playMode == PLAY_MODE_PREVIEW && ret == 4 && getDeviceData() != null) {
                if (getDeviceData().getDeviceModel() != 1 &&
                        getDeviceData().getDeviceModel() != 2) {
                    queryDevicePtzState(getChannelNo());
                }
            }
        }
        // A -2 with needGetPwd restarts play once through startPlay(null, true) and reports 2 for
        // this poll; the flag is cleared first so the restart cannot repeat.
        if (ret == -2 && needGetPwd) {
            LogUtil.i("start reGet dynamic pwd  replay");
            needGetPwd = false;
            stop();
            startPlay(null, true);
            return 2;
        }
        //有自定义失败码时优先返回
        if (ret == -1) {
            if (customFailCode != 0) {
                return customFailCode;
            }
        }
        return ret;
    }

    private static void logPlayerStateCorrect(QvResult<?> result) {
        LogUtil.d("QvPlayerCore correctDeviceParam ret = " + result.getCode());
    }

    public void queryDevicePtzState(int channelNo) {
        LogUtil.i("channelNo:" + channelNo);
        sendDeviceOrder(24,
                DeviceOrderHelper.SendChannelTypeData(channelNo));
    }

    public void getChannelAbilityInfo() {
        sendDeviceOrder(14, DeviceOrderHelper.SendChannelAbilityGetData(mChannelNo));
    }

    /**
     * Chooses the login call by the per-cid table flag: the string "true" selects the variant that
     * also passes mDataEncodeKey; the returned code is 0 on success in every caller here.
     */
    private int IpAddOpenDevice() {
        int ret = 0;
        if (QvDeviceBean_Table.getUid(mCid) != null && "true".equals(QvDeviceBean_Table.getUid(mCid))) {
            ret = getDeviceCtrlCore().openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey);
        } else {
            ret = getDeviceCtrlCore().openDevice(mUserName, mPassword, mIp, mStreamPort, cloudType);
        }
        return ret;
    }

    public void deviceClose() {
        getDeviceCtrlCore().closeDevice();
    }

    @Override
    public void release() {
        compositeDisposable.clear();
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().removeDeviceInfoChangeListener(this);
        }
    }

    @Override
    public void stop() {
        // The LAN listener and connection-route subscriptions are cancelled before the isStop
        // check, so pending connection attempts end even when play has not started yet.
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        disposablePlay.clear();
        if (isStop) {
            dealClearScreen();
            return;
        }
        LogUtil.i("stop");
        // Holding object1 keeps a concurrent private startPlay from opening a player while this
        // stop runs; all play flags and the playback speed are reset here, which is why rePlay
        // saves the speed first.
        synchronized (object1) {
            LogUtil.i("start stop");
            isStop = true;
            isPausing = false;
            isPlaying = false;
            isWaitToPlay = false;
            lastStopPlayTimestamp = System.currentTimeMillis();
            lastPlayState = 0;
            currentPlaybackSpeed = 0;
            lastBufferingTime = 0;
            directConnectType = false;
            // Talk is stopped without resuming listening, then the talk link and the control
            // session are closed before the player.
            stopSendTalkData(false);
            breakTalkConnection();
            deviceClose();
            long addr = getAddr();
            if (addr != 0L) {
                LogUtil.i("stop addr:" + addr);
                // The handle is zeroed before the native stop so other threads calling getAddr see
                // 0 and skip the player that is closing.
                setAddr(0L);
                mRender.stopPlay(addr);
                dealClearScreen();
            }
        }
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setIsWatchPlayState(boolean isWatchPlayState) {
        this.mIsWatchPlayState = isWatchPlayState;
    }

    public void setIsEncryptData(boolean isEncryptData) {
        this.mIsEncryptData = isEncryptData;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void updateDeviceInfo() {
        LogUtil.i("updateDeviceInfo");
        if (deviceInfoChangeListener != null) {
            deviceInfoChangeListener.onChange();
        }
    }

    /**
     * A port-reset listener takes priority and the info-change listener is not called in that
     * case.
     */
    public void onDevicePortReset() {
        if (devicePortResetListener != null) {
            LogUtil.i("onDevicePortReset");
            devicePortResetListener.onPortReset();
            return;
        }
        LogUtil.i("updateDeviceInfo port reset");
        if (deviceInfoChangeListener != null) {
            deviceInfoChangeListener.onChange();
        }
    }

    public void onDeviceRecordFormatChangeCallBack(int recordFormat) {
        // isAvi is true only for RECORD_FORMAT_AVI; any other value counts as not avi.
        isAvi = recordFormat == RECORD_FORMAT_AVI;
        if (deviceCallBack != null) {
            deviceCallBack.onDeviceAviChange(isAvi);
        }
        LogUtil.i("onDeviceRecordFormatChangeCallBack is avi:" + isAvi);
    }

    public void setChannelNo(int channelNo) {
        mChannelNo = channelNo;
    }

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public long getAddr() {
        synchronized (object) {
            return mAddr;
        }
    }

    private void setAddr(long addr) {
        synchronized (object) {
            mAddr = addr;
        }
    }

    public String getCid() {
        return mCid == null ? "" : mCid;
    }

    public void setCid(String cId) {
        // Changing to a different cid drops the cached ability so getDeviceData reloads it for the
        // new device; a null cid is stored without that reset.
        if (cId != null && !cId.equals(mCid)) {
            resetDeviceInfo();
        }
        mCid = cId;
    }

    private void resetDeviceInfo() {
        mAbility = null;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }


    public String getDataEncodeKey() {
        return mDataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.mDataEncodeKey = dataEncodeKey;
    }

    public int getChannelNo() {
        return mChannelNo;
    }

    public int getStream() {
        return mStream;
    }

    @Override
    public boolean isListening() {
        return isListening;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public int getTalkState() {
        return AudioPlayerManager.getInstance().getTalkStatus(talkUrl);
    }

    public boolean isTalkConnected() {
        return getTalkState() == TALK_CONNECT_OPEN_SUCCESS;
    }

    public void setWaitToPlay(boolean waitToPlay) {
        isWaitToPlay = waitToPlay;
    }

    public int getPreviewStrategy() {
        return previewStrategy;
    }

    /**
     * The strategy is always stored; it is pushed to the native player only when a player is open,
     * otherwise 0 is returned and startPlay applies it later.
     */
    public int setPreviewStrategy(int previewStrategy) {
        this.previewStrategy = previewStrategy;
        if (getAddr() != 0) {
            int ret = QvJniFunc.setPreviewStrategy(getAddr(), previewStrategy);
            LogUtil.i("preview strategy: " + previewStrategy + " ,ret: " + ret);
            return ret;
        }
        return 0;
    }

    /**
     * Marks the ports as fixed, so playInner skips device lookup and plays straight from the
     * online route with these ports.
     */
    public void setSteamPort(int port) {
        this.isSetPort = true;
        this.mStreamPort = port;
    }

    public void setCgiPort(int cgiPort) {
        this.isSetPort = true;
        this.mCgiPort = cgiPort;
    }

    public boolean isAvi() {
        return isAvi;
    }

    public boolean isNeedGetPwd() {
        return needGetPwd;
    }

    public void setNeedGetPwd(boolean needGetPwd) {
        this.needGetPwd = needGetPwd;
    }

    public boolean isIpAdd() {
        return isIpAdd;
    }

    public void setIpAdd(boolean ipAdd) {
        isIpAdd = ipAdd;
    }

    public boolean isIpAddVsuDevice() {
        return isIpAddVsuDevice;
    }

    public void setIpAddVsuDevice(boolean ipAddVsuDevice) {
    }

    public void setIsIpConnectMode(boolean ipConnectMode) {
        isIpConnectMode = ipConnectMode;
    }

    public boolean isIpConnectMode() {
        return isIpConnectMode;
    }

    public boolean isEncryptData() {
        return mIsEncryptData;
    }

    /**
     * The stream argument is not used; the listener is set on the render whatever stream is given.
     */
    public void setOnStreamChangedListener(int stream, QvPlayRender.OnStreamChangedListener listener) {
        if (mRender != null) {
            mRender.setOnStreamChangedListener(listener);
        }
    }

    private void setFishEyeOnStreamChangedListener(QvPlayRender.OnStreamChangedListener listener) {
        if (mRender != null) {
            mRender.setOnFishEyeStreamChangedListener(listener);
        }
    }

    @Override
    public void setDeviceCallBack(DeviceCallBackImp deviceCallBack) {
        this.deviceCallBack = deviceCallBack;
    }

    public void setIndoorName(String indoorName) {
        this.indoorName = indoorName;
    }

    /**
     * Fire-and-forget send; the reply, if any, reaches onDeviceCallBack with the same command
     * number. Nothing is sent while no player is open.
     */
    public void sendDeviceOrder(int mark, byte[] data) {
        LogUtil.i("Transparent Send: cmd: " + mark + " data: " + Arrays.toString(data));
        transparentEx(mark, data);
    }

    /**
     * Blocks the caller until the reply with the same command number arrives or
     * VIDEO_CHANNEL_ORDER_TIMEOUT seconds pass; the method is synchronized so only one order waits
     * at a time. Returns null with no player or on timeout.
     */
    public synchronized byte[] callDeviceOrderFunc(int mark, byte[] datas) {
        LogUtil.i("callDeviceOrderFunc Send: cmd: " + mark + " data: " + Arrays.toString(datas));
        if (getAddr() == 0L) {
            return null;
        }
        devOrderLock.lock();
        // currDevOrder is set and the payload cleared before sending, so a fast reply is matched
        // and not lost; the reply thread then blocks on the lock until await releases it.
        currDevOrder = mark;
        currDevOrderData = null;
        transparentEx(mark, datas);
        try {
            LogUtil.d("deviceOrder condition await before cmd = " + mark);
            devOrderCondition.await(SDKConfig.VIDEO_CHANNEL_ORDER_TIMEOUT, TimeUnit.SECONDS);
            LogUtil.d("deviceOrder condition await after cmd = " + mark);
        } catch (InterruptedException e) {
            LogUtil.printStackTrace(e);
        } catch (Throwable e) {
            // Any error other than interruption releases the lock before being rethrown; an
            // interruption falls through and returns whatever payload is present, possibly null.
            devOrderLock.unlock();
            throw e;
        }
        byte[] temp = currDevOrderData;
        devOrderLock.unlock();
        return temp;
    }

    public void onDeviceCallBack(final int cmd, final byte[] data) {
        // Command 8 is never logged; commands 16 and 18 are logged without their payload.
        if (cmd != 8) {
            if (cmd != 16 && cmd != 18) {
                LogUtil.i("Transparent Receive: cmd: " + cmd + " data: " + Arrays.toString(data));
            } else {
                LogUtil.i("Transparent Receive: cmd: " + cmd);
            }
        }
        // A reply to a waiting callDeviceOrderFunc is handed over here and also runs through the
        // normal dispatch below.
        if (currDevOrder != -1
                && currDevOrder == cmd) {
            //唤醒等待该命令结果的callDeviceOrderFunc
            LogUtil.d("deviceOrder onDeviceCallBack currDevOrder = " + currDevOrder + ",data = " + Arrays.toString(data));
            devOrderLock.lock();
            currDevOrder = -1;
            currDevOrderData = data;
            devOrderCondition.signal();
            devOrderLock.unlock();
        }
        // Without a DeviceCallBack nothing further is decoded, which also means the follow-up
        // frame-rate and channel orders are not sent.
        if (deviceCallBack == null) {
            return;
        }
        // Command 16 carries an XML attachment response, parsed with the Simple XML Persister on
        // an io thread and turned into attachment info on the main thread; a parse error goes to
        // onError and is only logged.
        if (cmd == 16) {
            Observable.create((ObservableOnSubscribe<GetDeviceAttachmentResp>) emitter -> {
                        Persister persister = new Persister();
                        String info = new String(data, StandardCharsets.UTF_8);
                        LogUtil.i("info: " + info);
                        Serializer serializer = persister;
                        GetDeviceAttachmentResp resp = serializer.read(GetDeviceAttachmentResp.class, info);
                        emitter.onNext(resp);
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .flatMap((Function<GetDeviceAttachmentResp, ObservableSource<QvDeviceAttachmentInfo>>) QvPlayerCore::parseAttachmentResp)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull QvDeviceAttachmentInfo attachmentInfo) {
                            if (deviceCallBack == null) {
                                return;
                            }
                            // An attachment without a uid gets this player's cid so the receiver
                            // can tell which device it came from.
                            if (TextUtils.isEmpty(attachmentInfo.getUid())) {
                                LogUtil.i("uid is null set uid:" + mCid);
                                attachmentInfo.setUid(mCid);
                            }
                            deviceCallBack.onGetAttachmentInfo(attachmentInfo);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            //主动获取帧率
            sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
            return;
        }
        if (cmd == 18) {
            // Command 18 is accepted only when it starts with bytes 0 then 1; the JSON body begins
            // at offset 2. For example [0,1,'{',...] is parsed while [1,0,...] is only logged.
            if (data.length >= 2 && data[0] == 0 && data[1] == 1) {
                Observable.create((ObservableOnSubscribe<QvDeviceAttachmentInfo>) emitter -> {
                            String info = new String(data, 2, data.length - 2, StandardCharsets.UTF_8);
                            Gson gson = new Gson();
                            GetSubDeviceListResp.ContentBean content = null;
                            try {
                                content = gson.fromJson(info, GetSubDeviceListResp.ContentBean.class);
                            } catch (Exception e) {
                                LogUtil.e(emitter.toString());
                            }
                            LogUtil.d("data content: " + info.replace("\n", "").replace("\t", ""));
                            QvDeviceAttachmentInfo attachmentInfo = null;
                            if (content != null) {
                                attachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo(content, false);
                                if (TextUtils.isEmpty(attachmentInfo.getUid())) {
                                    LogUtil.i("uid is null set uid:" + mCid);
                                    attachmentInfo.setUid(mCid);
                                }
                                emitter.onNext(attachmentInfo);
                                emitter.onComplete();
                            } else {
                                // A body that Gson cannot map ends the chain with error code -1,
                                // which the observer only logs.
                                EmitterUtils.onError(emitter, -1);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(@NonNull QvDeviceAttachmentInfo attachmentInfo) {
                                if (deviceCallBack == null) {
                                    return;
                                }
                                deviceCallBack.onGetAttachmentInfo(attachmentInfo);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtil.e(e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                LogUtil.i("data info error, data = " + Arrays.toString(data));
            }
            // The frame-rate query follows command 18 whether or not the payload was valid.
            sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
            return;
        }
        if (cmd == 28) {
            // Command 28 needs at least two bytes with a first byte of 1; the JSON lock-state list
            // is read from offset 1.
            if (data.length >= 2 && data[0] == 1) {
                Observable.create((ObservableOnSubscribe<List<QvShadowLockState>>) emitter -> {
                            String info = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                            Gson gson = new Gson();
                            List<QvShadowLockState> list = null;
                            try {
                                TypeToken<List<QvShadowLockState>> lockStateTypeToken = new TypeToken<List<QvShadowLockState>>() {};
                                list = gson.fromJson(info, lockStateTypeToken.getType());
                            } catch (Exception e) {
                                LogUtil.e(emitter.toString());
                            }
                            LogUtil.i("data content: " + info.replace("\n", "").replace("\t", ""));
                            if (list != null) {
                                emitter.onNext(list);
                                emitter.onComplete();
                            } else {
                                EmitterUtils.onError(emitter, -1);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<QvShadowLockState>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(@NonNull List<QvShadowLockState> list) {
                                if (deviceCallBack == null) {
                                    return;
                                }
                                deviceCallBack.onHoldOpenDeviceLockState(list);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtil.e(e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                LogUtil.i("data info error, data = " + Arrays.toString(data));
            }
            return;
        }

        // All remaining commands are handled inside a RxJavaUtils.Wait call with 0 delay, and
        // deviceCallBack is checked again there because it may have been cleared in the meantime.
        RxJavaUtils.Wait( 0, () -> {
            if (deviceCallBack == null) {
                return;
            }
            switch (cmd) {
                case 1:
                    //设备挂断
                    int hangUpType = DeviceOrderHelper.ReceiveHangUpData(data);
                    // Negative decoded values are dropped for hang-up and frame-rate replies.
                    if (hangUpType >= 0) {
                        deviceCallBack.onDeviceHangUp(hangUpType);
                    }
                    break;
                case 2:
                    int fpsMode = DeviceOrderHelper.ReceiveFpsGetData(data);
                    if (fpsMode >= 0) {
                        deviceCallBack.onGetFps(fpsMode);
                    }
                    break;
                case 3:
                    break;
                case 4:
                    int unlockRet = DeviceOrderHelper.ReceiveUnlockData(data);
                    deviceCallBack.onUnlockRet(unlockRet);
                    break;
                case 5:
                    // The version reply starts the chain begun by onPlayComplete: it asks for the
                    // channel list (order 6), whose reply in turn asks for the frame rate (order
                    // 2).
                    int version = DeviceOrderHelper.ReceiveVersionGetData(data);
                    if (version >= 0) {
                        deviceCallBack.onGetVersion(version);
                    }
                    sendDeviceOrder(6, DeviceOrderHelper.SendChannelsGetData());
                    break;
                case 6:
                    // A channel reply shorter than four bytes is skipped, but the frame-rate query
                    // is still sent; SDKConfig.OLD_CHANNEL_INFO_PROTOCOL decides whether it is
                    // reported as channel info or converted to attachment info.
                    if (data != null && data.length >= 4) {
                        QvDeviceChannelsInfo channelsInfo = new QvDeviceChannelsInfo(data);
                        channelsInfo.setUid(getCid());
                        if (SDKConfig.OLD_CHANNEL_INFO_PROTOCOL) {
                            deviceCallBack.onGetChannelsInfo(channelsInfo);
                        } else {
                            deviceCallBack.onGetAttachmentInfo(channelsInfo.toQvDeviceAttachmentInfo());
                        }
                    }
                    //主动获取帧率
                    sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
                    break;
                case 7:
                    QvDeviceOsdInfo devOsdInfo = new QvDeviceOsdInfo(data);
                    if (devOsdInfo.isExist()) {
                        deviceCallBack.onGetOsdInfo(devOsdInfo);
                    }
                    break;
                case 8:
                    // The first four bytes are a time in seconds, scaled to milliseconds; a value
                    // of 1000 is reported as 1000000.
                    if (data.length >= 4) {
                        deviceCallBack.onGetOsdTimestamp(DataUtil.longFrom4Bytes(data, 0, true) * 1000L);
                    }
                    break;
                case 9:
                    if (data.length >= 4) {
                        // Byte 0 equal to 0 means success, byte 2 is passed as the channel, byte 1
                        // as the stream and byte 3 equal to 1 as the state.
                        deviceCallBack.onDirectSwitchChannel(data[0] == 0, data[2], data[1], data[3] == 1);
                    }
                    break;
                case 10:
                    QvDeviceRecordInfo qvDeviceRecordInfo = new QvDeviceRecordInfo(data, getAddr());
                    if (qvDeviceRecordInfo.isValid()) {
                        deviceCallBack.onGetRecordInfo(qvDeviceRecordInfo);
                    }
                    break;
                case 11:
                    if (data != null && data.length >= 2) {
                        int type = DeviceOrderHelper.ReceiveChannelTypeData(data);
                        deviceCallBack.onGetChannelType(type);
                    }
                    break;
                case 14:
                    // Needs a zero status byte and a matching channel in byte 1; byte 2 is the
                    // channel ability, and the keyboard ability is reported only when a fourth
                    // byte is present.
                    if (data.length >= 3 && data[0] == 0) {
                        if (data[1] == mChannelNo) {
                            deviceCallBack.onGetChannelAbility(new QvChannelAbility(Arrays.copyOfRange(data, 2, 3)));
                            if (data.length >= 4) {
                                deviceCallBack.onGetKeyboardAbility(data[3]);
                            }
                        } else {
                            LogUtil.i("channel num not match");
                        }
                    }
                    break;
                case 17:
                    deviceCallBack.onGetNotNeedOSd(data[0]);
                    break;
                case 20:
                    if (data.length >= 4) {
                        // Light and alarm state is reported only for this player's channel, taken
                        // from byte 0.
                        if (data[0] == mChannelNo) {
                            deviceCallBack.onGetLightAlarmState(data[0], data[1], data[2], data[3]);
                        } else {
                            LogUtil.i("channel num not match");
                        }
                    }
                    break;
                case 21:
                    // Both overloads are called, first with the raw bytes and then with the first
                    // byte.
                    deviceCallBack.onSetLightAlarmStateResult(data);
                    deviceCallBack.onSetLightAlarmStateResult(data[0]);
                    break;
                case 23:
                    // Byte 0 is the call type and the remaining bytes are the indoor name in
                    // UTF-8.
                    String indoorName = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                    deviceCallBack.onOtherDoorBellCall(data[0], indoorName);
                    break;
                case 24:
                    // Handled only when byte 0 is 0; byte 1 is passed as the channel together with
                    // the list built from the reply bytes.
                    if (data != null && data[0] == 0) {
                        List<Integer> ptzEnableStates = new ArrayList<>(10);
                        for (int i = 0; i < 10; i++) {
                            ptzEnableStates.add(0);
                        }
                        for (int i = 0; i < data.length; i++) {
                            ptzEnableStates.add(i, (int) data[i]);
                        }
                        deviceCallBack.onGetDevicePtzEnableState(data[1], ptzEnableStates);
                    }
                    break;
                case 26:
                    if (data != null) {
                        deviceCallBack.onDeviceSynchronizationTime(data[0]);
                    }
                    break;
                case 27:
                    QvResult<Integer> retDevice = DeviceOrderHelper.ReceiveHoldOpenUnlockData(data);
                    deviceCallBack.onHoldOpenUnlockRet(retDevice.getCode(), retDevice.getResult());
                    break;
                // Any command not listed above, including 3 and others the device may add, reaches
                // onCustomFunction with its raw bytes.
                default:
                    deviceCallBack.onCustomFunction(cmd, data);
                    break;
            }
        });
    }

    private static ObservableSource<QvDeviceAttachmentInfo> parseAttachmentResp(
            GetDeviceAttachmentResp resp) throws Exception {
        return QvDeviceHelper.getInstance().getDeviceAttachmentInfo(resp);
    }

    public void setLightAlarmState(int type, int state) {
        // Order 21 with the fixed value 1 between type and state; the result comes back as command
        // 21 and is reported through both onSetLightAlarmStateResult overloads.
        sendDeviceOrder(21,
                DeviceOrderHelper.sendSetAlarmLightState(mChannelNo, type, 1, state));
    }

    public void directSwitchChannel(int channel) {
        // The current talking flag travels with the switch request; the result comes back as
        // command 9.
        sendDeviceOrder(9,
                DeviceOrderHelper.SendChannelsSwitchChannel(channel, isTalking));
    }

    @Override
    public void unlock(int closeTime, int type, String pwd) {
        String unLockPwd;
        unLockPwd = QvEncrypt.EncodeDevicePassword(pwd);
        sendDeviceOrder(4,
                DeviceOrderHelper.SendUnlockData(type, closeTime, true, unLockPwd));
    }

    /**
     * Same as unlock but with order 27 and an alive time; the reply is decoded into a code and
     * result for onHoldOpenUnlockRet.
     */
    public void holdOpenUnlock(int closeTime, int type, String pwd, int aliveTime) {
        String holdOpenUnlockPwd;
        holdOpenUnlockPwd = QvEncrypt.EncodeDevicePassword(pwd);
        sendDeviceOrder(27,
                DeviceOrderHelper.SendHoldOpenUnlockData(type, closeTime, true, holdOpenUnlockPwd, aliveTime));
    }

    /**
     * 设置设备鱼眼osd的位置等
     */
    private void setFishOsdInfo() {
        // Runs the OSD placement on an io thread; it is called from the stream-change listener,
        // the layout listener and after a fetch.
        LogUtil.i("start set fish eyes time title");
        Observable.create(this::emitFishOsdInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Called after the cgi port is known, so getDeviceInfo carries the looked-up port into the
     * time-title request.
     */
    private ObservableSource fetchFishEyeOsdSource(Integer cgiPort) throws Exception {
        //has got cgi port now get deviceTimeTitleInfo
        LogUtil.i("get cgiPort success then start get fish osd info");
        return QvDeviceCore.getInstance().getDeviceTimeTitle(getDeviceInfo());
    }

    /**
     * Places the fish-eye time title for the current stream and view width and reports it through
     * onGetOsdInfo.
     */
    private void emitFishOsdInfo(ObservableEmitter<Integer> emitter) throws Exception {
        int currentWidth = mGLSurfaceView.getWidth();
        float step = 1.6f;
        if (mStream == STREAM_MAIN) {
            step = 0.8f;
        }
        // The scale is relative to a width of 1080 with base 1.6, or 0.8 on the main stream: width
        // 1080 on the sub stream gives step 1.6, width 540 on the main stream gives 0.4.
        step = (currentWidth * step) / 1080;
        LogUtil.i("mGLSurfaceView's width :" + currentWidth);
        if (fishOsdList == null) {
            fishOsdList = QvCacheSpUtil.getInstance().getFishEyeOsd(mCid);
        }
        if (fishOsdList == null || fishOsdList.size() < 1) {
            LogUtil.i("fish osd is null");
            return;
        }
        QvDeviceTimeTitleInfo deviceTimeTitleInfo = null;
        for (QvDeviceTimeTitleInfo timeTitleInfo : fishOsdList) {
            // Device stream types count from 0, so mStream 2 selects the entry with stream type 1;
            // the first match wins.
            if (timeTitleInfo != null && timeTitleInfo.getStreamType() == mStream - 1) {
                LogUtil.i("get fish eye time titlemStream=" + mStream);
                deviceTimeTitleInfo = timeTitleInfo;
                break;
            }
        }
        if (deviceTimeTitleInfo != null) {
            QvDeviceOsdInfo devOsdInfo = new QvDeviceOsdInfo();
            devOsdInfo.setData(deviceTimeTitleInfo.intoBytes());
            devOsdInfo.setDeviceType(1);
            if (deviceCallBack != null) {
                deviceCallBack.onGetOsdInfo(devOsdInfo);
            }
            int titleWidth = deviceTimeTitleInfo.getTitleWidth();
            float topText = 10;
            // The title is right-aligned with a 20 pixel margin and 10 pixels from the top: width
            // 1080, step 1.6 and title width 200 give left = 1080 - 320 - 20 = 740.
            float left = currentWidth - (titleWidth * step) - 20;
            setFishEyesTimeTitle(left, topText, step, deviceTimeTitleInfo.getLocationX(),
                    deviceTimeTitleInfo.getLocationY(), deviceTimeTitleInfo.getLocationX() + titleWidth,
                    deviceTimeTitleInfo.getLocationY() + deviceTimeTitleInfo.getTitleHeight());
            LogUtil.i("set fish eyes time title:" + left + ",10," + step + ","
                    + deviceTimeTitleInfo.getLocationX() + "," + deviceTimeTitleInfo.getLocationY() + ","
                    + (deviceTimeTitleInfo.getLocationX() + titleWidth) + "," + (deviceTimeTitleInfo.getLocationY()
                    + deviceTimeTitleInfo.getTitleHeight()));
        }
        emitter.onComplete();
    }

    /**
     * 本地视频设置鱼眼OSD的位置等
     */
    private void setLocalVideoFishOsdInfo() {
        LogUtil.i("start set local video fish eyes time title");
        Observable.create(this::emitLocalVideoFishOsdInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {

                    }
                });
    }

    /**
     * Same placement as emitFishOsdInfo but for local files: it needs exactly one entry, as set by
     * setLocalVideoFOSD, and takes the stream from that entry instead of mStream.
     */
    private void emitLocalVideoFishOsdInfo(ObservableEmitter<Integer> emitter) throws Exception {
        int currentWidth = mGLSurfaceView.getWidth();
        if (fishOsdList == null || fishOsdList.size() != 1) {
            return;
        }
        QvDeviceTimeTitleInfo deviceTimeTitleInfo = fishOsdList.get(0);
        if (deviceTimeTitleInfo == null) {
            return;
        }
        float step = 1.6f;
        // The entry's stream type plus 1 is compared with STREAM_MAIN, so stream type 0 uses the
        // 0.8 base.
        if (deviceTimeTitleInfo.getStreamType() + 1 == STREAM_MAIN) {
            step = 0.8f;
        }
        step = (currentWidth * step) / 1080;

        int titleWidth = deviceTimeTitleInfo.getTitleWidth();
        float topText = 10;
        float left = currentWidth - (titleWidth * step) - 20;
        setFishEyesTimeTitle(left, topText, step, deviceTimeTitleInfo.getLocationX(),
                deviceTimeTitleInfo.getLocationY(), deviceTimeTitleInfo.getLocationX() + titleWidth,
                deviceTimeTitleInfo.getLocationY() + deviceTimeTitleInfo.getTitleHeight());
        LogUtil.i("set local video fish eyes time title:" + left + ",10," + step + ","
                + deviceTimeTitleInfo.getLocationX() + "," + deviceTimeTitleInfo.getLocationY() + ","
                + (deviceTimeTitleInfo.getLocationX() + titleWidth) + "," + (deviceTimeTitleInfo.getLocationY()
                + deviceTimeTitleInfo.getTitleHeight()));
        emitter.onComplete();
    }

    /**
     * 建立对讲连接
     */
    public void buildTalkConnection() {
        buildTalkConnection(65535, false);
    }

    public void buildTalkConnection(String dataEncodeKey) {
        buildTalkConnection(dataEncodeKey, 65535, false);
    }

    /**
     * 建立对讲连接
     */
    public void buildTalkConnection(int talkChannelNo, boolean isTalkListen) {
        buildTalkConnection(mDataEncodeKey, talkChannelNo, isTalkListen);
    }

    public void buildTalkConnection(String dataEncodeKey, int talkChannelNo, boolean isTalkListen) {
        // Ignored when a link is already built or no stream port is known yet; breakTalkConnection
        // has to run before a new link with other settings.
        if (isBuildTalkConnect || mStreamPort == 0) {
            return;
        }
        LogUtil.i("talk: buildTalkConnection " + mCid + " : " + mChannelNo);
        isBuildTalkConnect = true;

        // For cloudType 2 outside the IP-added path, the default channel 65535 becomes 0; an
        // explicit channel is kept.
        if (cloudType == 2 && talkChannelNo == 65535 && !isIpAddVsuDevice) {
            mTalkChannelNo = 0;
        } else {
            mTalkChannelNo = talkChannelNo;
        }
        mIsTalkListen = isTalkListen;
        // The talk URL reuses the play credentials, address and port, adds inner=1 for inner
        // connections, and uses ap=1 for cloudType 2 outside the IP-added path and ap=2 otherwise;
        // the log line leaves the credentials out.
        talkUrl = "quii://" + mUserName + (TextUtils.isEmpty(mPassword) ? "" : ":")
                + QvDeviceCtrlCore.getCorrectPassword(mPassword) + "@" + mIp + ":" + mStreamPort + "/"
                + "talk/idc=" + mTalkChannelNo + (mIsConnectInner ? "&inner=1" : "") + (cloudType == 2 && !isIpAddVsuDevice ? "&ap=1" : "&ap=2");
        LogUtil.i("talkUrl = quii://" + mIp + ":" + mStreamPort + "/talk/idc=" + mTalkChannelNo);
        AudioPlayerManager.getInstance().startTalking(talkUrl, dataEncodeKey);
    }

    /**
     * 断开对讲连接
     */
    public void breakTalkConnection() {
        // No-op unless a link was built; otherwise it resets the talk state to -1 so the state
        // poll reports the next change, and restores the default talk channel.
        if (!isBuildTalkConnect) {
            return;
        }
        LogUtil.i("talk: breakTalkConnection " + mCid + " : " + mChannelNo);
        isBuildTalkConnect = false;
        talkState = -1;
        mTalkChannelNo = 65535;
        mIsTalkListen = false;
        AudioPlayerManager.getInstance().stopTalking(talkUrl);
    }

    /**
     * 开始对讲，首先会建立连接即监听对讲状态建立连接成功后，开启对讲
     * listener为建立连接结果的回调
     */
    public void startSendTalkData(SimpleLoadListener listener) {
        startSendTalkData(65535, false, listener);
    }

    /**
     * Reports -10016 when talk is already active; otherwise the isTalking flag is set at once, and
     * the listener gets 0 on success or the failing talk state, always on the main thread.
     */
    public void startSendTalkData(int talkChannelNo, boolean isTalkListen, final SimpleLoadListener listener) {
        if (isTalking) {
            listener.onResult(-10016);
            return;
        }
        isTalking = true;
        Observable talkState;
        int ret = getTalkState();
        LogUtil.i("start send: " + ret);
        if (ret == TALK_CONNECT_OPEN_SUCCESS) {
            startTalk();
            listener.onResult(0);
        } else {
            // A state of 2 is left to finish on its own; any other non-open state tears the link
            // down and rebuilds it with the requested channel and listen mode.
            if (ret != 2) {
                breakTalkConnection();
                buildTalkConnection(talkChannelNo, isTalkListen);
            }
            // Polls the talk state every 500 ms on an io thread; giving up after
            // TALK_CONNECT_TIMEOUT * 2 polls makes the wait roughly TALK_CONNECT_TIMEOUT seconds.
            talkState = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                boolean result;
                int connectNo = 0;
                int time = 500;
                while (true) {
                    try {
                        Thread.sleep(time);
                    } catch (Exception e) {
                        LogUtil.e(e.toString());
                        return;
                    }
                    int state = getTalkState();
                    result = state == TALK_CONNECT_OPEN_SUCCESS;
                    // For cloudType 2 outside the IP-added path the link counts as open after the
                    // first 500 ms wait, whatever state is reported.
                    if (cloudType == 2 && !isIpAddVsuDevice) {
                        result = true;
                    }
                    LogUtil.i("talk state: " + state + " no: " + connectNo);
                    // When the poll is cancelled, as by stopSendTalkData or vsuTalkStop, the
                    // listener still gets -1, posted to the main thread.
                    if (emitter.isDisposed()) {
                        LogUtil.i("talk disposable isDisposed");
                        final Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(() -> listener.onResult(-1));
                        return;
                    }
                    //连接成功、超时或出现错误状态时结束轮询
                    if (result || connectNo >= SDKConfig.TALK_CONNECT_TIMEOUT * 2
                            || state == -27 || state == -125 || state == -1) {
                        int code = result ? 0 : state;
                        emitter.onNext(code);
                        emitter.onComplete();
                        return;
                    }
                    connectNo++;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            talkState.subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    if (disposableTalk == null) {
                        disposableTalk = new CompositeDisposable();
                    }
                    disposableTalk.add(d);
                }

                @Override
                public void onNext(@NonNull Integer ret) {
                    if (ret == 0) {
                        startTalk();
                    }
                    listener.onResult(ret);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    LogUtil.e(e.toString());
                    listener.onResult(-1);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void startTalk() {
        // While listening, audio is restarted with the talk listen flag, so output switches to
        // talk audio when mIsTalkListen is set; sending voice uses the same no-ack rule as the
        // talk URL ap choice.
        if (getAddr() != 0L && isListening) {
            if (!mIsTalkListen) {
                AudioPlayerManager.getInstance().stopListeningEx(getAddr(), false);
            }
            //是否使用对讲声音码流
            AudioPlayerManager.getInstance().startListeningEx(getAddr(), mIsTalkListen);
        }

        AudioPlayerManager.getInstance().startSendVoice(talkUrl, mIsTalkListen, cloudType == 2 && !isIpAddVsuDevice);
    }

    /**
     * 结束对讲
     */
    public void stopSendTalkData() {
        stopSendTalkData(true);
    }

    /**
     * Cancels a pending connect poll and stops sending voice; listening is touched only when talk
     * audio was in use, and is then either switched back to normal audio or stopped depending on
     * isResumeListen.
     */
    public void stopSendTalkData(boolean isResumeListen) {
        if (!isTalking) {
            return;
        }
        isTalking = false;
        LogUtil.i("stop send");
        if (disposableTalk != null) {
            disposableTalk.clear();
        }
        AudioPlayerManager.getInstance().stopSendVoice();
        if (getAddr() != 0L && mIsTalkListen && isListening) {
            if (isResumeListen) {
                AudioPlayerManager.getInstance().startListeningEx(getAddr(), false);
            } else {
                stopListen();
            }
        }
    }

    public void setConnectInner(boolean isConnectInner) {
        mIsConnectInner = isConnectInner;
    }


    public boolean isConnectInner() {
        return mIsConnectInner;
    }

    public int getTalkChannelNo() {
        return mTalkChannelNo;
    }

    public boolean isTalkListen() {
        return mIsTalkListen;
    }

    public void setPreConnectTalkConnect(boolean preConnectTalkConnect) {
        this.isPreConnectTalkConnect = preConnectTalkConnect;
    }

    public void setPtzProtocol(int ptzProtocol) {
        this.mPtzProtocol = ptzProtocol;
        LogUtil.i("setPtzProtocol: " + ptzProtocol);
    }

    public int getPtzProtocol() {
        return mPtzProtocol;
    }

    public String getIndoorName() {
        return indoorName;
    }

    public void sendIndoorCallName(String indoorName) {
        sendDeviceOrder(22, indoorName.getBytes(StandardCharsets.UTF_8));
    }

    public void transparentKeyboardValues(int channelNo, char keyboardValues) {
        LogUtil.i("channelNo:" + channelNo + "    " + "keyboardValues" + keyboardValues);
        sendDeviceOrder(25,
                DeviceOrderHelper.SendTransparentKeyboardValuesData(channelNo, keyboardValues));
    }

    /**
     * Sends with the transparent channel; the data length is taken from the array, so a null array
     * cannot be sent. Nothing is sent while no player is open.
     */
    public void transparent(int cmd, byte[] data) {
        if (getAddr() != 0L) {
            QvJniFunc.transparent(getAddr(), cmd, data, data.length);
        } else {
            LogUtil.i(" addr is null");
        }
    }

    /**
     * Extended send used by all numbered device orders; silently skipped while no player is open.
     */
    public void transparentEx(int cmd, byte[] data) {
        if (getAddr() != 0L) {
            QvJniFunc.transparentEx(getAddr(), cmd, data, data.length);
        }
    }

    public void startPlaybackListen() {
        if (getAddr() != 0L) {
            isListening = true;
            AudioPlayerManager.getInstance().startListeningForPlayBackEx(getAddr());
        }
    }

    public void stopPlaybackListen() {
        if (getAddr() != 0L) {
            isListening = false;
            AudioPlayerManager.getInstance().stopListeningForPlayBackEx(getAddr());
        }
    }

    @Override
    public void startListen() {
        // Ignored with no player or when already listening; talk audio is used only when talking
        // in talk-listen mode.
        if (getAddr() != 0L) {
            if (isListening) {
                return;
            }
            isListening = true;
            boolean isUseTalkAudio = isTalking && mIsTalkListen;
            LogUtil.i("startListen bUseTalkAudio = " + isUseTalkAudio);
            AudioPlayerManager.getInstance().startListeningEx(getAddr(), isUseTalkAudio);
        }
    }

    @Override
    public void stopListen() {
        if (getAddr() != 0L) {
            if (!isListening) {
                return;
            }
            isListening = false;
            LogUtil.i("stop");
            AudioPlayerManager.getInstance().stopListeningEx(getAddr(), mIsTalkListen);
        }
    }

    private void setPlayFail() {
        setPlayFail(0);
    }

    private void setPlayFail(int playState) {
        LogUtil.i("setPlayFail: " + playState);
        customFailCode = playState;
        if (isDoubleRequest) {
            isDoubleRequest = false;
            LogUtil.i("double request");
            return;
        }
        startPlay("null", "null", "127.0.0.1", 1, "null", null);
    }

    private void showConnectType() {
        showConnectType(QvJniApi.getDevConnMode(mCid));
    }

    /**
     * The listener may return a stream number that replaces mStream; it runs inside startPlay
     * before the URL is built, so the new stream is used for that play.
     */
    private void showConnectType(int connectType) {
        if (deviceConnectTypeListener == null) {
            return;
        }
        Integer stream = deviceConnectTypeListener.onConnect(connectType);
        if (stream != null) {
            mStream = stream;
        }
    }

    /**
     * Remembers the mode and speed even if the native call fails, so a later start reapplies them;
     * -10016 with no player.
     */
    public int setPlaybackSpeed(int mode, int mSpeed) {
        if (getAddr() != 0L) {
            LogUtil.d("setPlaybackSpeed play mode: " + mode + " ,speed: " + mSpeed);
            currentPlaybackMode = mode;
            currentPlaybackSpeed = mSpeed;
            int ret = QvJniFunc.setPlaybackSpeed(getAddr(), mode, mSpeed);
            return ret;
        } else {
            return -10016;
        }
    }

    @Override
    public void setPlaybackList(QvSearchMedia searchMedia) {
        mQvSearchMedia = searchMedia;
        playMode = PLAY_MODE_REMOTE_PLAYBACK;
        if (searchMedia.getFileList() == null || searchMedia.getFileList().size() < 1) {
            LogUtil.i("list is null ");
            return;
        }
        mStream = searchMedia.getFileList().get(0).getStreamType();
        LogUtil.i("stream=" + mStream);
    }

    @Override
    public int pausePlaybackVideo() {
        if (getAddr() != 0L) {
            int ret = QvJniFunc.pausePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("pausePlaybackVideo ret: " + ret);
            }
            isPausing = true;
            return ret;
        }
        return -10016;
    }

    @Deprecated
    public void startPlaybackVideo(QvSearchMedia qvSearchMedia) {
        setPlaybackList(qvSearchMedia);
        startPlay();
    }

    @Override
    public int resumePlaybackVideo() {
        if (getAddr() != 0L) {
            int ret = QvJniFunc.resumePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("resumePlaybackVideo ret: " + ret);
            }
            isPausing = false;
            return ret;
        }
        return -10016;
    }

    @Override
    public void seekPlayTime(QvDateTime qvStartTime) {
        isPausing = false;
        QvJniFunc.seekTimePlay(getAddr(), qvStartTime);
    }

    public QvSearchMedia getPlaybackList() {
        return mQvSearchMedia;
    }

    private void playInner(long delayed) {
        playInner(delayed, false);
    }

    /**
     * 一些请求放到子线程中进行
     */
    private void playInner(long delayed, final boolean needReGetPwd) {
        LogUtil.i("start play delay: " + delayed + " needReGetPwd:" + needReGetPwd);
        Observable.timer(delayed, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {

                    // Fires when the device shows up on the LAN after an online attempt began; it
                    // quits if play already started or was stopped, otherwise starts a LAN attempt
                    // alongside the online one.
                    private void onLanPreviewCallback(QvDevice device) {
                        LogUtil.i("lan preview listener callback");
                        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
                        if (isPlaying) {
                            LogUtil.i("is already playing... filter");
                            return;
                        }
                        if (isStop) {
                            LogUtil.i("is already stop... filter");
                            return;
                        }
                        QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(mCid);
                        if (status == null || !status.isLanOnline() || status.getDirectMode() <= 0 ||
                                TextUtils.isEmpty(device.getAuthCode())) {
                            return;
                        }
                        isDoubleRequest = true;
                        playFormLan(status, QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposablePlay.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Fixed ports skip every lookup and use the stored password, expiry and
                        // key with no delay.
                        if (isSetPort) {
                            playFormOnline(mPassword, mPasswordExpiredTime, mDataEncodeKey, 0);
                            return;
                        }
                        if (isIpConnectMode) {
                            playFormIpConnect();
                            return;
                        }
                        QvDevice device = getDeviceData();
                        if (device == null) {
                            LogUtil.e("device is null");
                            setPlayFail();
                            return;
                        }

                        // With needReGetPwd the stored expiry is replaced by an empty string
                        // before reaching the expiry check in playFormOnline.
                        String dynamicPwd = !needReGetPwd ? device.getPwdExpiredTime() : "";
                        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                            QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(mCid);
                            // LAN-reachable devices with an auth code get a LAN attempt at once
                            // and an online attempt delayed by 2 seconds; isDoubleRequest lets the
                            // first failure of the two pass.
                            if (status != null && status.isLanOnline() &&
                                    status.getDirectMode() > 0 && !TextUtils.isEmpty(device.getAuthCode())) {
                                isDoubleRequest = true;
                                playFormLan(status, QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
                                playFormOnline(device.getSubDevicePassword(mChannelNo), dynamicPwd, device.getDataEncodeKey(), 2);
                            } else {
                                // Otherwise a LAN listener is registered so a LAN appearance
                                // during the online attempt can still start a LAN play; stop and
                                // the private startPlay remove it.
                                QvOnlineDeviceHelper.getInstance().addLanPreviewListener(mCid, () -> onLanPreviewCallback(device));
                                playFormOnline(device.getSubDevicePassword(mChannelNo), dynamicPwd, device.getDataEncodeKey(), 0);
                            }
                        } else {
                            playFormOnline(device.getSubDevicePassword(mChannelNo), dynamicPwd, device.getDataEncodeKey(), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the direct device when one exists, refreshing mAbility from it, or else a minimal
     * device built from the cache with password, key, expiry and auth code; mAbility is taken from
     * the cache only when not yet known. Returns null when neither exists.
     */
    private QvDevice getDeviceData() {
        QvDevice qvDevice = QvVariates.getDirectDevice(mCid);
        if (qvDevice != null) {
            mAbility = qvDevice.getQvDeviceAbility();
        } else {
            QvDeviceCache deviceCache = QvVariates.getDeviceCache(mCid);
            if (deviceCache != null) {
                qvDevice = new QvDevice();
                qvDevice.setPassword(deviceCache.getPassword());
                qvDevice.setDataEncodeKey(deviceCache.getDataEncodeKey());
                qvDevice.setPwdExpiredTime(deviceCache.getPasswordExpired());
                qvDevice.setAuthCode(deviceCache.getAuthCode());
                if (mAbility == null) {
                    mAbility = new QvDeviceAbility(mCid, deviceCache.getAbilityInfo());
                }
            }
        }
        return qvDevice;
    }

    /**
     * 通过cgi 端口获取sdk外部加密
     */
    private void getEncodeKey(String ip, String userId, String authCode, int port,
                              final LoadListener<String> listener) {
        // Devices flagged as vsu get their key through the SDK connectability check; others ask
        // the device over its cgi port. The listener gets the key with code 0, 401 for an auth
        // error, or another failure code.
        QvDevice vsuDevice = QvVariates.getDevice(mCid);
        if (vsuDevice != null && vsuDevice.isVsuDevice()) {
            QvDeviceSDK.getInstance().checkDevice(mCid, listener, new CheckCallBack() {
                @Override
                public void onCheck(QvDeviceInterface deviceInterface, QvDevice localDevice, OnRetryCallBack onRetryCallBack) {
                    deviceInterface.checkDeviceConnectableWithInfo(localDevice, result -> {
                        if (result.retSuccess()) {
                            String dataEncodeKey = result.getResult().getDataEncodeKey();
                            listener.onResult(new QvResult<>(dataEncodeKey));
                        } else {
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
                }
            });


        } else {
            QvDevice device = new QvDevice();
            device.setIp(ip);
            device.setUsername(userId);
            device.setPassword(authCode);
            device.setCgiPort(port);
            QvDeviceCore.getInstance().getDeviceSecret(device).subscribe(new Observer<QvDevice>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposablePlay.add(d);
                }

                @Override
                public void onNext(@NonNull QvDevice qvDevice) {
                    String dataEncodeKey = qvDevice.getDataEncodeKey();
                    listener.onResult(new QvResult<>(dataEncodeKey));
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // An error message of "401" is reported as code 401 so onEncodeKeyFetched can
                    // report an auth failure; any other error becomes -1.
                    if ("401".equals(e.getMessage())) {
                        LogUtil.i("auth code error");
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
    }


    /**
     * Polls every 500 ms and delivers on the main thread; the subscription sits in
     * compositeDisposable, so it stops on the next startPlay or release, not on stop.
     */
    private void startGetPlayState() {
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Talk state is watched only while a talk link is built, and listeners
                        // hear about changes only.
                        if (isBuildTalkConnect) {
                            //监听对讲状态变化，保存现状
                            int state = getTalkState();
                            if (state != talkState) {
                                LogUtil.i("talk state: " + state);
                                talkState = state;
                                if (talkStatusListener != null) {
                                    talkStatusListener.onQuery(state);
                                }
                            }
                        }
                        int state = getPlayerState();
                        //若不过滤，每次都通知，若过滤则是状态变化时通知
                        if (playStatusListener != null && !isFilterDuplicateValues) {
                            playStatusListener.onQuery(state);
                        }
                        if (state == previewState) {
                            return;
                        }
                        //通知，如果是过滤的，则是状态发生变化时通知
                        if (playStatusListener != null&&isFilterDuplicateValues) {
                            playStatusListener.onQuery(state);
                        }
                        previewState = state;
                        // On state 19 or 4 the indoor call name is sent once for inner connections
                        // and then cleared.
                        if (state == 19 || state == 4) {
                            LogUtil.i("preview state:" + previewState);
                            if (!TextUtils.isEmpty(indoorName) && mIsConnectInner) {
                                sendIndoorCallName(indoorName);
                                indoorName = null;
                            }
                        }
                        // Runs on each transition into state 4, so a player that drops out and
                        // comes back queries the version again.
                        if (previewState == 4) {
                            onPlayComplete();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 播放成功之后调用，获取设备版本
     */
    private void onPlayComplete() {
        LogUtil.i("onPlayComplete");
        sendDeviceOrder(5, DeviceOrderHelper.SendVersionGetData());
    }

    public int startPreviewPlay() {
        playMode = PLAY_MODE_PREVIEW;
        return startPlay();
    }

    @Override
    public int startPlay(QvDateTime time) {
        return startPlay(time, false);
    }

    /**
     * Returns -10016 if a session is already running; otherwise it resets failure state, restarts
     * polling and sets isStop false before any connection work begins.
     */
    private int startPlay(QvDateTime time, boolean needReGetPwd) {
        if (!isStop) {
            return -10016;
        }
        LogUtil.i("mode: " + playMode);
        mDatePlaybackStart = time;
        customFailCode = 0;
        compositeDisposable.clear();
        //按需监听播放状态并回调给调用端
        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        //监听设备信息更新时的回调
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().addDeviceInfoChangeListener(this);
        }
        isStop = false;
        isPausing = false;
        isWaitToPlay = false;
        switch (playMode) {
            case QvPlayerCore.PLAY_MODE_PREVIEW:
            case QvPlayerCore.PLAY_MODE_REMOTE_PLAYBACK:
                long duration = System.currentTimeMillis() - lastStopPlayTimestamp;
                // A start within 500 ms after a stop waits 500 ms first; a stop 300 ms ago still
                // gets the full 500 ms delay.
                if (duration > 0 && duration <= 500) {
                    playInner(500, needReGetPwd);
                } else {
                    playInner(0, needReGetPwd);
                }
                break;
            case QvPlayerCore.PLAY_MODE_LOCAL_PLAYBACK:
                // Local playback needs no connection work and opens the file at once; the return
                // value is 0 on every accepted path.
                setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));

                break;
        }
        return 0;
    }

    /**
     * Common end point of every connection route; it quits if stopped or already playing,
     * re-checking both under object1 so two racing routes cannot both open a player.
     */
    private void startPlay(String username, String password, String ip, int port, String dataEncodeKey, ConnectTypeCallback callback) {
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        if (isStop) {
            return;
        }

        if (isPlaying) {
            return;
        }
        synchronized (object1) {
            if (isStop || isPlaying) {
                return;
            }
            isPlaying = true;
            // The connection-type callback runs before the fields are stored, so a stream returned
            // by the listener is used in the URL below.
            if (callback != null) {
                callback.onCallback();
            }
            this.mUserName = username;
            this.mPassword = password;
            this.mIp = ip;
            this.mStreamPort = port;
            this.mDataEncodeKey = dataEncodeKey;
            LogUtil.i("start play: " + username + " " + ip + " " + port);
            checkFishEye();
            switch (playMode) {
                case QvPlayerCore.PLAY_MODE_PREVIEW:
                    // Channel 0 always plays stream 1.
                    if (mChannelNo == 0) {
                        mStream = 1;
                    }
                    int ver = 0;
                    //支持新cn登录的设备ver=1
                    if (!isIpAdd && mAbility != null && mAbility.getSupportStatus(QvDeviceAbility.TYPE_PREVIEW_NEW_SHAKE)) {
                        ver = 1;
                    }
                    String ap = "&ap=2";
                    if (isIpAddVsuDevice) {
                        ap = "&ap=2";
                    } else if (cloudType == 2) {
                        ap = "&ap=1";
                    }
                    String url = "quii://" + username + (TextUtils.isEmpty(password) ? "" : ":") +
                            QvDeviceCtrlCore.getCorrectPassword(password) + "@" + ip + ":" +
                            port + "/mode=real&idc=" + mChannelNo + "&ids=" + mStream +
                            (mIsConnectInner ? "&inner=1" : "") + (ver == 1 ? "&newcn=1" : "") + ap;
                    if (mRender != null) {
                        setAddr(mRender.startPlay(url, dataEncodeKey, this));
                        setPreviewStrategy(previewStrategy);
                    }
                    break;
                case QvPlayerCore.PLAY_MODE_REMOTE_PLAYBACK:
                    // Each playback file gets the connection details of this route before the
                    // render opens the list; the list must already be set by setPlaybackList.
                    for (QvMediaFile f : mQvSearchMedia.getFileList()) {
                        f.resetConnectInfo(username, password, ip, port);
                    }
                    LogUtil.i("start playback");
                    if (mDatePlaybackStart != null) {
                        setAddr(mRender.startPlaybackVideo(mQvSearchMedia, dataEncodeKey, mDatePlaybackStart, this));
                    } else {
                        setAddr(mRender.startPlaybackVideo(mQvSearchMedia, dataEncodeKey, this));
                    }
                    if (currentPlaybackSpeed > 0) {
                        setPlaybackSpeed(currentPlaybackMode, currentPlaybackSpeed);
                    }
                    break;
            }
            // A preview also opens the talk link ahead of time unless
            // setPreConnectTalkConnect(false) was called.
            if (playMode == PLAY_MODE_PREVIEW && isPreConnectTalkConnect) {
                buildTalkConnection();
            }
        }
    }

    /**
     * Handles the key fetched from the device after an IP-connect start: with no key held it
     * caches the key and starts play; a changed key is cached and play restarts if running; 401
     * fails with 401 and reports -29 to the play listener.
     */
    private void onEncodeKeyFetched(QvResult<String> result) {
        switch (result.getCode()) {
            case 0:
                String dataEncodeKey = result.getResult();
                if (TextUtils.isEmpty(mDataEncodeKey)) {
                    QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, dataEncodeKey);
                    // This start is ignored if an earlier start with a cached key already set
                    // isPlaying.
                    startPlay("adminapp2", mAuthCode, mIp, mStreamPort, dataEncodeKey, () -> onDirectConnectCallbackSecond());
                } else if (!mDataEncodeKey.equals(dataEncodeKey)) {
                    LogUtil.i("encode key change");
                    QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, dataEncodeKey);
                    if (!isStop) {
                        stop();
                        startPlay();
                    }
                }
                break;
            case 401:
                LogUtil.i("auth code error");
                setPlayFail(401);
                if (playStatusListener != null) {
                    RxJavaUtils.Wait( 0, () -> onDirectConnectWait());
                }
                break;
            default:
                setPlayFail();
                break;
        }
    }

    private void onDirectConnectWait() {
        playStatusListener.onQuery(-29);
    }

    private void onDirectConnectCallback() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    private void toStartPlay() {
        startPlay(mUserName, mPassword, mIp, mStreamPort, mDataEncodeKey, () -> onToStartPlayCallback());
    }

    private void onToStartPlayCallback() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    /**
     * When the key fetch fails, the device is no longer treated as IP-added and play starts with
     * the stored credentials and key.
     */
    private void getEncodeKeyErrToStartPlay() {
        isIpAddVsuDevice = false;
        toStartPlay();
    }

    private void ipAddVsuDeviceToStartPlay() {
        if (isIpAddVsuDevice) {
            getEncodeKey(mIp, mUserName, mPassword, mCgiPort, result -> {
                switch (result.getCode()) {
                    case 0:
                        mDataEncodeKey = result.getResult();
                        toStartPlay();
                        break;
                    default:
                        getEncodeKeyErrToStartPlay();
                        break;
                }
            });
        } else {
            toStartPlay();
        }
    }

    /**
     * Resolves mIp on an io thread, looping until resolved or stopped, and continues on the main
     * thread; an empty result becomes -34, which dealPlayFormParsedIp passes to setPlayFail.
     */
    private void playFormIpConnect() {
        LogUtil.i("playFormIpConnect mIsEncryptData = " + mIsEncryptData);
        Observable<Integer> observable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    int ret = -34;
                    String ip = queryDomainParsedIp();
                    // A stop during resolution completes without a value, so no play or failure
                    // follows.
                    if (emitter.isDisposed() || isStop) {
                        emitter.onComplete();
                        return;
                    }
                    if (TextUtils.isEmpty(ip)) {
                        ret = -34;
                    } else {
                        ret = 0;
                        mIp = ip;
                    }
                    emitter.onNext(ret);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposablePlay.add(d);
            }

            @Override
            public void onNext(@NonNull Integer result) {
                dealPlayFormParsedIp(result);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.printStackTrace(e);
                setPlayFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void dealPlayFormParsedIp(Integer result) {
        int ret;
        ret = result;
        if (ret == 0) {
            // In encrypted mode play starts at once with a cached or held key if one exists, while
            // the key is fetched from the device in parallel; onEncodeKeyFetched then starts play,
            // restarts it on a changed key, or reports failure.
            if (mIsEncryptData) {
                QvDevice device = getDeviceData();
                if (device != null) {
                    // The auth code from the device record replaces the one given at construction;
                    // without a record the constructor value stays.
                    mAuthCode = QvEncrypt.EncodeDevicePassword(device.getAuthCode());
                } else {
                    LogUtil.i("not found device, cid:" + mCid + " ,ip: " + mIp);
                }
                String dataEncodeKey = QvCacheSpUtil.getInstance().getAppDeviceIpDataCache(mIp, mAuthCode);
                if (!TextUtils.isEmpty(dataEncodeKey)) {
                    startPlay("adminapp2", mAuthCode, mIp, mStreamPort, dataEncodeKey, () -> onDirectConnectCallback());
                } else if (!TextUtils.isEmpty(mDataEncodeKey)) {
                    startPlay("adminapp2", mAuthCode, mIp, mStreamPort, mDataEncodeKey, () -> onDirectConnectCallback());
                }
                getEncodeKey(mIp, "adminapp2", mAuthCode, mCgiPort, result1 -> {
                    onEncodeKeyFetched(result1);
                });
            } else {
                ipAddVsuDeviceToStartPlay();
            }
        } else {
            setPlayFail(ret);
        }
    }

    private void onDirectConnectCallbackSecond() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    /**
     * Online route: waits delayed seconds, looks up the stream port until found or stopped, checks
     * the password expiry, then starts play on the loopback address at that port.
     */
    private void playFormOnline(final String password, final String passwordExpiredTime, final String dataEncodeKey, final int delayed) {
        LogUtil.i("playFormOnline");
        if (cloudType == 1) {
            QvDevicePreConnectHelper.getInstance().saveConnectRecord(mCid);
        }
        Observable.timer(0 == delayed ? 0 : delayed, TimeUnit.SECONDS)
                .flatMap((Function<Long, ObservableSource<Integer>>) l -> Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    // Skipped when another route has already started play.
                    if (isPlaying) {
                        LogUtil.i("is already playing... filter");
                        emitter.onComplete();
                        return;
                    }
                    int ret = 0;
                    getDevStreamPort(false, mChannelNo);
                    if (emitter.isDisposed()) {
                        LogUtil.i("disposed");
                        return;
                    }
                    if (isStop) {
                        ret = -1;
                        emitter.onNext(ret);
                        emitter.onComplete();
                        return;
                    }
                    // The stored port may hold a lookup result code; a failed parse sends that
                    // code to setPlayFail.
                    NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(mStreamPort);
                    if (!portInfo.isSuccess()) {
                        ret = portInfo.getCode();
                    } else {
                        // cloudType 2 and device model 3 skip the expiry check.
                        if (cloudType == 2 || (getDeviceData() != null && getDeviceData().getDeviceModel() == 3)) {
                            ret = 0;
                        } else {
                            // Expiry is the stored UTC time minus now; zero or below means
                            // expired, and a fresh dynamic password is requested, after which 1 is
                            // emitted.
                            long remainTime = QvDateUtil.getStringToUtcDate(passwordExpiredTime) - System.currentTimeMillis();
                            if (remainTime <= 0) {
                                LogUtil.e("password is expired, expired time: " + remainTime);
                                //通知设备刷新动态密码，完成后以1回调
                                QvOpenSDK.getInstance().getDeviceDynamicPwd(mCid, resultDevice -> {
                                    emitter.onNext(1);
                                    emitter.onComplete();
                                });
                                return;
                            }
                        }
                    }
                    emitter.onNext(ret);
                    emitter.onComplete();
                }))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposablePlay.add(d);
                    }

                    @Override
                    public void onNext(Integer ret) {
                        switch (ret) {
                            case 0:
                                // Result 0 plays with the given password and key; cloudType 2 uses
                                // the stored user name and other devices use "adminapp".
                                QvPlayerCore.this.startPlay(cloudType == 2 ? mUserName : "adminapp",
                                        password, "127.0.0.1", mStreamPort, dataEncodeKey, () -> onPlayConnectTypeFirst());
                                break;
                            case 1:
                                // Result 1 reads the device again so the refreshed password and
                                // key are used.
                                QvDevice device = getDeviceData();
                                if (device != null) {
                                    QvPlayerCore.this.startPlay("adminapp", device.getSubDevicePassword(mChannelNo), "127.0.0.1",
                                            mStreamPort, device.getDataEncodeKey(), () -> onPlayConnectTypeSecond());
                                } else {
                                    setPlayFail();
                                }
                                break;
                            default:
                                setPlayFail(ret);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void onPlayConnectTypeFirst() {
                        showConnectType();
                    }

                    private void onPlayConnectTypeSecond() {
                        showConnectType();
                    }
                });
    }

    /**
     * LAN route: fetches the key from the device's local address and port, then plays on that
     * address at port 34567; a failure code from the fetch goes to setPlayFail.
     */
    private void playFormLan(QvDeviceOnlineStatus status, final String password) {
        LogUtil.i("playFormLan");
        QvObservable qvObservable = new QvObservable();
        // Binding to disposablePlay lets a stop mark this attempt stopped, so a late key result is
        // ignored.
        qvObservable.attachCompositeDisposable(disposablePlay);
        final String ip = status.getLocalIp();
        getEncodeKey(ip, "adminapp2", password, status.getLocalPort(), result -> {
            if (qvObservable.isStop()) {
                LogUtil.i("playFormLan is stop");
                return;
            }
            LogUtil.i("start playFormLan");
            if (result.retSuccess()) {
                QvPlayerCore.this.startPlay("adminapp2", password, ip, 34567, result.getResult(), () -> onLanDirectConnect());
            } else {
                setPlayFail(result.getCode());
            }
        });
    }

    private void onLanDirectConnect() {
        directConnectType = true;
        showConnectType(CONNECT_TYPE_DIRECT);
    }

    public boolean isDirectConnectType() {
        return directConnectType;
    }

    public long getLastStopPlayTimestamp() {
        return lastStopPlayTimestamp;
    }

    /**
     * Only for devices whose ability reports fish-eye support. The first call registers
     * stream-change and layout listeners, then the time-title list is fetched once and cached per
     * cid, or applied directly when already loaded.
     */
    private void checkFishEye() {
        if (mAbility != null && mAbility.getSupportStatus(QvDeviceAbility.TYPE_FISH_EYE)) {
            LogUtil.i("start check fish eye support");
            if (lastGLWidth == null) {
                lastGLWidth = 0;
                //码流切换或mGLSurfaceView宽度变化时重新设置osd
                setFishEyeOnStreamChangedListener(this::setFishOsdInfo);
                mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(this::onFishEyeLayoutChanged);
            }
            if (fishOsdList == null) {
                LogUtil.i("start get fish eye osd info ");
                // The cgi port lookup runs first, since the time-title request is sent to that
                // port.
                getCgiPort().flatMap(this::fetchFishEyeOsdSource)
                        .subscribe(new Observer<List<QvDeviceTimeTitleInfo>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposablePlay.add(d);
                            }

                            @Override
                            public void onNext(@NonNull List<QvDeviceTimeTitleInfo> list) {
                                LogUtil.i("get fish eye osd info success");
                                QvCacheSpUtil.getInstance().setFishEyeOsd(mCid, list);
                                setFishOsdInfo();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtil.e("get fish eye osd info failed");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                setFishOsdInfo();
            }
        }
    }

    private Observable<Integer> getCgiPort() {
        return Observable.create((ObservableOnSubscribe<Integer>) QvPlayerCore.this::emitCgiPort)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits no value when the cgi port is already 443, so the chained time-title fetch in
     * checkFishEye does not run in that case; a stop during the lookup also ends without a value.
     */
    private void emitCgiPort(ObservableEmitter<Integer> emitter) throws Exception {
        if (mCgiPort == 443) {
            emitter.onComplete();
            return;
        }
        getDevCgiPort(false);
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onNext(0);
        emitter.onComplete();

    }

    /**
     * Same width check as onLocalVideoLayoutChanged but reapplies the stream OSD placement.
     */
    private void onFishEyeLayoutChanged() {
        //若mGLSurfaceView宽度发生变化则重新获取osd宽度
        if (mGLSurfaceView.getWidth() != lastGLWidth) {
            LogUtil.i("mGLSurfaceView's width has been changed");
            setFishOsdInfo();
            lastGLWidth = mGLSurfaceView.getWidth();
        }
    }

    /**
     * Builds a fresh device object from the current connection fields, so it reflects whatever
     * route last started play.
     */
    public QvDevice getDeviceInfo() {
        QvDevice device = new QvDevice();
        device.setUsername(mUserName);
        device.setPassword(mPassword);
        device.setIp(mIp);
        device.setPort(mStreamPort);
        device.setCgiPort(mCgiPort);
        device.setUmid(mCid);
        return device;
    }


    public void vsuTalkStart(int channelNo, boolean isTalkListen, SimpleLoadListener listener) {
        vsuTalkStart(channelNo, isTalkListen, true, listener);
    }

    /**
     * A channelNo of 1 uses the default talk channel 65535 and any other value uses this player's
     * channel; an open link is dropped first so the new settings take effect, and on failure talk
     * is stopped and the link closed before the listener hears the code.
     */
    public void vsuTalkStart(int channelNo, boolean isTalkListen, boolean isStopListen, SimpleLoadListener listener) {
        int talkChannelNo = channelNo == 1 ? 65535 : mChannelNo;
        LogUtil.i("talkChannelNo = " + talkChannelNo + " , isTalkListen = " + isTalkListen);
        if (isTalkConnected()) {
            breakTalkConnection();
        }
        startSendTalkData(talkChannelNo, isTalkListen, result -> {
            if (result != 0) {
                stopSendTalkData(isStopListen);
                breakTalkConnection();
            }
            listener.onResult(result);
        });

    }

    public void vsuTalkStop() {
        vsuTalkStop(true);
    }

    /**
     * Cancels any pending connect poll, stops sending voice and closes the talk link.
     */
    public void vsuTalkStop(boolean isResume) {
        if (disposableTalk != null) {
            disposableTalk.clear();
        }
        stopSendTalkData(isResume);
        breakTalkConnection();
    }

    /**
     * Blocks for up to the order timeout; a timeout hands null to the decoder.
     */
    public int queryChannelType(int index) {
        int type = -1;
        byte[] ret = callDeviceOrderFunc(11,
                DeviceOrderHelper.SendChannelTypeData(index));
        type = DeviceOrderHelper.ReceiveChannelTypeData(index, ret);
        return type;
    }

    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }

    /**
     * Holds the encoded auth code set by the constructors and initPlayParam; setAuthCode stores
     * its argument as given, without that encoding.
     */
    private String mAuthCode;

    /**
     * cloudType 2 reads the config through the control session after logging in if needed, and
     * returns the login code with an all-false array if login fails; other devices use order 12
     * and block for the reply.
     */
    public Pair<Integer, boolean[]> querySmartLightMode(int channelNo) {
        boolean[] ret = new boolean[3];
        if (cloudType == 2) {
            int state = 0;
            if (!getDeviceCtrlCore().isLoginDevice()) {
                state = IpAddOpenDevice();
            }
            if (state != 0) {
                return new Pair<>(state, ret);
            }
            state = getDeviceCtrlCore().querySmartLightCfg(channelNo, ret);
            return new Pair<>(state, ret);
        }
        return DeviceOrderHelper.ReceiveSmartLightGetData(channelNo,
                callDeviceOrderFunc(12,
                        DeviceOrderHelper.SendSmartLightGetData(channelNo)));
    }

    /**
     * cloudType 2 sets the mode through the control session; other devices read the current config
     * with order 12 and build the set order 13 from those bytes, so settings other than the mode
     * are sent back unchanged. A negative read result is returned without sending the set.
     */
    public int setSmartLightMode(int channelNo, int mode) {
        if (cloudType == 2) {
            if (!getDeviceCtrlCore().isLoginDevice()) {
                int state = IpAddOpenDevice();
                if (state != 0) {
                    return state;
                }
            }
            return getDeviceCtrlCore().setSmartLightCfg(channelNo, mode);
        }
        byte[] getRet = callDeviceOrderFunc(12,
                DeviceOrderHelper.SendSmartLightGetData(channelNo));
        Pair<Integer, boolean[]> smartLightGetData = DeviceOrderHelper
                .ReceiveSmartLightGetData(channelNo, getRet);
        if (smartLightGetData.first < 0) {
            return smartLightGetData.first;
        }
        byte[] setRet = callDeviceOrderFunc(13,
                DeviceOrderHelper.SendSmartLightSetData(getRet, channelNo, mode));
        return DeviceOrderHelper.ReceiveSmartLightSetData(channelNo, setRet);
    }

    /**
     * Logs in first when needed and returns the login code if that fails; blocking, so not for the
     * main thread.
     */
    public int queryHttpsEnable() {
        int ret = 0;
        if (!getDeviceCtrlCore().isLoginDevice()) {
            ret = IpAddOpenDevice();
            if (ret != 0) {
                return ret;
            }
        }
        return getDeviceCtrlCore().queryHttpsEnable();
    }

    /**
     * Returns -10007 with no player open and 0 when already logged in; otherwise the login runs on
     * an io thread and its code is delivered on the main thread.
     */
    public void deviceOpen(final SimpleLoadListener listener) {
        if (getAddr() == 0L) {
            listener.onResult(-10007);
            return;
        }
        int ret = 0;
        if (!getDeviceCtrlCore().isLoginDevice()) {
            Observable.create((ObservableOnSubscribe<Integer>) this::emitDeviceOpen)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QvSimpleObserver<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Integer result) {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.onResult(ret);
            }
        }
    }

    private void emitDeviceOpen(ObservableEmitter<Integer> emitter) throws Exception {
        int ret = 0;
        ret = QvDeviceBean_Table.getUid(mCid) != null &&
                "true".equals(QvDeviceBean_Table.getUid(mCid)) ?
                getDeviceCtrlCore().openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey) :
                getDeviceCtrlCore().openDevice(mUserName, mPassword, mIp, mStreamPort, cloudType);
        emitter.onNext(ret);
        emitter.onComplete();
    }

    /**
     * The playback speed is saved across stop, which zeroes it, so the new player gets the same
     * speed; remote playback resumes at the last read play time.
     */
    public int rePlay() {
        int speed = currentPlaybackSpeed;
        stop();
        currentPlaybackSpeed = speed;
        if (playMode == QvPlayerCore.PLAY_MODE_REMOTE_PLAYBACK) {
            return startPlay(mCurrentPlaybackTime);
        } else {
            return startPlay();
        }
    }

    public int getCloudType() {
        return cloudType;
    }

    /**
     * Picks the file list for the current stream when the search has both streams, then moves
     * mCurrentPlaybackTime into a recorded file: with files 10:00 to 10:30 and 11:00 to 11:30,
     * 10:45 becomes 11:00 and 12:00 becomes 11:30.
     */
    private void resetPlaybackList() {
        if (playMode == QvPlayerCore.PLAY_MODE_REMOTE_PLAYBACK && mQvSearchMedia != null) {
            if (mQvSearchMedia.isHaveMultipleStreams()) {
                if (mStream == STREAM_SUB) {
                    mQvSearchMedia.setFileList(mQvSearchMedia.getSubStreamFileList());
                } else {
                    mQvSearchMedia.setFileList(mQvSearchMedia.getMainStreamFileList());
                }
            }
            boolean isMainStream = mQvSearchMedia.getFileList() == mQvSearchMedia.getMainStreamFileList();
            boolean isSubStream = mQvSearchMedia.getFileList() == mQvSearchMedia.getSubStreamFileList();
            if (isMainStream) {
                LogUtil.i("current play back stream: main");
            } else if (isSubStream) {
                LogUtil.i("current play back stream: sub");
            } else {
                LogUtil.i("current play back stream: unknown");
            }
            if (mCurrentPlaybackTime != null) {
                boolean isTimeOk = false;
                for (QvMediaFile media : mQvSearchMedia.getFileList()) {
                    if (media.getStartTime().compare(mCurrentPlaybackTime) <= 0
                            && media.getEndTime().compare(mCurrentPlaybackTime) >= 0) {
                        isTimeOk = true;
                        break;
                    }
                }
                if (!isTimeOk) {
                    QvDateTime time = null;
                    for (QvMediaFile media : mQvSearchMedia.getFileList()) {
                        if (media.getStartTime().compare(mCurrentPlaybackTime) >= 0) {
                            time = media.getStartTime();
                            break;
                        }
                    }
                    if (time == null) {
                        time = mQvSearchMedia.getFileList().get(mQvSearchMedia.getFileList().size() - 1)
                                .getEndTime();
                    }
                    LogUtil.i("change time: " + time.parseXml());
                    mCurrentPlaybackTime = time;
                }
            }
        }
    }

    /**
     * Changing the stream updates the playback list first; remote playback then restarts unless
     * the player is in state 5 or 3, preview switches stream in the native player, and -5 is
     * returned when no player is open.
     */
    public int setStream(int newStream) {
        boolean streamChanged = mStream != newStream;
        if (streamChanged) {
            mStream = newStream;
        }
        if (streamChanged) {
            resetPlaybackList();
        }
        int ret = 0;
        if (getAddr() != 0L) {
            if (playMode == QvPlayerCore.PLAY_MODE_REMOTE_PLAYBACK) {
                if (streamChanged && getPlayerState() != 5 && getPlayerState() != 3) {
                    ret = rePlay();
                }
            } else {
                ret = QvJniFunc.switchStream(getAddr(), mStream);
            }
        } else {
            ret = -5;
        }
        return ret;
    }

    /**
     * Called inside the private startPlay after isPlaying is set, so each route can record its
     * connection type before the URL is built.
     */
    private interface ConnectTypeCallback {
        void onCallback();
    }

    public interface DeviceInfoChangeListener {
        void onChange();
    }

    /**
     * No-op implementation of DeviceCallBack so callers override only the replies they need.
     */
    public static class DeviceCallBackImp implements DeviceCallBack {
        @Override
        public void onCustomFunction(int cmd, byte[] data) {}

        @Override
        public void onDeviceAviChange(boolean isAvi) {}

        @Override
        public void onDeviceHangUp(int type) {}

        @Override
        public void onDeviceSynchronizationTime(int state) {}

        @Override
        public void onDirectSwitchChannel(boolean success, int channel, int stream, boolean state) {}

        @Override
        public void onGetAttachmentInfo(QvDeviceAttachmentInfo info) {}

        @Override
        public void onGetChannelAbility(QvChannelAbility ability) {}

        @Override
        public void onGetChannelType(int type) {}

        @Override
        public void onGetChannelsInfo(QvDeviceChannelsInfo info) {}

        /**
         * Not part of DeviceCallBack, so onDeviceCallBack never calls it.
         */
        public void onGetDeviceAllInfo(QvDeviceAllInfo info) {}

        @Override
        public void onGetDevicePtzEnableState(int channelNo, List<Integer> states) {}

        @Override
        public void onGetFps(int fps) {}

        @Override
        public void onGetKeyboardAbility(int ability) {}

        @Override
        public void onGetLightAlarmState(int channelNo, int type, int state, int value) {}

        @Override
        public void onGetNotNeedOSd(int state) {}

        @Override
        public void onGetOsdInfo(QvDeviceOsdInfo info) {}

        @Override
        public void onGetOsdTimestamp(long timestamp) {}

        @Override
        public void onGetRecordInfo(QvDeviceRecordInfo info) {}

        @Override
        public void onGetVersion(int version) {}

        @Override
        public void onHoldOpenDeviceLockState(List<QvShadowLockState> list) {}

        @Override
        public void onHoldOpenUnlockRet(int code, Integer result) {}

        @Override
        public void onOtherDoorBellCall(int type, String name) {}

        @Override
        public void onSetLightAlarmStateResult(int result) {}

        @Override
        public void onUnlockRet(int ret) {}

        @Override
        public void onSetLightAlarmStateResult(byte[] data) {}
    }

    public interface DevicePortResetListener {
        void onPortReset();
    }

    /**
     * The returned stream, when not null, replaces mStream for the play being started.
     */
    public interface DeviceConnectTypeListener {
        Integer onConnect(int connectType);
    }

    public interface PlayStatusListener {
        void onQuery(int state);
    }

    /**
     * Receives decoded device replies from onDeviceCallBack; the Rx-based handlers deliver on the
     * main thread, and all other replies arrive through RxJavaUtils.Wait with 0 delay.
     */
    public interface DeviceCallBack {
        void onCustomFunction(int cmd, byte[] data);

        void onDeviceAviChange(boolean isAvi);

        void onDeviceHangUp(int type);

        void onDeviceSynchronizationTime(int state);

        void onDirectSwitchChannel(boolean success, int channel, int stream, boolean state);

        void onGetAttachmentInfo(QvDeviceAttachmentInfo info);

        void onGetChannelAbility(QvChannelAbility ability);

        void onGetChannelType(int type);

        void onGetChannelsInfo(QvDeviceChannelsInfo info);

        void onGetDevicePtzEnableState(int channelNo, List<Integer> states);

        void onGetFps(int fps);

        void onGetKeyboardAbility(int ability);

        void onGetLightAlarmState(int channelNo, int type, int state, int value);

        void onGetNotNeedOSd(int state);

        void onGetOsdInfo(QvDeviceOsdInfo info);

        void onGetOsdTimestamp(long timestamp);

        void onGetRecordInfo(QvDeviceRecordInfo info);

        void onGetVersion(int version);

        void onHoldOpenDeviceLockState(List<QvShadowLockState> list);

        void onHoldOpenUnlockRet(int code, Integer result);

        void onOtherDoorBellCall(int type, String name);

        void onSetLightAlarmStateResult(int result);

        void onSetLightAlarmStateResult(byte[] data);

        void onUnlockRet(int ret);
    }

}
