/*
 * Collects IAppLike modules found by the router into one shared static list. initAll then calls
 * their onCreate in descending priority, and terminateAll calls their onTerminate in list order.
 * loadServices must run before initAll for discovered modules to be started, and register can add
 * more by hand.
 */
package com.evtanix.plat.android;

import android.app.Application;

import com.evtanix.router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AppLikeManager {

    public static List<IAppLike> appLikes = new ArrayList();

    public AppLikeManager() {

    }

    public static void loadServices() {
        IAppLike app;
        // register runs as the loop's update step, so each non-null service is added after the
        // body runs. The first null stops the loop before it is registered.
        for (Iterator iterator = Router.getAllServices(IAppLike.class).iterator(); iterator.hasNext(); AppLikeManager.register(app)) {
            app = (IAppLike) iterator.next();
            if (app == null) {
                break;
            }
        }

    }

    public static void terminateAll() {
        Iterator it = AppLikeManager.appLikes.iterator();

        while (it.hasNext()) {
            ((IAppLike) it.next()).onTerminate();
        }

    }

    public static void register(IAppLike appLike) {
        AppLikeManager.appLikes.add(appLike);
    }

    public static void initAll(Application application) {
        Collections.sort(AppLikeManager.appLikes, new AppLikeManager.PriorityComparator());
        Iterator it = AppLikeManager.appLikes.iterator();

        while (it.hasNext()) {
            ((IAppLike) it.next()).onCreate(application);
        }

    }

    public static class PriorityComparator implements Comparator<IAppLike> {
        @Override
        public int compare(IAppLike o1, IAppLike o2) {
            // Subtracting o1 from o2 sorts higher priorities first, for example 5 before 0.
            return o2.getPriority()-o1.getPriority();
        }

        public PriorityComparator() {

        }
    }
}
