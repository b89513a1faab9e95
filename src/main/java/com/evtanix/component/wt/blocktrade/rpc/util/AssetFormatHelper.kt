/*
 * Formats an asset amount to exactly two decimals, e.g. 1234.5 becomes "1234.50", and shows
 * infinite or NaN values as "--".
 */
package com.evtanix.component.wt.blocktrade.rpc.util

import java.text.DecimalFormat

object AssetFormatHelper {
    private val format = DecimalFormat("#0.00")
    fun formatAsset(asset: Double) = when {
        asset == Double.POSITIVE_INFINITY || asset == Double.NEGATIVE_INFINITY || asset.isNaN() -> "--"
        else -> format.format(asset)
    }
}
