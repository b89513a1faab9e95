/*
 * Sets a single retry and checks that retry() returns false while it is still available, then true
 * on every later call, so exhaustion sticks.
 */
package com.evtanix.lib.connection.bootstrap;

import static org.junit.Assert.*;

import com.evtanix.lib.connection.option.ConnectionOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Retries of the connection rounds run out and stay run out. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapRetryTest {

    @Test public void retryStaysExhaustedOnceUsedUp() {
        Bootstrap bootstrap = new Bootstrap();
        try {
            bootstrap.setRetryCount(1);
            bootstrap.setOptions(new ConnectionOptions.Builder());
            bootstrap.startConnecting();
            assertFalse("the one retry starts a new round", bootstrap.retry());
            assertTrue("no retries left", bootstrap.retry());
            assertTrue("still none left", bootstrap.retry());
            assertTrue("still none left", bootstrap.retry());
        } finally {
            // destroy runs in finally, so the bootstrap is torn down even when an assertion fails.
            bootstrap.destroy();
        }
    }
}
