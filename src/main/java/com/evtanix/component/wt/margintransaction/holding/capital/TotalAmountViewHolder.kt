/*
 * Binds the total-amount row, whose icon switches every capital row between shown and masked
 * values. Each bind reloads the visibility flag from stored preferences. A tap flips the flag,
 * asks the adapter to rebind every row, and reports the new state.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

class TotalAmountViewHolder(view: View) : CapitalViewHolder(view) {

    override fun bind(model: CapitalDisplayModel) {
        super.bind(model)

        setVisible(R.id.title_text_icon, true)
        getView<ImageView>(R.id.title_text_icon).also {
            it.setImageDrawable(
                VectorDrawableCompat.create(
                    it.context.resources,
                    R.drawable.hx_wt_margin_selector_zzc_visible_view,
                    null
                )
            )

            // Calling notifyDataSetChanged rebinds all rows, so sibling holders read the new flag
            // in their own bind. The null-safe call skips this when the holder is not attached to
            // an adapter.
            it.setOnClickListener { _ ->
                isMarginCapitalVisible = !isMarginCapitalVisible
                it.isSelected = !isMarginCapitalVisible
                bindingAdapter?.notifyDataSetChanged()

                notifyMarginCapitalVisibleChanged(isMarginCapitalVisible)
            }
        }

        // When no value is stored, the flag defaults to true, so capital values are shown on first
        // use.
        val spUtils = SPUtils.getInstance("sp_is_capital_visible")
        val visibleFlag = spUtils.getBoolean("sp_is_capital_visible_xy_chicang", true)
        isMarginCapitalVisible = visibleFlag

        // Selected means hidden, matching the state that the click handler sets.
        getView<ImageView>(R.id.title_text_icon).isSelected = !isMarginCapitalVisible
    }
}
