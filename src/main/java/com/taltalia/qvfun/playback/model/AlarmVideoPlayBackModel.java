/*
 * Model behind alarm clip playback. onStart fetches the shared PlaybackVideoPlayer singleton, so
 * it must run before the state, time or record calls, which pass a window tag straight to that
 * player. deleteMessage sends the alarm id list through QvAlarmCore on an IO thread. On a 404 it
 * clears the alarm cookie and retries, at most three times, and it reports the outcome to the
 * listener on the main thread.
 */
package com.taltalia.qvfun.playback.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.qvfun.playback.contract.AlarmVideoPlayBackContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.HttpException;

public class AlarmVideoPlayBackModel extends BaseModel implements AlarmVideoPlayBackContract.Model {
    private PlaybackVideoPlayer mVideoPlayer;

    @Override
    public void onStart() {
        super.onStart();
        mVideoPlayer = PlaybackVideoPlayer.getInstance();
    }

    @Override
    public int downloadVideo(int tag, Device device) {
        // Named like the recordings of the card playback page.
        return mVideoPlayer.startPlaybackRecord(tag, System.currentTimeMillis() + "_cid" + device.getCid()
                + "_stream1_name" + device.getDeviceName() + ".mp4");
    }

    @Override
    public QvDateTime getPlaybackTime(int tag) {
        return mVideoPlayer.getPlaybackTime(tag);
    }

    @Override
    public int getPlayState(int tag) {
        return mVideoPlayer.getPlayerState(tag);
    }

    @Override
    public void deleteMessage(List<String> stringList, final AlarmVideoPlayBackContract.OnDeleteMessageListener listener) {
        QvAlarmCore.getInstance().deleteAlarmList(stringList).retry(3, new Predicate<Throwable>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                // The status code is read from the error as a retrofit HttpException.
                int code = ((HttpException) e).response().code();
                LogUtil.i("retry错误: " + e.toString() + "; code = " + code);
                // A 404 clears the alarm cookie before retrying, so the next attempt goes without
                // it. Any other code ends the retries, and the error then reaches onError.
                if (404 == code) {
                    CookieHelper.getInstance().clearAlarmCookie();
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        //不需要处理
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Integer integer) {
                        // The emitted Integer is ignored; any value counts as success.
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        // Each failure, including one that happens after the retries run out, is
                        // reported to the presenter as -1.
                        listener.onError(-1);
                    }

                    @Override
                    public void onComplete() {
                        //不需要处理
                    }
                });
    }

}
