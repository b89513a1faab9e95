/*
 * View model behind the advance payment query page. The base time-query class calls
 * loadDefaultData or loadMoreData; both funnel into request, which runs on the IO dispatcher,
 * reformats the dates, asks AdvancePaymentRepository for rows and assigns a query model. isXyQuery
 * and isDayQuery are set from outside and shape every later request. A success goes through
 * IAdvancePaymentQueryHandler; every failure yields an empty list with the default head.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment

import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.AdvancePaymentRepository
import com.evtanix.component.wt.onlinevoting.query.data.IAdvancePaymentQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.toQueryModel
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.lib.utils.DateUtil

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class AdvancePaymentQueryViewModel @Inject constructor(
    private val repository: AdvancePaymentRepository,
    private val iQueryHandler: IAdvancePaymentQueryHandler
) :
    HXBladeTimeQueryViewModel() {

    /**
     * 为 true 时忽略传入的起止日期，按 "0" 查询
     */
    private var isDayQuery = false

    /**
     * 是否是信用查询
     */
    private var isXyQuery = false

    private fun request(
        startTime: String,
        endTime: String,
        startRow: String,
        rowCount: String
    ) {
        launchWithAutoCancel("key_query_unique_basequery", Dispatchers.IO) {
            // With isDayQuery set, both bounds become "0" whatever range the page chose, and "0"
            // is then handed to the date converter as is.
            val queryStartTime = if (isDayQuery) "0" else startTime
            val queryEndTime = if (isDayQuery) "0" else endTime
            // Dates arrive as yyyyMMdd and are reformatted to yyyy-MM-dd before the request.
            var startDateTime = DateUtil.transformDateFormat(queryStartTime, "yyyyMMdd", "yyyy-MM-dd")
            var endDateTime = DateUtil.transformDateFormat(queryEndTime, "yyyyMMdd", "yyyy-MM-dd")

            // If the range both starts and ends today, both bounds are sent as empty strings; a
            // range that touches today at only one end is sent unchanged.
            if (VotingUtils.isToday(startDateTime) && VotingUtils.isToday(endDateTime)) {
                startDateTime = ""
                endDateTime = ""
            }

            val result = repository.queryAdvancePaymentList(
                isXyQuery,
                startDateTime,
                endDateTime,
                startRow,
                rowCount
            )
            val model = if (result.isSuccess) {
                // result.data is force-unwrapped, so a successful result must carry data.
                iQueryHandler.handleQuery(result.data!!)
            } else {
                // Code 201 yields an empty list and leaves message untouched; any other failure
                // also yields an empty list but sets message from result.message.
                if (result.code == 201) {
                    emptyList<AdvancePaymentQueryBean>().toQueryModel(
                        AdvancePaymentQueryHeadBean.defaultHead
                    )
                } else {
                    message = MessageInfo.Builder().setContent(result.message).build()
                    emptyList<AdvancePaymentQueryBean>().toQueryModel(AdvancePaymentQueryHeadBean.defaultHead)
                }
            }
            // The qualified this targets the view model's model property from inside the
            // coroutine; every branch above reaches this assignment, failures included.
            this@AdvancePaymentQueryViewModel.model = model
        }
    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        // First page: start row "0" with 20 rows.
        request(startTime, endTime, "0", "20")
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Later pages pass the base class's startRow and rowCount through as strings; lastModel
        // and positionString are not used.
        request(startTime, endTime, startRow.toString(), rowCount.toString())
    }

    fun setIsDayQuery(isDayQuery: Boolean) {
        this.isDayQuery = isDayQuery
    }

    /**
     * Only isXyQuery is written here; AdvancePaymentQueryPage passes its isXyPage flag, and
     * request forwards it to the repository.
     */
    fun setIsXyQuery(isDayQuery: Boolean) {
        isXyQuery = isDayQuery
    }
}
