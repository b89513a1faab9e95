// Stand-in for the app's repackaged copy of Jetpack WindowManager (com.evtanix.internal.androidx.window, not served by any registry under this name): only the members this app calls.
package com.evtanix.internal.androidx.window.layout;

/** Wraps the tracker that WindowInfoTracker.getOrCreate hands out. */
public interface WindowInfoTrackerDecorator {

    WindowInfoTracker decorate(WindowInfoTracker tracker);
}
