/*
 * Checks FloatViewService's lifecycle and the crash capture set up when the app starts. Creating
 * the service must put it in the foreground and register a receiver for the close action, and
 * destroying it must unregister that receiver. The crash test waits for a CrashManager tied to
 * this application and checks its app id, log folder and installed default handler.
 */
package com.evtanix.logaly.visualization;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I5: the app's start sets up the crash capture (crash logs go to the app's crash folder); the float console service
 * runs in the foreground and listens for the close broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatViewServiceTest {

    /**
     * Scans every receiver Robolectric has registered on the application for one whose filter
     * holds the close action.
     */
    private static boolean listens(Application app) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(FloatBroadcastReceiver.ACTION_CLOSE_LOGCAT_DIALOG)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void createGoesForegroundAndRegistersTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // Only create is run, so onCreate's work is all that is checked before destroy.
        ServiceController<FloatViewService> controller = Robolectric.buildService(FloatViewService.class).create();
        FloatViewService service = controller.get();

        // The test expects the foreground notification to use id 108.
        assertEquals(108, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(listens(app));

        // the close broadcast reaches the service; with no float ball shown it changes nothing
        app.sendBroadcast(new Intent(FloatBroadcastReceiver.ACTION_CLOSE_LOGCAT_DIALOG));
        // Lets the queued broadcast run; the test only needs it not to throw.
        shadowOf(Looper.getMainLooper()).idle();

        controller.destroy();
        // After destroy the receiver must be gone, or it would keep receiving broadcasts after the
        // service has ended.
        assertFalse(listens(app));
    }

    @Test
    public void theAppsStartSetsUpTheCrashCapture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.evtanix.logaly.crash.CrashManager crashes = null;
        // Polls up to 50 times with 100 ms sleeps, about five seconds, since the manager may not
        // exist yet when the test begins.
        for (int wait = 0; wait < 50 && crashes == null; wait++) {
            com.evtanix.logaly.crash.CrashManager current = com.evtanix.logaly.crash.CrashManager.Companion.instance();
            // An instance for another application does not count; only one built for this app ends
            // the wait.
            if (current != null && current.getContext().getApplication() == app) {
                crashes = current;
            } else {
                Thread.sleep(100);
            }
        }
        assertTrue("crash capture set up by the start", crashes != null);
        // The app id is the package name.
        assertEquals(app.getPackageName(), crashes.getContext().getAppId());
        // Crash logs go to logaly/crash under the app's files folder.
        assertEquals(new java.io.File(app.getFilesDir(), "logaly/crash").getPath(), crashes.getConfig().getLogDir());
        // Compared by class name, the default handler must be the crash handler after start-up.
        assertEquals("com.evtanix.logaly.crash.JavaCrashHandler", Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
    }
}
