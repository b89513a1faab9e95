/*
 * Lists trade results in a RecyclerView through view binding. setResults replaces the whole list
 * and redraws it, and bindView2 fills the name, code, price and quantity labels and values from
 * each ResultModel. When isShowResult is true, every row also shows a success or failure line.
 * Tapping a failed row flips isShowReason on its model and rebinds only that row, which expands or
 * collapses the failure reason. When isShowResult is false, the result block and right divider are
 * hidden and the row background is transparent.
 */
package com.evtanix.component.wt.bseipo.page.issue

import android.content.Context
import android.view.View
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoTradeResultItemBinding
import com.evtanix.plat.android.R

class IssueTradeResultAdapter(val isShowResult: Boolean = false) :
    ViewBindingAdapter<HxWtBseipoTradeResultItemBinding>() {

    /**
     * The expanded or collapsed state is stored on each ResultModel, not here, so it survives
     * rebinding and scrolling.
     */
    private val results = arrayListOf<ResultModel>()

    override fun getItemCount(): Int {
        return results.size
    }


    fun setResults(data: List<ResultModel>) {
        results.clear()
        results.addAll(data)
        notifyDataSetChanged()
    }

    override fun bindView2(viewBinding: HxWtBseipoTradeResultItemBinding, position: Int) {
        val bean = results[position]
        with(viewBinding) {
            tvStockNameValue.text = bean.getStockNameValue()
            tvStockCodeValue.text = bean.getStockCodeValue()
            tvStockPriceValue.text = bean.getPriceValue()
            tvStockNumberValue.text = bean.getQuantityValue()
            tvStockNameLabel.text = bean.getStockNameKeyValue()
            tvStockCodeLabel.text = bean.getStockCodeKeyValue()
            tvStockPriceLabel.text = bean.getPriceKeyValue()
            tvStockNumberLabel.text = bean.getQuantityKeyValue()

            val context: Context = viewBinding.root.context
            if (isShowResult) {
                rlResultContainer.visibility = View.VISIBLE
                // Success rows clear the listener because the holder may be reused from a failed
                // row that set one.
                if (bean.isSuccess()) {
                    tvResult.text = context.getString(R.string.hx_wt_bseipo_trade_result_succeed_tip)
                    ivResultArrow.visibility = View.GONE
                    rlResultContainer.setOnClickListener(null)
                } else {
                    tvResult.text = context.getString(R.string.hx_wt_bseipo_trade_result_failed_tip)
                    ivResultArrow.visibility = View.VISIBLE
                    rlResultContainer.setOnClickListener {
                        // The next bind reads this flag to decide both the reason visibility and
                        // the arrow direction.
                        bean.isShowReason = !bean.isShowReason
                        this@IssueTradeResultAdapter.notifyItemChanged(position)
                    }
                }
                vLineRight.visibility = View.VISIBLE
                // The message is always set, but it is visible only while isShowReason is true, so
                // a collapsed row keeps the text hidden.
                tvFailReason.text = bean.message
                tvFailReason.visibility = if (bean.isShowReason) View.VISIBLE else View.GONE
                // The arrow points up while the reason is expanded and down while it is collapsed.
                // The drawable id is resolved through ThemeManager.
                val arrowResId = if (bean.isShowReason) {
                    com.evtanix.android.theme.ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_bseipo_arrow_up
                    )
                } else {
                    com.evtanix.android.theme.ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_bseipo_arrow_down
                    )
                }
                ivResultArrow.setImageResource(arrowResId)

                root.setBackgroundResource(
                    com.evtanix.android.theme.ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_bseipo_round_shadow_bg
                    )
                )
            } else {
                // In this mode the row is a plain entry, so the divider and result block are
                // hidden and the shadow background is replaced with a transparent color.
                vLineRight.visibility = View.GONE
                rlResultContainer.visibility = View.GONE
                root.setBackgroundColor(context.resources.getColor(R.color.hxui_common_color_transparent))
            }
        }
    }
}
