/*
 * Adds no code to BaseModel; the contract's Model is satisfied entirely by what the class
 * inherits.
 */
package com.taltalia.qvfun.device.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.device.contract.DeviceAddQRWifiSetContract;

public class DeviceAddQRWifiSetModel extends BaseModel implements DeviceAddQRWifiSetContract.Model {

}
