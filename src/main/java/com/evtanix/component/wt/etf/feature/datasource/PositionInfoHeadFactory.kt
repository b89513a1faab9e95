package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.wt.etf.feature.datasource.bean.PositionInfoHeadRPC

/**
 * Returns a new header object on every call, never a shared instance.
 */
internal object PositionInfoHeadFactory : () -> PositionInfoHeadRPC {
    override fun invoke(): PositionInfoHeadRPC {
        return PositionInfoHeadRPC()
    }
}
