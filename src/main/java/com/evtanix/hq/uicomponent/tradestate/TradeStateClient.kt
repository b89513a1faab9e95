/*
 * Fetches one trading-state record and sends it out two ways: to lambdas in the shared companion
 * list and to a StateFlow that starts at TRADE_STATE_NOT_START with time 0. request() sends the
 * query with this object as the reply target. receive() drops replies that are not tables or are
 * missing data, parses the first state and timestamp, and then updates both outputs. Subclasses
 * override both methods and keep their own listener lists.
 */
package com.evtanix.hq.uicomponent.tradestate

import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.net.Request9001Util
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class TradeStateClient : ITCPClient {

    companion object {
        const val TRADE_STATE_NOT_START = 1
        const val TRADE_STATE_BEFORE_TRADE = 2
        const val TRADE_STATE_TRADING = 3
        const val TRADE_STATE_REST = 4
        const val TRADE_STATE_AFTER_TRADE = 5
        const val TRADE_STATE_FINISH = 6
        const val TRADE_STATE_NOT_TRADE_DATE = 7
        const val TRADE_STATE_INIT = 8
        const val TRADE_STATE_PREPARING = 9
        const val BLANK_STRING = " "


        /**
         * The array is ordered Sunday first, so index 0 is Sunday, matching Calendar.DAY_OF_WEEK
         * minus one.
         */
        val WEEK = arrayOf("星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

        val callback =
            CopyOnWriteArrayList<((TradeStateModel) -> Unit)>()

        /**
         * Duplicates are judged by equality, so registering the same lambda reference twice keeps
         * one entry, while a new lambda with an identical body counts as a separate entry.
         */
        fun registerTradeCallbacks(callBack: (TradeStateModel) -> Unit) {
            if (!callback.contains(callBack)) {
                callback.add(callBack)
            }
        }

        fun unregisterTradeCallbacks(callBack: (TradeStateModel) -> Unit) {
            callback.remove(callBack)
        }
    }

    private val sToMs = 1000

    private val dateRequestText = "stockcode=1A0001\r\nmarketcode=16\r\nnolevel2"

    private val _tradeStateStateFlow =
        MutableStateFlow(TradeStateModel(TRADE_STATE_NOT_START, 0L))
    val tradeStateStateFlow = _tradeStateStateFlow.asStateFlow()

    override fun receive(struct: StuffBaseStruct?) {
        if (struct !is StuffTableStruct) {
            return
        }
        val date = struct.getData(34834)
        val stampTime = struct.getData(1)
        // If either column is null or empty, the reply is dropped and neither the listeners nor
        // the flow change.
        if (date.isNullOrEmpty() || stampTime.isNullOrEmpty()) {
            return
        }
        val state: Int
        val date2std: Long
        try {
            state = date[0].toInt()
            // A parse failure in either value is logged and the whole reply is discarded, so
            // listeners never see a half-filled model.
            date2std = stampTime[0].toLong() * sToMs
        } catch (e: NumberFormatException) {
            Logger.e(e)
            return
        }
        val model = TradeStateModel(state, date2std)
        // The callbacks are posted through GlobalHandler and run later, while the flow value below
        // is assigned at once on the receiving thread.
        GlobalHandler.post(Runnable {
            for (item in callback) {
                item.invoke(model)
            }
        })
        this@TradeStateClient._tradeStateStateFlow.value = model
    }


    open fun request() {
        Request9001Util.send9001RequestForClient(4051, this, dateRequestText, false)
    }
}
