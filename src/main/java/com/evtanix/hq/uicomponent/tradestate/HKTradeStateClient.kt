/*
 * Requests the trading state for market code 176 and passes each table reply to listeners as a
 * TradeStateModel. request() sends the query with this object as the reply target. receive() reads
 * the first state value and the first timestamp value. It then calls the HK listeners directly on
 * the thread that delivers the reply, and leaves the inherited state flow and the base listener
 * list untouched.
 */
package com.evtanix.hq.uicomponent.tradestate

import android.annotation.SuppressLint
import com.evtanix.lib.log.Logger
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.net.Request9001Util
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
class HKTradeStateClient : TradeStateClient() {
    private val dateRequestText = "marketcode=176\r\n"
    private val sToMs = 1000

    override fun request() {
        Request9001Util.send9001RequestForClient(4051, this,  dateRequestText, false)
    }

    override fun receive(struct: StuffBaseStruct?) {
        if (struct !is StuffTableStruct) {
            return
        }
        val date = struct.getData(34834)
        val stampTime = struct.getData(1)
        if (date.isNullOrEmpty() || stampTime.isNullOrEmpty()) {
            return
        }
        val state: Int
        val date2std: Long
        try {
            state = date[0].toInt()
            // The stamp arrives in seconds and is scaled to milliseconds, so 1500 becomes 1500000.
            date2std = stampTime[0].toLong() * sToMs
        } catch (e: NumberFormatException) {
            Logger.e(e)
            return
        }

        for (item in callback) {
            item.invoke(TradeStateModel(state, date2std))
        }
    }

    companion object {
        /**
         * This list shadows the base-class list, so only HK registrations get these updates.
         * Iteration walks a snapshot, so a listener may unregister itself while it is being
         * called.
         */
        val callback = CopyOnWriteArrayList<((TradeStateModel) -> Unit)>()
        fun registerHKTradeCallbacks(callBack: (TradeStateModel) -> Unit) {
            if (!callback.contains(callBack)) {
                callback.add(callBack)
            }
        }

        fun unregisterHKTradeCallbacks(callBack: (TradeStateModel) -> Unit) {
            callback.remove(callBack)
        }
    }
}
