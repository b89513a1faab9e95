/*
 * Turns every bond-transaction operation into a suspend function, so coroutine callers await
 * results instead of handling Futures. Each method reads Constants.isLoggedIn once and picks a
 * data source. It then calls the IBondTransactionDataSource method of the same name and passes the
 * returned Future to awaitFuture, returning that Result unchanged. The repository adds no caching,
 * retries or parameter changes, so any difference between logged-in and logged-out behaviour comes
 * from the data sources. Because the flag is read at call time, a login or logout affects the next
 * call but not one already waiting on its Future.
 */
package com.evtanix.component.wt.bondtransaction.feature

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.Constants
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

import dagger.Lazy

import javax.inject.Inject

/**
 * Routes every bond-transaction call to one of two data sources: the RPC source while
 * Constants.isLoggedIn is true, the OEM source otherwise. Both are Dagger Lazy, so a source is
 * only built on its first get(), and later get() calls return that same instance. While logged
 * out, this repository never asks for the RPC source.
 */
class BondTransactionRepository @Inject constructor(
    @OEMChannel private val oemDataSource: Lazy<IBondTransactionDataSource>,
    @RPCChannel private val rpcDataSource: Lazy<IBondTransactionDataSource>
) {
    /**
     * Result here is com.evtanix.component.base.Result, not kotlin.Result. Whatever success or
     * failure it carries comes straight from the chosen source through awaitFuture.
     */
    suspend fun queryCommon(
        param: ParamQueryCommon,
    ): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryCommon(param))
        } else {
            awaitFuture(oemDataSource.get().queryCommon(param))
        }
    }
    /**
     * Takes the same ParamWithdrawal type as confirmWithdrawal. This method does not call
     * confirmWithdrawal; the two are separate data-source calls.
     */
    suspend fun submitWithdrawal(
        param: ParamWithdrawal
    ):Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().submitWithdrawal(param))
        } else {
            awaitFuture(oemDataSource.get().submitWithdrawal(param))

        }
    }

    /**
     * The param is handed to the chosen source as is; the repository neither checks nor changes
     * its fields.
     */
    suspend fun queryHolding( param: ParamQueryHolding,
    ): Result<HXQueryModel>{
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryHolding(param))
        } else {
            awaitFuture(oemDataSource.get().queryHolding(param))
        }
    }

    /**
     * Takes no parameter, so what comes back is decided entirely by the chosen source. queryAll
     * further down has the same shape but calls a different source method.
     */
    suspend fun queryAllBackup(): Result<HXQueryModel>{
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryAllBackup())
        } else {
            awaitFuture(oemDataSource.get().queryAllBackup())
        }
    }

    /**
     * Unlike submitWithdrawal and confirmWithdrawal, which return MessageInfo, this returns a
     * query model.
     */
    suspend fun queryWithdrawal(
        param: ParamQueryWithdrawal
    ):Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryWithdrawal(param))
        } else {
            awaitFuture(oemDataSource.get().queryWithdrawal(param))
        }
    }
    /**
     * Does not check that submitWithdrawal has run first. Any ordering between the two calls is
     * left to the caller and the data source.
     */
    suspend fun confirmWithdrawal(
        param: ParamWithdrawal
    ):Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().confirmWithdrawal(param))
        } else {
            awaitFuture(oemDataSource.get().confirmWithdrawal(param))
        }
    }
    //execute match deal
    suspend fun executeMatchDeal(
        param: ParamMatchDealTrade,
    ):Result<MessageInfo> {
        // The flag is read here, inside the call. A caller that started before a login completed
        // but reaches this line afterwards goes to the RPC source.
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().executeMatchDeal(param))
        } else {
            awaitFuture(oemDataSource.get().executeMatchDeal(param))
        }
    }

    /**
     * The only method here whose Result carries BondTransactionInfo instead of HXQueryModel,
     * MessageInfo or String.
     */
    suspend fun queryStockInfo(
        param: ParamQueryStockInfo
    ): Result<BondTransactionInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryStockInfo(param))
        } else {
            awaitFuture(oemDataSource.get().queryStockInfo(param))
        }
    }

    /**
     * The flag is read afresh on each call. A quotation sent just after logout goes to the OEM
     * source, even if earlier steps of the same flow used RPC.
     */
    suspend fun clickQuotation(param: ParamClickQuotation ): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().clickQuotation(param))
        } else {
            awaitFuture(oemDataSource.get().clickQuotation(param))
        }
    }

    /**
     * Returns only a MessageInfo. No reply state is kept in this repository between calls.
     */
    suspend fun clickReply(param: ParamClickReply): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().clickReply(param))
        } else {
            awaitFuture(oemDataSource.get().clickReply(param))
        }
    }

    /**
     * Both branches pass the same param object, so the logged-in and logged-out paths see
     * identical input.
     */
    suspend fun queryMarketOnClick(param: ParamClickQueryMarket): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryMarketOnClick(param))
        } else {
            awaitFuture(oemDataSource.get().queryMarketOnClick(param))
        }
    }

    /**
     * The repository keeps no state between the inquiry methods: declareInquiry,
     * queryInquiryQuotation, submitInquiryQuotation and replyInquiry. Any required order among
     * them is up to the caller.
     */
    suspend fun declareInquiry(param: ParamInquiryDeclaration): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().declareInquiry(param))
        } else {
            awaitFuture(oemDataSource.get().declareInquiry(param))
        }
    }

    suspend fun queryInquiryQuotation(param: ParamInquiryQueryQuotation): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryInquiryQuotation(param))
        } else {
            awaitFuture(oemDataSource.get().queryInquiryQuotation(param))
        }
    }

    /**
     * Returns MessageInfo, while queryInquiryQuotation above returns a query model.
     */
    suspend fun submitInquiryQuotation(param: ParamInquiryQuotation): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().submitInquiryQuotation(param))
        } else {
            awaitFuture(oemDataSource.get().submitInquiryQuotation(param))
        }
    }
    suspend fun replyInquiry(param: ParamInquiryReply): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().replyInquiry(param))
        } else {
            awaitFuture(oemDataSource.get().replyInquiry(param))
        }
    }

    /**
     * The negotiation methods are routed the same way and, like the inquiry ones, share no state
     * in this class.
     */
    suspend fun declareNegotiation(param: ParamNegotiateDeclaration): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().declareNegotiation(param))
        } else {
            awaitFuture(oemDataSource.get().declareNegotiation(param))
        }
    }

    /**
     * A query, so the Result wraps an HXQueryModel rather than a MessageInfo.
     */
    suspend fun queryNegotiationReply(param: ParamNegotiateQueryReplyMarket): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryNegotiationReply(param))
        } else {
            awaitFuture(oemDataSource.get().queryNegotiationReply(param))
        }
    }

    suspend fun replyNegotiation(param: ParamNegotiateReply): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().replyNegotiation(param))
        } else {
            awaitFuture(oemDataSource.get().replyNegotiation(param))
        }
    }

    /**
     * Starts the purchase group: one query followed by three separate declaration calls, each
     * routed on its own flag read.
     */
    suspend fun queryPurchase(param: ParamPurchaseQuery): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryPurchase(param))
        } else {
            awaitFuture(oemDataSource.get().queryPurchase(param))
        }
    }

    suspend fun declarePurchaseOrder(param: ParamPurchaseOrderDeclare): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().declarePurchaseOrder(param))
        } else {
            awaitFuture(oemDataSource.get().declarePurchaseOrder(param))
        }
    }

    /**
     * Each declaration step reads the flag separately. A login status change between steps can
     * split one purchase flow across both sources.
     */
    suspend fun doPurchaseDeclare(param: ParamPurchaseDoDeclare): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().doPurchaseDeclare(param))
        } else {
            awaitFuture(oemDataSource.get().doPurchaseDeclare(param))
        }
    }

    suspend fun declarePurchaseResult(param: ParamPurchaseResDeclare): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().declarePurchaseResult(param))
        } else {
            awaitFuture(oemDataSource.get().declarePurchaseResult(param))
        }
    }

    /**
     * The cancel methods come in two query-then-act pairs: queryCancelRequest with cancelOrder,
     * and queryCancelConfirm with confirmCancel. Nothing here enforces that order.
     */
    suspend fun queryCancelRequest(param: ParamCancelQueryCancel): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryCancelRequest(param))
        } else {
            awaitFuture(oemDataSource.get().queryCancelRequest(param))
        }
    }

    suspend fun cancelOrder(param: ParamCancelOrder): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().cancelOrder(param))
        } else {
            awaitFuture(oemDataSource.get().cancelOrder(param))
        }
    }

    suspend fun queryCancelConfirm(param: ParamCancelQueryConfirm): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryCancelConfirm(param))
        } else {
            awaitFuture(oemDataSource.get().queryCancelConfirm(param))
        }
    }

    suspend fun confirmCancel(param: ParamCancelConfirm): Result<MessageInfo> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().confirmCancel(param))
        } else {
            awaitFuture(oemDataSource.get().confirmCancel(param))
        }
    }

    /**
     * Routed like the others; the param is passed through without checks.
     */
    suspend fun queryOppositeInfo(param: ParamInfoQueryOppo): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryOppositeInfo(param))
        } else {
            awaitFuture(oemDataSource.get().queryOppositeInfo(param))
        }
    }

    /**
     * Takes no parameter, like queryAllBackup, but calls queryAll on the source.
     */
    suspend fun queryAll(): Result<HXQueryModel> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryAll())
        } else {
            awaitFuture(oemDataSource.get().queryAll())
        }
    }

    /**
     * The only method here whose Result wraps a plain String rather than a model object.
     */
    suspend fun queryTraderCode(param: ParamInfoQueryTraderCode): Result<String> {
        return if (Constants.isLoggedIn) {
            awaitFuture(rpcDataSource.get().queryTraderCode(param))
        } else {
            awaitFuture(oemDataSource.get().queryTraderCode(param))
        }
    }

}
