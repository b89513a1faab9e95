package com.evtanix.component.wt.transaction.common

import java.text.DecimalFormat

/**
 * 数量格式化工具类
 * 负责将数量数据格式化为最多保留一位小数的形式
 */
object QuantityFormatHelper {
    
    // 数量格式：最多显示一位小数，去掉末尾的0
    private val QUANTITY_FORMAT = DecimalFormat("0.#")
    
    /**
     * 格式化数量
     * @param quantity 数量数值
     * @return 格式化后的数量字符串（最多保留一位小数，去除末尾0）
     */
    fun formatQuantity(quantity: Double): String {
        return QUANTITY_FORMAT.format(quantity)
    }
}
