/*
 * Binds each holding row of a four-column query list and, when supportExpandMenu is true, an
 * expandable menu under it. A single expandedRow index records which row is open. Tapping a row
 * toggles that index and reports the old and new values to listener, and each menu's visibility
 * follows the index only when its row is bound again. When a bind finds its row newly expanded, a
 * shared ExpandScrollTask is posted to the main thread to measure the row and scroll the enclosing
 * HXUIConsecutiveScrollerLayout until the menu can be seen.
 */
package com.evtanix.component.wt.hkstockconnect.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.view.isVisible
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectTransactionHoldingItemBinding
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.holding.widget.StockPositionMenuLayout
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import kotlin.math.abs
import kotlin.math.min

class HxHkHoldingStockAdapter(
    val context: Context,
    private val stockPositionInfoService: StockPositionMenuLayout.IStockPositionInfoService? = null,
    private val supportExpandMenu: Boolean = true,
) : HxBaseFourColumnQueryAdapter(context) {

    /**
     * Told of every toggle; the adapter makes no redraw call of its own, so menus only change when
     * rows are rebound.
     */
    var listener: OnExpandRowChangeListener? = null
    /**
     * -1 means no row is expanded, so at most one row is open at any time.
     */
    private var expandedRow: Int = -1
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * One reused task whose view fields are overwritten before each post, so only the latest
     * expanded row is scrolled into view.
     */
    private val expandScrollTask: ExpandScrollTask = ExpandScrollTask(null, null)

    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        return inflateRow(row, rowView, parent)
    }

    fun inflateRow(row: Int, rowView: View?, parent: ViewGroup?): View {
        var binding: HxWtHkstockconnectTransactionHoldingItemBinding
        val holderId: Int = R.id.hx_wt_hkstockconnect_transaction_view_holder
        // Null when there is no query model or the row lacks a PositionInfo under "rowData"; it is
        // still passed on to the menu.
        val rowData = queryModel?.getRow(row)?.get<PositionInfo>("rowData")
        if (rowView == null) {
            binding = HxWtHkstockconnectTransactionHoldingItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            // Stores the binding on the root under holderId so recycled views skip inflation; the
            // cast in the else branch relies on every recycled view having come from this branch.
            binding.getRoot().setTag(holderId, binding)
        } else {
            binding = rowView.getTag(holderId) as HxWtHkstockconnectTransactionHoldingItemBinding
        }

        //展开菜单
        if (supportExpandMenu) {
            bindExpandMenu(row, binding.menusView, binding.getRoot(), parent, rowData)
        }

        return binding.getRoot()
    }

    // 绑定行的展开菜单
    fun bindExpandMenu(
        row: Int,
        menuView: StockPositionMenuLayout,
        rowView: View,
        parent: ViewGroup?,
        rowData: PositionInfo?,
    ) {
        // 设置数据
        menuView.bindData(rowData)
        // 设置股份服务
        menuView.stockPositionInfoService = stockPositionInfoService
        val isExpanded = row == expandedRow
        val isVisible = menuView.isVisible
        // A recycled view may still show the menu state of the row it showed before, so visibility
        // is changed only when it differs, and scrolling is scheduled only on a hidden-to-shown
        // change.
        if (isExpanded != isVisible) {
            if (isExpanded) {
                expandScrollTask.rowView = menuView
                expandScrollTask.listView = parent
                // Removing before posting keeps at most one pending run, and posting defers
                // measuring until after this bind has returned.
                handler.removeCallbacks(expandScrollTask)
                handler.post(expandScrollTask)
            }
            menuView.visibility = if (isExpanded) View.VISIBLE else View.GONE
        }
        // 点击行切换展开状态
        rowView.setDebouncedClickListener {
            val lastExpandRow = expandedRow
            // Example: with expandedRow 3, tapping row 3 gives -1 and collapses it; tapping row 5
            // gives 5, and row 3 loses its menu at its next bind.
            expandedRow = if (expandedRow == row) -1 else row
            listener?.onExpandRowChanged(lastExpandRow, expandedRow)
        }
    }

    class ExpandScrollTask(
        var rowView: View?,
        var listView: View?,
    ) : Runnable {
        private var scrollerLayout: HXUIConsecutiveScrollerLayout? = null
        override fun run() {
            //父布局
            val scrollerLayout = findScrollerLayout() ?: return
            //列表
            val listView = listView as? ListView ?: return
            //当前视图
            val rowView = rowView ?: return
            val distance = computeScrollDistance(rowView, listView)
            // Only a positive distance scrolls, moving the content up by that many pixels; zero
            // means the row already fits.
            if (distance > 0) scrollerLayout.scrollBy(0, distance)
        }

        /**
         * Example: a view whose bottom sits 50 below the container's bottom in the window gives
         * -50. A screen 2000 tall with the view top at 1900 and height 200 gives -100. Both are
         * negative, so the result is min(50, 100) = 50.
         */
        fun computeScrollDistance(view: View?, container: ViewGroup?): Int {
            if (view == null || container == null) return 0
            //视图底部距离列表底部的距离
            val location: IntArray = IntArray(2)
            view.getLocationInWindow(location)
            val containerLocation: IntArray = IntArray(2)
            container.getLocationInWindow(containerLocation)
            val distanceBottomFromListToParent =
                containerLocation[1] + container.height - location[1] - view.height
            //屏幕高度减去视图在窗口中的顶部位置和视图高度
            val distanceTopFromListToScreen = ScreenUtils.getScreenHeight() - location[1] - view.height
            // A bottom below the list but on screen scrolls by the list overflow; a bottom inside
            // the list but past the screen scrolls by the screen overflow; both overflowing takes
            // the smaller; otherwise 0.
            if (distanceBottomFromListToParent < 0 && distanceTopFromListToScreen >= 0) {
                return abs(distanceBottomFromListToParent)
            } else if (distanceTopFromListToScreen < 0 && distanceBottomFromListToParent >= 0) {
                return abs(distanceTopFromListToScreen)
            } else if (distanceTopFromListToScreen < 0 && distanceBottomFromListToParent < 0) {
                return min(abs(distanceBottomFromListToParent), abs(distanceTopFromListToScreen))
            } else {
                return 0
            }
        }

        fun findScrollerLayout(): HXUIConsecutiveScrollerLayout? {
            scrollerLayout?.also {
                return it
            }
            // Walks up from listView through its parents to the first
            // HXUIConsecutiveScrollerLayout, giving null if listView is null or a parent is not a
            // View.
            var v: View? = listView ?: return null
            while (v != null) {
                if (v is HXUIConsecutiveScrollerLayout) {
                    return v
                } else {
                    v = v.parent as? View
                }
            }
            return null
        }
    }


}
