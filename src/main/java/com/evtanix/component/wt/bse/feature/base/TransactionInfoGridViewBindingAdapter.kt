/*
 * Shows ExtData entries as key and value text cells in a grid. The diff treats two entries as the
 * same item when they are equal, and as having the same contents when their key, value and split
 * all match.
 */
package com.evtanix.component.wt.bse.feature.base

import androidx.recyclerview.widget.DiffUtil
import com.evtanix.component.wt.bse.base.databinding.HxWtBseTransactionInfoGridItemBinding
import com.evtanix.component.wt.bse.feature.base.component.util.ExtData

class TransactionInfoGridViewBindingAdapter(
) : AbstractViewBindingAdapter<ExtData, HxWtBseTransactionInfoGridItemBinding>(
    object : DiffUtil.ItemCallback<ExtData>() {
        override fun areItemsTheSame(oldItem: ExtData, newItem: ExtData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ExtData, newItem: ExtData): Boolean {
            return oldItem.key == newItem.key && oldItem.value == newItem.value && oldItem.split == newItem.split
        }

    }
) {

    override fun bindItem(viewBinding: HxWtBseTransactionInfoGridItemBinding, position: Int, item: ExtData) {
        viewBinding.apply {
            // The separator is appended only after a non-empty key: key "Price" with split ":"
            // shows "Price:", while an empty key shows no separator.
            tvKey.text = "${item.key}${if (item.key?.isNotEmpty() == true) item.split else ""}"
            tvValue.text = item.value
        }
    }
}
