/*
 * Loads the behavior declaration table for a time range into a time-range query screen, defaulting
 * to today. The no-argument loadDefaultData formats the current date as yyyyMMdd and uses it for
 * both bounds. The two-argument version runs the repository query in a keyed coroutine on the
 * injected dispatcher. On success, the page model's table model goes to setModel as is. Both the
 * no-data code and other failures show an empty table, and other failures also post the message.
 * Paging does nothing.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel

import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.BehaviorDeclareRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class BehaviorDeclareQueryViewModel @Inject constructor(
        private val coroutineDispatcher: CoroutineDispatcher,
        private val repository: BehaviorDeclareRepository)
    : HXBladeTimeQueryViewModel() {



    private fun setEmptyQueryModel() {

        val defaultConductOrderHeader =
            StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_today_declare_query_table_headers)
                .toList()

        // With no header text in resources, the convertor factory applied to no rows supplies the
        // empty model instead.
        if (defaultConductOrderHeader.isEmpty()){
            setModel(AbsCompanyConductOrderBeanTableConvertorFactory().toQueryModel(emptyList()))
        }else{
            setModel(HXQueryModel.queryModelWithHeaders(defaultConductOrderHeader))
        }
    }

    /**
     * Left empty: only the default load fills this table.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startTime: String?, endTime: String?, startRow: Int, rowCount: Int, positionString: String?) {

    }

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        launchWithAutoCancel("key_query_job",coroutineDispatcher) {
            // Unlike the vote queries, null bounds are passed through unchanged.
            val result = repository.queryBehaviorDeclare(beginTime = startTime, endTime = endTime)
            if (result.isSuccess){
                // The nullable cast means setModel can receive null here when a success carries no
                // data, instead of the empty table.
                setModel((result.data as PageModel<*>?)?.queryModel)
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

    override fun loadDefaultData() {
        // Both bounds get the same yyyyMMdd string, so the query covers a single day; the !!
        // throws if formatNow returns null.
        val today = DateUtil.formatNow("yyyyMMdd")!!
        loadDefaultData(today,today)
    }
}
