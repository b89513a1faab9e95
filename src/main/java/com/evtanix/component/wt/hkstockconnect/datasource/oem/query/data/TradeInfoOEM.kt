/*
 * Builds a trade record from one row keyed by column id, plus an optional colour map. Cells are
 * read once at construction, with "" or 0.0 used when a cell is missing. Many overrides are
 * getters onto other fields: time and tradeDate give the order reference, currency gives column
 * 2141, and orderNo gives the action text.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data

import android.graphics.Color
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.oem.data.ActionOEM
import com.evtanix.component.wt.hkstockconnect.toColorValue
import com.evtanix.component.wt.hkstockconnect.toTradeMarketType

class TradeInfoOEM(tempData: Map<Int, String>, colorData: Map<Int, Int>?, isTodayQuery: Boolean) : TradeInfo(isTodayQuery) {

    private val rowData: Map<Int, String> = tempData
    private val remark: String = ""
    override val stockCode: String = rowData[2102].orEmpty()
    override val stockName: String = rowData[2103].orEmpty()
    private val marketType = rowData[2167].orEmpty().toTradeMarketType()
    override val price: Double = rowData[2129]?.toDoubleOrNull() ?: 0.0
    private val avgPrice: Double = rowData[2128]?.toDoubleOrNull() ?: 0.0
    // Falls back to the 2141 column when 2142 is absent
    private val orderRef: String = rowData[2142] ?: rowData[2141].orEmpty()
    override val action: Action = rowData[2109].orEmpty().createAction()
    private val tradeNote: String = ""
    private val statusText: String = rowData[2141].orEmpty()
    override val quantity: Double = rowData[2131]?.toDoubleOrNull() ?: 0.0
    /**
     * This is null when colorData is null or has no entry for 2103; otherwise it is whatever
     * toColorValue returns for that entry.
     */
    private val colorCode: Int? = colorData?.get(2103)?.toColorValue()


    override val orderNo: String get() = action.getText()
    val remarks get() = remark
    override val status: String get() = tradeNote
    override val market: TradeMarketType get() = marketType
    override val amount get() = quantity
    override val currency get() = statusText
    override val time get() = orderRef
    val tradePrice: Double get() = price
    val averagePrice get() = avgPrice
    /**
     * Initialisation runs in declaration order, so this block must stay after colorCode; if it
     * were placed above, textColor would be set from a not-yet-initialised null.
     */
    init {
        textColor = colorCode
    }

    /**
     * rowMap and getColumnTitles both return the same map object that was passed in as tempData.
     */
    fun rowMap(): Map<Int, String> = rowData

    override fun getColumnTitles(): Map<Int, String> = rowData

    override val tradeDate: String get() = orderRef

    // Buy is shown red, sell blue, anything else black
    fun String.createAction(): Action {
        val textColor = when {
            this.contains("买") -> Color.RED
            this.contains("卖") -> Color.BLUE
            else -> Color.BLACK
        }
        return ActionOEM(this, textColor)
    }
}
