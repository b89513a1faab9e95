/*
 * Delivers a stock query's result list, tagged with its Source, NET or DB.
 */
package com.evtanix.sdksupport.sdkinterface

import com.evtanix.android.framework.provider.ui.IBaseStockInfo

interface ISdkQueryStockCallBack {
    fun onResult(result: List<IBaseStockInfo>, source: Source)
    enum class Source {
        NET, DB
    }
}
