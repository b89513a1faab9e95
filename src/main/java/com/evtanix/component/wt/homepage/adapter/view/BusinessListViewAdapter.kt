/*
 * Binds NodeItemData rows into ListViewHolder rows using the list layout in resId, passing isElder
 * to each holder when it is created. A bind copies the adapter-wide texts into the holder, calls
 * bind, and then decides whether the row's divider shows.
 */
package com.evtanix.component.wt.homepage.adapter.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evtanix.component.wt.homepage.adapter.view.holder.ListViewHolder
import com.evtanix.component.wt.homepage.node.NodeItemData

open class BusinessListViewAdapter(
    context: Context,
    @LayoutRes resId: Int,
    val isElder: Boolean = false
) : BaseBusinessViewAdapter<ListViewHolder>(context) {

    override val layoutResId: Int = resId

    override fun createHolder(view: View?): ListViewHolder {
        return ListViewHolder(context, view!!, isElder)
    }

    override fun bindHolder(
        itemData: NodeItemData,
        holder: ListViewHolder,
        position: Int,
        parent: ViewGroup?
    ) {
        holder.secondLabel = subText
        holder.firstLabel = labelText
        holder.thirdLabel = extraText
        holder.bind(itemData)
        // Hides the divider only on the final row. For example, with 3 items, positions 0 and 1
        // show it and position 2 gets GONE. Both branches set it because a recycled former last
        // row can be reused mid-list.
        holder.dividerView.visibility = if (position != items.size - 1) View.VISIBLE else View.GONE
    }

}
