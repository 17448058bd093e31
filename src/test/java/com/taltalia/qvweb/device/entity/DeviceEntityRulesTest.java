/*
 * Checks rules kept inside device entity classes without Android: the time-title record's fixed
 * little-endian byte layout, the upgrade status parsed from text, and the deep copy made by the
 * auto-unlock schedule bean.
 */
package com.taltalia.qvweb.device.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class DeviceEntityRulesTest {

    @Test
    public void timeTitleBytesRoundTripAsLittleEndianInts() {
        QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo();
        info.setStreamType(1);
        info.setLocationX(300);
        info.setLocationY(20);
        info.setTitleWidth(400);
        info.setTitleHeight(48);
        info.setVideoWidth(1920);
        info.setVideoHeight(1080);

        // Seven int fields at four bytes each make the 28-byte record; streamType fills bytes 0 to
        // 3 and locationX bytes 4 to 7.
        byte[] bytes = info.intoBytes();
        assertEquals(28, bytes.length);
        // locationX 300 = 0x012C, low byte first
        assertArrayEquals(new byte[]{0x2C, 0x01, 0, 0}, new byte[]{bytes[4], bytes[5], bytes[6], bytes[7]});

        // Reading back with the byte constructor must restore every field, which checks that
        // reading and writing use the same offsets.
        QvDeviceTimeTitleInfo back = new QvDeviceTimeTitleInfo(bytes);
        assertEquals(1, back.getStreamType());
        assertEquals(300, back.getLocationX());
        assertEquals(20, back.getLocationY());
        assertEquals(400, back.getTitleWidth());
        assertEquals(48, back.getTitleHeight());
        assertEquals(1920, back.getVideoWidth());
        assertEquals(1080, back.getVideoHeight());
    }

    @Test
    public void timeTitleFromShortDataLeavesMissingFieldsZero() {
        // Six bytes hold streamType in full but only half of locationX; a field whose four bytes
        // are not all present is left at 0 rather than read from a partial value.
        QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo(new byte[]{2, 0, 0, 0, 5, 0});
        assertEquals(2, info.getStreamType());
        assertEquals(0, info.getLocationX());
        assertEquals(0, info.getVideoHeight());
    }

    @Test
    public void upgradeStatusIsTheNumberTheDeviceSendsAsText() {
        // The status arrives as a string: a numeric string gives that value, and null or
        // non-numeric text gives 0 instead of throwing.
        assertEquals(4, new QvDeviceUpgradeStatusInfo("4", "v2", "2024-01-01").getStatus());
        assertEquals(0, new QvDeviceUpgradeStatusInfo(null, null, null).getStatus());
        assertEquals(0, new QvDeviceUpgradeStatusInfo("newest", null, null).getStatus());
    }

    @Test
    public void autoUnlockScheduleCopySharesNothing() {
        QvDeviceAutoUnlockScheduleBean.TimeBean time = new QvDeviceAutoUnlockScheduleBean.TimeBean();
        time.setSection(1);
        time.setEnabled(true);
        time.setStart("08:00");
        time.setEnd("09:00");
        QvDeviceAutoUnlockScheduleBean day = new QvDeviceAutoUnlockScheduleBean();
        day.setWeek(2);
        day.setMode(1);
        day.setTime(new ArrayList<>(Collections.singletonList(time)));

        // The copy gets a new time list and new TimeBean objects, so changing an entry or adding
        // one to the copy leaves the original day untouched.
        QvDeviceAutoUnlockScheduleBean copy = day.newInstance();
        copy.getTime().get(0).setEnabled(false);
        copy.getTime().add(new QvDeviceAutoUnlockScheduleBean.TimeBean());

        assertEquals(2, copy.getWeek());
        assertEquals(1, copy.getMode());
        assertEquals("08:00", copy.getTime().get(0).getStart());
        assertTrue(day.getTime().get(0).getEnabled());
        assertEquals(1, day.getTime().size());

        // A bean with no time list copies to one with no list, not to an empty list.
        assertNull(new QvDeviceAutoUnlockScheduleBean().newInstance().getTime());
    }
}
