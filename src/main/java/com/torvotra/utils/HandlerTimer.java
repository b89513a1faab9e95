package com.torvotra.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task again and again on a looper's thread at a fixed period, until stopped.
 */
public class HandlerTimer {

    /** Default period between two runs, in milliseconds. */
    public static final long DEFAULT_PERIOD = 5000L;

    private final Handler handler;
    private Runnable task;
    private long period = DEFAULT_PERIOD;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (task != null) {
                task.run();
            }
            if (running) {
                handler.postDelayed(this, period);
            }
        }
    };

    public HandlerTimer(Looper looper) {
        handler = new Handler(looper);
    }

    public HandlerTimer setTask(Runnable task) {
        this.task = task;
        return this;
    }

    public HandlerTimer setPeriod(long period) {
        this.period = period;
        return this;
    }

    /** Starts (or restarts) the timer; the first run comes one period from now. */
    public void startTimerDelay() {
        stopTimer();
        running = true;
        handler.postDelayed(tick, period);
    }

    /** Starts (or restarts) the timer with a first run at once. */
    public void startTimer() {
        stopTimer();
        running = true;
        handler.post(tick);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
