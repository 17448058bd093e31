/*
 * Exposes device transfer operations (audit, cancel, submit and two kinds of list) through one
 * lazily built instance. Each public method hands its listener, a lambda and the array {0} to the
 * inherited checkUser. The lambda forwards the method's own arguments and the same listener
 * unchanged to the QvTransferInterface held in qvApi. Every method returns void, so callers get
 * results only through the listener they pass in.
 */
package com.taltalia.openapi;

import com.taltalia.openapi.api.QvTransferInterface;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvTransferApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

/**
 * 转让设备接口
 */
public class QvTransferSDK extends QvBaseSDK {
    /**
     * One API object from QvTransferApi, shared by every call on this singleton.
     */
    private QvTransferInterface qvApi = QvTransferApi.getInstance();

    /**
     * The nested holder class is initialized on the first call here, so the instance is built
     * lazily and JVM class-initialization rules ensure only one is created, even under concurrent
     * first calls.
     */
    public static QvTransferSDK getInstance() {
        return QvTransferSDK.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvTransferSDK instance = new QvTransferSDK();
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private QvTransferSDK() {
    }

    /**
     * 审核转让设备请求
     * @param deviceId 设备ID
     * @param isAgree 是否同意
     * @param l 回调
     */
    public void auditTransferenceDevice(String transferenceId, String deviceId, int isAgree, SimpleLoadListener l) {
        // The request is sent only from inside this lambda, so it runs only if checkUser invokes
        // it; the user argument is not used.
        checkUser(l, user -> {
            qvApi.auditTransferenceDevice(transferenceId,deviceId, isAgree, l);
        }, new int[]{0});
    }

    /**
     * 撤销转让
     *
     * @param mobilePhone 接收邀请的手机号
     * @param deviceId    设备ID
     * @param l           回调
     */
    public void cancelTransferenceDevice(int mobilePhone, String deviceId, SimpleLoadListener l) {
        checkUser(l, user -> {
            qvApi.cancelTransferenceDevice(mobilePhone, deviceId, l);
        }, new int[]{0});
    }

    /**
     * 获取设备转让列表
     *
     * @param l 回调
     */
    @Deprecated
    public void getTransferenceDeviceList(int pageNum, int pageSize, String keyword, LoadListener<List<QvTransferDeviceInfo>> l) {
        checkUser(l, user -> {
            qvApi.getTransferenceDeviceList(pageNum, pageSize, keyword, l);
        }, new int[]{0});
    }

    /**
     * 获取转让列表
     *
     * @param l 回调
     */
    public void getTransferenceList(int pageNum, int pageSize, int type, LoadListener<TransferenceListBeanResp> l){
        checkUser(l,user -> {
            qvApi.getTransferenceList(pageNum, pageSize, type, l);
        },new int[]{0});
    }

    /**
     * 获取设备转让接受人列表
     *
     * @param l 回调
     */
    @Deprecated
    public void getTransferenceUserList(LoadListener<List<QvTransferUserInfo>> l) {
        checkUser(l, user -> {
            qvApi.getTransferenceUserList(l);
        }, new int[]{0});
    }

    /**
     * 向服务器端提交转让请求
     *
     * @param mobilePhone 接收邀请的手机号
     * @param deviceId    设备ID
     */
    public void submitTransferenceDevice(int mobilePhone, String deviceId, List<String> devList, SimpleLoadListener l) {
        // devList goes to the API alongside deviceId, with no check here for null or empty.
        checkUser(l, user -> {
            qvApi.submitTransferenceDevice(mobilePhone, deviceId, devList, l);
        }, new int[]{0});
    }
}
