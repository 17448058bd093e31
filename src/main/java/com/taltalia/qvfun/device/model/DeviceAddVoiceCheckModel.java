/*
 * Plays encoded Wi-Fi credentials as audio through a native VoicePlayer and stops on its own after
 * a timeout. A static block loads the native library and sets the string codec before any instance
 * exists. play creates the player lazily, starts playback and arms a 60-second timer whose firing
 * calls stop and then the listener. stop cancels the timer and drops the player, so a later play
 * builds a new one.
 */
package com.taltalia.qvfun.device.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.device.contract.DeviceAddVoiceCheckContract;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import voice.StringEncoder;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class DeviceAddVoiceCheckModel extends BaseModel implements DeviceAddVoiceCheckContract.Model {
    private static final int TIME_OUT = 60 ;
    private static final String DATA_ENCODE = "utf-8";

    private VoicePlayer player;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    static {
        System.loadLibrary("voiceRecog");//此行一定要优先其他操作执行
        // Both directions use UTF-8 and fall back to the platform default charset only if UTF-8 is
        // reported unsupported, so neither method returns null.
        DataEncoder.setStringEncoder(new StringEncoder() {
            @Override
            public String bytes2String(byte[] bytes, int start, int length) {
                String str = null;
                try {
                    str = new String(bytes, start, length,DATA_ENCODE);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (str == null){
                    str = new String(bytes, start, length);
                }
                return str;
            }

            @Override
            public byte[] string2Bytes(String str) {
                byte[]  data = null;
                try {
                    data = str.getBytes(DATA_ENCODE);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (data == null){
                    data = str.getBytes();
                }
                return data;
            }
        });
    }

    private void init() {
        // Builds nineteen tones starting at 4000 in steps of 150: index 0 is 4000, index 1 is
        // 4150, and index 18 is 4000 + 150*18 = 6700.
        int[] freqs = new int[19];
        int spacing = 150;
        int baseFreq = 4000;
        for (int i = 0; i < freqs.length; i++) {
            freqs[i] = baseFreq + spacing*i;
        }
        player = new VoicePlayer();
        player.setFreqs(freqs);
    }


    @Override
    public void play(String ssid, String password, final DeviceAddVoiceCheckContract.PlayListener listener) {
        // A null player means either first use or an earlier stop(), and both cases need init()
        // before playing.
        if (player == null){
            init();
        }
        //按声波协议对 WiFi 信息进行编码
        byte[] data = DataEncoder.encodeSSIDWiFi(ssid, password);
        player.play(data, 999, 2000);

        // Each call arms its own 60-second timer. Its Disposable is kept in compositeDisposable so
        // that stop() can cancel it before it fires.
        Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.i("声波配置超时, 停止播放");
                        // stop() runs before the listener is told, so playback has been halted by
                        // the time onTimeOut is called.
                        stop();
                        if (listener != null){
                            listener.onTimeOut();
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

    @Override
    public void stop() {
        // Nothing happens when the player is null or already stopped. Otherwise the pending timer
        // is disposed, playback halts and the reference is dropped.
        if (player != null && !player.isStopped()) {
            compositeDisposable.clear();
            player.stop();
            player = null;
        }
    }

}
