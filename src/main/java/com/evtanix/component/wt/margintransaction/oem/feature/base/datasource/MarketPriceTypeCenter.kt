/*
 * Parses price type lists sent by the server into lists of OEMPriceType. parseCtrlStruct reads
 * four ctrl fields and parseTextStruct reads one text body. Each one splits the content on ';'
 * into name/value entries with parseContentMap, then splits each value on '|' into pairs that
 * addPriceTypes turns into objects. General entries are grouped by market through marketByValue,
 * while bjs, sha, kcbPh and cybPh entries go to their own lists. getPriceTypesForStock chooses a
 * list from the market and the stock code. Every parse appends to the existing lists.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource

import androidx.collection.ArrayMap
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMPriceType
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

internal class MarketPriceTypeCenter(val account: String?) {

	/**
	 * Filled by fillPriceTypeMap; a market with no parsed entries has no key here, so
	 * getPriceTypesByMarket returns an empty list for it.
	 */
	private val priceTypesByMarket: ArrayMap<TradeMarketType, MutableList<BasePriceType>> =
		ArrayMap()
	val bjsPriceTypes: MutableList<BasePriceType> = arrayListOf()
	val shaPriceTypes: MutableList<BasePriceType> = arrayListOf()
	val kcbPhPriceTypes = arrayListOf<BasePriceType>()
	val cybPhPriceTypes = arrayListOf<BasePriceType>()

	fun parseCtrlStruct(struct: StuffCtrlStruct) {
		val priceTypes = struct.getCtrlContent(36021) ?: ""
		val kcbPriceTypes = struct.getCtrlContent(36022) ?: ""
		val kcbPhPriceTypes = struct.getCtrlContent(36023) ?: ""
		val cybPhPriceTypes = struct.getCtrlContent(36024) ?: ""
		val priceTypeMap = parseContentMap(
			priceTypes,
			spliterator = "1#",
			specialKey = null
		)
		fillPriceTypeMap(priceTypesByMarket, priceTypeMap)
		val bjsPriceTypeMap = parseContentMap(
			priceTypes,
			spliterator = "1#",
			specialKey = null
		)
		// Only the entry whose parsed name is "!:" goes to bjsPriceTypes; if there is no such
		// entry, buildMap produces an empty map and nothing is added.
		addPriceTypesFromMap(
			bjsPriceTypes,
			buildMap(1) {
				bjsPriceTypeMap["!:"]?.let { put("!:", it) }
			}
		)
		// With a specialKey, every entry is stored under that one key, so only the last ';'
		// segment that splits into two parts is kept.
		val kcbPriceTypeMap = parseContentMap(
			kcbPriceTypes,
			spliterator = "#",
			specialKey = "kcb"
		)
		addPriceTypesFromMap(shaPriceTypes, kcbPriceTypeMap)
		val kcbPhPriceTypeMap = parseContentMap(
			kcbPhPriceTypes,
			spliterator = "#",
			specialKey = "kcbph"
		)
		addPriceTypesFromMap(this.kcbPhPriceTypes, kcbPhPriceTypeMap)
		val cybPhPriceTypeMap = parseContentMap(
			cybPhPriceTypes,
			spliterator = "#",
			specialKey = "cybph"
		)
		addPriceTypesFromMap(this.cybPhPriceTypes, cybPhPriceTypeMap)
	}

	fun parseTextStruct(struct: StuffTextStruct) {
		val priceTypes = struct.content ?: return
		val priceTypeMap = parseContentMap(
			priceTypes,
			spliterator = "1#",
			specialKey = null
		)
		fillPriceTypeMap(priceTypesByMarket, priceTypeMap)
	}

	fun getPriceTypesForStock(tradeMarketType: TradeMarketType, info: StockInfo): List<BasePriceType> {
		// A SHA code that isStarMarketStock accepts gets shaPriceTypes; other SHA codes fall
		// through to the per-market map.
		if (tradeMarketType == TradeMarketType.SHA) {
			val isStar =
				StockMarketUtils.isStarMarketStock(info.stockCode ?: "", tradeMarketType)
			if (isStar) return shaPriceTypes
		}
		// BJS always gets bjsPriceTypes, whatever the stock code.
		if (tradeMarketType == TradeMarketType.BJS) {
			return bjsPriceTypes
		} else {
			return getPriceTypesByMarket(tradeMarketType)
		}
	}

	fun getPriceTypesByMarket(tradeMarketType: TradeMarketType): List<BasePriceType> {
		return priceTypesByMarket[tradeMarketType] ?: emptyList()
	}

	private fun addPriceTypesFromMap(
		priceTypeList: MutableList<BasePriceType>,
		types: Map<String, String>
	) {
		types.values.forEach {
			addPriceTypes(priceTypeList, it.split("|"))
		}
	}

	private fun fillPriceTypeMap(
		priceTypeMap: ArrayMap<TradeMarketType, MutableList<BasePriceType>>,
		types: Map<String, String>
	) {
		types.forEach { (key, value) ->
			val market = marketByValue[key] ?: return@forEach
			// Extends the list already stored for the market rather than replacing it.
			val temp = priceTypeMap[market] ?: arrayListOf()
			addPriceTypes(temp, value.split("|"))
			priceTypeMap[market] = temp
		}
	}

	/**
	 * Reads the values as (priceType, companyId) pairs starting at even indexes, and drops a
	 * trailing unpaired item; e.g. ["a","1","b","2","c"] adds entries for a/1 and b/2 only.
	 */
	fun addPriceTypes(priceTypeList: MutableList<BasePriceType>, values: List<String>) {
		values.forEachIndexed { index, _ ->
			if (index + 1 < values.size && index % 2 != 1) {
				val priceType = values[index]
				val companyId = values[index + 1]
				priceTypeList.add(OEMPriceType(companyId, priceType, companyId))
			}
		}
	}

	private fun parseContentMap(
		content: String,
		spliterator: String,
		specialKey: String?
	): Map<String, String> {
		val endPriceTypeMap = ArrayMap<String, String>()
		val priceTypesList = content.split(';')
		for (priceType in priceTypesList) {
			// Segments that do not split into exactly two parts are ignored, such as a name with
			// no separator or with the separator twice.
			val nameAndValues = priceType.split(spliterator)
			if (nameAndValues.size == 2) {
				if (specialKey.isNullOrEmpty()) {
					var name: String = nameAndValues[0]
					// A '$' is stripped from the name, e.g. "$X" becomes "X". Otherwise a name
					// containing 深圳 or 上海 becomes the SZA or SHA value, and any other name is kept
					// as it is.
					if (name.contains("\$")) {
						name = name.replace("\$", "")
					} else if (name.contains("深圳")) {
						name = TradeMarketType.SZA.value
					} else if (name.contains("上海")) {
						name = TradeMarketType.SHA.value
					}
					// A later entry with the same name overwrites an earlier one.
					endPriceTypeMap[name] = nameAndValues[1]
				} else {
					endPriceTypeMap[specialKey] = nameAndValues[1]
				}
			}
		}
		return endPriceTypeMap
	}

	companion object {
		/**
		 * Maps each TradeMarketType's value string back to its enum constant.
		 */
		private val marketByValue = ArrayMap<String, TradeMarketType>().apply {
			TradeMarketType.values().forEach {
				put(it.value, it)
			}
		}
		@JvmStatic
		val instance = MarketPriceTypeCenter(null)
	}
}
