/*
 * Keeps one process-wide MarginTransactionProperty in a volatile static field. getInstance creates
 * it lazily, and the deprecated setInstance replaces it. init sets up HxLibPropertyManager and
 * then loads properties into the shared object. All three static methods synchronise on the class.
 */
package com.evtanix.component.wt.margintransaction;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.MarginTransactionSettings;

/**
 * 融资融券 属性文件工具类
 * 统一管理属性文件实例化
 */
public class MarginTransactionPropertyUtils {

    /**
     * 属性文件对象
     */
    public static volatile MarginTransactionProperty instance;


    public synchronized static void init(Context context) {
        HxLibPropertyManager.init(context);
        // getInstance creates the object if none exists yet. The cast throws ClassCastException if
        // the public field was assigned a different MarginTransactionProperty type.
        MarginTransactionSettings mSetting = (MarginTransactionSettings) getInstance();
        mSetting.loadProperties(context);
    }

    /**
     * 获取属性文件对象,未创建时以应用上下文创建
     */
    public synchronized static MarginTransactionProperty getInstance() {
        // Unless setInstance ran first, the instance is built from Utils.getContext().
        if (instance == null) {
            instance = new MarginTransactionSettings(Utils.getContext());
        }
        return instance;
    }

    /**
     * Overwrites the shared instance even if one exists. This class calls loadProperties on the
     * new object only if init runs afterwards.
     */
    public synchronized static @Deprecated
    void setInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        instance = new MarginTransactionSettings(context);
    }
}
