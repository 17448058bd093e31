/*
 * Pins the behaviour of the library's hashing, Base64 and local key helpers. The key tests call
 * QvEncryptKeyStoreUtil.initKeyStore repeatedly, as successive app starts would, then read the key
 * with get and look at what is sealed in the qv_key_store preferences.
 */
package com.taltalia.qvlib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.Base64;

import com.taltalia.qvlib.QvTestApp;
import com.taltalia.qvlib.base.QvBaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;

import com.taltalia.stubs.platform.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = QvTestApp.class)
public class QvEncryptTest {

    // as App.initQvLib calls it
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final IvParameterSpec IV = new IvParameterSpec(new byte[16]);

    @Before
    public void setUp() {
        // Runs before each test, so the provider is in place before any initKeyStore call.
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void sha256GivesTheStandardHexDigest() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                QvEncrypt.sha256("abc"));
    }

    @Test
    public void base64IsStandardOnOneLineAndRoundTrips() {
        byte[] data = {0, (byte) 0xff, 'a', 0x7f};
        // Four bytes are one full 3-byte group plus one byte left over, so the result is eight
        // characters ending in two padding signs, with no line break.
        assertEquals("AP9hfw==", QvBase64.encode(data));
        assertArrayEquals(data, QvBase64.decode(QvBase64.encode(data)));
    }

    @Test
    public void localKeyIsMadeOnceAndKeptSealed() {
        QvEncryptKeyStoreUtil.initKeyStore(TRANSFORMATION, "", IV);
        byte[] key = QvEncryptKeyStoreUtil.get();
        assertEquals(16, key.length);

        String sealed = QvBaseApp.getInstance().getSharedPreferences("qv_key_store", Context.MODE_PRIVATE)
                .getString("local_aes_key", "");
        byte[] stored = Base64.decode(sealed, Base64.NO_WRAP);
        // The sealed value decodes to 32 bytes, twice the key's length, and its first 16 bytes
        // differ from the key, so the key is not stored as-is at the front.
        assertEquals(32, stored.length);
        assertFalse(Arrays.equals(key, Arrays.copyOf(stored, 16)));

        // next start: App passes the cleared plain key
        QvEncryptKeyStoreUtil.initKeyStore(TRANSFORMATION, "", IV);
        assertArrayEquals(key, QvEncryptKeyStoreUtil.get());
    }

    @Test
    public void keyOfAnEarlierVersionIsTakenOver() {
        QvEncryptKeyStoreUtil.initKeyStore(TRANSFORMATION, "", IV);
        // The second call passes 32 hex digits, which are 16 bytes; the third call shows that they
        // replaced the key made by the first call and are kept.
        QvEncryptKeyStoreUtil.initKeyStore(TRANSFORMATION, "00112233445566778899aabbccddeeff", IV);
        QvEncryptKeyStoreUtil.initKeyStore(TRANSFORMATION, "", IV);
        assertArrayEquals(new byte[]{0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77,
                        (byte) 0x88, (byte) 0x99, (byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff},
                QvEncryptKeyStoreUtil.get());
    }
}
