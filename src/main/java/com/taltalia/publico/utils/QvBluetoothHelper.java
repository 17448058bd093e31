/*
 * A singleton that sends voice audio through a Bluetooth headset's SCO link while any named caller
 * asks for it. Callers register by name through setBluetoothEnable. While at least one name is set
 * to true, setBluetoothListener takes audio focus, switches to communication mode, registers two
 * receivers and starts an SCO open with 2 retries; once none is true, it undoes all of that.
 * openBluetoothSco sets isChooseOpen and the retry budget, and startOpenBluetoothSco checks
 * headsets and system support before calling startBluetoothSco. SCO broadcasts then report success
 * to AudioPlayerManager or schedule retryOpen once a second until the budget runs out.
 */
package com.taltalia.publico.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.audio.AudioPlayerManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class QvBluetoothHelper {

    /**
     * The last SCO state handled, used to drop repeated broadcasts. It resets to 0 on close, and 0
     * equals SCO_AUDIO_STATE_DISCONNECTED, so a disconnected update at that point is filtered.
     */
    private int lastConnectState = 0;
    /**
     * Null until setSpeakState first runs, which forces the first call to apply setSpeakerphoneOn.
     */
    private Boolean isOpenSpeak;
    private BroadcastReceiver blueToothScoReceiver, blueToothStateChangeReceiver;
    /**
     * isChooseOpen means an open was requested and not yet closed; it blocks duplicate opens and
     * stops pending retries. isOpenSuccess means SCO reported connected.
     */
    private boolean isOpenSuccess, isRecording, isChooseOpen;
    /**
     * Retries left, decremented by retryOpen.
     */
    private int retryCount;
    /**
     * Caller name mapped to whether that caller wants Bluetooth audio.
     */
    private final Map<String, Boolean> needEnableMap = new HashMap<>();
    /**
     * Holds the pending one-second retry timer, cleared before a new one is scheduled and on
     * close.
     */
    private final CompositeDisposable disposableBluetooth = new CompositeDisposable();

    //监听bluetooth sco状态的广播
    private BroadcastReceiver getBluetoothScoReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -2 is the default when the extra is missing, so such a broadcast reaches the
                // default branch.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -2);
                if (state == lastConnectState) {
                    LogUtil.i("connect state filter, value: " + state);
                    return;
                } else {
                    lastConnectState = state;
                }
                switch (state) {
                    case AudioManager.SCO_AUDIO_STATE_ERROR: {
                        LogUtil.i("bluetooth soc connect state: error");
                        closeBluetoothSco();
                        break;
                    }
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED: {
                        LogUtil.i("bluetooth soc connect state: connected");
                        // A connected state counts as success only while an open is still
                        // requested.
                        if (isChooseOpen) {
                            isOpenSuccess = true;
                            openBluetoothScoSuccess();
                        }
                        break;
                    }
                    case AudioManager.SCO_AUDIO_STATE_CONNECTING: {
                        LogUtil.i("bluetooth soc connect state: connecting");
                        break;
                    }
                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED: {
                        LogUtil.i("bluetooth soc connect state: disconnected");
                        // Each disconnect spends one retry, even after a successful connection.
                        retryOpen();
                        isOpenSuccess = false;
                        break;
                    }
                    default: {
                        LogUtil.i("bluetooth soc connect state: " + state);
                        break;
                    }
                }
            }
        };
    }

    private BroadcastReceiver getBluetoothStateChangeReceiver() {
        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED: {
                        LogUtil.d("sco: A bluetooth device has connected");
                        openBluetoothSco();
                        break;
                    }
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                        LogUtil.d("sco: The bluetooth device has disconnected");
                        // One device dropping its ACL link closes SCO only if no headset-profile
                        // device is still connected.
                        if (!isBluetoothHeadsetConnected()) {
                            closeBluetoothSco();
                        }
                        break;
                    }
                    case Intent.ACTION_HEADSET_PLUG: {
                        // State 1 means a wired headset was plugged in; a wired headset takes
                        // priority, so SCO closes.
                        boolean enable = intent.getIntExtra("state", -1) == 1;
                        LogUtil.d("headset enable: " + enable);
                        setSpeakState();
                        if (enable) {
                            closeBluetoothSco();
                        } else {
                            if (isBluetoothHeadsetConnected()) {
                                openBluetoothSco();
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Always re-evaluates the speakerphone and cancels any pending retry. Flags are reset and SCO
     * stopped only if an open was requested or had succeeded.
     */
    private void closeBluetoothSco() {
        AudioManager manager = getManager();
        if (manager == null) {
            return;
        }
        setSpeakState();
        disposableBluetooth.clear();
        if (isChooseOpen || isOpenSuccess) {
            LogUtil.i("close");
            isChooseOpen = false;
            isOpenSuccess = false;
            lastConnectState = 0;
            manager.setBluetoothScoOn(false);
            manager.stopBluetoothSco();
            LogUtil.i("bluetooth close success");
        }
    }

    private void openBluetoothSco() {
        // Device-driven opens get 8 retries, while setBluetoothListener starts with 2.
        openBluetoothSco(8);
    }

    private void openBluetoothScoSuccess() {
        AudioPlayerManager.getInstance().onBlueToothStateChange();
    }

    private void openBluetoothSco(int retry) {
        // Ignoring repeat requests keeps the retry budget from being refilled by repeated connect
        // events.
        if (isChooseOpen) {
            LogUtil.i("open filter");
            return;
        }
        isChooseOpen = true;
        retryCount = retry;
        startOpenBluetoothSco();
    }

    public static QvBluetoothHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvBluetoothHelper instance = new QvBluetoothHelper();
    }

    private void retryOpen() {
        if (getManager() == null) {
            return;
        }
        // Pre-decrement means a budget of 2 yields retries at counts 1 and 0; the third failure
        // reaches -1 and closes.
        if (--retryCount < 0) {
            LogUtil.i("retry count out");
            closeBluetoothSco();
        } else {
            LogUtil.i("retry: " + retryCount);
            disposableBluetooth.clear();
            // The timer runs on the io scheduler and delivers on the main thread. onNext checks
            // isChooseOpen again because a close may have happened during the wait.
            Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposableBluetooth.add(d);
                }

                @Override
                public void onNext(Long aLong) {
                    if (isChooseOpen) {
                        startOpenBluetoothSco();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Enabling requests focus before setting MODE_IN_COMMUNICATION; disabling restores MODE_NORMAL
     * before abandoning focus. The focus and mode calls run on every call, even when the receivers
     * already exist.
     */
    private void setBluetoothListener(boolean enable) {
        AudioManager manager = getManager();
        if (manager != null) {
            if (enable) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.requestAudioFocus(mFocusRequest);
                } else {
                    manager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
                }
                manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                manager.setMode(AudioManager.MODE_NORMAL);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.abandonAudioFocusRequest(mFocusRequest);
                } else {
                    manager.abandonAudioFocus(onAudioFocusChangeListener);
                }
            }
        }
        if (enable) {
            if (blueToothScoReceiver != null && blueToothStateChangeReceiver != null) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

            blueToothScoReceiver = getBluetoothScoReceiver();
            blueToothStateChangeReceiver = getBluetoothStateChangeReceiver();

            // The SCO receiver gets its own filter, so its onReceive sees only SCO state updates.
            SDKVariates.applicationContext.registerReceiver(blueToothScoReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            SDKVariates.applicationContext.registerReceiver(blueToothStateChangeReceiver, intentFilter);

            setSpeakState();
            openBluetoothSco(2);
        } else {
            if (blueToothScoReceiver == null || blueToothStateChangeReceiver == null) {
                return;
            }
            // Each unregister is wrapped separately, so a failure on the first still lets the
            // second run.
            try {
                SDKVariates.applicationContext.unregisterReceiver(blueToothScoReceiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }

            try {

                SDKVariates.applicationContext.unregisterReceiver(blueToothStateChangeReceiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }

            blueToothStateChangeReceiver = null;
            blueToothScoReceiver = null;
            closeBluetoothSco();
            if (manager != null) {
                manager.setSpeakerphoneOn(false);
            }
            // Set to false rather than null after forcing the speaker off, so setSpeakState acts
            // only when its computed value differs.
            isOpenSpeak = false;
        }
    }

    private void setSpeakState() {
        // The speaker is allowed only when neither a wired nor a Bluetooth headset is connected.
        boolean currentCanEnableSpeak = !(isConnectHeadset() || isBluetoothHeadsetConnected());
        if (isOpenSpeak == null || currentCanEnableSpeak != isOpenSpeak) {
            AudioManager am = getManager();
            if (am != null) {
                LogUtil.i("setSpeakerphoneOn: " + currentCanEnableSpeak);
                am.setSpeakerphoneOn(currentCanEnableSpeak);
            }
            isOpenSpeak = currentCanEnableSpeak;
        }
    }

    private AudioFocusRequest mFocusRequest;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> LogUtil.i("focus change:" + focusChange);

    private QvBluetoothHelper() {
        // AudioFocusRequest exists only from API 26, so below that mFocusRequest stays null and
        // the listener-based focus calls are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
            mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                .build();
        }
    }

    private void startOpenBluetoothSco() {
        AudioManager manager = getManager();
        if (manager == null) {
            return;
        }
        // A wired headset takes precedence, so the open turns into a close.
        if (manager.isWiredHeadsetOn()) {
            LogUtil.d("headset connected");
            closeBluetoothSco();
            return;
        }
        // A missing Bluetooth headset spends a retry instead of failing at once, which gives a
        // headset time to connect.
        if (!isBluetoothHeadsetConnected()) {
            LogUtil.d("sco: No bluetooth device connected");
            retryOpen();
            return;
        }
        if (!manager.isBluetoothScoAvailableOffCall()) {
            LogUtil.d("sco: System do not support bluetooth record");
            closeBluetoothSco();
        } else {
            // If SCO is already on, this returns with isChooseOpen still true and no success
            // callback fired here.
            if (manager.isBluetoothScoOn()) {
                LogUtil.i("sco: The sco has opened, dot not repeat");
                return;
            }
            LogUtil.i("sco: Beginning to open the sco");
            manager.setBluetoothScoOn(true);
            manager.startBluetoothSco();
            setSpeakState();
            // Success is reported later through the SCO broadcast. This immediate check only
            // decides whether to schedule a retry or, if the open was cancelled meanwhile, close
            // again.
            if (manager.isBluetoothScoOn()) {
                if (!isChooseOpen) {
                    closeBluetoothSco();
                }
            } else {
                retryOpen();
            }
        }
    }

    /**
     * From API 31, missing BLUETOOTH_CONNECT permission makes this return false, so speaker and
     * open decisions treat Bluetooth as absent.
     */
    private boolean isBluetoothHeadsetConnected() {
        //android.permission.BLUETOOTH_CONNECT
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (SDKVariates.applicationContext.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return mBluetoothAdapter != null
            && mBluetoothAdapter.isEnabled()
            && mBluetoothAdapter.getProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET) ==
            android.bluetooth.BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Returns null when no application context is set or no audio service is available; every
     * internal caller stops on null.
     */
    public AudioManager getManager() {
        Context context = SDKVariates.applicationContext;
        if (context == null) {
            LogUtil.e("applicationContext is null!");
            return null;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            LogUtil.e("audio manger is null");
        }
        return am;
    }

    public boolean isEnable() {
        return isHaveNeedEnable();
    }

    /**
     * True if any name maps to true; null values count as false.
     */
    public boolean isHaveNeedEnable() {
        Set<Map.Entry<String, Boolean>> set = needEnableMap.entrySet();
        for (Map.Entry<String, Boolean> entry : set) {
            Boolean value = entry.getValue();
            if (value != null && value) return true;
        }
        return false;
    }

    public boolean isConnectHeadset() {
        AudioManager manager = getManager();
        boolean isBluetoothHeadsetConnected = isBluetoothHeadsetConnected();
        boolean isWiredHeadsetOn = manager != null && manager.isWiredHeadsetOn();
        boolean result = isBluetoothHeadsetConnected || isWiredHeadsetOn;
        LogUtil.i("is connect headset: " + result);
        return result;
    }

    /**
     * The whole map is re-evaluated on each call, so one caller disabling does not turn Bluetooth
     * off while another still has it enabled.
     */
    public void setBluetoothEnable(String from, boolean enable) {
        LogUtil.i("name:" + from + " enable:" + enable);
        needEnableMap.put(from, enable);
        setBluetoothListener(isHaveNeedEnable());
    }

    public void setRecordStatus(boolean isRecording) {
        this.isRecording = isRecording;
    }
}
