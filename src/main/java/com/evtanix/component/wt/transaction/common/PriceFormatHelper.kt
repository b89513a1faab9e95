package com.evtanix.component.wt.transaction.common

import java.text.DecimalFormat

/**
 * 价格格式化工具类
 * 负责将价格数据格式化为保留3位小数的形式
 */
object PriceFormatHelper {
    
    // 价格格式：保留3位小数
    private val PRICE_FORMAT = DecimalFormat("#0.000")
    
    /**
     * 格式化价格
     * @param price 价格数值
     * @return 格式化后的价格字符串（保留3位小数）
     */
    fun formatPrice(price: Double): String {
        if (price.isNaN()) {
            return "--"
        }
        return PRICE_FORMAT.format(price)
    }
}
