/*
 * Reuses the exit-event item behaviour unchanged, swapping in the elder layout and turning compact
 * mode on.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.login

import com.evtanix.component.wt.homepage.adapter.provider.login.ExitEventProvider
import com.evtanix.plat.android.R

/**
 * 退出事件条目(老人版)。
 */
internal class ExitEventElderProvider : ExitEventProvider() {

    override val layoutId: Int
        get() = R.layout.hx_wt_item_exit_event_elder

    override val isCompactMode: Boolean = true
}
