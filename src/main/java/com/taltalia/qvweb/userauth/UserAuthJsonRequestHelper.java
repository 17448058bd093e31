/*
 * Builds the request bodies for the JSON cloud commands. Each public builder fills a request
 * content object from its arguments and pairs it in an Envelope with a Header from initHeader.
 * That Header carries FLAG, VERSION, the builder's command string and the client and session
 * values read from SDKVariates at that moment. The private getRequestBody then wraps the Envelope
 * in a QvRequestBody. SDKVariates and the static VERSION are read on every call, so they must hold
 * their final values before a body is built; bodies built earlier keep the old values.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.request.AcceptSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.AuditTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.BindDeviceV2Content;
import com.taltalia.qvweb.userauth.bean.json.request.CancelTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.FriendsMemoNameEditAndAddContent;
import com.taltalia.qvweb.userauth.bean.json.request.GenerateSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetSubDeviceListReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendShareRequestContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendUnregisterAccountCodeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetSubDeviceVisibilityReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareSubDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SubmitTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceDeviceListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceUserListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.UnregisterAccountReqContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于HTTP云库JSON数据发送(Request)
 */
public class UserAuthJsonRequestHelper {

    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    /**
     * Command names placed in the Header by initHeader; each builder below passes exactly one of
     * these, and the server action is selected by this string, so renaming a value changes which
     * operation a request performs.
     */
    private static final String COMMAND_IS_APPLY = "share-audit";//是否同意好友分享设备
    private static final String COMMAND_SHARE_REQUEST = "share-apply";//发起分享设备请求

    private static final String COMMAND_GET_SUB_DEVICE = "get-subdev-list";//云库获取子设备列表
    private static final String COMMAND_GET_APPLY_LIST = "get-share-apply-list";//申请列表

    private static final String COMMAND_BIND_DEVICE_V2 = "device-bind-v2";//绑定设备命令
    // 转让相关
    public static final String COMMAND_GET_TRANSFERENCE_USER_LIST = "get-transference-user-list";//获取好友列表
    public static final String COMMAND_GET_TRANSFERENCE_DEVICE_LIST = "get-transference-device-list";//获取转让的设备列表(属于发送方)
    public static final String COMMAND_SUBMIT_TRANSFERENCE_DEVICE = "transference-device";//提交转让
    public static final String COMMAND_CANCEL_TRANSFERENCE_DEVICE = "cancel-transference-device";//取消转让
    public static final String COMMAND_AUDIT_TRANSFERENCE_DEVICE = "audit-transference-device";//是否同意转让
    public static final String COMMAND_GET_TRANSFERENCE_LIST = "get-transference-list";//获取转让列表

    private static final String COMMAND_SET_SUB_DEVICE_VISIBILITY = "set-subdev-visibility";
    private static final String COMMAND_SHARE_SUB_DEVICES = "share-subdevs";
    private static final String COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION = "generate-subdevs-share-invitation";
    private static final String COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION = "accept-subdevs-share-invitation";
    private static final String COMMAND_FRIENDS_MEMO_NAME_EDIT_AND_ADD = "update-friend-memo";
    private static final String COMMAND_SEND_UNREGISTER_ACCOUNT_CODE = "send-unregister-code";
    private static final String COMMAND_UNREGISTER_ACCOUNT = "account-unregister";

    //固定内容
    public static final String FLAG = "tdkcloud";//服务标识
    /**
     * Mutable and read inside initHeader on every build, so assigning it affects only requests
     * built afterwards, never envelopes that already exist.
     */
    public static String VERSION = ""; //版本号

    private static Gson gson = new Gson();

    /**
     * 生成RequestBody
     *
     * @param envelope envelope
     * @return RequestBody
     */
    private static QvRequestBody getRequestBody(Envelope<?> envelope) {
        // Every builder in this class funnels through here, so all of their bodies are created
        // with the same second constructor argument; changing it changes every request at once.
        return new QvRequestBody(envelope, 1);
    }

    /**
     * 初始化Header：相同的
     *
     * @param command command
     * @return Header
     */
    private static Header initHeader(String command) {
        // The client block is rebuilt from the current SDKVariates values on each call rather than
        // cached, and APP_ID is turned into a String with String.valueOf before it goes into the
        // header.
        Header.Client client = new Header.Client(
                SDKVariates.ALARM_CLIENT_ID, SDKVariates.CLIENT_TYPE, SDKVariates.OEM_ID, String.valueOf(SDKVariates.APP_ID));
        // SESSION_ID is captured at this moment; if the session changes after a body is built,
        // that body still holds the old value unless the public getRequestBody(envelope, seq)
        // overload restamps it.
        return new Header(FLAG, VERSION, command, 0, SDKVariates.SESSION_ID, "", client);
    }

    /**
     * 生成只有Header部分的RequestBody
     *
     * @param command command
     * @return RequestBody
     */
    private static QvRequestBody getSimpleRequest(String command) {
        return getRequestBody(new Envelope<>(initHeader(command), null));
    }

    /**
     * 将对应的实体类转换成Json字符串
     *
     * @param entity entity
     * @return Json字符串
     */
    private static String getJsonString(Object entity) {
        return gson.toJson(entity);
    }

    // ---------------------------云盒子---------------------------------

    /**
     * 云库获取子设备列表
     *
     * @param deviceId 设备ID
     * @return QvRequestBody
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceId) {
        // Delegates with a flag of 0, which takes the non-1 branch below, so neither
        // acceptSubShare nor a device type list ends up in the content.
        return getSubDeviceList(deviceId, 0);
    }

    /**
     * 云库获取子设备列表，不附带设备类型列表
     *
     * @param deviceId          设备ID
     * @param acceptSubShareCmd 为1时附带acceptSubShare
     * @return QvRequestBody
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceId, int acceptSubShareCmd) {
        // Passes a null type list; with a flag of 1 the content therefore carries acceptSubShare
        // set to 1 and a null deviceTypeList.
        return getSubDeviceList(deviceId, acceptSubShareCmd, null);
    }

    /**
     * @param deviceId          设备Id
     * @param acceptSubShareCmd 为1时附带acceptSubShare与设备类型列表
     * @param deviceTypeList    设备类型列表
     * @return QvRequestBody
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceId, int acceptSubShareCmd, List<Integer> deviceTypeList) {
        GetSubDeviceListReqContent reqContent = new GetSubDeviceListReqContent();
        reqContent.setDeviceid(deviceId);
        // Only the exact value 1 sets the field, and it is stored boxed as Integer 1; any other
        // value, for example 0, 2 or -1, leaves it null.
        reqContent.setAcceptSubShare(acceptSubShareCmd == 1 ? Integer.valueOf(acceptSubShareCmd) : null);
        // The type list is forwarded only together with flag 1; with flag 0 a non-null list such
        // as [3, 5] is dropped and null is stored instead.
        reqContent.setDeviceTypeList(acceptSubShareCmd == 1 ? deviceTypeList : null);

        Envelope<GetSubDeviceListReqContent> envelope = new Envelope<>(
                initHeader(COMMAND_GET_SUB_DEVICE), reqContent
        );
        return getRequestBody(envelope);
    }

    /**
     * 绑定设备
     *
     * @param qvDevice             Device
     * @param resetCode            重置码
     * @return RequestBody
     */
    public static QvRequestBody bindDeviceV2(QvDevice qvDevice, String resetCode) {
        BindDeviceV2Content reqContent = new BindDeviceV2Content();
        //type 0：明文 1：sha2-256加密
        String encway = qvDevice.getTypeOfPwdEncrypted() == 1 ? "sha2-256" : "plain";
        reqContent.setEncway(encway);
        reqContent.setDuid(qvDevice.getUmid());
        reqContent.setDevicename(qvDevice.getDevName());
        reqContent.setAuthcode(qvDevice.getAuthCode());
        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty reset code sets
        // bindtype 1 and resetcode; otherwise both fields keep whatever defaults
        // BindDeviceV2Content has.
        if (!TextUtils.isEmpty(resetCode)) {
            reqContent.setBindtype(1);
            reqContent.setResetcode(resetCode);
        }
        Envelope<BindDeviceV2Content> reqEnv = new Envelope<>(initHeader(COMMAND_BIND_DEVICE_V2), reqContent);
        return getRequestBody(reqEnv);
    }

    //是否同意好友分享设备
    public static QvRequestBody isApplyShare(IsAcceptShareRepContent content,List<IsAcceptShareRepContent.ItemsBean> items) {
        // Mutates the caller's content object by replacing its items, and that same object becomes
        // the envelope payload, so the caller's instance and the request share state afterwards.
        content.setItems(items);
        Envelope<IsAcceptShareRepContent> envelope = new Envelope<>(initHeader(COMMAND_IS_APPLY), content);
        return getRequestBody(envelope);
    }

    /**
     * 发起共享设备请求
     *
     * @param duid             duid 要共享的设备唯一ID
     * @param memo             memo 要共享的设备别名
     * @param share_uuid       share_uuid 要共享的用户id
     * @return QvRequestBody
     */
    public static QvRequestBody sendShareCode(String duid, String memo, int share_uuid) {
        // The three arguments go straight into the content constructor without any checks, so a
        // null duid or memo is passed through as is.
        SendShareRequestContent shareCode = new SendShareRequestContent(duid, memo, share_uuid);

        Envelope<SendShareRequestContent> envelope = new Envelope<>(initHeader(COMMAND_SHARE_REQUEST),shareCode);
        return getRequestBody(envelope);
    }

    /**
     * 获取申请列表
     *
     * @return QvRequestBody
     */
    public static QvRequestBody getShareApplyList() {
        // A freshly constructed content object with no fields set serves as the payload, so the
        // request is distinguished only by its header command.
        GetShareApplyDeviceListResp.Content content = new GetShareApplyDeviceListResp.Content();
        Envelope<GetShareApplyDeviceListResp.Content> reqEnv = new Envelope<>(initHeader(COMMAND_GET_APPLY_LIST), content);
        return getRequestBody(reqEnv);
    }

    /**
     * 查询好友列表
     *
     * @return QvRequestBody
     */
    public static QvRequestBody getTransferenceUserList() {
        // Sent with a default, unpopulated content object; the header command alone identifies the
        // query.
        TransferenceUserListBeanContent content = new TransferenceUserListBeanContent();
        Envelope<TransferenceUserListBeanContent> reqEnv = new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_USER_LIST), content);
        return getRequestBody(reqEnv);
    }

    /**
     * 根据好友uuid查询转让的设备列表
     *
     * @param friendUuid 好友Uuid
     * @param type 过滤设备类型
     * @param code 搜索关键字
     * @return QvRequestBody
     */
    public static QvRequestBody getTransferenceDeviceList(int friendUuid, int type, String code) {
        // Fields are assigned directly rather than through setters; code is the search keyword and
        // may be null, which is carried through unchanged.
        TransferenceDeviceListBeanContent content = new TransferenceDeviceListBeanContent();
        content.friendUuid = friendUuid;
        content.type = type;
        content.code = code;
        Envelope<TransferenceDeviceListBeanContent> reqEnv = new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_DEVICE_LIST), content);
        return getRequestBody(reqEnv);
    }

    /**
     * 提交转让
     *
     * @return QvRequestBody
     */
    public static QvRequestBody submitTransferenceDevice(int uuid,String account,List<String> duids) {
        // The transfer target is given both as a numeric uuid and as an account string, together
        // with the list of device duids to transfer.
        SubmitTransferenceDeviceContent content = new SubmitTransferenceDeviceContent();
        content.setTargetUuid(uuid);
        content.setTargetAccount(account);
        content.setDuids(duids);
        Envelope<SubmitTransferenceDeviceContent> reqEnv = new Envelope<>(initHeader(COMMAND_SUBMIT_TRANSFERENCE_DEVICE), content);
        return getRequestBody(reqEnv);
    }

    /**
     * 取消转让
     *
     * @return QvRequestBody
     */
    public static QvRequestBody cancelTransferenceDevice(int uuid,String code) {
        // Identifies the transfer to cancel by its target uuid plus the transference code.
        CancelTransferenceDeviceContent content = new CancelTransferenceDeviceContent();
        content.setTargetUuid(uuid);
        content.setTransferenceCode(code);
        Envelope<CancelTransferenceDeviceContent> reqEnv = new Envelope<>(initHeader(COMMAND_CANCEL_TRANSFERENCE_DEVICE), content);
        return getRequestBody(reqEnv);
    }

    /**
     * 是否同意转让
     *
     * @return QvRequestBody
     */
    public static QvRequestBody auditTransferenceDevice(String audit,String code,int uuid) {
        // The audit decision is passed as a raw String without validation, alongside the
        // transference code and the sender's uuid.
        AuditTransferenceDeviceContent content = new AuditTransferenceDeviceContent();
        content.setAudit(audit);
        content.setTransferenceCode(code);
        content.setFromUuid(uuid);
        Envelope<AuditTransferenceDeviceContent> reqEnv = new Envelope<>(initHeader(COMMAND_AUDIT_TRANSFERENCE_DEVICE), content);
        return getRequestBody(reqEnv);
    }

    /**
     * 查询转让列表
     *
     * @return QvRequestBody
     */
    public static QvRequestBody getTransferenceList(int mode,int transferIndex,int receptionIndex) {
        // mode and the two indices are copied as is into public fields; no range checks are
        // applied to the indices.
        TransferenceListBeanContent content = new TransferenceListBeanContent();
        content.mode = mode;
        content.transferIndex = transferIndex;
        content.receptionIndex = receptionIndex;
        Envelope<TransferenceListBeanContent> reqEnv = new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_LIST), content);
        return getRequestBody(reqEnv);
    }

    // ---------------------------云盒子---------------------------------

    /**
     * 云盒子设置子设备可见性接口
     * @param duid 云盒子设备ID
     * @param subDevices 一个或多个摄像头相关信息
     */
    public static QvRequestBody setSubDeviceVisibility(String duid, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        SetSubDeviceVisibilityReqContent reqContent = new SetSubDeviceVisibilityReqContent();
        reqContent.setDuid(duid);
        List<SetSubDeviceVisibilityReqContent.ItemsBean> items = new ArrayList<>();
        // Builds one item per sub-device in input order; an empty list yields an empty items list,
        // while a null list throws NullPointerException here.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
            SetSubDeviceVisibilityReqContent.ItemsBean item = new SetSubDeviceVisibilityReqContent.ItemsBean();
            // getVisibility returns a Boolean, and the null check guards against an unboxing
            // NullPointerException: null or false gives 0, true gives 1.
            item.setVisible(subDevice.getVisibility() != null && subDevice.getVisibility() ? 1 : 0);
            item.setParentsubcode(subDevice.getParentCode());
            item.setSubcode(subDevice.getCode());
            items.add(item);
        }
        reqContent.setItems(items);
        Envelope<SetSubDeviceVisibilityReqContent> envelope = new Envelope<>(
                initHeader(COMMAND_SET_SUB_DEVICE_VISIBILITY), reqContent
        );
        return getRequestBody(envelope);
    }

    /**
     * 云盒子共享子设备接口
     * @param device 云盒子设备信息
     * @param friend 接收云盒子共享信息的好友
     * @param toShareSubDevices 需要共享的子设备列表
     */
    public static QvRequestBody shareSubDevices(QvDevice device, QvUser friend, List<? extends QvDeviceAttachmentInfo.SubDevice> toShareSubDevices) {
        ShareSubDevicesReqContent reqContent = new ShareSubDevicesReqContent();
        reqContent.setDuid(device.getUmid());
        reqContent.setMemo(device.getDevName());
        // Integer.parseInt throws NumberFormatException when the friend id is null or not numeric,
        // before any envelope is built; an id of "1024" becomes 1024.
        reqContent.setUuid(Integer.parseInt(friend.getId()));
        List<ShareSubDevicesReqContent.Items> items = new ArrayList<>();
        // Each item copies the sub-device's code, name, powers, weekdays and periods, so the
        // permissions shared are exactly those currently set on the passed objects.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : toShareSubDevices) {
            ShareSubDevicesReqContent.Items item = new ShareSubDevicesReqContent.Items();
            item.setSubcode(subDevice.getCode());
            item.setSubmemo(subDevice.getName());
            item.setPowers(subDevice.getPowers());
            item.setWeekdays(subDevice.getWeekdays());
            item.setPeriods(subDevice.getPeriods());
            items.add(item);
        }
        reqContent.setItems(items);
        Envelope<ShareSubDevicesReqContent> envelope = new Envelope<>(
                initHeader(COMMAND_SHARE_SUB_DEVICES), reqContent
        );
        return getRequestBody(envelope);
    }

    /**
     * 云盒子生成子设备共享邀请接口
     * @param device 云盒子设备信息
     * @param toShareSubDevices 需要共享的子设备列表
     */
    public static QvRequestBody generateSubDevsShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> toShareSubDevices) {
        GenerateSubDevsShareInviteReqContent reqContent = new GenerateSubDevsShareInviteReqContent();
        reqContent.setDuid(device.getUmid());
        reqContent.setMemo(device.getDevName());
        List<GenerateSubDevsShareInviteReqContent.Item> items = new ArrayList<>();
        for (QvDeviceAttachmentInfo.SubDevice subDevice : toShareSubDevices) {
            // Same per-item mapping as shareSubDevices minus submemo, and the content has no
            // recipient uuid, so the invitation is not addressed to any particular friend.
            GenerateSubDevsShareInviteReqContent.Item item = new GenerateSubDevsShareInviteReqContent.Item();
            item.setSubcode(subDevice.getCode());
            item.setPowers(subDevice.getPowers());
            item.setWeekdays(subDevice.getWeekdays());
            item.setPeriods(subDevice.getPeriods());
            items.add(item);
        }
        reqContent.setItems(items);
        Envelope<GenerateSubDevsShareInviteReqContent> envelope = new Envelope<>(
                initHeader(COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION), reqContent
        );
        return getRequestBody(envelope);
    }

    /**
     * 云盒子接受子设备共享邀请接口
     * @param duid 云盒子设备ID
     * @param tuid 共享者ID
     * @param toshareMemo 共享给入参tuid的内容
     * @param scancode 邀请码
     */
    public static QvRequestBody acceptSubDevsShareInvite(String duid, String tuid, String toshareMemo, String scancode) {
        // tuid is parsed with Integer.parseInt, so a null or non-numeric sharer id throws
        // NumberFormatException before the envelope is created.
        AcceptSubDevsShareInviteReqContent reqContent = new AcceptSubDevsShareInviteReqContent(duid, Integer.parseInt(tuid), toshareMemo, scancode);
        Envelope<AcceptSubDevsShareInviteReqContent> reqEnv = new Envelope<>(initHeader(COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION), reqContent);
        return getRequestBody(reqEnv);
    }


    public static QvRequestBody friendsMemoNameEditAndAdd(String uuid,String account,String memo){
        // uuid is parsed to int here, so a non-numeric friend id throws NumberFormatException
        // instead of producing a request.
        FriendsMemoNameEditAndAddContent content = new FriendsMemoNameEditAndAddContent(
                Integer.parseInt(uuid),account, memo);
        Envelope<FriendsMemoNameEditAndAddContent> envelope = new Envelope<>(
                initHeader(COMMAND_FRIENDS_MEMO_NAME_EDIT_AND_ADD), content
        );
        return getRequestBody(envelope);
    }

    /**
     * 账号注销发送收件箱邮箱接口
     */
    public static QvRequestBody sendUnregisterAccountCode(String email) {
        // The email is passed to the content constructor unchanged; no format check happens in
        // this builder.
        SendUnregisterAccountCodeReqContent content = new SendUnregisterAccountCodeReqContent(email);
        Envelope<SendUnregisterAccountCodeReqContent> reqEnv = new Envelope<>(initHeader(COMMAND_SEND_UNREGISTER_ACCOUNT_CODE), content);
        return getRequestBody(reqEnv);
    }

    /**
     * 账号注销接口
     */
    public static QvRequestBody unregisterAccount(String code) {
        // Carries only the code received through sendUnregisterAccountCode, so that request has to
        // come first for the code to exist.
        UnregisterAccountReqContent content = new UnregisterAccountReqContent(code);
        Envelope<UnregisterAccountReqContent> reqEnv = new Envelope<>(initHeader(COMMAND_UNREGISTER_ACCOUNT), content);
        return getRequestBody(reqEnv);
    }

    /**
     * Unlike the private overload, this one does not wrap anything: it overwrites the session with
     * the current SESSION_ID and sets seq on the existing header in place, then returns that same
     * raw Envelope, so earlier holders of the envelope see the change too.
     */
    public static Envelope getRequestBody(Envelope<?> envelope, int seq) {
        envelope.getHeader().setSession(SDKVariates.SESSION_ID);
        envelope.getHeader().setSeq(seq);
        return envelope;
    }
}
