/*
 * Pairs a row's root view with a mounter so that binding new data first unmounts whatever that
 * view last showed, then mounts the new data and records it.
 */
package com.evtanix.component.container.core.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.container.core.protocol.IViewMounter

/**
 * cell 加工处理类
 */
class BinderViewHolder<C, V : View>(
    val itemViewRoot: V,
    private val binder: IViewMounter<C, V>
) : RecyclerView.ViewHolder(
    itemViewRoot
) {
    private var data: C? = null

    fun bind(data: C) {
        // Unmounting first keeps the previous data from staying attached when a recycled view is
        // rebound.
        unbind()
        binder.mount(data, itemViewRoot)
        this.data = data
    }

    fun unbind() {
        data?.let {
            binder.unmount(it, itemViewRoot)
        }
        // Clearing the data makes a repeated unbind a no-op instead of unmounting twice.
        data = null
    }

}
