/*
 * Drives a withdrawal table. query fetches withdrawals through WithdrawRepository on ioDispatcher,
 * then switches to the main thread to set the table model or an error message. A row click stores
 * that row's WithdrawalDataBean and asks the repository to prepare it, showing the returned
 * message. withdrawalConfirm then submits the stored bean and reloads the list on success, so
 * handleTableRowClick must run first. A requestType of "xy" is passed to every repository call as
 * true, and any other value as false.
 */
package com.evtanix.component.wt.blocktrade.withdrawal

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.WithdrawalDataBean
import com.evtanix.component.wt.blocktrade.query.toQueryModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WithdrawalViewModel @Inject constructor(
    private val withdrawRepository: WithdrawRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : HXBladeQueryViewModel() {

    companion object {
        const val DIALOG_ID_CONFIRM = 3024
    }

    /**
     * Each operation keeps its own job, so a new call cancels only the unfinished run of that same
     * operation.
     */
    private var queryJob: Job? = null
    private var firstConfirmJob: Job? = null
    private var finalConfirmJob: Job? = null

    /**
     * handleTableRowClick sets this bean and both the prepare and submit calls read it, so
     * confirming acts on the last clicked row.
     */
    private var withdrawalDataBean: WithdrawalDataBean? = null

    private var curParams: Map<String, String>? = null
    internal var requestType: String = "pt"


    fun setRequestType(requestType: String) {
        this.requestType = requestType
    }

    fun query() {
        queryJob?.cancel()
        queryJob = viewModelScope.launch(ioDispatcher) {
            val result = withdrawRepository.queryWithdrawals(TextUtils.equals(requestType, "xy"))

            runOnMainThread {
                if (result.isSuccess) {
                    setModel(result.data?.toQueryModel())
                } else {
                   setModel(null)
                    setMessage(MessageInfo.Builder().apply { setContent(result.message) }.build())
                }
            }
        }
    }


    override fun loadDefaultData() {
        query()
    }

    /**
     * The paging arguments are ignored, and the whole list is reloaded the same way as the default
     * load.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        query()
    }


    /**
     * If the row or its "rowData" entry is missing, the bean becomes null and that null is still
     * sent to prepareWithdrawal.
     */
    fun handleTableRowClick(row: Int) {
        model
            ?.getRow(row)
            ?.get<QueryData<WithdrawalDataBean>>("rowData")
            ?.getData()
            .also {
                withdrawalDataBean = it
            }

        firstConfirmJob?.cancel()
        firstConfirmJob = viewModelScope.launch(ioDispatcher) {

            val result = withdrawRepository.prepareWithdrawal(TextUtils.equals(requestType, "xy"), withdrawalDataBean)
            runOnMainThread {
                if (result.isSuccess) {
                    setMessage(result.data)
                } else {
                    setMessage(MessageInfo.Builder().apply { setContent(result.message) }.build())
                }
            }
        }
    }


    fun withdrawalConfirm() {
        finalConfirmJob?.cancel()
        finalConfirmJob = viewModelScope.launch(ioDispatcher) {

            val result = withdrawRepository.submitWithdrawal(TextUtils.equals(requestType, "xy"), withdrawalDataBean)
            runOnMainThread {
                if (result.isSuccess) {
                    setMessage(result.data)
                    // This reloads the list so the table reflects the submission, and query moves
                    // its own work back onto ioDispatcher.
                    query()
                } else {
                    setMessage(MessageInfo.Builder().apply { setContent(result.message) }.build())
                }
            }
        }
    }
}
