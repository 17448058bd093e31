/*
 * Declares the MVP contract for the alarm message list. The Presenter drives paging, deletion,
 * edit-mode switching, alarm-record lookup and device binding. The Model does the work and answers
 * through OnGetMessageListener, except queryAlarmRecord, which returns an Observable. The View
 * stops refresh indicators, renders the message container and opens playback or an auth-code
 * dialog.
 */
package com.taltalia.qvfun.main.contract;

import android.content.Intent;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvfun.me.bean.Mode;
import com.taltalia.qvfun.publico.entity.AlarmInfo;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;

import java.util.List;

public interface MainMessageListContract {

    //以下是调用对应的方法后的回掉接口
    interface OnGetMessageListener {
        /**
         * MainMessageListModel passes its one shared QvAlarmMsg here after each change, and null
         * when fetching the list fails.
         */
        void onReceive(QvAlarmMsg qvAlarmMsg);
    }

    /**
     * queryAlarmRecord differs from the other Model calls: it takes no listener and returns a cold
     * Observable for the Presenter to subscribe to.
     */
    interface Model extends IModel {
        //获取指定位置之后的第page页的数据
        void getMessageList(String lastID, int page, OnGetMessageListener listener);

        //删除指定ID的某条信息
        void deleteMessage(String ID, OnGetMessageListener listener);

        //批量删除不连续的某些消息
        void deleteMessages(List<QvAlarmMsgItem> deleteList, OnGetMessageListener listener);

        //批量已读
        void readMessage(List<QvAlarmMsgItem> selectedList, OnGetMessageListener listener);

        //查询告警录像
        Observable<QvSearchMedia> queryAlarmRecord(Device device, AlarmInfo alarmInfo);

    }

    interface Presenter extends IPresenter {
        //获取信息列表
        void getMessageList(boolean isLoadMore);

        //删除指定ID的某条信息
        void deleteMessage(String ID);

        //批量删除不连续的某些消息
        void deleteMessages(List<QvAlarmMsgItem> deleteList);

        //切换编辑/非编辑
        void changeMode();

        //查询告警录像
        void queryAlarmRecord(int position);

        //绑定设备
        void bindDevice(String cid, String authCode);

    }

    interface View extends IView {
        //下拉与上拉刷新之后
        void stopRefresh();

        void changeMode(Mode mode);

        void showMessageView(QvAlarmMsg qvAlarmMsg);

        void showQueryRecordSuccess();

        void startPlayBackActivity(Intent intent);

        void showAuthCodeDialog(String cid);
    }

}
