/*
 * Route name and the parameter keys used when navigating to the stock details page with a
 * security's code, name, info and market type.
 */
package com.evtanix.component.wt.margintransaction.feature

object NavigationParamConstant {
    /**
     * 跳转个股详情的参数
     */
    const val stockDetailsPage = "market_stock_details"

    /**
     * 跳转个股详情的参数：证券代码
     */
    const val stockCodeKey = "stockcode"

    /**
     * 跳转个股详情的参数：证券名称
     */
    const val stockNameKey = "stockname"

    /**
     * 跳转个股详情的参数：证券信息
     */
    const val stockInfoKey = "stockinfo"

    /**
     * 跳转个股详情的参数：证券类型
     */
    const val stockMarketKey = "stockmarket"
}
