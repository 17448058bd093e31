/*
 * Keeps one QvAlarmMsg, mQvAlarmMsg, as the in-memory alarm message list and edits it in step with
 * server calls made through QvAlarmCore. getMessageList loads or appends pages and renumbers the
 * day sections. deleteMessages and readMessage ask the server first and change local items only
 * when it answers 0, while deleteMessage edits only the local list. Every list callback receives
 * that same mQvAlarmMsg object, so the Presenter sees one shared, changing list. queryAlarmRecord
 * stands apart: it resolves the device's ports and returns an Observable that searches the
 * device's alarm recordings.
 */
package com.taltalia.qvfun.main.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.main.contract.MainMessageListContract;
import com.taltalia.qvfun.publico.entity.AlarmInfo;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.HttpException;

public class MainMessageListModel extends BaseModel implements MainMessageListContract.Model {

    /**
     * Shared by all calls and never replaced. Callbacks receive this object itself, so changes
     * made here show up in whatever reference the caller holds.
     */
    private QvAlarmMsg mQvAlarmMsg = new QvAlarmMsg();
    private ExecutorService executorService = Executors.newCachedThreadPool();

    @Override
    public void getMessageList(final String maxId, int step, final MainMessageListContract.OnGetMessageListener listener) {
        // Each request asks for 15 items, back from the oldest one listed (the newest on a first load).
        List<QvAlarmMsgItem> listed = mQvAlarmMsg.getList();
        // A maxId of "0" forces an empty start id even when items are listed, so a refresh
        // restarts from the newest.
        QvAlarmCore.getInstance()
                .queryAlarmInfo(maxId.equals("0") || listed.isEmpty() ? "" : listed.get(listed.size() - 1).getId(), 15, 0, "", "", "")
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable throwable) throws Exception {
                        // Only HTTP errors can be retried; any other throwable goes straight to
                        // onError.
                        if (!(throwable instanceof HttpException)) {
                            return false;
                        }
                        int code = ((HttpException) throwable).response().code();
                        LogUtil.i("retry错误: " + throwable.toString() + "; code = " + code);
                        // 404 认证过期
                        if (404 == code) {
                            // Clearing the alarm cookie before returning true makes each of up to
                            // three retries send the query again without the old cookie. Any other
                            // status code fails at once.
                            CookieHelper.getInstance().clearAlarmCookie();
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvAlarmMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QvAlarmMsg qvAlarmMsg) {
                        // The counters always come from the newest response, while the item list
                        // below is either replaced or extended.
                        mQvAlarmMsg.setMaxId(qvAlarmMsg.getMaxId());
                        mQvAlarmMsg.setTotalCnt(qvAlarmMsg.getTotalCnt());
                        mQvAlarmMsg.setUnreadCnt(qvAlarmMsg.getUnreadCnt());

                        // A maxId of "0" means a refresh: the old items are cleared and the
                        // response's list becomes the stored list. Any other value appends the
                        // page to the end.
                        if (maxId.equals("0")) {
                            mQvAlarmMsg.getList().clear();
                            mQvAlarmMsg.setList(qvAlarmMsg.getList());
                        } else {
                            mQvAlarmMsg.getList().addAll(qvAlarmMsg.getList());
                        }
                        // 按日期分组，同一天的消息属于同一个section
                        int index = 1;
                        Map<String, Integer> map = new HashMap<>();
                        List<QvAlarmMsgItem> msgItems = mQvAlarmMsg.getList();
                        for (QvAlarmMsgItem msgItem : msgItems) {
                            // A time with no space yields the whole string as its date key.
                            String date = msgItem.getTime().split(" ")[0];
                            if (!map.containsKey(date)) {
                                msgItem.setSection(index);
                                map.put(date, index++);
                            } else {
                                msgItem.setSection(map.get(date));
                            }
                        }
                        // Runs on the main thread because of observeOn, and passes the shared
                        // object after both its list and its sections are updated.
                        listener.onReceive(mQvAlarmMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported as null rather than as the stored list, so the
                        // listener has to handle null.
                        listener.onReceive(null);
                        LogUtil.i("queryAlarmInfo fail, " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes only the first item with a matching ID, locally and with no server call. An unknown
     * ID still triggers the callback with the list unchanged, and a null list triggers no
     * callback.
     */
    @Override
    public void deleteMessage(String ID, MainMessageListContract.OnGetMessageListener listener) {
        List<QvAlarmMsgItem> msgItems = mQvAlarmMsg.getList();
        if (msgItems != null) {
            for (int i = 0; i < msgItems.size(); i++) {
                if (msgItems.get(i).getId().equals(ID)) {
                    msgItems.remove(i);
                    break;
                }
            }
            listener.onReceive(mQvAlarmMsg);
        }
    }

    @Override
    public void deleteMessages(List<QvAlarmMsgItem> deleteList, final MainMessageListContract.OnGetMessageListener listener) {
        // At most 151 IDs are sent, indexes 0 through 150. For 200 selected items, the other 49
        // are neither sent nor removed locally.
        final List<String> deledList = new ArrayList<>();
        for (int i = 0; i < deleteList.size() && i <= 150; i++) {
            deledList.add(deleteList.get(i).getId());
        }
        // The delete request uses the same 404 retry rule as getMessageList.
        QvAlarmCore.getInstance().deleteAlarmList(deledList)
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable throwable) throws Exception {
                        if (!(throwable instanceof HttpException)) {
                            return false;
                        }
                        int code = ((HttpException) throwable).response().code();
                        LogUtil.i("retry错误: " + throwable.toString() + "; code = " + code);
                        // 404 认证过期
                        if (404 == code) {
                            CookieHelper.getInstance().clearAlarmCookie();
                            return true;
                        }
                        return false;
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<QvAlarmMsg>>() {
                    @Override
                    public ObservableSource<QvAlarmMsg> apply(@NonNull Integer integer) throws Exception {
                        List<QvAlarmMsgItem> msgItems = mQvAlarmMsg.getList();
                        // The Integer from the server gates the local edit: only 0 removes the
                        // sent IDs from the stored list, each ID removing its first match. Any
                        // other value leaves the list unchanged, yet the list is still reported.
                        if (integer == 0 && msgItems != null) {
                            for (int i = 0; i < deledList.size(); i++) {
                                String id = deledList.get(i);
                                for (int j = 0; j < msgItems.size(); j++) {
                                    if (msgItems.get(j).getId().equals(id)) {
                                        msgItems.remove(j);
                                        break;
                                    }
                                }
                            }
                        }
                        // Wraps the stored message so the chain carries on to the listener as a
                        // QvAlarmMsg.
                        return Observable.create(new ObservableOnSubscribe<QvAlarmMsg>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<QvAlarmMsg> e) throws Exception {
                                e.onNext(mQvAlarmMsg);
                            }
                        });
                    }
                })
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable throwable) throws Exception {
                        // A 404 that reaches this point resubscribes the entire upstream chain
                        // after the cookie is cleared, so the delete request itself is sent again.
                        if (!(throwable instanceof HttpException)) {
                            return false;
                        }
                        int code = ((HttpException) throwable).response().code();
                        LogUtil.i("retry错误: " + throwable.toString() + "; code = " + code);
                        // 404 认证过期
                        if (404 == code) {
                            CookieHelper.getInstance().clearAlarmCookie();
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvAlarmMsg>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull QvAlarmMsg qvAlarmMsg) {
                        listener.onReceive(mQvAlarmMsg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failure still reports the stored list rather than null, unlike
                        // getMessageList, so the listener is called on either outcome.
                        e.printStackTrace();
                        LogUtil.i("delete msg fail, " + e.getMessage());
                        listener.onReceive(mQvAlarmMsg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void readMessage(List<QvAlarmMsgItem> selectedList, final MainMessageListContract.OnGetMessageListener listener) {
        // Every selected ID is sent, with no cap such as the one in deleteMessages.
        final List<String> readedList = new ArrayList<>();
        for (QvAlarmMsgItem item : selectedList) {
            readedList.add(item.getId());
        }
        QvAlarmCore.getInstance()
                .updateAlarmListReaded(readedList)
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable throwable) throws Exception {
                        if (!(throwable instanceof HttpException)) {
                            return false;
                        }
                        int code = ((HttpException) throwable).response().code();
                        LogUtil.i("retry错误: " + throwable.toString() + "; code = " + code);
                        // 404 认证过期
                        if (404 == code) {
                            CookieHelper.getInstance().clearAlarmCookie();
                            return true;
                        }
                        return false;
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<QvAlarmMsg>>() {
                    @Override
                    public ObservableSource<QvAlarmMsg> apply(@NonNull Integer integer) throws Exception {
                        List<QvAlarmMsgItem> msgItems = mQvAlarmMsg.getList();
                        // Only a server answer of 0 sets msgState 1 on the matching stored items;
                        // IDs not in the stored list are skipped.
                        if (integer == 0 && msgItems != null) {
                            for (int i = 0; i < readedList.size(); i++) {
                                String id = readedList.get(i);
                                for (int j = 0; j < msgItems.size(); j++) {
                                    QvAlarmMsgItem exitItem = msgItems.get(j);
                                    if (exitItem.getId().equals(id)) {
                                        exitItem.setMsgState(1);
                                        break;
                                    }
                                }
                            }
                        }
                        return Observable.create(new ObservableOnSubscribe<QvAlarmMsg>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<QvAlarmMsg> e) throws Exception {
                                e.onNext(mQvAlarmMsg);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvAlarmMsg>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvAlarmMsg qvAlarmMsg) {
                        // Reports the stored object rather than the emitted one; here both are the
                        // same instance.
                        listener.onReceive(mQvAlarmMsg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogUtil.i("set msg readed fail, " + e.getMessage());
                        listener.onReceive(mQvAlarmMsg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public Observable<QvSearchMedia> queryAlarmRecord(final Device device, AlarmInfo alarmInfo) {
        // The search parameters come from the alarm's event, channel number and time, with the
        // first and third arguments set to 1.
        final QvSearchParam searchParam = new QvSearchParam(1,
                alarmInfo.getEvent(), 1, alarmInfo.getChNum(), new QvDateTime(alarmInfo.getTime()));
        // Nothing runs until subscription, and no scheduler is set here, so the caller picks the
        // threads. The CGI port is resolved first, then the online status is checked, then the
        // record search runs.
        return DeviceBindUtil.getDeviceCgiPort(device).flatMap(new Function<Device, ObservableSource<Device>>() {
            @Override
            public ObservableSource<Device> apply(final Device portDevice) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Device>() {
                    @Override
                    public void subscribe(ObservableEmitter<Device> e) throws Exception {
                        // For any online status other than 1, 2 or 4, the device port is fetched
                        // again and stored with that status before the chain continues. The device
                        // is emitted either way.
                        QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(portDevice.getCid());
                        int s = status.getStatus();
                        if (s != 1 && s != 2 && s != 4) {
                            DeviceList.getDevPort(portDevice);
                            DeviceList.setDevicePort(portDevice, status);
                        }
                        e.onNext(portDevice);
                        e.onComplete();
                    }
                });
            }
        }).flatMap(new Function<Device, ObservableSource<QvSearchMedia>>() {
            @Override
            public ObservableSource<QvSearchMedia> apply(@NonNull Device devicePortInfo) throws Exception {
                return QvDeviceCore.getInstance().getDeviceRecordAlarm(device.parseQvDevice(), searchParam);
            }
        });
    }
}
