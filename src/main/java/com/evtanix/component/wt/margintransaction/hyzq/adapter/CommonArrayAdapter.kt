/*
 * Binds a fixed list of title/value pairs to rows of the contract-extension info item layout, one
 * row per Item, in list order.
 */
package com.evtanix.component.wt.margintransaction.hyzq.adapter

import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.margintransaction.databinding.ViewWtMarginTradeHyzqInfoValueItemBinding

/**
 * 合约展期条目内的标题/内容列表，每项一个标题和对应的值
 */
class CommonArrayAdapter(
    private val list: List<Item>
) : ViewBindingAdapter<ViewWtMarginTradeHyzqInfoValueItemBinding>() {

    override fun getItemCount(): Int = list.size

    override fun bindView2(
        viewBinding: ViewWtMarginTradeHyzqInfoValueItemBinding,
        position: Int
    ) {
        viewBinding.run {
            val item = list[position]
            tvTitle.text = item.title
            tvValue.text = item.content
        }
    }

    /**
     * Both fields are non-null strings, so a missing value has to be passed in as text, such as an
     * empty string.
     */
    data class Item(val title: String, val content: String)
}
