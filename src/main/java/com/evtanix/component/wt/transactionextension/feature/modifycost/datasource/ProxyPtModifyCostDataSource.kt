/*
 * Routes Pt modify-cost calls to either the OEM-channel or the RPC-channel implementation, picked
 * by Environment.isOem() at each call. Both implementations arrive as dagger.Lazy, so each is
 * created only when first selected and is then reused by that Lazy.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData
import java.util.concurrent.Future
import javax.inject.Inject

class ProxyPtModifyCostDataSource @Inject constructor(
    @OEMChannel private val oemImplLazy: dagger.Lazy<IPtModifyCostDataSource>,
    @RPCChannel private val rpcImplLazy: dagger.Lazy<IPtModifyCostDataSource>
) : IPtModifyCostDataSource {

    /**
     * The flag is read on every call rather than once. A change in environment between calls
     * therefore sends later queries and modifications to the other implementation.
     */
    fun currentImpl(): IPtModifyCostDataSource {
        return if (Environment.isOem()) oemImplLazy.get() else rpcImplLazy.get()
    }

    /**
     * Query and modify each resolve the implementation on their own, so a query and the modify
     * that follows it are not tied to the same implementation if the flag changes.
     */
    override fun queryModifyCostPage(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        param: QueryRequestParam
    ): Future<Result<PageModel<AbsModifyCostData>>> {
        return currentImpl().queryModifyCostPage(positionInfo, modifyCostType, param)
    }

    override fun modifyCostPrice(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        modifyCostPrice: String,
        profitValue: Double?
    ): Future<Result<String>> {
        return currentImpl().modifyCostPrice(positionInfo, modifyCostType, modifyCostPrice, profitValue)
    }

}
