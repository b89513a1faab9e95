/*
 * Parses a pipe-separated declaration string into a TradeModel that holds the offered declare
 * types and the market sub-types. Entries are read as code/name pairs.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import android.text.TextUtils
import com.evtanix.component.wt.neeq.feature.base.data.DeclareType
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.TradeModel

object PriceTypeHelper {

    fun parseTradeModel(lxjjSblx: String?): TradeModel? {
        // Null or empty input yields null, not an empty model.
        if (lxjjSblx.isNullOrEmpty()) {
            return null
        }
        val sblxs = lxjjSblx.split("|")
        val declareTypes = ArrayList<DeclareType>()
        val priceTypesMarket = ArrayList<PriceType.PriceTypeMarket>()
        var isAddMarket = false
        var i = 0
        while (i < sblxs.size) {
            val text = sblxs[i]
            // A code is handled only when it is non-empty and has a following name; it then
            // consumes both entries. An empty or final entry advances by one, which shifts the
            // pairing.
            if (!TextUtils.isEmpty(text) && i + 1 < sblxs.size) {
                val sbLx = text
                // These are substring checks made in order, so any code that contains "0" maps to
                // limit before "4" is looked at. For example, "0|X|4|Y" yields limit, then block
                // trade, and no market sub-types.
                if (sbLx.contains("0")) {
                    declareTypes.add(DeclareType(PriceType.LIMIT, PriceType.LIMIT.typeName))
                } else if (sbLx.contains("4")) {
                    declareTypes.add(DeclareType(PriceType.BLOCK_TRADE, PriceType.BLOCK_TRADE.typeName))
                } else {
                    // The single MARKET option is added for the first market-style code only,
                    // however many follow.
                    if (!isAddMarket) {
                        isAddMarket = true
                        declareTypes.add(DeclareType(PriceType.MARKET, PriceType.MARKET.typeName))
                    }
                    val array = arrayListOf<PriceType.PriceTypeMarket>(
                        PriceType.MARKET_BEST5_OR_LIMIT,
                        PriceType.MARKET_BEST5_OR_CANCEL,
                        PriceType.MARKET_FORWARD_BEST,
                        PriceType.MARKET_REVERSE_BEST
                    )
                    for (element in array) {
                        // A sub-type is kept only when both the code and the name after it match
                        // exactly. A code with no match still adds MARKET.
                        if (element.subTypeCode == sblxs[i] && element.subTypeName == sblxs[i + 1]) {
                            priceTypesMarket.add(element)
                        }
                    }
                }
                ++i

            }
            i++
        }
        return TradeModel(priceTypesMarket, declareTypes)
    }
}
