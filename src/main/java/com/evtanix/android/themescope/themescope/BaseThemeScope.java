/*
 * Binds a context to a theme through a ContextThemeWrapper and an inflater cloned onto it, and
 * runs callbacks against that scope. runOnScope and loadAsync run the callback inline on the main
 * thread. From other threads, MainThreadDispatcher posts it to one shared main-looper Handler.
 * That Handler drops it with a warning if the base context is by then a finishing or destroyed
 * Activity.
 */
package com.evtanix.android.themescope.themescope;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.annotation.StyleRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class BaseThemeScope implements IThemeScope {

    /**
     * Its base context is the context given to the constructor, which getBaseContext returns.
     */
    public ContextThemeWrapper contextWrapper;
    public LayoutInflater inflater;

    public BaseThemeScope(Context context, @StyleRes int theme) {
        this.contextWrapper = new ContextThemeWrapper(context, theme);
        // Views this inflater builds resolve style attributes from the scope's theme.
        this.inflater = LayoutInflater.from(context).cloneInContext(contextWrapper);
    }

    @Override
    public void runOnScope(String tag, ThemeScopeRunnable runnable) {
        // Off the main thread the runnable runs later, and may be skipped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run(this);
        } else {
            MainThreadDispatcher.dispatch(this, runnable, tag);
        }
    }

    @Override
    public <T> LiveData<T> loadAsync(String tag, ThemeScopeWorker<T> worker) {
        MutableLiveData<T> observable = new MutableLiveData<>();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            T result = worker.work(this);
            // setValue is only legal on the main thread, so the returned LiveData already holds
            // the result.
            observable.setValue(result);
        } else {
            MainThreadDispatcher.dispatchWork(this, worker, tag, observable);
        }
        return observable;
    }

    @Override
    public Context getBaseContext() {
        return contextWrapper.getBaseContext();
    }

    @Override
    public Context getThemeContext() {
        return contextWrapper;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public static class MainThreadDispatcher {

        public static final Handler mainHandler = new Handler(Looper.getMainLooper());

        public static void dispatch(IThemeScope themeScope, ThemeScopeRunnable runnable, String tag) {
            postIfActive(themeScope, runnable, tag);
        }

        public static void postIfActive(IThemeScope themeScope, ThemeScopeRunnable runnable, String tag) {
            mainHandler.post(() -> {
                Context baseContext = themeScope.getBaseContext();
                // Checked when the task runs, not when it is posted; a base context that is not an
                // Activity never cancels it.
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        Log.w("ThemeScope", "Activity '" + activity.getClass() + "' is inactive, runnable '"
                                + (tag == null ? "null" : tag) + "' has been canceled.");
                        return;
                    }
                }
                runnable.run(themeScope);
            });
        }


        public static void dispatchWork(IThemeScope themeScope, ThemeScopeWorker worker, String tag, MutableLiveData observable) {
            postWork(themeScope, worker, tag, observable);
        }

        public static <T> void postWork(IThemeScope themeScope, ThemeScopeWorker<T> worker, String tag, MutableLiveData<T> observable) {
            // The worker also runs on the main thread; if the task is canceled the LiveData never
            // gets a value.
            postIfActive(themeScope, scope -> observable.setValue(worker.work(scope)), tag);
        }
    }
}
