/*
 * Formats a position value that is already in percent to one decimal place with a percent sign.
 */
package com.evtanix.component.wt.transaction.common

import java.math.BigDecimal
import java.math.RoundingMode

object StockPositionFormatHelper {

    /**
     * 格式化仓位
     * */
    fun formatPositionRatio(stockPosition:Double):String{
        // Rounding is HALF_UP on the decimal text: 12.25 becomes "12.3%" and -0.05 becomes
        // "-0.1%". NaN or infinity makes BigDecimal.valueOf throw.
        return BigDecimal.valueOf(stockPosition).setScale(1,RoundingMode.HALF_UP).toPlainString() +"%"
    }
}
