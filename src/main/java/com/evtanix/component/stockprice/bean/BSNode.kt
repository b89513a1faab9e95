/*
 * One order-book level; the two-argument constructor fills volumeWithUnit from
 * StringUtils.formatNumberWithUnit on the volume's text, or null when volume is null.
 */
package com.evtanix.component.stockprice.bean

import com.evtanix.lib.utils.StringUtils
import java.math.BigDecimal

/**
 * 买卖五档节点
 */
data class BSNode(
    val price: BigDecimal?,
    val volume: Long?,
    val volumeWithUnit: String?
) {

    constructor(price: BigDecimal?, volume: Long?) : this(
        price,
        volume,
        volume?.run {
            StringUtils.formatNumberWithUnit(this.toString())
        }
    )
}
