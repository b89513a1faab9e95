/*
 * Keeps the process-wide property and shared-preference objects and creates each one lazily on its
 * first request. Creating and re-initializing them runs under the class lock. Every path that
 * builds or reloads the property calls applyCallerSwitches afterwards.
 */
package com.evtanix.base.core.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.HangqingFeatureConfig;
import unnamed.TradeSettingsPreference;

/**
 * 全局工厂类 （ 用于获取全局数据对象 ）
 */
public class HqCorePropertyUtils
{
    /**
     * 全局property配置信息
     */
    public volatile static HqCoreProperty property;
    /**
     * 全局sharedPreference配置信息
     */
    public volatile static HqCoreSharedPreference sharedPreference;

    public synchronized static HqCoreProperty getProperty()
    {
        // The property is built once from the context that Utils supplies, and later calls return
        // the same instance until initProperty replaces it.
        if (property == null )
        {
            property = new HangqingFeatureConfig(Utils.getContext());
            property.applyCallerSwitches();
        }
        return property;
    }

    public synchronized static HqCoreSharedPreference getSharedPreference()
    {
        if (sharedPreference ==null)
        {

            sharedPreference =  new TradeSettingsPreference();
        }

        return sharedPreference;
    }

    @Deprecated
    public  static synchronized void initProperty(Context applicationContext) {
        if (applicationContext == null)
        {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // This replaces any existing property unconditionally, unlike the lazy path in
        // getProperty.
        property =  new HangqingFeatureConfig(applicationContext);
        property.applyCallerSwitches();
    }
    /**
     * 初始化{@link HxLibPropertyManager}，并刷新全局property配置信息
     */
    public  static synchronized void initHxLibProperty(Context context) {
        // HxLibPropertyManager is initialized before the reload. getProperty creates the property
        // first if none exists, and the cast expects a HangqingFeatureConfig, which is what every
        // instance built in this class is.
        HxLibPropertyManager.init(context);

        ((HangqingFeatureConfig)getProperty()).reloadFromFile(context);
        property.applyCallerSwitches();
    }
}
