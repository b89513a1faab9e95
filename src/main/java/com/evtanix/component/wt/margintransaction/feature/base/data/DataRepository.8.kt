package com.evtanix.component.wt.margintransaction.feature.base.data

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.RollTransferInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ServiceFee
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Runs each request on the dispatcher and sends it to the primary data source when the
// environment check passes, otherwise to the secondary one.
class DataRepository(
    private val primaryDataSource: Lazy<IDataSource>,
    private val secondaryDataSource: Lazy<IDataSource>,
    private val dispatcher: CoroutineDispatcher
) : IDataRepository {

    override suspend fun RollTransferReqCode(
        symbol: String,
        marketLittle: String,
        action: CollateralRollType
    ): Result<RollTransferInfo> {
        // Nothing is caught or mapped here: the Result, or any exception thrown by the data
        // source, reaches the caller unchanged.
        return withContext(dispatcher) {
            // isOem() is read on every call rather than once at construction, and inside
            // withContext, so it runs on the dispatcher thread and a changed environment applies
            // to the next request.
            if (Environment.instance.isOem()) {
                // dagger Lazy builds the source on its first get() and reuses it afterwards, so a
                // source whose branch is never taken is never created.
                primaryDataSource.get().queryRollTransferInfo(symbol, marketLittle, action)
            } else {
                secondaryDataSource.get().queryRollTransferInfo(symbol, marketLittle, action)
            }
        }
    }

    override suspend fun RollTransferConfirm(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
        shareHolderAccount: WtShareHolderAccount
    ): Result<MessageInfo> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().submitStockRollWithAccount(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action,
                    shareHolderAccount)
            } else {
                secondaryDataSource.get().submitStockRollWithAccount(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action,
                    shareHolderAccount)
            }
        }
    }

    /**
     * Same routing as RollTransferConfirm, but calls submitStockRoll, which takes no shareholder
     * account.
     */
    override suspend fun RollTransferWithoutPTConfirm(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().submitStockRoll(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action)
            } else {
                secondaryDataSource.get().submitStockRoll(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action)
            }
        }
    }

    /**
     * The amount goes to the data source as the raw String; it is not parsed or validated here.
     */
    override suspend fun EdtzModifyReq(amount: String): Result<MessageInfo> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().submitCapitalAmount(amount)
            } else {
                secondaryDataSource.get().submitCapitalAmount(amount)
            }
        }
    }

    override suspend fun queryNetCommission(
        contractNum: String,
        tradeDate: String,
        symbol: String
    ): Result<ServiceFee> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryServiceFee(contractNum, tradeDate, symbol)
            } else {
                secondaryDataSource.get().queryServiceFee(contractNum, tradeDate, symbol)
            }
        }
    }

    /**
     * startRow, rowCount and the time bounds are passed through as given, with no range check or
     * paging adjustment here.
     */
    override suspend fun queryCompactMQHK(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String
    ): Result<HXQueryModel> {
        return withContext(dispatcher) {
            if (Environment.instance.isOem()) {
                primaryDataSource.get().queryRecordsByRange(startRow,
                    rowCount,
                    startTime,
                    endTime,
                    positionString)
            } else {
                secondaryDataSource.get().queryRecordsByRange(startRow,
                    rowCount,
                    startTime,
                    endTime,
                    positionString)
            }
        }
    }
}
