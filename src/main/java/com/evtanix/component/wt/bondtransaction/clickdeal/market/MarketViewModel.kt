/*
 * Loads the click-deal market list through the repository on an IO coroutine and passes the
 * response to handleQueryResult, marking it as either a fresh load or an appended page. The page
 * sets isCurrentSelectBuy and latestSearchCode, and both loadDefaultData and loadMoreData read
 * them, so each request uses the latest direction and search code.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.market

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQueryMarket
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarketViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    /**
     * When non-null, the next query is treated as load-more; loadMoreData sets it and
     * loadDefaultData clears it.
     */
    private var lastModel: HXQueryModel? = null

    var isCurrentSelectBuy = true
    var latestSearchCode: String = ""

    fun queryMarketList(
        isBuy: Boolean,
        stockCode: String? = null,
        startRow: Int,
        rowCount: Int,
        positionString: String = ""
    ) {
        // Captured before the launch, so the flag reflects the state at call time rather than when
        // the coroutine runs.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val paramClickQueryMarket = ParamClickQueryMarket(
                isBuy = isBuy,
                startRow = startRow,
                rowCount = rowCount,
                positionString = positionString,
                stockCode = stockCode
            )
            val response = repository.queryMarketOnClick(paramClickQueryMarket)
            this@MarketViewModel.handleQueryResult(response, isLoadMore)
        }
    }

    override fun loadDefaultData() {
        lastModel = null
        // A fresh load starts at row 0, asks for 20 rows and uses the default empty position
        // string.
        queryMarketList(isCurrentSelectBuy, latestSearchCode, 0, 20)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Stores the caller's model, so a null argument makes this request count as a fresh load
        // rather than an appended page.
        this.lastModel = lastModel
        queryMarketList(
            isCurrentSelectBuy,
            latestSearchCode,
            startRow,
            rowCount,
            positionString ?: ""
        )
    }
}
