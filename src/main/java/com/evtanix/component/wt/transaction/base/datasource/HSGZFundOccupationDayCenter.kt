/*
 * Fetches a repo stock's fund occupation day value from the quote connection and keeps it in
 * occupationDay for the account, code and market the instance was built with. Each instance
 * registers a callback with QueueManagement when it is constructed. It sends that id as the
 * request's instance id, so the reply reaches handleResponse for this instance. matches tells
 * whether an instance fits a given account, code and market.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import kotlin.jvm.JvmStatic

/**
 * 请求并缓存资金占用天数
 */
class HSGZFundOccupationDayCenter(
    private val fundAccount: String,
    private val stockCode: String,
    private val detailedHqMarket: String,
) {

    companion object {

        private val defaultInstance = HSGZFundOccupationDayCenter("", "", "")

        @JvmStatic
        val instance: HSGZFundOccupationDayCenter
            get() = defaultInstance

        private fun handleResponse(
            center: HSGZFundOccupationDayCenter,
            message: StuffBaseStruct,
        ) {
            fun handleOccupationCalendarDay(stuffCtrl: StuffCtrlStruct): String {
                return stuffCtrl.getCtrlContent(3041) ?: ""
            }

            // A reply that is not a StuffCtrlStruct, or that lacks control 3041, clears
            // occupationDay to empty.
            center.occupationDay = when (message) {
                is StuffCtrlStruct -> handleOccupationCalendarDay(message)
                else -> ""
            }
        }
    }

    var occupationDay: String = ""
        private set

    /**
     * Registration happens during construction, so every instance, including the shared default
     * one, holds its own id.
     */
    private val callbackId: Int = QueueManagement.getInstance().register {
        handleResponse(this, it)
    }

    fun requestOccupationDay() {
        val isRepoStock = StockMarketUtils.isRepoStock(
            stockCode,
            detailedHqMarket
        )
        if (isRepoStock.not()) return

        // A non-empty cached value suppresses the request. An empty one, including after a reply
        // without the value, lets the request be sent again.
        if (occupationDay.isNotEmpty()) return

        val hqRequestParam = RequestParam().addParam(
            2102,
            stockCode
        ).serialize()

        ConnectionHelper.getHqConnectionManager().build().setFrameId(2626)
            .setPageId(22439)
            .setInstanceId(callbackId).requestText(hqRequestParam).setAutoRequest(false).request()
    }

    fun matches(
        fundAccount: String,
        stockCode: String,
        detailedHqMarket: String,
    ): Boolean {
        return fundAccount == this.fundAccount && stockCode == this.stockCode &&
                detailedHqMarket == this.detailedHqMarket
    }
}
