/*
 * Keeps one shared NdrrProperty, created lazily as a RepurchaseConfig, and makes it reload its
 * settings for a given context once the platform property manager is set up. All three methods
 * lock on the class, so creation, replacement and reload never overlap.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.RepurchaseConfig;

/**
 * 国债逆回购模块属性文件的访问工具
 */
public class NdrrPropertyUtils {
    /**
     * 持有接口的变量
     */
    public volatile static NdrrProperty property;

    /**
     * 初始化
     */
    public static synchronized void init(Context context) {
        HxLibPropertyManager.init(context);
        // init depends on getProperty returning a RepurchaseConfig; if another NdrrProperty was
        // put in the public field, the cast below throws ClassCastException.
        NdrrProperty ndrrProperty = getProperty();
        ((RepurchaseConfig) ndrrProperty).reload(context);
    }

    /**
     * 获取属性接口的实例对象
     */
    public static synchronized NdrrProperty getProperty() {
        if (property == null) {
            property = new RepurchaseConfig(Utils.getContext());
        }
        return property;
    }

    /**
     * 使用传入的context重新创建property实例
     */
    @Deprecated
    public static synchronized void createProperty(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Replaces any existing instance, so code still holding the old one keeps using it.
        property = new RepurchaseConfig(context);
    }

}
