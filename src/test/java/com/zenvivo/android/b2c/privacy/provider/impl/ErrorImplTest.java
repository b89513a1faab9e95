/*
 * Checks that lists ErrorImpl hands out are not shared: adding to one caller's list must leave the
 * lists other methods return empty.
 */
package com.zenvivo.android.b2c.privacy.provider.impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorImplTest {

    @Test
    public void listsAddedToByOneCallerStayEmptyForOthers() {
        ErrorImpl impl = new ErrorImpl();
        List<String> providers = impl.getProviders(null, null, true, null);
        // The caller changes the list it was given.
        providers.add("gps");

        // Both lists must still be empty after that change.
        assertTrue(impl.getFromLocation(null, null, 0, 0, 1, null).isEmpty());
        assertTrue(impl.getInstalledApplications(null, null, 0, null).isEmpty());
    }
}
