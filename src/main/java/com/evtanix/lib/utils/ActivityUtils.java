/*
 * Tracks the app's activities in a static list kept current by lifecycle callbacks, and answers
 * lookups against it. Registration happens once per Application, through init or lazily when
 * getTopActivity or getActivityList first run. Creating or resuming an activity moves it to the
 * end and destroying removes it, so the end holds the latest one shown. It also finds activities
 * from contexts and views and asks PackageManager whether other apps' activities can be started.
 */
package com.evtanix.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the stack of live activities (through lifecycle callbacks on the application) and finds
 * activities for views and contexts.
 */
public final class ActivityUtils {

    /** {@link #hasIntentActivity}: not found. */
    public static final int INTENT_NONE = 0;
    /** {@link #hasIntentActivity}: the package is installed, start it through its launch intent. */
    public static final int INTENT_PRIVATE = 1;
    /** {@link #hasIntentActivity}: the activity is exported, start it by component name. */
    public static final int INTENT_PUBLIC = 2;

    /**
     * Ordered from least to most recently created or resumed. Every read and write locks on this
     * list, since callbacks arrive on the main thread while getters may run on any thread.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    /**
     * Volatile so the unlocked check in init sees a registration made by another thread.
     */
    private static volatile Application registered;

    private ActivityUtils() {
    }

    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Resume also moves the activity to the end, so returning to an older activity
                    // makes it the top again, e.g. [A, B] becomes [B, A] when A resumes.
                    moveToTop(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (ACTIVITIES) {
                        // Removal waits for destruction: a finishing activity stays listed until
                        // then, which is why getTopActivity skips those.
                        ACTIVITIES.remove(activity);
                    }
                }
            };

    /** Starts tracking the application's activities; called lazily by the getters. */
    public static void init(Application app) {
        // Returns early without locking when already registered with this app. The check repeats
        // under the class lock, so two racing callers register the callbacks only once.
        if (app == null || registered == app) {
            return;
        }
        synchronized (ActivityUtils.class) {
            if (registered != app) {
                // Activities that already exist at registration time are not listed until their
                // next create or resume callback.
                app.registerActivityLifecycleCallbacks(CALLBACKS);
                registered = app;
            }
        }
    }

    private static void ensureInit() {
        init(Utils.getApp());
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            // Removing first keeps each activity in the list at most once; removing an absent one
            // does nothing.
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    public static Activity getTopActivity() {
        ensureInit();
        synchronized (ACTIVITIES) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = ACTIVITIES.get(i);
                if (!a.isFinishing()) {
                    return a;
                }
            }
        }
        // Null when nothing is tracked or every tracked activity is finishing.
        return null;
    }

    /** Live activities, the oldest first. */
    public static List<Activity> getActivityList() {
        ensureInit();
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    public static void finishAllActivities() {
        // Iterates a copy, so finishing can change the tracked list without disturbing this loop.
        for (Activity a : getActivityList()) {
            a.finish();
        }
    }

    public static Activity getActivityByContext(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (c instanceof ContextWrapper) {
                Context base = ((ContextWrapper) c).getBaseContext();
                // Stops when a wrapper returns itself as base, which would otherwise loop forever;
                // a null base also ends the loop.
                if (base == c) {
                    break;
                }
                c = base;
            } else {
                break;
            }
        }
        return null;
    }

    public static Activity getActivityByView(View view) {
        return view == null ? null : getActivityByContext(view.getContext());
    }

    /**
     * @return {@link #INTENT_PUBLIC} when the activity exists and is exported,
     * {@link #INTENT_PRIVATE} when only the package can be launched, else {@link #INTENT_NONE}
     */
    public static int hasIntentActivity(String packageName, String className) {
        Context context = Utils.getApp();
        if (context == null || packageName == null) {
            return INTENT_NONE;
        }
        PackageManager pm = context.getPackageManager();
        if (className != null) {
            try {
                // Throws NameNotFoundException when no such component exists. An existing but
                // unexported activity also falls through to the launch intent check.
                ActivityInfo info = pm.getActivityInfo(new ComponentName(packageName, className), 0);
                if (info.exported) {
                    return INTENT_PUBLIC;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // fall back to the launch intent
            }
        }
        return pm.getLaunchIntentForPackage(packageName) != null ? INTENT_PRIVATE : INTENT_NONE;
    }

    public static boolean isActivityExported(Intent intent, Context context) {
        if (intent == null || context == null) {
            return false;
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return false;
        }
        // An activity of the calling app's own package counts as startable even when not exported.
        return info.activityInfo.exported
                || context.getPackageName().equals(info.activityInfo.packageName);
    }
}
