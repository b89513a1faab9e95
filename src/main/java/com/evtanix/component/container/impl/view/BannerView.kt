/*
 * Shows a group cell's children as swipeable pages in a ViewPager2. On bind it applies the cell's
 * style, visibility, adapter, header and footer. It then registers a page callback that passes
 * each newly selected page, together with the one before it, to the cell's LoadSupport service.
 * Unbinding removes that callback from the pager.
 */
package com.evtanix.component.container.impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.evtanix.component.container.impl.container.cell.GroupCell
import com.evtanix.component.container.impl.view.base.BaseGroupView
import com.evtanix.component.container.support.load.LoadSupport

class BannerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGroupView(context, attr, defStyleAttr) {

    companion object {
        const val FIRST_PAGE = 0
    }

    private val pager: ViewPager2

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        pager = ViewPager2(context).apply {
            // ViewPager2 holds its internal RecyclerView as child 0, and the cast depends on that.
            // The call clears every child-attach listener on that RecyclerView.
            clearChildAttachListeners(this)
        }
        addView(pager)
    }

    private fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        pager.adapter = adapter
    }

    internal fun clearChildAttachListeners(pager: ViewPager2) {
        (pager.getChildAt(FIRST_PAGE) as RecyclerView).clearOnChildAttachStateChangeListeners()
    }

    override fun postBindView(cell: GroupCell) {
        cell.style?.apply {
            // setPadding takes left, top, right, bottom. So verticalGap becomes the left padding,
            // horizontalGap the top, itemWidth the right and itemHeight the bottom.
            pager.setPadding(verticalGap, horizontalGap, itemWidth, itemHeight)
        }
        pager.visibility = if (cell.isEnabled()) View.VISIBLE else View.GONE
        setAdapter(cell.getCellAdapter())
        cell.getHeaderCell()?.apply {
            addHeaderView(this)
        }
        cell.getFooterCell()?.apply {
            addFooterView(this)
        }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            // The value -1 means no page has been selected yet. The first selection of page 0
            // therefore calls handleCells(adapter, 0, -1).
            var lastPosition = -1

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // If there is no LoadSupport service or no adapter, the method returns before
                // updating lastPosition. The next selection then still reports the older position.
                val loadSupport = cell.serviceManager?.getUtilService(LoadSupport::class.java) ?: return
                val adapter = cell.getCellAdapter() ?: return
                loadSupport.handleCells(adapter, position, lastPosition)
                lastPosition = position
            }
        }.apply {
            pager.registerOnPageChangeCallback(this)
        }
    }

    override fun postUnbindView(cell: GroupCell) {
        // This unregisters only the callback stored by the latest postBindView. The field itself
        // is not cleared afterwards.
        pageChangeCallback?.apply {
            pager.unregisterOnPageChangeCallback(this)
        }
    }
}
