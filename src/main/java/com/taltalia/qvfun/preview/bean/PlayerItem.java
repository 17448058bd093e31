/*
 * Holds one preview window's playback state: which window it is (tag), the Device and surface it
 * shows, and flags for playing, pausing, listening, recording and talking. The restore methods
 * move these flags between the ready, playing, paused and stopped states, and both connect failure
 * and connecting fall back to the ready state.
 */
package com.taltalia.qvfun.preview.bean;

import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class PlayerItem {
    //============================================状态判断============================================
    /**
     * 播放窗口状态
     */
    //标记--当前播放窗口
    public int tag = -1;
    //是否正在播放
    public boolean isPlaying = false;
    //是否正在暂停
    public boolean isPausing = false;
    //是否正在监听
    public boolean isListening = false;
    //是否正在录像
    public boolean isRecording = false;
    //是否正在对讲
    public boolean isTakling = false;

    public Runnable playStateAction; //播放状态回调

    public boolean needAudioResume = false;//当前播放窗口标志 是否重新开启音频监听
    public boolean isRePlay = false;//播放、暂停或停止后置为true，恢复准备状态时置为false
    public int lastPlayState = -1;//最后一次切换播放状态
    public QvDateTime lastDateTime = null;//最后一次播放时间

    /**
     * Only getNeedResume and setNeedResume read or write this; nothing else in this class changes
     * it.
     */
    private boolean needResume = false;
    private Device device;
    public String url;
    private MyGLSurfaceView surfaceView;

    //====================================对外方法============================================

    public Device getDevice() {
        return device;
    }

    public boolean getNeedResume() {
        return needResume;
    }

    public MyGLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void restoreConnectFailStatus() {
        //连接失败 连接中 都是恢复准备连接状态
        restoreReadyStatus();
    }

    public void restoreConnectingStatus() {
        restoreReadyStatus();
    }

    /**
     * Pause, play and stop change only the play flags and isRePlay, so listening, recording and
     * talking keep their values.
     */
    public void restorePauseStatus() {
        isPlaying = false;
        isPausing = true;
        isRePlay = true;
    }

    public void restorePlayStatus() {
        isPlaying = true;
        isPausing = false;
        isRePlay = true;
    }

    /**
     * Full reset: every flag goes false, lastPlayState goes back to -1 and lastDateTime to null,
     * so the window carries no trace of an earlier session.
     */
    public void restoreReadyStatus() {
        isPlaying = false;
        isPausing = false;
        isRePlay = false;
        isListening = false;
        isRecording = false;
        isTakling = false;
        lastPlayState = -1;
        lastDateTime = null;
    }

    public void restoreStopStatus() {
        isPlaying = false;
        isPausing = false;
        isRePlay = true;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setNeedResume(boolean needResume) {
        this.needResume = needResume;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

}
