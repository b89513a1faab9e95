/*
 * Sort-list page fixed to one index. It plugs the CYB stock list view into the base page and logs
 * page open and close around the base lifecycle calls.
 */
package com.evtanix.android.component.hq.cyb

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.hangqing.hushen.StockSortListComponent
import com.evtanix.android.component.hq.BaseSortListComponentPage
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.plat.android.R

class CYBPage(context: Context, attrs: AttributeSet?) : BaseSortListComponentPage(context, attrs) {

    private val chinextIndexInfo = EQBasicStockInfo("创业板指", "399006", "32")

    /**
     * Returns the same instance on every read, so the page never switches to another stock.
     */
    override val mStockInfo: EQBasicStockInfo get() = chinextIndexInfo

    override fun initSortListComponent() {
        sortListComponent = findViewById<StockSortListComponent>(R.id.cyb_stock_list_layout)
    }

    /**
     * The open event is logged before the base class runs; in onBackground the close event is
     * likewise logged before super.
     */
    override fun onForeground() {
        HqCollectUtils.trackPageWithName("page_open", "hangqing_dapan_chuangyeban", "行情-大盘-创业板")
        super.onForeground()
    }

    override fun onBackground() {
        HqCollectUtils.trackPageWithName("page_close", "hangqing_dapan_chuangyeban", "行情-大盘-创业板")
        super.onBackground()
    }

}
