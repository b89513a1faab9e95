/*
 * Looks up the service registered for IHXInputManager and returns it as HXInputManager.
 */
package com.evtanix.input

import com.evtanix.router.Router

/**
 * The unchecked cast throws if another implementation is registered.
 */
fun getHXInputManager(): HXInputManager {
    return Router.getService(IHXInputManager::class.java) as HXInputManager
}
