/*
 * Builds the purchase result dialog body: it inflates its layout at construction and fills the
 * recycler view with a vertical list whose rows come from PurchaseResultDialogItemAdapter over the
 * given results.
 */
package com.evtanix.component.wt.ipo.purchase.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.ipo.purchase.data.PurchaseResult
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

/**
 * 申购结果
 */
class PurchaseResultDialogView(
    context: Context,
    private val list: List<PurchaseResult>
) : HXUIRelativeLayout(context, null) {

    init {
        inflate(context, R.layout.hx_wt_ipo_purchase_dialog_result, this)

        findViewById<RecyclerView>(R.id.recycler_view)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = PurchaseResultDialogItemAdapter(list)
            }
    }
}
