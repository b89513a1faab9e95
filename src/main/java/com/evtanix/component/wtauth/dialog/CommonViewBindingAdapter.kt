/*
 * Base list adapter that holds a nullable item list and hands each position's item, together with
 * the whole list, to subclasses through bindItem.
 */
package com.evtanix.component.wtauth.dialog

import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.view.ViewBindingAdapter

abstract class CommonViewBindingAdapter<VB : ViewBinding, D> : ViewBindingAdapter<VB>() {

    var items: List<D>? = null
        set(value) {
            // Assigning the list always refreshes every row; a null list counts as zero items.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun bindView2(viewBinding: VB, position: Int) {
        val items = this.items ?: return
        val item = items[position]
        bindItem(viewBinding, item, items, position)
    }

    abstract fun bindItem(
        viewBinding: VB,
        data: D,
        dataList: List<D>,
        position: Int
    )
}
