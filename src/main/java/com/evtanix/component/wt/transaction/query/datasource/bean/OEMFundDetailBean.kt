/*
 * Adapts one fund-detail row, a map from numeric column id to text, to AbsFundDetailBean, and
 * returns the same map as its dynamic header. Each value is parsed once, on first access, through
 * getRowValue, which gives an empty string for a missing key. Numbers then default to 0.0 or 0,
 * and direction is BUY only when the 2109 text contains '买'.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.IDynamicHeader
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection

class OEMFundDetailBean(private val rowData: Map<Int, String>) : AbsFundDetailBean(), IDynamicHeader {
    private val _occurrenceTime = lazy(LazyThreadSafetyMode.NONE) { getRowValue(KEY_OCCURRENCE_TIME) }
    private val _transactionDirection = lazy(LazyThreadSafetyMode.NONE) {
        if (getRowValue(KEY_DIRECTION).contains('买')) {
            TransactionDirection.BUY
        } else {
            TransactionDirection.SELL
        }
    }
    /**
     * A missing or non-numeric amount becomes 0.0, not NaN as in the delivery-order row.
     */
    private val _occurrenceAmount = lazy(LazyThreadSafetyMode.NONE) { getRowValue(KEY_AMOUNT).toDoubleOrNull() ?: 0.0 }
    private val _stockName = lazy(LazyThreadSafetyMode.NONE) { getRowValue(KEY_STOCK_NAME) }
    private val _stockCode = lazy(LazyThreadSafetyMode.NONE) { getRowValue(KEY_STOCK_CODE) }
    private val _tradeQuantity = lazy(LazyThreadSafetyMode.NONE) { getRowValue(KEY_QUANTITY).toLongOrNull() ?: 0L }
    private val _tradePrice = lazy(LazyThreadSafetyMode.NONE) { getRowValue(KEY_PRICE).toDoubleOrNull() ?: 0.0 }
    /**
     * Never assigned in this class, so remainingAmount stays 0.0.
     */
    private var ratio: Double = 0.0

    override fun getHeaderMap(): Map<Int, String> = rowData

    override val occurredAmount: Double get() = _occurrenceAmount.value

    override val occurTime: String get() = _occurrenceTime.value

    /**
     * Comes from the parsed direction enum's desc, not from the raw 2109 text.
     */
    override val operationType: String get() = direction.desc

    override val stockCode: String get() = _stockCode.value

    override val stockName: String get() = _stockName.value

    override val tradePrice: Double get() = _tradePrice.value

    override val tradeVolume: Long get() = _tradeQuantity.value

    override val direction: TransactionDirection get() = _transactionDirection.value

    override val remainingAmount: Double get() = ratio

    /**
     * 获取指定key的展示值
     */
    fun getRowValue(key: Int): String = getHeaderMap()[key] ?: ""

    companion object {
        const val KEY_STOCK_CODE = 2102
        const val KEY_STOCK_NAME = 2103
        const val KEY_OCCURRENCE_TIME = 2143
        const val KEY_DIRECTION = 2109
        const val KEY_PRICE = 2129
        const val KEY_QUANTITY = 2128
        const val KEY_AMOUNT = 2110
    }
}
