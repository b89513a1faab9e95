/*
 * Returns the last four characters of a card number, or an empty string when it is null or shorter
 * than four.
 */
package com.obdatro.imaster.utils

/**
 * 通用工具类
 * 用于处理各种常用的工具方法
 */
class CommonUtils {
    
    companion object {
        /**
         * 获取卡号后四位
         * @param bankCard 银行卡号
         * @return 后四位卡号
         */
        fun getLastLastFourDigits(bankCard: String?): String {
            return if (bankCard != null && bankCard.length >= 4) {
                // For "62220212" the start index is 8 - 4 = 4, giving "0212".
                bankCard.substring(bankCard.length - 4)
            } else {
                ""
            }
        }
    }
}
