/*
 * Runs SchedulerCallBack tasks on a fixed pool of five threads and hands each task a MessageAction
 * built from the main Handler and that task's serial number.
 */
package com.android.thinkive.framework.compatible;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 任务调度器：在线程池中执行任务，任务结果通过 MessageAction 发回主线程 Handler。
 */
public class TaskScheduler {
    private static final int POOL_SIZE = 5;

    private final Handler mHandler;
    private final ExecutorService mExecutorService;
    private int sTaskSerialNo = 0;

    public TaskScheduler(Handler mainHandler) {
        mHandler = mainHandler;
        mExecutorService = Executors.newFixedThreadPool(POOL_SIZE);
    }

    /** Runs the task on the pool; each task gets its own serial number. */
    public synchronized Future<Integer> start(final CallBack.SchedulerCallBack run) {
        // The increment runs under the method's lock, so concurrent callers get distinct numbers,
        // starting at 1.
        final int serialNo = ++sTaskSerialNo;
        return mExecutorService.submit(() -> {
            run.handler(new MessageAction(mHandler, serialNo));
            return 0;
        });
    }

    public void shutdownPool() {
        if (!mExecutorService.isShutdown()) {
            // shutdownNow interrupts running tasks, and any later start call is rejected by the
            // executor.
            mExecutorService.shutdownNow();
        }
    }
}
