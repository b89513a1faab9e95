/*
 * Contract for two operations on a position. One loads a page of modify-cost history, and the
 * other submits a new cost price. Both return a Future of a Result, so callers choose how to wait
 * for it.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData
import java.util.concurrent.Future

interface IModifyCostDataSource {

    fun queryModifyCostPage(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        param: QueryRequestParam
    ): Future<Result<PageModel<AbsModifyCostData>>>

    /**
     * profitValue defaults to null here. Overrides inherit that default, so calls made through
     * this interface may leave it out.
     */
    fun modifyCostPrice(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        modifyCostPrice: String,
        profitValue: Double? = null
    ): Future<Result<String>>

}
