package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;

import org.simpleframework.xml.Root;

/**
 * The general settings to write. QvDeviceGeneralSettingInfo carries no settings yet, so the
 * content is empty.
 */
@Root(name = "content")
public class SetSystemGeneralContent {
    public SetSystemGeneralContent(QvDeviceGeneralSettingInfo generalSettingInfo) {
    }
}
