/*
 * Checks that QvRegexUtil.isIPv4 accepts exactly four dotted decimal parts, each at most 255, with
 * nothing appended, and returns false for null.
 */
package com.taltalia.qvweb.publico.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QvRegexUtilTest {

    /**
     * NetworkPortUtil uses an address as it is and sends anything else to DNS.
     */
    @Test
    public void isIPv4TellsAddressesFromDomains() {
        assertTrue(QvRegexUtil.isIPv4("127.0.0.1"));
        assertTrue(QvRegexUtil.isIPv4("255.255.255.0"));
        assertFalse(QvRegexUtil.isIPv4("cam.example.com"));
        // 256 exceeds an octet's range, so a value merely shaped like an address is rejected.
        assertFalse(QvRegexUtil.isIPv4("256.1.1.1"));
        assertFalse(QvRegexUtil.isIPv4("1.2.3"));
        assertFalse(QvRegexUtil.isIPv4("1.2.3.4:80"));
        assertFalse(QvRegexUtil.isIPv4(null));
    }
}
