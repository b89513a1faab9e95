/*
 * Routes each advance-payment request to one of two injected data sources, chosen on each call by
 * Environment.instance.isOem(): the @OEMChannel source when it is true and the @RPCChannel source
 * otherwise. Each method passes its arguments through unchanged, takes the Future that the source
 * returns and awaits it inside a suspend function, so callers get a plain Result. Both sources are
 * held as dagger Lazy, so a source is built only on its first get(), and a channel that is never
 * chosen is never created.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.await
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.onlinevoting.model.AdvancePaymentModel
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import dagger.Lazy
import javax.inject.Inject

/**
 * The sources are public vals, so other code can reach either data source directly and bypass the
 * channel check.
 */
class AdvancePaymentRepository @Inject constructor(
    @OEMChannel val oemAdvancePaymentDataSource: Lazy<IAdvancePaymentDataSource>,
    @RPCChannel val rpcAdvancePaymentDataSource: Lazy<IAdvancePaymentDataSource>,
) {

    suspend fun queryAdvancePaymentModel(
        stockCode: String,
        marketId: String,
        isXy: Boolean,
    ): Result<AdvancePaymentModel> {
        // The check runs on every call, not once at construction, so if the environment's answer
        // changes, the next request follows it.
        return if (Environment.instance.isOem()) {
            oemAdvancePaymentDataSource.get().queryAdvancePaymentModel(stockCode, marketId, isXy).await()
        } else {
            rpcAdvancePaymentDataSource.get().queryAdvancePaymentModel(stockCode, marketId, isXy).await()
        }
    }

    /**
     * 提交预缴款申请
     */
    suspend fun submitAdvancePayment(
        stockCode: String,
        marketId: String,
        amount: String,
        isXy: Boolean,
    ): Result<String> {
        return if (Environment.instance.isOem()) {
            oemAdvancePaymentDataSource.get().submitAdvancePayment(stockCode, marketId, amount, isXy).await()
        } else {
            rpcAdvancePaymentDataSource.get().submitAdvancePayment(stockCode, marketId, amount, isXy).await()
        }
    }

    /**
     * 提交预缴款申请(以证券代码和名称输入)
     */
    suspend fun submitAdvancePaymentByName(
        stockCode: String,
        stockName: String,
        amount: String,
        isXy: Boolean,
    ): Result<String> {
        // This uses the same routing as submitAdvancePayment, but the security is given by
        // stockName instead of marketId.
        return if (Environment.instance.isOem()) {
            oemAdvancePaymentDataSource.get().submitAdvancePaymentByName(stockCode, stockName, amount, isXy).await()
        } else {
            rpcAdvancePaymentDataSource.get().submitAdvancePaymentByName(stockCode, stockName, amount, isXy).await()
        }
    }

    /**
     * 预缴款查询
     */
    suspend fun queryAdvancePaymentList(
        isXy: Boolean,
        startTime: String,
        endTime: String,
        startRow: String,
        rowCount: String,
    ): Result<PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>> {
        // startRow and rowCount are Strings and are not checked here; the chosen data source
        // receives them exactly as given.
        return if (Environment.instance.isOem()) {
            oemAdvancePaymentDataSource.get().queryAdvancePaymentList(isXy, startTime, endTime, startRow, rowCount).await()
        } else {
            rpcAdvancePaymentDataSource.get().queryAdvancePaymentList(isXy, startTime, endTime, startRow, rowCount).await()
        }
    }

}
