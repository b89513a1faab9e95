/*
 * Page navigator for the server-change flow that hides its own title bar and hands out the title
 * bar of the hosted sub-page instead.
 */
package com.evtanix.android.component.server

import com.evtanix.component.base.BasePage
import com.evtanix.component.base.BasePageNavi
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.uicontroller.HXUIController

class ServerChangePageNavi : BasePageNavi<PageBaseCommonDefaultPageNaviBinding>() {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
    }

    /**
     * Only BasePage and HXBladePage expose a title bar here; any other controller, or null, yields
     * null.
     */
    override fun getSubTitleBar(subUIController: HXUIController?): HXUITitleBar? {
        if (subUIController is BasePage<*>) {
            return subUIController.titleBar
        } else if (subUIController is HXBladePage) {
            return subUIController.titleBar
        }
        return null
    }
}
