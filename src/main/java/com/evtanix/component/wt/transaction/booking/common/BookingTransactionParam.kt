/*
 * Carries the data for a booking buy or sell order. It is the base TransactionParam with an extra
 * insertDate. The risk protocol sign is always passed to the base class as an empty string, and
 * withRiskProtocolSign returns a new BookingTransactionParam built from this object's fields.
 */
package com.evtanix.component.wt.transaction.booking.common

import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import java.text.DecimalFormat

/**
 * Only insertDate is a property declared here. Every other value is handed to the TransactionParam
 * constructor.
 */
class BookingTransactionParam(
    stockHolder: String,
    stockInfoParam: StockInfoParam,
    price: String?,
    quantity: Double,
    transactionDirection: TransactionDirection,
    displayPrice: CharSequence,
    priceType: BasePriceType,
    priceDecimalFormat: DecimalFormat,
    val insertDate:String
) : TransactionParam(
    stockHolder,
    stockInfoParam,
    price,
    quantity,
    transactionDirection,
    displayPrice,
    priceType,
    priceDecimalFormat = priceDecimalFormat,
    riskProtocolSign = "",
) {

    /**
     * The override returns a BookingTransactionParam rather than the base type, and it copies
     * insertDate along with the base fields into the new object.
     */
    override fun withRiskProtocolSign(riskProtocolSign: String): BookingTransactionParam {
        return BookingTransactionParam(
            stockHolder,
            stockInfoParam,
            price,
            quantity,
            transactionDirection,
            displayPrice,
            priceType,
            priceDecimalFormat = priceDecimalFormat,
            insertDate = insertDate
        )
    }

}
