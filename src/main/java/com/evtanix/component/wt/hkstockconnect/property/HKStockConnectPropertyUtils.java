/*
 * Keeps one shared HKStockConnectProperty, built lazily by getInstance from the Utils context or
 * replaced by setup; initialize prepares HxLibPropertyManager and then attaches the given context
 * to that instance.
 */
package com.evtanix.component.wt.hkstockconnect.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.HKStockConnectPropertyImpl;

/**
 * 港股通组件配置提供工厂类
 */
public class HKStockConnectPropertyUtils {

    public static volatile HKStockConnectProperty instance;

    /**
     * 初始化，用于配置 Application Context 信息
     */
    public static synchronized void initialize(Context context) {
        HxLibPropertyManager.init(context);
        // The cast expects an HKStockConnectPropertyImpl, which is what both getInstance and setup
        // create; getInstance builds one first if none exists yet.
        HKStockConnectPropertyImpl property = (HKStockConnectPropertyImpl) getInstance();
        property.attachContext(context);
    }

    /**
     * 获取单例实例
     */
    public static synchronized HKStockConnectProperty getInstance() {
        if (instance == null) {
            instance = new HKStockConnectPropertyImpl(Utils.getContext());
        }
        return instance;
    }

    /**
     * 直接以给定 Context 创建实例
     */
    @Deprecated
    public static synchronized void setup(Context context) {
        if (context == null) throw new IllegalArgumentException("The context cannot be null!");
        instance = new HKStockConnectPropertyImpl(context);
    }
}
