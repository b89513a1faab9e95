package com.evtanix.component.wt.transaction.holding.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import java.util.concurrent.Future

/**
 * 持仓数据域
 *
 */
interface IHoldingDataSource {

    /**
     * 查询持仓列表
     *
     * @return List<PositionInfo> 持仓列表
     */
    fun queryPositions(): Future<Result<List<PositionInfo>>>

    /**
     * 查询持仓资金
     *
     * @param currencyType 币种：CNY， HKD
     *
     * @return AbsCapitalInfo 资金资产
     */
    fun queryStandardAsset(currencyType: CurrencyType): Future<Result<AbsCapitalInfo?>>
}
