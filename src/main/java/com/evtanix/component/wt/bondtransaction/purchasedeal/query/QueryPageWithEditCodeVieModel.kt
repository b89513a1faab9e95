/*
 * Runs purchase queries for the edit-code query page. Each request carries the page's type and
 * search code, goes through the repository on the IO dispatcher, and its result is passed to
 * handleQueryResult. loadDefaultData clears the last model and reloads the first 20 rows.
 * loadMoreData records the given model, so its results are treated as load-more.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseQuery
import com.evtanix.component.wt.bondtransaction.handleQueryResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QueryPageWithEditCodeVieModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    var type = ""


    /**
     * Set by the page when the keyboard is confirmed and empty until then; both default and
     * load-more queries reuse it.
     */
    var latestSearchCode = ""

    private var lastModel: HXQueryModel? = null

    fun queryListWithCode(
        code: String? = null,
        startRow: Int,
        rowCount: Int,
        positionString: String? = ""
    ) {
        // A null lastModel marks a fresh first page, and any non-null value set by loadMoreData
        // marks appended results.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryPurchase(
                ParamPurchaseQuery(
                    type,
                    code,
                    startRow,
                    rowCount,
                    positionString, true
                )
            )
            // lastModel is read at launch, not when the result arrives. A reload started in
            // between does not change this flag.
            handleQueryResult(result, isLoadMore)
        }
    }

    override fun loadDefaultData() {
        lastModel = null
        queryListWithCode(latestSearchCode, 0, 20)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        this.lastModel = lastModel
        queryListWithCode(latestSearchCode, startRow, rowCount, positionString)
    }
}
