package com.evtanix.component.wt.tradepasswordmodify;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.TradePasswordConfig;

/**
 * \~chinese 修改交易密码的属性配置工具类。
 */
public class TradePasswordModifyPropertyUtils {
    /**
     * Shared instance. It is public and volatile, but every read and write in this class happens
     * under the class lock.
     */
    public static volatile TradePasswordModifyProperty instance;

    /**
     * Initializes the property manager and loads the configuration into the shared instance.
     * \~chinese 初始化属性管理器并加载配置。
     */
    public synchronized static void initialize(Context context) {
        // The property manager is set up before the config loads. The cast holds only while
        // instance is a TradePasswordConfig, which every path in this class creates.
        HxLibPropertyManager.init(context);
        ((TradePasswordConfig) getInstance()).loadConfig(context);
    }

    /**
     * Returns a TradePasswordModifyProperty instance, creating it on first use.
     * \~chinese 获取TradePasswordModifyProperty实例。
     *
     * @return a TradePasswordModifyProperty instance.
     */
    public synchronized static TradePasswordModifyProperty getInstance() {
        // Created lazily from Utils' context when nothing set it earlier.
        if (instance == null) {
            instance = new TradePasswordConfig(Utils.getContext());
        }
        return instance;
    }

    /**
     * Creates a new TradePasswordModifyProperty instance, replacing any existing one.
     * \~chinese 创建TradePasswordModifyProperty实例，替换已有实例。
     *
     * @param context The Context required to create the instance.
     * \~chinese    创建实例所需的Context。
     */
    @Deprecated
    public synchronized static void createInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Replaces any existing instance but does not load its config.
        instance = new TradePasswordConfig(context);
    }
}
