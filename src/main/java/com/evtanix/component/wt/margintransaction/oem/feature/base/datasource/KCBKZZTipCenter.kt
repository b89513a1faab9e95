/*
 * Fetches and holds a pop-up tip for one account, stock and market. The constructor fixes a query
 * key, and callers compare against that key with matchesQuery. requestTip records its arguments,
 * sends one HQ request and registers onTipReceived as the reply callback, which replaces
 * tipContent. updateTip writes the same field directly.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

internal class KCBKZZTipCenter(
	val frameId: Int,
	fundAccount: String,
	val stockCode: String,
	val detailedHqMarketId: String
) {

	var popCmd = ""; private set
	var businessType = ""; private set
	var isRzrq = false; private set

	/**
	 * Built once from the constructor arguments; matchesQuery rebuilds the string from its
	 * arguments and compares it with this value.
	 */
	val query = buildQuery(fundAccount, stockCode, detailedHqMarketId)
	var tipContent = ""; private set

	private fun buildQuery(
		fundAccount: String,
		stockCode: String,
		detailedHqMarketId: String
	): String {
		return "fundAccount=${fundAccount}&" +
			"stockCode=${stockCode}&" +
			"detailedHqMarketId=${detailedHqMarketId}"
	}

	fun matchesQuery(
		fundAccount: String,
		stockCode: String,
		detailedHqMarketId: String
	): Boolean {
		return query == buildQuery(fundAccount, stockCode, detailedHqMarketId)
	}

	fun requestTip(popCMD: String, ywlb: String, isRZRQ: Boolean = false) {
		this.popCmd = popCMD
		this.businessType = ywlb
		this.isRzrq = isRZRQ
		// The three fields above are stored even when this returns early, as when the market id is
		// empty or not numeric.
		val marketId = detailedHqMarketId.toIntOrNull() ?: return
		// The market id is sent in hexadecimal, e.g. 17 becomes "11"; the last parameter is added
		// only when isRZRQ is true.
		val requestString = RequestParam()
			.addParam(2102, stockCode) // 股票代码
			.addParam(2167, marketId.toString(16)) // 市场 id
			.addParam(36672, ywlb) // 业务代码
			.addParam(36673, popCMD) // 弹窗编号
			.apply { if (isRZRQ) addParam(2016, 1) } // 融资融券
			.serialize()
		// Registered before the request so its sequence number can tag the request and route the
		// reply to onTipReceived.
		val seq = QueueManagement.getInstance().register { onTipReceived(it) }
		ConnectionHelper.getHqConnectionManager().build()
			.setFrameId(frameId)
			.setRequestParam(requestString)
			.setPageId(23540)
			.setInstanceId(seq)
			.setAutoRequest(false)
			.request()
	}

	/** Stores a tip read from the ctrl reply of the stock query: the title line, then the content. */
	fun updateTip(title: String, content: String) {
		tipContent = title + "\n" + content
	}

	private fun onTipReceived(struct: StuffBaseStruct) {
		// The registration is removed before the type check, so any reply ends the callback.
		QueueManagement.getInstance().remove(struct.instanceId)
		if (struct !is StuffCtrlStruct) return
		// A missing value sets an empty tip, replacing the previous one.
		tipContent = struct.getCtrlContent(23602)?.trim()?.toString() ?: ""
	}

	companion object {
		/**
		 * Shared instance built with frame id 0 and empty strings; its market id does not parse as
		 * a number, so requestTip on it stores the arguments but sends nothing.
		 */
		@JvmStatic
		val instance = KCBKZZTipCenter(0, "", "", "")
	}
}
