/*
 * Tracks whether IP-added devices are reachable, keyed by IP address. refreshOnLineState probes
 * each device on a background thread and records the result in a shared static map. It tells the
 * registered listener whenever a device's state changes. The device list is read from QvVariates
 * on first use and cached until resetDeviceList drops it.
 */
package com.taltalia.publico;

import android.util.Log;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QvDeviceListOnLineHelper {

    private QvDeviceListOnLineHelper() {}

    private List<QvDevice> qvDeviceList;
    private DeviceOnlineStatusListener listener;
    /**
     * Set while a refresh runs, so overlapping calls return at once.
     */
    private volatile boolean isRunGetCode = false;

    /**
     * Loads the IP-added device list once and reuses it across refreshes until it is reset.
     */
    private List<QvDevice> getQvDeviceList() {
        if (qvDeviceList == null){
            qvDeviceList = QvVariates.getIpAddDeviceList();
        }
        return qvDeviceList;
    }

    public static QvDeviceListOnLineHelper getSingleton() {
        if (singleton ==  null){
            synchronized (QvDeviceListOnLineHelper.class){
                if (singleton == null){
                    singleton = new QvDeviceListOnLineHelper();
                }
            }
        }
        return singleton;
    }

    private static volatile QvDeviceListOnLineHelper singleton = null;

    /**
     * Last known online state per IP, static so it outlives the instance; an IP with no entry
     * reads as offline.
     */
    private static final Map<String,Boolean> mDeviceMap = new ConcurrentHashMap<>();

    public void clearOnListState(){
        mDeviceMap.clear();
    }

    public boolean getQvDeviceListOnLineState(String s ) {
        return Boolean.TRUE.equals(mDeviceMap.get(s));
    }

    public void setQvDeviceListOnLineState(String s,boolean isOnLine) {
        mDeviceMap.put(s, isOnLine);
    }

    /**
     * The synchronized check-and-set lets only one caller start a probe pass; the first callback
     * given to RunOnSubThread clears the flag.
     */
    public  void refreshOnLineState(){
        synchronized (this) {
            if(isRunGetCode){
                return;
            }
            isRunGetCode = true;
        }
        RxJavaUtils.RunOnSubThread(i->{
            isRunGetCode = false;
        },()->{
            isRunGetCode = true;
            for (int i = 0;i<getQvDeviceList().size();i++){
                QvDevice device = getQvDeviceList().get(i);
                QvDeviceCtrlCore qvDeviceCtrlCore = new QvDeviceCtrlCore(device);
                String Url = qvDeviceCtrlCore.getUrlIpAddQv();
                Log.i("online", "Url===" + Url);
                int code = qvDeviceCtrlCore.openDeviceOnLine(Url);
                Log.i("online", "code===" + code);
                // -2 and -34 mean the device could not be reached
                boolean currentState =  (code != -2) && (code != -34);
                // Compared before the stored state is overwritten. Because an unknown IP reads as
                // offline, a first probe that reports offline fires no change, while one that
                // reports online does.
                boolean isSameState = currentState == getQvDeviceListOnLineState(device.getIp());
                setQvDeviceListOnLineState(device.getIp(),currentState);
                if (!isSameState) {
                    if (listener != null){
                        listener.onChange(device.getIp(),currentState);
                    }
                }
            }
        });
    }

    /**
     * Clears and drops the cached list so the next refresh reloads it from QvVariates.
     */
    public void resetDeviceList(){
        if (qvDeviceList != null){
            qvDeviceList.clear();
            qvDeviceList = null;
        }
    }

    public void setOnLineListener(DeviceOnlineStatusListener mListener){
        listener = mListener;
    }

    public interface DeviceOnlineStatusListener{
        void onChange(String ip,boolean isOnLine);
    }
}
