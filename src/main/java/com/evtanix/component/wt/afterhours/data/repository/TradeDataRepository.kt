/*
 * Routes trading calls for holdings, prices, shareholder accounts, available amounts and order
 * placement to one of two injected ITradeDataSource implementations. It uses the RPC-channel
 * source when Environment.isRpc() is true and the OEM-channel source otherwise. The environment is
 * read on every call, so each request goes to whichever channel is current at that moment. Suspend
 * methods return the source's AfterHourResult as is, while queryStockPriceAsync hands a callback
 * to the source and refresh releases only the current source.
 */
package com.evtanix.component.wt.afterhours.data.repository

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.data.trade.WtShareHolderAccount
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import com.evtanix.component.wt.afterhours.data.source.ITradeDataSource
import javax.inject.Inject

/**
 * The qualifiers are the only thing telling the two same-typed sources apart for injection.
 */
class TradeDataRepository @Inject constructor(
    @OEMChannel private val oemTradeDataSourceRemote: ITradeDataSource,
    @RPCChannel private val rpcTradeDataSourceRemote: ITradeDataSource
) : IDataRepository {

    /**
     * The star projection means callers get a HoldingSignature whose type argument is unknown, so
     * they must not assume its element type.
     */
    suspend fun queryHoldingSignature(): AfterHourResult<out HoldingSignature<*>> {
        return if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.queryHoldingSignature()
        } else {
            oemTradeDataSourceRemote.queryHoldingSignature()
        }
    }

    /**
     * Passes action through to queryPositions unchanged, and this repository does no filtering or
     * sorting of the list.
     */
    suspend fun queryPositions(
        action: String
    ): AfterHourResult<out List<PositionData>> {
        return if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.queryPositions(action)
        } else {
            oemTradeDataSourceRemote.queryPositions(action)
        }
    }

    /**
     * decisionCode defaults to an empty string and is passed by name, so adding parameters before
     * it in the source signature will not shift it.
     */
    suspend fun queryStockPrice(
        securityId: String,
        exchangeId: String,
        action: String,
        decisionCode: String = ""
    ): AfterHourResult<StockPrice> {
        return if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.queryStockPrice(securityId, exchangeId, action, decisionCode = decisionCode)
        } else {
            oemTradeDataSourceRemote.queryStockPrice(securityId, exchangeId, action, decisionCode = decisionCode)
        }
    }

    /**
     * Forwards to insertOrderConfirm, with every optional field defaulting to an empty string that
     * is sent on as is. All ten arguments are Strings passed by position, so the source's
     * parameter order must stay identical or values such as price and volume would be swapped with
     * no compile error.
     */
    suspend fun placeOrder(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String = "",
        action: String = "",
        priceType: String = "",
        decisionCode: String = "",
        riskOrderNo: String = "",
        decisionName: String = "",
        stockHolder: String = ""
    ): AfterHourResult<String> {
        return if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.insertOrderConfirm(
                stockCode,
                stockPrice,
                stockVolume,
                market,
                action,
                priceType,
                decisionCode,
                riskOrderNo,
                decisionName,
                stockHolder
            )
        } else {
            oemTradeDataSourceRemote.insertOrderConfirm(
                stockCode,
                stockPrice,
                stockVolume,
                market,
                action,
                priceType,
                decisionCode,
                riskOrderNo,
                decisionName,
                stockHolder
            )
        }
    }

    /**
     * Forwards to insertOrder rather than insertOrderConfirm and adds delistedFlag, which defaults
     * to false. The same positional ordering rule applies, with the flag as the eleventh argument.
     */
    suspend fun placeOrderWithDelistedFlag(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String = "",
        action: String = "",
        priceType: String = "",
        decisionCode: String = "",
        riskOrderNo: String = "",
        decisionName: String = "",
        stockHolder: String = "",
        delistedFlag: Boolean = false
    ): AfterHourResult<String> {
        return if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.insertOrder(
                stockCode,
                stockPrice,
                stockVolume,
                market,
                action,
                priceType,
                decisionCode,
                riskOrderNo,
                decisionName,
                stockHolder,
                delistedFlag
            )
        } else {
            oemTradeDataSourceRemote.insertOrder(
                stockCode,
                stockPrice,
                stockVolume,
                market,
                action,
                priceType,
                decisionCode,
                riskOrderNo,
                decisionName,
                stockHolder,
                delistedFlag
            )
        }
    }

    /**
     * Returns the source's account list for the given exchangeId unchanged.
     */
    suspend fun queryShareholderAccounts(
        exchangeId: String
    ): AfterHourResult<out List<WtShareHolderAccount>> {
        return if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.queryShareHolderAccounts(exchangeId)
        } else {
            oemTradeDataSourceRemote.queryShareHolderAccounts(exchangeId)
        }
    }

    /**
     * Forwards seven arguments by position to queryOrderAvailableAmount, with priceType and
     * decisionCode defaulting to empty strings. price stays a String and is neither parsed nor
     * validated here.
     */
    suspend fun queryOrderAvailableAmount(
        symbol: String,
        exchangeId: String,
        stockHolder: String,
        price: String,
        action: String,
        priceType: String = "",
        decisionCode: String = ""
    ): AfterHourResult<BaseTransactionViewModel.OrderAvailableAmount> {
        return if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.queryOrderAvailableAmount(
                symbol,
                exchangeId,
                stockHolder,
                price,
                action,
                priceType,
                decisionCode
            )
        } else {
            oemTradeDataSourceRemote.queryOrderAvailableAmount(
                symbol,
                exchangeId,
                stockHolder,
                price,
                action,
                priceType,
                decisionCode
            )
        }
    }

    /**
     * This is not a suspend function: it hands callback by name to subscribeSecurity, which
     * decides when and how often it is invoked with a String and a StockPrice.
     */
    fun queryStockPriceAsync(
        securityId: String,
        exchangeId: String,
        action: String,
        decisionCode: String = "",
        callback: (String, StockPrice) -> Unit
    ) {
        if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.subscribeSecurity(
                securityId,
                exchangeId,
                action,
                decisionCode = decisionCode,
                callback = callback
            )
        } else {
            oemTradeDataSourceRemote.subscribeSecurity(
                securityId,
                exchangeId,
                action,
                decisionCode = decisionCode,
                callback = callback
            )
        }
    }

    /**
     * Releases only the source the environment selects now and leaves the other source as it is.
     */
    fun refresh() {
        if (Environment.isRpc()) {
            rpcTradeDataSourceRemote.release()
        } else {
            oemTradeDataSourceRemote.release()
        }
    }
}
