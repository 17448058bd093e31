package com.taltalia.publico.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
// Conscrypt reads android.os.Build from the plain class path, which an earlier plain test may
// have left unusable in the shared test JVM.
public class PublicoUtilsTest {
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void digestsMatchKnownVectors() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", QvEncrypt.sha256("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", QvEncrypt.getMD5("abc"));
        assertEquals(QvEncrypt.sha256("123456"), QvEncrypt.EncodeDevicePassword("123456"));
        assertEquals("", QvEncrypt.EncodeDevicePassword(""));
    }

    @Test
    public void base64FollowsRfc4648WithoutLineBreaks() {
        assertEquals("Zm9vYmE=", Base64.encode("fooba".getBytes(StandardCharsets.US_ASCII)));
        byte[] long100 = new byte[100];
        String encoded = Base64.encode(long100);
        assertFalse(encoded.contains("\n"));
        assertArrayEquals(long100, Base64.decode(encoded));
        assertEquals("foobar", new String(Base64.decode("Zm9vYmFy"), StandardCharsets.US_ASCII));
    }

    @Test
    public void timeZoneIsWrittenAsStandardOffsetWithDaylightApart() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals("gmt+05:30", QvTimeZone.getCurrentTimeZone());
        assertEquals("Asia/Kolkata", QvTimeZone.getCurrentTimeZoneEx());
        assertFalse(QvTimeZone.isCurrentDayLight());
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
        assertEquals("gmt-03:30", QvTimeZone.getCurrentTimeZone());
        assertEquals("gmt+00:00", QvTimeZone.formatOffset(0));
    }

    @Test
    public void serverUtcTimesAreShownInThePhoneZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        long instant = QvDateUtil.getStringToUtcDate("2000-11-11 16:30:00");
        assertEquals(973960200000L, instant);
        assertEquals("00:30:00", QvDateUtil.dateToStr(instant, "HH:mm:ss"));
        assertEquals(0, QvDateUtil.getStringToUtcDate("not a time"));
    }

    @Test
    public void abilityBitsCountFromTheLowestBit() {
        assertArrayEquals(new byte[]{1, 0, 1, 0, 0, 0, 0, 1}, DataUtil.getBooleanArray((byte) 0x85));
        assertTrue(DataUtil.getByteState((byte) 0x80, 7));
        assertEquals((byte) 0x05, DataUtil.setByteState((byte) 0x01, 2, true));
        assertEquals(0x00000064L, DataUtil.longFrom4Bytes(new byte[]{0x64, 0, 0, 0}, 0, true));
        assertEquals("00ff10", DataUtil.bytesToHex(DataUtil.hextoBytes("00FF10")));
        assertTrue(DataUtils.bitGet(DataUtils.bitSet(0L, 40, true), 40));
        assertEquals(0L, DataUtils.bitSet(1L << 40, 40, false));
    }

    @Test
    public void emitterErrorsCarryTheirCodeAsMessage() {
        Throwable error = Observable.create(e -> EmitterUtils.onError(e, -10007)).test().errors().get(0);
        assertTrue(error instanceof EmitterUtils.ExtError);
        assertEquals(-10007, Integer.parseInt(error.getMessage()));
        assertEquals(-10007, ((EmitterUtils.ExtError) error).getResult());
    }
}
