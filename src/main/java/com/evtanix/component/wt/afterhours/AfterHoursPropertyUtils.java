/*
 * Keeps one shared AfterHoursProperty, created lazily from the application context on the first
 * getInstance call. initialize starts HxLibPropertyManager, then runs init on the shared instance,
 * which it casts to AfterHoursPropertyImpl.
 */
package com.evtanix.component.wt.afterhours;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.AfterHoursPropertyImpl;

public class AfterHoursPropertyUtils {
    public static volatile AfterHoursProperty instance;

    public static synchronized void initialize(Context context) {
        HxLibPropertyManager.init(context);
        ((AfterHoursPropertyImpl) getInstance()).init(context);
    }

    public static synchronized AfterHoursProperty getInstance() {
        if (instance == null) {
            instance = new AfterHoursPropertyImpl(Utils.getContext());
        }
        return instance;
    }

    @Deprecated
    public static synchronized void setupInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        instance = new AfterHoursPropertyImpl(context);
    }
}
