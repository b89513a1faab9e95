/*
 * Loads the paged holding list for bond matching-deal queries. Both the default load (rows from 0,
 * 20 at a time) and load-more go through queryHoldingList with force set. That method stores the
 * prior model, builds a parameter on the IO dispatcher, calls the repository and hands the result
 * to handleQueryResult.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.holding

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseQueryViewModelWithStockSearch
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.IHolding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HoldingViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : BaseQueryViewModelWithStockSearch(), IHolding {

    /**
     * Set before the coroutine starts. A later non-forced call is skipped only when the shown
     * rowCount is also above zero.
     */
    @Volatile
    private var hasRequest = false

    var lastModel: HXQueryModel? = null

    override fun loadDefaultData() {
        queryHoldingList(true, 0, 20)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // A null position string is sent as an empty string.
        queryHoldingList(true, startRow, rowCount, positionString ?: "", lastModel)
    }

    override fun queryHoldingList(
        force: Boolean,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        lastModel: HXQueryModel?
    ) {
        this.lastModel = lastModel
        val currentCount = queryModel.value?.rowCount ?: 0
        if (hasRequest && !force && currentCount > 0) {
            return  // 已经有数据，不再请求
        }
        hasRequest = true
        viewModelScope.launch(Dispatchers.IO) {
            // isBjs picks the query type string. Any other flag state falls to the zq_ppcj type.
            val param = ParamQueryHolding(
                type = if (isBjs)
                    "zqbjs_ppcj"
                else "zq_ppcj",
                startRow = startRow,
                rowCount = rowCount,
                positionString = positionString
            )
            val result = repository.queryHolding(param)
            // The flag is true only when a prior model was passed, as from loadMoreData. From
            // loadDefaultData it is false.
            this@HoldingViewModel.handleQueryResult(result, (lastModel != null))
        }
    }

}
