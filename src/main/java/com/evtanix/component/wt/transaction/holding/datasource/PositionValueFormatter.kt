/*
 * Turns nullable numeric position values into display text, returning "--" whenever the value is
 * null or the formatting gives null or empty text. Prices, ratios and stock position go through
 * IFormatValueService, while quantities are formatted locally.
 */
package com.evtanix.component.wt.transaction.holding.datasource

import com.evtanix.component.wt.transaction.common.service.IFormatValueService
import kotlin.jvm.JvmStatic

/**
 * description: 持仓数据展示值的格式化
 *
 */
object PositionValueFormatter {

    const val stockPositionFormatter = "stockposition_formatter"

    const val quantityFormatter = "quantity_formatter"

    const val ratioFormatter = "ratio_formatter"

    const val priceFormatter = "price_formatter"

    const val quantityFormatterLong = "quantity_formatter_long"

    @JvmStatic
    fun formatPrice(price: Double?): String {
        val formatPrice =
            IFormatValueService.getService().formatThreeDecimals(price)
        return if (formatPrice.isNullOrEmpty()) {
            "--"
        } else {
            formatPrice
        }
    }

    @JvmStatic
    fun formatQuantity(quantity: Double?): String {
        // NaN is checked first because toLong would turn it into 0. Other values are truncated
        // toward zero, so 150.9 shows as "150".
        return if (quantity == null || quantity.isNaN()) {
            "--"
        } else {
            quantity.toLong().toString()
        }
    }

    @JvmStatic
    fun formatRatio(ratio: Double?): String {
        val formatRatio =
            IFormatValueService.getService().formatPercent(ratio)
        return if (formatRatio.isNullOrEmpty()) {
            "--"
        } else {
            formatRatio
        }
    }

    /**
     * A "%" is appended to the service's text, so "12.34" becomes "12.34%" with no scaling of the
     * value.
     */
    @JvmStatic
    fun formatStockPosition(stockPosition: Double?): String {
        val positionStr =
            IFormatValueService.getService().formatValue(stockPosition)
        return if (positionStr.isNullOrEmpty()) {
            "--"
        } else {
            "$positionStr%"
        }
    }

    @JvmStatic
    fun formatLongQuantity(quantity: Long?): String {
        return if (quantity == null) {
            "--"
        } else {
            quantity.toString()
        }
    }

}
