/*
 * Checks how device entities are written for the wire. The video configuration is serialized by
 * Simple XML into the CGI's content/channel tree. The unlock QR code, with its nested weekly
 * schedule, is written to an Android Parcel and read back. Robolectric supplies the Parcel
 * implementation.
 */
package com.taltalia.qvweb.device.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
// Conscrypt's start-up fails (android.os.Build read outside the sandbox) when some other tests
// ran first in the same JVM; these tests need no TLS.
public class DeviceEntityWireTest {

    @Test
    public void videoConfigContentIsWrittenAsTheCgiChannel() throws Exception {
        // Only compression, resolution, fps and the bitrate table are set; every other block is
        // passed as null to show that it is left out of the output.
        QvVideoConfigInfo.VideoFormat format = new QvVideoConfigInfo.VideoFormat(true,
                new QvVideoConfigInfo.Compression("h265", "h264,h265"), null,
                new QvVideoConfigInfo.Resolution("1920x1080", null),
                new QvVideoConfigInfo.Fps("25", "1-25", "25"), null, null, null,
                new QvVideoConfigInfo.SefdefBitrate(new QvVideoConfigInfo.BitrateMode(Arrays.asList(
                        new QvVideoConfigInfo.Data("1", "512", "4096")))), null, null);
        QvVideoConfigInfo.Stream stream = new QvVideoConfigInfo.Stream();
        stream.setVideoformat(format);
        QvVideoConfigInfo.Channel channel = new QvVideoConfigInfo.Channel();
        channel.setId(1);
        channel.setMainstream(stream);

        StringWriter out = new StringWriter();
        // Serializes without going through Retrofit; wrapping the channel in Content gives the
        // content root element.
        new Persister().write(new QvVideoConfigInfo.Content(channel), out);
        // All whitespace is removed so the substring checks do not depend on the indentation
        // Persister writes.
        String xml = out.toString().replaceAll("\\s+", "");

        assertTrue(xml, xml.startsWith("<content><channel><id>1</id><mainstream><videoformat>"));
        assertTrue(xml, xml.contains("<compression><value>h265</value><supported>h264,h265</supported></compression>"));
        // The Data values come out as resolutionid, min and max, in constructor order.
        assertTrue(xml, xml.contains("<sefdefbitrate><bitratemode><data><resolutionid>1</resolutionid><min>512</min><max>4096</max></data></bitratemode></sefdefbitrate>"));
        // absent blocks are left out rather than sent empty
        assertFalse(xml, xml.contains("substream"));
        // No gop element may appear because none was given.
        assertFalse(xml, xml.contains("gop"));
    }

    @Test
    public void qrCodeWithScheduleSurvivesAParcel() {
        QvDeviceQrCodeUnlockScheduleBean.TimeBean time = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
        time.setSection(3);
        time.setEnabled(true);
        time.setStart("10:00");
        time.setEnd("11:30");
        QvDeviceQrCodeUnlockScheduleBean day = new QvDeviceQrCodeUnlockScheduleBean();
        day.setWeek(6);
        // A single day with a single slot is enough to exercise each nesting level.
        day.setTime(Collections.singletonList(time));
        QvDeviceUnlockQrCodeInfo.QrCode qrCode = new QvDeviceUnlockQrCodeInfo.QrCode();
        qrCode.setQrCodeName("guest");
        qrCode.setSchedule(Collections.singletonList(day));

        Parcel parcel = Parcel.obtain();
        qrCode.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        // CREATOR must read fields in the same order writeToParcel wrote them, including the
        // nested schedule list and its TimeBeans.
        QvDeviceUnlockQrCodeInfo.QrCode back = QvDeviceUnlockQrCodeInfo.QrCode.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("guest", back.getQrCodeName());
        QvDeviceQrCodeUnlockScheduleBean backDay = back.getSchedule().get(0);
        assertEquals(6, backDay.getWeek());
        assertEquals(3, backDay.getTime().get(0).getSection());
        assertTrue(backDay.getTime().get(0).getEnabled());
        assertEquals("11:30", backDay.getTime().get(0).getEnd());
    }
}
