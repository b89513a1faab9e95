/*
 * Swaps the cost-modify page's close and arrow icons for elder-style drawables, with the arrow's
 * direction chosen from the expanded state.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.base

import com.evtanix.plat.android.R

abstract class BaseModifyStockCostElderPage : BaseModifyStockCostPage() {
    override fun updateArrowIcon() {
        viewBinding.tvArrowIconBtn.setImageResource(if (isExpanded) {
            R.drawable.hx_wt_transactionext_modify_cost_price_arrow_down_elder
        } else {
            R.drawable.hx_wt_transactionext_modify_cost_price_arrow_up_elder
        })
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvCloseBtn.setImageResource(R.drawable.hx_wt_transactionext_modify_cost_close_elder)
        // Runs after super.onCreate so the arrow matches the expanded state at creation.
        updateArrowIcon()
    }
}
