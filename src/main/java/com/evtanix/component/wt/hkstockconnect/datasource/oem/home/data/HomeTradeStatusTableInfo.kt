/*
 * Models trade status rows, each with a title read by StructData id and a trading-day label
 * helper; create wraps the table struct in HomeTradeStatusData.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.home.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class HomeTradeStatusTableInfo {

    abstract val items: List<HomeTradeStatusItemInfo>?

    abstract class HomeTradeStatusItemInfo {
        @get:StructData(34405) abstract val title: String

        // The last character "1" marks a trading day
        fun toTradeDayLabel(content: String?): String {
            // Only the final character counts: "01" gives 交易日, while "10", an empty string or null
            // give 非交易日.
            val tradeDay = content?.takeLast(1)?.takeIf { it == "1" }
            return if (tradeDay != null) {"交易日"} else {"非交易日"}
        }
    }

    companion object {

        @JvmStatic
        fun create(struct: StuffTableStruct): HomeTradeStatusTableInfo {
            return HomeTradeStatusData(struct)
        }
    }
}
