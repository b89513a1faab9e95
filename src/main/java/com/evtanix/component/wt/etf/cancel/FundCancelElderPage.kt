/*
 * Elder-mode fund cancel page: it turns on the elder title and turns off the custom title.
 */
package com.evtanix.component.wt.etf.cancel

import com.evtanix.blade.android.HXPageEntryPoint

/**
 * 基金撤单页面-老年机模式
 */
@HXPageEntryPoint
class FundCancelElderPage : Hilt_FundCancelElderPage() {
    override val customTitle: Boolean
        get() = false

    override fun useElderTitle(): Boolean {
        return true
    }
}
