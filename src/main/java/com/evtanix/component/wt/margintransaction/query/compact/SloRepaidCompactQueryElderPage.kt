/*
 * Uses the elder title and leaves customTitle false. Puts a refresh button on the right side of
 * the title bar.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class SloRepaidCompactQueryElderPage : Hilt_SloRepaidCompactQueryElderPage() {

    override val customTitle: Boolean get() = false

    override fun onCreate() {
        super.onCreate()

        // Added after super.onCreate(). Tapping the button calls refresh().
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
