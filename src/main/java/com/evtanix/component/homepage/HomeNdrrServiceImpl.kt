/*
 * Suspends until the top-rate query for national debt reverse repurchase completes. On success, it
 * copies the result into a HomeBondInfoBean and passes it to successCallback.
 */
package com.evtanix.component.homepage

import com.evtanix.component.base.awaitFuture
import com.evtanix.component.wt.homepage.service.IHomeNdrrService
import com.evtanix.component.wt.homepage.service.bean.HomeBondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.service.INdrrServiceDataSource
import com.evtanix.router.Router

class HomeNdrrServiceImpl : IHomeNdrrService {
    override suspend fun getTopRate(isAddBuff: Boolean, successCallback: (HomeBondInfoBean?) -> Unit) {
        // A missing service, a null future, a failed result and null data all return silently, so
        // the callback is called only on success.
        val service = Router.getService(INdrrServiceDataSource::class.java) ?: return

        val future = service.queryTopRate(isAddBuff) ?: return

        // Suspends the calling coroutine until the future completes.
        val angkeResult = awaitFuture(future)
        if (!angkeResult.isSuccess) return

        val resultData = angkeResult.data ?: return
        // The constructor arguments are positional, so their order must match the HomeBondInfoBean
        // constructor.
        successCallback.invoke(
            HomeBondInfoBean(
                resultData.variety,
                resultData.code,
                resultData.market,
                resultData.annualRate,
                resultData.lendDays,
                resultData.profitOf1W
            )
        )
    }
}
