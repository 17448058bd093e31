/*
 * Fetches the device list from the server through QvAuthManager one page at a time and adds
 * sub-device attachment info to each page. It then merges in locally added and cached devices and
 * publishes the list to QvVariates and to every listener waiting on the request. getDeviceList and
 * getDeviceListWithCloudDoorbell share one listener list, so a caller who arrives during a request
 * joins it instead of starting another. startGetDeviceList calls getSubDevice on each page and
 * then recurses to the next page, and startGetCompatDeviceList zips that chain with a cloud
 * doorbell query. mObservable holds the current request's stop handle, which a new request or a
 * logout stops so late results are dropped.
 */
package com.taltalia.publico;

import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public class QvDeviceListHelper {

    public static int DEVICE_SHOW_DETAIL_SIZE = 100;
    /**
     * Page size sent with every device-list request, for both the server pages and the cloud
     * doorbell query.
     */
    public static int DEVICE_LIST_PAGE_COUNT = 128;
    /**
     * Page index that each fresh request starts from.
     */
    public static int DEVICE_LIST_PAGE = 0;
    /**
     * Upper bound on how many pages are read; e.g. a value of 2 stops after pages 0 and 1 even if
     * the server reports more.
     */
    public static int MAX_QUERY_PAGE = Integer.MAX_VALUE;
    /**
     * Stop handle of the request currently in flight; it is replaced on each new request and
     * stopped on logout so that request's callback skips notifying.
     */
    private QvObservable mObservable;

    /**
     * Callers waiting for the in-flight request; a non-empty list means a request is running, so
     * new callers only join it. Copy-on-write lets a caller's stop handle remove it while the
     * completion callback iterates.
     */
    private final List<LoadListener<List<QvDevice>>> mLoadListenerList = new CopyOnWriteArrayList<>();

    /**
     * Extra listener given every completed request's result after the queued listeners; the clear
     * at completion does not remove it.
     */
    private LoadListener<List<QvDevice>> shadowListener;

    /**
     * License info from the last successful cloud-doorbell fetch, paired with the devices handed
     * to getDeviceListWithCloudDoorbell callers.
     */
    private List<QvLicenseInfo> qvLicenseInfoList;

    /**
     * The holder class defers construction until the first call.
     */
    public static QvDeviceListHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * On logout, pending callers are dropped and the running request is stopped; login needs no
     * action.
     */
    private QvDeviceListHelper() {
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {
            }

            @Override
            public void onLogout() {
                mLoadListenerList.clear();
                if (mObservable != null) {
                    mObservable.stop();
                }
            }
        });
    }

    /**
     * Reconciles fetched devices, matched by umid, with password changes cached on the devices
     * QvVariates already holds. If the cache has no password, or the server already reports the
     * cached one, the change has landed and the cache is cleared. Otherwise the fetched device
     * takes the cached password, key, auth code and expiry. Example: cache holds 'b' and the
     * server returns 'a', so the device gets 'b'.
     */
    private void dealWithModifyCachePassword(List<QvDevice> deviceList) {
        if (deviceList.isEmpty()) {
            return;
        }
        List<QvDevice> devices = QvVariates.getDeviceList();
        for (QvDevice tempDevice : devices) {
            ModifyDevicePasswordCache cache = tempDevice.getModifyDevicePasswordCache();
            if (cache == null) {
                continue;
            }
            for (QvDevice device : deviceList) {
                if (tempDevice.getUmid().equals(device.getUmid())) {
                    if (cache.getPassword() == null
                            || cache.getPassword().equals(device.getPassword())) {
                        LogUtil.i("clear modify password cache");
                        tempDevice.setModifyDevicePasswordCache(null);
                    } else {
                        LogUtil.i("replace modify password cache");
                        device.setPassword(cache.getPassword());
                        device.setDataEncodeKey(cache.getKey());
                        device.setAuthCode(cache.getAuthCode());
                        device.setPwdExpiredTime(cache.getExpired());
                        device.setIsDefaultOutAuthcode(0);
                    }
                }
            }
        }
    }

    /**
     * Builds one list from the IP-added devices, the database entries (in no-login mode only) and
     * the server result, in that order, and sets it as the result. The list is replaced even on
     * failure, so callers still receive the local devices.
     */
    public static void dealWithLocalDevice(QvResult<List<QvDevice>> result) {
        List<QvDevice> ipAddDeviceList = QvOpenSDK.getInstance().getIpAddDeviceList(true);
        QvVariates.addDevice(ipAddDeviceList);
        if (SDKConfig.isNoLoginMode()) {
            List<QvDeviceBean> qvDeviceBeans = QvDeviceBean_Table.queryList(1, 2, 3);
            // In no-login mode, a non-empty cache turns a -10014 or successful result into code 0
            // so that the cached devices are delivered.
            if (!qvDeviceBeans.isEmpty() && (result.getCode() == -10014 || result.retSuccess())) {
                result.setCode(0);
                for (QvDeviceBean qvDeviceBean : qvDeviceBeans) {
                    ipAddDeviceList.add(qvDeviceBean.toQvDevice());
                }
                // Hands the enlarged list, which now includes the cached devices, to QvVariates
                // again.
                QvVariates.addDevice(ipAddDeviceList);
            }
        }

        if (result.retSuccess() && result.getResult() != null) {
            ipAddDeviceList.addAll(result.getResult());
        }
        // With SUB_DEVICE_ALL set, any device lacking attachment info gets a generated one, and a
        // device that ends up with attachment info has its channel list cleared.
        if (SDKConfig.SUB_DEVICE_ALL) {
            for (QvDevice device : ipAddDeviceList) {
                if (device.getQvDeviceAttachmentInfo() == null) {
                    device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
                }
                if (device.getQvDeviceAttachmentInfo() != null) {
                    device.setChannelList(null);
                }
            }
        }
        result.setResult(ipAddDeviceList);
        // Only a successful result triggers the pending-task check.
        if (result.retSuccess()) QvTaskRevertManager.getInstance().checkTask();
    }

    /**
     * Removes, in place, shared copies of devices whose umid is in masterSet, so the caller's page
     * list shrinks. It then fetches attachment info for the remaining eligible devices, stores it
     * on them and reports 0 or the API error code. With an auth version below 2, nothing is
     * removed or fetched and 0 is reported.
     */
    private void getSubDevice(List<QvDevice> deviceList, Set<String> masterSet, SimpleLoadListener listener) {
        if (SDKVariates.AUTH_VERSION_CODE < 2) {
            listener.onResult(0);
            return;
        }
        List<String> tempUmidList = new ArrayList<>();
        List<Integer> tempTypeList = new ArrayList<>();
        //remove repeat
        Iterator<QvDevice> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            QvDevice device = iterator.next();
            if (device.isShareDevice() && masterSet.contains(device.getUmid())) {
                LogUtil.i("remove duplicate device: " + device.getUmid());
                iterator.remove();
            } else if ((SDKConfig.ACCEPT_SUB_SHARE
                    || device.getQvDeviceAbility().isSupportAttachmentInfo())
                    && !(device.isShareDevice() && device.getShareState() != 1)) {
                // A device is eligible when sub-share is accepted or it supports attachment info,
                // unless it is shared with a share state other than 1. Missing cloud type info is
                // sent as 0, which keeps both lists index-aligned.
                tempUmidList.add(device.getUmid());
                tempTypeList.add(
                        device.getDeviceCloudTypeInfo() == null ? 0 : device.getDeviceCloudTypeInfo()
                );
            }
        }
        // When no device is eligible, no request is sent and the listener still gets success.
        if (tempUmidList.size() == 0) {
            listener.onResult(0);
            return;
        }
        QvApi2.getInstance().getSubDeviceList(
                tempUmidList, tempTypeList, result -> {
                    if (result.retSuccess()) {
                        // Each device takes the first entry whose uid equals its umid; a device
                        // with no matching entry keeps its existing info.
                        for (QvDevice device : deviceList) {
                            for (QvDeviceAttachmentInfo info : result.getResult()) {
                                if (device.getUmid().equals(info.getUid())) {
                                    device.setQvDeviceAttachmentInfo(info);
                                    break;
                                }
                            }
                        }
                        listener.onResult(0);
                    } else {
                        listener.onResult(result.getCode());
                    }
                });
    }

    /**
     * Requests one page, parses it and attaches sub-device info, then appends it to wholeList and
     * recurses for the next page. loadListener gets either the final list or the first failure,
     * once. Example: the server reports 3 pages and MAX_QUERY_PAGE is unlimited, so pages 0, 1 and
     * 2 are read and the callback gets all three pages' devices.
     */
    private void startGetDeviceList(
            QvAuthManager qvAuthManager, int page, List<QvDevice> wholeList,
            QvObservable qvObservable, LoadListener<List<QvDevice>> loadListener
    ) {
        LogUtil.i("startGetDeviceList, count: " + DEVICE_LIST_PAGE_COUNT + " ,page: " + page);
        qvAuthManager.sendData(UserAuthRequestHelper.getDevList(
                SDKConfig.DIRECT_SHARE_DEVICE ? 1 : 0,
                SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0,
                DEVICE_LIST_PAGE_COUNT, page
                ), false, loadListener, dev -> {
            List<QvDevice> deviceArrayList = new ArrayList<>();
            Set<String> masterSet = new HashSet<>();
            // the return value is the total page count, or an error code when negative
            int count = QvAuthXmlParsing.getDeviceList((String) dev.getResult(), deviceArrayList, masterSet);
            if (count < 0) {
                loadListener.onResult(new QvResult<>(count));
                return;
            }
            getSubDevice(deviceArrayList, masterSet, code -> {
                // Checked after the sub-device round trip, so a request stopped between pages
                // neither continues nor reports.
                if (qvObservable.isStop()) return;
                if (code != 0) {
                    loadListener.onResult(new QvResult<>(code));
                    return;
                }
                wholeList.addAll(deviceArrayList);
                // Both limits are compared against the last index, so with count 1 only page 0 is
                // read.
                if (page < count - 1 && page < (MAX_QUERY_PAGE - 1)) {
                    startGetDeviceList(
                            qvAuthManager, page + 1, wholeList,
                            qvObservable, loadListener
                    );
                } else {
                    loadListener.onResult(new QvResult<>(wholeList));

                }
            });
        });
    }

    /**
     * Runs the paged device fetch and the cloud doorbell fetch on io threads and zips their
     * results into one list on the main thread. The caller gets that list paired with the
     * collected license info. Stopping qvObservable stops all three handles, and a failing branch
     * stops the other branch and the zip, reports its code and completes its stream.
     */
    private void startGetCompatDeviceList(
            QvAuthManager qvAuthManager, int page, QvObservable qvObservable,
            LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> loadListener
    ) {
        QvCloudDoorbellCompatManager qvCloudDoorbellCompatManager = SDKVariates.getQvCloudDoorbellCompatManager();
        QvObservable cloudQvObservable = new QvObservable();
        QvObservable deviceQvObservable = new QvObservable();
        QvObservable zipQvObservable = new QvObservable();

        qvObservable.setStopListener(() -> {
            zipQvObservable.stop();
            cloudQvObservable.stop();
            deviceQvObservable.stop();
        });

        List<QvLicenseInfo> licenseInfoList = new ArrayList<>();
        List deviceCloudBaseList = new ArrayList<>();

        Observable<List<QvDevice>> listObservableCloud = Observable.create((ObservableEmitter<List<QvDevice>> emitter) -> {
            qvCloudDoorbellCompatManager.getCloudDoorbellList(DEVICE_LIST_PAGE_COUNT, page,
                    licenseInfoList, deviceCloudBaseList, cloudQvObservable, new LoadListener<List<QvDevice>>() {
                @Override
                public void onResult(QvResult<List<QvDevice>> result) {
                    if (!result.retSuccess()) {
                        deviceQvObservable.stop();
                        zipQvObservable.stop();
                        loadListener.onResult(new QvResult<>(result.getCode()));
                        // Completing without emitting ends the zip with no item, so no success
                        // result follows the failure report.
                        emitter.onComplete();
                        return;
                    }
                    emitter.onNext(result.getResult());
                }
            });
        }).subscribeOn(Schedulers.io());

        Observable<List<QvDevice>> listObservableDevice = Observable.create((ObservableEmitter<List<QvDevice>> emitter) -> {
            startGetDeviceList(qvAuthManager, page, new ArrayList<>(),
                    deviceQvObservable, result -> {
                        if (!result.retSuccess()) {
                            cloudQvObservable.stop();
                            zipQvObservable.stop();
                            loadListener.onResult(new QvResult<>(result.getCode()));
                            emitter.onComplete();
                            return;
                        }
                        emitter.onNext(result.getResult());
                    });
        }).subscribeOn(Schedulers.io());

        Observable.zip(listObservableDevice, listObservableCloud,
                        (list1, list2) -> {
                    // The device-page list becomes the output, with the cloud devices appended
                    // after it.
                    List<QvDevice> dst = (List<QvDevice>) list1;
                    dst.addAll(list2);
                    return dst;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to zipQvObservable so the zip can be ended
                        // through that stop handle.
                        zipQvObservable.setDisposable(d);
                    }

                    @Override
                    public void onNext(List<QvDevice> list) {
                        loadListener.onResult(new QvResult<>(new Pair<>(list, licenseInfoList)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("get compat device list error: " + e);
                        cloudQvObservable.stop();
                        deviceQvObservable.stop();
                        // An error anywhere in the zip chain stops both fetches and reports the
                        // generic failure code.
                        loadListener.onResult(new QvResult<>(SDKStatus.RET_FAIL));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Starts a device-list request, or queues loadListener on the one already running. The
     * returned handle only removes this caller; the shared request keeps running for the others. A
     * successful result is reconciled, merged with local devices and stored in QvVariates before
     * all queued listeners and the shadow listener receive it. The queue is cleared afterwards
     * even when the request was stopped.
     */
    public QvObservable getDeviceList(QvAuthManager qvAuthManager, LoadListener<List<QvDevice>> loadListener) {
        // Read before adding, so the first caller sees an empty list and starts the request.
        boolean isRequesting = !mLoadListenerList.isEmpty();
        mLoadListenerList.add(loadListener);
        QvObservable qvObservable = new QvObservable();
        qvObservable.setStopListener(() -> {
            LogUtil.i("cancel");
            mLoadListenerList.remove(loadListener);
        });
        if (isRequesting) return qvObservable;
        // Stops the earlier request so its late callback skips notifying.
        if (mObservable != null) {
            mObservable.stop();
        }
        QvObservable requestObservable = new QvObservable();
        mObservable = requestObservable;
        LogUtil.i("start get device list");
        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        }
        startGetDeviceList(qvAuthManager, DEVICE_LIST_PAGE, new ArrayList<>(), requestObservable, result -> {
            if (!requestObservable.isStop()) {
                if (result.retSuccess()) {
                    //Deal with collection.
                    LogUtil.i("service device sum count: " + result.getResult().size());
                    dealWithModifyCachePassword(result.getResult());
                    dealWithLocalDevice(result);
                    QvVariates.setDeviceList(result.getResult());
                }
                LogUtil.i("call back size: " + mLoadListenerList.size());
                for (LoadListener<List<QvDevice>> listener : mLoadListenerList) {
                    listener.onResult(result);
                }
                if (shadowListener != null) {
                    shadowListener.onResult(result);
                }
            }
            mLoadListenerList.clear();
        });
        return qvObservable;
    }

    /**
     * Queues callers the same way as getDeviceList, but the request also fetches cloud doorbells,
     * and each caller gets the devices paired with qvLicenseInfoList. The wrapper reads that field
     * when it is called, so on failure it pairs the result with the previous value. Callers of
     * both methods share mLoadListenerList, so either kind of request may serve them.
     */
    public QvObservable getDeviceListWithCloudDoorbell(
            QvAuthManager qvAuthManager, 
            LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> loadListener) {
        boolean isRequesting = !mLoadListenerList.isEmpty();
        LoadListener<List<QvDevice>> wrappedListener = result -> loadListener.onResult(
                new QvResult<>(result.getCode(), new Pair<>(result.getResult(), qvLicenseInfoList))
        );
        mLoadListenerList.add(wrappedListener);
        QvObservable qvObservable = new QvObservable();
        qvObservable.setStopListener(() -> {
            LogUtil.i("cancel");
            mLoadListenerList.remove(wrappedListener);
        });
        if (isRequesting) return qvObservable;
        if (mObservable != null) {
            mObservable.stop();
        }
        QvObservable requestObservable = new QvObservable();
        mObservable = requestObservable;
        LogUtil.i("start get device list");
        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        }
        startGetCompatDeviceList(qvAuthManager, DEVICE_LIST_PAGE, requestObservable, result -> {
            if (!requestObservable.isStop()) {
                // Unwraps the pair into a plain device result so the shared merge steps and
                // listeners can use it; on failure only the code is kept.
                QvResult<List<QvDevice>> result1;
                if (result.retSuccess()) {
                    result1 = new QvResult<>(result.getCode(), result.getResult().getFirst());
                } else {
                    result1 = new QvResult<>(result.getCode());
                }

                if (result.retSuccess()) {
                    // Deal with collection.
                    LogUtil.i("service device sum count: " + result.getResult().getFirst().size());
                    dealWithModifyCachePassword(result1.getResult());
                    dealWithLocalDevice(result1);
                    QvVariates.setDeviceList(result1.getResult());
                    // Stored before the listeners run, so the wrappers pair the new devices with
                    // the new license info.
                    qvLicenseInfoList = result.getResult().getSecond();
                }
                LogUtil.i("call back size: " + mLoadListenerList.size());
                for (LoadListener<List<QvDevice>> listener : mLoadListenerList) {
                    listener.onResult(result1);
                }
                if (shadowListener != null) {
                    shadowListener.onResult(result1);
                }
            }
            mLoadListenerList.clear();
        });
        return qvObservable;
    }


    /**
     * Only one shadow listener is held; passing null disables it.
     */
    public void setShadowListener(LoadListener<List<QvDevice>> shadowListener) {
        this.shadowListener = shadowListener;
    }

    private static class SingletonHolder {
        private static final QvDeviceListHelper instance = new QvDeviceListHelper();
    }


}
