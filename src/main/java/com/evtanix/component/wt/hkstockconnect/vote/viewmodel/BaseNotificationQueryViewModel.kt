/*
 * Loads the vote notification table for one fixed market into a time-range query screen.
 * loadDefaultData runs the repository query in a keyed coroutine on the injected dispatcher. It
 * hands setModel either the returned table model or an empty model from createEmptyQueryModel.
 * Failures other than the no-data code also post the result message. The empty model prefers the
 * header list from resources and otherwise uses the convertor factory applied to no rows. Paging
 * is a no-op, so the table only ever holds what the default load returns.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel

import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel

import kotlinx.coroutines.CoroutineDispatcher

abstract class BaseNotificationQueryViewModel(private val hkMarket: HKMarket,
                                              val repository: VoteQueryRepository,
                                              private val coroutineDispatcher: CoroutineDispatcher)
    : HXBladeTimeQueryViewModel() {


    private fun createEmptyQueryModel():HXQueryModel{

        val defaultNoticeHeader = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_notification_query_table_headers).toList()

        // An empty resource array falls back to the factory-built model, so a table model is still
        // produced.
        return if (defaultNoticeHeader.isEmpty()){
            AbsNoticeBeanTableConvertorFactory().toQueryModel(emptyList())
        }else{
            HXQueryModel.queryModelWithHeaders(defaultNoticeHeader)
        }
    }

    private fun setEmptyQueryModel() {
        setModel(createEmptyQueryModel())
    }

    /**
     * Left empty: further rows are never requested after the default load.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startTime: String?, endTime: String?, startRow: Int, rowCount: Int, positionString: String?) {

    }

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        launchWithAutoCancel("key_query_job",coroutineDispatcher){
            // Null range bounds become empty strings before reaching the repository.
            val result = repository.queryVoteNotification(hkMarket,startTime ?: "",endTime ?: "")
            if (result.isSuccess){
                val resultModel = result.data?.queryModel
                // A success with no data still shows the empty table rather than passing null to
                // setModel.
                setModel(resultModel?:createEmptyQueryModel())
            }else if (result.code == ERROR.NO_MULLIST_DATA.code){
                setEmptyQueryModel()
            }else{
                setEmptyQueryModel()
                setMessage(
                    MessageInfo.Builder().setContent(result.message).build()
                )
            }
        }
    }
}
