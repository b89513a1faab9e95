/*
 * Turns on the elder title and keeps customTitle false. Adds a refresh button to the right of the
 * title bar.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class SloUnRepaidCompactQueryElderPage : Hilt_SloUnRepaidCompactQueryElderPage() {

    override val customTitle: Boolean get() = false

    override fun onCreate() {
        super.onCreate()

        // Placed after super.onCreate(). The button's click handler only calls refresh().
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                refresh()
            }
        )
    }

    override fun useElderTitle(): Boolean {
        return true
    }

}
