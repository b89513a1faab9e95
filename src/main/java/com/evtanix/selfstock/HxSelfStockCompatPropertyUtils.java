/*
 * Keeps one shared HxSelfStockCompatProperty, created as an HxSelfStockCompatPropertyImpl, behind
 * synchronized methods and a volatile field.
 */
package com.evtanix.selfstock;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.HxSelfStockCompatPropertyImpl;

/**
 * {@link HxSelfStockCompatProperty}工具类
 */
public class HxSelfStockCompatPropertyUtils {
    public static volatile HxSelfStockCompatProperty instance;

    public static synchronized void init(Context applicationContext) {
        HxLibPropertyManager.init(applicationContext);

        // getInstance may already have built the object with Utils.getContext(), so init hands the
        // application context to it afterwards; HxLibPropertyManager is initialized first.
        HxSelfStockCompatPropertyImpl impl = (HxSelfStockCompatPropertyImpl) getInstance();
        impl.setContext(applicationContext);
    }

    public static synchronized HxSelfStockCompatProperty getInstance() {
        if (instance == null) {
            instance = new HxSelfStockCompatPropertyImpl(Utils.getContext());
        }
        return instance;
    }

    @Deprecated
    public static synchronized void setInstance(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }

        // Replaces any existing instance, so objects taken earlier from getInstance stay the old
        // ones.
        instance = new HxSelfStockCompatPropertyImpl(applicationContext);
    }


}
