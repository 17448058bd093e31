package com.taltalia.qvplayer.publico.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class QvDateTimeTest {

    @Test
    public void bothWrittenFormsAreReadBackAndWritten() {
        QvDateTime xml = new QvDateTime("2024-03-07t09:05:01z");
        assertEquals("2024-03-07 09:05:01", xml.toStandardFormat());
        assertEquals("2024-03-07t09:05:01z", new QvDateTime(xml.toStandardFormat()).parseXml());
        assertEquals("2024-03-07t09:05:01z", new QvDateTime("2024-3-7T9:5:1.250Z").parseXml());
        assertEquals(9 * 3600 + 5 * 60 + 1, xml.getHour() * 3600 + xml.getMinute() * 60 + xml.getSecond());
    }

    @Test(expected = IllegalArgumentException.class)
    public void textThatIsNoDateTimeIsRejected() {
        new QvDateTime("07/03/2024 09:05");
    }

    @Test
    public void calendarAndEpochFormsAgreeAndOrderByField() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2023, Calendar.DECEMBER, 31, 23, 59, 59);
        QvDateTime lastSecond = new QvDateTime(calendar);
        assertEquals("2023-12-31 23:59:59", lastSecond.toStandardFormat());
        assertEquals(calendar.getTimeInMillis(), lastSecond.parseTime());
        assertTrue(new QvDateTime(calendar.getTimeInMillis()).equal(lastSecond));

        QvDateTime newYear = new QvDateTime("2024-01-01 00:00:00");
        assertTrue(lastSecond.compare(newYear) < 0);
        assertTrue(newYear.compare(lastSecond) > 0);
        assertEquals(1000, newYear.parseTime() - lastSecond.parseTime());
        assertFalse(newYear.equal(null));
    }
}
