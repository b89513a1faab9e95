/*
 * Runs today's bond queries for the page, using a type and isBjs flag that the page assigns. A
 * default load clears lastModel and asks for rows 0 to 19, while a load-more stores the previous
 * model and passes the caller's row range and position string. Each request is built into a
 * ParamQueryCommon and sent to repository.queryCommon on the IO dispatcher. The outcome goes to
 * handleQueryResult, together with whether the request was a load-more.
 */
package com.evtanix.component.wt.bondtransaction.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryCommon
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class GeneralTodayQueryViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBladeQueryViewModel() {

    var isBjs: Boolean = false
    var type = -1
    /**
     * A non-null value marks the next query as a load-more; loadDefaultData resets it to null.
     */
    var lastModel: HXQueryModel? = null

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        this.lastModel = lastModel
        query(startRow, rowCount, positionString)
    }

    override fun loadDefaultData() {
        lastModel = null
        query(0, 20)
    }

    private fun query(
        startRow: Int,
        rowCount: Int,
        positionString: String? = null
    ) {
        // Nothing to query until a type has been set
        if (type == -1) return
        // Read before launching, so a later change to lastModel cannot alter how this request's
        // result is handled.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val queryCommon = ParamQueryCommon(
                type,
                startRow,
                rowCount,
                positionString,
                isBjs
            )
            val result = repository.queryCommon(queryCommon)
            handleQueryResult(result, isLoadMore)
        }
    }
}
