/*
 * Formats a Double amount with exactly three decimal places using half-up rounding, and returns
 * "--" for infinite or NaN input.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object AssetFormatHelper {

    /**
     * The pattern keeps at least one integer digit and always three decimals, so 0.0625 formats as
     * "0.063" and 5.0 as "5.000".
     */
    private val decimalFormat = DecimalFormat("#0.000").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    fun formatAsset(asset: Double): String {
        return if (asset == Double.POSITIVE_INFINITY || asset == Double.NEGATIVE_INFINITY || asset.isNaN()) {
            "--"
        } else {
            decimalFormat.format(asset)
        }
    }
}
