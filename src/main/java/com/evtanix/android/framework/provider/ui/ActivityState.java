/*
 * Lists lifecycle states as ints from 0 to 7. With SOURCE retention the annotation is gone after
 * compiling and only marks int values, as on IHXUiManagerService.getActivityState.
 */
package com.evtanix.android.framework.provider.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActivityState {
    public static final int STATE_INITIAL = 0;
    public static final int STATE_CREATED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_RESUMED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_DESTROYED = 6;
    public static final int STATE_SAVED = 7;
}
