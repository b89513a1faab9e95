package com.evtanix.component.wt.flashorder.home.v1

import android.content.Context
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.component.wt.flashorder.support.IFlashOrderPage

/**
 * A null flashOrderConfig means standard views and no margin tab preselected.
 */
interface IFlashOrderHomePage: IFlashOrderPage {

    fun getContext(): Context?

    val flashOrderConfig: FlashOrderConfig?
}
