/*
 * Builds and binds the sortable header cells of a query table and keeps its sort state. Cell
 * creation picks one of two header layouts from a trade flag and aligns column 0 to the start, the
 * rest to the end. Binding records each header view and gives it the stored config for its column.
 * A selection rewrites that list and reports a copy through the constructor callback.
 */
package com.evtanix.component.wt.afterhours.elder

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonFirstHeaderViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonHeaderViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.afterhours.base.component.SortableHeaderView
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterHoursSortableHeaderBinding
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterHoursSortableHeaderElderBinding
import com.evtanix.lib.hxui.widget.table.HXUITableView

class TradeQueryElderAdapter(
    val context: Context,
    private val onSortedCallback: (List<SortableHeaderView.SortConfig>) -> Unit
) : HXCommonQueryAdapter(context) {

    /**
     * Sort entries keyed by column, filled by addSortConfigs and rewritten on each selection.
     * Binding takes the first entry for a column, so earlier duplicates win.
     */
    private val sortConfigs = mutableListOf<SortableHeaderView.SortConfig>()
    /**
     * Header views bound so far, so a selection can reset the others. As a set, rebinding the same
     * view adds nothing.
     */
    private val headerViews = mutableSetOf<SortableHeaderView>()

    override fun createCommonHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        val binding = if (IFunction.getInstance().isTradeEnabled()) {
            HxWtAfterHoursSortableHeaderElderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            HxWtAfterHoursSortableHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        val viewHolder = if (column == 0) {
            CommonFirstHeaderViewHolder(binding.root).also { holder ->
                holder.headerTextView?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        } else {
            CommonHeaderViewHolder(binding.root).also { holder ->
                holder.headerTextView?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
        binding.root.tag = viewHolder
        return binding.root
    }

    override fun onBindCommonHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ) {
        // Roots that are not a SortableHeaderView get no title or sort binding.
        val tableStyleCellView = columnView as? SortableHeaderView
        tableStyleCellView?.let { view ->
            headerViews.add(view)
            val title = queryModel.headers?.get(column) ?: ""
            view.bindTitle(title)

            val sortConfig = sortConfigs.firstOrNull { it.column == column }

            view.bindSortConfig(sortConfig) { selectedConfig ->
                onSortConfigSelected(column, view, selectedConfig)
            }
        }
    }

    fun addSortConfigs(list: List<SortableHeaderView.SortConfig>) {
        sortConfigs.addAll(list)
    }

    private fun onSortConfigSelected(
        column: Int,
        selectedView: SortableHeaderView,
        sortConfig: SortableHeaderView.SortConfig
    ) {
        // Example: with [col 1 at order A, col 2 at order B] and column 2 picked at order C, this
        // leaves [col 1 A]. The copy makes [col 1 NONE], and the result is [col 1 NONE, col 2 C].
        // Older columns stay listed but unsorted, and the picked one goes last.
        sortConfigs.removeAll { it.column == column }
        val copySortConfigs = sortConfigs.map {
            it.copy(sortOrder = SortableHeaderView.SortOrder.NONE)
        }
        headerViews.forEach {
            // The selected view keeps its own indicator.
            if (it != selectedView) {
                it.resetSortConfig()
            }
        }
        sortConfigs.clear()
        sortConfigs.addAll(copySortConfigs)
        sortConfigs.add(sortConfig)

        // A snapshot is sent, so the receiver cannot alter the adapter's list.
        onSortedCallback(sortConfigs.toList())
    }
}
