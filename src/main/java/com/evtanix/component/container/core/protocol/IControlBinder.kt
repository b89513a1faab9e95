package com.evtanix.component.container.core.protocol

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Creates the view of one item type and mounts items on it.
 */
interface IControlBinder<C, V : View> : IViewMounter<C, V> {
    fun createView(context: Context, parent: ViewGroup?): V
}
