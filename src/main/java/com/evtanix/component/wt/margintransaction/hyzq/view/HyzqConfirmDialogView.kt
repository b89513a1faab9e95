/*
 * Builds the list shown in the contract-extension confirm dialog: on construction it inflates the
 * confirm layout into itself and fills its RecyclerView with one row per CompactInfo in
 * compactList, in list order. Each row shows the contract number, stock code and stock name, each
 * passed through Constants.valueOrDashes.
 */
package com.evtanix.component.wt.margintransaction.hyzq.view

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.margintransaction.base.Constants
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTradeHyzqConfirmDialogItemBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTradeHyzqDialogConfirmBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout

/**
 *  合约展期确认弹框列表样式
 */
class HyzqConfirmDialogView(
    context: Context,
    val compactList: List<CompactInfo>
) : HXUIRelativeLayout(context, null) {

    init { initView() }

    private fun initView() {
        // attachToRoot is true, so the inflated layout is added as a child of this view and does
        // not need adding by hand.
        val binding = HxWtMarginTradeHyzqDialogConfirmBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.apply {
            // The outer view is named explicitly because inside apply a bare context would resolve
            // to the RecyclerView's own.
            layoutManager = LinearLayoutManager(this@HyzqConfirmDialogView.context)
            adapter = ConfirmDialogItemAdapter(compactList)
        }
    }

    /**
     * 每个选中合约一行：合约编号、证券代码、证券名称
     */
    class ConfirmDialogItemAdapter(
        private val list: List<CompactInfo>
    ) : ViewBindingAdapter<HxWtMarginTradeHyzqConfirmDialogItemBinding>() {

        override fun getItemCount(): Int = list.size

        override fun bindView2(
            viewBinding: HxWtMarginTradeHyzqConfirmDialogItemBinding,
            position: Int
        ) {
            viewBinding.run {
                val item = list[position]
                // All three columns go through the same valueOrDashes call, so absent fields are
                // shown the same way in every row.
                tvCompactNo.text = Constants.valueOrDashes(item.compactNo)
                tvStockCode.text = Constants.valueOrDashes(item.stockCode)
                tvStockName.text = Constants.valueOrDashes(item.stockName)
            }
        }
    }
}
