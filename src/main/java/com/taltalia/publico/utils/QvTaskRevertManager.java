package com.taltalia.publico.utils;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns alarm push off for devices just added with "auto close push": the task waits until the
 * device is in the device list (checkTask runs after each successful load) and is dropped once
 * the alarm server took the setting, or when cancelled.
 */
public class QvTaskRevertManager {
    // umid -> cloud type of the device when the task was added
    private final Map<String, Integer> tasks = new ConcurrentHashMap<>();

    private QvTaskRevertManager() {
    }

    private static class SingletonHolder {
        private static final QvTaskRevertManager instance = new QvTaskRevertManager();
    }

    public static QvTaskRevertManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addRevertTask(String umid) {
        addRevertTask(umid, 1);
    }

    public void addRevertTask(String umid, int cloudType) {
        LogUtil.i("add revert task: " + umid + ", cloud type: " + cloudType);
        tasks.put(umid, cloudType);
    }

    public void cancel(String umid) {
        tasks.remove(umid);
    }

    public void checkTask() {
        for (String umid : tasks.keySet()) {
            QvDevice device = QvVariates.getDirectDevice(umid);
            if (device == null) {
                continue;
            }
            QvOpenSDK.getInstance().setAlarmStatus(umid, new QvAlarmStatus(0L, device.isShareDevice(), false), result -> {
                LogUtil.i("revert task " + umid + " result: " + result);
                if (result == 0) {
                    tasks.remove(umid);
                }
            });
        }
    }
}
