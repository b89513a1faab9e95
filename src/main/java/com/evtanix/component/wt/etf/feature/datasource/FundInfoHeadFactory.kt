/*
 * Supplies a new FundInfoHeadRPC on every call, so callers never share one instance.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.wt.etf.feature.datasource.bean.FundInfoHeadRPC

internal object FundInfoHeadFactory : () -> FundInfoHeadRPC {
    override fun invoke(): FundInfoHeadRPC {
        return FundInfoHeadRPC()
    }
}
