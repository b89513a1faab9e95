/*
 * Holds one shared self-stock property object, created on first use from the application context.
 * All three methods synchronize on the class, and the field is volatile so other threads see the
 * latest object.
 */
package com.evtanix.android.selfstock;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.HxSelfStockPropertyImpl;

public class HxSelfStockPropertyUtils {
    public static volatile HxSelfStockProperty property;

    /**
     * Initialises the property library first, then the property object, creating that object if
     * needed.
     */
    public static synchronized void init(Context context) {
        HxLibPropertyManager.init(context);
        ((HxSelfStockPropertyImpl) getProperty()).init(context);
    }

    public static synchronized HxSelfStockProperty getProperty() {
        if (property == null) {
            property = new HxSelfStockPropertyImpl(Utils.getContext());
        }
        return property;
    }

    @Deprecated
    public static synchronized void setProperty(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        property = new HxSelfStockPropertyImpl(context);
    }
}
