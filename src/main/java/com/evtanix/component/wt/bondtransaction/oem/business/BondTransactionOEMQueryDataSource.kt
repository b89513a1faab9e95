/*
 * Builds and sends the bond-trading query requests of the OEM flow. Each function reads fields
 * from its parameter bean inside run and writes them into a request under numeric field ids. It
 * passes the request, a function id and the same leading argument 25000 to
 * BondTransactionOEMHelper.sendRequest. A callback turns the raw response into a Result: an
 * HXQueryModel for list queries, a BondTransactionInfo for stock info, or a String for trader
 * code. The object keeps no state between calls, and most requests end with addBondAccountFlag.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import android.app.Application

import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.addPagingParams
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelQueryCancel
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelQueryConfirm
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQueryMarket
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryOppo
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryTraderCode
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQueryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateQueryReplyMarket
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseQuery
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryCommon
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.toBondTransactionInfo
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.component.wt.bondtransaction.oem.toQueryResult
import com.evtanix.component.wt.bondtransaction.oem.toResult
import com.evtanix.component.wt.bondtransaction.query.GeneralQueryHelper
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

import java.util.concurrent.Future

object BondTransactionOEMQueryDataSource {

    /**
     * Both the function id and the base request come from GeneralQueryHelper, keyed by typeValue.
     * If buildRequestParam returns null, the apply block is skipped and null is sent as the
     * request.
     */
    fun queryCommon(application: Application, param: ParamQueryCommon): Future<Result<HXQueryModel>> {
        return param.run {
            val functionId = GeneralQueryHelper.getFunctionId(typeValue)
            val request = GeneralQueryHelper.buildRequestParam(typeValue, querySelectIndexValue, startRowValue, rowCountValue, isBjsValue)?.apply {
                // The date range is added only when both dates are non-empty. Because of
                // short-circuiting, endTimeValue is parsed only when the two dates are equal. So
                // equal dates that fall on today are left out, while equal dates on another day,
                // or any two different dates, are sent.
                if (startTimeValue.isNotEmpty() && endTimeValue.isNotEmpty()) {
                    // 起止日期相同且为当天时不传日期范围
                    if (startTimeValue != endTimeValue || !TimeUtils.isToday(TimeUtils.parseDate(endTimeValue, "yyyy-MM-dd"))) {
                        val timeKeyStart = 36633
                        val timeKeyEnd = 36634
                        // Dates arrive as "yyyy-MM-dd" and have their hyphens removed, so they are
                        // sent as "yyyyMMdd".
                        addParam(timeKeyStart, startTimeValue.replace("-", ""))
                        addParam(timeKeyEnd, endTimeValue.replace("-", ""))
                    }
                }
            }

            return@run BondTransactionOEMHelper.sendRequest(
                25000,
                functionId,
                request
            ) {
                // needFilterFromServerValue is passed on so that toQueryResult can decide whether
                // to filter the rows the server returns.
                it.toQueryResult(application, needFilterFromServerValue)
            }
        }
    }

    /**
     * 查询我方信息
     */
    fun queryOurInfo(application: Application): Future<Result<HXQueryModel>> {
        // Function 24024 takes no caller input; its request holds only the bond account flag.
        return BondTransactionOEMHelper.sendRequest(
            25000,
            24024,
            ConnectionHelper.newRequestParam().addBondAccountFlag()
        ) {
            it.toQueryResult(application)
        }
    }

    /**
     * 查询持仓
     */
    fun queryHoldingList(application: Application, param: ParamQueryHolding): Future<Result<HXQueryModel>> {
        // typeValue goes under 2219. The extra 2022 = "bjs" pair is added only when typeValue is
        // exactly "zqbjs_ppcj", and the paging window comes from startRowValue and rowCountValue.
        param.run {
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24016,
                ConnectionHelper.newRequestParam()
                    .addParam(2219, typeValue)
                    .apply { if (typeValue == "zqbjs_ppcj") addParam(2022, "bjs") }
                    .addPagingParams(startRowValue, rowCountValue)
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application)
            }
        }
    }

    /**
     * 查询撤单
     */
    fun queryWithdrawalList(application: Application, param: ParamQueryWithdrawal): Future<Result<HXQueryModel>> {
        param.run {
            // This request always carries the fixed value "W" under 2102. Unlike the holding
            // query, it has no paging params, so the row window is whatever the server returns.
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24017,
                ConnectionHelper.newRequestParam()
                    .addParam(2102, "W")
                    .addParam(2219, typeValue)
                    .apply { if (typeValue == "zqbjs_ppcj") addParam(2022, "bjs") }
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application, needFilterFromServerValue)
            }
        }
    }

    /**
     * 查询股票信息
     */
    fun queryStockInfo(param: ParamQueryStockInfo): Future<Result<BondTransactionInfo>> {
        param.run {
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24000,
                ConnectionHelper.newRequestParam()
                    .apply {
                        // Each optional field is added only when it is non-null. An empty string
                        // is still sent for every field except marketCodeValue, which is also
                        // skipped when empty.
                        if (typeValue == "zqbjs_ppcj") addParam(2022, "bjs")
                        stockCodeValue?.let { addParam(2102, it) }
                        marketCodeValue?.takeIf { it.isNotEmpty() }?.let { addParam(2167, it) }
                        directionValue?.let { addParam(3019,it) }
                        typeValue?.let { addParam(2219,it) }
                        priceValue?.let { addParam(2127,it) }
                    }
                    .addBondAccountFlag()
            ) {
                // A StuffCtrlStruct response is mapped straight into BondTransactionInfo. Any
                // other response type goes through toResult, which decides the failure or message
                // Result.
                if (it is StuffCtrlStruct) Result.success(data = it.toBondTransactionInfo()) else it.toResult()
            }
        }
    }

    /**
     * 点击成交市场查询
     */
    fun queryClickMarket(application: Application, param: ParamClickQueryMarket): Future<Result<HXQueryModel>> {
        param.run {
            // The Boolean isBuy is sent under 3019 as "B" for true and "S" for false.
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24009,
                ConnectionHelper.newRequestParam()
                    .addParam(3019, if (isBuy) "B" else "S")
                    .apply { stockCodeValue?.let { addParam(2102, it) } }
                    .addPagingParams(startRowValue, rowCountValue)
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application)
            }
        }
    }

    /**
     * 询价成交相关查询
     *
     * [isBuyValue] true为"B"，false为"S"
     */
    fun queryInquiryQuotation(application: Application, param: ParamInquiryQueryQuotation): Future<Result<HXQueryModel>> {
        param.run {
            // When ourInfoIndexValue is set, the request starts from the parameter set that
            // applyOurInfoParams returns for that index; otherwise it starts from an empty one.
            // The fields below are then added on top.
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24014,
                (ourInfoIndexValue?.let { HXUIBondTradingOurInfoHelper.applyOurInfoParams(it) }
                    ?: ConnectionHelper.newRequestParam())
                    .apply {
                        // isBuyValue is nullable, so the direction is left out entirely when it is
                        // null, rather than defaulting to "S".
                        isBuyValue?.let { addParam(3019, if (it) "B" else "S") }
                        typeValue?.let { addParam(2219,it) }
                        stockCodeValue?.let { addParam(2102,it) }
                    }
                    .addPagingParams(startRowValue, rowCountValue)
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application)
            }
        }
    }

    /**
     * 成交-协商-应答-市场
     */
    fun queryNegotiateReplyMarket(application: Application, param: ParamNegotiateQueryReplyMarket): Future<Result<HXQueryModel>> {
        param.run {
            // A null ourInfoIndexAlias is replaced by -1 before it goes to applyOurInfoParams.
            // This request omits addBondAccountFlag and passes an extra true argument to
            // sendRequest.
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24005,
                HXUIBondTradingOurInfoHelper.applyOurInfoParams(ourInfoIndexAlias ?: -1)
                    .addParam(3019, if (isBuyAlias) "B" else "S")
                    .apply {
                        dealerCodeAlias?.let { addParam(35520, it) }
                        traderCodeAlias?.let { addParam(35521, it) }
                        // The dealer and trader codes are sent whenever they are non-null, even if
                        // empty. The deal code and declaration status are skipped when they are
                        // empty.
                        dealCodeAlias?.takeIf { it.isNotEmpty() }?.let { addParam(3813, it) }
                        declarationStatusAlias?.takeIf{it.isNotEmpty()}?.let { addParam(2220,it) }
                    }
                    .addPagingParams(startRowAlias, rowCountAlias),
                true
            ) {
                it.toQueryResult(application)
            }
        }
    }

    /**
     * 发行、成交信息查询
     */
    fun queryPurchase(application: Application, param: ParamPurchaseQuery): Future<Result<HXQueryModel>> {
        param.run {
            // The function id depends on typeAlias: "zq_jmcjfq" and "zq_jmcjyy" select 24020.
            // Every other value, including "zq_jmcjyj" and null, selects 24022; for example,
            // "zq_jmcjyy" gives 24020.
            return BondTransactionOEMHelper.sendRequest(
                25000,
                when (typeAlias) {
                    "zq_jmcjfq" -> { 24020 }
                    "zq_jmcjyy" -> { 24020 }
                    "zq_jmcjyj" -> { 24022 }
                    else -> 24022
                },
                ConnectionHelper.newRequestParam()
                    .apply {
                        // typeAlias is still sent under 2219, even though it has already chosen
                        // the function id.
                        typeAlias?.let { addParam(2219, it) }
                        stockCodeAlias?.takeIf{it.isNotEmpty()}?.let { addParam(2102, it) }
                    }
                    .addPagingParams(startRowAlias, rowCountAlias)
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application)
            }
        }
    }

    /**
     * 撤单
     */
    fun queryCancelOrder(application: Application, param: ParamCancelQueryCancel): Future<Result<HXQueryModel>> {
        param.run {
            // Only the paging window and the account flag are sent, so the caller narrows the rows
            // only through startRowValue and rowCountValue.
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24030,
                ConnectionHelper.newRequestParam()
                    .addPagingParams(startRowValue, rowCountValue)
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application, needFilterFromServerValue)
            }
        }
    }

    /**
     * 撤单确认查询
     */
    fun queryCancelConfirm(application: Application, param: ParamCancelQueryConfirm): Future<Result<HXQueryModel>> {
        param.run {
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24031,
                ConnectionHelper.newRequestParam()
                    .apply {
                        // Here the request under construction is passed as the second argument to
                        // applyOurInfoParams, and its return value is discarded. This differs from
                        // the single-argument form used in the inquiry and negotiation queries.
                        ourInfoIndexValue?.let { HXUIBondTradingOurInfoHelper.applyOurInfoParams(it, this) }
                        // Unlike in the inquiry query, isBuyValue is non-nullable here, so a
                        // direction is always sent.
                        addParam(3019, if (isBuyValue) "B" else "S")
                        dealerCodeValue?.let { addParam(35520, it) }
                        traderCodeValue?.let { addParam(35521, it) }
                        // dealCodeValue is sent whenever it is non-null, even if empty. This
                        // differs from the negotiation query, which skips an empty deal code.
                        dealCodeValue?.let { addParam(3813, it) }
                    }
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application)
            }
        }
    }

    /**
     * 报价-成交-对手信息
     */
    fun queryOppoInfo(application: Application, param: ParamInfoQueryOppo): Future<Result<HXQueryModel>> {
        param.run {
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24025,
                ConnectionHelper.newRequestParam()
                    .apply {
                        // The dealer code is the only caller-supplied field; when it is null, the
                        // request holds just the account flag.
                        dealerCodeValue?.let { addParam(35520, it) }
                    }
                    .addBondAccountFlag()
            ) {
                it.toQueryResult(application)
            }
        }
    }

    /**
     * 对手方交易代码查询
     */
    fun queryDealerCode(application: Application): Future<Result<HXQueryModel>> {
        // Function 24027 takes no parameters from the caller, in the same way as the own-info
        // query.
        return BondTransactionOEMHelper.sendRequest(
            25000,
            24027,
            ConnectionHelper.newRequestParam().addBondAccountFlag()
        ) {
            it.toQueryResult(application)
        }
    }

    /**
     * 对手方交易员查询
     */
    fun queryTraderCode(param: ParamInfoQueryTraderCode): Future<Result<String>> {
        param.run {
            return BondTransactionOEMHelper.sendRequest(
                25000,
                24026,
                ConnectionHelper.newRequestParam()
                    .apply {
                        // Each of the three optional codes goes under its own key only when it is
                        // non-null; all of them may be absent.
                        dealerCodeValue?.let { addParam(35520, it) }
                        subjectCodeValue?.let { addParam(35522, it) }
                        subjectTypeValue?.let { addParam(35523, it) }
                    }
                    .addBondAccountFlag()
            ) {
                if (it is StuffCtrlStruct) {
                    // Control 3955 of the response is returned as the result. When that control is
                    // missing, the result is still a success, but with an empty string.
                    Result.success(data = it.getCtrlContent(3955)?:"")
                } else it.toResult()
            }
        }
    }
}
