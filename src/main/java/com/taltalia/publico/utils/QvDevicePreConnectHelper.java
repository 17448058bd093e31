/*
 * Keeps a newest-first list of device uids, capped at 16 and stored through QvPreConnectSpUtil,
 * and uses it to decide which devices get a pre-connect (a port request through NetworkPortUtil)
 * within a budget of 32. saveConnectRecord collects uids for two seconds, then moves them to the
 * front of the list. init loads the stored list, and clean drops everything. The list and the
 * pre-connect set are shared by pool threads and the timer's io thread, and mLock guards both.
 */
package com.taltalia.publico.utils;

import com.taltalia.publico.common.SDKUtil;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.utils.QvPreConnectSpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class QvDevicePreConnectHelper {

    /**
     * Total pre-connect budget; saved recent devices take their share first, and canPreConnect
     * gives the rest to other devices.
     */
    private static final int MAX_PRE_CONNECT_COUNT = 32;
    /**
     * Cap on the recent-device list; when it is full, the oldest entry at the end is dropped
     * before a new one goes first.
     */
    private static final int MAX_SAVE_PRE_CONNECT_COUNT = 16;

    /**
     * Runs init, preConnect and the lock-taking part of clean off the caller's thread.
     */
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();
    /**
     * Non-null while a two-second timer is pending; during that time saveConnectRecord only
     * appends to the wait list.
     */
    private Disposable mDisposable;
    private final List<String> mWaitAddRecord = new ArrayList<>();
    private final List<String> mCurrentRecord = new ArrayList<>(MAX_SAVE_PRE_CONNECT_COUNT);
    /**
     * Devices admitted from outside the recent list; devices already in mCurrentRecord are allowed
     * without being added here.
     */
    private final Set<String> mPreConnectSet = new HashSet<>();
    private final Object mLock = new Object();

    public static QvDevicePreConnectHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Disposing a pending timer means uids still waiting are dropped with the wait list instead of
     * saved; the set and in-memory list are cleared later, on the pool, under the lock.
     */
    public void clean(){
        if (mDisposable != null){
            if (!mDisposable.isDisposed()){
                mDisposable.dispose();
            }
            mDisposable = null;
        }
        QvPreConnectSpUtil.getInstance().clear();
        mWaitAddRecord.clear();
        mExecutorService.execute(() -> {
            synchronized (mLock){
                mPreConnectSet.clear();
                mCurrentRecord.clear();
            }
        });
    }

    /**
     * Appends the stored list to mCurrentRecord rather than replacing it, on a pool thread.
     */
    public void init(){
        mExecutorService.execute(() -> {
            synchronized (mLock){
                mCurrentRecord.addAll(QvPreConnectSpUtil.getInstance().getData());
                LogUtil.i("read connect record cache: " + mCurrentRecord);
            }
        });
    }

    public void preConnect(String uid){
        mExecutorService.execute(() -> {
            // 二次判断，如果接下来的连接未生效，则无需加入预连接 Set 内
            if (canPreConnect(uid)) {
                LogUtil.i("pre connect device: " + uid);
                NetworkPortUtil.getDevicePort(uid, false);
            }
        });
    }

    /**
     * Example: with 10 saved records and nothing admitted yet, an outside device is added while
     * the set holds fewer than 22, so the set stops at 22.
     */
    private boolean canPreConnect(String uid) {
        synchronized (mLock) {
            // set 已经包含不需要再次判断
            if (mPreConnectSet.contains(uid)) {
                return true;
            }
            // 预连接数量已经达到最大，则放弃
            if (mPreConnectSet.size() > MAX_PRE_CONNECT_COUNT) {
                LogUtil.i("The number of pre-connections reaches the upper limit, size: " + mPreConnectSet.size());
                return false;
            }
            // 在最新列表内则可直接放入，因为第一次连接后会将该设备放在列表第一位
            if (mCurrentRecord.contains(uid)){
                return true;
            }
            // 剩余可预连接数量是否还放得下
            if (mPreConnectSet.size() < MAX_PRE_CONNECT_COUNT - mCurrentRecord.size()) {
                mPreConnectSet.add(uid);
                return true;
            }
            LogUtil.i("Priority 2 pre-connection number reaches the upper limit, size: " + mPreConnectSet.size());
            return false;
        }
    }

    /**
     * The uid is normalized by SDKUtil.checkUidNeedSplit before it is queued; only a call made
     * with no timer pending starts the two-second timer.
     */
    public void saveConnectRecord(String uid){
        String newUid = SDKUtil.checkUidNeedSplit(uid);
        mWaitAddRecord.add(newUid);
        if (mDisposable == null){
            List<String> records = new ArrayList<>();
            Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(timer -> {
                        // 停留2秒后再存储记录逻辑
                        records.addAll(mWaitAddRecord);
                        mWaitAddRecord.clear();
                        // Clearing the handle on the main thread lets the next saveConnectRecord
                        // start a new batch while this one is written on the io thread.
                        mDisposable = null;
                        return timer;
                    })
                    .observeOn(Schedulers.io())
                    .subscribe(new QvSimpleObserver<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            // Set during subscribe, before saveConnectRecord returns, so a call
                            // made soon after sees a timer pending and only queues.
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            LogUtil.i("start record: " + records);
                            synchronized (mLock){
                                for (String record : records){
                                    // 1、获取设备在列表中的位置，0=设备在列表第一位，则无需操作
                                    // 2、如果找不到记录
                                    // 2.1、如果列表已经达到上限，则删除最后一个
                                    // 3、如果在列表中存在设备，则把设备从列表中删除
                                    // 4、把记录添加到列表第一位
                                    int index = mCurrentRecord.indexOf(record);
                                    // Example: list [A,B,C] and record C give index 2, so C is
                                    // removed and the list becomes [C,A,B]; a new D with 16
                                    // entries drops index 15 first. The list stays newest first
                                    // and never goes above 16.
                                    if (index == 0){
                                        continue;
                                    }else if (index < 0){
                                        if (mCurrentRecord.size() >= MAX_SAVE_PRE_CONNECT_COUNT){
                                            mCurrentRecord.remove(MAX_SAVE_PRE_CONNECT_COUNT - 1);
                                        }
                                    }else {
                                        mCurrentRecord.remove(index);
                                    }
                                    mCurrentRecord.add(0, record);
                                }
                                // The whole merged list is stored once after the batch, still
                                // under the lock.
                                QvPreConnectSpUtil.getInstance().saveData(mCurrentRecord);
                                LogUtil.i("end record, current list: " + mCurrentRecord);
                            }
                        }
                    });
        }
    }

    private QvDevicePreConnectHelper(){
        //no instance
    }

    /**
     * The JVM initializes the holder on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static class SingletonHolder{
        private static final QvDevicePreConnectHelper instance = new QvDevicePreConnectHelper();
    }
}
