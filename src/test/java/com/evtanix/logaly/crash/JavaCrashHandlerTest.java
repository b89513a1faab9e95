/*
 * Checks that JavaCrashHandler passes a crash on to the default handler that was in place before
 * it registered, even when its log folder cannot be created. The test swaps the process-wide
 * default handler, so it must restore the old one whatever the outcome.
 */
package com.evtanix.logaly.crash;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evtanix.logaly.core.LogalyContext;
import com.evtanix.logaly.crash.util.FileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Java crash capture: each crash goes to a log file and then on to the handler installed before. */
@RunWith(RobolectricTestRunner.class)
public class JavaCrashHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aCrashWithoutALogFileStillReachesThePreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A folder under a plain file can't be made, so no log file is created.
        String logDir = new File(tmp.newFile("plain"), "crash").getPath();
        CrashConfig config = new CrashConfig();
        config.setLogDir(logDir);
        final List<Throwable> passedOn = new ArrayList<>();
        // Kept so the finally block can put back the real default handler; otherwise later tests
        // in the same JVM would run with the recording lambda.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before the crash handler is built and registered, so this recorder is the
        // previous handler the crash must reach.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            JavaCrashHandler handler = new JavaCrashHandler(new LogalyContext(app, false, "app1"), config,
                    new FileManager(logDir, 20));
            handler.register();
            RuntimeException crash = new RuntimeException("crash");
            // Called directly on the current thread rather than by throwing, so the list can be
            // checked as soon as the call returns.
            handler.uncaughtException(Thread.currentThread(), crash);
            // The same exception object must arrive exactly once, showing that the failed log
            // write does not stop it from being passed on.
            assertEquals(Collections.singletonList(crash), passedOn);
        } finally {
            // Restores the default handler even when an assertion or the handler itself throws.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
