/*
 * Holds the issue fields as raw strings and derives numeric rules from them through the Utils
 * parse helpers: whether the price is fixed, the number of decimal places, the valid ranges and
 * the step sizes.
 */
package com.evtanix.component.wt.bseipo.data

import com.evtanix.component.wt.bseipo.util.Utils

data class IPOOriginalDataModel(
    val issueCode: String,
    val stockCode: String,
    val stockName: String,
    val issueStatus: String,
    val issueTotalQuantity: String,
    val startDate: String,
    val endDate: String,
    val lowestPrice: String,
    val highestPrice: String,
    val lowestQuantity: String,
    val highestQuantity: String,
    val tradeMarket: String,
    val issueWay: IssueWay,
    val purchaseFlag: PurchaseFlag?,
    val priceUnit: String?,
    val quantityUnit: String?
) {

    fun getIsFixedPrice():Boolean{
        // The price counts as fixed when the parsed highest and lowest prices are equal, for
        // example "5.20" and "5.20".
        return Utils.parseDoubleOrZero(highestPrice) - Utils.parseDoubleOrZero(lowestPrice) == 0.0
    }

    /**
     * 价格的小数位数，默认至少是2，取价格单位与最低价中最大的位数
     */
    fun getDecimalDigits(): Int {
        val priceUnitDigits = priceUnit?.let {
            it.substring(it.indexOf(".") + 1).length
        } ?: 0
        val lowestPriceDigits = if (lowestPrice.contains(".")) lowestPrice.substring(lowestPrice.indexOf(".") + 1).length else 0
        // For example, priceUnit "0.001" gives 3 and lowestPrice "12.5" gives 1, so the result is
        // max(2, 3, 1) = 3.
        return 2.coerceAtLeast(priceUnitDigits).coerceAtLeast(lowestPriceDigits)
    }

    /**
     * 判断价格是否越界
     */
    fun isPriceValid(price: Double): Boolean {
        // Because && binds tighter than ||, zero is always accepted; any other price must lie
        // within the parsed bounds, inclusive.
        return price == 0.0 ||
                price >= Utils.parseDoubleOrZero(lowestPrice) &&
                price <= Utils.parseDoubleOrZero(highestPrice)
    }

    /**
     * 判断数量是否越界
     */
    fun isQuantityValid(quantity: Double): Boolean {
        // The bounds are parsed as integers, and a zero quantity always passes.
        return quantity == 0.0 ||
                quantity >= Utils.parseIntOrZero(lowestQuantity) &&
                quantity <= Utils.parseIntOrZero(highestQuantity)
    }

    /**
     * 格式化的申购范围
     */
    fun getQuantityRange(): String {
        return "${Utils.parseIntOrZero(lowestQuantity)} - ${
        Utils.parseIntOrZero(highestQuantity)
        }"
    }

    /**
     * 格式化的价格范围
     */
    fun getPriceRange(): String {
        return "$lowestPrice - $highestPrice"
    }

    /**
     * 数量步进值
     */
    fun getQuantityStep(): Double {
        val step = Utils.parseDoubleOrZero(quantityUnit)
        // A quantity unit that parses to zero falls back to a step of 1.0.
        return if (step == 0.0) 1.0 else step
    }

    /**
     * 价格步进值
     */
    fun getPriceStep(): Double {
        val unit = Utils.parseDoubleOrZero(priceUnit)
        val lowest = Utils.parseDoubleOrZero(lowestPrice)
        if (unit == 0.0) {
            // With no usable price unit, a lowest price below 1.0 becomes the step itself (for
            // example 0.5 gives 0.5); otherwise the step is 0.01.
            return if (lowest < 1.0) {
                lowest
            } else {
                0.01
            }
        } else {
            return unit
        }
    }
}
