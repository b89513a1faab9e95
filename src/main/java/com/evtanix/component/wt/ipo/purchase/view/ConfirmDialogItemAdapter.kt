/*
 * Binds each PurchaseEditInfo to a confirm row, filling code, name and price from three fields of
 * its purchaseItemInfo.
 */
package com.evtanix.component.wt.ipo.purchase.view

import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.ipo.databinding.HxWtIpoPurchaseConfirmDialogItemBinding
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo

/**
 * One confirm row per entry. The quantity shown is editNumber as a plain number, with no
 * formatting.
 */
class ConfirmDialogItemAdapter(
    private val list: List<PurchaseEditInfo>
) : ViewBindingAdapter<HxWtIpoPurchaseConfirmDialogItemBinding>() {

    override fun getItemCount(): Int = list.size

    override fun bindView2(
        viewBinding: HxWtIpoPurchaseConfirmDialogItemBinding,
        position: Int
    ) {
        viewBinding.run {
            // Positions run from 0 to list.size - 1 because getItemCount returns list.size, so the
            // list must not change while the adapter is attached.
            val item = list[position]
            tvStockCode.text = item.purchaseItemInfo.field2102
            tvStockName.text = item.purchaseItemInfo.field2103
            tvStockPrice.text = item.purchaseItemInfo.field2127
            tvStockNum.text = item.editNumber.toString()
        }
    }
}
