/*
 * Shows label/value rows from a private list the adapter owns. replaceItems swaps the whole list
 * and redraws every row, while refreshItem redraws one row for a model already in the list.
 */
package com.evtanix.component.wt.bseipo.page.detail

import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoDetailItemBinding

class StockInfoDetailAdapter : ViewBindingAdapter<HxWtBseipoDetailItemBinding>() {

    private val detailItems = mutableListOf<DetailItemModel>()

    fun replaceItems(data: List<DetailItemModel>) {
        detailItems.clear()
        detailItems.addAll(data)
        notifyDataSetChanged()
    }

    fun refreshItem(itemModel: DetailItemModel) {
        // indexOf matches by equals, and an item not in the list is ignored.
        val findPosition = detailItems.indexOf(itemModel)
        if (findPosition >= 0) {
            notifyItemChanged(findPosition)
        }
    }
    override fun bindView2(viewBinding: HxWtBseipoDetailItemBinding, position: Int) {
        viewBinding.run {
            itemLabel.text = detailItems[position].label
            itemValue.text = detailItems[position].value
        }
    }

    override fun getItemCount(): Int = detailItems.size
}
