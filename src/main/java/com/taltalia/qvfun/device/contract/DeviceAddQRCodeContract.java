/*
 * MVP contract for QR code setup: the model builds a QR bitmap from the add info, SSID and
 * password, and returns register and bind steps as Observables. The view displays the bitmap and
 * reports a successful add.
 */
package com.taltalia.qvfun.device.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;

import io.reactivex.Observable;

public interface DeviceAddQRCodeContract  {
    interface Model extends IModel{
        /**
         * Returns the bitmap directly rather than through an Observable, so it is built on the
         * calling thread.
         */
        Bitmap getQRCode(DeviceAddInfo info, String ssid, String pwd);
        Observable<Boolean> bindDevRegister(Context context, DeviceAddInfo info);
        Observable<Boolean> bindDev(Context context, DeviceAddInfo info);
    }
    interface View extends IView{
        void showQRCode(Bitmap qrCode);
        void addDeviceSuccess();
    }
    interface Presenter extends IPresenter{
        void getQRCode(DeviceAddInfo info, String ssid, String pwd);
        void addDevice(DeviceAddInfo info);
    }
}
