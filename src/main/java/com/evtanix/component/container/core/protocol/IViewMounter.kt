package com.evtanix.component.container.core.protocol

import android.view.View

/**
 * Puts a data item onto a view and takes it off again.
 */
interface IViewMounter<C, V : View> {
    fun mount(data: C, view: V)

    fun unmount(data: C, view: V)
}
