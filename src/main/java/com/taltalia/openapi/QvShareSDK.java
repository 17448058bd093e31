package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.openapi.api.QvShareInterface;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvShareApi;
import com.taltalia.openapi.impl.QvShareApi2;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Facade over the share and friend APIs. Each call goes through the base class checks and then
 * forwards to the implementation chosen in the constructor; results come back through the
 * listener, not a return value.
 */
public class QvShareSDK extends QvBaseSDK {

    public static final String INVITE_WAY_MSG = "MsgInvite";
    public static final String INVITE_WAY_QR = "QRCodeInvite";
    /**
     * Same value as the literal 1 checked in deviceAuditShare; any other value never adds a revert
     * task there.
     */
    public static final int SHARE_AUDIT_ACCEPT = 1;//接受
    public static final int SHARE_AUDIT_IGNORE = 2;//忽略
    /**
     * Defaults applied by directAddSharedDevices to every device it shares. The same strings are
     * quoted in the method docs.
     */
    public static final String ALL_POWERS = "0,1,2,3,4,5";
    public static final String ALL_TIME = "00:00:00-23:59:59";
    public static final String ALL_DAY = "0,1,2,3,4,5,6";

    private QvShareInterface qvApi;

    public static QvShareSDK getInstance() {
        return QvShareSDK.SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread safe without locking.
     */
    private static class SingletonHolder{
        private static final QvShareSDK instance = new QvShareSDK();
    }

    /**
     * The implementation is picked once from SDKConfig.AUTH_MANAGER_V2 when the singleton is
     * created; later changes to the flag do not switch it.
     */
    private QvShareSDK() {
        //接口版本
        qvApi = SDKConfig.AUTH_MANAGER_V2 ? QvShareApi2.getInstance() : QvShareApi.getInstance();
    }

    /**
     * <p>修改好友的分享权限
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param rightsString	权限, 可以由英文逗号分割的字符串, 如权限 0,1,2,3,4,5
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsSharePermissionModify(QvUser friendAccount, String uuid, String rightsString, SimpleLoadListener loadListener) {
        // friendAccount is dereferenced inside the callback, so a null one fails when the check
        // runs the callback, not at this call.
        checkUserAndDevice(uuid, loadListener,
                (qvDevice, qvUser) -> qvApi.friendsSharePermissionModify(friendAccount.getId(), friendAccount.getAccount(), qvDevice, rightsString, loadListener), new int[]{0});
    }

    /**
     * <p>修改好友的分享时间
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param beginAndEndTime	可用时间, 诸如 00:00:00-23:59:59
     * @param wkString	可用日期, 如 0,1,2,3,4,5,6
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsShareTimeModify(QvUser friendAccount, String uuid, String beginAndEndTime, String wkString, SimpleLoadListener loadListener) {
        checkUserAndDevice(uuid, loadListener,
                (qvDevice, qvUser) -> qvApi.friendsShareTimeModify(friendAccount.getId(), friendAccount.getAccount(), qvDevice, beginAndEndTime, wkString, loadListener), new int[]{0});
    }

    /**
     * <p>修改默认的分享权限
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param rights	权限, 可以由英文逗号分割的字符串, 如权限 0,1,2,3,4,5
     * @param loadListener	结果回调, 请参照返回码
     */
    public void defaultSharePermissionModify(String qvDevice, String rights, SimpleLoadListener loadListener) {
        checkUserAndDevice(qvDevice, loadListener,
                (qvDevice1, qvUser) -> qvApi.defaultSharePermissionModify(qvDevice1, rights, loadListener), new int[]{0});
    }

    /**
     * <p>修改默认的分享时间
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param beginAndEndTime	可用时间, 诸如 00:00:00-23:59:59
     * @param wkString	可用日期, 如 0,1,2,3,4,5,6
     * @param loadListener	结果回调, 请参照返回码
     */
    public void defaultShareTimeModify(String uuid, String beginAndEndTime, String wkString, SimpleLoadListener loadListener) {
        checkUserAndDevice(uuid, loadListener,
                (qvDevice, qvUser) -> qvApi.defaultShareTimeModify(qvDevice, beginAndEndTime, wkString, loadListener), new int[]{0});
    }

    /**
     * <p>获取默认的分享权限和时间
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param loadListener	结果回调, 参考QvDevice类.
     */
    public void getDefaultSharePermissionAndTime(String uuid, LoadListener<QvDevice> loadListener) {
        checkUserAndDevice(uuid, loadListener,
                (qvDevice, qvUser) -> qvApi.getDefaultSharePermissionAndTime(qvDevice, loadListener), new int[]{0});
    }

    /**
     * <p>设备审核成员分享
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备标识
     * @param friendsID	审核对象的用户id
     * @param auditResult	审核结果 ACCEPT 1接受/IGNORE 2忽略
     * @param loadListener	结果回调, 请参照返回码
     */
    public void deviceAuditShare(String umid, String friendsID, int auditResult, SimpleLoadListener loadListener) {
        // Delegates with needRevert false, so accepting through this overload never queues a
        // revert task.
        deviceAuditShare(umid, friendsID, auditResult, false, loadListener);
    }

    /**
     * <p>设备审核成员分享
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备标识
     * @param friendsID	审核对象的用户id
     * @param auditResult	审核结果 ACCEPT 1接受/IGNORE 2忽略
     * @param needRevert	接受成功后是否添加恢复任务
     * @param loadListener	结果回调, 请参照返回码
     */
    public void deviceAuditShare(String umid, String friendsID, int auditResult, boolean needRevert, SimpleLoadListener loadListener) {
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser) -> qvApi.deviceAuditShare(qvDevice, friendsID, auditResult, result -> {
                    // A revert task is added only when the call succeeded, the caller asked for it
                    // and the result was accept (1, same as SHARE_AUDIT_ACCEPT); ignoring never
                    // adds one.
                    if (result == 0 && needRevert) {
                        if (auditResult == 1) {
                            // Keyed by the umid argument, with the cloud type taken from the
                            // device resolved by checkUserAndDevice.
                            QvTaskRevertManager.getInstance().addRevertTask(umid, qvDevice.getCloudType());
                        }
                    }
                    // The listener gets every result, success or not, after any revert task is
                    // queued.
                    loadListener.onResult(result);
                }), new int[]{0});
    }

    /**
     * <p>设备取消好友分享
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备标识
     * @param friendsList	需要取消分享的成员列表
     * @param loadListener	结果回调, 请参照返回码
     */
    public void deviceCancelShare(String umid, List<QvUser> friendsList, SimpleLoadListener loadListener) {
        // Passes {0, 2}, wider than the {0} used by deviceAddShare.
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser) -> qvApi.deviceCancelShare(qvDevice, friendsList, loadListener), new int[]{0, 2});
    }

    /**
     * <p>设备添加好友分享
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备的标识
     * @param friendsList	分享对象的列表
     * @param loadListener	结果回调, 请参照返回码
     */
    public void deviceAddShare(String umid, List<QvUser> friendsList, SimpleLoadListener loadListener) {
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser) -> qvApi.deviceAddShare(qvDevice, friendsList, loadListener), new int[]{0});
    }

    /**
     * <p>获取设备分享给指定用户的信息
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     */
    public void getAllDeviceShareTo(String umid, String uid, LoadListener<Map<String, List<QvUser>>> loadListener) {
        // Only the id is set. The lambda's own user argument is not used, so the query is about
        // uid, not the signed-in user.
        QvUser qvUser = new QvUser();
        qvUser.setId(uid);
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser1) -> qvApi.getAllDeviceShareTo(qvDevice, qvUser, loadListener), new int[]{0});
    }

    /**
     * <p>获取所有设备的分享对象
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     */
    public void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> loadListener) {
        checkUser(loadListener, user -> qvApi.getAllDeviceShareTo(loadListener), new int[]{0});
    }

    /**
     * <p>获取设备已分享的成员
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     */
    public void getDeviceShared(String umid, LoadListener<List<QvUser>> loadListener) {
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser) -> qvApi.getDeviceShared(qvDevice, loadListener), new int[]{0, 2});
    }

    /**
     * <p>搜索好友
     * @param account	搜索的账号
     * @param loadListener	结果回调, 返回QvUser
     */
    public void friendsSearch(String account, LoadListener<QvUser> loadListener) {
        checkUser(loadListener, user -> qvApi.friendsSearch(account, loadListener), new int[]{0});
    }

    /**
     * <p>添加好友
     * @param friendAccount	好友账号
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsAdd(QvUser friendAccount, String memoName, String description, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> qvApi.friendsAdd(friendAccount.getId(), friendAccount.getAccount(), memoName, description, loadListener), new int[]{0});
    }

    /**
     * <p>获取待审核的好友列表
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     */
    public void getNewFriendsList(LoadListener<List<QvUser>> loadListener) {
        checkUser(loadListener, user -> qvApi.getNewFriendsList(loadListener), new int[]{0});
    }

    /**
     * <p>获取已接受的好友列表
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     */
    public void getFriendsList(LoadListener<QvFriendsInfo> loadListener) {
        checkUser(loadListener, user -> qvApi.getFriendsList(loadListener), new int[]{0, 2});
    }

    /**
     * <p>修改好友的名称
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param memoName	备注名
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsMemoNameEdit(QvUser friendAccount, String memoName, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> qvApi.friendsMemoNameEdit(friendAccount.getId(), friendAccount.getAccount(), memoName, loadListener), new int[]{0});
    }

    public void friendsMemoNameEditAndAdd(QvUser friendAccount, String memoName, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> qvApi.friendsMemoNameEditAndAdd(friendAccount.getId(), friendAccount.getAccount(), memoName, loadListener), new int[]{0});
    }

    /**
     * <p>删除好友
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsDelete(QvUser friendAccount, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> qvApi.friendsDelete(friendAccount.getId(), friendAccount.getAccount(), loadListener), new int[]{0, 2});
    }

    /**
     * <p>好友审核
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount 审核对象的用户
     * @param auditResult	审核结果 ACCEPT 1接受/IGNORE 2忽略
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsAuth(QvUser friendAccount, int auditResult, SimpleLoadListener loadListener) {
        // Only the id is forwarded; the account of friendAccount is not used.
        checkUser(loadListener, user -> qvApi.friendsAuth(friendAccount.getId(), auditResult, loadListener), new int[]{0});
    }

    /**
     * <p>获取与好友共享的设备
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param loadListener	结果回调, 参考QvDevice列表.
     */
    public void friendsGetSharedDevices(QvUser friendAccount, LoadListener<List<QvDevice>> loadListener) {
        checkUser(loadListener, user -> qvApi.friendsGetSharedDevices(friendAccount.getId(), friendAccount.getAccount(), loadListener), new int[]{0, 2});
    }

    /**
     * <p>设备添加好友分享
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param deviceList	需要添加分享的设备列表
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsAddSharedDevices(QvUser friendAccount, List<QvDevice> deviceList, SimpleLoadListener loadListener) {
        // 0 here versus 1 in directAddSharedDevices, and the devices keep whatever powers, periods
        // and weekdays they already carry.
        checkUser(loadListener, user -> qvApi.friendsAddSharedDevices(friendAccount.getId(), friendAccount.getAccount(), deviceList, 0, loadListener), new int[]{0});
    }

    /**
     * <p>设备直接添加好友分享, 分享的设备使用所有权限、全天时间和每天日期.
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param umidString	需要添加分享的设备列表
     * @param loadListener	结果回调, 请参照返回码
     */
    public void directAddSharedDevices(String friendAccount, List<QvDevice> umidString, SimpleLoadListener loadListener) {
        // Only {2} is passed here, unlike the {0} or {0, 2} of the other logged-in calls.
        checkUser(loadListener, user -> {
            // fList is the caller's own list, not a copy, so the powers, periods and weekdays
            // written below stay on the caller's QvDevice objects after the call returns.
            List<QvDevice> fList = umidString;
            for (QvDevice qvDevice : fList) {
                qvDevice.setPowers(ALL_POWERS);
                qvDevice.setPeriods(ALL_TIME);
                qvDevice.setWeekdays(ALL_DAY);
            }
            // The friend account string goes in the id position with an empty account, and 1 is
            // passed where friendsAddSharedDevices passes 0. A null list throws inside this
            // callback; an empty list is still forwarded.
            qvApi.friendsAddSharedDevices(friendAccount, "", umidString, 1, loadListener);
        }, new int[]{2});
    }

    /**
     * <p>好友取消共享的设备
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param uuidList 取消分享设备的序列号
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsCancelSharedDevices(QvUser friendAccount, List<String> uuidList, SimpleLoadListener loadListener) {
        checkUser(loadListener, user ->  {
            // In compat mode every serial number must resolve to a local device before anything is
            // forwarded.
            if (SDKVariates.isCompatDevice()) {
                // 兼容模式下需先把序列号转换为设备对象
                List<QvDevice> qvDevices = new ArrayList<>(uuidList.size());
                for (String uuid : uuidList) {
                    QvDevice device = QvVariates.getDirectDevice(uuid);
                    // One unknown serial ends the whole call with -10004, so devices earlier in
                    // the list are not cancelled either and the listener fires exactly once.
                    if (device == null) {
                        LogUtil.i("device not exist: " + uuid);
                        loadListener.onResult(-10004);
                        return;
                    }
                    qvDevices.add(device);
                }
                qvApi.friendsCancelSharedDeviceList(friendAccount.getId(), friendAccount.getAccount(), qvDevices, loadListener);
            } else {
                qvApi.friendsCancelSharedDevices(friendAccount.getId(), friendAccount.getAccount(), uuidList, loadListener);
            }
        }, new int[]{0, 2});
    }

    /**
     * <p>好友取消共享的设备
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param friendAccount	我的好友账号
     * @param qvDeviceInfos	取消分享的设备列表
     * @param loadListener	结果回调, 请参照返回码
     */
    public void friendsCancelSharedDeviceList(QvUser friendAccount, List<QvDevice> qvDeviceInfos, SimpleLoadListener loadListener) {
        checkUser(loadListener,
                user -> qvApi.friendsCancelSharedDeviceList(friendAccount.getId(), friendAccount.getAccount(), qvDeviceInfos, loadListener), new int[]{0, 2});
    }

    /**
     * <p>【不需要登录】非注册用户申请分享, 需要提供mac地址
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param macAddr	设备mac地址
     * @param sharerDesc	申请分享描述
     * @param way	INVITE_WAY_MSG通过云推送处理/INVITE_WAY_QR通过二维码
     * @param ticket	不需要登录返回的票据
     * @param loadListener	结果回调.参考 QvDeviceShareInfo
     */
    public void noLoginShareCreateGroup(String macAddr, String sharerDesc, String way, String ticket, LoadListener<QvDeviceShareInfo> loadListener) {
        // Here the device is looked up by MAC address instead of a umid. Every call marked as not
        // needing login passes {1}.
        checkUserAndDevice(macAddr, loadListener,
                (qvDevice, qvUser) -> qvApi.noLoginShareCreateGroup(qvDevice, sharerDesc, way, ticket, loadListener), new int[]{1});
    }

    /**
     * <p>【不需要登录】获取不需要登录的分享链接
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param loadListener	结果回调, 返回网址.
     */
    public void noLoginShareGetLink(LoadListener<String> loadListener) {
        // Only this call and noLoginShareInvitationAccept pass the extra false; the other no-login
        // calls use the shorter overload.
        checkUser(loadListener, user -> qvApi.noLoginShareGetLink(loadListener), false, new int[]{1});
    }

    /**
     * <p>【不需要登录】接受邀请码进行设备关联
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param safeCode	设备验证码
     * @param umID	设备唯一标识
     * @param deviceAccount	本地绑定的设备账号
     * @param devicePassword	设备密码
     * @param loadListener	接口回调, 返回QvDevice泛型.
     */
    public void noLoginShareInvitationAccept(String safeCode, String umID, String deviceAccount, String devicePassword, LoadListener<QvDevice> loadListener) {
        // Delegates with bindPassword false, so null is forwarded for the bind field.
        noLoginShareInvitationAccept(safeCode, false, umID, deviceAccount, devicePassword, loadListener);
    }

    /**
     * <p>【不需要登录】接受邀请码进行设备关联
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param safeCode	设备验证码
     * @param bindPassword	设备是否绑定密码作为设备账号
     * @param umID	设备唯一标识
     * @param deviceAccount	本地绑定的设备账号
     * @param devicePassword	设备密码
     * @param loadListener	接口回调, 返回QvDevice泛型.
     */
    public void noLoginShareInvitationAccept(String safeCode, boolean bindPassword, String umID, String deviceAccount, String devicePassword, LoadListener<QvDevice> loadListener) {
        checkUser(loadListener, user -> {
            // true maps to 1 and false to null, not 0.
            qvApi.noLoginShareInvitationAccept(safeCode, bindPassword ? 1 : null, umID, deviceAccount, devicePassword, loadListener);
        }, false, new int[]{1});
    }

    /**
     * <p>【不需要登录】邀请管理-获取分享邀请列表
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param macAddr	设备mac地址
     * @param loadListener	结果回调, 每个元素参考 QvDeviceShareInfo
     */
    public void noLoginShareInvitationList(String macAddr, LoadListener<List<QvDeviceShareInfo>> loadListener) {
        checkUserAndDevice(macAddr, loadListener,
                (qvDevice, qvUser) -> qvApi.noLoginShareInvitationList(qvDevice, loadListener), new int[]{1});
    }

    /**
     * <p>【不需要登录】邀请管理-删除对应的关联邀请信息
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param shareID	分享信息ID, QvDeviceShareInfo.shareID
     * @param loadListener	删除结果回调, 请参照返回码
     */
    public void noLoginShareInvitationDelete(String shareID, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> qvApi.noLoginShareInvitationDelete(shareID, loadListener), new int[]{1});
    }

    /**
     * <p>【不需要登录】邀请管理——修改分享信息
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param shareID	分享信息ID, QvDeviceShareInfo.shareID
     * @param rights	权限（以英文逗号分隔）
     * @param description	邀请备注
     * @param loadListener	修改结果回调, 请参照返回码
     */
    public void noLoginShareInvitationUpdate(String shareID, String rights, String description, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> qvApi.noLoginShareInvitationUpdate(shareID, rights, description, loadListener), new int[]{1});
    }

    /**
     * <p>设备分享_获取安全码.
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备唯一标识
     * @param loadListener	结果回调. 参考类QvShareInviteInfo
     */
    public void shareDeviceGetInvitationCode(String umid, LoadListener<QvShareInviteInfo> loadListener) {
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser) -> qvApi.shareDeviceGetInvitationCode(qvDevice, loadListener), new int[]{0, 2});
    }

    /**
     * <p>接受邀请码进行设备关联
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备唯一标识
     * @param safeCode	设备邀请安全码
     * @param deviceAccount	设备账号
     * @param devicePassword	设备密码
     * @param loadListener	接口回调, 返回通用结果码.
     */
    public void shareDeviceAcceptInvitationCode(String umid, String safeCode, String deviceAccount, String devicePassword, SimpleLoadListener loadListener) {
        // Defaults cloudType to 1.
        shareDeviceAcceptInvitationCode(umid, 1, safeCode, deviceAccount, devicePassword, loadListener);
    }

    public void shareDeviceAcceptInvitationCode(
            String umid,
            int cloudType,
            String safeCode,
            String deviceAccount,
            String devicePassword,
            SimpleLoadListener loadListener
    ) {
        // Defaults needRevert to false, so this path never queues a revert task.
        shareDeviceAcceptInvitationCode(umid, cloudType, safeCode, deviceAccount, devicePassword, false, loadListener);
    }

    /**
     * <p>接受邀请码进行设备关联
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备唯一标识
     * @param safeCode	设备邀请安全码
     * @param deviceAccount	设备账号
     * @param devicePassword	设备密码
     * @param loadListener	接口回调, 返回通用结果码.
     */
    public void shareDeviceAcceptInvitationCode(String umid, int cloudType, String safeCode, String deviceAccount, String devicePassword, boolean needRevert, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> {
            // devicePassword is not checked and may be empty; if any of the other three is empty
            // the result is -10004 and no request is made.
            if (TextUtils.isEmpty(umid) || TextUtils.isEmpty(safeCode) || TextUtils.isEmpty(deviceAccount)) {
                loadListener.onResult(-10004);
            } else {
                // A fresh device carrying only umid and cloudType is sent. No local lookup is
                // made, so the device need not be in the local device list.
                QvDevice qvDevice = new QvDevice();
                qvDevice.setUmid(umid);
                qvDevice.setCloudType(cloudType);
                qvApi.shareDeviceAcceptInvitationCode(qvDevice, safeCode, deviceAccount, devicePassword, result -> {
                    // The revert task uses the cloudType passed in, which the shorter overloads
                    // set to 1.
                    if (result == 0 && needRevert) {
                        QvTaskRevertManager.getInstance().addRevertTask(umid, cloudType);
                    }
                    loadListener.onResult(result);
                });
            }
        }, new int[]{0});
    }
    /**
     * <p>子设备生成邀请码
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid		设备唯一标识
     * @param subDeviceList	子设备的列表
     * @param loadListener	接口回调, 返回QvShareInviteInfo泛型.
     */
    public void subDevicesGenerateShareInvite(String umid, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, LoadListener<QvShareInviteInfo> loadListener) {
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser) -> qvApi.subDevicesGenerateShareInvite(qvDevice, subDeviceList, loadListener), new int[]{0});
    }

    /**
     * <p>子设备接受分享的邀请码进行添加分享
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备唯一标识
     * @param safeCode	设备邀请安全码
     * @param deviceAccount	设备账号
     * @param devicePassword	设备密码
     * @param loadListener	接口回调, 返回通用结果码.
     */
    public void subDevicesAcceptShareInvite(String umid, String safeCode, String deviceAccount, String devicePassword, SimpleLoadListener loadListener) {
        // Delegates with needRevert false, so no revert task is queued.
        subDevicesAcceptShareInvite(umid, safeCode, deviceAccount, devicePassword, false, loadListener);
    }

    /**
     * <p>子设备接受分享的邀请码进行添加分享
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	设备唯一标识
     * @param safeCode	设备邀请安全码
     * @param deviceAccount	设备账号
     * @param devicePassword	设备密码
     * @param needRevert	成功后是否添加恢复任务
     * @param loadListener	接口回调, 返回通用结果码.
     */
    public void subDevicesAcceptShareInvite(String umid, String safeCode, String deviceAccount, String devicePassword, boolean needRevert, SimpleLoadListener loadListener) {
        checkUser(loadListener, user -> qvApi.subDevicesAcceptShareInvite(umid, safeCode, deviceAccount, devicePassword, result -> {
            if (needRevert && result == 0) {
                // Unlike the other revert paths, no cloud type is given here.
                QvTaskRevertManager.getInstance().addRevertTask(umid);
            }
            loadListener.onResult(result);
        }), new int[]{0});
    }

    /**
     * <p>子设备添加接口
     * <p>设备分享的成员可用的权限（所有权限）："0,1,2,3,4,5"
     * <p>设备分享的成员可用的时间（全天）："00:00:00-23:59:59"
     * <p>设备分享的成员可用的日期（每天）："0,1,2,3,4,5,6"
     * @param umid	主设备的umid
     * @param user	子设备所属用户
     * @param deviceList	子设备列表
     * @param loadListener	接口回调, 返回通用结果码.
     */
    public void subDevicesAddShare(String umid, QvUser user, List<? extends QvDeviceAttachmentInfo.SubDevice> deviceList, SimpleLoadListener loadListener) {
        checkUserAndDevice(umid, loadListener,
                (qvDevice, qvUser) -> qvApi.subDevicesAddShare(qvDevice, user, deviceList, loadListener), new int[]{0});
    }


}
