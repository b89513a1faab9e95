/*
 * Static access point to the dialog services. The app dialog manager service and the theme holder
 * are looked up through Router on first use and cached in public static fields, and the factory,
 * builder and activity-manager getters all route through the cached service. Context-based lookups
 * first unwrap the context to its Activity with ActivityFinder and reject contexts that lead to
 * none.
 */
package com.evtanix.android.dialogmanager.util;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;

import com.evtanix.android.dialogmanager.IAppDialogManagerService;
import com.evtanix.android.dialogmanager.api.IActivityDialogManager;
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialogThemeHolder;
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder;
import com.evtanix.android.dialogmanager.api.ISimpleDialogFactory;
import com.evtanix.android.dialogmanager.style.DefaultDialogThemeHolder;
import com.evtanix.router.Router;

public class HXDialogHelper {
    /**
     * Public, so it can be assigned directly; once it is non-null, it is never looked up again.
     */
    public static IDialogThemeHolder themeHolder;
    public static IAppDialogManagerService appDialogManagerService;

    public static ISimpleDialogFactory getSimpleDialogFactory(){
        return getAppDialogManagerService().getSimpleDialogFactory();
    }

    public static ISimpleDialogBuilder getSimpleDialogBuilder() {
        return getSimpleDialogFactory().createSimpleDialogBuilder();
    }

    public static ICustomDialogBuilder getCustomDialogBuilder() {
        return getSimpleDialogFactory().createCustomDialogBuilder();
    }

    public static IActivityDialogManager getActivityDialogManager(Activity activity) {
        return getAppDialogManagerService().getActivityDialogManager(activity);
    }

    /**
     * Example: a ContextThemeWrapper around an Activity resolves to that Activity, while an
     * Application context resolves to null and throws.
     */
    public static IActivityDialogManager getActivityDialogManager(Context context) {
        Activity activity = ActivityFinder.findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("Unexpected context type: " + (context == null ? "null" : context.getClass()));
        }
        return getActivityDialogManager(activity);
    }

    /** Same as {@link #getActivityDialogManager(Context)} (name some callers use). */
    public static IActivityDialogManager getActivityDialogManager2(Context context) {
        return getActivityDialogManager(context);
    }

    /** Same as {@link #getActivityDialogManager(Activity)} (name some callers use). */
    public static IActivityDialogManager getActivityDialogManager3(Activity activity) {
        return getActivityDialogManager(activity);
    }

    /**
     * If Router returns null, the field stays null and the next call tries the lookup again.
     */
    public static IAppDialogManagerService getAppDialogManagerService() {
        if (appDialogManagerService == null) {
            appDialogManagerService = Router.getService(IAppDialogManagerService.class);
        }
        return appDialogManagerService;
    }

    /**
     * Unlike the service, the theme holder falls back to the default singleton, so this returns
     * null only if getInstance does.
     */
    public static IDialogThemeHolder getDialogThemeHolder() {
        if (themeHolder == null) {
            themeHolder = Router.getService(IDialogThemeHolder.class);
            if (themeHolder == null) {
                themeHolder = DefaultDialogThemeHolder.getInstance();
            }
        }
        return themeHolder;
    }


    /**
     * Walks base-context chains to the Activity, if any, that a context wraps.
     */
    public static class ActivityFinder {
        /**
         * Finds the {@link Activity} associated with a given {@link Context}
         * <p>
         * if a <code>null</code> value of the context is passed in, or context of the application itself is passed in,
         * or contexts other than an instance of {@link android.app.Activity} are passed in, <code>null</code>
         * will be returned finally.
         *
         * @param context the {@link Context} to find
         */
        public static Activity findActivity(Context context) {

            if (context == null) {
                return null;
            }

            if (context instanceof Activity) {
                return (Activity) context;
            }

            //noinspection RedundantIfStatement
            if (context instanceof ContextWrapper &&
                    (!(context instanceof Application))
                    && !(context instanceof Service)) {
                // Application and Service are ContextWrappers with no Activity beneath them, so
                // they stop the walk; any other wrapper recurses one level into its base context.
                return findActivity(((ContextWrapper) context).getBaseContext());
            }
            return null;
        }
    }
}
