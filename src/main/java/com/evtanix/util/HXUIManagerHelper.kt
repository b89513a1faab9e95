/*
 * Reads current UI state through the IHXUiManagerService found via Router; each method tolerates a
 * missing service, answering false, -1 or null.
 */
package com.evtanix.util

import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.router.Router

/**
 * 手机行情框架液晶帮助类
 */
object HXUIManagerHelper {

    fun isFrameInMenuNode(frameId: Int): Boolean {
        val hxUiManager = getUiManagerService()
        return hxUiManager?.isInEQMenuNode(frameId, 3998, 6809) ?: false
    }

    fun getCurrentControllerId(): Int{
        val controller = getCurrentController()
        return controller?.let { it.getId() } ?: -1
    }

    fun getUiManagerService(): IHXUiManagerService? {
        return Router.getService(IHXUiManagerService::class.java)
    }

    fun getCurrentController(): HXUIController? {
        return getUiManagerService()?.let {
            // Also null when there is no current UI manager or page; this inner return exits
            // getCurrentController directly.
            return it.curUiManager?.currentPage
        }
    }
}
