package com.evtanix.component.wt.margintransaction.feature.base.data

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.Observable
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfoHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.StockInfoParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfoHead

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs each request on [dispatcher] and forwards it to the primary data source when the
 * environment check passes, otherwise to the secondary one.
 */
class DataRepository @Inject constructor(
    private val primaryDataSource: Lazy<IDataSource>,
    private val secondaryDataSource: Lazy<IDataSource>,
    private val dispatcher: CoroutineDispatcher
) : IDataRepository {

    override suspend fun orderDirectRepayment(order: Double): Result<String> {
        // Both branches run inside the injected dispatcher, so a caller on the main thread
        // suspends here instead of blocking. Whatever Result the chosen source returns is passed
        // back unchanged.
        return withContext(dispatcher) {
            // The environment is read on every call, so each request picks its source at that
            // moment. A change in the environment takes effect on the next call, and the choice is
            // never cached.
            if (Environment.instance.isOem()) {
                // Dagger's Lazy creates the source on the first get() and returns that same
                // instance afterwards. A source that is never chosen is never created.
                primaryDataSource.get().queryOrderAmount(order)
            } else {
                secondaryDataSource.get().queryOrderAmount(order)
            }
        }
    }

    override suspend fun subscribeMultipleStockHQ(
        params: Collection<StockInfoParam>
    ): Result<Observable<Collection<StockInfoParam>, List<HqStockInfo>>> {
        // withContext covers only setting up the subscription. Emissions from the returned
        // Observable are not moved onto this dispatcher by this method.
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().subscribeHqStocks(params)
            } else {
                secondaryDataSource.get().subscribeHqStocks(params)
            }
        }
    }

    override suspend fun queryCompactDetailForDirectRepaymentOnContract(): Result<HXQueryModel> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryDefaultList()
            } else {
                secondaryDataSource.get().queryDefaultList()
            }
        }
    }

    override suspend fun queryPosition(): Result<PageModelWithHead<PositionInfo, PositionHead>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryPositionPage()
            } else {
                secondaryDataSource.get().queryPositionPage()
            }
        }
    }

    override suspend fun RollTransfer(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                // All five arguments are forwarded in the same order without change, so both
                // sources see identical values.
                primaryDataSource.get().submitStockRollSimple(symbol, exchangeId, costprice, quantity, action)
            } else {
                secondaryDataSource.get().submitStockRollSimple(symbol, exchangeId, costprice, quantity, action)
            }
        }
    }

    override suspend fun queryTradeInfo(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): Result<PageModelWithHead<com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo, TradeInfoHead>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                // startRow, rowCount and positionString pass through as given. Paging and range
                // checks are left entirely to the data source.
                primaryDataSource.get().queryTradeInfoPage(startTime, endTime, startRow, rowCount, positionString)
            } else {
                secondaryDataSource.get().queryTradeInfoPage(startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }

    /**
     * The confirmation items are built by the chosen source. This method adds no entries of its
     * own.
     */
    override suspend fun RollTransferCancelOrder(bean: OrderInfo, direct: Boolean): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().buildOrderConfirmList(bean, direct)
            } else {
                secondaryDataSource.get().buildOrderConfirmList(bean, direct)
            }
        }
    }

    override suspend fun queryCompactEx(type: Int): Result<PageModelWithHead<CompactInfo, CompactInfoHead>> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryCompactPage(type)
            } else {
                secondaryDataSource.get().queryCompactPage(type)
            }
        }
    }

}
