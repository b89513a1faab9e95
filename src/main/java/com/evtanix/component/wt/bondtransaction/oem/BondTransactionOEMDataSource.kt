/*
 * Implements the bond transaction data source interface by forwarding every call, unchanged, to
 * one of eight business singletons grouped by trade kind: query, withdrawal, matching, click,
 * inquiry, negotiation, purchase and cancel. The class holds no state besides the Application. It
 * hands the Application on to every call that yields an HXQueryModel and to no other call. Each
 * method returns the singleton's Future as is, so nothing here blocks, and the caller chooses when
 * to wait on get(). Trading actions produce a Result of MessageInfo, while list queries produce a
 * Result of HXQueryModel.
 */
package com.evtanix.component.wt.bondtransaction.oem

import android.app.Application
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
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMCancelDataSource
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMClickDataSource
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMInquiryDataSource
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMMatchDataSource
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMNegotiateDataSource
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMPurchaseDataSource
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMQueryDataSource
import com.evtanix.component.wt.bondtransaction.oem.business.BondTransactionOEMWithdrawalDataSource
import java.util.concurrent.Future

/**
 * The Application is the only field. It is exposed as a public property and read only when
 * forwarding table queries.
 */
class BondTransactionOEMDataSource(val application: Application) : IBondTransactionDataSource {
    /**
     * This is the generic table query. The param is passed through untouched along with the
     * Application.
     */
    override fun queryCommon(param: ParamQueryCommon): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryCommon(application, param)
    }

    /**
     * Maps to withdrawal(), while submitWithdrawal below maps to withdrawalConfirm(). Both take
     * ParamWithdrawal, so swapping the two bodies would still compile yet send each caller to the
     * other backend step.
     */
    override fun confirmWithdrawal(param: ParamWithdrawal): Future<Result<MessageInfo>> {
        return BondTransactionOEMWithdrawalDataSource.withdrawal(param)
    }

    /**
     * The holdings table comes from the query singleton, like every other HXQueryModel result.
     */
    override fun queryHolding(param: ParamQueryHolding): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryHoldingList(application, param)
    }

    /**
     * Takes no parameter and goes to queryOurInfo. Compare queryAll at the end, which also takes
     * none but goes to queryDealerCode.
     */
    override fun queryAllBackup(): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryOurInfo(application)
    }

    /**
     * This fills the withdrawal list that the view model later indexes by row to find an order
     * number.
     */
    override fun queryWithdrawal(param: ParamQueryWithdrawal): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryWithdrawalList(application, param)
    }

    /**
     * This is the counterpart of confirmWithdrawal above and reaches withdrawalConfirm().
     */
    override fun submitWithdrawal(param: ParamWithdrawal): Future<Result<MessageInfo>> {
        return BondTransactionOEMWithdrawalDataSource.withdrawalConfirm(param)
    }

    /**
     * Matching-deal trades are the only call routed to the match singleton.
     */
    override fun executeMatchDeal(param: ParamMatchDealTrade): Future<Result<MessageInfo>> {
        return BondTransactionOEMMatchDataSource.tradeMatchDeal(param)
    }

    /**
     * This is one of the two query calls that get no Application. It is also the only call here
     * that returns BondTransactionInfo instead of a table model or message.
     */
    override fun queryStockInfo(param: ParamQueryStockInfo): Future<Result<BondTransactionInfo>> {
        return BondTransactionOEMQueryDataSource.queryStockInfo(param)
    }

    /**
     * Click quotations and click replies both go through the click singleton and return only a
     * message.
     */
    override fun clickQuotation(param: ParamClickQuotation): Future<Result<MessageInfo>> {
        return BondTransactionOEMClickDataSource.tradeClickQuotation(param)
    }

    override fun clickReply(param: ParamClickReply): Future<Result<MessageInfo>> {
        return BondTransactionOEMClickDataSource.tradeClickReply(param)
    }

    /**
     * The market list for click trading is fetched by the query singleton, not the click
     * singleton.
     */
    override fun queryMarketOnClick(param: ParamClickQueryMarket): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryClickMarket(application, param)
    }

    /**
     * The inquiry flow is split across two singletons. Declaration, quotation and reply go to the
     * inquiry singleton, while listing quotations goes to the query singleton.
     */
    override fun declareInquiry(param: ParamInquiryDeclaration): Future<Result<MessageInfo>> {
        return BondTransactionOEMInquiryDataSource.tradeInquiryDeclaration(param)
    }

    /**
     * This fetches the quotation table that the inquiry quotation and reply steps act on.
     */
    override fun queryInquiryQuotation(param: ParamInquiryQueryQuotation): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryInquiryQuotation(application, param)
    }

    override fun submitInquiryQuotation(param: ParamInquiryQuotation): Future<Result<MessageInfo>> {
        return BondTransactionOEMInquiryDataSource.tradeInquiryQuotation(param)
    }

    override fun replyInquiry(param: ParamInquiryReply): Future<Result<MessageInfo>> {
        return BondTransactionOEMInquiryDataSource.tradeInquiryReply(param)
    }

    /**
     * Negotiation follows the same split: declaration and reply are trading calls, and the reply
     * market listing is a query.
     */
    override fun declareNegotiation(param: ParamNegotiateDeclaration): Future<Result<MessageInfo>> {
        return BondTransactionOEMNegotiateDataSource.tradeNegotiateDeclaration(param)
    }

    override fun queryNegotiationReply(param: ParamNegotiateQueryReplyMarket): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryNegotiateReplyMarket(
            application,
            param
        )
    }

    override fun replyNegotiation(param: ParamNegotiateReply): Future<Result<MessageInfo>> {
        return BondTransactionOEMNegotiateDataSource.tradeNegotiateReply(param)
    }

    /**
     * Purchase uses one query for its table and three separate declaration calls on the purchase
     * singleton.
     */
    override fun queryPurchase(param: ParamPurchaseQuery): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryPurchase(application, param)
    }

    override fun declarePurchaseOrder(param: ParamPurchaseOrderDeclare): Future<Result<MessageInfo>> {
        return BondTransactionOEMPurchaseDataSource.tradePurchaseOrderDeclare(param)
    }

    /**
     * The three purchase calls each map to a different purchase singleton method and take their
     * own param type.
     */
    override fun doPurchaseDeclare(param: ParamPurchaseDoDeclare): Future<Result<MessageInfo>> {
        return BondTransactionOEMPurchaseDataSource.tradePurchaseDoDeclare(param)
    }

    override fun declarePurchaseResult(param: ParamPurchaseResDeclare): Future<Result<MessageInfo>> {
        return BondTransactionOEMPurchaseDataSource.tradePurchaseResDeclare(param)
    }

    /**
     * Cancellation has a query and an action for each of its two stages: the request and the
     * confirmation.
     */
    override fun queryCancelRequest(param: ParamCancelQueryCancel): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryCancelOrder(application, param)
    }

    /**
     * This acts on an order from the cancel request list and returns only a message.
     */
    override fun cancelOrder(param: ParamCancelOrder): Future<Result<MessageInfo>> {
        return BondTransactionOEMCancelDataSource.tradeCancelOrder(param)
    }

    override fun queryCancelConfirm(param: ParamCancelQueryConfirm): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryCancelConfirm(application, param)
    }

    /**
     * This is the confirmation-stage action, paired with queryCancelConfirm just above.
     */
    override fun confirmCancel(param: ParamCancelConfirm): Future<Result<MessageInfo>> {
        return BondTransactionOEMCancelDataSource.tradeCancelConfirm(param)
    }

    /**
     * The counterparty info table goes through the query singleton with the Application, like the
     * other table queries.
     */
    override fun queryOppositeInfo(param: ParamInfoQueryOppo): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryOppoInfo(application, param)
    }

    /**
     * Takes no parameter and returns the dealer code table from queryDealerCode.
     */
    override fun queryAll(): Future<Result<HXQueryModel>> {
        return BondTransactionOEMQueryDataSource.queryDealerCode(application)
    }

    /**
     * Returns a plain String result and, like queryStockInfo, passes no Application.
     */
    override fun queryTraderCode(param: ParamInfoQueryTraderCode): Future<Result<String>> {
        return BondTransactionOEMQueryDataSource.queryTraderCode(param)
    }
}
