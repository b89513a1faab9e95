package com.evtanix.component.wt.flashorder.home.v1

import android.content.Context
import com.evtanix.component.wt.flashorder.support.Action
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.component.wt.flashorder.support.IFlashOrderPage

/**
 * A null flashOrderConfig means standard views and no margin tab preselected.
 */
interface IFlashOrderHomePage: IFlashOrderPage {

    fun getContext(): Context

    val flashOrderConfig: FlashOrderConfig?

    /**
     * Hands an action raised by one of the home views to the dialog host, as notifyAction does.
     */
    fun dispatchAction(action: Action?) {
        notifyAction(action)
    }
}
