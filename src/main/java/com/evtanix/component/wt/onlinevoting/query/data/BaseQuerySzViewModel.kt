/*
 * Fetches a query page for a date range off the main thread and sets it as the screen's model,
 * through repository.fetchPageByRange. The two flags decide the dates and the query kind when the
 * launched block reads them. On success the data goes to IQueryHandler. On failure the model is an
 * empty list with the default head, and codes other than 201 also post the result message.
 * loadMoreData is empty, so the whole result arrives in one load.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.toQueryModel
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.lib.utils.DateUtil

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class BaseQuerySzViewModel @Inject constructor(
    private val repository: BaseQueryRepository,
    private val iQueryHandler: IQueryHandler
) : HXBladeTimeQueryViewModel() {

    /**
     * Sent as the first argument of fetchPageByRange, and set only by setIsXyQuery.
     */
    private var isXyQuery: Boolean = false

    /**
     * 是否按日查询
     */
    private var isDayQuery: Boolean = true

    private var requestJob: Job? = null

    override fun loadDefaultData(startTime: String, endTime: String) {
        requestJob?.cancel()
        // Works on Dispatchers.IO and shares its key string with BaseQueryShViewModel.
        launchWithAutoCancel("key_query_unique_basequery", Dispatchers.IO) {

            val queryStartDate: String
            val queryEndDate: String
            // When this is true, which is the default, "0" replaces both caller-supplied times
            // before conversion.
            if (isDayQuery) {
                queryStartDate = "0"
                queryEndDate = "0"
            } else {
                queryStartDate = startTime
                queryEndDate = endTime
            }
            // Reformats yyyyMMdd into yyyy-MM-dd. Both converted dates must count as today for the
            // empty-string pair to be sent.
            val startDate: String = DateUtil.transformDateFormat(queryStartDate, "yyyyMMdd", "yyyy-MM-dd")
            val endDate: String = DateUtil.transformDateFormat(queryEndDate, "yyyyMMdd", "yyyy-MM-dd")

            val pQueryStartDate: String
            val pQueryEndDate: String
            // 查询当天时不传日期
            if (VotingUtils.isToday(startDate) && VotingUtils.isToday(endDate)) {
                pQueryStartDate = ""
                pQueryEndDate = ""
            } else {
                pQueryStartDate = startDate
                pQueryEndDate = endDate
            }

            val result = repository.fetchPageByRange(isXyQuery, pQueryStartDate, pQueryEndDate)
            val baseModel = if (result.isSuccess) {
                iQueryHandler.handleQuery(result.data!!)
            } else {
                // A 201 failure shows an empty list silently. Every other failure code also shows
                // result.message.
                if (result.code == 201) {
                    // 显示无数据
                    emptyList<AbsBaseQueryBean>().toQueryModel(AbsBaseQueryHeadBean.defaultHead)
                } else {
                    setMessage(MessageInfo.Builder().setContent(result.message).build())
                    emptyList<AbsBaseQueryBean>().toQueryModel(AbsBaseQueryHeadBean.defaultHead)
                }
            }
            this@BaseQuerySzViewModel.setModel(baseModel)
        }

    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // 不支持翻页
    }

    fun setIsDayQuery(isDayQuery: Boolean) {
        this.isDayQuery = isDayQuery
    }

    fun setIsXyQuery(isDayQuery: Boolean) {
        isXyQuery = isDayQuery
    }
}
