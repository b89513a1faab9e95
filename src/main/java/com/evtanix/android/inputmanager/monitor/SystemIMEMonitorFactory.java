/*
 * Chooses an ISystemIMEMonitor from the window's soft input mode. Only an exact
 * SOFT_INPUT_ADJUST_NOTHING value is supported; a mode that also carries state flags does not
 * compare equal and ends in an IllegalStateException naming the activity and the mode.
 */
package com.evtanix.android.inputmanager.monitor;

import android.app.Activity;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;

public class SystemIMEMonitorFactory {

    public static ISystemIMEMonitor create(Activity activity, LifecycleOwner lifecycleOwner) {
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            return new AdjustNothingIMEMonitor(activity, lifecycleOwner);
        } else {
            throw new IllegalStateException("This activity's window flag of windowSoftInputMode is unsupported. (" + activity.getClass().getName() + ", " + softInputMode + ")");
        }
    }
}
