/*
 * Row view for one frozen fund: init inflates the item layout into this view and binds it, after
 * which callers fill the money, code and name, and can show a stock-type tag with its own
 * background.
 */
package com.evtanix.component.wt.ipo.pay.view

import android.content.Context
import android.view.View
import com.evtanix.component.wt.ipo.databinding.HxWtIpoPayUnfreezeItemBinding
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.plat.android.R

class ZqFreezeView(context: Context) : HXUIConstraintLayout(context, null) {

    /**
     * Assigned in initView during construction, so it is set before any setter can run.
     */
    lateinit var binding: HxWtIpoPayUnfreezeItemBinding

    init {
        initView()
    }

    private fun initView() {
        // With this view as root the layout is attached and the root is returned, so bind searches
        // it for the item's children.
        val rootView = inflate(context, R.layout.hx_wt_ipo_pay_unfreeze_item, this)
        binding = HxWtIpoPayUnfreezeItemBinding.bind(rootView)
    }

    fun setFundMoney(money: String) {
        binding.tvFreezeFundsMoney.text = money
    }

    fun setFundCode(code: String) {
        binding.tvFreezeFundsCode.text = code
    }

    fun setFundName(name: String) {
        binding.tvFreezeFundsName.text = name
    }

    /**
     * Makes the tag visible and sets background resId before the text; nothing here hides it
     * again.
     */
    fun setStockType(text: String, resId: Int) {
        val tvFreezeStokeType = binding.tvFreezeStokeType
        tvFreezeStokeType.visibility = View.VISIBLE
        tvFreezeStokeType.setBackgroundResource(resId)
        tvFreezeStokeType.text = text
    }
}
