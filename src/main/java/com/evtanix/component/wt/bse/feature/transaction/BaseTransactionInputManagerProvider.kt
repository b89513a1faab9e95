/*
 * Looks up the input manager service from the router on first access, then keeps it.
 */
package com.evtanix.component.wt.bse.feature.transaction

import com.evtanix.input.IHXInputManager
import com.evtanix.router.Router

/**
 * 输入法管理器的Lazy引用
 */
internal val BaseTransactionInputManagerProvider = lazy {
    Router.getService(IHXInputManager::class.java)
}
