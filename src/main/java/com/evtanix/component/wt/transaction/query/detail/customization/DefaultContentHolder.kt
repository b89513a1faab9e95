/*
 * Binds one transaction row. The action text is colored by direction, and the date-time, volume,
 * amount and price are filled in. A divider sits under every row except the last content row.
 */
package com.evtanix.component.wt.transaction.query.detail.customization

import android.view.View
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailRecorderItemBinding
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.plat.android.R

class DefaultContentHolder(val binding: HxWtTransactionPageHoldingStockDetailRecorderItemBinding) :
    IHoldingDetailPageProxy.ContentHolder(binding.root) {
    override fun bind(bean: AbsTransactionBean, totalContentItem: Int) {
        with(binding) {
            tvAction.setTextColorResource(when (bean.direction) {
                TransactionDirection.BUY -> R.color.hxui_common_color_transform_red
                TransactionDirection.SELL -> R.color.hxui_common_color_transform_blue
                else -> R.color.hxui_common_color_text2
            })
            tvAction.text = bean.secondaryName
            // If the date cannot be parsed, the raw date and time strings are shown.
            tvDateTime.text = formatDateTime(bean)
            kvvQuantity.valueText = bean.volume
            kvvAmount.valueText = bean.amount
            kvvPrice.valueText = bean.price
            // With totalContentItem 3, positions 0 and 1 show the divider and position 2 hides it.
            // Any position at or above totalContentItem - 1 also hides it.
            viewDivider.visibility =
                if (bindingAdapterPosition < totalContentItem - 1) View.VISIBLE else View.GONE
        }
    }
}
