/*
 * Builds the content of the purchase confirm dialog: a vertical list of the entries to submit plus
 * a risk tip worded for stocks or for bonds.
 */
package com.evtanix.component.wt.ipo.purchase.view

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

/**
 *  确认弹框列表样式
 */
class PurchaseConfirmDialogView(
    context: Context,
    val stockList: List<PurchaseEditInfo>
) : HXUIRelativeLayout(context, null) {

    init { initView() }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@PurchaseConfirmDialogView.context)
            adapter = ConfirmDialogItemAdapter(stockList)
        }
    }

    private fun initView() {
        // Inflation must come first, as initRecyclerView and the tip lookup find their views in
        // this layout.
        View.inflate(context, R.layout.hx_wt_ipo_purchase_dialog_confirm, this)

        initRecyclerView()
        // With an empty list the tip keeps whatever text the layout gives it.
        if (stockList.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_kcb_tip).let {
                // The first entry alone decides the wording for the whole list.
                if (stockList[0].isNewStock) {
                    it.text = context.getString(R.string.hx_wt_ipo_zcz_risk_tip_new_stock_confirm_dialog)
                } else {
                    it.text = context.getString(R.string.hx_wt_ipo_zcz_risk_tip_new_debt_confirm_dialog)
                }
            }
        }
    }
}
