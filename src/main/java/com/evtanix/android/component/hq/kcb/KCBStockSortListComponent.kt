/*
 * Adapts the shared stock sort list for the KCB page by hiding the disclaimer, the analysis
 * section and moreLayout1 after inflation. It also plugs in the KCB-specific presenter.
 */
package com.evtanix.android.component.hq.kcb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.component.hangqing.hushen.StockSortListComponent
import com.evtanix.android.component.hangqing.hushen.StockSortListPresenter

open class KCBStockSortListComponent(context: Context, attrs: AttributeSet?) : StockSortListComponent(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        disclaimerImage.visibility = View.GONE
        analysisContainer.visibility = View.GONE
        // Clearing the click flag stops the hidden analysis container from reacting to taps.
        analysisContainer.isClickable = false
        moreLayout1.visibility = View.GONE
        stockNameHeadContainer.visibility = View.VISIBLE
    }

    override fun onForeground() {
        super.onForeground()
        // Runs after super so the analysis section is collapsed each time the list comes to the
        // foreground.
        mIsAnalysisExpand = false
    }

    /**
     * Left empty so the base class cannot show the analysis section again.
     */
    override fun setAnalysisVisible(isVisible: Boolean) {
    }

    override fun createPresenter(): StockSortListPresenter {
        return KCBStockSortListPresenter(this)
    }
}
