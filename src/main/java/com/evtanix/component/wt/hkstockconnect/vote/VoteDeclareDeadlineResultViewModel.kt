/*
 * Loads vote declaration deadline results for a date range from the repository on a coroutine and
 * publishes them as a query model. A failure always ends with an empty model. A message is also
 * shown unless the error code matches the no-list-data code. Paging beyond the first load does
 * nothing.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.lib.utils.DateUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class VoteDeclareDeadlineResultViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: VoteQueryRepository
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData() {
        // With no range given, start and end are both today as "yyyyMMdd". The !! throws if
        // formatNow returns null.
        val now = DateUtil.formatNow("yyyyMMdd")!!
        loadDefaultData(now, now)
    }

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        launchWithAutoCancel("key_deadline_query_result_job", coroutineDispatcher) {
            // Null bounds are passed as empty strings.
            val data = repository.queryDeadLineResult(startTime = startTime ?: "", endTime = endTime ?: "")
            if (data.isSuccess) {
                // If the result has no data, the model is set to null.
                setModel(data.data?.queryModel)
            } else {
                // The no-list-data code is treated as an empty result, so the table is cleared
                // without a message.
                if (data.code == ERROR.NO_MULLIST_DATA.code) {
                    setEmptyQueryModel()
                } else {
                    setMessage(MessageInfo.Builder().setContent(data.message).build())
                    setEmptyQueryModel()
                }
            }
        }
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startTime: String?, endTime: String?, startRow: Int, rowCount: Int, positionString: String?) {
        // Nothing to load beyond the first page.
    }

    /**
     * The model is built from an empty header list.
     */
    private fun setEmptyQueryModel() {
        setModel(HXQueryModel.queryModelWithHeaders(emptyList()))
    }

}
