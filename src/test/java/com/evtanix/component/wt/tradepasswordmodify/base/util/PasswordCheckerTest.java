/*
 * Checks PasswordChecker.INSTANCE.isWeak against fixed six-digit cases. Ascending and descending
 * runs, all-equal digits, an alternating pair, a mirrored half and a run of four equal digits at
 * the end all count as weak. Irregular digits and a trailing repeated pair pass. Empty and null
 * input return false rather than being refused.
 */
package com.evtanix.component.wt.tradepasswordmodify.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Trading password change (E17): a new six-digit password that is easy to guess is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordCheckerTest {

    @Test
    public void sequencesAndRepeatsAreWeak() {
        assertTrue(PasswordChecker.INSTANCE.isWeak("123456"));
        assertTrue(PasswordChecker.INSTANCE.isWeak("987654"));
        assertTrue(PasswordChecker.INSTANCE.isWeak("111111"));
        assertTrue(PasswordChecker.INSTANCE.isWeak("121212"));
        assertTrue(PasswordChecker.INSTANCE.isWeak("123321"));
        // 508888 ends in four equal digits and is weak, while 503434 below ends in a repeated
        // two-digit pair and is accepted.
        assertTrue(PasswordChecker.INSTANCE.isWeak("508888"));
    }

    @Test
    public void irregularPasswordIsAccepted() {
        assertFalse(PasswordChecker.INSTANCE.isWeak("135246"));
        assertFalse(PasswordChecker.INSTANCE.isWeak("730184"));
    }

    @Test
    public void passwordEndingInARepeatedPairIsAccepted() {
        assertFalse(PasswordChecker.INSTANCE.isWeak("503434"));
    }

    @Test
    public void emptyInputIsNotReportedWeak() {
        assertFalse(PasswordChecker.INSTANCE.isWeak(""));
        // Null input must return false, not throw.
        assertFalse(PasswordChecker.INSTANCE.isWeak(null));
    }
}
