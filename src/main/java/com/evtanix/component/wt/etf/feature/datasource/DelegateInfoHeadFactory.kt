/*
 * Supplies a new DelegateInfoHeadRPC on every call, so no caller shares one header instance.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.wt.etf.feature.datasource.bean.DelegateInfoHeadRPC

internal object DelegateInfoHeadFactory : () -> DelegateInfoHeadRPC {
    override fun invoke(): DelegateInfoHeadRPC {
        return DelegateInfoHeadRPC()
    }
}
