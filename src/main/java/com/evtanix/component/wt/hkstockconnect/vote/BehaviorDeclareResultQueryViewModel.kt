/*
 * Queries behavior-declaration results for a date range through the repository and publishes them
 * as the page's query model. The no-argument load uses today's date for both bounds and delegates
 * to the two-argument load. That load runs the query in a keyed coroutine and maps the outcome:
 * success sets the model, the no-data code clears the table, and any other failure shows a message
 * and then clears it.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.BehaviorDeclareRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.lib.utils.DateUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 行为申报结果查询
 */
class BehaviorDeclareResultQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: BehaviorDeclareRepository
) : HXBladeTimeQueryViewModel() {
    /**
     * Replaces the shown model with one that has no headers, so no-data and failure both leave the
     * table empty.
     */
    private fun setEmptyQueryModel() = setModel(HXQueryModel.queryModelWithHeaders(emptyList()))
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        /*doNothing*/
    }

    override fun loadDefaultData() {
        // Start and end are the same eight-digit yyyyMMdd string, so the default query covers the
        // current day only.
        val currentTime = DateUtil.formatNow("yyyyMMdd")!!
        loadDefaultData(currentTime, currentTime)
    }

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        // Runs the repository call on the injected dispatcher under one fixed job key shared by
        // every call.
        launchWithAutoCancel("key_query_result_job", coroutineDispatcher) {
            val result = repository.queryBehaviorResultDeclare(startTime, endTime)
            if (result.isSuccess) {
                // A success with null data passes null to setModel; the no-data error code clears
                // the table without a message.
                setModel(result.data?.queryModel)
            } else if (result.code == ERROR.NO_MULLIST_DATA.code) {
                setEmptyQueryModel()
            } else {
                // Other failures show the repository's message first, then clear the table.
                setMessage(MessageInfo.Builder().setContent(result.message).build())
                setEmptyQueryModel()
            }
        }

    }
}
