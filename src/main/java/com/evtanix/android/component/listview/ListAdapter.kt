/*
 * Base RecyclerView adapter that places header views first, then the subclass's data items, then
 * footer views, all in one position space. Headers and footers are kept in sparse arrays keyed by
 * view type (HEADER_TYPE_BASE or FOOTER_TYPE_BASE plus a type number). getItemViewType and
 * onCreateViewHolder use those keys to tell fixed views from data items. Subclasses supply
 * getDataCount, createItemView, createViewHolder and bindItem. bindItem and item clicks receive
 * data indexes with the header count removed. Every bound holder also has its sliding view
 * scrolled to the offset read from its container.
 */
package com.evtanix.android.component.listview

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 用法：继承用法.
 */
abstract class ListAdapter<T : ListItemViewHolder>() : RecyclerView.Adapter<T>() {
    companion object {
        /**
         * Returned by addFooterView when it is given a null view.
         */
        const val NO_POSITION = -1

        const val HEADER_TYPE_BASE = 100000

        const val FOOTER_TYPE_BASE = 200000
    }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Shared by every data item view; it reads the data index that onBindViewHolder stores in the
     * view's tag.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        getOnItemClickListener()?.onItemClick(view.tag as Int)
    }

    /**
     * Keys are view types, so keyAt(i) gives the i-th header in ascending type order, which
     * getItemViewType relies on.
     */
    private val headerViews = SparseArray<View>()

    private val footerViews = SparseArray<View>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val view = when {
            null != headerViews.get(viewType) -> {
                headerViews.get(viewType)
            }
            null != footerViews.get(viewType) -> {
                footerViews.get(viewType)
            }
            else -> {
                createItemView(parent, viewType)
            }
        }
        // Only data item views get the click listener; header and footer views go through
        // wrapViewHolder instead.
        val holder = if (headerViews.get(viewType) == null && footerViews.get(viewType) == null) {
            view.setOnClickListener(clickListener)
            createViewHolder(view, viewType)
        } else {
            wrapViewHolder(view, viewType)
        }
        // The parent RecyclerView is kept so syncSlidingPosition can later read its horizontal
        // scroll offset.
        holder.container = parent
        return holder
    }

    abstract fun createItemView(parent: ViewGroup, viewType: Int): View

    abstract fun createViewHolder(convertView: View, viewType: Int): T

    open fun wrapViewHolder(convertView: View, viewType: Int): T {
        return createViewHolder(convertView, viewType)
    }

    fun removeFooter(key: Int) {
        footerViews.remove(key)
    }

    final override fun getItemCount(): Int {
        return getDataCount() + getFooterCount() + getHeaderCount()
    }

    fun getHeaderCount(): Int {
        return headerViews.size()
    }

    fun isHeaderPosition(position: Int): Boolean {
        return getHeaderCount() > position
    }

    fun clearFooters() {
        footerViews.clear()
    }

    fun isFooterPosition(position: Int): Boolean {
        // Example: with 2 headers and 5 data items, positions 0–1 are headers, 2–6 are data and 7
        // onward are footers.
        return getHeaderCount() + getDataCount() <= position
    }

    final override fun getItemViewType(position: Int): Int {
        return when {
            isHeaderPosition(position) -> {
                // Default header types count up from HEADER_TYPE_BASE, so position 0 maps to
                // 100000 and position 1 to 100001.
                headerViews.keyAt(position)
            }
            isFooterPosition(position) -> {
                footerViews.keyAt(position - getHeaderCount() - getDataCount())
            }
            else -> {
                // Subclasses see the data index; with 2 headers, position 3 is asked for as data
                // index 1.
                getBaseItemViewType(position - getHeaderCount())
            }
        }
    }

    open fun getBaseItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        val viewType = when {
            isHeaderPosition(position) -> {
                headerViews.keyAt(position)
            }
            isFooterPosition(position) -> {
                footerViews.keyAt(position - getHeaderCount() - getDataCount())
            }
            else -> {
                // Stores the data index for clickListener; with 2 headers, position 4 stores 2.
                holder.itemView.tag = position - getHeaderCount()
                null
            }
        }
        // Runs before binding, so a recycled row starts at the list's current horizontal offset
        // instead of its previous one.
        syncSlidingPosition(holder)
        if (viewType != null) {
            bindFixedView(holder.container, holder, viewType)
        } else {
            bindItem(holder.container, holder, position - getHeaderCount())
        }
    }

    open fun bindFixedView(parent: ViewGroup?, holder: T?, viewType: Int) {
    }

    abstract fun bindItem(parent: ViewGroup?, holder: T, position: Int)

    fun syncSlidingPosition(holder: T?) {
        val view = holder?.itemView
        if (view !is SlidingItem) {
            return
        }
        // Returns quietly when the holder's container does not implement SlidingInfoPicker.
        val picker = holder?.container as? SlidingInfoPicker ?: return
        val scrolledX = picker.scrolledX
        view.slidingView?.scrollTo(scrolledX, 0)
    }

    fun addFooterView(footerView: View?) {
        // Using the current count as the type numbers default footers 0, 1, 2 in insertion order.
        addFooterView(footerView, getFooterCount())
    }

    fun getFooterCount(): Int {
        return footerViews.size()
    }

    fun addFooterView(footerView: View?, type: Int): Int {
        if (footerView == null) {
            return NO_POSITION
        }
        // Example: type 2 gives key 200002, which is returned to the caller and which
        // getFooterView(2) looks up again.
        val typeInner = FOOTER_TYPE_BASE + type
        footerViews.put(typeInner, footerView)
        return typeInner
    }

    fun addHeaderView(headerView: View?) {
        addHeaderView(headerView, getHeaderCount())
    }

    fun addHeaderView(headerView: View?, type: Int) {
        if (headerView == null) {
            return
        }
        val typeInner = HEADER_TYPE_BASE + type
        headerViews.put(typeInner, headerView)
    }

    fun getFooterView(type: Int): View? {
        return footerViews.get(type + FOOTER_TYPE_BASE)
    }

    abstract fun getDataCount(): Int

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun getOnItemClickListener(): OnItemClickListener? {
        return itemClickListener
    }
}
