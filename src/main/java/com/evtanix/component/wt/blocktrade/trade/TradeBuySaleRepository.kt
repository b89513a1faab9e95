/*
 * Routes each block-trade request (buying power, positions, order submission, order cancellation
 * and stock info) to one of two injected data sources, then turns the returned future into a
 * Result through awaitFuture. The two sources are told apart only by their OEMChannel and
 * RPCChannel qualifiers, so the injection setup must bind both. No state is kept between calls:
 * every method makes exactly one data-source call and one awaitFuture call.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.PositionsDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.view.data.CanbuyModel
import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo
import javax.inject.Inject

/**
 * Both data sources share one interface. Each call reads Environment.isRpc() anew rather than once
 * at construction, so a change of environment reroutes the next request.
 */
class TradeBuySaleRepository @Inject constructor(
    @OEMChannel private val oemTradeBuySaleDataSource: ITradeBuySaleDataSource,
    @RPCChannel private val rpcTradeBuySaleDataSource: ITradeBuySaleDataSource){

    // In the RPC environment requests go to the rpc data source, otherwise to the OEM one
    suspend fun requestCanBuy(data: RequestData) : Result<CanbuyModel>{
        // The test is negated here, so the OEM branch comes first, while the other methods test
        // isRpc() directly; both orders send each environment to the same source.
        val canBuyFuture = if(!Environment.isRpc()){
            oemTradeBuySaleDataSource.queryCanbuy(data);
        } else{
            rpcTradeBuySaleDataSource.queryCanbuy(data);
        }
        // Errors are not caught or mapped here; whatever awaitFuture produces is returned as is.
        return awaitFuture(canBuyFuture)
    }

    /**
     * The RequestData is passed straight through; any paging of the returned PageModel happens in
     * the data source, not here.
     */
    suspend fun queryPositions(data: RequestData) : Result<PageModel<QueryData<PositionsDataBean>>>{
        return if(Environment.isRpc()){
            awaitFuture(rpcTradeBuySaleDataSource.queryPositions(data))
        }else{
            awaitFuture(oemTradeBuySaleDataSource.queryPositions(data))
        }
    }

    /**
     * submitOrder and cancelOrder forward to the data source's commitOrder and revokeOrder,
     * passing the RequestData unchanged.
     */
    suspend fun submitOrder(data: RequestData) : Result<MessageInfo>{
        return if(Environment.isRpc()){
            awaitFuture(rpcTradeBuySaleDataSource.commitOrder(data))
        }else{
            awaitFuture(oemTradeBuySaleDataSource.commitOrder(data))
        }
    }

    suspend fun cancelOrder(data: RequestData) : Result<MessageInfo>{
        return if(Environment.isRpc()){
            awaitFuture(rpcTradeBuySaleDataSource.revokeOrder(data))
        }else{
            awaitFuture(oemTradeBuySaleDataSource.revokeOrder(data))
        }
    }

    suspend fun queryStockInfo(data: RequestData) : Result<TradeStockInfo>{
        return if(Environment.isRpc()){
            awaitFuture(rpcTradeBuySaleDataSource.queryStockInfo(data))
        }else{
            awaitFuture(oemTradeBuySaleDataSource.queryStockInfo(data))
        }
    }
}
