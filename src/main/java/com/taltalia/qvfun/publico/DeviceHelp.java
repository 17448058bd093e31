/*
 * Singleton helper that clears a device's cached port information.
 */
package com.taltalia.qvfun.publico;

import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvfun.publico.entity.Device;

public class DeviceHelp {
	private DeviceHelp(){}

	private static class SingletonHolder{
		private static final DeviceHelp instance = new DeviceHelp();
	}

	public static DeviceHelp getInstance(){
		return SingletonHolder.instance;
	}

	/**
	 * Resets the port record that NetworkPortUtil keeps for the device's cid, then sets all four
	 * port fields on the Device object to -1.
	 */
	public void resetDevicePort(Device device) {
		NetworkPortUtil.resetPort(device.getCid());
		device.setPort(-1);
		device.setP2pPort(-1);
		device.setCgiPort(-1);
		device.setP2pCgiPort(-1);
	}
}
