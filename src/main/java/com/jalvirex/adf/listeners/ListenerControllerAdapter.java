/*
 * Stores the values passed to setContext and setTaskScheduler in two fields and returns them
 * unchanged. Both getters return null until the matching setter has run, so a subclass's register
 * should only be called after the activity has set them.
 */
package com.jalvirex.adf.listeners;

import android.content.Context;

import com.jalvirex.adf.core.CoreApplication;

/**
 * Holds the context and scheduler given at registration; subclasses only implement register.
 */
public abstract class ListenerControllerAdapter implements ListenerController {

    private Context context;
    private CoreApplication.TaskScheduler scheduler;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public CoreApplication.TaskScheduler getTaskScheduler() {
        return scheduler;
    }

    @Override
    public void setTaskScheduler(CoreApplication.TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
