/*
 * Shows ExtData entries as key/value grid cells, diffing updates on the entries' equality and on
 * their key alias, value alias and split character.
 */
package com.evtanix.component.wt.neeq.feature.base

import androidx.recyclerview.widget.DiffUtil
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqTransactionInfoGridItemBinding
import com.evtanix.component.wt.neeq.feature.base.component.util.ExtData

class TransactionInfoGridViewBindingAdapter : AbstractViewBindingAdapter<ExtData, HxWtNeeqTransactionInfoGridItemBinding>(
    object : DiffUtil.ItemCallback<ExtData>() {
        override fun areItemsTheSame(oldItem: ExtData, newItem: ExtData): Boolean {
            // Item identity relies on ExtData's own equals.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ExtData, newItem: ExtData): Boolean {
            return oldItem.getKeyAlias() == newItem.getKeyAlias()
                    && oldItem.getValueAlias() == newItem.getValueAlias()
                    && oldItem.getSplitChar() == newItem.getSplitChar()
        }
    },
) {
    override fun bindItem(
        viewBinding: HxWtNeeqTransactionInfoGridItemBinding, position: Int, item: ExtData
    ) {
        // The split character follows the key only when the key alias is non-empty; an empty key
        // leaves the label blank rather than showing a bare separator.
        viewBinding.tvKey.text = item.getKeyAlias() + (if (item.getKeyAlias().isNullOrEmpty()) "" else item.getSplitChar())
        viewBinding.tvValue.text = item.getValueAlias()
    }
}
