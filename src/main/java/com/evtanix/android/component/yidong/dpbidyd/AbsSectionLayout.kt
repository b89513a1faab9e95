/*
 * Base LinearLayout for sections that show items of type T in a two-column grid and pass taps on
 * to the subclass. After inflation, onFinishInflate finds the grid, gives it a
 * BidSectionViewAdapter and styles it, and setData and notifyDataSetChange then feed and refresh
 * that adapter. A tap goes through the companion's onGridItemClick, which reads the item at that
 * position from the adapter and hands it to handleItemClick.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.evtanix.android.component.yidong.dpbidyd.adapter.BidSectionViewAdapter
import com.evtanix.android.view.CustomGridView
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.plat.android.R

/**
 * 各个数据模块的共性
 */
abstract class AbsSectionLayout<T>(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Called for every grid tap with the tapped position and the adapter's item for it, which may
     * be null.
     */
    abstract fun handleItemClick(position: Int, item: T?)

    abstract fun getStockList(): List<EQBasicStockInfo>

    private var gridView: CustomGridView? = null
    private var adapter: BidSectionViewAdapter<T>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        initGridView()
    }

    private fun initGridView() {
        val context = context
        // The inflated layout must contain a CustomGridView with this id, or the cast throws.
        gridView = findViewById<View>(R.id.item_content_layout) as CustomGridView
        adapter = BidSectionViewAdapter(context)
        gridView?.apply {
            numColumns = 2
            setAdapter(this@AbsSectionLayout.adapter)
            clipChildren = false
            verticalSpacing = resources.getDimensionPixelOffset(R.dimen.hxui_dp_14)
            horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.hxui_dp_16)
            setPadding(0,0,0,0)
            isVerticalScrollBarEnabled=false
            isClickable=true
            isFocusable=true
            setSelector(R.color.hx_hangqing_transparent)
            gravity = Gravity.CENTER_HORIZONTAL
            onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                onGridItemClick(this@AbsSectionLayout, parent, view, position, id)
            }
        }
    }

    fun notifyDataSetChange() {
        adapter?.notifyDataSetChanged()
    }

    fun requestListFocus() {
        // Focus is only requested while the grid is shown, so a hidden grid is left alone.
        if (gridView?.visibility == View.VISIBLE) {
            gridView?.requestFocus()
        }
    }

    /**
     * 是否显示列表数据
     */
    fun showGridList(show: Boolean) {
        // Call this only after onFinishInflate, because gridView is null before then and the
        // assertion throws.
        gridView!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun setData(datas: Array<T>) {
        adapter?.setData(datas)
    }

    companion object {
        private fun <T> onGridItemClick(
            section: AbsSectionLayout<T>,
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Depends on the adapter created in initGridView, and the position comes straight from
            // the grid's click callback.
            val item = section.adapter!!.getItem(position)
            section.handleItemClick(position, item)
        }
    }
}
