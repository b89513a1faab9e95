/*
 * Landscape presenter whose header scrolls only while editable is true, which stays false until it
 * is set from outside.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.land

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockPresenter

class LandSelfStockPresenter(
    listView: LandSelfStockListManagerView,
    group: SelfStockGroup?
) : BaseSelfStockPresenter(listView, group) {

    override fun isHeaderScrollable(): Boolean = editable

    var editable = false
}
