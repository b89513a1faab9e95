/*
 * RecyclerView holder for one group title row that shows a group's label and whether it is
 * selected. bind stores the group and its selected flag and restyles the row. A click on a row
 * that is not already selected marks it selected, restyles it and passes the group to the
 * constructor callback. bind must run before any click or restyle, because both read the lateinit
 * group.
 */
package com.evtanix.android.component.hq.selfstock.ui.common.adapter

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemStockManageGroupTitleBinding
import com.evtanix.component.base.utils.setDebouncedClickListener

class GroupTitleHolder(
    val viewBinding: HxHqSelfstockItemStockManageGroupTitleBinding,
    selectPositionAction: (SelfStockGroup) -> Unit
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Assigned only in bind; a click or updateSelection before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var group: SelfStockGroup
    /**
     * Mirrors the last bound or clicked state and is the guard that stops a selected row from
     * firing the callback again.
     */
    private var selected: Boolean = false

    init {
        // 已选中的分组再次点击不重复触发
        viewBinding.root.setDebouncedClickListener {
            if (selected) {
                return@setDebouncedClickListener
            }
            // The flag and UI are updated before the callback runs, so if the callback rebinds
            // this holder synchronously, the bound values are applied last and win.
            selected = true
            updateSelection(true)
            selectPositionAction.invoke(group)
        }
    }

    fun bind(group: SelfStockGroup, isSelected: Boolean) {
        this.group = group
        this.selected = isSelected
        updateSelection(isSelected)
    }

    /**
     * Bold typeface, view selected state and a visible indicator mark selection. INVISIBLE rather
     * than GONE keeps the indicator's space, so the label does not shift between states. The label
     * is reapplied on every call.
     */
    private fun updateSelection(isSelected: Boolean) {
        viewBinding.tvGroupName.apply {
            typeface = if(isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            this.isSelected = isSelected
            text = group.label
        }
        viewBinding.vIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }
}
