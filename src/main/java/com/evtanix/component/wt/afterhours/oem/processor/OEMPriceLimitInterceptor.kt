/*
 * Price limits always apply here: isPriceLimited returns true with no inputs.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import com.evtanix.component.wt.afterhours.processors.IPriceLimitInterceptor
import javax.inject.Inject

class OEMPriceLimitInterceptor @Inject constructor(): IPriceLimitInterceptor {
    override fun isPriceLimited(): Boolean = true
}
