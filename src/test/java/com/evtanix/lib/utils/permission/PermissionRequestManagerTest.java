/*
 * Checks that PermissionRequestManager routes a permission result to the callback registered under
 * its request code, and that the callback runs exactly once whether the result grants the
 * permission or arrives empty. Registration hands out the code that onPermissionsResult must later
 * be given.
 */
package com.evtanix.lib.utils.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Permission results reach the callback registered under their request code. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestManagerTest {

    /**
     * Records how many times the callback ran and the last granted flag; the neverAsk flag is
     * ignored.
     */
    private static final class Result implements PermissionRequestManager.OnPermissionRequestResultCallback {
        int calls;
        boolean granted;

        @Override
        public void onResult(boolean granted, boolean neverAsk) {
            calls++;
            this.granted = granted;
        }
    }

    @Test
    public void grantedResultsAreGranted() {
        PermissionRequestManager manager = new PermissionRequestManager();
        Result result = new Result();
        // The returned code is the only link between this callback and the later result.
        int code = manager.registerCallback(result);
        manager.onPermissionsResult(code, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, result.calls);
        assertTrue(result.granted);
    }

    @Test
    public void interruptedRequestWithEmptyResultsIsDenied() {
        PermissionRequestManager manager = new PermissionRequestManager();
        Result result = new Result();
        int code = manager.registerCallback(result);
        // Empty arrays are what the platform delivers when a request is interrupted; the callback
        // must still fire once and treat it as denied.
        manager.onPermissionsResult(code, new String[0], new int[0]);
        assertEquals(1, result.calls);
        assertFalse(result.granted);
        // With no permission names in the result, this flag must stay false.
        assertFalse(manager.readPhoneState);
    }
}
