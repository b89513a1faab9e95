/*
 * Holds underscore-prefixed string keys, one per entry attribute (icon, title, subtitles, login or
 * account type, id, new flag, action, route, accessory), mirroring most fields of HomeBean. The
 * interface has only constants; show type and entrance name have no key here.
 */
package com.obdatro.imaster.trade.bean;

public interface HomeCol {
    /**
     * 图标地址字段名。
     */
    public static final String ICON = "_icon";

    /**
     * 标题的字段名。
     */
    public static final String TITLE = "_title";

    /**
     * 子标题的字段名。
     */
    public static final String SUB_TITLE = "_subtitle";

    /**
     * 子标题的文字颜色对应的字段名。
     */
    public static final String SUB_TITLE_COLOR = "_subtitlecolor";

    /**
     * 登录类型对应的字段名,这是关于账户类型的字段。
     */
    public static final String LOGIN_TYPE = "_logintype";

    /**
     * ID对应的字段名。
     */
    public static final String ID = "_id";

    /**
     * 是不是new对应的字段名。
     */
    public static final String IS_NEW = "_isnew";

    /**
     * 动作名字段，如跳转时需要使用的动作名称。
     */
    public static final String ACTION = "_action";

    /**
     * 路由地址字段，如跳转时的路由地址。
     */
    public static final String ROUTE = "_route";

    /**
     * 结尾图案对应的字段名。
     */
    public static final String ACCESSORY = "_accessory";
}
