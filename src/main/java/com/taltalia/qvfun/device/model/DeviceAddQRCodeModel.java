/*
 * Builds a QR bitmap carrying a device's uid, auth code and type plus Wi-Fi credentials, and
 * records devices bound through DeviceHelper. getQRCode serializes five fields to JSON and
 * rasterizes the ZXing bit matrix into an ARGB bitmap on the calling thread. The bind methods copy
 * nine QvDevice fields into a new Device. bindDev does so only when no account is logged in, while
 * bindDevRegister always does.
 */
package com.taltalia.qvfun.device.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.device.contract.DeviceAddQRCodeContract;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceAddQRCodeModel extends BaseModel implements DeviceAddQRCodeContract.Model {
    /**
     * The QR the camera reads: its id, code and type with the Wi-Fi it should join, as one JSON
     * object, drawn black on white, 600 pixels square. Null when the text can't be encoded.
     */
    @Override
    public Bitmap getQRCode(DeviceAddInfo info, String ssid, String password) {
        // A LinkedHashMap keeps insertion order, so the JSON lists uid, authCode, type, ssid and
        // password in that order, and the same inputs give the same image.
        Map<String, String> content = new LinkedHashMap<>();
        content.put("uid", info.getUid());
        content.put("authCode", info.getAuthCode());
        content.put("type", info.getType());
        content.put("ssid", ssid);
        content.put("password", password);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 hint makes non-ASCII SSIDs and passwords encode predictably. A margin of 1
        // keeps the quiet zone to one module instead of ZXing's wider default, which leaves more
        // of the 600 pixels for the code itself.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(new Gson().toJson(content), BarcodeFormat.QR_CODE, 600, 600, hints);
            // The array size comes from the matrix rather than from 600, because ZXing returns a
            // larger matrix when the code plus its margin does not fit the requested size.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Pixels are laid out row by row. On a 600-wide matrix the module at x=10, y=2
                    // lands at index 2*600+10 = 1210, which matches what createBitmap expects when
                    // the stride equals the width.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Only WriterException is caught, for example when the text is too long for a QR code;
            // other runtime exceptions still propagate.
            return null;
        }
    }

    @Override
    public Observable<Boolean> bindDev(Context context, DeviceAddInfo addInfo) {
        // The map emits true once per bound device; a failed addDevice or a throwing insert()
        // reaches the subscriber as onError instead.
        return DeviceHelper.getInstance().addDevice(context,addInfo).map(new Function<QvDevice, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull QvDevice qvDevice) throws Exception {
                //单设备模式下需要保存绑定的设备到数据库
                if (!SDKConfig.isAccountLogin) {
                    Device device = new Device();
                    device.setCid(qvDevice.getUmid());
                    device.setDeviceName(qvDevice.getDevName());
                    device.setPassword(qvDevice.getPassword());
                    device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                    device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                    device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                    device.setAuthCode(qvDevice.getAuthCode());
                    device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                    device.insert();
                }
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> bindDevRegister(Context context, DeviceAddInfo addInfo) {
        return DeviceHelper.getInstance().bindDevRegister(context, addInfo).map(new Function<QvDevice, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull QvDevice qvDevice) throws Exception {
                // This row is written regardless of login state, unlike in bindDev.
                Device device = new Device();
                device.setCid(qvDevice.getUmid());
                device.setDeviceName(qvDevice.getDevName());
                device.setPassword(qvDevice.getPassword());
                device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                device.setAuthCode(qvDevice.getAuthCode());
                device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                device.insert();
                return true;
            }
        });
    }
}
