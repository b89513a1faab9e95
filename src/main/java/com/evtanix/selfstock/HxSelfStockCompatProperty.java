package com.evtanix.selfstock;

/**
 * 自选股相关对外属性配置类
 */
public class HxSelfStockCompatProperty {

    public boolean enabled;


}
