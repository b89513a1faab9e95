package com.evtanix.component.wt.bse.feature.base.component.util

import java.math.BigDecimal

/**
 * 一档量价
 */
data class BSNode(val price: BigDecimal?, val volume: Long?)
