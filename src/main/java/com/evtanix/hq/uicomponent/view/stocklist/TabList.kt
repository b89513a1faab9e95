/*
 * Shows a table whose columns are described by TabListHead entries and whose cells come from keyed
 * value lists held in TabListAdapter. Callers set the columns with updateHeadAndContent, which
 * empties the data, and then push values with updateContent. Both paths notify the table and
 * rebuild the row divider. Row clicks are passed to the adapter by row index.
 */
package com.evtanix.hq.uicomponent.view.stocklist

import android.content.Context
import android.util.AttributeSet

import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.view.CommonDivider
import com.evtanix.plat.android.R
import com.zenvivo.android.b2c.libandroid.HXTableView

/**
 * 标签列表
 *
 */
class TabList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HXTableView(context, attrs) {

    /**
     * Property initializers run before the init block, so the adapter is attached before the click
     * listener that uses it is set.
     */
    private val mAdapter = TabListAdapter(context).apply {
        setAdapter(this)
    }

    init {
        setItemOnClickListener {
            mAdapter.itemClickAction(it)
        }
    }

    /**
     * 刷新item边界
     */
    private fun refreshDivider() {
        setTitleLineViewColor(ThemeManager.getColor(context, R.color.hxui_common_color_divider))
        val itemDecorationCount = recyclerView.itemDecorationCount
        if (itemDecorationCount > 0) {
            for (i in 0 until itemDecorationCount) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        recyclerView.addItemDecoration(
            CommonDivider(
                1,
                ThemeManager.getColor(
                    context,
                    R.color.hxui_common_color_divider
                )
            ).apply {
                setIsNeedLast(false)
            })
    }

    /**
     * 更新head信息和数据
     */
    fun updateHeadAndContent(
        heads: List<TabListHead>
    ) {
        mAdapter.apply {
            // Data and colors are reset along with the heads so old rows are not bound to the new
            // columns; the row count is zero until updateContent is called.
            mHeads = heads
            mData = mapOf()
            mColorData = mapOf()
        }
        notifyTitleAndDataChanged()
        refreshDivider()
    }

    /**
     * 只更新数据
     */
    fun updateContent(
        data: Map<Int, List<String>>,
        colorData: Map<Int, List<Int>>,
    ) {
        mAdapter.apply {
            mData = data
            mColorData = colorData
        }

        notifyDataChanged()
        refreshDivider()
    }
}
