/*
 * Same list view as the KCB version except for its presenter, which changes the page id, the
 * navigation target and the tracking ids.
 */
package com.evtanix.android.component.hq.cyb

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.component.hangqing.hushen.StockSortListPresenter
import com.evtanix.android.component.hq.kcb.KCBStockSortListComponent

class CYBStockSortListComponent(context: Context, attrs: AttributeSet?) : KCBStockSortListComponent(context, attrs) {

    override fun createPresenter(): StockSortListPresenter = CYBStockSortListPresenter(this)

}
