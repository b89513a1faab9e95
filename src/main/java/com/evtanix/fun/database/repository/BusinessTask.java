/*
 * WorkerTask whose progress and result share one type. Each progress update is also posted to an
 * ActiveData, and the task is started by call() whenever that data becomes active.
 */
package com.evtanix.fun.database.repository;

import com.evtanix.fun.database.lifecycle.ActiveData;

/**
 *
 * 业务任务
 */
public abstract class BusinessTask<Params, Result> extends WorkerTask<Params, Result, Result> {
    public ActiveData<Result> liveData = new ActiveData<Result>() {
        @Override
        public void onActive() {
            BusinessTask.this.call();
        }
    };

    @Override
    public void onProgressUpdate(Result result) {
        super.onProgressUpdate(result);
        liveData.postValue(result);
    }

    public ActiveData<Result> getLiveData() {
        return liveData;
    }
}
