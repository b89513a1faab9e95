/*
 * Exposes MarketIndexBarKeyBoard through IMarketIndexBarViewService. init must run first, because
 * every other method reads the lateinit field and would throw UninitializedPropertyAccessException
 * before it is set. Refresh and back-press act only while the board is showing.
 */
package com.evtanix.android.component.hangqing.selfcode.impl

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.evtanix.android.component.hq.selfstock.ui.service.IMarketIndexBarViewService
import com.evtanix.middleware.data.mobile.StuffTableStruct

class MarketIndexBarViewServiceImpl : IMarketIndexBarViewService {

    /**
     * Replaced by a new board on each init call.
     */
    lateinit var marketIndexBarKeyBoard: MarketIndexBarKeyBoard

    override fun init(
        context: Context,
        container: ViewGroup,
        marketIndexLiveData: LiveData<StuffTableStruct>,
        onCodeSelectListener: (String) -> Unit
    ) {
        marketIndexBarKeyBoard =
            MarketIndexBarKeyBoard(context, container, marketIndexLiveData, onCodeSelectListener)
    }

    override fun showBoard(selectStockCode: String) {
        marketIndexBarKeyBoard.show(selectStockCode)
    }

    override fun onRefreshPage() {
        if (!marketIndexBarKeyBoard.isShowing()) return
        marketIndexBarKeyBoard.refreshData()
    }

    /**
     * Returns true when the press closed the board, so the caller can skip its own back handling.
     */
    override fun onBackPressed(): Boolean {
        if (marketIndexBarKeyBoard.isShowing()) {
            marketIndexBarKeyBoard.dismiss()
            return true
        }
        return false
    }
}
