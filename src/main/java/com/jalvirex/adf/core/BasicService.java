/*
 * Service base that runs startTask work on CoreApplication's shared TaskScheduler, which exists
 * only after CoreApplication.init has run.
 */
package com.jalvirex.adf.core;

import android.app.Service;

import com.android.thinkive.framework.compatible.CallBack;

public abstract class BasicService extends Service {

    private CoreApplication.TaskScheduler getTaskScheduler() {
        return ((CoreApplication) getApplication()).getScheduler();
    }
    public void startTask(CallBack.SchedulerCallBack run) {
        getTaskScheduler().start(run);
    }

}
