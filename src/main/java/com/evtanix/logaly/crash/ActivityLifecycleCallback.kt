/*
 * Activity lifecycle callback interface that gives empty defaults for five callbacks, so
 * implementers need to write only onActivityStarted and onActivityStopped.
 */
package com.evtanix.logaly.crash

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal interface ActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
