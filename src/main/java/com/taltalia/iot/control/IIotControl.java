package com.taltalia.iot.control;

/**
 * An IoT control channel an integrator can plug into the SDK (QvOpenSDK.setIotControl); devices
 * that support it are then controlled through it instead of the CGI.
 */
public interface IIotControl {
}
