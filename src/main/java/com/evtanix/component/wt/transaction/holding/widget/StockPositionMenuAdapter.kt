/*
 * Shows a list of menus in a horizontal strip and gives every item the same width: the screen
 * width divided by the menu count, capped at four, so at most four items fill the screen and any
 * others scroll into view. setMenus replaces the list, recomputes that width and refreshes every
 * row. onBindViewHolder then applies the width to each row and tells the holder whether the row is
 * the last one.
 */
package com.evtanix.component.wt.transaction.holding.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.wt.transaction.databinding.HxWtTransactionStockPositionMenuItemBinding
import com.evtanix.lib.utils.ScreenUtils

import kotlin.math.min

/**
 * 个股持仓菜单 适配器
 */
class StockPositionMenuAdapter(private val onItemClickListener: (StockPositionMenuLayout.Menu) -> Unit) :
    RecyclerView.Adapter<MenuHolder>() {

    private val menus = mutableListOf<StockPositionMenuLayout.Menu>()

    /**
     * 每个菜单宽度 width = 屏幕宽度 / min(4, 菜单个数)
     */
    private var itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getItemCount(): Int {
        return menus.size
    }

    fun getTotalItemWidth(): Int {
        val itemCount = itemCount
        return itemWidth * itemCount
    }

    fun setMenus(menus: List<StockPositionMenuLayout.Menu>) {
        // Example: on a 1080 px screen, 6 menus give 1080 / 4 = 270 px each and 3 menus give 360
        // px each. An empty list gets MATCH_PARENT, so getTotalItemWidth returns 0.
        itemWidth = if (menus.isEmpty()) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            (ScreenUtils.getScreenWidth() / min(4.0f, menus.size.toFloat())).toInt()
        }

        this.menus.clear()
        this.menus.addAll(menus)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemMenuBinding = HxWtTransactionStockPositionMenuItemBinding.inflate(inflater, parent, false)
        return MenuHolder(onItemClickListener, itemMenuBinding)
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        holder.bind(menus[position], position == itemCount - 1)

        val layoutParams = holder.itemView.layoutParams
        layoutParams?.width = itemWidth
    }
}
