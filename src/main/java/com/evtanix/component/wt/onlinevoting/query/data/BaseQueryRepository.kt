/*
 * Picks the OEM or RPC query data source on every call from Environment.isOem(). It then suspends
 * until that source's future completes and returns its Result. Both sources are dagger Lazy, so
 * each is built only on its first get(). While the environment stays the same, this class never
 * calls get() on the other one.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean
import dagger.Lazy
import javax.inject.Inject

/**
 * 按当前环境选择 oem 或 rpc 数据源进行查询
 */
class BaseQueryRepository @Inject constructor(
    @OEMChannel private val oemQueryDataSource: Lazy<IBaseQueryDataSource>,
    @RPCChannel private val rpcQueryDataSource: Lazy<IBaseQueryDataSource>,
) {

    /**
     * Delegates to queryShData. When the caller gives no dates, startTime and endTime default to
     * the string "0"; isXy is passed through unchanged.
     */
    suspend fun fetchPageByDates(isXy: Boolean, startTime: String = "0", endTime: String = "0",): Result<PageModelWithHead<AbsBaseQueryBean,AbsBaseQueryHeadBean>> {
        return if (Environment.isOem()) {
            awaitFuture(oemQueryDataSource.get().queryShData(isXy, startTime, endTime))
        } else {
            awaitFuture(rpcQueryDataSource.get().queryShData(isXy,startTime, endTime))
        }
    }

    /**
     * Same routing and defaults as fetchPageByDates, but it calls querySzData.
     */
    suspend fun fetchPageByRange(isXy: Boolean, startTime: String = "0", endTime: String = "0",): Result<PageModelWithHead<AbsBaseQueryBean,AbsBaseQueryHeadBean>> {
        return if (Environment.isOem()) {
            awaitFuture(oemQueryDataSource.get().querySzData(isXy, startTime, endTime))
        } else {
            awaitFuture(rpcQueryDataSource.get().querySzData(isXy,startTime, endTime))
        }
    }

    /**
     * Takes no arguments. Its Result pairs BasePwdManagerQueryBean rows with a
     * BasePwdManagerQueryHeadBean head.
     */
    suspend fun fetchPwdManagerPage(): Result<PageModelWithHead<BasePwdManagerQueryBean,BasePwdManagerQueryHeadBean>> {
        return if (Environment.isOem()) {
            awaitFuture(oemQueryDataSource.get().queryPwdManagerData())
        } else {
            awaitFuture(rpcQueryDataSource.get().queryPwdManagerData())
        }
    }

}
