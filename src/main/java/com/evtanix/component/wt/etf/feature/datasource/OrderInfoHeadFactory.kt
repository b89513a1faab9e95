/*
 * Supplies a new OrderInfoHeadRPC on every call, so callers never share one instance.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfoHeadRPC

internal object OrderInfoHeadFactory : () -> OrderInfoHeadRPC {
    override fun invoke(): OrderInfoHeadRPC {
        return OrderInfoHeadRPC()
    }
}
