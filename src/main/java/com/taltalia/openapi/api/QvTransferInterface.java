/*
 * Declares device-transfer operations: listing transfers, submitting devices to a user,
 * cancelling, and accepting or rejecting. The existing comment gives the status codes and the
 * submit, cancel, audit order. Results arrive only through listeners. Two list methods are
 * deprecated.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

public interface QvTransferInterface {

    /**************************TransferForDeviceList********************************/

    /**
     * -----------接收转让设备列表（别人转让给我的设备）---------------
     * type:, 1 转让中, 2 已接受， 3 被拒绝， 4 被取消（发送方操作）
     * userId:
     *
     * 转让流程
     * 发送方
     * 1、submit， 完成提交申请分享设备（可批量提交）
     * 2、cancel， 在接收方未进行处理前，可取消分享（在转让中列表中进行取消）
     * 接收方
     * 3、audit， 1 接受， 2 拒绝
     *
     * -接收转让设备列表：type 1 转让中, 2 已接受， 3 已拒绝， 4 被取消（发送方操作）
     *
     */

    @Deprecated
    void getTransferenceDeviceList(int type, int fromIndex, String userId, LoadListener<List<QvTransferDeviceInfo>> resultListener);

    /**
     * Pages by page and pageSize instead of the fromIndex offset and userId of the deprecated
     * method above, and returns one TransferenceListBeanResp rather than a list of
     * QvTransferDeviceInfo.
     */
    void getTransferenceList(int type, int page, int pageSize, LoadListener<TransferenceListBeanResp> resultListener);

    /**
     * Device ids come as a List, so several devices go to one userId in a single call.
     */
    void submitTransferenceDevice(int type, String userId, List<String> deviceIds, SimpleLoadListener resultListener);

    /**
     * editCheckList is a single String rather than a list, unlike the deviceIds list of
     * submitTransferenceDevice.
     */
    void cancelTransferenceDevice(int type, String editCheckList, SimpleLoadListener resultListener);

    /**
     * type: 1 接受, 2 拒绝
     *
     * @param resultListener {@link SimpleLoadListener}
     */
    void auditTransferenceDevice(String transferId, String userId, int type, SimpleLoadListener resultListener);

    /*********************************************************/

    /***********************接收者信息列表操作，在点击我发起的转让时使用*********************/
    @Deprecated
    void getTransferenceUserList(LoadListener<List<QvTransferUserInfo>> resultListener);

    /*********************END****************************/
}
