/*
 * Strings for the bond trading RPC: the service name, the method names for amount, order, position
 * and restricted-stock calls, and the messages shown when no capital or shareholder account is
 * found.
 */
package com.evtanix.component.wt.bondconversionresale

object ConvertResaleRPCConstant {
    const val MSG_NO_CAPITAL_ACCOUNT = "未查询到相关资金帐号"
    const val MSG_NO_SHAREHOLDER_ACCOUNT = "未查询到相关股东帐号"
    const val RPC_SERVICE_NAME = "rpc.trade.bond"
    const val METHOD_QUERY_BUY_AMOUNT = "cb_query_buy_amount"
    const val METHOD_INSERT_ORDER = "cb_insert_order"

    const val METHOD_QUERY_POSITION = "cb_query_position"
    const val METHOD_QUERY_LIMIT_STOCK = "cb_query_limit_stock"
}
