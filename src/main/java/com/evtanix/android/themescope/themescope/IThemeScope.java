/*
 * Contract for a themed scope: callbacks, synchronous compute, async loads as LiveData, and
 * inflation with the scope's themed inflater.
 */
package com.evtanix.android.themescope.themescope;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.LiveData;

public interface IThemeScope {
    void runOnScope(String tag, ThemeScopeRunnable runnable);

    default void runOnScope(ThemeScopeRunnable runnable) {
        // A null tag shows as "null" in BaseThemeScope's cancel warning.
        runOnScope(null, runnable);
    }

    default <T> T compute(ThemeScopeWorker<T> worker) {
        // Runs on the caller's thread with no main-thread dispatch; a null worker gives null.
        if (worker == null) return null;
        return worker.work(this);
    }

    <T> LiveData<T> loadAsync(String tag, ThemeScopeWorker<T> worker);

    Context getBaseContext();

    Context getThemeContext();

    LayoutInflater getLayoutInflater();

    default View inflate2(@LayoutRes int resource, ViewGroup root, boolean attachToRoot) {
        return getLayoutInflater().inflate(resource, root, attachToRoot);
    }

}
