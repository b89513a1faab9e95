package com.evtanix.component.wt.neeq.feature.base

import androidx.recyclerview.widget.DiffUtil
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqTransactionInfoGridItemBinding
import com.evtanix.component.wt.neeq.feature.base.component.util.ExtData

class TransactionInfoGridViewBindingAdapter : AbstractViewBindingAdapter<ExtData, HxWtNeeqTransactionInfoGridItemBinding>(
    object : DiffUtil.ItemCallback<ExtData>() {
        /**
         * Items are the same only when the whole ExtData is equal.
         */
        override fun areItemsTheSame(oldItem: ExtData, newItem: ExtData): Boolean {
            return oldItem == newItem
        }

        /**
         * Compares exactly the fields bindItem displays.
         */
        override fun areContentsTheSame(oldItem: ExtData, newItem: ExtData): Boolean {
            return oldItem.keyAlias == newItem.keyAlias
                    && oldItem.valueAlias == newItem.valueAlias
                    && oldItem.splitChar == newItem.splitChar
        }
    },
) {
    override fun bindItem(
        viewBinding: HxWtNeeqTransactionInfoGridItemBinding, position: Int, item: ExtData
    ) {
        // The separator follows only a non-empty key. For example, "Price" with ":" shows
        // "Price:", and an empty key shows nothing.
        viewBinding.tvKey.text = item.keyAlias + (if (item.keyAlias.isNullOrEmpty()) "" else item.splitChar)
        viewBinding.tvValue.text = item.valueAlias
    }
}
