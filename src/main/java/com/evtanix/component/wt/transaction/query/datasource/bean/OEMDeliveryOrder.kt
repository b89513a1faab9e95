package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.IDynamicHeader
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection

/**
 * Delivery record built from one table row. rowData holds the raw text of every column, keyed by
 * column id, for dynamic headers.
 */
class OEMDeliveryOrder(
    private val rowData: Map<Int, String>,
    override val tradeDate: String,
    override val tradeTime: String,
    override val commissionDate: String,
    override val transactionDirection: TransactionDirection,
    override val transactionDirectionDesc: String,
    override val tradePrice: Double,
    override val tradeQuantity: Long,
    override val tradeAmount: Double,
    override val commissionQuantity: Long,
    override val commissionAmount: Double,
    override val transferFees: Double,
    override val stampTax: Double,
    override val otherFees: Double,
    override val commissionFees: Double,
    override val orderNo: String,
    override val stockHolder: String,
    override val stockCode: String,
    override val stockName: String,
    override val displayColorInt: Int,
    override var serviceFees: Double = Double.NaN
) : AbsDeliveryOrder(), IDynamicHeader {
    /**
     * Returns the same map given to the constructor, so headers and values stay aligned by column
     * id.
     */
    override fun getHeaderMap(): Map<Int, String> = rowData

    override val extraEntries: List<MutableMap.MutableEntry<String, String>> get() {
        return emptyList()
    }
}
