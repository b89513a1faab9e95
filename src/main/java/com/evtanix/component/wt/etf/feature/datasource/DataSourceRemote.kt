/*
 * Runs every ETF query and trade action over the gateway RPC connection. Each call runs inside
 * CallbackToFutureAdapter.getFuture and first looks up the online fund account. With no account it
 * completes at once with noDataError. Otherwise it builds a protobuf request from the connection's
 * user id and the account's investor id, fund account and password, sends it as a GRPCRequest, and
 * completes the future from the IResponse callback after turning the GateWayReply into a Result
 * with toPageResult or parseResult. Some calls hand the completer to a parser instead. The only
 * state kept between calls is the last component list, written by queryFundComponents and read by
 * queryComponentStock.
 */
package com.evtanix.component.wt.etf.feature.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.etf.extension.noDataError
import com.evtanix.component.wt.etf.extension.toPageResult
import com.evtanix.component.wt.etf.extension.toStockMarketType
import com.evtanix.component.wt.etf.extension.toTradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.IDataBean
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean
import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean
import com.evtanix.component.wt.etf.feature.datasource.base.PageModelWithHead
import com.evtanix.component.wt.etf.feature.datasource.bean.ComponentInfoHeadRPC
import com.evtanix.component.wt.etf.feature.datasource.bean.ComponentInfoRPC
import com.evtanix.component.wt.etf.feature.datasource.bean.EtfActionType
import com.evtanix.component.wt.etf.feature.datasource.bean.FundComponentStockInfo
import com.evtanix.component.wt.etf.feature.datasource.bean.FundComponentsQueryinfo
import com.evtanix.component.wt.etf.feature.datasource.bean.FundDetialInfoBean
import com.evtanix.component.wt.etf.feature.datasource.bean.FundInfoRPC
import com.evtanix.component.wt.etf.feature.datasource.bean.FundQueryBean
import com.evtanix.component.wt.etf.feature.datasource.bean.InsertOrderInfoBean
import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfo
import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfoRPC
import com.evtanix.component.wt.etf.feature.datasource.bean.QueryFundBean
import com.evtanix.component.wt.etf.redemption.data.FundRedemptionInfo
import com.evtanix.component.wt.etf.view.StockReCodeInfo
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.util.concurrent.Future
import javax.inject.Inject
import stock.fund.StockFund
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * ETF 远端数据源
 */
class DataSourceRemote @Inject constructor(private val connectionManager: IConnectionManager,private var authService: IWtAuthService) : IDataSource {
    /**
     * These are the method names put in GRPCRequest.method. Several are shared by more than one
     * call. queryOrderMethod serves both the cancellable-order list and the order history, and
     * insertOrderMethod serves both orders and redemptions. In those cases the request type and
     * its query or action field decide what the server does.
     */
    companion object {
        const val queryPositionMethod = "etf_query_position"   // 查询ETF持仓数据
        const val queryOrderMethod = "etf_query_order"    // 查询ETF委托
        const val queryOfflineOrderMethod = "etf_offline_query_order"    // 查询ETF场外委托
        const val cancelOrderMethod = "etf_cancel_order"    // ETF撤单
        const val insertOrderMethod = "etf_insert_order"    // 委托下单接口
        const val queryBuyAmountMethod = "etf_query_buy_amount"    // 查询可买数量
        const val queryFundsMethod = "etf_query_funds"    // ETF列表
        const val queryTradeMethod = "etf_query_trade"    // etf 成交查询
        const val queryComponentsMethod = "etf_query_components" // 查询基金对应的成分股列表
        /**
         * Only this name is sent to service rpc.trade.stock.standard, from queryStatus. The ETF
         * names that the methods below send all go to rpc.trade.funds.
         */
        const val queryAssetMethod = "query_asset"  // 资产查询
        const val queryFundInfoMethod = "etf_query_fund_info" //查询基金实时基础数据
    }

    /** 最近一次查询到的成份股列表 */
    private var pageModel: PageModelWithHead<ComponentInfoRPC, ComponentInfoHeadRPC>? = null

    /**
     * 查询当前账户持有的ETF持仓信息
     */
    override suspend fun queryAll(): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>> {
        // The resolver lambda runs synchronously inside getFuture. The returned future completes
        // only when callback.set is called: either right away with noDataError, or later from
        // onResponse. If the resolver throws, getFuture turns the exception into a failed future.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService?.queryOnlineFundAccount()	// 账号信息
            // Without an online fund account no request is sent, so callers see noDataError
            // instead of a server error.
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // Positions use the standard-stock QueryPositionReq rather than a StockFund
                // request. No shareholder account or exchange id is set, so no exchange filter is
                // applied.
                val request = StockStandard.QueryPositionReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .build()
                // The list queries in this class (positions, orders, trades, funds, components)
                // pass replyType 2. The single-reply calls (cancel, insert, fund info, asset) pass
                // 1.
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 2,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryPositionMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // toPageResult parses each row with PositionInfoParser and builds
                                // the header with PositionInfoHeadFactory. The Result is forwarded
                                // unchanged, whether it is a success or a failure.
                                val result = rpcResponse.toPageResult<IDataWithColorBean, IHeadBean>(PositionInfoParser, PositionInfoHeadFactory)
                                callback.set(result)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询 ETF 场外委托
     */
    override suspend fun queryOverview(): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>> {
        // Same flow as queryAll, but it sends ETFQueryOrderReq to the offline-order method name
        // and parses with subscription-specific row and header builders.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // Sends QueryOrderType_ETF with no time range. queryTransaction sends the same
                // type with begin and end times to queryOrderMethod, and queryFundPage sends
                // QueryOrderType_CANCEL.
                val request = StockFund.ETFQueryOrderReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setQueryType(StockEnum.QueryOrderType.QueryOrderType_ETF)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 2,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryOfflineOrderMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // A new parser and a new head factory are constructed for every
                                // reply. The other list queries pass their parser values without
                                // constructing them.
                                val result = rpcResponse.toPageResult<IDataWithColorBean, IHeadBean>(DataSourceRemoteSubscriptionInfoParser(), DataSourceRemoteSubscriptionHeadFactory())
                                callback.set(result)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询当前可撤委托，以列表形式返回
     */
    override suspend fun queryFundPage(bean: FundQueryBean):Future<Result<PageModelWithHead<IDataBean, IHeadBean>>> {
        // Lists the orders that can still be cancelled. Its rows come from OrderInfoParser and are
        // typed as IDataBean, not IDataWithColorBean.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // QueryOrderType_CANCEL asks queryOrderMethod for cancellable orders only. The
                // same method name with QueryOrderType_ETF and a time range returns history in
                // queryTransaction.
                val request = StockFund.ETFQueryOrderReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 2,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryOrderMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                val result = rpcResponse.toPageResult<IDataBean, IHeadBean>(OrderInfoParser, OrderInfoHeadFactory)
                                // On failure, a new Result.error carrying only the code and
                                // message replaces the parsed result, so any page data parsed
                                // alongside the error is dropped. On success the parsed Result is
                                // forwarded as is.
                                if(result.isSuccess){
                                    callback.set(result)
                                }else{
                                    callback.set(Result.error(result.code,result.message))
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * ETF 撤单操作
     * @param info 要撤单的原始委托信息 [OrderInfo]
     * @param index 要撤的单在列表中的 index
     * @param type 委托类型
     * @param isConfirm 是否已确认，未确认时只返回撤单确认信息，已确认时发起撤单
     */
    override suspend fun orderCancel(
        info: OrderInfo,
        index: Int,
        type: FundQueryBean,
        isConfirm: Boolean
    ): Future<Result<MessageInfo>> {
        // 未确认时不直接发起撤单，回传撤单确认
        if(!isConfirm){
            // Confirmation stage. It does no account lookup and no network call. The future
            // completes synchronously with a dialog listing fund code, fund name and quantity.
            // Calling orderCancel again with isConfirm true sends the actual cancel.
            return CallbackToFutureAdapter.getFuture { callback ->
                val content = StringBuffer()
                content.append("基金代码：")
                content.append(info.symbol)
                content.append("\n")
                content.append("基金名称：")
                content.append(info.symbolName)
                content.append("\n")
                content.append("委托数量：")
                // toInt drops any fractional part, so a quantity of 1500.0 is shown as 1500, and
                // 1500.7 is shown as 1500 as well.
                content.append(info.quantity.toInt())
                content.append("\n")
                content.append("\n")
                content.append("是否确认以上撤单委托?")
                // The title is a literal here, while the cancel result dialogs below take their
                // title from string resources.
                val message = MessageInfo.Builder().apply {
                    setTitle("ETF撤单确认")
                    setContent(content.toString())
                }.build()
                callback.set(Result.success(data = message))
            }
        }

        // Confirmed stage. The cancel request copies symbol, order number, price, quantity and
        // component symbol from the original order.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService?.queryOnlineFundAccount()	// 账号信息	
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // The order's market type gives the exchange id. That id both selects the main
                // shareholder account and is sent in the request.
                val exchangeId = info.marketType.toStockMarketType()
                // Only OrderInfoRPC carries a protobuf action. Any other OrderInfo implementation
                // sends ActionType_UNDEFINED.
                val actionType = when(info){
                    is OrderInfoRPC -> {
                        info.action.actionType
                    }else -> {
                        StockEnum.ActionType.ActionType_UNDEFINED
                    }
                }
                val account = authService?.getMainShareHolderAccount(fundAccount.fund_account,exchangeId)
                // A missing shareholder account becomes an empty string, because protobuf-java
                // string setters reject null with a NullPointerException. The same fallback is
                // used in every method that looks up a shareholder account.
                val stockHolder = account?.stock_holder ?: ""
                val request = StockFund.ETFOrderCancelReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setStockHolder(stockHolder)
                    .setSymbol(info.symbol)
                    .setExchangeId(exchangeId)
                    .setOrderNo(info.orderNo)
                    .setAction(actionType)
                    .setPrice(info.price)
                    .setQuantity(info.quantity)
                    .setComponentSymbol(info.componentSymbol)
                    .build()
                // The cancel is a single-reply call, so replyType is 1 here, while the order lists
                // use 2.
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 1,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = cancelOrderMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // OrderCancelResultParser yields the value that is formatted into
                                // the success text. When that value is null, the resource text
                                // without a placeholder is used instead.
                                val result = rpcResponse.parseResult(OrderCancelResultParser)
                                if(result.isSuccess){
                                    callback.set(
                                        Result.success(
                                            data = MessageInfo.Builder().apply {
                                                // All dialog titles and texts in this method come
                                                // from the application's resources through
                                                // Utils.getApp(), with the same system title as
                                                // buildMessage.
                                                setTitle(Utils.getApp().resources.getString(R.string.hx_wt_etf_dialog_system_title))
                                                setContent(
                                                    if(result.data != null)String.format(
                                                        Utils.getApp().resources.getString(R.string.hx_wt_etf_cancel_order_success),
                                                        result.data
                                                    ) else
                                                        Utils.getApp().resources.getString(R.string.hx_wt_etf_cancel_order_success_without_order_no)
                                                )
                                            }.build()
                                        )
                                    )
                                }else{
                                    // A failure carries the server code and message, plus a
                                    // system-title dialog built from the same message that a
                                    // caller can show as is.
                                    callback.set(
                                        Result.error(result.code,result.message,buildMessage(result.message))
                                    )
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * ETF 委托下单
     * @param insertOrderInfoBean 买入 ETF 基础信息
     */
    override suspend fun insertOrder(insertOrderInfoBean: InsertOrderInfoBean): Future<Result<MessageInfo>> {
        // Places an ETF order. It follows the common account, request, send and reply path, but
        // completion on success is left to the result parser.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // The market string goes through StockMarketConverter.toMarketType and then
                // toStockMarketType. The resulting exchange id drives both the shareholder lookup
                // and the request.
                val exchangeId = StockMarketConverter.toMarketType(insertOrderInfoBean.market).toStockMarketType()
                val account = authService.getMainShareHolderAccount(fundAccount.fund_account,exchangeId)
                val stockHolder = account?.stock_holder ?: ""
                // Required fields are set here. The optional fields below are added only when
                // present, so otherwise they keep the protobuf defaults.
                val stockInfoReqBuilder =  StockFund.ETFOrderInsertReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setStockHolder(stockHolder)
                    .setTradePassword(fundAccount.password)
                    .setSymbol(insertOrderInfoBean.stockHolder)
                    .setExchangeId(exchangeId)
                    .setPrice(insertOrderInfoBean.price)
                    .setQuantity(insertOrderInfoBean.quantity)
                    .setAction(toActionType(insertOrderInfoBean.etfActionType))
                    .setBusinessType(StockEnum.BusinessType.BusinessType_ETF)

                // component_symbol may be empty, and only a non-empty value is sent.
                insertOrderInfoBean.component_symbol.takeIf { it.isNotEmpty() }?.let {
                    stockInfoReqBuilder.setComponentSymbol(it)
                }

                // subscribeCode and channelType are sent whenever they are not null, even when
                // empty. requestFundRedemption, by contrast, skips empty strings.
                insertOrderInfoBean.subscribeCode?.let {
                    stockInfoReqBuilder.setSubscribeSymbol(it)
                }

                insertOrderInfoBean.channelType?.let {
                    stockInfoReqBuilder.setChannelType(it)
                }

                val request = stockInfoReqBuilder.build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 1,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = insertOrderMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // OrderInsertResultParser receives this data source, the input
                                // bean and the completer. This handler sets the future only on
                                // failure, so on success the parser is what completes it.
                                val result = rpcResponse.parseResult(
                                    OrderInsertResultParser(this@DataSourceRemote, insertOrderInfoBean, callback)
                                )
                                // Unlike orderCancel, this failure result passes no code or
                                // message arguments, only the dialog built from the message.
                                if(!result.isSuccess){
                                    callback.set(
                                        Result.error(
                                            data = buildMessage(result.message)
                                        )
                                    )
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 根据基金代码，查询基金实时基础信息
     * @param code 代码
     * @param market 市场
     * @param frameId 业务 id
     * @param isHoldingClick 是否是持仓列表点击查看
     */
    override suspend fun queryStockInfo(
        code: String,
        market: String,
        frameId: Int,
        isHoldingClick: Boolean
    ): Future<Result<FundRedemptionInfo>> {
        // Fetches fund info for the redemption screen. The request action comes from the frame id
        // instead of an EtfActionType.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                val exchangeId = StockMarketConverter.toMarketType(market).toStockMarketType()
                val account = authService.getMainShareHolderAccount(fundAccount.fund_account,exchangeId)
                val stockHolder = account?.stock_holder ?: ""
                // Uses LOFQueryFundInfoReq with the action from toRedemptionActionType(frameId).
                // queryFundDetail sends the same request type with an action from toActionType.
                val stockInfoReqBuilder =  StockFund.LOFQueryFundInfoReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setStockHolder(stockHolder)
                    .setTradePassword(fundAccount.password)
                    .setSymbol(code)
                    .setExchangeId(exchangeId)
                    .setAction(toRedemptionActionType(frameId))
                    .setBusinessType(StockEnum.BusinessType.BusinessType_ETF)

                val request = stockInfoReqBuilder.build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 1,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryFundInfoMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // The parse result is ignored here. StockInfoResultParser gets the
                                // completer, market and code, and is the only code in this method
                                // that can complete the future once the request is sent.
                                rpcResponse.parseResult(
                                    StockInfoResultParser(
                                        callback,
                                        market,
                                        code,
                                    )
                                )
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询股票代码的重合ETF列表，返回的 Future 不会被设置结果
     * @param code 代码
     */
    override suspend fun queryStockReCodes(code: String): Future<Result<List<StockReCodeInfo>>> {
        return CallbackToFutureAdapter.getFuture { }
    }

    /**
     * ETF 赎回
     * @param stockCode 代码
     * @param redemptionNum 数量
     * @param holdingRow 持仓 row
     * @param market 市场
     * @param frameId 业务 id
     * @param subscribeCode 申购代码，非空时传入
     * @param channelType 渠道类型，非空时传入
     */
    override suspend fun requestFundRedemption(
        stockCode: String,
        redemptionNum: String,
        holdingRow: Int,
        market: String,
        frameId: Int,
        subscribeCode: String,
        channelType: String
    ): Future<Result<MessageInfo>> {
        // Sends a redemption as an order insert. Its completion follows the same split as
        // insertOrder: the parser on success, this handler on failure.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                val exchangeId = StockMarketConverter.toMarketType(market).toStockMarketType()
                val account = authService.getMainShareHolderAccount(fundAccount.fund_account,exchangeId)
                val stockHolder = account?.stock_holder ?: ""
                val stockInfoReqBuilder =  StockFund.ETFOrderInsertReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setStockHolder(stockHolder)
                    .setTradePassword(fundAccount.password)
                    .setSymbol(stockCode)
                    .setExchangeId(exchangeId)
                    .setQuantity(redemptionNum.toDouble())
                    .setAction(toRedemptionActionType(frameId))
                    .setBusinessType(StockEnum.BusinessType.BusinessType_ETF)

                // Here an empty string means absent. Subscribe code and channel type are set only
                // when non-empty.
                subscribeCode.takeIf { it.isNotEmpty() }?.let {
                    stockInfoReqBuilder.setSubscribeSymbol(it)
                }

                channelType.takeIf { it.isNotEmpty() }?.let {
                    stockInfoReqBuilder.setChannelType(it)
                }

                val request = stockInfoReqBuilder.build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 1,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = insertOrderMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // DataSourceRemoteRedemptionCallback receives the completer. This
                                // handler itself sets the future only when parsing reports
                                // failure.
                                val result = rpcResponse.parseResult(
                                    DataSourceRemoteRedemptionCallback(callback)
                                )
                                // The failure result has only a system-title dialog built from the
                                // server message.
                                if(!result.isSuccess){
                                    callback.set(
                                        Result.error(
                                            data = buildMessage(result.message)
                                        )
                                    )
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询基金的成份股列表，并保存查询结果
     * @param fundComponentsQueryinfo 查询参数
     */
    override suspend fun queryFundComponents(fundComponentsQueryinfo: FundComponentsQueryinfo): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>> {
            // Queries the component stocks of a fund and caches the parsed page for
            // queryComponentStock.
            return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService?.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // The fund's market, not a component's market, gives the exchange id and the
                // shareholder account.
                val exchangeId = StockMarketConverter.toMarketType(fundComponentsQueryinfo.fundMarket).toStockMarketType()
                val account = authService?.getMainShareHolderAccount(fundAccount.fund_account,exchangeId)
                val stockHolder = account?.stock_holder ?: ""
                val request = StockFund.ETFQueryComponentsReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setSymbol(fundComponentsQueryinfo.fundCode)
                    .setExchangeId(exchangeId)
                    .setStockHolder(stockHolder)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 2,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryComponentsMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // result.data is cast to the concrete component model and stored
                                // in pageModel even when it is null, so a failed query clears the
                                // previous list. queryComponentStock reads this cache without
                                // sending another request, so it only finds data after a completed
                                // call here.
                                val result = rpcResponse.toPageResult<IDataWithColorBean, IHeadBean>(ComponentInfoParser, ComponentInfoHeadFactory)
                                //保存成份股列表
                                @Suppress("UNCHECKED_CAST")
                                pageModel = result.data as PageModelWithHead<ComponentInfoRPC, ComponentInfoHeadRPC>?
                                callback.set(result)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 从已查询的成份股列表中取出选中成份股的信息
     * @param fundComponentsQueryinfo 查询参数
     */
    override suspend fun queryComponentStock(fundComponentsQueryinfo: FundComponentsQueryinfo): Future<Result<FundComponentStockInfo>> {
        // Completes synchronously from the cached component list, with no account lookup and no
        // network call.
        return CallbackToFutureAdapter.getFuture { callback ->
            val componentStockInfo = pageModel?.data?.let { list ->
                fundComponentsQueryinfo.selectComponentIndex.takeIf { it != -1 }?.let { index->
                    list.getOrNull(index)
                } ?: list.firstOrNull { it.componentSymbol == fundComponentsQueryinfo.stockCode }
            }
            // A selectComponentIndex other than -1 picks that row. When it is -1 or out of range,
            // such as index 5 in a three-row list, the first row whose componentSymbol equals
            // stockCode is used instead. No cached list, or no match, gives the component-failure
            // error text.
            if(componentStockInfo == null){
                callback.set(Result.error(errorMessage = Utils.getApp().resources.getString(R.string.hx_wt_etf_subscribe_component_failure)))
            }else{
                // quantityAvailable goes through BigDecimal.toPlainString, so a value whose
                // toString uses exponent notation, such as 1.0E7, is shown as 10000000.
                callback.set(
                    Result.success(
                        data = FundComponentStockInfo(
                            stockName = componentStockInfo.componentSymbolName, // 成份股名称
                            aviliable = BigDecimal(componentStockInfo.quantityAvailable.toString()).toPlainString(),
                            // 可申赎数量，转 String 并按大数处理
                        )
                    )
                )
            }
        }
    }

    /**
     * 获取基金详情，同 [queryFundDetail]
     * @param fundCode 基金代码
     * @param fundName 基金名称
     * @param market 市场
     * @param etfActionType ETF 业务类型
     */
    override suspend fun refreshFundDetail(
        fundCode: String,
        fundName: String,
        market: String,
        etfActionType: EtfActionType,
    ): Future<Result<FundDetialInfoBean>> {
        // There is no cache to bypass, so a refresh sends the same request as queryFundDetail.
        return queryFundDetail(fundCode, fundName, market, etfActionType)
    }

    /**
     * 获取基金详情
     * @param fundCode 基金代码
     * @param fundName 基金名称
     * @param market 市场
     * @param etfActionType ETF 业务类型
     */
    override suspend fun queryFundDetail(
        fundCode: String,
        fundName: String,
        market: String,
        etfActionType: EtfActionType,
    ): Future<Result<FundDetialInfoBean>> {
        // Loads fund details for an order screen and fills gaps in the server data with the
        // caller's own values.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                val exchangeId = StockMarketConverter.toMarketType(market).toStockMarketType()
                val account = authService.getMainShareHolderAccount(fundAccount.fund_account,exchangeId)
                val stockHolder = account?.stock_holder ?: ""
                // The action comes from toActionType(etfActionType), so unmapped kinds are queried
                // as purchases.
                val request = StockFund.LOFQueryFundInfoReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setStockHolder(stockHolder)
                    .setTradePassword(fundAccount.password)
                    .setSymbol(fundCode)
                    .setExchangeId(exchangeId)
                    .setAction(toActionType(etfActionType))
                    .setBusinessType(StockEnum.BusinessType.BusinessType_ETF)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 1,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryFundInfoMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // LofFundInfoParser gives one fund-info record or null.
                                val result = rpcResponse.parseResult(LofFundInfoParser)
                                // A failure keeps only the code and message.
                                if(!result.isSuccess){
                                    callback.set(Result.error(result.code,result.message))
                                }else{
                                    // An empty symbol or name from the server falls back to the
                                    // caller's fundCode or fundName. The upper and lower limits
                                    // are the server's upQuantity and lowQuantity rendered as
                                    // text.
                                    val fundInfoBean = result.data?.let {
                                        // unit example: ActionType_ETF_OFFLINE_SUBSCRIBE with
                                        // lowQuantity 900000 gives "900000", while
                                        // ActionType_ETF_OFFLINE_CROSS_MARKET_SUBSCRIBE, any
                                        // purchase, or lowQuantity 0 gives "". market is the
                                        // server exchange converted back to a market code, or the
                                        // passed market when toMarketCode returns null.
                                        FundDetialInfoBean(
                                            fundcode = it.symbol.takeIf { symbol->symbol.isNotEmpty() } ?: fundCode,
                                            fundName = it.symbolName.takeIf { symbolName->symbolName.isNotEmpty() } ?: fundName,
                                            upperLimit = it.upQuantity.toString(),
                                            lowerLimit = it.lowQuantity.toString(),
                                            // 场外申购且最小申赎单位大于 0 时取最小申赎单位，否则为空
                                            unit = when{isOfflineSubscribe(etfActionType) && it.lowQuantity > 0L -> it.lowQuantity.toString()
                                                else -> ""
                                            },
                                            market = (StockMarketConverter.toMarketCode(it.exchangeId.toTradeMarketType()) ?: market).toString(),
                                            price = it.lastPrice.toString(),
                                            subscriptionCode = it.subscribeSymbol,
                                            channelType = it.channelType
                                        )
                                    } ?: FundDetialInfoBean(
                                        fundcode = fundCode,
                                        fundName = fundName,
                                        upperLimit = "",
                                        lowerLimit = "",
                                        unit = "0",
                                        market = market ?: "",
                                        price = "",
                                        subscriptionCode = "",
                                        channelType = ""
                                    )
                                    // A success without data still succeeds, using the caller's
                                    // code, name and market, empty limits, price, subscription
                                    // code and channel type, and unit "0".
                                    callback.set(Result.success(data = fundInfoBean))
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 是否是申购语义
     * @param etfActionType ETF具体类型 [EtfActionType]
     */
    internal fun isSubscribe(etfActionType: EtfActionType) : Boolean{
        // True for exactly four kinds: plain, offline, offline stock and offline cross-market
        // subscribe. Every other EtfActionType returns false.
        return etfActionType == EtfActionType.ActionType_SUBSCRIBE ||
                etfActionType == EtfActionType.ActionType_ETF_OFFLINE_SUBSCRIBE ||
                etfActionType == EtfActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE ||
                etfActionType == EtfActionType.ActionType_ETF_OFFLINE_CROSS_MARKET_SUBSCRIBE
    }

    /**
     * 是否是 [EtfActionType.ActionType_ETF_OFFLINE_SUBSCRIBE] 或 [EtfActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE]
     * @param etfActionType ETF具体类型 [EtfActionType]
     */
    private fun isOfflineSubscribe(etfActionType: EtfActionType) : Boolean{
        // Narrower than isSubscribe, because offline cross-market subscribe is left out. That is
        // why queryFundDetail gives that kind an empty unit.
        return etfActionType == EtfActionType.ActionType_ETF_OFFLINE_SUBSCRIBE || etfActionType == EtfActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE
    }

    /**
     * 转换为请求所需的业务类型
     * @param etfActionType ETF具体类型 [EtfActionType]
     */
    private fun toActionType(etfActionType: EtfActionType):StockEnum.ActionType{
        // Maps the screen's action kind to the protobuf action. Any EtfActionType not listed falls
        // back to ActionType_PURCHASE, so an unmapped kind is sent as a purchase.
        return when(etfActionType){
            EtfActionType.ActionType_PURCHASE -> {
                StockEnum.ActionType.ActionType_PURCHASE
            }
            EtfActionType.ActionType_ETF_CROSSMARKET_PURCHASE -> {
                StockEnum.ActionType.ActionType_ETF_CROSSMARKET_PURCHASE
            }
            EtfActionType.ActionType_ETF_CROSBORDER_PURCHASE -> {
                StockEnum.ActionType.ActionType_ETF_CROSSBORDER_PURCHASE
            }
            EtfActionType.ActionType_SUBSCRIBE -> {
                StockEnum.ActionType.ActionType_SUBSCRIBE
         }
            EtfActionType.ActionType_ETF_OFFLINE_SUBSCRIBE -> {
                StockEnum.ActionType.ActionType_ETF_OFFLINE_SUBSCRIBE
            }
            EtfActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE -> {
                StockEnum.ActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE
            }
            EtfActionType.ActionType_ETF_OFFLINE_CROSS_MARKET_SUBSCRIBE -> {
                // The offline cross-market kind maps to the protobuf value named
                // ActionType_ETF_OCS_SUBSCRIBE.
                StockEnum.ActionType.ActionType_ETF_OCS_SUBSCRIBE
            }
            else -> {
                StockEnum.ActionType.ActionType_PURCHASE
            }
        }
    }

    /**
     * 分页查询ETF列表
     * @param queryFundBean ETF列表查询参数对象
     */
    override suspend fun queryFund(queryFundBean: QueryFundBean): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>> {
        // Pages through the ETF list. Each successful reply records where the next page should
        // start.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // The market of the query bean selects the exchange id. No shareholder account is
                // looked up for this query.
                val exchangeId = StockMarketConverter.toMarketType(queryFundBean.getMarketType()).toStockMarketType()
                // Paging is always on. The position string from the previous page is sent as the
                // starting point, or an empty string when getPositionString returns null, because
                // protobuf setters reject null.
                val request = StockFund.ETFQueryFundsReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setSymbol(queryFundBean.getFundCode())
                    .setPagesFlag(true)
                    .setPositionString(queryFundBean.getPositionString() ?: "")
                    .setExchangeId(exchangeId)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 2,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryFundsMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                val result = rpcResponse.toPageResult<IDataWithColorBean, IHeadBean>(FundInfoParser, FundInfoHeadFactory)
                                if(result.isSuccess){
                                    // 以最后一条记录的定位串作为下一页的查询参数
                                    (result.data as PageModelWithHead<*, *>?)?.apply {
                                        // With rows A, B and C, the page's positionString becomes
                                        // C's, and an empty page sets it to null. The cast assumes
                                        // FundInfoParser produces FundInfoRPC rows.
                                        val lastItem = this.data.lastOrNull() as FundInfoRPC?
                                        this.positionString = lastItem?.positionString
                                    }
                                }
                                // Failures are forwarded unchanged, and their position string is
                                // not touched.
                                callback.set(result)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询历史委托，返回总的列表
     * @param startTime 起始时间
     * @param endTime 终止时间
     */
    override suspend fun queryTransaction(startTime: String, endTime: String): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>> {
        // Returns the order history between the two times as one list.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // Sends the same request type and query type as queryOverview, but adds a time
                // range and goes to queryOrderMethod instead of the offline-order method.
                val request = StockFund.ETFQueryOrderReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setQueryType(StockEnum.QueryOrderType.QueryOrderType_ETF)
                    .setBeginTime(startTime)
                    .setEndTime(endTime)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,  //请求功能号
                        replyType = 2,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryOrderMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // Rows are parsed by DelegateInfoParser, so they differ from the
                                // cancellable-order rows of queryFundPage even though both use
                                // queryOrderMethod.
                                val result = rpcResponse.toPageResult<IDataWithColorBean, IHeadBean>(DelegateInfoParser, DelegateInfoHeadFactory)
                                callback.set(result)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询历史成交，返回总的列表
     * @param startTime 起始时间
     * @param endTime 终止时间
     */
    override suspend fun queryTransactionHistory(startTime: String, endTime: String): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>> {
        // Returns trade records for the time range through the standard-stock QueryReportReq.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                val request = StockStandard.QueryReportReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setBeginTime(startTime)
                    .setEndTime(endTime)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 2,   //请求类型
                        service = "rpc.trade.funds",    //路径
                        method = queryTradeMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // New transaction parser and head factory instances are built for
                                // each reply.
                                val result = rpcResponse.toPageResult<IDataWithColorBean, IHeadBean>(DataSourceRemoteTransactionInfoParser(), DataSourceRemoteTransactionHeadFactory())
                                callback.set(result)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询可用资金
     */
    override suspend fun queryStatus(): Future<Result<String>> {
        // Reads the available balance through the standard stock service rather than the fund
        // service.
        return CallbackToFutureAdapter.getFuture { callback ->
            val fundAccount = authService.queryOnlineFundAccount()	// 账号信息
            if(fundAccount == null){
                callback.set(Result.noDataError())
            }else{
                // getMainShareHolderAccount is called without an exchange id here, unlike the ETF
                // calls, which pass the converted market.
                val shareHolderAccount = authService.getMainShareHolderAccount(fundAccount.fund_account)
                val stockholder = shareHolderAccount?.stock_holder ?: ""
                val request = StockStandard.QueryAssetReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account	)
                    .setStockHolder(stockholder)
                    .setTradePassword(fundAccount.password)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,   //请求功能号
                        replyType = 1,   //请求类型
                        service = "rpc.trade.stock.standard",    //路径
                        method = queryAssetMethod,   //处理函数名
                        protoName = request.descriptorForType.fullName,   //服务名
                        serializeData = request.toByteArray(), //参数
                        callback = object : IResponse{
                            override fun onResponse(rpcResponse: GateWayReply) {
                                // AvailableBalanceResultParser receives the completer and is what
                                // produces the String result. This handler does not set the future
                                // itself.
                                rpcResponse.parseResult(
                                    AvailableBalanceResultParser(callback)
                                )
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 构建系统提示弹窗信息
     * @param text 提示内容
     */
    private fun buildMessage(text:String?): MessageInfo{
        // Shared by the cancel, insert and redemption failure paths. A null text is passed to
        // setContent as it is.
        return MessageInfo.Builder().apply {
            setTitle(Utils.getApp().getString(R.string.hx_wt_etf_dialog_system_title))
            setContent(text)
        }.build()
    }

    /**
     * 根据业务 id 转换赎回类型：
     * 3664 -> [StockEnum.ActionType.ActionType_REDEMPTION]
     * 3672 -> [StockEnum.ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION]
     * 3676 -> [StockEnum.ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION]
     * 其他 -> [StockEnum.ActionType.ActionType_REDEMPTION]
     */
    private fun toRedemptionActionType(frameId: Int):StockEnum.ActionType{
        // Used by both queryStockInfo and requestFundRedemption, so for the same frameId the
        // fund-info query and the redemption order send the same action.
        return when(frameId){
            3664 ->{
                StockEnum.ActionType.ActionType_REDEMPTION
            }
            3672 ->{
                StockEnum.ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION
            }
            3676 ->{
                StockEnum.ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION
            }
            else ->{
                StockEnum.ActionType.ActionType_REDEMPTION
            }
        }
    }
}
