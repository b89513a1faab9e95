/*
 * Holds one purchase list row and exposes its child views as lazily resolved properties. The
 * properties group the row's stock details, debt tip and debt info area, step quantity input,
 * selection image and shareholder jump area. The adapter can reach these views through the holder
 * without searching the view tree again on each bind.
 */
package com.evtanix.component.wt.ipo.purchase

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class PurchaseItemViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Each property runs findViewById on itemView once, on first access, and the lazy delegate
     * returns that same result on every later read.
     */
    val stockLayout by lazy {
        val id = R.id.stock_layout
        itemView.findViewById<HXUILinearLayout>(id)
    }

    val tvDebtTip by lazy {
        val id = R.id.tv_debt_tip
        itemView.findViewById<HXUITextView>(id)
    }

    val stockInfoLayout by lazy {
        val id = R.id.stock_info_layout
        itemView.findViewById<View>(id)
    }

    val priceLayout by lazy {
        val id = R.id.price_layout
        itemView.findViewById<View>(id)
    }

    val stepInputView by lazy {
        val id = R.id.step_input_view
        itemView.findViewById<HXUIStepInputView>(id)
    }

    val imgSelectStatus by lazy {
        val id = R.id.img_select_status
        itemView.findViewById<HXUIImageView>(id)
    }

    val tvStockName by lazy {
        val id = R.id.tv_stock_name
        itemView.findViewById<TextView>(id)
    }

    val tvStockCode by lazy {
        val id = R.id.tv_stock_code
        itemView.findViewById<TextView>(id)
    }

    val tvStockFlag by lazy {
        val id = R.id.tv_stock_flag
        itemView.findViewById<TextView>(id)
    }

    val tvPurchaseLimit by lazy {
        val id = R.id.tv_purchase_limit
        itemView.findViewById<TextView>(id)
    }

    val tvStockPrice by lazy {
        val id = R.id.tv_stock_price
        itemView.findViewById<TextView>(id)
    }

    /**
     * If the inflated layout has no view with this id, findViewById returns null and the lazy
     * delegate keeps that null.
     */
    val debtInfoLayout by lazy {
        val id = R.id.debt_info_layout
        itemView.findViewById<View>(id)
    }

    val shareholderJumpLayout by lazy {
        val id = R.id.shareholder_jump_layout
        itemView.findViewById<View>(id)
    }

}
