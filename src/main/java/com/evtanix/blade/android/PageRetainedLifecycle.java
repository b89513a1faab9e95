/*
 * Page-scoped subtype of Hilt's RetainedLifecycle, with an OnClearedListener that adds no methods.
 */
package com.evtanix.blade.android;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

public interface PageRetainedLifecycle extends RetainedLifecycle {

    /***
     * PageRetainedLifecycle 的生命周期
     */
    interface OnClearedListener extends RetainedLifecycle.OnClearedListener {

    }
}
