/*
 * Holds one shared HxHqSelfStockProperty, which is made lazily from the app context or replaced
 * through initialize.
 */
package com.evtanix.android.component.hq.selfstock.ui;

import android.content.Context;

import com.evtanix.lib.utils.Utils;

import unnamed.HxHqSelfStockPropertyImpl;

public class HxHqSelfStockPropertyUtils {

    public static volatile HxHqSelfStockProperty instance;

    public static synchronized HxHqSelfStockProperty getInstance() {
        if (instance == null) {
            instance = new HxHqSelfStockPropertyImpl(Utils.getAppContext());
        }
        return instance;
    }

    /**
     * Unlike getInstance, this always replaces the instance, so callers holding the earlier object
     * keep using it. A null context throws before anything changes.
     */
    @Deprecated
    public static synchronized void initialize(Context applicationContext) {
        if (applicationContext == null)
            throw new IllegalArgumentException("The context cannot be null!");
        instance = new HxHqSelfStockPropertyImpl(applicationContext);
    }

}
