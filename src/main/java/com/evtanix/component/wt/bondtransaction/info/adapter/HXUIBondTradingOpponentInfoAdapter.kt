/*
 * Shows each counterparty row with an action bar that opens or closes when the row is tapped.
 * selectedRow and expandedBinding track the open bar, so opening one row closes the previous one.
 * Each binding is stored in its view's tag, and the bar's visibility is set again from selectedRow
 * every time a view is reused. Edit and delete clear the selection and pass the row index to the
 * view model.
 */
package com.evtanix.component.wt.bondtransaction.info.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.databinding.HxWtBondTradingOpponentInfoRowBinding
import com.evtanix.component.wt.bondtransaction.info.opponent.OpponentInfoViewModel
import com.evtanix.plat.android.R

/**
 * 对手方信息适配器
 */
class HXUIBondTradingOpponentInfoAdapter(context: Context, val viewModel: OpponentInfoViewModel) :
    HXUIBondTradingInfoQueryAdapter(
        context,
        R.array.hx_wt_bond_trading_opponent_info_header,
        R.array.hx_wt_bond_trading_opponent_info_ids,
        R.array.hx_wt_bond_trading_opponent_info_keys
    ) {
    /**
     * Row whose bar is open, or -1 when none is.
     */
    var selectedRow = -1
    /**
     * May be a reused view that now shows another row; it is used only to hide its bar.
     */
    private var expandedBinding: HxWtBondTradingOpponentInfoRowBinding? = null

    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup): View? {
        val binding =
            if (rowView == null) HxWtBondTradingOpponentInfoRowBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            ).also {
                it.root.tag = it
            } else {
                rowView.tag as HxWtBondTradingOpponentInfoRowBinding
            }
        binding.llAction.visibility = if (row != selectedRow) View.GONE else View.VISIBLE
        // After scrolling, this points expandedBinding at whichever view now shows the selected
        // row.
        if (row == selectedRow) expandedBinding = binding
        binding.root.setDebouncedClickListener {
            // 在点击行的时候隐藏其他行的按钮集合
            expandedBinding?.let {
                if (it != binding) it.llAction.visibility = View.GONE
            }
            binding.llAction.visibility =
                if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Example: row 3 is open and row 5 is tapped, so row 3 closes, row 5 opens and
            // selectedRow becomes 5; tapping row 5 again sets it to -1.
            if (binding.llAction.visibility == View.VISIBLE) {
                selectedRow = row
                expandedBinding = binding
            } else {
                selectedRow = -1
                expandedBinding = null
            }
        }
        binding.tvEdit.setDebouncedClickListener {
            binding.llAction.visibility =
                if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            selectedRow = -1
            expandedBinding = null
            // The listeners are replaced on every bind, so a reused view reports its current row.
            viewModel.editRowOpponentInfo(row)
        }
        binding.tvDelete.setDebouncedClickListener {
            binding.llAction.visibility =
                if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            selectedRow = -1
            expandedBinding = null
            viewModel.deleteRowOpponentInfo(row)
        }
        return binding.root
    }
}
