/*
 * Implements the market index bar service by creating one `MarketIndexBarKeyBoard` in `init` and
 * forwarding the other calls to it. `init` must run before any other method, because the lateinit
 * property is read without a check.
 */
package com.evtanix.selfstock

import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import com.evtanix.android.component.hq.selfstock.ui.service.IMarketIndexBarViewService
import com.evtanix.middleware.data.mobile.StuffTableStruct

class MarketIndexBarViewServiceImpl : IMarketIndexBarViewService {

    lateinit var marketIndexBarKeyBoard: MarketIndexBarKeyBoard

    override fun init(
            context: Context,
            container: ViewGroup,
            marketIndexLiveData: LiveData<StuffTableStruct>,
            onCodeSelectListener: (selectStockCode: String) -> Unit
    ) {
        marketIndexBarKeyBoard = MarketIndexBarKeyBoard(
                context,
                container,
                marketIndexLiveData,
                onCodeSelectListener
        )
    }

    /**
     * Returns true only when it consumed the back press by dismissing the shown board.
     */
    override fun onBackPressed(): Boolean {
        return if (marketIndexBarKeyBoard.isShown) {
            marketIndexBarKeyBoard.dismissBoard()
            true
        } else {
            false
        }
    }

    /**
     * Refreshes only while the board is visible; a hidden board is left alone.
     */
    override fun onRefreshPage() {
        if (!marketIndexBarKeyBoard.isShown) {
            return
        }
        marketIndexBarKeyBoard.refreshData()
    }

    override fun showBoard(selectStockCode: String) {
        marketIndexBarKeyBoard.showBoard(selectStockCode)
    }
}
