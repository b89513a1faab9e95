/*
 * Supplies an injectable price-limit check that never reports a limit.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import com.evtanix.component.wt.afterhours.processors.IPriceLimitInterceptor
import javax.inject.Inject

class RPCPriceLimitInterceptor @Inject constructor() : IPriceLimitInterceptor {
    override fun isPriceLimited(): Boolean {
        return false
    }
}
