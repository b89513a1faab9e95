/*
 * Same flow as ThemeScope$Api_1, but the saved theme is restored through AutoCloseable. applyTheme
 * returns this as the try-with-resources resource, and close sets the saved theme back.
 */
package com.evtanix.android.themescope.themescope.reflect;

import android.app.Activity;

public class ThemeScope$Api_19 implements IReflectThemeScope, AutoCloseable {
    public Activity activity;
    public Integer savedTheme;
    public int theme;

    public ThemeScope$Api_19(Activity activity, Integer originTheme, int theme) {
        this.activity = activity;
        this.savedTheme = originTheme;
        this.theme = theme;
    }

    public final ThemeScope$Api_19 applyTheme() {
        activity.setTheme(theme);
        return this;
    }

    @Override
    public void close() {
        activity.setTheme(savedTheme);
    }

    @Override
    public <T> T runWithTheme(ReflectThemeWorker<T> worker, boolean reload) {
        // reload false keeps a theme given to the constructor.
        if (savedTheme == null || reload) {
            savedTheme = ThemeScopeUtils.getThemeResource(activity);
        }

        T result = null;
        try (ThemeScope$Api_19 ignored = applyTheme()) {
            result = worker.work(activity);
        } catch (Exception e) {
            // The resource is closed before this catch runs, so onError sees the original theme
            // already restored.
            worker.onError(e);
        }
        worker.onResult(result);
        return result;
    }
}
