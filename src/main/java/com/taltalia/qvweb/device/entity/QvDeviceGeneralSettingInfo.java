package com.taltalia.qvweb.device.entity;

/**
 * The device's general settings (get/set.system.general). No caller reads or sets a member yet:
 * the reply's convertToQvDeviceGeneralSettingInfo and SetSystemGeneralContent decide what it carries.
 */
public class QvDeviceGeneralSettingInfo {
}
