/*
 * Looks up the IHXInputManager service from Router again on every invocation.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.input.IHXInputManager
import com.evtanix.router.Router

internal object InputManagerProvider : () -> IHXInputManager {
    override fun invoke() = Router.getService(IHXInputManager::class.java)
}
