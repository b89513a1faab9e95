/*
 * Service names are read from string resources once, when the object is first accessed, so
 * Utils.getContext() must already return a context by then.
 */
package com.evtanix.component.wt.blocktrade.rpc

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object RPCConstants {
    /**
     * PT服务名称
     */
    val ptServiceName: String = Utils.getContext().getString(R.string.service_pt)

    /**
     * BT服务名称
     */
    val btServiceName: String = Utils.getContext().getString(R.string.service_bt)

    /**
     * 大宗服务行情名称
     */
    val blockServiceHqName: String = Utils.getContext().getString(R.string.block_service_hq)
}
