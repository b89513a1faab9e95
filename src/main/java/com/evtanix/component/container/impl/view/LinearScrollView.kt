/*
 * Shows a group cell's children in a single horizontal row that scrolls in normal (not reversed)
 * order. On bind it restyles the one item decoration and padding from the cell style, shows or
 * hides the list according to whether the cell is enabled, attaches the cell's adapter, and adds
 * any header or footer view. Unbinding leaves everything as it is.
 */
package com.evtanix.component.container.impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.container.impl.container.cell.GroupCell
import com.evtanix.component.container.impl.view.base.BaseGroupView
import com.evtanix.component.container.support.view.adapter.ContainerItemDecoration

/**
 * 横向滚动布局
 */
class LinearScrollView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGroupView(
    context,
    attr,
    defStyleAttr
) {
    private val recyclerView: RecyclerView

    private val itemDecoration: ContainerItemDecoration

    init {
        recyclerView = RecyclerView(context).apply {
            // The third argument, false, means the row is not reversed, so item 0 sits at the
            // start edge.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        addView(recyclerView)
        // Starts with zero-width dividers. The decoration is added only once here, and later binds
        // change its dividers instead of adding more decorations.
        val divider = ContainerItemDecoration.createDivider(
            0f,
            0f
        )
        itemDecoration = ContainerItemDecoration(
            divider,
            divider
        )
        recyclerView.addItemDecoration(itemDecoration)
    }

    private fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    override fun postBindView(cell: GroupCell) {
        cell.style?.apply {
            // The padding order is left, top, right, bottom: verticalGap, horizontalGap,
            // itemWidth, itemHeight.
            recyclerView.setPadding(
                verticalGap,
                horizontalGap,
                itemWidth,
                itemHeight
            )
            val divider = ContainerItemDecoration.createDivider(
                borderWidth,
                dividerWidth
            )
            // Both slots get the same divider built from borderWidth and dividerWidth. With no
            // style, the previous dividers stay in place.
            itemDecoration.setDividers(
                divider,
                divider
            )
        }
        // A disabled cell hides the list with GONE, so it takes up no space. The adapter, header
        // and footer are still set below.
        recyclerView.visibility = if (cell.isEnabled()) View.VISIBLE else View.GONE
        setAdapter(cell.getCellAdapter())
        cell.getHeaderCell()?.apply {
            addHeaderView(this)
        }
        cell.getFooterCell()?.apply {
            addFooterView(this)
        }
    }

    override fun postUnbindView(cell: GroupCell) {

    }
}
