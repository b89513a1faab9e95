/*
 * Extends the multi-type adapter with an optional footer row after the stock rows. The footer's
 * State and its visibility are kept here, and every change redraws the whole list. While the
 * footer is visible, its type, binding and count are all worked out from the last position.
 */
package com.obdatro.imaster.optional.adapter

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper
import com.obdatro.imaster.optional.bean.OptionalStockBean

class OptionalStockAdapter(binder: ViewHolderBinderPool, items: List<*>, footViewHolder: ViewHolderCreateHelper<OptionalStockFooterViewHolder.State, out OptionalStockFooterViewHolder>) : MultiTypeAdapter(binder, items) {

    /**
     * Set by setFootVisible. While true, the footer row is added to the count and the last
     * position becomes the footer.
     */
    private var isFootVisible: Boolean = false
    private var footerState: OptionalStockFooterViewHolder.State = OptionalStockFooterViewHolder.State.INIT
    private var otherItemCount = 0

    init {
        // Registers the footer creator under the State class, so getItemViewType can look up the
        // footer's view type.
        binder.addViewHolderCreateHelper(OptionalStockFooterViewHolder.State::class.java, footViewHolder)
        // One extra row, the footer, is added to the count while it is visible.
        otherItemCount = 1
    }

    fun updateFooterState(state: OptionalStockFooterViewHolder.State) {
        footerState = state
        notifyDataSetChanged()
    }

    fun setFootVisible(visible: Boolean) {
        isFootVisible = visible
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {

        // With no content, nothing is bound, including the footer row.
        if (items == null || items.size == 0) {
            return;
        }

        // For example, with 5 stocks and the footer visible, itemCount is 6 and position 5 binds
        // the footer with footerState.
        if (isFootVisible && position == itemCount - 1) { //如果此条目为最后条目，绑定footHolder
            (holder as OptionalStockFooterViewHolder).bindViewHolder(position, footerState)
        } else {
            super.onBindViewHolder(holder, position)
        }

    }

    /**
     * For payload updates, each content row is cast to OptionalStockViewHolder and given its
     * OptionalStockBean.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (items == null || items.size == 0) {
            return;
        }

        if (isFootVisible && position == itemCount - 1) { //如果此条目为最后条目，绑定footHolder
            (holder as OptionalStockFooterViewHolder).bindViewHolder(position, footerState)
        } else {
            (holder as OptionalStockViewHolder).bindViewHolder(position, items[position] as OptionalStockBean, payloads)
        }

    }

    override fun getItemViewType(position: Int): Int {

        // When there is no content, every position reports view type 0.
        if (items == null || items.size == 0) {
            return 0;
        }

        if (isFootVisible && position == itemCount - 1) {
            return binder.getViewType(OptionalStockFooterViewHolder.State::class.java)
        }
        return super.getItemViewType(position)
    }

    /**
     * 返回当前列表数量（不包括脚布局）
     */
    fun getContentItemCount(): Int {
        // Calls the parent count, so the footer is never included.
        return super.getItemCount()
    }

    override fun getItemCount(): Int {
        return if (!isFootVisible) super.getItemCount() else super.getItemCount() + otherItemCount
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)

        // Passes attach and detach events on to the holder itself.
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)

        holder.onViewDetachedFromWindow()

    }
}
