/*
 * Shows one position-menu entry as a row with its name and a divider, and passes the bound Menu to
 * the click callback.
 */
package com.evtanix.component.wt.transaction.holding.widget

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionStockPositionMenuItemBinding

class MenuHolder(
    onItemClickListener: (StockPositionMenuLayout.Menu) -> Unit,
    private val viewBinding: HxWtTransactionStockPositionMenuItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Null until bind is called, so a click before that does nothing.
     */
    private var menu: StockPositionMenuLayout.Menu? = null

    init {
        //item点击事件
        viewBinding.root.setDebouncedClickListener {
            menu?.let {
                onItemClickListener(it)
            }
        }
    }

    fun bind(menu: StockPositionMenuLayout.Menu, isLast: Boolean) {
        this.menu = menu
        viewBinding.tvMenuContent.text = menu.name
        viewBinding.vDivider.isGone = isLast
    }
}
