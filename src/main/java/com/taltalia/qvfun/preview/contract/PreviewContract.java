/*
 * Declares the MVP contract of the preview screen: the View that the presenter drives, the
 * Presenter that the view calls on user actions, and the Model that does device, playback,
 * pan-tilt and audio work. Many calls name a playback window by an int tag, and PreviewModel
 * treats tags 0 to 3 as its windows. Results from background threads come back through
 * OnControlListener callbacks, Handler messages or RxJava Observables rather than through return
 * values.
 */
package com.taltalia.qvfun.preview.contract;

import android.app.Activity;
import android.os.Handler;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.preview.bean.DevicePTZState;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The three roles and the control callback are nested interfaces, so one import brings in the
 * whole preview contract.
 */
public interface PreviewContract {
    /**
     * Reports the final on/off state of a listen or talk toggle. PreviewModel's talk path passes
     * false when it finds no positive port, and its listen path delivers the value on
     * mVoiceHandler's thread.
     */
    interface OnControlListener {
        void onControl(Boolean currentState);
    }

    /**
     * View side of the contract, covering display changes only; the methods that take a tag update
     * a single playback window, such as its connecting, stop or play status.
     */
    interface View extends IView {
        @Override
        Activity getActivity();

        /**
         * 根据窗口数量显示窗口
         */
        void setWindowNumView(ArrayList<PlayerItem> itemList, int screenType, List<Device> dataList);

        /**
         * 设置对讲界面
         */
        void setTalkView(boolean isTalking);

        /**
         * 设置监听界面
         */
        void setVoiceView(boolean isVoice);

        /**
         * 设置标题
         */
        void setActivityTitle(String title);

        /**
         * 设置视频状态全屏
         */
        void setFullScreenView();

        /**
         * 设置抓拍
         */
        void setSnapShotView();

        /**
         * 设置录像
         */
        void setRecordView(boolean isRecording);

        /**
         * 是否支持云台 显示 隐藏
         */
        void showPTZAbility(boolean isSupport);

        /**
         * PTZ控制界面
         */
        void showPTZView();

        /**
         * 对讲界面
         */
        void showTalkView();


        /**
         * 根据是否正在播放 修改图标
         */
        void setPlayView(boolean isPlay);

        /**
         * 显示码流切换界面
         */
        void showStreamView(int side);

        /**
         * 码流切换
         */
        void setStreamView(int side);

        /**
         * 显示 隐藏工具栏和标题
         */
        void showOrHideToolBar(boolean show);

        /**
         * 清除图像
         */
        void showStatusRefresh(int color, int tag);

        /**
         * 显示正在连接中
         */
        void showStatusConnecting(int tag);

        /**
         * 显示停止播放
         */
        void showStatusStop(int tag);

        /**
         * 显示播放
         */
        void showStatusPlay(int tag);

        /**
         * 授权码
         */
        void showAuthCodeDialog(int tag);

        /**
         * 强制更改密码
         */
        void showAuthCodeForceModifyDialog(Device device);
    }

    /**
     * Presenter side: each method handles a user action or an event coming from the view.
     * setPanTiltControl is overloaded: one form takes a single command, the other a type plus an
     * isStart flag, the same command-and-start shape that Model.setPTZ accepts.
     */
    interface Presenter extends IPresenter {
        /**
         * 窗口数
         */
        void WindowNumSwitch(int num);

        /**
         * 标题
         */
        void setTitle(int tag);

        /**
         * 设置对讲按钮状态
         */
        void setTalkState(int tag);

        /**
         * 码流
         */
        void StreamSwitch(int side);

        /**
         * 设置viewcreate
         */
        void createView(int tag, Device device);

        /**
         * 设置传入device
         */
        void setDevice(int tag, Device device);

        /**
         * 继续播放
         */
        void ResumePlay();

        /**
         * 打开设置
         */
        void openSettingActivity(int tag);

        /**
         * 打开回放页面
         */
        void openPlayBackActivity(int tag);

        /**
         * 绑定设备
         */
        void bindDevice(int tag, String cid);


        /**
         * 设置云台控制
         */
        void setPanTiltControl(int tag, int command);

        /**
         * 设置云台控制   控制类别的方向...
         */
        void setPanTiltControl(int tag, int type, boolean isStart);

        /**
         * 停止云台控制
         */
        void stopPanTiltControl();

        /**
         * 设置停止 后要继续播放
         */
        void setStopNeedResume(boolean resume);

        /**
         * 视频
         */
        void VideoSwitch(int tag, String path);

        /**
         * 抓拍
         */
        void SnapshotSwitch(int tag);

        /**
         * 录像
         */
        void RecordSwitch(int tag, String path);

        /**
         * 语音
         */
        void TalkSwitch(int tag, boolean isSend);

        /**
         * 监听
         */
        void VoiceSwitch(int tag, boolean isListen);

        /**
         * 控制全屏
         */
        void FullScreenSwitch(int tag);

        /**
         * 云台
         */
        void PTZControlSwitch(int tag, boolean isPTZControl);

        /**
         * 音频 对讲
         */
        void TalkViewSwitch(boolean isSend, int tag);

        /**
         * 网络断开重连
         */
        void onNetWorkConnState();

        /**
         * 发送语音数据
         */
        void sendVoiceData(int tag, boolean isRun);

        /**
         * 设置焦点
         */
        void setFocusPosition(int tag);
    }

    /**
     * Model side, implemented by PreviewModel. getPlayerState returns no state: it starts
     * background polling that posts Messages, with what set to the tag and arg1 set to the player
     * state, until stopGettingStatus or stopStatusAll clears that window. play returns 0 once
     * playback is started or queued, not when video arrives.
     */
    interface Model extends IModel {
        /**
         * 获取设备全部信息
         */
        Observable<Device> getDeviceAllInfo(Device device);

        //=======================播放=============================================

        /***
         * 播放返回错误码 可能需要提示界面
         * -1   ===>设置密码
         * -2   ===>使用默认密码
         */
        int play(int window_tag, PlayerItem item);

        /**
         * 停止播放
         */
        void stop(int tag);


        //=====================获取状态===========================================

        /**
         * 获取云台能力
         */
        Observable<DevicePTZState> getPTZState(Device device);

        /**
         * 云台控制
         */
        void setPTZ(Device device, int command, boolean isStart);

        /**
         * 获取播放状态
         */
        void getPlayerState(Handler handler, int tag);

        /**
         * 停止获取播放状态
         */
        void stopGettingStatus(int tag);

        /**
         * 停止获取所有播放状态
         */
        void stopStatusAll();

        /**
         * 停止云台控制
         */
        void stopPTZ();

        //========================操作================================================

        /**
         * 监听开关
         */
        void voiceSwitch(boolean isOpen, PlayerItem item, OnControlListener listener);

        /**
         * Same as voiceSwitch, except that PreviewModel pauses a further 100 ms after the
         * play-state wait before it starts listening.
         */
        void voiceSwitchResume(boolean isOpen, PlayerItem item, OnControlListener listener);

        /**
         * 对讲开关
         */
        void talkSwitch(boolean isTalking, Device device, OnControlListener listener);

        /**
         * Listener-free form: PreviewModel opens or closes the talk stream directly and reports no
         * result, so callers must track the talking state themselves.
         */
        void talkSwitch(boolean isTalking, Device device);
    }
}
