/*
 * Keeps one shared HxSystemConfigProperty, created lazily as an HxSystemConfigPropertyImpl from
 * the global Utils context, and loads its values through init. All three methods lock on the
 * class, so creation and replacement of sInstance do not interleave.
 */
package com.evtanix.systemconfig.component.properties;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.HxSystemConfigPropertyImpl;

/**
 * @description：获取property工具类
 */
public class HxSystemConfigPropertyUtils {


    public static volatile HxSystemConfigProperty sInstance;

    public static synchronized void init(Context context) {
        // The library property manager is set up before load reads values into the shared
        // instance.
        HxLibPropertyManager.init(context);
        ((HxSystemConfigPropertyImpl) HxSystemConfigPropertyUtils.getInstance()).load(context);
    }

    public static synchronized HxSystemConfigProperty getInstance() {
        if (sInstance == null) {
            sInstance = new HxSystemConfigPropertyImpl(Utils.getContext());
        }
        return sInstance;
    }

    /**
     * 当Utils类没有初始化的时候就需要使用上下文设置来初始化
     */
    @Deprecated
    public static synchronized void setContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Replaces any existing instance without calling load, so values loaded into the earlier
        // instance are dropped.
        sInstance = new HxSystemConfigPropertyImpl(context);
    }
}
