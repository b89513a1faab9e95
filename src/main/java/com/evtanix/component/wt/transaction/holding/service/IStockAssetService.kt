/*
 * Declares the service that delivers capital info and position lists to lifecycle-scoped observers
 * and starts or stops their requests. The service getter returns one StockAssetServiceImpl, built
 * on first read from the IAccountDataService that Router returns. The !! throws if that lookup
 * gives null.
 */
package com.evtanix.component.wt.transaction.holding.service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.router.Router

interface IStockAssetService {
    companion object {
        @get:JvmStatic
        val service: IStockAssetService get() = impl

        private val impl  by lazy(LazyThreadSafetyMode.NONE) {
            StockAssetServiceImpl(Router.getService(IAccountDataService::class.java)!!)
        }
    }
    fun init()
    fun setFundAccount(fundAccount: String)
    fun observeCapitalInfo(lifecycleOwner: LifecycleOwner, observer: Observer<AbsCapitalInfo>)
    fun observePositions(lifecycleOwner: LifecycleOwner, observer: Observer<List<PositionInfo>>)
    /**
     * Gives Java callers, who cannot use the default argument, a one-argument form; it passes
     * clearCapitalCache as true.
     */
    fun startRequest(autoRefresh: Boolean) {
        startRequest(autoRefresh, true)
    }

    fun startRequest(autoRefresh: Boolean, clearCapitalCache: Boolean = true)
    fun stopRequest()
}
