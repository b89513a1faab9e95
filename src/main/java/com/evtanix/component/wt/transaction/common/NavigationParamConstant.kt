package com.evtanix.component.wt.transaction.common

import com.evtanix.component.wt.transaction.account.AccountUtil

object NavigationParamConstant {

    const val MARKET_STOCK_DETAILS = "market_stock_details"

    const val STOCK_CODE = "stockcode"

    const val STOCK_NAME = "stockname"

    const val STOCK_INFO = "stockinfo"

    const val COMMISSION_BEAN = "commission_bean"

    const val TRANSACTION_BEAN = "transaction_bean"

    const val DELIVER_ORDER_BEAN = "deliver_order_bean"

    /**
     * 用于传递key-value键值对列表
     */
    const val KEY_VALUE_LIST = "key_value_list"

    /**
     * 证券市场代码
     */
    const val STOCK_MARKET = "stockmarket"

    /**
     * 交易市场代码
     */
    const val TRADE_MARKET = "trademarket"

    const val STOCK_HOLDER = "stockholder"

    /**
     * 账号参数
     */
    fun getStockAccountParam(): String {
        return if (AccountUtil.isCreditAccount()) {
            ""
        } else {
            ""
        }
    }

    /**
     * 账号参数
     */
    fun getTradeAccountParam(): String {
        return if (AccountUtil.isCreditAccount()) {
            ""
        } else {
            ""
        }
    }

    /**
     * 账号参数
     */
    fun getHoldingAccountParam(): String {
        return if (AccountUtil.isCreditAccount()) {
            ""
        } else {
            ""
        }
    }

    /**
     * 账号参数
     */
    fun getOrderAccountParam(): String {
        return if (AccountUtil.isCreditAccount()) {
            ""
        } else {
            ""
        }
    }

}
