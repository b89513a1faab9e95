/*
 * Portrait presenter that keeps all base self-stock behavior except for reporting the list header
 * as scrollable.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.portrait

import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockPresenter

class PortraitSelfStockPresenter(view: PortraitSelfStockListManagerView) : BaseSelfStockPresenter(view) {

    override fun isHeaderScrollable(): Boolean = true

}
