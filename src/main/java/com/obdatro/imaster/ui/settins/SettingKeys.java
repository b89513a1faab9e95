/*
 * String keys for stored settings: first-launch flag, guide display, quote refresh intervals, up
 * and down colors, and skin. VALUE_REFRESH_INTERVAL_NEVER is not a key but an int interval value
 * that the existing comment marks as never refreshing.
 */
package com.obdatro.imaster.ui.settins;

public class SettingKeys {
    /*
     * 描述：是否第一次启动
     */
    public final static String KEY_HAS_USED = "HasUsed";
    
    /*
     *描述：启动的时候，是否显示帮助界面
     */
    public static final String SP_KEY_SHOW_GUIDE = "is_show_guide";
	
    /*
     * 描述：行情更新时间设置
     */
    public final static String KEY_PRICE_REFRESH_INTERVAL = "PriceRefreshInterval";
    
    /*
     * 描述：没有网络，wifi,4g时的行情刷新频率
     */
    public final static String KEY_PRICE_REFRESH_INTERVAL_WIFI = "PriceRefreshIntervalWifi";
    
    /*
     * 描述：安全期刷新频率，never不刷新
     */
    public final static int VALUE_REFRESH_INTERVAL_NEVER = 999999999;

    /* 描述：设置修改 更新颜色设置值*/
    public static final String KEY_COLOR_UP = "KeyValueUp";
    /* 描述：设置修改 更新颜色设置值*/
    public static final String KEY_COLOR_DOWN = "KeyValueDown";
    /*
     * 描述：皮肤变更key
     * */
    public static final String KEY_CHANGE_SKIN = "ChangeSkin_int";
}
