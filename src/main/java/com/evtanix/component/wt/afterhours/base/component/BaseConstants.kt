/*
 * Shared keys that BaseElderTradePage appends as query parameters on the stock-details route.
 */
package com.evtanix.component.wt.afterhours.base.component

object BaseConstants {
    // 跳转个股详情时使用的参数名
    const val KEY_STOCK_CODE = "stockcode"
    const val KEY_STOCK_NAME = "stockname"
    const val KEY_STOCK_MARKET = "stockmarket"
}
