/*
 * Declares the IPO component's data operations for records, funds, winning stocks and purchase
 * edits. Every method except getCount returns a Future of Result, so a caller waits on or polls
 * the Future and then checks whether the result succeeded. Every such method takes isXY, which the
 * implementation uses to pick the kind of account the call applies to.
 */
package com.evtanix.component.wt.ipo

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.ipo.pay.PaySortViewModel
import com.evtanix.component.wt.ipo.pay.ZqListInfo
import com.evtanix.component.wt.ipo.pay.ZqTableInfo
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import com.evtanix.component.wt.ipo.service.data.WinningStock
import java.util.concurrent.Future

interface IPODataSource {

    /**
     * The only synchronous member; it returns a plain Int and takes no isXY.
     */
    fun getCount(): Int

    fun submitZqList(isXY: Boolean, zqList: List<ZqListInfo>): Future<Result<String>>

    /**
     * Dates are plain strings and the interface sets no format, so callers must pass whatever
     * format the implementation expects.
     */
    fun queryTradeRecords(
        startDate: String,
        endDate: String,
        isXY: Boolean
    ): Future<Result<HXQueryModel>>

    fun queryCapitalRecords(
        startDate: String,
        endDate: String,
        isXY: Boolean,
    ): Future<Result<HXQueryModel>>

    fun getPayFundsInfo(isXY: Boolean): Future<Result<PayFundsInfo>>

    fun queryPayStatus(isXY: Boolean): Future<Result<String>>

    /**
     * This overload takes the amount as a money string, and the one below takes a whole
     * PayFundsInfo; both use the same action type for freezing or unfreezing.
     */
    fun freezeFunds(
        action: PaySortViewModel.FundsFreezeAction,
        money: String,
        isXY: Boolean,
    ): Future<Result<String>>

    /**
     * 冻结或解冻资金
     * @param action 冻结或解冻
     * @param payFundsInfo 资金信息
     */
    fun freezeFunds(
        action: PaySortViewModel.FundsFreezeAction,
        payFundsInfo: PayFundsInfo,
        isXY: Boolean
    ): Future<Result<String>>

    fun getZqItems(isXY: Boolean): Future<Result<List<ZqTableInfo.ZqItemInfo>>>

    fun getPurchaseLimit(isXY: Boolean): Future<Result<PurchaseLimitModel>>

    fun getWinningStocks(isXY: Boolean): Future<Result<List<WinningStock>>>

    /**
     * editInfoList may be null here only; submitPurchaseEdits requires a non-null list.
     */
    fun queryPurchaseEdits(
        isXY: Boolean,
        editInfoList: List<PurchaseEditInfo>?,
        isStock: Boolean,
    ): Future<Result<List<PurchaseEditInfo>>>

    fun submitPurchaseEdits(
        isXY: Boolean,
        editInfoList: List<PurchaseEditInfo>,
        isStock: Boolean,
    ): Future<Result<String>>

    fun queryPurchaseList(
        isXY: Boolean,
        isStock: Boolean
    ): Future<Result<List<PurchaseEditInfo>>>

}
