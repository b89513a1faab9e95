/*
 * Contract for a service that takes events and answers data queries. queryEventData returns
 * nothing and instead hands its results to CallBack.notifyEventData as a list of string-to-string
 * maps. The companion holds the service name, the map key strings and three int event-type values.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

import com.evtanix.app.event.param.EQParam

import java.util.ArrayList
import java.util.HashMap

interface IOutDataService {
    companion object {
        const val SERVICE_NAME = "MyIncomeService"

        const val ACCUMULATED_INCOME_KEY = "accumulated_income"
        const val EARN_OF_MONTH_KEY = "earn_of_month"
        const val STOCK_NAME_KEY = "stock_name"
        const val TRADE_DATE_KEY = "trade_date"
        const val TRADING_AMOUNT_KEY = "trading_amount" //成交金额
        const val TRADING_RATE_KEY = "trading_rate"
        const val INCOME_KEY = "income" //收益
        const val AVAILABILITY_DATE_KEY = "availability_date"
        const val GET_DATE_KEY = "get_date"

        const val EVENT_TYPE_1 = 1
        const val EVENT_TYPE_2 = 2
        const val EVENT_TYPE_3 = 3
    }

    fun sendEvent(eventType: Int, param: EQParam)

    /**
     * Implementations decide when the callback runs, and on which thread. MockOutDataService never
     * calls it.
     */
    fun queryEventData(eventType:Int,param: Array<String>,callBack: CallBack)

    interface CallBack{
        fun notifyEventData(list:ArrayList<HashMap<String,String>>)
    }
}
