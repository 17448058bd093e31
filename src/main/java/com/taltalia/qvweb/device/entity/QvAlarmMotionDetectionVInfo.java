package com.taltalia.qvweb.device.entity;

/**
 * Motion-detection alarm settings of one channel. No caller reads or sets a member yet: the
 * replies' convertToQvAlarmMotionDetectionVInfo and SetAlarmMotionDetectionVContent decide what it
 * carries.
 */
public class QvAlarmMotionDetectionVInfo {
}
