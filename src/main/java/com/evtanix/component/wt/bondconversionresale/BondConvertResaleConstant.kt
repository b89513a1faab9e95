/*
 * Shared constants for the convertible bond trade screens: field and function IDs, trade-type
 * codes, order and dialog type codes, and the separators and markers that the utilities compare
 * strings against.
 */
package com.evtanix.component.wt.bondconversionresale

/**
 * 可转债可交易常量
 */
object BondConvertResaleConstant {

    const val FIELD_ID_3004 = 3004

    const val FIELD_ID_3005 = 3005

    const val FIELD_ID_2102 = 2102

    const val FIELD_ID_2103 = 2103

    const val FIELD_ID_2125 = 2125

    const val FIELD_ID_2147 = 2147

    const val FIELD_ID_3616 = 3616

    const val FIELD_ID_2117 = 2117

    const val FIELD_ID_2121 = 2121

    const val FIELD_ID_3998 = 3998

    const val QUERY_HOLDING_FUNC_ID = 2122

    const val QUERY_BOND_FUNC_ID = 2124

    // 可转债仓位查询
    const val QUERY_POSITION_FUNC_ID = 2109

    // 最大买入、卖出、转股数查询
    const val QUERY_BUY_AMOUNT_FUNC_ID = 2106

    // 查询限售
    const val QUERY_LIMIT_FUNC_ID =2010

    // 委托下单
    const val INSERT_ORDER_FUNC_ID = 20503;
    const val DEFAULT_RETRY_COUNT = 3;

    const val DEFAULT_TIMEOUT_MONTHS = 12;

    /**
     * trimOrEmpty returns EMPTY_VALUE, while getDialogTitle and formatMoney use EMPTY_STRING, so
     * code may use either name for an empty result.
     */
    const val EMPTY_STRING = ""

    // 手
    const val HAND_UNIT = "手"

    /**
     * getDialogTitle and the isTradeTypeOne/Two/Four/Five checks in ConversionResaleUtil compare
     * against these trade-type codes.
     */
    const val TRADE_TYPE_BUY = 1
    const val TRADE_TYPE_SELL = 2
    const val TRADE_TYPE_CONVERT = 3

    const val TRADE_TYPE_RESALE = 4
    const val TRADE_TYPE_CANCEL = 5
    const val TRADE_TYPE_QUERY = 6

    const val STOCK_TYPE_KEY = "zghs"

   /**
    * getDecimalDigits uses this to find the decimal point when it counts fraction digits.
    */
   const val DOT_SEPARATOR = "."


    const val ORDER_TYPE_SELL = 0x1232;
    const val ORDER_TYPE_BUY = 0x123D;
    const val DIALOG_TYPE_SELL = 0x122F;
    const val DIALOG_TYPE_BUY = 0x123C;


    // 空值
    const val EMPTY_VALUE = ""


}
