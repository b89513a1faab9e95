/*
 * Supplies the price type for this variant, which is always an empty string.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import com.evtanix.component.wt.afterhours.processors.IPriceTypeProcessor
import javax.inject.Inject

/**
 * 价格类型处理
 */
class OEMPriceTypeProcessor @Inject constructor(): IPriceTypeProcessor {
    override fun getPriceType(): String = ""
}
