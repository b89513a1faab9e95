/*
 * Supplies a new ComponentInfoHeadRPC on every call, so no caller shares one header instance.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.wt.etf.feature.datasource.bean.ComponentInfoHeadRPC

internal object ComponentInfoHeadFactory : () -> ComponentInfoHeadRPC {
    override fun invoke(): ComponentInfoHeadRPC {
        return ComponentInfoHeadRPC()
    }
}
