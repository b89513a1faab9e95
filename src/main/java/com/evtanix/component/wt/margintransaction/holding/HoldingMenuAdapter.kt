/*
 * Builds the menu cells shown under one holding row and routes each tap to JumpHelper. Each cell's
 * size is fixed when it is created: width is an equal share of the parent's measured width and
 * height comes from a dimension resource. The caller shares modifyInfoRef with this adapter. A tap
 * on the modify-cost-price item, when the row type is 1, first writes a fresh
 * ModifyHoldingCostPrice into it. Every tap then passes the ref's current element to JumpHelper.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.click.MarginQueryViewMenuInfo
import com.evtanix.component.wt.margintransaction.base.component.util.JumpHelper
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ModifyHoldingCostPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.plat.android.R
import kotlin.jvm.internal.Ref

class HoldingMenuAdapter(
    private val recyclerView: HXUIRecyclerView,
    private val columnCount: Int,
    private val menus: List<MarginQueryViewMenuInfo>?,
    private val adapter: HoldingAdapter,
    private val rowIndex: Int,
    private val modifyInfoRef: Ref.ObjectRef<Any?>
) : RecyclerView.Adapter<MenuViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val menu = View.inflate(
            recyclerView.context,
            R.layout.hx_wt_margin_common_menu_layout, null
        )
        // Integer division, so 1080 px over 4 columns gives 270 px per cell. columnCount must be
        // non-zero, and the parent must already be measured or cells get width 0.
        val w = parent.measuredWidth / columnCount
        val h = recyclerView.context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_40)
        menu.layoutParams = ViewGroup.LayoutParams(w, h)
        return MenuViewHolder(menu)
    }

    /**
     * A null menu list shows no cells.
     */
    override fun getItemCount() = menus?.size ?: 0

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.menuText.text = menus?.get(position)?.getText()
        holder.itemView.setDebouncedClickListener {
            // position is the value captured at bind time, and the menu is looked up again when
            // the click fires.
            val menu = menus?.get(position)
            if (menu?.getType() == ClickType.Click_Modify_Holding_CostPrice && adapter.getRowType() == 1) {
                // The row is found by rowIndex under the "row_data" key. If any step is null,
                // nothing is written and the ref keeps whatever an earlier click stored.
                adapter.queryModel?.getRow(rowIndex)?.get<WrapperPositionInfo>("row_data")?.positionInfo?.let {
                    modifyInfoRef.element = ModifyHoldingCostPrice(it,
                        adapter.isLoaded(),
                        {
                            // Callback handed to the cost-price flow. It asks the view model to
                            // reload the holding table using the shared holding table config.
                            adapter.viewModel.requestTable(1, true, MarginTransactionPropertyUtils.getInstance().holdingTableConfig)
                        },
                        configBuilder = {})
                }
            }
            // A missing menu falls back to ClickType.UnKnown. For other click types the element
            // passed here is whatever the ref already holds.
            JumpHelper.handleClick(recyclerView.context, menu?.getType() ?: ClickType.UnKnown,
                modifyInfoRef.element, position, adapter.getMenuType())
        }
    }
}
