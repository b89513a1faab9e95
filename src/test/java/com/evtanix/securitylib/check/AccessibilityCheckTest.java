package com.evtanix.securitylib.check;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I6: accessibility services are trusted only when their id starts with a whitelisted prefix. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityCheckTest {

    private static final String[] WHITE_LIST = {"com.android.talkback/", "com.google.android.marvin"};

    @Test
    public void onlyWhitelistedPrefixesAreTrusted() {
        AccessibilityCheck check = AccessibilityCheck.INSTANCE;
        assertTrue(check.isInWhiteList("com.android.talkback/.TalkBackService", WHITE_LIST));
        assertTrue(check.isInWhiteList("com.google.android.marvin.talkback/.X", WHITE_LIST));
        // An unknown service is not trusted, nor is a name that only contains a prefix.
        assertFalse(check.isInWhiteList("com.evil.spy/.Reader", WHITE_LIST));
        assertFalse(check.isInWhiteList("x.com.android.talkback/.S", WHITE_LIST));
        // An empty id counts as whitelisted.
        assertTrue(check.isInWhiteList("", WHITE_LIST));
    }
}
