/*
 * Checks which strings the TextUtil format checks accept and which they reject.
 */
package com.taltalia.qvfun.publico.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The format rules the account screens and the verification-code change refuse
 * input by.
 */
public class TextUtilTest {

    @Test
    public void passwordsAndCodesAreLettersAndDigitsOnly() {
        assertTrue(TextUtil.checkPassword("abc123XYZ"));
        assertFalse(TextUtil.checkPassword("abc 123"));
        assertFalse(TextUtil.checkPassword("abc_123"));
        // An empty password is rejected, so the check needs at least one character.
        assertFalse(TextUtil.checkPassword(""));
        assertTrue(TextUtil.checkLetterAndNum("A1b2C3d4"));
        assertFalse(TextUtil.checkLetterAndNum("A1b2C3d!"));
    }

    @Test
    public void userNamesMayHaveUnderscores() {
        // Underscore is the one extra character that usernames allow and passwords do not.
        assertTrue(TextUtil.checkUsername("cam_user1"));
        assertFalse(TextUtil.checkUsername("cam-user"));
        assertFalse(TextUtil.checkUsername("cam user"));
    }

    @Test
    public void emailAndPhoneFormats() {
        assertTrue(TextUtil.checkEmail("first.last+cam@mail.example.org"));
        // A domain without a dot is rejected, and so is a missing local part.
        assertFalse(TextUtil.checkEmail("first.last@example"));
        assertFalse(TextUtil.checkEmail("@example.org"));
        assertTrue(TextUtil.checkNumber("13800138000"));
        // Digits only, so a leading plus sign fails the check.
        assertFalse(TextUtil.checkNumber("+8613800138000"));
        assertFalse(TextUtil.checkNumber(""));
    }
}
