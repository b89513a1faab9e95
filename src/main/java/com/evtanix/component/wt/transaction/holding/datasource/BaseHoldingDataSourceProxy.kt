package com.evtanix.component.wt.transaction.holding.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import dagger.Lazy
import java.util.concurrent.Future

abstract class BaseHoldingDataSourceProxy constructor(
    private val oemImplLazy: Lazy<out IHoldingDataSource>,
    private val rpcImplLazy: Lazy<out IHoldingDataSource>,
) : IHoldingDataSource {
    private val activeDataSource: IHoldingDataSource
        get() {
            val lazy = if (Environment.isOem()) oemImplLazy else rpcImplLazy
            return lazy.get()
        }

    override fun queryPositions(): Future<Result<List<PositionInfo>>> =
        activeDataSource.queryPositions()

    override fun queryStandardAsset(currencyType: CurrencyType): Future<Result<AbsCapitalInfo?>> =
        activeDataSource.queryStandardAsset(currencyType)
}
