package com.evtanix.android.component.hq.selfstock.ui.search

import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockSearchStockItemBinding
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.interf.OnModifyStockCallback
import com.evtanix.android.component.search.TransactionSearchStockLayout
import com.evtanix.android.component.stocksearch.FundSearchUtil
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

internal class StockViewHolder(
    viewBinding: HxHqSelfstockSearchStockItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    private lateinit var stockInfo: EQBasicStockInfo
    private var containsStock = false  // 是否包含当前股票
    private var groupIndex: Int? = null  // 目标分组索引，为空时调用不指定分组的接口

    val binding = viewBinding

    init {
        binding.tvOptionSelfstockBtn.setDebouncedClickListener {
            val context = it.context
            val callback = object : OnModifyStockCallback {
                override fun onCallback(isSuccess: Boolean): Boolean {
                    if (!isSuccess) {
                        return false
                    }

                    // 切换到主线程修改UI
                    GlobalHandler.post {
                        // 修改UI为相反状态
                        updateButtonState(!containsStock)
                    }
                    return true
                }
            }

            IInternalSelfStockHelper.getSelfStockHelper()
                .apply {
                    val stockCode = stockInfo.mStockCode
                    val market = stockInfo.mMarket
                    val name = stockInfo.mStockName
                    val groupIndex = this@StockViewHolder.groupIndex
                    if (containsStock) {
                        if (groupIndex != null) {
                            removeSelfStock(context, stockCode, market, name, groupIndex, callback)
                        } else {
                            removeSelfStock(context, stockCode, market, name, callback)
                        }
                    } else {
                        if (groupIndex != null) {
                            addSelfStock(context, stockCode, market, name, groupIndex, callback)
                        } else {
                            addSelfStock(context, stockCode, market, name, callback)
                        }
                    }
                }
        }
    }

    fun bind(stockInfo: EQBasicStockInfo, containsStock: Boolean, highLightText: String, groupIndex: Int?) {
        this.stockInfo = stockInfo
        this.groupIndex = groupIndex

        val label = FundSearchUtil.getStockLabel(stockInfo)
        val color = if (label.isNullOrEmpty()) {
            binding.root.context.resources.getColor(R.color.hxui_common_color_transparent)
        } else {
            FundSearchUtil.getLabelColor(stockInfo.mMarket, "")
        }

        binding.stvLabel.setStrokeColor(color)
        binding.stvLabel.setTextColor(color)
        binding.stvLabel.text = label

        val context = binding.root.context

        updateButtonState(containsStock)

        binding.tvStockName.text = TransactionSearchStockLayout.getHighLightValue(stockInfo.mStockName, highLightText, HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_blue))
        binding.tvStockCode.text = TransactionSearchStockLayout.getHighLightValue(stockInfo.mStockCode, highLightText, HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_blue))
    }

    private fun updateButtonState(containsStock: Boolean) {
        this.containsStock = containsStock

        if (containsStock) {
            // 刷新为已有UI状态
            binding.tvOptionSelfstockBtn.setTextColorResource(R.color.hxui_common_color_text3)
            binding.tvOptionSelfstockBtn.setText(R.string.hx_hq_selfstock_group_contains_this_stock)
        } else {
            // 刷新为未有UI状态
            binding.tvOptionSelfstockBtn.setTextColorResource(R.color.hxui_common_color_red)
            binding.tvOptionSelfstockBtn.setText(R.string.hx_hq_selfstock_group_add)
        }
    }
}
