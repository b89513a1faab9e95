/*
 * Binds each PurchaseFunctionModel in data to an item row that shows its image and name. A click
 * hands the row's context and the shared uiController to that model's openFunction.
 */
package com.evtanix.component.wt.ipo.purchase.view.function

import android.view.View

import com.evtanix.component.wt.ipo.databinding.HxWtIpoPurchaseFunctionItemViewBinding
import com.evtanix.component.wt.ipo.purchase.adapter.ViewBindingAdapter
import com.evtanix.component.wt.ipo.purchase.data.PurchaseFunctionModel
import com.evtanix.lib.uiframework.uicontroller.HXUIController

class PurchaseFunctionAdapter(
    val data: List<PurchaseFunctionModel>,
    val uiController: HXUIController
) : ViewBindingAdapter<HxWtIpoPurchaseFunctionItemViewBinding>() {

    override fun onBindingInflated(viewBinding: HxWtIpoPurchaseFunctionItemViewBinding) {

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindItem(viewBinding: HxWtIpoPurchaseFunctionItemViewBinding, position: Int) {
        viewBinding.image.setImageResource(data[position].imageSrc)
        viewBinding.text.setText(data[position].name)
        // The listener keeps the position from bind time. The views that own this adapter
        // therefore refill the list in place and call notifyDataSetChanged, so every row is bound
        // again with current positions before any further click.
        viewBinding.root.setOnClickListener {
            onItemClick(position, it)
        }
    }

    private fun onItemClick(position: Int, view: View) {
        val item = data[position]
        item.openFunction(view.context, uiController)
    }
}
