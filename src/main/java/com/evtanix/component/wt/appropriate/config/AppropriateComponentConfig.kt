package com.evtanix.component.wt.appropriate.config

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * Every getter re-reads app resources on each access, so values follow the resource set loaded at
 * call time and nothing is cached.
 */
object AppropriateComponentConfig {
    /**
     * These codes are the values expected in the stock apply support stock type string array; ALL
     * means every market.
     */
    const val MARKET_ALL: String = "ALL"
    const val MARKET_KCB: String = "KCB"
    const val MARKET_CYB: String = "CYB"
    const val MARKET_ZQ: String = "ZQ"

    /**
     * Returns the protocol's title with a QS name
     * 返回协议的QS名称
     */
    val protocolQsName: String
        get() = Utils.getApp().getString(R.string.hx_wt_appropriate_config_protocol_qs_name)

    /**
     * Returns the protocol file for Stock Apply
     * 返回新股申购协议文件
     */
    val stockApplyProtocolFile: String
        get() = Utils.getApp().getString(R.string.hx_wt_appropriate_config_stock_apply_protocol_file)

    /**
     * Returns the protocol's title for Stock Apply
     * 返回新股申购协议的名称
     */
    val stockApplyProtocolName: String
        get() = Utils.getApp().getString(R.string.hx_wt_appropriate_config_stock_apply_protocol_name)

    /**
     * Returns the type of stock that intercepted in Stock Apply
     *
     * ALL,  KCB,  CYB,  ZQ
     *
     * 返回需要拦截新股申购适当性评估的市场列表
     *
     * ALL： 所有
     *
     * KCB：科创板
     *
     * CYB：创业板
     *
     * ZQ：债券
     */
    val stockApplySupportStockTypes: Array<String>
        get() = Utils.getApp().resources.getStringArray(R.array.hx_wt_appropriate_config_stock_apply_support_stock_type)

    /**
     * Returns the toggle state that you intercept or not when the server error occurs
     * 返回接口异常时是否需要拦截
     */
    val isInterceptWhenServerError: Boolean
        get() = Utils.getApp().resources.getBoolean(R.bool.hx_wt_appropriate_config_intercept_when_server_error)

    /**
     * Returns the toggle state that you need to appropriate or not
     * 返回是否需要进行适当性评估
     */
    val isSupportAppropriate: Boolean
        get() = Utils.getApp().resources.getBoolean(R.bool.hx_wt_appropriate_config_is_support_appropriate)

    /**
     * Returns the toggle state that you need to appropriate or not for Stock Apply
     * 返回是否需要进行新股申购适当性评估
     */
    val isSupportStockApplyAppropriate: Boolean
        get() = Utils.getApp().resources.getBoolean(R.bool.hx_wt_appropriate_config_is_support_stock_apply_appropriate)
}
