package com.taltalia.qvweb.publico.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taltalia.publico.common.SDKVariates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpUtilTest {

    /**
     * Encrypted values are stored as AES hex text under a key made once and kept in the same file,
     * and read back as given.
     */
    @Test
    public void encryptedValueRoundTrip() {
        SDKVariates.applicationContext = RuntimeEnvironment.getApplication();
        EncryptUtil.initAes();
        SpUtil sp = SpUtil.getInstance();

        sp.setNoLoginPassword("p@ss wörd");

        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE)
                .getString("nlp", null);
        assertNotEquals("p@ss wörd", stored);
        assertTrue(stored.matches("([0-9a-f]{32})+"));
        assertEquals(32, sp.getMyKey().length());
        assertEquals("p@ss wörd", sp.getNoLoginPassword());
    }
}
