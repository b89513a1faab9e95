/*
 * Contract for running work while an activity temporarily carries a different theme, returning the
 * worker's result.
 */
package com.evtanix.android.themescope.themescope.reflect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public interface IReflectThemeScope {

    <T> T runWithTheme(ReflectThemeWorker<T> worker, boolean reload);

    default <T> T runWithTheme(ReflectThemeWorker<T> worker) {
        // reload true re-reads the activity's current theme before each run.
        return runWithTheme(worker, true);
    }

    default View inflate3(@LayoutRes int resource, ViewGroup root, boolean attachToRoot) {
        return runWithTheme(activity -> {
            // Inflates while the temporary theme is set on the activity.
            return LayoutInflater.from(activity).inflate(resource, root, attachToRoot);
        });
    }

}
