/*
 * Collects constants for block trade: two request codes and a page type limit, numeric units,
 * minimums, steps and a limit, buy and sell flags, an error message, and a default type code. It
 * also holds string keys named for page, request, stock and contact fields, and short type codes.
 */
package com.evtanix.component.wt.blocktrade

class BlockTradeConstants {
    companion object{
        const val PAGE_REQUEST_CODE : Int = 3016
        const val PAGE_REQUEST_CODE_ALT : Int = 3004
        const val PAGE_TYPE_LIMIT : Int = 6
        /**
         * PRICE_UNIT and PRICE_STEP both equal 100 but are separate constants, so changing one
         * leaves the other as it is.
         */
        const val PRICE_UNIT : Long = 100
        const val QUANTITY_MIN : Long = 1
        const val PRICE_STEP : Long = 100
        const val QUANTITY_STEP : Long = 10
        const val AMOUNT_LIMIT : Long = 200

        /**
         * Buy and sell are marked by the single letters B and S.
         */
        const val BUY_FLAG : String = "B"
        const val SELL_FLAG : String = "S"

        const val CONFIG_ERROR_MESSAGE : String = "mmlb config error"

        const val TYPE_CODE_DEFAULT : String = "3"

        const val KEY_PAGE_TYPE : String = "page_type"
        const val KEY_REQUEST_TYPE : String = "request_type"
        const val KEY_STOCK_NAME : String = "stock_name"
        const val KEY_STOCK_CODE : String = "stock_code"
        const val KEY_STOCK_VOLUME : String = "stock_volumn"
        const val KEY_CONTACT_PERSON : String = "lianxiren"
        const val KEY_CONTACT_WAY : String = "lianxifangshi"
        const val KEY_APPOINTMENT_NO : String = "yuedinghao"
        const val KEY_OPPOSING_SEAT : String = "duifangxiwei"
        const val KEY_TRADE_CATEGORY : String = "maimaileibie"

        /**
         * These four base type codes come back below with the suffix mr and then mc. For example,
         * yx becomes yxmr and yxmc.
         */
        const val KEY_TYPE_YX : String = "yx"
        const val KEY_TYPE_DJ : String = "dj"
        const val KEY_TYPE_CJQR : String = "cjqr"
        const val KEY_TYPE_PDCJQR : String = "pdcjqr"

        const val KEY_TYPE_CJQRMR : String = "cjqrmr"
        const val KEY_TYPE_DJMR : String = "djmr"
        const val KEY_TYPE_YXMR : String = "yxmr"
        const val KEY_TYPE_PDCJQRMR : String = "pdcjqrmr"

        const val KEY_TYPE_CJQRMC : String = "cjqrmc"
        const val KEY_TYPE_DJMC : String = "djmc"
        const val KEY_TYPE_YXMC : String = "yxmc"
        const val KEY_TYPE_PDCJQRMC : String = "pdcjqrmc"

        /**
         * pt and xy are two further codes outside the suffixed groups.
         */
        const val KEY_TYPE_PT : String = "pt"
        const val KEY_TYPE_XY : String = "xy"
    }
}
