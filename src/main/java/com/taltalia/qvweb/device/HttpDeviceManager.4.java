package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each operation here is built from small static or instance helpers. One helper issues the
 * request on a DeviceApi. Another wraps the parsed response in Observable.create. A third pushes
 * the result, or an error code, to the emitter.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private ObservableSource _lambda$getDeviceAllInfo$102(DeviceAllInfoResp deviceAllInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAllInfo$101(deviceAllInfoResp, emitter));
    }

    private static ObservableSource _lambda$getDeviceAllInfoIot$97(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * The whole response object is emitted rather than a mapped entity, so callers read its fields
     * themselves.
     */
    private static void _lambda$getDeviceAllInfoIot$98(DeviceAllInfoResp resp, ObservableEmitter emitter) throws Exception {
        // An error of 0 means success. Any other code goes to EmitterUtils.onError, so subscribers
        // get either one value and completion, or one error.
        if (resp.getBody().getError() == 0) {
            emitter.onNext(resp);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource _lambda$getDeviceAllInfoIot$99(DeviceAllInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAllInfoIot$98(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceFillLightModeState$316(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(device, channel));
    }

    private static void _lambda$getDeviceFillLightModeState$317(DeviceFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        // Only the content's channel value is emitted, not the full content.
        if (resp.body.error == 0) {
            DeviceFillLightModeResp.Body.Content content = resp.body.content;
            if (content != null) {
                emitter.onNext(content.channel);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, resp.body.error);
        }
    }

    private static ObservableSource _lambda$getDeviceFillLightModeState$318(DeviceFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceFillLightModeState$317(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceFisheyeState$308(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(device));
    }

    private static void _lambda$getDeviceFisheyeState$309(DeviceFishEyeSettingResp resp, ObservableEmitter emitter) throws Exception {
        // Same shape as the fill-light handler: on success the content's channel value is emitted.
        if (resp.body.error == 0) {
            DeviceFishEyeSettingResp.Body.Content content = resp.body.content;
            if (content != null) {
                emitter.onNext(content.channel);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, resp.body.error);
        }
    }

    private static ObservableSource _lambda$getDeviceFisheyeState$310(DeviceFishEyeSettingResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceFisheyeState$309(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceGeneralSettingInfo$203(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device));
    }

    private void _lambda$getDeviceGeneralSettingInfo$204(GetSystemGeneralResp resp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, resp);
    }

    private ObservableSource _lambda$getDeviceGeneralSettingInfo$205(GetSystemGeneralResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceGeneralSettingInfo$204(resp, emitter));
    }

    /**
     * Channel-scoped form of the general-settings request. Its response goes through the same
     * dealGetSystemGeneralResp path as the device-wide form.
     */
    private static ObservableSource _lambda$getDeviceGeneralSettingInfo$206(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device, channel));
    }

    private void _lambda$getDeviceGeneralSettingInfo$207(GetSystemGeneralResp resp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, resp);
    }

    private ObservableSource _lambda$getDeviceGeneralSettingInfo$208(GetSystemGeneralResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceGeneralSettingInfo$207(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceInfo$48(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(device));
    }

    private static void _lambda$getDeviceInfo$49(DeviceInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            // A QvDeviceInfo is built from four fields of the reply: mac, version, release date
            // and model.
            DeviceInfoResp.Info info = resp.getBody().getContent().getInfo();
            emitter.onNext(new QvDeviceInfo(info.getMac(), info.getVersion(), info.getReleaseDate(), info.getModel()));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource _lambda$getDeviceInfo$50(DeviceInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceInfo$49(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$54(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device));
    }

    private static void _lambda$getDeviceLatestVersion$55(DeviceUpgradeVersionResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceUpgradeVersionResp.Content content = resp.getBody().getContent();
            // TextUtils.isEmpty treats null and "" alike. If time is null or "", timeVsu is used
            // instead. For example, time "" with timeVsu "abc" yields "abc", and if both are empty
            // the result stays empty.
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();

            emitter.onNext(new QvDeviceLatestVersionInfo(resp.getBody().getContent().getVersion(), time));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$56(DeviceUpgradeVersionResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceLatestVersion$55(resp, emitter));
    }

    /**
     * Channel-scoped form of the latest-version query. Parsing matches the device-wide form,
     * including the time/timeVsu fallback.
     */
    private static ObservableSource _lambda$getDeviceLatestVersion$63(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device, channel));
    }

    private static void _lambda$getDeviceLatestVersion$64(DeviceUpgradeVersionResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceUpgradeVersionResp.Content content = resp.getBody().getContent();
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();

            emitter.onNext(new QvDeviceLatestVersionInfo(resp.getBody().getContent().getVersion(), time));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$65(DeviceUpgradeVersionResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceLatestVersion$64(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceNetWorkCLoud$37(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void _lambda$getDeviceNetWorkCLoud$38(DeviceNetworkCloud resp, ObservableEmitter emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloud(emitter, resp);
    }

    private ObservableSource _lambda$getDeviceNetWorkCLoud$39(DeviceNetworkCloud resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCLoud$38(resp, emitter));
    }

    /**
     * This sends the same request as getDeviceNetWorkCLoud. Only the response handler differs.
     */
    private static ObservableSource _lambda$getDeviceNetWorkCloudqrcode$43(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void _lambda$getDeviceNetWorkCloudqrcode$44(DeviceNetworkCloud resp, ObservableEmitter emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, resp);
    }

    private ObservableSource _lambda$getDeviceNetWorkCloudqrcode$45(DeviceNetworkCloud resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCloudqrcode$44(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceNetworkConfig$148(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(device));
    }

    private static void _lambda$getDeviceNetworkConfig$149(GetNetworkConfigResp resp, ObservableEmitter emitter) throws Exception {
        // A missing body is reported as error -1, kept apart from the device's own error codes.
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                // A new QvDevice carries the result, holding only ip, dhcp, submask and gateway.
                // The caller's device object is left untouched.
                QvDevice qvDevice = new QvDevice();
                GetNetworkConfigResp.Network network = body.getContent().getNetwork();
                qvDevice.setIp(network.getAddress());
                qvDevice.setDhcp(network.isIdhcp());
                qvDevice.setSubmask(network.getSubmask());
                qvDevice.setGateway(network.getGateway());
                emitter.onNext(qvDevice);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfig$150(GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfig$149(resp, emitter));
    }

    /**
     * deviceType picks both the request variant and, in the parser below, the shape of the emitted
     * list.
     */
    private static ObservableSource _lambda$getDeviceNetworkConfigEx$151(QvDevice device, String deviceType, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, deviceType));
    }

    private static void _lambda$getDeviceNetworkConfigEx$152(GetNetworkConfigResp resp, String deviceType, ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                List<QvDevice> qvDevices = new ArrayList<>();
                QvDevice qvDevice = new QvDevice();
                GetNetworkConfigResp.Network network = body.getContent().getNetwork();
                qvDevice.setIp(network.getAddress());
                // The address is written to both ip and ipAddress, so consumers reading either
                // field see it.
                qvDevice.setIpAddress(network.getAddress());
                qvDevice.setDhcp(network.isIdhcp());
                qvDevice.setSubmask(network.getSubmask());
                qvDevice.setGateway(network.getGateway());
                qvDevices.add(qvDevice);

                // "IOT_IPC" devices get a one-element list holding the primary interface. If
                // deviceType is null, equals throws here, and Observable.create routes that
                // exception to onError.
                if (deviceType.equals("IOT_IPC")) {
                    emitter.onNext(qvDevices);
                    emitter.onComplete();
                } else {
                    //多网卡
                    GetNetworkConfigResp.Base base = network.getBase();
                    if (base != null) {
                        List<GetNetworkConfigResp.Lan> lans = base.getLanlist().getLan();
                        if (lans.size() == 0) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The whole lanlist is serialized once with Gson. The same JSON is
                        // attached to every entry, so any single entry can rebuild the full set of
                        // cards.
                        String jsonStr = gson.toJson(body.getContent().getNetwork().getBase().getLanlist());
                        qvDevice.setDualNetworkCardStr(jsonStr);
                        List<QvDevice> ms = new ArrayList<>();
                        for (int j = 0; j < lans.size(); ++j) {
                            QvDevice dev = new QvDevice();
                            GetNetworkConfigResp.Lan lan = lans.get(j);
                            dev.setDualNetworkCardStr(jsonStr);
                            dev.setName(lan.getName());
                            // dhcp is set only when the LAN entry reports one. Otherwise the
                            // QvDevice default stays.
                            if (lan.getDhcp() != null) {
                                dev.setDhcp(lan.getDhcp());
                            }
                            dev.setIpAddress(lan.getIpaddress());
                            dev.setMac(lan.getMac());
                            dev.setSubmask(lan.getSubnetmask());
                            dev.setGateway(lan.getGateway());
                            ms.add(dev);
                        }
                        // The list holds one QvDevice per LAN entry, in the device's order.
                        emitter.onNext(ms);
                        emitter.onComplete();
                    }
                }
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfigEx$153(String deviceType, GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfigEx$152(resp, deviceType, emitter));
    }

    /**
     * Same as the two-argument form, except the request also carries index. The response handling
     * is identical.
     */
    private static ObservableSource _lambda$getDeviceNetworkConfigEx$154(QvDevice device, String deviceType, int index, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, deviceType, index));
    }

    private static void _lambda$getDeviceNetworkConfigEx$155(GetNetworkConfigResp resp, String deviceType, ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                List<QvDevice> qvDevices = new ArrayList<>();
                QvDevice qvDevice = new QvDevice();
                GetNetworkConfigResp.Network network = body.getContent().getNetwork();
                qvDevice.setIp(network.getAddress());
                qvDevice.setIpAddress(network.getAddress());
                qvDevice.setDhcp(network.isIdhcp());
                qvDevice.setSubmask(network.getSubmask());
                qvDevice.setGateway(network.getGateway());
                qvDevices.add(qvDevice);

                if (deviceType.equals("IOT_IPC")) {
                    emitter.onNext(qvDevices);
                    emitter.onComplete();
                } else {
                    //多网卡
                    GetNetworkConfigResp.Base base = network.getBase();
                    if (base != null) {
                        List<GetNetworkConfigResp.Lan> lans = base.getLanlist().getLan();
                        if (lans.size() == 0) {
                            return;
                        }
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(body.getContent().getNetwork().getBase().getLanlist());
                        qvDevice.setDualNetworkCardStr(jsonStr);
                        List<QvDevice> ms = new ArrayList<>();
                        for (int j = 0; j < lans.size(); ++j) {
                            QvDevice dev = new QvDevice();
                            GetNetworkConfigResp.Lan lan = lans.get(j);
                            dev.setDualNetworkCardStr(jsonStr);
                            dev.setName(lan.getName());
                            if (lan.getDhcp() != null) {
                                dev.setDhcp(lan.getDhcp());
                            }
                            dev.setIpAddress(lan.getIpaddress());
                            dev.setMac(lan.getMac());
                            dev.setSubmask(lan.getSubnetmask());
                            dev.setGateway(lan.getGateway());
                            ms.add(dev);
                        }
                        emitter.onNext(ms);
                        emitter.onComplete();
                    }
                }
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfigEx$156(String deviceType, GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfigEx$155(resp, deviceType, emitter));
    }

    private static ObservableSource _lambda$getDeviceQrCode$113(QvDevice device, DeviceApi api) throws Exception {
        return api.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    /**
     * This is a plain mapping, not an emitter. A device error or a null QR string both become "",
     * so downstream never receives null.
     */
    private static String _lambda$getDeviceQrCode$114(DeviceQrCodeResp resp) throws Exception {
        String data;
        if (resp.getBody().getError() == 0) {
            data = resp.getBody().getContent().getQrCode();
        } else {
            data = "";
        }
        if (data == null) {
            return "";
        }
        return data;
    }

    private static ObservableSource _lambda$getDeviceRecordConfigInfo$228(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channel));
    }

    private void _lambda$getDeviceRecordConfigInfo$229(GetRecordConfigResp resp, ObservableEmitter emitter) throws Exception {
        dealGetRecordConfigResp(emitter, resp);
    }

    private ObservableSource _lambda$getDeviceRecordConfigInfo$230(GetRecordConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceRecordConfigInfo$229(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSecret$115(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    /**
     * The body is read without a null check, unlike the network-config parser, which reports -1
     * for a missing body.
     */
    private static void _lambda$getDeviceSecret$116(GetDeviceSecretResp resp, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error == 0) {
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            // A null or empty tdc becomes "", so the password is never null. The key is passed
            // without that check.
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());

            String synctime = body.getContent().getSynctime();
            // synctime is stored as the password expiry time, with "" when absent.
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource _lambda$getDeviceSecret$117(GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSecret$116(resp, emitter));
    }

    /**
     * This uses the same request and parsing as getDeviceSecret.
     */
    private static ObservableSource _lambda$getDeviceSecretForModifyPwd$133(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    private static void _lambda$getDeviceSecretForModifyPwd$134(GetDeviceSecretResp resp, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error == 0) {
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());

            String synctime = body.getContent().getSynctime();
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource _lambda$getDeviceSecretForModifyPwd$135(GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSecretForModifyPwd$134(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceTimeTitle$157(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    private static void _lambda$getDeviceTimeTitle$158(List<QvDeviceTimeTitleInfo> timeTitleList, ObservableEmitter emitter) throws Exception {
        emitter.onNext(timeTitleList);
        emitter.onComplete();
    }

    /**
     * Every non-success path, whether a non-zero error, null content or a null datas list, yields
     * an empty list instead of an error. Subscribers see only success, with zero or more items.
     */
    private static ObservableSource _lambda$getDeviceTimeTitle$159(DeviceTimeTileResp resp) throws Exception {
        List<QvDeviceTimeTitleInfo> timeTitleList = new ArrayList<>();
        int error = resp.getBody().getError();
        if (error == 0) {
            DeviceTimeTileResp.Content content = resp.getBody().getContent();
            if (content != null) {
                DeviceTimeTileResp.DataList dataList = content.getDatasList();
                if (dataList != null) {
                    List<DeviceTimeTileResp.Data> datas = dataList.getDatas();
                    // Items keep the device's order, and each copies position, stream type, title
                    // size and video size.
                    for (int i = 0; i < datas.size(); i++) {
                        DeviceTimeTileResp.Data data = datas.get(i);
                        QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo();
                        info.setLocationX(data.getLocationX());
                        info.setLocationY(data.getLocationY());
                        info.setStreamType(data.getStreamType());
                        info.setTitleHeight(data.getTitleHeight());
                        info.setTitleWidth(data.getTitleWidth());
                        info.setVideoHeight(data.getVideoHeight());
                        info.setVideoWidth(data.getVideoWidth());
                        timeTitleList.add(info);
                    }
                }
            }
        }
        // The list is fully built before Observable.create, so the emitter only hands it over and
        // completes.
        return Observable.create(emitter -> _lambda$getDeviceTimeTitle$158(timeTitleList, emitter));
    }


}
