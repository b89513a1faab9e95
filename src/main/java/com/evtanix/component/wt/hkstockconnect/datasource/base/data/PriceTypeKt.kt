/*
 * Maps each constant of this package's PriceType to the same-named constant of the core PriceType,
 * one to one. The JvmName fixes the Java class name for Java callers.
 */
@file:JvmName("PriceTypeKt")

package com.evtanix.component.wt.hkstockconnect.datasource.base.data

import com.evtanix.component.wt.appropriate.core.PriceType as CorePriceType

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.data
 */
fun PriceType.toCorePriceType(): CorePriceType {
    // This when has no else branch, so it must stay exhaustive: a new PriceType constant without a
    // case here stops compilation.
    return when (this) {
        PriceType.TYPE_ENHANCED_LIMIT -> CorePriceType.ENHANCED_LIMIT
        PriceType.TYPE_ATAUCTION_LIMIT -> CorePriceType.ATAUCTION_LIMIT
        PriceType.TYPE_ODDLOT_LIMIT -> CorePriceType.ODDLOT_LIMIT
    }
}
