/*
 * Drives ScreenShotCheck's two static calls in order. setAllowedWindowIds installs an id list, and
 * applySecureFlag then sets or clears FLAG_SECURE on a window depending on whether the given id is
 * in that list.
 */
package com.evtanix.securitylib;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I6: listed windows are protected from screenshots, all others are left capturable. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotCheckTest {

    /**
     * Reads the bit from the window's layout params, so it reflects whatever the last
     * applySecureFlag call left behind.
     */
    private static boolean secure(Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void onlyListedWindowsGetTheSecureFlag() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        ScreenShotCheck.setAllowedWindowIds(new int[]{2602, 2604});

        ScreenShotCheck.applySecureFlag(window, 2602);
        assertTrue(secure(window));

        ScreenShotCheck.applySecureFlag(window, 2205);
        // The same window is reused, so this also proves an unlisted id clears a flag set earlier.
        assertFalse(secure(window));

        // A new list replaces the old one.
        ScreenShotCheck.setAllowedWindowIds(new int[]{2205});
        ScreenShotCheck.applySecureFlag(window, 2602);
        assertFalse(secure(window));
    }
}
