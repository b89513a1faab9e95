/*
 * Collects the key strings for stored home page settings: ad close times, elder-mode no-login
 * flags, total-asset visibility and sub-menu icon display. Editing a string leaves values saved
 * under the old text unreachable through it.
 */
package com.evtanix.component.wt.homepage

internal object HomePageSPConfig {
    const val AD_OPERATIONS_CLOSE_TIME_KEY = "sp_ad_operations_close_time_mark"
    /**
     * The same text as AD_OPERATIONS_CLOSE_TIME_KEY plus a trailing underscore, as with every
     * _PREFIX key here.
     */
    const val AD_OPERATIONS_CLOSE_TIME_KEY_PREFIX = "sp_ad_operations_close_time_mark_"

    /**
     * 老年版首页非登录状态下，IP检测菜单sp文件名称
     */
    const val ELDER_NO_LOGIN_KEY = "sp_elder_no_login"

    /**
     * 标记老年版第二个风格是否被使用过
     */
    const val ELDER_NO_LOGIN_SECOND_STYLE_KEY_PREFIX = "sp_elder_no_login_second_style_is_use_"

    /**
     * 记录老年版非登录状态下首页提示弹窗是否被展示需要每天弹出一次提示
     */
    const val ELDER_NO_LOGIN_GUIDE_SHOWN_KEY_PREFIX= "sp_elder_no_login_guide_is_show_mark_"

    /**
     * 首页总资产是否可见（已登录）
     */
    const val CAPITAL_VISIBLE_KEY = "sp_is_capital_visible"

    /**
     * 首页总资产是否可见（未登录，在首页）
     */
    const val CAPITAL_VISIBLE_PT_FIRST_PAGE_KEY = "sp_is_capital_visible_pt_first_page"
    /**
     * Spelled "firstpage" with no underscore, unlike the PT key, so the key names differ in form.
     */
    const val CAPITAL_VISIBLE_XY_FIRST_PAGE_KEY = "sp_is_capital_visible_xy_firstpage"
    const val CAPITAL_VISIBLE_OPTION_FIRST_PAGE_KEY = "sp_is_capital_visible_option_firstpage"

    /**
     * 首页子菜单ICON显示设置
     * 整个文件是否显示功能关闭了
     */
    internal const val MENU_SUB_ICON_KEY = "sp_menu_sub_icon"
    internal const val MENU_SUB_ICON_HIDE_OR_SHOW_KEY_PREFIX = "sp_menu_sub_icon_hide_or_show_"
}
