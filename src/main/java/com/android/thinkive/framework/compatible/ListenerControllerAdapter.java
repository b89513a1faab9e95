/*
 * Gives ListenerController implementations a ready store for a Context and a TaskScheduler, kept
 * in plain fields and returned as set, and defines three shared integer event codes; subclasses
 * supply the rest of the interface.
 */
package com.android.thinkive.framework.compatible;

import android.content.Context;

abstract public class ListenerControllerAdapter implements ListenerController {

    public static final int ON_SHOW_CROSSLINE = 0x00999992;
    public static final int ON_CHANGE = 0x00999991;
    public static final int ON_CANDLE_ZOOM_MOVE = 0x00999993;

    /**
     * Both fields stay null until the matching setter runs.
     */
    private TaskScheduler scheduler = null;

    private Context context = null;

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public TaskScheduler getTaskScheduler() {
        return this.scheduler;
    }

    @Override
    public void setTaskScheduler(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
