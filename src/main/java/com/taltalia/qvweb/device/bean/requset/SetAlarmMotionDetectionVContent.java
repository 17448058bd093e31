package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import org.simpleframework.xml.Root;

/**
 * The motion-detection alarm settings of a channel. QvAlarmMotionDetectionVInfo carries no settings
 * yet, so the content is empty.
 */
@Root(name = "content")
public class SetAlarmMotionDetectionVContent {
    public SetAlarmMotionDetectionVContent(QvAlarmMotionDetectionVInfo motionDetectionVInfo) {
    }
}
