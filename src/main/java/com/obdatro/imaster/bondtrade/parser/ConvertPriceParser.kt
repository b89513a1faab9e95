/*
 * Parses a trade response and keeps two price strings from the first object of the base parser's
 * results array. Both getters return empty strings until such an object is found.
 */
package com.obdatro.imaster.bondtrade.parser

import com.obdatro.imaster.trade.BaseTradeParser

class ConvertPriceParser : BaseTradeParser() {
    private var convertPrice: String = ""
    private var resellPrice: String = ""
    fun getConvertPrice(): String {
        return convertPrice
    }

    fun getResellPrice(): String {
        return resellPrice
    }

    override fun parse(strData: String?) {
        super.parse(strData)
        if (null != results && results.length() > 0) {
            val jsonObject = results.optJSONObject(0)
            if (jsonObject != null) {
                // Missing keys yield empty strings, which overwrite any values kept from an
                // earlier parse.
                convertPrice = jsonObject.optString("trans_price")
                resellPrice = jsonObject.optString("put_price")
            }
        }
    }
}
