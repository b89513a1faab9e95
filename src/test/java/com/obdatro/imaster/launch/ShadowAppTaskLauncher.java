package com.obdatro.imaster.launch;

import com.evtanix.app.frame.AppTaskLauncher;
import com.evtanix.component.base.utils.Debouncer;
import com.evtanix.app.frame.Type;
import com.evtanix.plat.android.AppLikeManager;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Robolectric creates the Application again for every test in one JVM, while the SDK's start-up
 * state is process-wide (the tasks AppFrame.init appends, the loaded IAppLike list). After each
 * test this resets it, as a new process would have it, with the click debouncer's shared flag.
 */
@Implements(AppTaskLauncher.class)
public class ShadowAppTaskLauncher {
    @Resetter
    public static void reset() {
        AppTaskLauncher launcher = AppTaskLauncher.Companion.getLauncher();
        for (Type type : Type.values()) {
            launcher.removeTasks(type);
        }
        ReflectionHelpers.<List<?>>getField(launcher, "launchedTypes").clear();
        AppLikeManager.appLikes.clear();
        Debouncer.INSTANCE.setEnabled(true);
    }
}
