/*
 * Builds and sends three bond purchase submissions: the purchase order declaration (24019), the do
 * declaration (24021) and the response declaration (24023). Each takes one of two paths depending
 * on its param's confirm flag. One path builds a new CTRL request of type 2021 from the non-null
 * fields and then applies addBondAccountFlag. The other starts from
 * HXUIBondTradingOurInfoHelper.applyOurInfoParams with the stored index, using -1 when that index
 * is null. Only the order declaration adds a settlement method, and only the do and response paths
 * append row info under 37020 when confirming. Every request goes through
 * BondTransactionOEMHelper.request3 with 25000, and its response is mapped by toMessageResult.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.addSettlementMethodParam
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseDoDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseOrderDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseResDeclare
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.component.wt.bondtransaction.oem.toMessageResult
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import java.util.concurrent.Future

/**
 * The object is stateless, and each function returns a Future built from a RequestParam that
 * exists only for that call.
 */
object BondTransactionOEMPurchaseDataSource {

    /**
     * 发送买入申报
     */
    fun tradePurchaseOrderDeclare(param: ParamPurchaseOrderDeclare): Future<Result<MessageInfo>> {
        // Assigned once in either branch below, as Kotlin requires for a val declared without a
        // value.
        val finalParam: RequestParam
        // The confirm flag here is isConfirmAlias. The other two methods read isConfirm and
        // isConfirmValue, so the check differs per param type.
        if (!param.isConfirmAlias){
            finalParam = ConnectionHelper.createRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL,2021)
                param.stockCodeAlias?.let {
                    addParam(2102,it)
                }
                param.stockNameAlias?.let {
                    addParam(2103,it)
                }
                param.amountAlias?.let {
                    addParam(36615,it)
                }
                // methodAlias uses key 37001, the same key the do declaration fills from type and
                // the response fills from methodValue.
                param.methodAlias?.let {
                    addParam(37001,it)
                }
                param.dateAlias?.let {
                    addParam(37002,it)
                }
                param.anonymousAlias?.let {
                    addParam(32253,it)
                }
                param.maxPriceAlias?.let {
                    addParam(37004,it)
                }
                param.minPriceAlias?.let {
                    addParam(37005,it)
                }
                param.minAmountAlias?.let {
                    addParam(37006,it)
                }
                // Only this method adds a settlement method, and it does so through the shared
                // extension rather than a literal key.
                param.settlementMethodAlias?.let {
                    addSettlementMethodParam(it)
                }
            }.addBondAccountFlag()
        }else{
            // The confirm path sends only what applyOurInfoParams returns. Unlike the other two
            // methods, no row info is appended.
            finalParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexAlias ?: -1)
        }

        // The lambda's last expression is its result, so no labeled return is needed here.
        return BondTransactionOEMHelper.request3(25000,24019,finalParam){
            it.toMessageResult()
        }
    }

    /**
     * 发送询量申报
     */
    fun tradePurchaseDoDeclare(param: ParamPurchaseDoDeclare):Future<Result<MessageInfo>>{
        val finalParam: RequestParam
        // For example, when isConfirm is true, none of the stock, amount or price values below are
        // sent.
        if (!param.isConfirm){
            finalParam = ConnectionHelper.createRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL,2021)
                param.stockCodeAlias?.let {
                    addParam(2102,it)
                }
                param.stockNameAlias?.let {
                    addParam(2103,it)
                }
                param.marketCodeAlias?.let {
                    addParam(2167,it)
                }
                param.amountAlias?.let {
                    addParam(36615,it)
                }
                param.minAmountAlias?.let {
                    addParam(37006,it)
                }
                // The nullable type value fills key 37001.
                param.type?.let {
                    addParam(37001,it)
                }
                param.timeAlias?.let {
                    addParam(37002,it)
                }
                param.anonymousAlias?.let {
                    addParam(32253,it)
                }
                param.maxPriceAlias?.let {
                    addParam(37004,it)
                }
                param.minPriceAlias?.let {
                    addParam(37005,it)
                }
                // contractNumberAlias uses key 2135, which the response declaration also uses for
                // contractNumberValue.
                param.contractNumberAlias?.let {
                    addParam(2135,it)
                }
            }.addBondAccountFlag()
        }else{
            // A null ourInfoIndexAlias becomes -1, and rowInfoAlias is added under 37020 only when
            // it is non-null.
            finalParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexAlias ?: -1).apply {
                param.rowInfoAlias?.let {
                    addParam(37020,it)
                }
            }
        }


        // Operation id 24021.
        return BondTransactionOEMHelper.request3(25000,24021,finalParam){
            it.toMessageResult()
        }
    }

    /**
     * 询量响应
     */
    fun tradePurchaseResDeclare(param: ParamPurchaseResDeclare):Future<Result<MessageInfo>>{
        val finalParam: RequestParam
        // This build path sends a price under 2127, where the other two methods in this file send
        // max and min prices under 37004 and 37005.
        if (!param.isConfirmValue){
            finalParam = ConnectionHelper.createRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL,2021)
                param.stockCodeValue?.let {
                    addParam(2102,it)
                }
                param.stockNameValue?.let {
                    addParam(2103,it)
                }
                param.priceValue?.let {
                    addParam(2127,it)
                }
                param.amountValue?.let {
                    addParam(36615,it)
                }
                param.contractNumberValue?.let {
                    addParam(2135,it)
                }
                param.methodValue?.let {
                    addParam(37001,it)
                }
                param.anonymousValue?.let {
                    addParam(32253,it)
                }
            }.addBondAccountFlag()
        }else{
            // Same confirm pattern as the do declaration, with a fallback index of -1 and optional
            // row info under 37020.
            finalParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexValue ?: -1).apply {
                param.rowInfoValue?.let {
                    addParam(37020,it)
                }
            }
        }

        // Operation id 24023, and the response is mapped through toMessageResult like the others.
        return BondTransactionOEMHelper.request3(25000,24023,finalParam){
            it.toMessageResult()
        }

    }
}
