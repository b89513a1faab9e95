/*
 * Runs database work as Task objects on executors that are built lazily and cached: a main-thread
 * executor that posts to the main Looper, a fixed network pool and a single IO thread.
 * executeMain, executeNetwork and executeIO record a task in runningTasks and submit it. The task
 * moves through its atomic state, runs doInBackground on the worker, then posts at most one of
 * onSuccess, onFail or onCancel to its callback executor. That executor is the main thread unless
 * one was set on the task or through setDefaultExecutor. Each posted callback also removes the
 * task from runningTasks.
 */
package com.evtanix.common.database.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库线程池
 */
public final class DBExecutors {
    /**
     * The negative byte values widen to int and are boxed as Integer keys of pools, so
     * getPool(THREAD_IO) and getPool(-4) reach the same entry.
     */
    public static final byte THREAD_MAIN = -1;
    public static final byte THREAD_NETWORK = -2;
    public static final byte THREAD_IO = -4;

    public static final Map<Integer, Executor> pools = new HashMap<>();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static Executor defaultExecutor;
    public static final List<Task> runningTasks = new CopyOnWriteArrayList<>();
    public static final String TAG = "DBThread";

    public static void setDefaultExecutor(Executor deliver) {
        DBExecutors.defaultExecutor = deliver;
    }

    public static void cancelTask(final Task task) {
        if (task == null) {
            return;
        }
        task.cancel();
    }

    public static void cancelTasks(final Task... tasks) {
        if (tasks == null || tasks.length == 0) {
            return;
        }
        for (Task task : tasks) {
            if (null == task) {
                continue;
            }
            task.cancel();
        }
    }

    public static void cancelAll(final List<Task> tasks) {
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        for (Task task : tasks) {
            if (null == task) {
                continue;
            }
            task.cancel();
        }
    }

    /**
     * The check and the add share the runningTasks lock, so two threads cannot both submit one
     * task. The task stays blocked from resubmission until a posted callback removes it.
     */
    public static <T> void execute3(final Executor pool, final Task<T> task) {
        // 同一个任务只能执行一次
        synchronized (runningTasks) {
            if (runningTasks.contains(task)) {
                Log.e(TAG, "Task can only be executed once.");
                return;
            }
            runningTasks.add(task);
        }
        pool.execute(task);
    }

    public static Executor getNetworkExecutor() {
        return getPool(THREAD_NETWORK);
    }

    public static Executor getMainExecutor() {
        return getPool(THREAD_MAIN);
    }

    public static Executor getIOExecutor() {
        return getPool(THREAD_IO);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Executor getDefaultExecutor() {
        if (defaultExecutor == null) {
            defaultExecutor = getMainExecutor();
        }
        return defaultExecutor;
    }

    public static Executor getExecutor() {
        return getDefaultExecutor();
    }

    /**
     * Returns the cached executor for a type and creates it on first request under the pools lock,
     * so concurrent callers share one instance. A type other than the three constants yields null.
     */
    public static Executor getPool(final int type) {
        synchronized (pools) {
            Executor pool = pools.get(type);
            if (pool == null) {
                pool = createExecutor(type);
                pools.put(type, pool);
            }
            return pool;
        }
    }

    public static Executor createExecutor(final int type) {
        switch (type) {
            case THREAD_NETWORK:
                // Pool size is CPU_COUNT - 1 clamped to the range 2 to 4. With 8 cores, min(7, 4)
                // gives 4 threads; with 2 cores, min(1, 4) gives 1, which is raised to 2.
                int availableThreadNum = Math.max(2, Math.min(CPU_COUNT - 1, 4));
                return Executors.newFixedThreadPool(availableThreadNum, new NamedThreadFactory("DB_NETWORK"));
            case THREAD_MAIN:
                return new MainThreadExecutor();
            case THREAD_IO:
                return Executors.newSingleThreadExecutor(new NamedThreadFactory("DB_IO"));
        }
        return null;
    }

    /**
     * @param task 添加主线程执行任务
     * @param <T>  回调参数
     */
    public static <T> void executeMain(final Task<T> task) {
        execute3(getMainExecutor(), task);
    }

    /**
     * @param task 添加网络线程执行任务
     * @param <T>  回调参数
     */
    public static <T> void executeNetwork(final Task<T> task) {
        execute3(getNetworkExecutor(), task);
    }

    /**
     * @param task 添加io线程执行任务
     * @param <T>  回调参数
     */
    public static <T> void executeIO(final Task<T> task) {
        execute3(getIOExecutor(), task);
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // The command is always queued on the main looper, so it runs later even when execute
            // is called from the main thread.
            handler.post(command);
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String prefix) {
            // POOL_NUMBER is static and shared by every factory, so each factory takes the next
            // number. For example, if the IO factory is built first, its threads are named
            // DB_IO-pool-1-thread-1, DB_IO-pool-1-thread-2 and so on.
            namePrefix = prefix +
                    "-pool-" +
                    POOL_NUMBER.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset: pool threads are non-daemon and run at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    public static abstract class SimpleTask<T> extends Task<T> {
        @Override
        public void onFail(Throwable t) {
            Log.e(TAG, "onFail: ", t);
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: " + Thread.currentThread());
        }
    }

    /**
     * Runnable driven by a one-way state machine. run moves NEW to RUNNING, then RUNNING to
     * SUCCESS or FAILED. cancel moves NEW or RUNNING to CANCELLED, and an interrupt of a cancelled
     * task moves it to INTERRUPTED. Every move is a compareAndSet, so whichever of completion or
     * cancel wins decides the single callback.
     */
    public static abstract class Task<T> implements Runnable {
        public static final int STATE_NEW = 0;
        public static final int STATE_RUNNING = 1;
        public static final int STATE_FAILED = 2;
        public static final int STATE_SUCCESS = 3;
        public static final int STATE_CANCELLED = 4;
        public static final int STATE_INTERRUPTED = 5;
        public static final int STATE_FINISHED = 6;

        public volatile Thread workThread;
        public Executor callbackExecutor;
        public final AtomicInteger state = new AtomicInteger(STATE_NEW);

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T t);

        public abstract void onFail(Throwable t);

        public abstract void onCancel();

        public boolean isCancelled() {
            return state.get() >= STATE_CANCELLED;
        }

        public boolean isDone() {
            return state.get() > STATE_RUNNING;
        }

        public void removeFromRunning() {
            DBExecutors.getRunningTasks().remove(this);
        }

        @Override
        public void run() {
            // Only the first run goes on. A task that is already running, finished, or was
            // cancelled before it started returns here with no callback of its own.
            if (!state.compareAndSet(STATE_NEW, STATE_RUNNING)) {
                return;
            }
            workThread = Thread.currentThread();
            try {
                T result = doInBackground();
                // A cancel that lands while doInBackground runs has already moved the state off
                // RUNNING. The result is then dropped and no onSuccess is posted.
                if (!state.compareAndSet(STATE_RUNNING, STATE_SUCCESS)) {
                    return;
                }
                getCallbackExecutor().execute(() -> {
                    onSuccess(result);
                    removeFromRunning();
                });
            } catch (InterruptedException e) {
                // A cancelled task gets no callback here, because cancel() posted onCancel before
                // interrupting. An interrupt without cancel is reported as a failure.
                if (state.compareAndSet(STATE_CANCELLED, STATE_INTERRUPTED)// 已取消的任务被中断：STATE_INTERRUPTED
                        || !state.compareAndSet(STATE_RUNNING, STATE_FAILED)) {
                    return;
                }
                getCallbackExecutor().execute(() -> {
                    onFail(e);
                    removeFromRunning();
                });
            } catch (Throwable e) {
                if (!state.compareAndSet(STATE_RUNNING, STATE_FAILED)) {
                    return;
                }
                getCallbackExecutor().execute(() -> {
                    onFail(e);
                    removeFromRunning();
                });
            }
        }

        public final Executor getCallbackExecutor() {
            // Uses the executor set through setCallbackExecutor; otherwise
            // DBExecutors.getExecutor(), which is the main thread unless a default executor was
            // set.
            return callbackExecutor == null ? getExecutor() : callbackExecutor;
        }

        public void cancel() {
            cancel(true);
        }

        public void cancel(boolean mayInterruptIfRunning) {
            // The lock serializes concurrent cancels. The CAS loop retries if run moves NEW to
            // RUNNING between the get and the compareAndSet. A task past RUNNING is left alone, so
            // repeated cancels and cancels after completion do nothing.
            synchronized (state) {
                int current;
                do {
                    current = state.get();
                    if (current > STATE_RUNNING) {
                        return;
                    }
                } while (!state.compareAndSet(current, STATE_CANCELLED));
            }
            // workThread stays null until run has started, so a task cancelled before it ran is
            // never interrupted.
            if (mayInterruptIfRunning && workThread != null) {
                workThread.interrupt();
            }
            // onCancel is posted even for a task that was still NEW. If that task later reaches
            // run, it gets no other callback.
            getCallbackExecutor().execute(() -> {
                onCancel();
                removeFromRunning();
            });
        }

        public Task<T> setCallbackExecutor(Executor deliver) {
            this.callbackExecutor = deliver;
            return this;
        }

    }

    public static List getRunningTasks() {
        return runningTasks;
    }
}
