/*
 * Binds each PurchaseResult to a result row with its icon, name, code and a colored status line,
 * and shows a reason line only for failures that carry a tip.
 */
package com.evtanix.component.wt.ipo.purchase.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.ipo.databinding.HxWtIpoPurchaseResultItemBinding
import com.evtanix.component.wt.ipo.purchase.data.PurchaseResult
import com.evtanix.plat.android.R

class PurchaseResultDialogItemAdapter(
    private val list: List<PurchaseResult>
): ViewBindingAdapter<HxWtIpoPurchaseResultItemBinding>() {
    override fun getItemCount(): Int = list.size

    override fun bindView2(
        viewBinding: HxWtIpoPurchaseResultItemBinding,
        position: Int
    ) {
        viewBinding.run {
            val item = list[position]
            val context = root.context
            ivResultFlagView.setImageResource(item.getIconRes(context))
            tvStockName.text = item.stockName
            tvStockCode.text = item.stockCode
            tvResult.text = buildResultText(context, item)
            // Success rows and failures without a non-blank tip hide the reason line, so recycled
            // rows never keep an old reason.
            if (!item.isSuccess && !item.tip.isNullOrBlank()) {
                tvTip.visibility = View.VISIBLE
                tvTip.text = "原因：${item.tip}"
            } else {
                tvTip.visibility = View.GONE
            }
        }
    }

    fun buildResultText(context: Context, purchaseResult: PurchaseResult): CharSequence {
        return if (purchaseResult.isSuccess) {
            val text = "已提交申购${purchaseResult.num}${purchaseResult.unit}"
            SpannableString(text).apply {
                // The span starts at 5 because the prefix 已提交申购 is five characters, and covers the
                // digits of num; e.g. num 1000 spans 5 to 9, leaving the unit uncolored. Editing
                // the prefix means moving both offsets.
                setSpan(
                    ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_color_4)),
                    5,
                    purchaseResult.num.toString().length + 5,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            val text = "申购失败"
            SpannableString(text).apply {
                // 申购失败 is four characters, so 0 to 4 colors the whole text.
                setSpan(
                    ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_color_4)),
                    0,
                    4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
