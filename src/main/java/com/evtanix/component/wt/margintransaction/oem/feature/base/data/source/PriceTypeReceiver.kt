/*
 * Receives the price-type response for one account and stock, and resumes the waiting coroutine
 * with the price types that apply to them. A control or text struct is parsed into a fresh
 * MarketPriceTypeCenter built for the account. The list for the given market type and stock is
 * taken from that center, and the center is then stored on the DataSourceRemote. A null or any
 * other struct resumes with a bare error.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.MarketPriceTypeCenter
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PriceTypeReceiver(
    private val account: String,
    private val continuation: CancellableContinuation<Result<List<BasePriceType>>>,
    private val marketType: TradeMarketType,
    private val stockInfo: StockInfo,
    private val dataSource: DataSourceRemote
) : ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        when (struct) {
            is StuffCtrlStruct -> {
                // The two branches differ only in the parse call; resume runs inside apply, so the
                // list is sent to the caller before also stores the center.
                MarketPriceTypeCenter(account).apply {
                    parseCtrlStruct(struct)
                    continuation.resume(
                        Result.success(
                            data = getPriceTypesForStock(
                                tradeMarketType = marketType,
                                info = stockInfo,
                            ),
                        ),
                    )
                }.also {
                    // Replaces whatever center the data source held before with the newly parsed
                    // one.
                    dataSource.marketPriceTypeCenter = it
                }
            }
            is StuffTextStruct -> {
                MarketPriceTypeCenter(account).apply {
                    parseTextStruct(struct)
                    continuation.resume(
                        Result.success(
                            data = getPriceTypesForStock(
                                tradeMarketType = marketType,
                                info = stockInfo,
                            ),
                        ),
                    )
                }.also {
                    dataSource.marketPriceTypeCenter = it
                }
            }
            else -> {
                continuation.resume(Result.error())
            }
        }
    }
}
