/*
 * Loads vote declaration results from the repository on the injected dispatcher and turns the
 * outcome into a query model, or into an empty model when nothing can be shown; loading more rows
 * does nothing.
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

class VoteDeclareResultQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: VoteQueryRepository
) : HXBladeTimeQueryViewModel() {

    /**
     * Today's date, formatted as yyyyMMdd, is passed as both start and end, though the overload
     * below does not read either value.
     */
    override fun loadDefaultData() {
        val formatNow = DateUtil.formatNow("yyyyMMdd")!!
        loadDefaultData(formatNow, formatNow)
    }

    private fun setEmptyQueryModel() {
        setModel(
            HXQueryModel.queryModelWithHeaders(emptyList())
        )
    }

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        // Every load runs under the same fixed key, key_query_result_job, on the injected
        // dispatcher.
        launchWithAutoCancel(
            "key_query_result_job",
            coroutineDispatcher
        ) {
            // Start and end are always sent as empty strings, so the result does not depend on any
            // chosen range.
            val result = repository.queryVoteDeclareResult("", "")
            if (result.isSuccess) {
                // If the response carries no data, a null model is set.
                setModel(result.data?.queryModel)
            } else if (result.code == ERROR.NO_MULLIST_DATA.code) {
                setEmptyQueryModel()
            } else {
                setMessage(MessageInfo.Builder().apply {
                    setContent(result.message)
                }.build())
                setEmptyQueryModel()
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) {
        // Ignores all arguments, so no further rows are ever fetched.
        return
    }

}
