/*
 * Default navigation page that supplies a sub title bar for the controller it is asked about. Only
 * BasePage and HXBladePage controllers provide one; any other controller, or null, gets none.
 */
package com.evtanix.component.base.page

import com.evtanix.component.base.BasePage
import com.evtanix.component.base.BasePageNavi
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.uicontroller.HXUIController

class DefaultPageNavi : BasePageNavi<PageBaseCommonDefaultPageNaviBinding>() {
    override fun getSubTitleBar(subUIController: HXUIController?): HXUITitleBar? {
        // Both branches read the controller's own titleBar property; the else branch returns null,
        // so such controllers contribute no sub title bar.
        return when(subUIController) {
            is BasePage<*> -> subUIController.titleBar
            is HXBladePage -> subUIController.titleBar
            else -> null
        }
    }

}
