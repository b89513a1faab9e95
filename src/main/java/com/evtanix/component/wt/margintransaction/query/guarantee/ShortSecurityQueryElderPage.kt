/*
 * Elder-mode page for short securities. It turns off the custom title, uses the elder title, and
 * puts a refresh button on the title bar that calls refresh().
 */
package com.evtanix.component.wt.margintransaction.query.guarantee

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class ShortSecurityQueryElderPage : Hilt_ShortSecurityQueryElderPage() {

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(titleBar.createElderRefreshButton {
            this@ShortSecurityQueryElderPage.refresh()
        })
    }

    override val customTitle: Boolean get() {
        return false
    }

    override fun useElderTitle(): Boolean {
        return true
    }
}
