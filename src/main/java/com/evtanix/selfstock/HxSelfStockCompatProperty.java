package com.evtanix.selfstock;

/**
 * 自选股相关对外属性配置类
 */
public class HxSelfStockCompatProperty {

    public boolean enabled;

    /** Whether the self-stock sync service is in use (read by the self-stock pages). */
    public boolean instance;

    /** Hides the group toast dialog's message. */
    public boolean toastDisabled;


}
