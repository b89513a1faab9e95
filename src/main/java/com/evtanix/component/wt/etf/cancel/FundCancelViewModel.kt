/*
 * Backs the fund cancel page. queryFund loads the FundCancelQuery page into the query model.
 * cancelFund turns a clicked row into a first orderCancel request, and a successful result becomes
 * a DialogInfo for confirmation. confirmCancel sends the same request with an extra true argument
 * and re-queries on success. latestClickRow links the two cancel steps, so cancelFund must run
 * before confirmCancel, and each kind of request runs under its own launchWithAutoCancel key.
 */
package com.evtanix.component.wt.etf.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.etf.cancel.data.DialogInfo
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import com.evtanix.component.wt.etf.feature.datasource.base.IDataBean
import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean
import com.evtanix.component.wt.etf.feature.datasource.base.PageModelWithHead
import com.evtanix.component.wt.etf.feature.datasource.bean.FundQueryBean.FundCancelQuery
import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 基金撤单页面-ViewModel
 */
class FundCancelViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: DataRepository,
) : HXBladeQueryViewModel() {
    private val queryUniqueKey = "key_query_unique_for_cancel"
    private val cancelFundKey = "key_cancel_fund_for_cancel"
    private val confirmCancelKey = "key_confirm_cancel_for_cancel"
    internal val _cancelMessage = MutableLiveData<DialogInfo>()
    val cancelMessage = _cancelMessage as LiveData<DialogInfo>
    /**
     * Index of the last clicked row; -1 means none, and then both cancel steps fall back to
     * OrderInfo.getEmpty().
     */
    internal var latestClickRow = -1

    /**
     * 点击表格中的行，发起撤单
     */
    fun cancelFund(row: Int) {
        // Negative rows are ignored and leave latestClickRow unchanged.
        if (row < 0)
            return
        latestClickRow = row
        launchWithAutoCancel(cancelFundKey, coroutineDispatcher) {
            // 从model中取出之前存储好的，相应row的orderInfo
            val orderInfo: OrderInfo = try {
                // Read inside the job, so a later click can change latestClickRow first.
                // Out-of-range, unset or wrongly typed rows fall back to OrderInfo.getEmpty().
                model?.takeIf { it.rowCount > latestClickRow && latestClickRow != -1 }
                    ?.getRow(latestClickRow)?.get<OrderInfo>("row_data")
            } catch (e: ClassCastException) {
                HXLog.logThrowable(e)
                null
            } ?: OrderInfo.getEmpty()
            val result = repository.orderCancel(orderInfo, row, FundCancelQuery)
            if (result.isSuccess) {
                // Uses postValue because the job runs on the injected dispatcher. A missing id,
                // title or content becomes 0 or an empty string.
                _cancelMessage.postValue(
                    DialogInfo(
                        result.data?.id ?: 0,
                        result.data?.title ?: "",
                        result.data?.content ?: ""
                    )
                )
            } else {
                // On failure no dialog is shown; result.data goes to the page as a message.
                setMessage(result.data)
            }
        }
    }

    fun confirmCancel() {
        // Captured before launching, so a later click does not change the confirmed row. For
        // example, if row 3 is captured and a click then sets 5, row 3 is confirmed and
        // latestClickRow stays 5.
        val row = latestClickRow
        launchWithAutoCancel(confirmCancelKey, coroutineDispatcher) {
            // 从model中取出之前存储好的，相应row的orderInfo
            val orderInfo: OrderInfo = try {
                model?.takeIf { it.rowCount > row && row != -1 }
                    ?.getRow(row)?.get<OrderInfo>("row_data")
            } catch (e: ClassCastException) {
                HXLog.logThrowable(e)
                null
            } ?: OrderInfo.getEmpty()
            // Differs from the request in cancelFund only by the trailing true argument.
            val result = repository.orderCancel(orderInfo, row, FundCancelQuery, true)
            if (result.isSuccess) {
                setMessage(result.data)
                // Reloads the table after a successful cancel.
                queryFund()
            } else {
                setMessage(result.data)
            }
            // Cleared whether or not the cancel succeeded, unless a newer click set it, so a
            // repeated confirm uses OrderInfo.getEmpty().
            if (latestClickRow == row) latestClickRow = -1
        }
    }

    override fun loadDefaultData() {
        // The initial load runs the same query that follows a successful confirm.
        queryFund()
    }

    /**
     * 查询数据
     */

      internal fun queryFund() {
        launchWithAutoCancel(queryUniqueKey, coroutineDispatcher) {
            val result: Result<PageModelWithHead<IDataBean, IHeadBean>> = repository.queryFundPage(FundCancelQuery)
            if (result.isSuccess) {
                setModel(result.data?.pageModelToQueryModel())
            } else {
                // NO_MULLIST_DATA is treated as an empty list and empties the table quietly. Any
                // other failure also empties it and then shows result.message.
                if (result.code == ERROR.NO_MULLIST_DATA.code) {
                    applyEmptyModel()
                } else {
                    applyEmptyModel()
                    setMessage(MessageInfo.build {
                        content = result.message
                    })
                }
            }
        }
    }

    /**
     * Left empty, since the page turns load-more off.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {

    }
}
