/*
 * Loads the cancellable subscription orders and runs the cancel flow in two steps. cancelFund
 * stores the clicked row in latestClickRow, sends orderCancel without the confirm flag, and on
 * success posts a DialogInfo. confirmCancel reads the same row again and sends orderCancel with
 * true, then reloads the list if the cancel succeeded. latestClickRow is the only state the two
 * steps share, and -1 means no row is selected. Each step is launched under its own key, and
 * errors are reported through setMessage.
 */
package com.evtanix.component.wt.etf.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.etf.cancel.data.DialogInfo
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import com.evtanix.component.wt.etf.feature.datasource.bean.FundQueryBean.FundSubscriptionCancelQuery
import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 基金认购撤单
 */
class FundSubscriptionCancelViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: DataRepository
) : HXBladeQueryViewModel() {

    /**
     * The query, the first check and the confirmation are each launched under a separate key.
     */
    private val queryUniqueKey = "key_query_unique_for_subscription_cancel"
    private val cancelFundKey = "key_cancel_fund_for_subscription_cancel"
    private val confirmCancelKey = "key_confirm_cancel_for_subscription_cancel"

    /**
     * Values are posted with postValue because they are set from inside the coroutines.
     */
    internal val _cancelMessage = MutableLiveData<DialogInfo>()
    val cancelMessage: LiveData<DialogInfo> = _cancelMessage

    internal var latestClickRow = -1

    override fun loadDefaultData() {
        queryFund()
    }

    internal fun queryFund() {
        launchWithAutoCancel(queryUniqueKey, coroutineDispatcher) {
            val queryResult = repository.queryFundPage(FundSubscriptionCancelQuery)
            if (queryResult.isSuccess) {
                // A NO_MULLIST_DATA code shows an empty list with no message, while any other
                // failure also shows the server message.
                setModel(queryResult.data?.pageModelToQueryModel())
            } else if (queryResult.code == ERROR.NO_MULLIST_DATA.code) {
                applyEmptyModel()
            } else {
                applyEmptyModel()
                // 请求失败提示
                setMessage(MessageInfo.Builder().setContent(queryResult.message).build())
            }
        }
    }

    fun cancelFund(row: Int) {
        // A negative index is ignored and leaves latestClickRow unchanged.
        if (row < 0) {
            return
        }
        latestClickRow = row
        launchWithAutoCancel(cancelFundKey, coroutineDispatcher) {
            val flatModel = model ?: return@launchWithAutoCancel
            // The coroutine reads latestClickRow again, so a newer click may have replaced it. For
            // example, with rowCount 3, index 3 stops here.
            if (flatModel.rowCount <= latestClickRow || latestClickRow == -1) {
                return@launchWithAutoCancel
            }
            // 列表选中行
            val clickedRow = flatModel.getRow(latestClickRow) ?: return@launchWithAutoCancel
            // The row must carry an OrderInfo under "row_data"; if it does not, the click does
            // nothing.
            val rowData: OrderInfo = clickedRow.get("row_data") ?: return@launchWithAutoCancel

            val cancelResult = repository.orderCancel(
                rowData, row, FundSubscriptionCancelQuery
            )
            if (cancelResult.isSuccess) {
                // 通知页面弹出撤单确认框
                _cancelMessage.postValue(
                    DialogInfo(
                        id = cancelResult.data?.id ?: 0,
                        title = cancelResult.data?.title ?: "",
                        message = cancelResult.data?.content ?: ""
                    )
                )
            } else {
                setMessage(cancelResult.data)
            }
        }
    }

    fun confirmCancel() {
        launchWithAutoCancel(confirmCancelKey, coroutineDispatcher) {
            val flatModel = model ?: return@launchWithAutoCancel
            if (flatModel.rowCount <= latestClickRow || latestClickRow == -1) {
                return@launchWithAutoCancel
            }
            // 列表选中行
            val clickedRow = flatModel.getRow(latestClickRow) ?: return@launchWithAutoCancel
            val rowData: OrderInfo = clickedRow.get("row_data") ?: return@launchWithAutoCancel

            val cancelResult = repository.orderCancel(
                // 请求撤单
                rowData, latestClickRow, FundSubscriptionCancelQuery, true
            )
            if (cancelResult.isSuccess) {
                setMessage(cancelResult.data)
                // 撤单成功，刷新当前列表
                queryFund()
            } else {
                setMessage(cancelResult.data)
            }
            // This reset only runs after the request has been sent; the early returns above leave
            // the stored row as it was. Without a new click, a repeated confirm then stops at the
            // -1 check.
            latestClickRow = -1
        }
    }

    /**
     * Left empty because the list loads in one page.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // 不支持加载更多
    }
}
