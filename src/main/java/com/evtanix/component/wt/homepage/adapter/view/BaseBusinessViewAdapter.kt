/*
 * Supplies a shared BaseAdapter for NodeItemData rows, where each subclass picks the row layout
 * and the holder type. getView inflates layoutResId only when no recycled view is offered, stores
 * the holder from createHolder in the view's tag, and reads that tag back on later calls before
 * passing the row to bindHolder. filterItems loads rows by replacing items with a new list.
 * Subclasses read the three text fields while binding, so the same values go to every row.
 */
package com.evtanix.component.wt.homepage.adapter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import com.evtanix.component.wt.homepage.isInBusinessGroup
import com.evtanix.component.wt.homepage.node.NodeItemData

abstract class BaseBusinessViewAdapter<T>(val context: Context) : BaseAdapter() {

    companion object {
        const val PERCENT_SIGN = "%"
        const val NEGATIVE_TWO = "-2"
    }

    /**
     * getCount, getItem and getView all index into this list, so a position must stay below
     * items.size.
     */
    var items: List<NodeItemData> = ArrayList()
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var labelText: CharSequence = ""
    var subText: CharSequence = ""
    var extraText: CharSequence = ""
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The position is also the id, so ids change whenever filterItems reorders or drops rows.
        return position.toLong()
    }

    abstract fun createHolder(view: View?): T

    abstract fun bindHolder(itemData: NodeItemData, holder: T, position: Int, parent: ViewGroup?)

    @get:LayoutRes
    abstract val layoutResId: Int

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val data = items[position]
        var view = convertView
        var holder: T
        if (view == null) {
            view = inflater.inflate(layoutResId, parent, false)
            holder = createHolder(view)
            view.tag = holder
        } else {
            // A recycled view is expected to carry the holder stored in the inflate branch; the
            // cast to T is unchecked because of type erasure.
            holder = view.tag as T
        }
        bindHolder(data, holder, position, parent)
        return view!!
    }

    /**
     * Keeps the rows whose title isInBusinessGroup rejects, in input order; an empty input leaves
     * items empty.
     */
    fun filterItems(listData: List<NodeItemData>) {
        val filteredItems = mutableListOf<NodeItemData>()
        for (data in listData) {
            if (!isInBusinessGroup(data.title)) {
                filteredItems += data
            }
        }
        items = filteredItems
    }
}
