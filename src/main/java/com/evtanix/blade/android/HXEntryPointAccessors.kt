/*
 * Looks up Hilt entry point interfaces from a UI container or a page controller. The reified
 * overloads infer the entry point class from the type argument, and all four call EntryPoints.get.
 */
package com.evtanix.blade.android

import com.evtanix.android.framework.provider.ui.IHXUiContainer
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import dagger.hilt.EntryPoints

object HXEntryPointAccessors {
    @JvmStatic
    fun <T : Any> fromUiContainer(container: IHXUiContainer, entryPoint: Class<T>) =
        EntryPoints.get(container, entryPoint)

    @JvmStatic
    fun <T : Any> fromPage(controller: HXUIController, entryPoint: Class<T>) =
        EntryPoints.get(controller, entryPoint)

    /**
     * For example, fromUiContainer<MyEntryPoint>(container) passes MyEntryPoint::class.java to the
     * overload above.
     */
    inline fun <reified T : Any> fromUiContainer(container: IHXUiContainer) =
        fromUiContainer(container, T::class.java)

    inline fun <reified T : Any> fromPage(controller: HXUIController) =
        fromPage(controller, T::class.java)
}
