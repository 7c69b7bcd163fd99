/*
 * Checks how DataLoggerUtil takes the logger serial number, and optionally a password, out of
 * scanned or typed text.
 */
package com.draradex.rrgf.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The data logger's serial number as the add-device screens read it from a scan or typed text. */
public class DataLoggerUtilTest {

    @Test
    public void serialNumberDropsPrefixIdeographsAndOneLeadingZero() {
        assertEquals("123", DataLoggerUtil.getDataLoggerSnFromScanResult("SN:0123"));
        assertEquals("0123", DataLoggerUtil.getDataLoggerSnFromScanResult("00123"));
        assertEquals("601234", DataLoggerUtil.getDataLoggerSnFromScanResult("601\u5e8f234"));
    }

    @Test
    public void passwordFollowsTheFirstComma() {
        // Text after the first comma is the password; a trailing comma gives an empty password.
        assertArrayEquals(new String[]{"123", "pw"},
                DataLoggerUtil.getDataLoggerAndPwdSnFromScanResult("SN:0123,pw"));
        assertArrayEquals(new String[]{"123", ""},
                DataLoggerUtil.getDataLoggerAndPwdSnFromScanResult("0123,"));
    }
}
