/*
 * Runs paged history queries through the repository on the IO dispatcher. Each ParamQueryCommon is
 * built from fields the page sets (type, currentSelectIndex, needFilterIdsFromTableExt, isBjs)
 * plus the time range and paging values. lastModel decides whether a result is handled as a first
 * page or an appended one: loadDefaultData clears it, and loadMoreData stores the caller's model
 * before querying. The overloads without times do nothing.
 */
package com.evtanix.component.wt.bondtransaction.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryCommon
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class GeneralHistoryQueryViewModel @Inject constructor(
    private val repository: BondTransactionRepository,
) : HXBladeTimeQueryViewModel() {


    /**
     * Non-null only while a load-more request is being prepared; loadDefaultData resets it.
     */
    var lastModel: HXQueryModel? = null
    var type = -1
    // 当前的 tab 切换
    var currentSelectIndex = 0

    // 是否需要使用其他的字段来标记
    var needFilterIdsFromTableExt = false

    var isBjs = false

    /**
     * Returns without launching while type is -1. isLoadMore is read before launching, so a later
     * change to lastModel cannot alter how this response is handled.
     */
    private fun query(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String? = null,
    ) {
        if (type == -1) {
            return
        }
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.queryCommon(
                ParamQueryCommon(
                    type,
                    startRow,
                    rowCount,
                    positionString,
                    isBjs,
                    currentSelectIndex,
                    startTime,
                    endTime,
                    needFilterIdsFromTableExt,
                )
            )
            handleQueryResult(response, isLoadMore)
        }
    }

    /**
     * A first page always starts at row 0 and asks for 20 rows, with no position string.
     */
    override fun loadDefaultData(startTime: String, endTime: String) {
        lastModel = null
        query(startTime, endTime, 0, 20)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?, startTime: String, endTime: String, startRow: Int, rowCount: Int, positionString: String?,
    ) {
        this.lastModel = lastModel
        query(startTime, endTime, startRow, rowCount, positionString)
    }

    /**
     * Left empty, since this page always queries with a time range.
     */
    override fun loadDefaultData() {}

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {}
}
