/*
 * Switches the activity to a theme, runs the worker, and restores the saved theme in a finally
 * block. The restore therefore also happens when onError rethrows.
 */
package com.evtanix.android.themescope.themescope.reflect;

import android.app.Activity;

public class ThemeScope$Api_1 implements IReflectThemeScope {

    public Activity activity;
    public Integer savedTheme;
    public int theme;

    public ThemeScope$Api_1(Activity activity, Integer originTheme, int theme) {
        this.activity = activity;
        this.savedTheme = originTheme;
        this.theme = theme;
    }

    @Override
    public <T> T runWithTheme(ReflectThemeWorker<T> worker, boolean reload) {
        if (savedTheme == null || reload) {
            savedTheme = ThemeScopeUtils.getThemeResource(activity);
        }

        T result = null;
        try {
            activity.setTheme(theme);
            result = worker.work(activity);
        } catch (Exception e) {
            // Runs before the finally block, so onError still sees the temporary theme.
            worker.onError(e);
        } finally {
            activity.setTheme(savedTheme);
        }
        // After a handled error the result passed here is null.
        worker.onResult(result);
        return result;
    }
}
