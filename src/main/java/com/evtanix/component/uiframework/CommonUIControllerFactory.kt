/*
 * Picks a controller class name for a page. In an RPC environment it returns the page's trimmed
 * rpcClassName extra; in every other case, including a missing extra, it returns null.
 */
package com.evtanix.component.uiframework

import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode

class CommonUIControllerFactory : HXUIManager.IUIControllerFactory {

    override fun createController(
        pageNode: EQPageNode,
        intent: HXIntent,
        uiManager: HXUIManager
    ): String? {
        if (Environment.isRpc()) {
            val rpcClassName = pageNode.getExtra(RPC_CLASS_NAME_KEY)
            if (rpcClassName != null) {
                return rpcClassName.trim()
            }
        }
        return null
    }

    companion object {
        private const val RPC_CLASS_NAME_KEY = "rpcClassName"
    }

}
