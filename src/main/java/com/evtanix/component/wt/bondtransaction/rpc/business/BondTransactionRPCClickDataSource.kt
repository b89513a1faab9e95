/*
 * Turns a click on a bond quote or on a quote reply into a two-step order. A first call with
 * confirmFlag false builds a confirmation message and stores the parameters. A second call with
 * confirmFlag true sends a BondSpotClickReq over gRPC, built mostly from those stored parameters.
 * The submit methods return a Future through CallbackToFutureAdapter, completed either at once or
 * later by QuotationConfirmCallback or ReplyConfirmCallback, each of which clears its own stored
 * parameters when the server answers. A missing online fund account fails the future before
 * anything is stored or sent.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickReply
import com.evtanix.component.wt.bondtransaction.rpc.toActionType
import com.evtanix.component.wt.bondtransaction.rpc.toStockMarketType
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ConvertUtils
import java.util.concurrent.Future
import stock.bond.StockBond

/**
 * A singleton, so the pending quote and reply parameters are process-wide state: only one pending
 * quote and one pending reply can be held at a time.
 */
object BondTransactionRPCClickDataSource : BondTransactionRPCBasicDataSource() {
    /**
     * Method names passed in GRPCRequest, against bondService, for the quote order and the reply
     * order.
     */
    const val clickQuoteMethod = "bondspot_click_quote"
    const val clickReplyMethod = "bondspot_click_ans"

    //请求点击报价参数
    private var quotationParam: ParamClickQuotation? = null

    //请求点击回复参数
    private var replyParam: ParamClickReply? = null

    /**
     * 委托或确认委托点击报价
     */
    fun submitClickQuotation(param: ParamClickQuotation): Future<Result<MessageInfo>> {
        // With confirmFlag false only the confirmation text is built and param is stored; with
        // true the order is actually sent.
        return if (param.confirmFlag) {
            tradeClickQuotationConfirm(param)
        } else {
            // CallbackToFutureAdapter uses the resolver's return value only as a debug tag, so the
            // Boolean from confirmQuotationClick is not the result; the result goes through the
            // Completer.
            CallbackToFutureAdapter.getFuture {
                confirmQuotationClick(param, it)
            }
        }
    }

    /**
     * 委托点击[ParamClickQuotation]
     */
    private fun tradeClickQuotationConfirm(param: ParamClickQuotation): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            requestQuotationClick(param, it)
        }
    }

    /**
     * 委托点击[ParamClickReply]
     */
    fun tradeClickReplyConfirm(param: ParamClickReply): Future<Result<MessageInfo>> {
        // Public, so a reply can be sent without the confirmation step, but requestReplyClick
        // still reads almost all fields from replyParam, which only confirmReplyClick or
        // setReplyParam fills.
        return CallbackToFutureAdapter.getFuture {
            requestReplyClick(param, it)
        }
    }

    /**
     * 委托或确认委托点击回复
     */
    fun submitClickReply(param: ParamClickReply): Future<Result<MessageInfo>> {
        // Same two-step split as submitClickQuotation, using the reply flow's own stored
        // parameters.
        return if (param.confirmFlag) {
            tradeClickReplyConfirm(param)
        } else {
            CallbackToFutureAdapter.getFuture {
                confirmReplyClick(param, it)
            }
        }
    }

    /**
     * 生成报价委托确认提示语
     *
     * @param param 报价
     */
    private fun confirmQuotationClick(
        param: ParamClickQuotation,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
    ): Boolean {
        // Without an online fund account the future fails at once with code -1 and the shared
        // no-account tip, and param is not stored.
        val userInfo = authService.queryOnlineFundAccount()
        if (userInfo == null) {
            return future.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
        }
        // Stored before the text is built, so the later confirmed send reads the same object whose
        // values the user was shown.
        quotationParam = param
        val exchangeType = param.marketCodeValue.toStockMarketType()
        // The holder is looked up per fund account and exchange type; when none is found the
        // account line is left empty instead of failing.
        val currentHolder = authService.getMainShareHolderAccount(userInfo.fund_account, exchangeType)
        val stockHolder = currentHolder?.stock_holder ?: ""
        // trimIndent strips the shared leading indent so each field sits on its own line; any
        // direction other than "B", for example "S" or an empty value, is shown as sell.
        val content = """
                    证券账号：${stockHolder}
                    债券代码：${param.stockCodeValue}
                    债券名称：${param.stockNameValue}
                    报价方向：${if (param.directionValue == "B") "买入" else "卖出"}
                    报价价格：${param.priceValue}
                    报价数量：${param.amountValue}
                    是否确认以上委托？
                """.trimIndent()
        val messageInfo = MessageInfo.Builder().apply {
            setTitle("报价委托确认")
            setContent(content)
            setType(2)
        }.build()
        // Nothing reaches the server in this step; the future completes with the confirmation
        // message as its data.
        return future.set(Result.success(data = messageInfo))
    }

    /**
     * 委托点击报价
     *
     * @param param 报价
     */
    private fun requestQuotationClick(
        param: ParamClickQuotation,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
    ): Any {
        // The account is checked again because this runs in a separate call, after the
        // confirmation step.
        val userInfo = authService.queryOnlineFundAccount()
        if (userInfo == null) {
            return future.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
        }
        // Apart from the trader info, every order field comes from the stored quotationParam
        // rather than from param, so this must follow confirmQuotationClick or setQuotationParam
        // for the same quote.
        val exchangeType = quotationParam?.marketCodeValue.toStockMarketType()
        val currentHolder = authService.getMainShareHolderAccount(userInfo.fund_account, exchangeType)
        val stockHolder = currentHolder?.stock_holder ?: ""
        // ourInfoIndexValue is the only value read from the current param, so the trader info
        // follows the confirm call.
        val traderInfo = HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexValue)
        // Price and quantity are parsed from the stored strings with 0.0 passed as the fallback;
        // anonymous is true only for "1", so "0" or null both send a named order.
        val request = StockBond.BondSpotClickReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(userInfo.investorId)
            .setFundAccount(userInfo.fund_account)
            .setStockHolder(stockHolder)
            .setTradePassword(userInfo.password)
            .setSymbol(quotationParam?.stockCodeValue)
            .setExchangeId(exchangeType)
            .setPrice(ConvertUtils.parseDouble(quotationParam?.priceValue, 0.0))
            .setQuantity(ConvertUtils.parseDouble(quotationParam?.amountValue, 0.0))
            .setAction("zq_djcj".toActionType(quotationParam?.directionValue))
            .setTraderInfo(traderInfo)
            .setAnonymous(quotationParam?.anonymousValue == "1")
            .setSettleType(quotationParam?.settlementMethodValue)
            .build()
        // The answer arrives asynchronously in QuotationConfirmCallback, which completes the
        // future and clears quotationParam.
        connectionManager.sendRequest(
            GRPCRequest(
                1,
                1,
                bondService,
                clickQuoteMethod,
                request.descriptorForType.fullName,
                request.toByteArray(),
                QuotationConfirmCallback(future)
            )
        )
        // Returned only as the adapter's debug tag.
        return Unit
    }

    /**
     * 生成回复委托确认提示语
     *
     * @param param 回复
     */
    private fun confirmReplyClick(
        param: ParamClickReply,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
    ): Boolean {
        // Same account guard as the quote flow; on failure replyParam keeps its earlier value.
        val userInfo = authService.queryOnlineFundAccount()
        if (userInfo == null) {
            return future.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
        }
        // Kept for requestReplyClick, which builds the reply order from this stored object.
        replyParam = param
        val exchangeType = param.marketCodeValue.toStockMarketType()
        val currentHolder = authService.getMainShareHolderAccount(userInfo.fund_account, exchangeType)
        val stockHolder = currentHolder?.stock_holder ?: ""
        // The message number shown here is the quotationNumberValue that requestReplyClick later
        // sends as the order number.
        val content = """
                    证券账号：${stockHolder}
                    债券代码：${param.stockCodeValue}
                    债券名称：${param.stockNameValue}
                    委托方向：${if (param.directionValue == "B") "买入" else "卖出"}
                    回复价格：${param.priceValue}
                    回复数量：${param.amountValue}
                    消息编号：${param.quotationNumberValue}
                    是否确认以上委托？
                """.trimIndent()
        val messageInfo = MessageInfo.Builder().apply {
            setTitle("报价回复委托确认")
            setContent(content)
            setType(2)
        }.build()
        // Completes with the dialog content only; no request is sent.
        return future.set(Result.success(data = messageInfo))
    }

    /**
     * 委托点击回复
     *
     * @param param 回复
     */
    private fun requestReplyClick(
        param: ParamClickReply,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
    ): Any {
        val userInfo = authService.queryOnlineFundAccount()
        if (userInfo == null) {
            return future.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
        }
        // Exchange, symbol, price, quantity, settlement and order number all come from the stored
        // replyParam; unlike the quote order, no anonymous flag is set.
        val exchangeType = replyParam?.marketCodeValue.toStockMarketType()
        val currentHolder = authService.getMainShareHolderAccount(userInfo.fund_account, exchangeType)
        val stockHolder = currentHolder?.stock_holder ?: ""
        // Only the trader info index is taken from the current param.
        val traderInfo = HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexValue)
        val request = StockBond.BondSpotClickReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(userInfo.investorId)
            .setFundAccount(userInfo.fund_account)
            .setStockHolder(stockHolder)
            .setTradePassword(userInfo.password)
            .setSymbol(replyParam?.stockCodeValue)
            .setExchangeId(exchangeType)
            .setPrice(ConvertUtils.parseDouble(replyParam?.priceValue, 0.0))
            .setQuantity(ConvertUtils.parseDouble(replyParam?.amountValue, 0.0))
            .setAction("zq_djcjhf".toActionType(replyParam?.directionValue))
            .setTraderInfo(traderInfo)
            .setSettleType(replyParam?.settleMethodValue)
            .setSettlePeriod(replyParam?.settlePeriodValue)
            .setOrderNo(replyParam?.quotationNumberValue)
            .build()
        // ReplyConfirmCallback completes the future and clears replyParam once the gateway
        // answers.
        connectionManager.sendRequest(
            GRPCRequest(
                1,
                1,
                bondService,
                clickReplyMethod,
                request.descriptorForType.fullName,
                request.toByteArray(),
                ReplyConfirmCallback(future)
            )
        )
        return Unit
    }

    /**
     * 设置报价参数
     */
    fun setQuotationParam(param: ParamClickQuotation?) {
        // QuotationConfirmCallback calls this with null once the server answers, which ends the
        // pending quote.
        this.quotationParam = param
    }

    /**
     * 设置回复参数
     */
    fun setReplyParam(param: ParamClickReply?) {
        // ReplyConfirmCallback calls this with null after each reply, clearing the pending reply.
        this.replyParam = param
    }
}
