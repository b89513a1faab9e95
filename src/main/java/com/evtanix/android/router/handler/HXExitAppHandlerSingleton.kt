/*
 * Holds one shared HXExitAppHandler, created when the object is first accessed.
 */
package com.evtanix.android.router.handler

import com.evtanix.android.framework.router.handler.HXExitAppHandler

object HXExitAppHandlerSingleton {

    val exitAppHandler: HXExitAppHandler = HXExitAppHandler()

}
