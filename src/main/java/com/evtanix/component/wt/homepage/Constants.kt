/*
 * Holds shared constants for the home page: module and function ids, routes, a text placeholder
 * and scale ratios. TRADE_SWITCH_ROUTE_PREFIX followed by "0" or "1" gives exactly
 * TRADE_SWITCH_ROUTE_OFF or TRADE_SWITCH_ROUTE_ON, so the three strings must be changed together.
 */
package com.evtanix.component.wt.homepage

internal object Constants {

    /**
     * 8 * 60 * 60 * 1000 = 28,800,000 milliseconds, an Int well below Int.MAX_VALUE. Multiplying
     * it by more than 74 in Int arithmetic would overflow.
     */
    const val EIGHT_HOURS_MILLIS = 8 * 60 * 60 * 1000



    /**
     * 授权登录证书管理模块
     */
    const val CERT_MANAGER_MODULE = "cert_manager"

    const val RZRQ_BUY_TYPE = "jiaoyi_rzrq_buy"

    const val RZRQ_SELL_TYPE = "jiaoyi_rzrq_sell"

    /**
     * 条件单模块Id
     */
    const val FUNCTION_ID_2602 = 2602

    /**
     * 方案委托模块Id
     */
    const val FUNCTION_ID_2647 = 2647

    /**
     * 交易总开关管理
     */
    const val FUNCTION_ID_3601 = 3601

    /**
     * 交易总开关管理
     */
    const val FUNCTION_ID_3616 = 3616

    const val FUNCTION_ID_25251 = 25251

    /**
     * 交易开关
     */
    const val TRADE_SWITCH_ROUTE_PREFIX = "client://hxsecurity.frame.router/trade_switch?type="

    /**
     * 交易开关关闭
     */
    const val TRADE_SWITCH_ROUTE_OFF = "client://hxsecurity.frame.router/trade_switch?type=0"


    /**
     * 交易开关开启
     */
    const val TRADE_SWITCH_ROUTE_ON = "client://hxsecurity.frame.router/trade_switch?type=1"

    /**
     * 登录页面
     */
    const val TOUCH_ID_LOGIN_ROUTE = "client://hxsecurity.frame.router/jiaoyi_touchid_login"

    /**
     * 拼接账号安全版本信息前缀
     */
    const val ANDROID_VERSION_PREFIX = "android-V"

    /**
     * 默认展位符，退出非关注点情况下数据展示
     */
    const val EMPTY_VALUE_PLACEHOLDER = "--"

    /**
     *  接口返回成功/true
     */
    const val FLAG_TRUE = "1"

    /**
     * 缩放比率，原始大小的百分之百展示
     */
    const val FULL_RATIO = 1.0f

    /**
     * 缩放比率 0
     */
    const val ZERO_RATIO = 0.0f

}
