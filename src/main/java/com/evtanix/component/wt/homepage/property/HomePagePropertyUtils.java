/*
 * Keeps one process-wide HomePageProperty, created lazily from Utils.getContext() on first
 * getInstance or replaced by createWithContext. initialize sets up HxLibPropertyManager with the
 * given context before running the instance's own init with that same context. All three methods
 * lock on the class.
 */
package com.evtanix.component.wt.homepage.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.HomePagePropertyImpl;

public class HomePagePropertyUtils {

    public static volatile HomePageProperty instance;

    public static synchronized void initialize(Context context){
        // The library property manager is set up before getInstance may create the instance and
        // before the instance's init runs.
        HxLibPropertyManager.init(context);
        ((HomePagePropertyImpl) getInstance()).init(context);
    }

    public static synchronized HomePageProperty getInstance() {
        if (instance == null) {
            instance = new HomePagePropertyImpl(Utils.getContext());
        }
        return instance;
    }

    @Deprecated
    public static synchronized void createWithContext(Context context){
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Replaces any existing instance unconditionally, so later getInstance calls return this
        // one.
        instance = new HomePagePropertyImpl(context);
    }
}
