package com.evtanix.component.wt.ipo.service

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities, so the IPO reminder knows whether the app is in the foreground.
 */
class MyLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var startedCount = 0

        /** True while at least one activity of the app is started. */
        val isAppInForeground: Boolean
            get() = startedCount > 0
    }
}
