package com.evtanix.component.container.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.container.CVHelper
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.protocol.IControlBinder

/**
 * Binder of one cell type: creates its view (from a [ViewBinderCreator] or the view class's
 * (Context) constructor) and binds / unbinds cells through the [CVHelper].
 */
class CellBinder<V : View> private constructor(
    private val viewClass: Class<V>?,
    private val creator: ViewBinderCreator<out V, *>?,
    private val cvHelper: CVHelper
) : IControlBinder<Cell, V> {

    constructor(viewClass: Class<V>, cvHelper: CVHelper) : this(viewClass, null, cvHelper)

    constructor(creator: ViewBinderCreator<out V, *>, cvHelper: CVHelper) : this(null, creator, cvHelper)

    override fun createView(context: Context, parent: ViewGroup?): V {
        creator?.let { return it.create(context, parent) }
        return viewClass!!.getConstructor(Context::class.java).newInstance(context)
    }

    override fun mount(data: Cell, view: V) {
        cvHelper.bind(data, view)
    }

    override fun unmount(data: Cell, view: V) {
        cvHelper.unbind(data, view)
    }
}
