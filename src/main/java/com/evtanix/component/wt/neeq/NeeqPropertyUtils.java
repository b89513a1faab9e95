/*
 * Holds one shared NeeqProperty, which getProperty creates lazily from the application context and
 * setProperty replaces. initialize first sets up the platform property manager, then runs init on
 * the held instance after casting it to NeeqPropertyImpl. All three methods lock on the class.
 */
package com.evtanix.component.wt.neeq;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.NeeqPropertyImpl;

public class NeeqPropertyUtils {

    public static volatile NeeqProperty property;

    public static synchronized void initialize(Context appContext) {
        HxLibPropertyManager.init(appContext);
        ((NeeqPropertyImpl) getProperty()).init(appContext);
    }

    public static synchronized NeeqProperty getProperty() {
        if (null == property) {
            property = new NeeqPropertyImpl(Utils.getContext());
        }

        return property;
    }

    /**
     * 请不要手动调用了
     */
    @Deprecated
    public static synchronized void setProperty(Context context) {
        // A null context is rejected before the held property is replaced.
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        property = new NeeqPropertyImpl(context);
    }
}
