/*
 * Holds total assets and available funds as BigDecimal, keeping monetary amounts exact.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

import java.math.BigDecimal

class CapitalInfo(
        val totalAssets: BigDecimal, //总资产
        val available: BigDecimal, //可用金额
)
