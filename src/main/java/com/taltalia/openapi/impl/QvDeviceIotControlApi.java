package com.taltalia.openapi.impl;

/**
 * Api for devices that can be controlled through the integrator's IoT channel
 * (QvOpenSDK.setIotControl). The channel exposes no device operations, so every call answers
 * -10025 as QvDeviceDefaultApi does; QvDeviceSDK takes that as its cue to retry the call over the
 * device's own CGI port.
 */
public class QvDeviceIotControlApi extends QvDeviceDefaultApi {

    private static class SingletonHolder {
        private static final QvDeviceIotControlApi instance = new QvDeviceIotControlApi();
    }

    public static QvDeviceIotControlApi getInstance() {
        return SingletonHolder.instance;
    }

    private QvDeviceIotControlApi() { }
}
