/*
 * Holds one fixed stock code and its display name as compile-time constants.
 */
package com.evtanix.component.wt.transaction.common

object StockConstant {


    /**
     * 写死：股票代码
     * */
    const val STOCK_CODE = "300033"

    /**
     * 写死：股票名称
     * */
    const val STOCK_NAME = "示例股份"

}
