/*
 * Parses price-type lists out of server control or text content and serves them per trading
 * market. The update methods split each content string into key/value segments, turn each value
 * into code/name pairs, and append OEMPriceType objects either to a list keyed by
 * TransactionMarket or to one of three fixed lists. getPriceTypesFor reads them back, choosing the
 * kcb list for qualifying SHA stocks. Lists are only appended to, so each update adds to whatever
 * earlier updates stored.
 */
package com.evtanix.component.wt.transaction.base.datasource

import androidx.collection.ArrayMap
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.transaction.base.bean.OEMPriceType
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.toTradeMarketType
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

class MarketPriceTypeCenter(val account: String?) {

    private val priceTypesByMarket = ArrayMap<TransactionMarket, MutableList<BasePriceType>>()
    private val kcbPriceTypes = mutableListOf<BasePriceType>()
    private val kcbPhPriceTypes = mutableListOf<BasePriceType>()
    private val cybPhPriceTypes = mutableListOf<BasePriceType>()

    fun updatePriceTypes(struct: StuffCtrlStruct) {
        val market: String = struct.getCtrlContent(36021)
        val kcb: String = struct.getCtrlContent(36022)
        val kcbPh: String = struct.getCtrlContent(36023)
        val cybPh: String = struct.getCtrlContent(36024)

        // The dollar sign is escaped, so the separator is the literal "$1#"; a segment such as
        // "A$1#1|X" yields key "A" and value "1|X". The other three contents use "#" with a fixed
        // key.
        parseContent(market, "\$1#", null).also { putPriceTypesByMarket(priceTypesByMarket, it) }
        parseContent(kcb, "#", "kcb").also { addPriceTypesFromMap(kcbPriceTypes, it) }
        parseContent(kcbPh, "#", "kcbph").also { addPriceTypesFromMap(kcbPhPriceTypes, it) }
        parseContent(cybPh, "#", "cybph").also { addPriceTypesFromMap(cybPhPriceTypes, it) }
    }

    fun updatePriceTypesFromText(struct: StuffTextStruct) {
        val content = struct.content ?: return
        val result = parseContent(content, "\$1#", null)
        putPriceTypesByMarket(priceTypesByMarket, result)
    }

    fun getPriceTypesFor(
        transactionMarket: TransactionMarket,
        stockInfoParam: StockInfoParam
    ): List<BasePriceType> {
        // Only SHA is checked for stocks that StockMarketUtils.isStarMarketStock accepts; any
        // other market, or a SHA stock it rejects, falls back to the per-market list, which is
        // empty if nothing was stored for that market.
        if (transactionMarket == TransactionMarket.SHA) {
            val isKcbStock = StockMarketUtils.isStarMarketStock(
                stockInfoParam.stockCode,
                transactionMarket.toTradeMarketType()
            )
            if (isKcbStock) return kcbPriceTypes
        }
        return getPriceTypes(transactionMarket)
    }

    private fun getPriceTypes(transactionMarket: TransactionMarket): List<BasePriceType> {
        return priceTypesByMarket[transactionMarket] ?: emptyList()
    }

    private fun addPriceTypesFromMap(
        priceTypeList: MutableList<BasePriceType>,
        map: Map<String, String>
    ) {
        map.values.forEach { value ->
            addPriceTypesFromValues(priceTypeList, value.split("|"))
        }
    }

    private fun putPriceTypesByMarket(
        priceTypeMap: ArrayMap<TransactionMarket, MutableList<BasePriceType>>,
        map: Map<String, String>
    ) {
        // Keys are trade-market strings looked up in marketByTradeMarket; a key with no matching
        // TransactionMarket is dropped without error.
        map.entries.forEach { (marketKey, valueStr) ->
            marketByTradeMarket[marketKey]?.let { market ->
                val list = priceTypeMap[market] ?: mutableListOf()
                addPriceTypesFromValues(list, valueStr.split("|"))
                priceTypeMap[market] = list
            }
        }
    }

    private fun addPriceTypesFromValues(
        priceTypeList: MutableList<BasePriceType>,
        values: List<String>
    ) {
        var index = 0
        while (index < values.size) {
            // Only even indexes start a pair, so ["1","X","2","Y"] gives (1,X) and (2,Y), while a
            // trailing lone value, such as the fifth item in a list of five, is skipped.
            if (index + 1 < values.size && index % 2 != 1) {
                val code = values[index]
                val name = values[index + 1]
                // The name is passed in the first and third positions, with the code between them.
                priceTypeList.add(OEMPriceType(name, code, name))
            }
            index += 1
        }
    }

    private fun parseContent(
        content: String,
        spliterator: String,
        specialKey: String?
    ): Map<String, String> {
        val resultMap = ArrayMap<String, String>()
        content.split(';').forEach {

            val symbolInfo = it.split(spliterator)
            // Segments that don't split into exactly two parts, such as the empty one after a
            // trailing ';', are skipped.
            if (symbolInfo.size == 2) {
                if (!specialKey.isNullOrEmpty()) {
                    // With a special key every valid segment lands under the same key, so only the
                    // last one survives.
                    resultMap[specialKey] = symbolInfo[1]
                } else {
                    resultMap[symbolInfo[0]] = symbolInfo[1]
                }
            }
        }
        return resultMap
    }

    companion object {
        @JvmStatic
        val center = MarketPriceTypeCenter(null)
        /**
         * Maps each TransactionMarket's tradeMarket string back to its entry; if two entries share
         * a string, the later one in entries order wins.
         */
        private val marketByTradeMarket = ArrayMap<String, TransactionMarket>().apply {
            TransactionMarket.entries.forEach { put(it.tradeMarket, it) }
        }
    }

}
