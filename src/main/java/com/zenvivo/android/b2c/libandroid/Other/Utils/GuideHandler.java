/*
 * Keeps one delayed task. schedule makes a new Handler on the calling thread's Looper and posts
 * the task, so cancel only removes the most recently scheduled task. Null tasks are ignored and
 * negative delays run at once.
 */
package com.zenvivo.android.b2c.libandroid.Other.Utils;

import android.os.Handler;

/**
 * Handler 统一管理类
 */
public class GuideHandler {

    public Handler handler;

    public Runnable task;

    public void schedule(Runnable task, long delay) {
        if (task == null) return;

        if (delay < 0) {
            delay = 0;
        }

        handler = new Handler();
        this.task = task;

        handler.postDelayed(task, delay);
    }

    public void cancel() {
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
        }
    }

}
