/*
 * Turns a set of stock names and codes into pushed quote rows. updateKey starts a stock search
 * that fills in markets. The search result reaches StockSearchHandler on the main looper, which
 * either sends a push request built from the codes and markets or calls disposeIfNotDisposed when
 * the list is empty or missing. Table replies come back through tcpClient to onTableStruct, which
 * builds one HqStockInfo per code and notifies observers with the current key.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.disposeIfNotDisposed
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.StockInfoParam
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

internal class OEMHqStockObservable : OEMPushObservable<Collection<StockInfoParam>, List<HqStockInfo>>(2250){

	/**
	 * This is the client that the base sendRequest registers, so replies to that request reach
	 * onTableStruct.
	 */
	override val tcpClient = ITCPClient {
		onTableStruct(it)
	}

	private class StockSearchHandler(
		private val observable: OEMHqStockObservable,
		looper: Looper
	) : Handler(looper) {
		override fun handleMessage(msg: Message) {
			when (msg.what) {
				// Only message 1005 is handled. Its obj must be a non-empty list, or else the
				// observable is disposed.
				1005 -> {
					(msg.obj as? List<*>)?.takeIf { it.isNotEmpty() }?.let {
						observable.sendStockListRequest(it as List<EQBasicStockInfo>)
					} ?: run {
						observable.disposeIfNotDisposed()
					}
				}
			}
		}
	}

	private fun searchStockInfo(stockInfo: Collection<StockInfoParam>) {
		// 查询股票信息数据
		val looper = Looper.getMainLooper()
		// A new handler and client are made for each search and bound to the main looper, so
		// handleMessage runs on the main thread.
		val handler = StockSearchHandler(this, looper)
		val searchClient = StockSearchClient(handler)
		val stockInfoList = arrayListOf<EQBasicStockInfo>().apply {
			stockInfo.forEach {
				val stockName = it.stockName
				val stockCode = it.stockCode
				add(EQBasicStockInfo(stockName, stockCode))
			}
		}
		searchClient.fillMarkets(stockInfoList)
	}

	override fun updateKey(key: Collection<StockInfoParam>?) {
		super.updateKey(key)
		// A null key searches with an empty list.
		searchStockInfo(key ?: emptyList())
	}

	private fun onTableStruct(struct: StuffBaseStruct?) {
		struct ?: return
		if (struct is StuffTableStruct) {
			// The key is read when the reply arrives, so the data are paired with the key current
			// at that moment, not the one current when the request was sent.
			val key = key
			val data = mutableListOf<HqStockInfo>()
			// Column 4 sets the row count and the other columns are read at the same row index; a
			// missing column gives "" or NaN, and if column 4 is absent observers get an empty
			// list.
			val codeArray = struct.dataTable[4]
			if (codeArray != null) {
				val converter = StockMarketConverter
				for (i in codeArray.indices) {
					data.add(HqStockInfo(
						symbolName = struct.dataTable[55]?.get(i) ?: "",
						symbol = codeArray[i],
						smallMarketId = struct.dataTable[34338]?.get(i) ?: "",
						bigMarketId = converter.toMarketCode(converter.toMarketType(struct.dataTable[34338]?.get(i) ?: ""))?.toString() ?: "",
						tradeMarket = converter.toMarketType(struct.dataTable[34338]?.get(i) ?: ""),
						lastPrice = struct.dataTable[10]?.get(i)?.toDoubleOrNull() ?: Double.NaN,
						preClosePrice = struct.dataTable[6]?.get(i)?.toDoubleOrNull() ?: Double.NaN
					))
				}
			}
			notifyObservers(key, data)
		}
	}

	private fun isBlankMarket(mMarket: String?): Boolean {
        // Treats null, blank or whitespace-only strings, and the literal "null" and "-1" as no
        // market.
        return mMarket == null || "" == mMarket.trim { it <= ' ' } || "null" == mMarket || "-1" == mMarket
    }

	private fun sendStockListRequest(list: List<EQBasicStockInfo>) {
		sendRequest(buildStockListParam(list).serialize(), 1307)
	}

	private fun buildStockListParam(params: Collection<EQBasicStockInfo>): RequestParam {
		val codeBuilder = StringBuffer()
		val marketBuilder = StringBuffer()
		params.forEach {
			// Codes and markets are joined in the same order, so position i in each list refers to
			// the same stock. For example, codes 600000 and 000001 with markets 17 and none give
			// stocklist "600000|000001" and marketlist "17|-1".
			codeBuilder.append(it.mStockCode).append("|")
			val actualMarket = it.mMarket
			if (isBlankMarket(actualMarket)) {
				marketBuilder.append("-1|")
			} else {
				marketBuilder.append(actualMarket).append("|")
			}
		}
		// Drops the trailing separator; an empty input gives empty strings.
		val codeList = codeBuilder.removeSuffix("|").toString()
		val marketList = marketBuilder.removeSuffix("|").toString()
		return RequestParam().addExtension("stocklist", codeList)
			.addExtension("marketlist", marketList)
			.addExtension("rowcount", params.size)
	}
}
