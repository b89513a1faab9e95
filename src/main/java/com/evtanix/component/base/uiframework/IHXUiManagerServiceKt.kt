/*
 * Adapts the UI controller lifecycle listener interface to a set of optional lambdas and registers
 * the result with the UI manager service. The inline builder creates one anonymous listener and
 * forwards each controller event to exactly one lambda. It registers that listener through
 * addInitUiControllerLifecycleListener as soon as it is built, then returns it. The three wrappers
 * below call the builder with a single lambda, so the other callbacks stay as no-ops.
 */
package com.evtanix.component.base.uiframework

import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.uiframework.UIControllerLifecycleListener
import com.evtanix.lib.uiframework.uicontroller.HXUIController

/**
 * 用于添加UIController生命周期监听
 */
inline fun IHXUiManagerService.addUIControllerLifecycleListener(
    crossinline beforeOnCreate: (HXUIController) -> Unit = {},
    crossinline afterOnCreate: (HXUIController) -> Unit = {},
    crossinline afterOnForeground: (HXUIController) -> Unit = {},
    crossinline beforeOnForeground: (HXUIController) -> Unit = {},
    crossinline beforeOnBackground: (HXUIController) -> Unit = {},
    crossinline afterOnBackground: (HXUIController) -> Unit = {},
    crossinline beforeOnRemove: (HXUIController) -> Unit = {},
    crossinline afterOnRemove: (HXUIController) -> Unit = {},
    crossinline beforeOnActivity: (HXUIController) -> Unit = {},
    crossinline afterOnActivity: (HXUIController) -> Unit = {},
    crossinline beforeDispatchParam: (HXUIController, EQParam?) -> Unit = { _, param -> },
    crossinline afterDispatchParam: (HXUIController, EQParam?) -> Unit = { _, param -> },
) = object : UIControllerLifecycleListener {
    // Each event runs only the lambda it calls, and the lambda names do not match the event names.
    // For example, onControllerResume runs afterOnCreate and onControllerRemove runs
    // beforeOnActivity.
    override fun onControllerCreate(hxuiController: HXUIController) {
        beforeOnCreate.invoke(hxuiController)
    }

    override fun onControllerResume(hxuiController: HXUIController) {
        afterOnCreate.invoke(hxuiController)
    }

    override fun onControllerStart(hxuiController: HXUIController) {
        afterOnForeground.invoke(hxuiController)
    }

    override fun onControllerRestart(hxuiController: HXUIController) {
        beforeOnForeground.invoke(hxuiController)
    }

    override fun onControllerPause(hxuiController: HXUIController) {
        beforeOnBackground.invoke(hxuiController)
    }

    override fun onControllerStop(hxuiController: HXUIController) {
        afterOnBackground.invoke(hxuiController)
    }

    override fun onControllerDestroy(hxuiController: HXUIController) {
        beforeOnRemove.invoke(hxuiController)
    }

    override fun onControllerHide(hxuiController: HXUIController) {
        afterOnRemove.invoke(hxuiController)
    }

    override fun onControllerRemove(hxuiController: HXUIController) {
        beforeOnActivity.invoke(hxuiController)
    }

    override fun onControllerShow(hxuiController: HXUIController) {
        afterOnActivity.invoke(hxuiController)
    }

    // Both param events pass the param through unchanged, including null. The start event runs
    // afterDispatchParam, and the create event runs beforeDispatchParam.
    override fun onControllerStartWithParam(hxuiController: HXUIController, param: EQParam?) {
        afterDispatchParam.invoke(hxuiController, param)
    }

    override fun onControllerCreateWithParam(hxuiController: HXUIController, param: EQParam?) {
        beforeDispatchParam.invoke(hxuiController, param)
    }
}.apply {
    // this@ selects the service receiver, because inside apply a plain this is the listener. Every
    // call registers a new listener, so calling the builder twice makes both listeners fire.
    this@addUIControllerLifecycleListener.addInitUiControllerLifecycleListener(this)
}

/**
 * Like the other two wrappers, this returns the registered listener. With the default action, the
 * listener does nothing on any event.
 */
fun IHXUiManagerService.doBeforeOnCreate(
    action: (HXUIController) -> Unit = {}
) = addUIControllerLifecycleListener(
    beforeOnCreate = action
)

fun IHXUiManagerService.doBeforeOnForeground(
    action: (HXUIController) -> Unit = {}
) = addUIControllerLifecycleListener(
    beforeOnForeground = action
)

fun IHXUiManagerService.doBeforeOnBackground(
    action: (HXUIController) -> Unit = {}
) = addUIControllerLifecycleListener(
    beforeOnBackground = action
)
