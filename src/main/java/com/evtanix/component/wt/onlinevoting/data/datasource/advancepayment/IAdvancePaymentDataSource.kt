/*
 * Declares the four advance-payment calls that each channel must provide: load the model for a
 * stock, submit an application by market id or by stock name, and list past applications page by
 * page. Every call returns a Future of Result instead of suspending, and AdvancePaymentRepository
 * awaits that Future after choosing the OEM or RPC implementation.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment

import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.model.AdvancePaymentModel
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import java.util.concurrent.Future

/**
 * The dates and paging values in queryAdvancePaymentList are Strings, and its result pairs the
 * page rows with a head bean.
 */
interface IAdvancePaymentDataSource {

    /**
     * 获取预缴款数据
     */
    fun queryAdvancePaymentModel(
        stockCode: String,
        marketId: String,
        isXy: Boolean,
    ): Future<Result<AdvancePaymentModel>>

    /**
     * 提交预缴款申请
     */
    fun submitAdvancePayment(
        stockCode: String,
        marketId: String,
        amount: String,
        isXy: Boolean,
    ): Future<Result<String>>

    /**
     * 提交预缴款申请(以证券代码和名称输入)
     */
    fun submitAdvancePaymentByName(
        stockCode: String,
        stockName: String,
        amount: String,
        isXy: Boolean,
    ): Future<Result<String>>

    /**
     * 预缴款查询
     */
    fun queryAdvancePaymentList(
        isXy: Boolean,
        startTime: String,
        endTime: String,
        startRow: String,
        rowCount: String,
    ): Future<Result<PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>>>
}
