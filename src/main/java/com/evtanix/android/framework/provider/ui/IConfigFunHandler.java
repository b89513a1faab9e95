/*
 * By default dynamic config is on overall, but the per-stock check answers false unless an
 * implementation overrides it.
 */
package com.evtanix.android.framework.provider.ui;

public interface IConfigFunHandler {

    /**
     * 获取动态配置(config)配置项的开关情况
     */
    default boolean isEnabledForStock(IBaseStockInfo stockInfo, int frameId) {
        return false;
    }

    /**
     * 是否进行动态配置(config)配置
     */
    default boolean isEnabled() {
        return true;
    }
}
