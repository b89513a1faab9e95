/*
 * Adapts the bond transaction feature's data-source interface to the RPC layer by forwarding
 * almost every call, with its parameter unchanged, to one of seven business data sources reached
 * through their type names, and returning their Future as is. Construction comes first: the init
 * block passes a connection manager and the auth service to each business source through
 * setServices before any method of this instance can run. Reads go to the query source, while
 * submissions go to the source for their trade kind: match, click, inquiry, negotiate, purchase or
 * withdrawal. The four cancel methods build their futures locally instead of delegating.
 */
package com.evtanix.component.wt.bondtransaction.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.feature.IBondTransactionDataSource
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
import com.evtanix.component.wt.bondtransaction.rpc.business.BondTransactionRPCClickDataSource
import com.evtanix.component.wt.bondtransaction.rpc.business.BondTransactionRPCInquiryDataSource
import com.evtanix.component.wt.bondtransaction.rpc.business.BondTransactionRPCMatchDataSource
import com.evtanix.component.wt.bondtransaction.rpc.business.BondTransactionRPCNegotiateDataSource
import com.evtanix.component.wt.bondtransaction.rpc.business.BondTransactionRPCPurchaseDataSource
import com.evtanix.component.wt.bondtransaction.rpc.business.BondTransactionRPCQueryDataSource
import com.evtanix.component.wt.bondtransaction.rpc.business.BondTransactionRPCWithdrawalDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import java.util.concurrent.Future

/**
 * Keeps no state beyond the two constructor services. The connection service is used only to fetch
 * connection managers, and the auth service is passed straight on in init.
 */
class BondTransactionRPCDataSource(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IBondTransactionDataSource {
    /**
     * setServices is called on type-level sources rather than on this instance. Building a second
     * BondTransactionRPCDataSource therefore calls it again for all seven sources with the new
     * instance's services.
     */
    init {
        BondTransactionRPCMatchDataSource.setServices(obtainConnectionManager(), authService)
        BondTransactionRPCWithdrawalDataSource.setServices(obtainConnectionManager(), authService)
        BondTransactionRPCQueryDataSource.setServices(obtainConnectionManager(), authService)
        BondTransactionRPCClickDataSource.setServices(obtainConnectionManager(), authService)
        BondTransactionRPCInquiryDataSource.setServices(obtainConnectionManager(), authService)
        BondTransactionRPCNegotiateDataSource.setServices(obtainConnectionManager(), authService)
        BondTransactionRPCPurchaseDataSource.setServices(obtainConnectionManager(), authService)
    }

    /**
     * The result is not cached: every call asks the connection service again with the same
     * argument 5. As a result, init makes seven separate getConnectionManager calls, one per
     * business source.
     */
    private fun obtainConnectionManager(): IConnectionManager =
        connectionService.getConnectionManager(5)

    /**
     * Each query method here returns the callee's Future<Result<HXQueryModel>> directly, with no
     * wrapping, mapping or error handling in between.
     */
    override fun queryCommon(param: ParamQueryCommon): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryCommon(param)

    override fun queryHolding(param: ParamQueryHolding): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryHoldingList(param)

    override fun queryWithdrawal(param: ParamQueryWithdrawal): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryWithdrawalList(param)

    /**
     * The names cross over: submitWithdrawal goes to withdrawalConfirm, while confirmWithdrawal
     * goes to showWithdrawalConfirm. Keep this mapping as written when editing either method.
     */
    override fun submitWithdrawal(param: ParamWithdrawal): Future<Result<MessageInfo>> =
        BondTransactionRPCWithdrawalDataSource.withdrawalConfirm(param)

    override fun confirmWithdrawal(param: ParamWithdrawal): Future<Result<MessageInfo>> =
        BondTransactionRPCWithdrawalDataSource.showWithdrawalConfirm(param)

    /**
     * Unlike the other queries, this one yields a typed BondTransactionInfo rather than an
     * HXQueryModel table.
     */
    override fun queryStockInfo(param: ParamQueryStockInfo): Future<Result<BondTransactionInfo>> =
        BondTransactionRPCQueryDataSource.queryStockInfo(param)

    override fun executeMatchDeal(param: ParamMatchDealTrade): Future<Result<MessageInfo>> =
        BondTransactionRPCMatchDataSource.tradeMatchDealConfirm(param)

    /**
     * This market lookup is part of the click flow, but it goes to the query source, not the click
     * source, like every other delegated read in this class.
     */
    override fun queryMarketOnClick(param: ParamClickQueryMarket): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryClickMarket(param)

    /**
     * Click quotation and click reply both submit through the click source and return a
     * MessageInfo result.
     */
    override fun clickQuotation(param: ParamClickQuotation): Future<Result<MessageInfo>> =
        BondTransactionRPCClickDataSource.submitClickQuotation(param)

    override fun clickReply(param: ParamClickReply): Future<Result<MessageInfo>> =
        BondTransactionRPCClickDataSource.submitClickReply(param)

    /**
     * The inquiry flow is split: declaration, quotation and reply go to the inquiry source, while
     * reading quotations goes to the query source.
     */
    override fun declareInquiry(param: ParamInquiryDeclaration): Future<Result<MessageInfo>> =
        BondTransactionRPCInquiryDataSource.submitDeclaration(param)

    override fun queryInquiryQuotation(param: ParamInquiryQueryQuotation): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryInquiryQuotation(param)

    override fun submitInquiryQuotation(param: ParamInquiryQuotation): Future<Result<MessageInfo>> =
        BondTransactionRPCInquiryDataSource.submitQuotation(param)

    override fun replyInquiry(param: ParamInquiryReply): Future<Result<MessageInfo>> =
        BondTransactionRPCInquiryDataSource.submitReply(param)

    /**
     * Negotiation follows the same split: declaring and replying use the negotiate source, and
     * listing reply market data uses the query source.
     */
    override fun declareNegotiation(param: ParamNegotiateDeclaration): Future<Result<MessageInfo>> =
        BondTransactionRPCNegotiateDataSource.tradeNegotiateDeclaration(param)

    override fun queryNegotiationReply(param: ParamNegotiateQueryReplyMarket): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryNegotiateReplyMarket(param)

    override fun replyNegotiation(param: ParamNegotiateReply): Future<Result<MessageInfo>> =
        BondTransactionRPCNegotiateDataSource.tradeNegotiateReply(param)

    override fun queryPurchase(param: ParamPurchaseQuery): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryPurchase(param)

    /**
     * Each of the three purchase submissions maps to its own method on the purchase source; only
     * queryPurchase reads through the query source.
     */
    override fun declarePurchaseOrder(param: ParamPurchaseOrderDeclare): Future<Result<MessageInfo>> =
        BondTransactionRPCPurchaseDataSource.submitOrderDeclare(param)

    override fun doPurchaseDeclare(param: ParamPurchaseDoDeclare): Future<Result<MessageInfo>> =
        BondTransactionRPCPurchaseDataSource.submitDoDeclare(param)

    override fun declarePurchaseResult(param: ParamPurchaseResDeclare): Future<Result<MessageInfo>> =
        BondTransactionRPCPurchaseDataSource.submitResDeclare(param)

    /**
     * CallbackToFutureAdapter.getFuture runs the block straight away with a completer. It returns
     * a future that settles only when that completer is set or the future is cancelled.
     */
    override fun queryCancelRequest(param: ParamCancelQueryCancel): Future<Result<HXQueryModel>> {
        // The completer is never resolved, so this future does not complete.
        val futureObj = CallbackToFutureAdapter
            .getFuture<Result<HXQueryModel>> { completer ->

            }
        return futureObj as Future<Result<HXQueryModel>>
    }

    override fun cancelOrder(param: ParamCancelOrder): Future<Result<MessageInfo>> {
        // The completer is never resolved, so this future does not complete.
        val futureObj = CallbackToFutureAdapter
            .getFuture<Result<MessageInfo>> { completer ->

            }
        return futureObj as Future<Result<MessageInfo>>
    }

    override fun queryCancelConfirm(param: ParamCancelQueryConfirm): Future<Result<HXQueryModel>> {
        // The completer is never resolved, so this future does not complete.
        val futureObj = CallbackToFutureAdapter
            .getFuture<Result<HXQueryModel>> { completer ->

            }
        return futureObj as Future<Result<HXQueryModel>>
    }

    override fun confirmCancel(param: ParamCancelConfirm): Future<Result<MessageInfo>> {
        // The completer is never resolved, so this future does not complete.
        val futureObj = CallbackToFutureAdapter
            .getFuture<Result<MessageInfo>> { completer ->

            }
        return futureObj as Future<Result<MessageInfo>>
    }

    /**
     * The counterparty lookup maps to queryOppoInfo. Below it, the parameterless queryAll maps to
     * queryDealerCode and queryAllBackup maps to queryOurInfo, all on the query source.
     */
    override fun queryOppositeInfo(param: ParamInfoQueryOppo): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryOppoInfo(param)

    override fun queryAll(): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryDealerCode()

    /**
     * This is the only method with a Result<String> payload: the trader code comes back as a
     * single string rather than a table.
     */
    override fun queryTraderCode(param: ParamInfoQueryTraderCode): Future<Result<String>> =
        BondTransactionRPCQueryDataSource.queryTraderCode(param)

    override fun queryAllBackup(): Future<Result<HXQueryModel>> =
        BondTransactionRPCQueryDataSource.queryOurInfo()
}
