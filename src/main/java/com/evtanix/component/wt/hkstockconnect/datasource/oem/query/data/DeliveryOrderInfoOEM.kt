package com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data

import android.graphics.Color
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.TransactionBusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.DeliveryOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.oem.data.ActionOEM
import com.evtanix.component.wt.hkstockconnect.toTradeMarketType

class DeliveryOrderInfoOEM(rowData: Map<Int, String>) : DeliveryOrderInfo() {

    companion object {
        /**
         * These are the column ids used as keys into the row map. Several feed an override with a
         * different name, such as KEY_PRICE into interest and KEY_FEE into quantity, so check the
         * initializers below to see which field each one fills.
         */
        const val KEY_ORDER_REMARK = 2141
        const val KEY_ORDER_NO   = 2142
        const val KEY_STOCK_CODE = 2102
        const val KEY_STOCK_NAME = 2103
        const val KEY_ACTION     = 2109
        const val KEY_PRICE      = 2129
        const val KEY_AVG_PRICE  = 2128
        const val KEY_QUANTITY   = 2131
        const val KEY_FEE        = 2132
        const val KEY_AMOUNT     = 2133
        const val KEY_ROW_INDEX  = 0
        const val KEY_CURRENCY_RATE = 3826
        const val KEY_CASH_AMOUNT    = 2160
        const val KEY_TRADE_STATUS   = 2135
        const val KEY_CLEARING_CODE  = 2106
        const val KEY_MARKET_TYPE    = 2108
        const val KEY_DISCOUNT    = 10000
        const val KEY_TOTAL    = 10001

    }

    /**
     * levy, settledAmount and cancelQuantity start at 0.0 and have private setters, so only this
     * class can change them.
     */
    override var levy: Double = 0.0
        private set
    override var settledAmount: Double = 0.0
        private set
    var cancelQuantity: Double = 0.0
        private set

    override val orderId: String = ""
    val exchangeTime: String = ""
    override val market: TradeMarketType = rowData[KEY_MARKET_TYPE].orEmpty().toTradeMarketType()
    override val stockCode: String = rowData[KEY_STOCK_CODE].orEmpty()
    override val stockName: String = rowData[KEY_STOCK_NAME].orEmpty()
    /**
     * createAction is a member extension on String that is declared further down; calling it from
     * an initializer works because functions need no initialisation.
     */
    override val action: Action = rowData[KEY_ACTION].orEmpty().createAction()
    override val businessType: TransactionBusinessType = TransactionBusinessType.getEmpty()
    override val currency: String = ""
    override val remarks: String = ""
    override val serialNo: String = rowData[KEY_TRADE_STATUS].orEmpty()
    val deliveryNo: String = rowData[KEY_ORDER_REMARK].orEmpty()
    val orderNo: String = rowData[KEY_ORDER_NO].orEmpty()
    /**
     * For example, "12.5" gives 12.5, while "--", "" or an absent column give 0.0.
     */
    override val interest: Double = rowData[KEY_PRICE]?.toDoubleOrNull() ?: 0.0
    override val netAmount: Double = rowData[KEY_AVG_PRICE]?.toDoubleOrNull() ?: 0.0
    override val commission: Double = rowData[KEY_QUANTITY]?.toDoubleOrNull() ?: 0.0
    val stockNoSuffix: String = ""
    override val quantity: Double = rowData[KEY_FEE]?.toDoubleOrNull() ?: 0.0
    override val amount: Double = rowData[KEY_AMOUNT]?.toDoubleOrNull() ?: 0.0
    override val balance: Double = rowData[KEY_ROW_INDEX]?.toDoubleOrNull() ?: 0.0
    override val fee: Double = rowData[KEY_CURRENCY_RATE]?.toDoubleOrNull() ?: 0.0
    override val price: Double = rowData[KEY_CASH_AMOUNT]?.toDoubleOrNull() ?: 0.0
    override val tradingFee: Double = rowData[KEY_TOTAL]?.toDoubleOrNull() ?: 0.0
    override val orderTime: String = ""
    override val orderDate: String = ""
    override val tax: Double = rowData[KEY_DISCOUNT]?.toDoubleOrNull() ?: 0.0

    // The other DeliveryOrderInfo fields; the OEM row carries none of them apart from the clearing code.
    override val accountNo: String = rowData[KEY_CLEARING_CODE].orEmpty()
    override val exchangeName: String = ""
    override val stampDuty: Double = 0.0
    /**
     * remark copies deliveryNo at construction, so it must stay declared after deliveryNo; if it
     * were moved above, it would read the field before its initializer ran and get null.
     */
    override val remark: String = deliveryNo
    override val description: String = ""

    // Buy is shown red, sell blue, anything else black
    fun String.createAction(): Action {
        // "买" is tested first, so text that holds both characters is red; empty text matches
        // neither and is black.
        val textColor = when {
            this.contains("买") -> Color.RED
            this.contains("卖") -> Color.BLUE
            else -> Color.BLACK
        }
        return ActionOEM(this, textColor)
    }
}
