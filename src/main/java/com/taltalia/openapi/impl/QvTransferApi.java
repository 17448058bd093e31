/*
 * Sends device-transfer requests through QvAuthManager.sendData and reports their outcome to the
 * caller's listener. List requests pass a reply class and a converter lambda: the lambda reads the
 * parsed reply, builds SDK entities from it and calls onResult with a QvResult. Set requests pass
 * only a SimpleLoadListener, which receives the result code. Each call builds its JSON body with
 * UserAuthJsonRequestHelper, and one shared instance is reached through getInstance.
 */
package com.taltalia.openapi.impl;

import com.taltalia.openapi.api.QvTransferInterface;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceDeviceListBeanResp;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceUserListBeanResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Device transfer over the user-auth channel (QvAuthManager), with the JSON requests of
 * UserAuthJsonRequestHelper. Set requests report the server's result code; list requests report
 * the parsed reply.
 */
public class QvTransferApi implements QvTransferInterface {

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is built
     * lazily and the JVM's class initialisation makes its creation thread-safe.
     */
    private static class SingletonHolder {
        private static final QvTransferApi instance = new QvTransferApi();
    }

    public static QvTransferApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A private constructor leaves getInstance as the only way to obtain the instance.
     */
    private QvTransferApi() { }

    @Override
    public void getTransferenceDeviceList(int type, int fromIndex, String userId, LoadListener<List<QvTransferDeviceInfo>> resultListener) {
        // The listener is handed to sendData and also used inside the converter, which delivers
        // the converted list.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.getTransferenceDeviceList(type, fromIndex, userId),
                TransferenceDeviceListBeanResp.class, resultListener, rsp -> {
                    // The list starts empty, so a reply with no content or no device list still
                    // yields an empty, non-null list.
                    List<QvTransferDeviceInfo> list = new ArrayList<>();
                    TransferenceDeviceListBeanResp.ContentBean content = rsp.getResult().content;
                    if (content != null && content.transferenceDeviceList != null) {
                        for (TransferenceDeviceListBeanResp.ContentBean.TransferenceDeviceList item : content.transferenceDeviceList) {
                            // Only duid, name and devType are copied from each reply entry;
                            // entries keep the server's order.
                            QvTransferDeviceInfo info = new QvTransferDeviceInfo();
                            info.setDuid(item.duid);
                            info.setName(item.name);
                            info.setDevType(item.devType);
                            list.add(info);
                        }
                    }
                    // onResult is called once, after the whole list is built.
                    resultListener.onResult(new QvResult<>(list));
                });
    }

    @Override
    public void getTransferenceList(int type, int page, int pageSize, LoadListener<TransferenceListBeanResp> resultListener) {
        // The parsed reply's result is passed on as it is, with no conversion.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.getTransferenceList(type, page, pageSize),
                TransferenceListBeanResp.class, resultListener, rsp -> resultListener.onResult(new QvResult<>(rsp.getResult())));
    }

    @Override
    public void submitTransferenceDevice(int type, String userId, List<String> deviceIds, SimpleLoadListener resultListener) {
        // No reply class or converter is given here, so only a result code reaches the listener.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.submitTransferenceDevice(type, userId, deviceIds), resultListener);
    }

    @Override
    public void cancelTransferenceDevice(int type, String editCheckList, SimpleLoadListener resultListener) {
        // editCheckList is passed to the request helper unchanged.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.cancelTransferenceDevice(type, editCheckList), resultListener);
    }

    /**
     * type 1 accepts ("agree") and 2 refuses ("refuse") the transfer with that code, sent by the
     * user userId; the answers are those of a share audit.
     */
    @Override
    public void auditTransferenceDevice(String transferId, String userId, int type, SimpleLoadListener resultListener) {
        // Any type other than 1, such as 0 or 3, maps to "refuse". userId is parsed as an int, so
        // "42" becomes 42, while a non-numeric or null userId throws NumberFormatException before
        // any request is sent.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.auditTransferenceDevice(type == 1 ? "agree" : "refuse",
                transferId, Integer.parseInt(userId)), resultListener);
    }

    @Override
    public void getTransferenceUserList(LoadListener<List<QvTransferUserInfo>> resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.getTransferenceUserList(),
                TransferenceUserListBeanResp.class, resultListener, rsp -> {
                    // As with the device list, a missing content or user list gives an empty list.
                    List<QvTransferUserInfo> list = new ArrayList<>();
                    TransferenceUserListBeanResp.ContentBean content = rsp.getResult().content;
                    if (content != null && content.transferenceUserList != null) {
                        for (TransferenceUserListBeanResp.ContentBean.TransferenceUserList item : content.transferenceUserList) {
                            QvTransferUserInfo info = new QvTransferUserInfo();
                            info.setFriendUuid(item.friendUuid);
                            info.setFriendMemo(item.friendMemo);
                            info.setType(item.type);
                            // When an entry has no transfer codes, setTransferCode is not called,
                            // so the entry keeps its default value and not an empty list.
                            if (item.transferCode != null) {
                                List<QvTransferUserInfo.TransferCode> codes = new ArrayList<>();
                                for (TransferenceUserListBeanResp.ContentBean.TransferenceUserList.TransferCode code : item.transferCode) {
                                    QvTransferUserInfo.TransferCode transferCode = new QvTransferUserInfo.TransferCode();
                                    transferCode.setCode(code.code);
                                    // duidCount is copied per code, so a user with codes "A" (2
                                    // devices) and "B" (1 device) yields two TransferCode entries.
                                    transferCode.setDuidCount(code.duidCount);
                                    codes.add(transferCode);
                                }
                                info.setTransferCode(codes);
                            }
                            list.add(info);
                        }
                    }
                    resultListener.onResult(new QvResult<>(list));
                });
    }
}
