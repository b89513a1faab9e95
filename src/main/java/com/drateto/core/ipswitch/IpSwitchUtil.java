/*
 * Lazily created singleton around a fixed pool of four threads with an unbounded queue; idle
 * threads end after 30 seconds because core threads may time out.
 */
package com.drateto.core.ipswitch;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs HTTP request tasks on a small pool; tasks can be taken out again before they start.
 */
public class IpSwitchUtil {
    private static volatile IpSwitchUtil instance;
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    private IpSwitchUtil() {
        executor.allowCoreThreadTimeOut(true);
    }

    public static IpSwitchUtil getInstance() {
        if (instance == null) {
            synchronized (IpSwitchUtil.class) {
                if (instance == null) {
                    instance = new IpSwitchUtil();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        // Removing first keeps a task that is still queued from being queued twice; a task already
        // running is not affected.
        executor.remove(task);
        executor.execute(task);
    }

    public void remove(Runnable task) {
        executor.remove(task);
    }

    public void removeAll() {
        // Only queued tasks are dropped; running ones finish.
        executor.getQueue().clear();
    }
}
