/*
 * Loads the vote order table for a time range into a time-range query screen, defaulting to today.
 * The no-argument loadDefaultData uses the current yyyyMMdd date for both bounds. The two-argument
 * version queries the repository in a keyed coroutine on the injected dispatcher, turning null
 * bounds into empty strings. A success passes the page's table model to setModel, which may be
 * null. The no-data code silently gives an empty table. Other failures post the message first,
 * then set the empty table.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel

import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrderTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class VoteDeclareQueryViewModel @Inject constructor(
        private val coroutineDispatcher: CoroutineDispatcher,
        private val repository: VoteQueryRepository)
    : HXBladeTimeQueryViewModel() {



    private fun setEmptyQueryModel() {
        // Header text comes from the notification header array. When that array is empty, the vote
        // order convertor factory applied to no rows supplies the model.
        val defaultNoticeHeader = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_notification_query_table_headers).toList()
        if (defaultNoticeHeader.isEmpty()){
            setModel(
                    AbsVoteOrderTableConvertorFactory().toQueryModel(emptyList())
            )
        }else{
            setModel(
                    HXQueryModel.queryModelWithHeaders(defaultNoticeHeader)
            )
        }

    }

    /**
     * Left empty: no rows beyond the default load are fetched.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startTime: String?, endTime: String?, startRow: Int, rowCount: Int, positionString: String?) {

    }

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        launchWithAutoCancel("key_query_job",coroutineDispatcher) {
            val result = repository.queryVoteOrder(startTime ?: "",endTime ?: "")
            if (result.isSuccess){
                // A success without data sends null to setModel rather than the empty table.
                setModel((result.data as PageModel<*>?)?.queryModel)
            }else if (result.code == ERROR.NO_MULLIST_DATA.code){
                setEmptyQueryModel()
            }else{
                // The message is posted before the empty table is set, the reverse of the order in
                // the other query screens.
                setMessage(
                    MessageInfo.Builder().setContent(result.message).build()
                )
                setEmptyQueryModel()
            }
        }
    }

    override fun loadDefaultData() {
        // One-day range: the same formatted date is both start and end, and the !! throws if
        // formatting returns null.
        val today = DateUtil.formatNow("yyyyMMdd")!!
        loadDefaultData(today,today)
    }
}
