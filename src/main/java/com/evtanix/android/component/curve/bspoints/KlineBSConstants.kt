/*
 * Holds shared field-name keys, type markers, labels and numeric constants for the K-line buy/sell
 * point code. The object is internal, so these names are visible only inside this module. The
 * commented block describes the fields of a T+0 trade record, and the last group of keys names
 * those fields.
 */
package com.evtanix.android.component.curve.bspoints

internal object KlineBSConstants {

    const val KEY_STOCK_CODE = "zqdm"
    const val KEY_DATE = "sj"
    const val KEY_PRICE = "cjjg"
    const val KEY_QUANTITY = "sl"
    const val KEY_AMOUNT = "cjje"
    const val KEY_PRODUCT_TYPE = "cplx"
    const val KEY_TRADING_DAYS = "jysc"
    const val KEY_HOLDING_AMOUNT = "gpye"

    /**
     * Milliseconds in a 365-day year: 365 × 86,400,000 = 31,536,000,000. The leap-year value adds
     * one more day, giving 366 × 86,400,000 = 31,622,400,000.
     */
    const val MS_PER_YEAR = 31536000000L //365
    const val MS_PER_LEAP_YEAR = 31622400000L  //366

    const val LOG_TAG = "KLineBSPoint "

    const val TYPE_BUY = "B"
    const val TYPE_BUY_PREFIX = "B_"
    const val TYPE_SELL = "S"
    const val TYPE_SELL_PREFIX = "S_"
    const val TYPE_T_TRADE = "T"

    const val VALUE_1 = 1
    const val VALUE_2 = 2
    const val VALUE_3 = 3
    const val VALUE_4 = 4

    // 买
    const val BUY_LABEL = "买"

    // 卖
    const val SELL_LABEL = "卖"

    const val FLAG_ONE = "1"
    const val FLAG_TWO = "2"

//    status            该笔T+0交易状态（交易中、不适用、成功、失败）
//    startdate       开始交易日期
//    enddate          交易结束日期
//    sjgxrq             数据更新日期
//    new_data_flag   是否有最新数据
//    op                 买入/卖出


    const val KEY_ERROR_CODE = "error_code"
    /**
     * The error code, ex_data and data keys sit beside the account keys. They come before the
     * record fields.
     */
    const val KEY_EX_DATA = "ex_data"
    const val KEY_DATA = "data"
    const val KEY_ACCOUNT_ID = "zjzh"
    const val KEY_ACCOUNT_NATURE_TYPE = "accountNatureType"
    /**
     * KEY_STATUS through KEY_OP match, in the same order, the six T+0 fields listed in the comment
     * above.
     */
    const val KEY_STATUS = "status"
    const val KEY_START_DATE = "startdate"
    const val KEY_END_DATE = "enddate"
    const val KEY_UPDATE_DATE = "sjgxrq"
    const val KEY_NEW_DATA_FLAG = "new_data_flag"
    const val KEY_OP = "op"

}
