/*
 * Plain mutable holder of settings-page switches; showLogo and showVersion start true, while
 * enabled, visible and autoRefresh default to false.
 */
package com.evtanix.systemconfig.component.properties;

/**
 * @description：系统设置开关
 */
public class HxSystemConfigProperty {

    public boolean enabled;
    /**
     * 控件是否可见
     */
    public boolean visible;

    /**
     * 控件内容是否自动刷新
     */
    public boolean autoRefresh;

    /*** 设置页是否展示logo */
    public boolean showLogo = true;

    /*** 设置页是否展示版本号 */
    public boolean showVersion = true;
}
