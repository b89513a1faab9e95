/*
 * Inflates one layout on a shared thread pool and reports the view through a listener. inflate
 * fills a pooled InflateRequest, wraps it in an InflateTask and submits it. The task inflates with
 * this instance's CompatLayoutInflater, calls the listener on the worker thread, returns the
 * request to the pool and decrements the class-wide pendingCount. Each instance keeps only its
 * latest task and future, which isInflating and cancel read.
 */
package com.evtanix.asyninflater;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.util.Pools;
import androidx.core.view.LayoutInflaterCompat;

import com.evtanix.lib.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class AsyncLayoutInflaterPlus {
    public static final String TAG = "AsyncLayoutInflaterPlus";
    public LayoutInflater inflater;
    public Future<?> future;

    public InflateTask inflateTask;

    /**
     * The pool size is max(3, processors - 2): 8 processors give 6 threads, and 4 give 3.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(Math.max(3, Runtime.getRuntime().availableProcessors() - 2));
    //用来复用InflateRequest
    public static Pools.SynchronizedPool<InflateRequest> requestPool = new Pools.SynchronizedPool<>(10);
    public static int pendingCount = 0;

    //获取指定实例的inflater
    public static LayoutInflater getInflater(AsyncLayoutInflaterPlus plus) {
        return plus.inflater;
    }

    public AsyncLayoutInflaterPlus(Context context) {
        this.inflater = new CompatLayoutInflater(context);
    }

    //是否正在inflate中
    public boolean isInflating() {
        // Requires a prior inflate call, since inflateTask is null until then. The value stays
        // true after a successful inflate and turns false only when inflation throws.
        return inflateTask.isInflating();
    }

    //获取InflateRequest
    public InflateRequest obtainRequest() {
        // acquire returns null when the pool is empty, in which case a new request is made; the
        // pool keeps at most 10 released requests.
        InflateRequest obj = requestPool.acquire();
        if (obj == null) {
            obj = new InflateRequest();
        }
        return obj;
    }

    /**
     * 初始化及异步实现的流程
     *
     * @param res 布局资源id
     */
    public void inflate(int res, ViewGroup root, OnInflateFinishedListener callback) {
        InflateRequest obj = obtainRequest();
        obj.owner = this;
        obj.resId = res;
        obj.parent = root;
        obj.callback = callback;
        // The new task replaces any earlier one. Until a worker starts it, its inflating flag is
        // false.
        inflateTask = new InflateTask(obj);
        try {
            future = EXECUTOR.submit(inflateTask);
        } catch (RejectedExecutionException | NullPointerException e) {
            Logger.error(TAG + ": Failed to sExecutor.submit", e);
        }
        synchronized (AsyncLayoutInflaterPlus.class) {
            pendingCount++;
        }
    }

    public void cancel() {
        // Requires a successful submit, since future is otherwise null; passing true asks to
        // interrupt a running task.
        future.cancel(true);
    }

    //LayoutInflater.Factory2的兼容实现
    public static class CompatLayoutInflater extends LayoutInflater {
        public static final String[] WIDGET_PACKAGE_PREFIXES = new String[]
                {
                        "android.widget.",
                        "android.webkit.",
                        "android.app."
                };

        public CompatLayoutInflater(Context context) {
            super(context);
            // Installing the AppCompat delegate as Factory2 lets tags such as TextView become
            // their AppCompat versions, as they do with the activity's own inflater. Any other
            // context gets no factory.
            if (context instanceof AppCompatActivity) {
                AppCompatDelegate delegate = ((AppCompatActivity) context).getDelegate();
                if (delegate instanceof LayoutInflater.Factory2) {
                    LayoutInflaterCompat.setFactory2(this, (Factory2) delegate);
                }
            }
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new CompatLayoutInflater(newContext);
        }

        @Override
        public View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            // Tries each prefix in order, swallowing ClassNotFoundException to move to the next
            // one; for example, Button resolves as android.widget.Button. A name that matches none
            // falls back to the base lookup, which uses the android.view. prefix.
            for (String prefix : WIDGET_PACKAGE_PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException e) {
                }
            }
            return super.onCreateView(name, attrs);
        }
    }


    public void releaseRequest(InflateRequest request) {
        request.callback = null;
        request.owner = null;
        request.parent = null;
        request.resId = 0;
        request.view = null;
        requestPool.release(request);
    }

    //一次inflate请求的参数与结果
    public static class InflateRequest {
        public AsyncLayoutInflaterPlus owner;
        public ViewGroup parent;
        public int resId;
        public View view;
        public OnInflateFinishedListener callback;
    }

    public class InflateTask implements Runnable {
        public InflateRequest request;
        public volatile boolean inflating;

        public InflateTask(InflateRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // Pool threads are reused, and preparing a second Looper on the same thread throws,
            // hence the check. Once a Looper exists, views whose constructors create a Handler can
            // be built here.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            inflating = true;
            try {
                request.view = getInflater(request.owner).inflate(request.resId, request.parent, false);
            } catch (RuntimeException ex) {
                Logger.warn(TAG, "Failed to inflate resource in the background! Retrying on the UI thread", ex);
                inflating = false;
            }
            // A failed inflate leaves view null, so the listener receives null. The listener runs
            // on the worker thread, and the request is released right after it returns, so a
            // listener must not keep the request.
            request.callback.onInflateFinished(
                    request.view, request.resId, request.parent);
            releaseRequest(request);
            synchronized (AsyncLayoutInflaterPlus.class) {
                pendingCount--;
            }
        }

        public boolean isInflating() {
            return inflating;
        }
    }


    /**
     * Callback interface for {@link AsyncLayoutInflaterPlus#inflate(int, ViewGroup,
     * OnInflateFinishedListener)}.
     */
    public interface OnInflateFinishedListener {
        void onInflateFinished(View view, int resid, ViewGroup parent);
    }


}
