/*
 * No-op base implementation of UIControllerLifecycleListener, where every callback has an empty
 * body. A subclass overrides only the lifecycle events it cares about and silently ignores the
 * rest. No ordering or state is kept here.
 */
package com.evtanix.component.base.uiframework

import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.uiframework.UIControllerLifecycleListener
import com.evtanix.lib.uiframework.uicontroller.HXUIController

open class SimpleUIControllerLifecycleListener:UIControllerLifecycleListener {

    /**
     * The WithParam variants also receive an optional EQParam. Leaving them empty means data
     * passed at create or start is dropped unless a subclass overrides them.
     */
    override fun onControllerCreateWithParam(hxuiController: HXUIController, data: EQParam?) {
    }

    override fun onControllerStartWithParam(hxuiController: HXUIController, data: EQParam?) {
    }

    override fun onControllerCreate(hxuiController: HXUIController) {
    }

    override fun onControllerStart(hxuiController: HXUIController) {
    }

    override fun onControllerResume(hxuiController: HXUIController) {
    }

    override fun onControllerPause(hxuiController: HXUIController) {
    }

    override fun onControllerStop(hxuiController: HXUIController) {
    }

    override fun onControllerRestart(hxuiController: HXUIController) {
    }

    override fun onControllerDestroy(hxuiController: HXUIController) {
    }

    override fun onControllerShow(hxuiController: HXUIController) {
    }

    override fun onControllerHide(hxuiController: HXUIController) {
    }

    override fun onControllerRemove(hxuiController: HXUIController) {
    }

}
