/*
 * Runs a subclass's call either on the database IO executor, with callbacks afterwards, or
 * directly on the caller's thread. executeAsync stores the parameter, runs onPreExecute, and
 * submits a DBExecutors task that invokes the worker. Its success goes to finishTask, which
 * chooses onPostExecute or onCancelled from the cancelled flag. executeSync holds a lock and calls
 * call directly, returning null on exception. publishProgress wraps each value in its own IO task
 * whose success delivers it to onProgressUpdate.
 */
package com.evtanix.fun.database.repository;

import android.os.Binder;
import android.os.Process;

import com.evtanix.common.database.util.DBExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可通过{@link #execute(Object)}异步执行，也可通过{@link #get(Object)}同步获取结果。
 *
 * @param <Param>    请求参数
 * @param <Progress> 进度
 * @param <Result>   请求结果
 */
public abstract class WorkerTask<Param, Progress, Result> implements Callable<Result>, ITask<Param, Progress, Result> {
    /**
     * Set by cancel and by any throwable in the worker; finishTask reads it to choose between
     * onCancelled and onPostExecute.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean running = new AtomicBoolean();
    /**
     * Serialises executeSync calls only; executeAsync does not take this lock.
     */
    public final Object lock = new Object();

    public final TaskCallable<Param, Result> worker = new TaskCallable<Param, Result>() {
        @Override
        public Result call() throws Exception {
            running.set(true);
            try {
                // Lowers the priority of the IO thread for this run.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Result result = executeCall();
                // Flushes pending Binder commands from this thread before the result is handed
                // back.
                Binder.flushPendingCommands();
                return result;
            } catch (Throwable tr) {
                cancelled.set(true);
                throw tr;
            }
        }
    };
    public DBExecutors.SimpleTask<Result> task;

    @Override
    public void publishProgress(final Progress value) {
        // Each value is submitted as a separate IO task that just returns it. Its onSuccess passes
        // the value to onProgressUpdate, and its cancellation calls onCancelled.
        DBExecutors.executeIO(new DBExecutors.SimpleTask<Progress>() {

            @Override
            public void onCancel() {
                super.onCancel();
                WorkerTask.this.onCancelled();
            }

            @Override
            public void onSuccess(Progress progress) {
                WorkerTask.this.onProgressUpdate(progress);
            }

            @Override
            public Progress doInBackground() {
                return value;
            }
        });
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Runs after {@link #call} when the task was not cancelled.
     *
     * @param result The result of the operation computed by {@link #call}.
     * @see #onCancelled()
     */
    public void onPostExecute(Result result) {
    }

    public void onPreExecute() {
    }

    /**
     * Tracking the value, just call {@link #publishProgress(Object)}
     *
     * @param progress The value to indicate progress.
     */
    @SuppressWarnings({"UnusedParameters"})
    @Override
    public void onProgressUpdate(Progress progress) {
    }


    public void onCancelled() {
    }

    public final Result executeCall() throws Exception {
        return call();
    }

    public final void finishTask(Result result) {
        if (isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
    }

    @Override
    public Result get(Param params) {
        return executeSync(params);
    }

    @Override
    public void execute(Param params) {
        executeAsync(params);
    }


    public final void cancel() {
        cancelled.set(true);
        // task is assigned only in executeAsync, so cancel depends on that having run first.
        task.cancel();
    }


    public abstract static class TaskCallable<Params, Result> implements Callable<Result> {
        /**
         * One params field shared by every run, so the latest execute, get or setParams decides
         * what getParams returns.
         */
        public Params params;
    }

    /**
     * Fetch result synchronously.
     */
    public final Result executeSync(Param params) {
        synchronized (lock) {
            worker.params = params;
            Result result = null;
            try {
                // Calls call directly, not through worker, so priority is unchanged and cancelled
                // and running stay untouched; an exception is printed and yields null.
                result = call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public final void executeAsync(Param params) {
        onPreExecute();
        worker.params = params;
        task = new DBExecutors.SimpleTask<Result>() {
            @Override
            public Result doInBackground() throws Throwable {
                return worker.call();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                WorkerTask.this.onCancelled();
            }

            @Override
            public void onSuccess(Result result) {
                WorkerTask.this.finishTask(result);
            }
        };
        DBExecutors.executeIO(task);
    }

    public Param getParams() {
        return worker.params;
    }

    public void setParams(Param params) {
        worker.params = params;
    }

    @Override
    public abstract Result call();
}
