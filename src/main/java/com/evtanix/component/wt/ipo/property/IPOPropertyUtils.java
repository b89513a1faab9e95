/*
 * Keeps one shared IPOProperty, built on demand as an IpoSettings, and loads settings into it from
 * a given context; every static method locks on the class.
 */
package com.evtanix.component.wt.ipo.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.IpoSettings;

public class IPOPropertyUtils {
    public static volatile IPOProperty instance;

    /**
     * 用来初始化配置文件
     */
    public static synchronized void initialize(Context context) {
        // The property manager is set up first; the settings object is then fetched, or created if
        // absent, and loaded from the context passed in.
        HxLibPropertyManager.init(context);
        ((IpoSettings) getInstance()).loadProperties(context);
    }

    /**
     * Builds the settings with Utils.getContext() rather than a caller's context; later calls
     * return that same object until createInstance replaces it.
     */
    public synchronized static IPOProperty getInstance() {
        if (instance == null) {
            instance = new IpoSettings(Utils.getContext());
        }
        return instance;
    }

    @Deprecated
    public synchronized static void createInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        instance = new IpoSettings(context);
    }
}
