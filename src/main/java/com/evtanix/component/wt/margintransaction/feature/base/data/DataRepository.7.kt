package com.evtanix.component.wt.margintransaction.feature.base.data

import com.evtanix.component.base.Result
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Each operation picks the OEM or RPC data source by environment and runs the call on the dispatcher.
class DataRepository(
    private val primaryDataSource: Lazy<IDataSource>,
    private val secondaryDataSource: Lazy<IDataSource>,
    private val dispatcher: CoroutineDispatcher
) : IDataRepository {

    /**
     * This is the preview step: it delegates to previewDirectRepayment and returns the rows for
     * the confirmation dialog. The repayment itself is placed by orderDirectRepaymentOnContract.
     */
    override suspend fun submitDirectRepaymentOnContract(
        totalLiabilities: String,
        unpayAmount: String,
        unpayInterest: String,
        amountAvailable: String,
        order: String,
        contracts: List<String>,
        contractDates: List<String>,
        repayMethod: String,
        repayType: DirectRepaymentTypeInfo
    ): Result<List<DialogConfirmAdapter.Item>> = withContext(dispatcher) {
        // The environment is read on every call rather than once at construction, so a change
        // takes effect on the next request.
        if (Environment.instance.isOem()) {
            // Through dagger's Lazy only the selected source is created, on its first get(), and
            // the same instance is reused afterwards. The other source is never built while it is
            // not chosen.
            primaryDataSource.get().previewDirectRepayment(
                    totalLiabilities,
                    unpayAmount,
                    unpayInterest,
                    amountAvailable,
                    order,
                    contracts,
                    contractDates,
                    repayMethod,
                    repayType
            )
        } else {
            secondaryDataSource.get().previewDirectRepayment(
                    totalLiabilities,
                    unpayAmount,
                    unpayInterest,
                    amountAvailable,
                    order,
                    contracts,
                    contractDates,
                    repayMethod,
                    repayType
            )
        }
    }

    /**
     * This is the placing step that follows the preview; it calls submitDirectRepayment. The
     * amount arrives here as a Double, while the preview takes it as a String.
     */
    override suspend fun orderDirectRepaymentOnContract(
        order: Double,
        contracts: List<String>,
        contractDates: List<String>,
        repayType: DirectRepaymentTypeInfo
    ): Result<String> = withContext(dispatcher) {
        // Same branch as the preview, so both steps of one repayment reach the same source unless
        // the environment changes in between.
        if (Environment.instance.isOem()) {
            primaryDataSource.get().submitDirectRepayment(
                    order,
                    contracts,
                    contractDates,
                    repayType
            )
        } else {
            secondaryDataSource.get().submitDirectRepayment(
                    order,
                    contracts,
                    contractDates,
                    repayType
            )
        }
    }

    // 查询可还券数量
    override suspend fun queryStockAvailableAmount(
        stockCode: String,
        exchangeId: TradeMarketType,
        action: CollateralRollType,
        fundAccount: String,
        stockHolder: String
    ): Result<AbsAvailableOrderAmount> = withContext(dispatcher) {
        // The available quantity for coupon repayment comes from the same source that will receive
        // the order.
        if (Environment.instance.isOem()) {
            primaryDataSource.get().queryStockAvailableAmountDirectCouponRepayment(
                    stockCode,
                    exchangeId,
                    action,
                    fundAccount,
                    stockHolder
            )
        } else {
            secondaryDataSource.get().queryStockAvailableAmountDirectCouponRepayment(
                    stockCode,
                    exchangeId,
                    action,
                    fundAccount,
                    stockHolder
            )
        }
    }


    /**
     * Like submitDirectRepaymentOnContract, this passes the symbol name and contract date that the
     * order call does not take.
     */
    override suspend fun submitDirectCouponRepayment(
        symbol: String,
        symbolName: String,
        quantity: String,
        compactNo: String,
        compactDate: String,
        exchangeId: TradeMarketType,
    ): Result<String> = withContext(dispatcher) {
        if (Environment.instance.isOem()) {
            primaryDataSource.get().submitDirectCouponRepayment(
                    symbol,
                    symbolName,
                    quantity,
                    compactNo,
                    compactDate,
                    exchangeId
            )
        } else {
            secondaryDataSource.get().submitDirectCouponRepayment(
                    symbol,
                    symbolName,
                    quantity,
                    compactNo,
                    compactDate,
                    exchangeId
            )
        }
    }


    /**
     * The quantity is passed on as the caller's String, with no parsing or range check here.
     */
    override suspend fun orderDirectCouponRepayment(
        symbol: String,
        quantity: String,
        compactNo: String,
        exchangeId: TradeMarketType
    ): Result<String> =
            withContext(dispatcher) {
                if (Environment.instance.isOem()) {
                    primaryDataSource.get().orderDirectCouponRepayment(
                            symbol,
                            quantity,
                            compactNo,
                            exchangeId
                    )
                } else {
                    secondaryDataSource.get().orderDirectCouponRepayment(
                            symbol,
                            quantity,
                            compactNo,
                            exchangeId
                    )

                }

            }

    // 查股东账户
    override suspend fun queryPTStockHolders(
            tradeMarketType: TradeMarketType
    ): Result<List<ShareHolderAccount>> = withContext(dispatcher) {
        // Shareholder accounts come from the same source as the orders that use them.
        if (Environment.instance.isOem()) {
            primaryDataSource.get().queryPTStockHolders(
                    tradeMarketType
            )
        } else {
            secondaryDataSource.get().queryPTStockHolders(
                    tradeMarketType
            )
        }
    }
}
