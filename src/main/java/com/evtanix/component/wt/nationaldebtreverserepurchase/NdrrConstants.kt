/*
 * Module-wide constants: the "--" text shown for a missing amount or price, a market code, a
 * request function id, string keys for condition-order and cancel-page data, and a Long page size.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

class NdrrConstants {
    companion object {

        const val EMPTY_AMOUNT = "--"

        const val EMPTY_PRICE = "--"

        /** 常量 */
        const val MARKET_CODE = "19"

        const val REQUEST_FUNCTION_ID = 3780

        const val CONDITION_ORDER_PRICE_KEY = "key_conditionorder_entrustprice" // 委托价格
        const val CONDITION_ORDER_AMOUNT_KEY = "key_conditionorder_entrustamount" // 委托数量
        const val CONDITION_ORDER_NO_KEY = "key_conditionorder_entrustno"
        const val CONDITION_ID_KEY = "key_conditionorder_conditionid" // 条件单id

        const val CANCEL_PAGE_TITLE_KEY = "cancel_page_trade_title"
        const val CANCEL_PAGE_NO_DATA_KEY = "cancel_page_up_no_data"
        const val ORDER_INFO_KEY = "order_info"

        const val PAGE_SIZE = 50L
    }
}
