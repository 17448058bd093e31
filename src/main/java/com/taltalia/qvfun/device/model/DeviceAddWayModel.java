package com.taltalia.qvfun.device.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.device.contract.DeviceAddWayContract;

/**
 * Declares no members; it only joins the contract's Model to BaseModel.
 */
public class DeviceAddWayModel extends BaseModel implements DeviceAddWayContract.Model {
}
