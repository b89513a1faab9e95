/*
 * Coroutine-facing wrapper over an IModifyCostDataSource. Each suspend method forwards its
 * arguments unchanged and awaits the returned Future through awaitFuture, so callers get the
 * Result itself instead of a Future. The class is open and holds no state beyond the data source.
 * The Pt and Rzrq repositories only choose which source type is injected.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData

open class ModifyCostDataSourceRepository(private val dataSource: IModifyCostDataSource) {

    suspend fun queryModifyCostPage(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        param: QueryRequestParam
    ): Result<PageModel<AbsModifyCostData>> {
        return dataSource.queryModifyCostPage(positionInfo, modifyCostType, param).awaitFuture()
    }

    suspend fun modifyCostPrice(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        modifyCostPrice: String,
        profitValue: Double? = null
    ): Result<String> {
        return dataSource.modifyCostPrice(positionInfo, modifyCostType, modifyCostPrice, profitValue).awaitFuture()
    }

}
