/*
 * Swaps the inherited title bar's right-side views for an elder refresh button and turns on the
 * elder title style. The button reloads rows parsed from the inherited defaultArr.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList

/**
 * 融资融券负债综合查询（长辈版标题栏）
 */
@HXPageEntryPoint
class IntegratedDebtQueryElderPage : Hilt_IntegratedDebtQueryElderPage() {
    override fun onCreate() {
        super.onCreate()
        // Any right views already on the title bar are removed first, so the elder refresh button
        // is the only one left there.
        titleBar.removeRightViews()
        val button = titleBar.createElderRefreshButton {
            this@IntegratedDebtQueryElderPage.loadData(parseItemList(defaultArr))
        }
        titleBar.addRightView(button)
    }

    override fun useElderTitle(): Boolean {
        return true
    }

}
