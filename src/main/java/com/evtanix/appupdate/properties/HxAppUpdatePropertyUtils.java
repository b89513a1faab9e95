/*
 * Keeps one process-wide HxAppUpdateProperty, created lazily from the application context under
 * the class lock. initPropertyManager initialises the shared HxLibPropertyManager and reloads that
 * instance from the given context, creating it first if it is absent. initWithContext replaces the
 * instance outright.
 */
package com.evtanix.appupdate.properties;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.AppUpdatePropertyConfig;

public class HxAppUpdatePropertyUtils {
    public static volatile HxAppUpdateProperty hxAppUpdateProperty;

    /**
     * 初始化HxLibPropertyManager，并用传入的context重新加载升级属性
     *
     * @param context 上下文对象
     */
    public synchronized static void initPropertyManager(Context context) {
        HxLibPropertyManager.init(context);
        // Ensures the field is set so the cast-and-reload below never sees null. The cast needs
        // the field to still hold an AppUpdatePropertyConfig.
        getHxAppUpdateProperty();
        ((AppUpdatePropertyConfig)hxAppUpdateProperty).reload(context);
    }

    public static synchronized HxAppUpdateProperty getHxAppUpdateProperty() {
        if (hxAppUpdateProperty == null) {
            hxAppUpdateProperty = new AppUpdatePropertyConfig(Utils.getAppContext());
        }
        return hxAppUpdateProperty;
    }

    /**
     * 使用传入的上下文context初始化PropertyUtils
     *
     * @param context 上下文对象
     * @deprecated
     */
    @Deprecated
    public static synchronized void initWithContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        hxAppUpdateProperty = new AppUpdatePropertyConfig(context);
    }
}
