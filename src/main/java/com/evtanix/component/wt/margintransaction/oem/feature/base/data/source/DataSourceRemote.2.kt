package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.feature.extension.toDoubleOrZero
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMCompactInfo
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import kotlinx.coroutines.CancellableContinuation
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Reads one table row at the same index from every column; a missing column or row yields "" for
 * text and 0.0 for numbers, so the row is never dropped.
 */
val compatRowCreator: (Int, StuffTableStruct) -> Row = { index, data ->
    val row = Row()

    val rowData = (OEMCompactInfo(data, index)).apply {
        setContractName(data.dataTable?.get(2102)?.get(index).orEmpty())
        setContractCode(data.dataTable?.get(2103)?.get(index).orEmpty())

        setCostPrice(
            data.dataTable?.get(1007)?.get(index).toDoubleOrZero()
        )
        setHoldNum(
            data.dataTable?.get(1004)?.get(index).toDoubleOrZero()
        )
        setContractUnitType(
            data.dataTable?.get(2135)?.get(index).orEmpty()
        )
        setContractMultiply(
            data.dataTable?.get(2139)?.get(index).orEmpty()
        )
        setTradeMarketType(
            parseTradeMarketType(data.dataTable?.get(2167)?.get(index))
        )
    }
    row.put("row_data", rowData)

    val contractListItemInfo = ContractListItemInfo(
        contractCode = data.getData(2103)?.get(index).orEmpty(),
        contractName = data.getData(2102)?.get(index).orEmpty(),
        contractUnitType = data.getData(2135)?.get(index).orEmpty(),
        contractMutiply = data.getData(2139)?.get(index).orEmpty(),
        openDirection = data.getData(1017)?.get(index).orEmpty(),
        contractHoldNum = data.getData(1004)?.get(index)?.toDoubleOrNull() ?: 0.0,
        contractValiableNum = data.getData(1009)?.get(index)?.toDoubleOrNull() ?: 0.0,
        costPrice = data.getData(1007)?.get(index).toDoubleOrZero(),
        forceClose = data.getData(3644)?.get(index).toDoubleOrZero(),
        lastestPrice = data.getData(3662)?.get(index)?.toDoubleOrNull() ?: 0.0,
        profitFloating = data.getData(1011)?.get(index)?.toDoubleOrNull() ?: 0.0,
        maintenanceMargin = data.getData(2128)?.get(index)?.toDoubleOrNull() ?: 0.0,
        fixedMargin = data.getData(2131)?.get(index)?.toDoubleOrNull() ?: 0.0,
        priceMarketValue = data.getData(1004)?.get(index)?.toDoubleOrNull() ?: 0.0,
        tradeMarketType = parseTradeMarketType(data.getData(MarginOEMConstant.marketTypeFieldId())?.get(index))
    )

    row.put("ContractListItemInfo_TAG", contractListItemInfo)
    row
}

fun formatPriceText(price: Double, priceDecimalFormat: DecimalFormat?): String {
    return formatPrice(price, priceDecimalFormat)
}

// Uses the formatted text only when it keeps the exact value, otherwise the plain number.
fun formatPrice(price: Double, priceDecimalFormat: DecimalFormat?): String {
    val priceText = priceDecimalFormat?.format(price)?.takeIf {
        // compareTo ignores scale, so "1.50" matches 1.5, but a rounded result does not: 1.25 with
        // pattern "0.0" gives "1.2" under HALF_EVEN and falls back to "1.25".
        BigDecimal(it).compareTo(BigDecimal(price.toString())) == 0
    }
    // A null format also returns the plain Double text.
    return priceText ?: price.toString()
}

fun <T> IRequestBuilder.request(
    cancellableContinuation: CancellableContinuation<T>,
    connectionService: IConnectionService?,
    onReceive: ((StuffBaseStruct) -> Unit)?
) {
    // The same client object is enqueued and looked up on cancellation, so the queue can match
    // them by identity.
    val tcpClient = object : ITCPClient {
        override fun receive(struct: StuffBaseStruct?) {
            // The client is released from the queue once a response arrives.
            connectionService?.queueManagement?.let { queue -> queue.getClientIndex(this) }
            // Null responses are ignored. This function never resumes the continuation, so
            // onReceive has to.
            if (struct != null) {
                onReceive?.invoke(struct)
            }
        }
    }
    val codeC = connectionService?.queueManagement?.enqueue(tcpClient)
    cancellableContinuation.invokeOnCancellation {
        connectionService?.queueManagement?.getClientIndex(tcpClient)
    }
    // The request is sent without a codeC when there is no connection service or enqueue returns
    // null.
    codeC?.let { setCodeC(it) }
    request()
}
