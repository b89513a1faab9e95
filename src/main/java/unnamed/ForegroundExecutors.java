/*
 * Hands out one shared ScheduledThreadPoolExecutor with ten core threads. It creates the executor
 * on first use and again whenever the current one has been shut down. The method is synchronized,
 * so concurrent callers get the same instance.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义前台线程池
 */
public class ForegroundExecutors {

    public static final String THREAD_NAME_PREFIX = "pool_foreground";
    public static final int CORE_POOL_SIZE = 10;

    public static ScheduledThreadPoolExecutor executor;

    public static synchronized ScheduledThreadPoolExecutor getExecutor() {
        if (null == executor || executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE, new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    // The counter belongs to each new factory, so thread names restart at
                    // pool_foreground-child-1 after the executor is re-created.
                    return new Thread(r, THREAD_NAME_PREFIX + "-child-" + threadCounter.getAndIncrement());
                }
            });
            // After a shutdown, queued delayed and periodic tasks are dropped rather than run.
            executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
        }
        // Runs on every call and removes cancelled tasks from the work queue.
        executor.purge();
        return executor;
    }

}
