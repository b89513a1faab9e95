/*
 * Declares the operations every bond-transaction data source must provide.
 * BondTransactionBladeModule binds an OEM and an RPC implementation, and BondTransactionRepository
 * chooses between them per call. Every method returns a java.util.concurrent.Future straight away;
 * the value is available only once that Future completes, and the repository waits for it with
 * awaitFuture inside a coroutine. Each value is wrapped in this project's Result type. It carries
 * HXQueryModel for queries, MessageInfo for submissions and actions, BondTransactionInfo for stock
 * info, or String for the trader code.
 */
package com.evtanix.component.wt.bondtransaction.feature

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelConfirm
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelOrder
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelQueryCancel
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelQueryConfirm
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQueryMarket
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickReply
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryOppo
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryTraderCode
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQueryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryReply
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamMatchDealTrade
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateQueryReplyMarket
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateReply
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseDoDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseOrderDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseQuery
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseResDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryCommon
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo

import java.util.concurrent.Future

/**
 * Adding a method here means implementing it in both the OEM and RPC data sources and adding a
 * routing method to BondTransactionRepository, which calls each one by name.
 */
interface IBondTransactionDataSource {
    /**
     * Calling get() on any returned Future blocks the calling thread until it completes. Direct
     * callers should therefore go through the repository's suspend wrappers or stay off the main
     * thread.
     */
    fun queryCommon(param: ParamQueryCommon): Future<Result<HXQueryModel>>
    /**
     * Shares ParamWithdrawal with confirmWithdrawal. The two are separate operations that take the
     * same parameter type.
     */
    fun submitWithdrawal(param: ParamWithdrawal): Future<Result<MessageInfo>>

    // 持仓查询
    fun queryHolding(
        param: ParamQueryHolding
    ): Future<Result<HXQueryModel>>

    /**
     * Takes no parameter, like queryAll, so a caller cannot narrow what it returns.
     */
    fun queryAllBackup(): Future<Result<HXQueryModel>>
    fun queryWithdrawal(
        param: ParamQueryWithdrawal
    ):Future<Result<HXQueryModel>>

    fun confirmWithdrawal(
        param: ParamWithdrawal
    ):Future<Result<MessageInfo>>
    //execute match deal
    fun executeMatchDeal(
        param: ParamMatchDealTrade
    ):Future<Result<MessageInfo>>

    //查询股票基本信息
    fun queryStockInfo(
        param: ParamQueryStockInfo
    ): Future<Result<BondTransactionInfo>>

    /**
     * The click methods return only a MessageInfo, not a query model.
     */
    fun clickQuotation(param: ParamClickQuotation ): Future<Result<MessageInfo>>

    fun clickReply(param: ParamClickReply): Future<Result<MessageInfo>>

    fun queryMarketOnClick(param: ParamClickQueryMarket): Future<Result<HXQueryModel>>

    /**
     * The inquiry operations are declare, query quotation, submit quotation and reply. The
     * interface imposes no order among them.
     */
    fun declareInquiry(param: ParamInquiryDeclaration): Future<Result<MessageInfo>>
    fun queryInquiryQuotation(param: ParamInquiryQueryQuotation): Future<Result<HXQueryModel>>
    fun submitInquiryQuotation(param: ParamInquiryQuotation): Future<Result<MessageInfo>>
    fun replyInquiry(param: ParamInquiryReply): Future<Result<MessageInfo>>

    /**
     * The negotiation operations mirror the inquiry ones but have no quotation-submit step.
     */
    fun declareNegotiation(param: ParamNegotiateDeclaration): Future<Result<MessageInfo>>
    fun queryNegotiationReply(param: ParamNegotiateQueryReplyMarket): Future<Result<HXQueryModel>>
    fun replyNegotiation(param: ParamNegotiateReply): Future<Result<MessageInfo>>

    /**
     * The purchase operations are one query and three declaration calls, each returning its own
     * Future.
     */
    fun queryPurchase(param: ParamPurchaseQuery):Future<Result<HXQueryModel>>
    fun declarePurchaseOrder(param: ParamPurchaseOrderDeclare): Future<Result<MessageInfo>>
    fun doPurchaseDeclare(param: ParamPurchaseDoDeclare): Future<Result<MessageInfo>>
    fun declarePurchaseResult(param: ParamPurchaseResDeclare): Future<Result<MessageInfo>>

    /**
     * The cancel operations are declared as two query-then-act pairs. Implementations are not
     * required to enforce that order.
     */
    fun queryCancelRequest(param: ParamCancelQueryCancel): Future<Result<HXQueryModel>>
    fun cancelOrder(param: ParamCancelOrder): Future<Result<MessageInfo>>
    fun queryCancelConfirm(param: ParamCancelQueryConfirm): Future<Result<HXQueryModel>>
    fun confirmCancel(param: ParamCancelConfirm): Future<Result<MessageInfo>>

    fun queryOppositeInfo(param: ParamInfoQueryOppo): Future<Result<HXQueryModel>>
    /**
     * The second no-argument query, distinct from queryAllBackup.
     */
    fun queryAll(): Future<Result<HXQueryModel>>
    /**
     * The only method whose Result wraps a plain String.
     */
    fun queryTraderCode(param: ParamInfoQueryTraderCode): Future<Result<String>>
}
