/*
 * Carries one delivery-order row in two forms: typed fields for AbsDeliveryOrder, and the raw map
 * of column id to text for IDynamicHeader. Most overrides return a constructor value unchanged.
 * Numeric fields hold NaN where no value was supplied, and NaN spreads through any arithmetic done
 * on them. serviceFees and profit are the only writable state, and both stay NaN until assigned
 * after construction.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.IDynamicHeader
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection

/**
 * rowData is stored as given, and getHeaderMap hands back that same map.
 */
class OEMDeliveryOrder(
    private val rowData: Map<Int, String>,
    override val tradeDate: String,
    override val tradeTime: String,
    val commissionDate: String,
    val transactionDirection: TransactionDirection,
    val transactionDirectionDesc: String,
    override val tradePrice: Double,
    val tradeQuantity: Long,
    override val tradeAmount: Double,
    val commissionQuantity: Long,
    val commissionAmount: Double,
    val transferFees: Double,
    val stampTax: Double,
    val otherFees: Double,
    val commissionFees: Double,
    override val orderNo: String,
    val stockHolder: String,
    override val stockCode: String,
    override val stockName: String,
    val displayColorInt: Int,
    var serviceFees: Double = Double.NaN
) : AbsDeliveryOrder(), IDynamicHeader {
    override fun getHeaderMap(): Map<Int, String> = rowData

    /**
     * Always empty, so extraFields adds no extra rows.
     */
    val extraEntries: List<MutableMap.MutableEntry<String, String>> get() {
        return emptyList()
    }

    override val extraFields: List<Map.Entry<String, String>>
        get() = extraEntries

    /**
     * Writable like the base asks; NaN until set.
     */
    override var profit: Double = Double.NaN

    override val direction: TransactionDirection
        get() = transactionDirection

    override val tradeVolume: Long
        get() = tradeQuantity

    /**
     * The same traded count as tradeVolume, widened to Double.
     */
    override val dealVolume: Double
        get() = tradeQuantity.toDouble()

    // The table carries no timestamps.
    override val createTime: Long
        get() = 0L

    override val updateTime: Long
        get() = 0L

    /**
     * Reports commissionAmount, not tradeAmount.
     */
    override val netAmount: Double
        get() = commissionAmount

    /**
     * fee and totalFee both return serviceFees, so assigning serviceFees changes both; until then
     * both are NaN.
     */
    override val fee: Double
        get() = serviceFees

    override val commission: Double
        get() = commissionFees

    override val tax: Double
        get() = stampTax

    override val transferFee: Double
        get() = transferFees

    override val otherFee: Double
        get() = otherFees

    override val totalFee: Double
        get() = serviceFees

    /**
     * remark, orderSource and orderStatus all return the same direction description.
     */
    override val remark: String
        get() = transactionDirectionDesc

    override val orderSource: String
        get() = transactionDirectionDesc

    override val orderStatus: String
        get() = transactionDirectionDesc

    /**
     * Mirrors tradeTime, so it is empty whenever tradeTime is.
     */
    override val execTime: String
        get() = tradeTime

    override val shareholderAccount: String
        get() = stockHolder

    override val displayColor: Int
        get() = displayColorInt
}
