/*
 * Shows one topic search result in item_search_topic1. initView stores the name, add-button and
 * divider views. bindViewHolder sets the name and focus state, wires the row and button taps to
 * the two listeners, and hides the divider under the last row. initView must run before
 * bindViewHolder, which reads those lateinit fields.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.bean.SearchTopicBean
import com.obdatro.imaster.business.search.utils.TextViewFormat

class SearchTopicViewHolder(
    viewGroup: ViewGroup,
    val itemClickListener: OnItemClickListener<SearchTopicBean>,
    val addClickListener: OnAddClickListener<SearchTopicBean>
) : BaseViewHolder<SearchTopicBean>(
    R.layout.item_search_topic1, viewGroup, false
) {
    private lateinit var tvName: TextView
    private lateinit var tvAdd: TextView
    private lateinit var divider: View

    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
        tvAdd = itemView.findViewById(R.id.tvAdd)
        divider = itemView.findViewById(R.id.divider)
    }

    override fun bindViewHolder(pos: Int, bean: SearchTopicBean) {
        tvName.text = bean.name
        // Only isFocus == 1 is passed as true; any other value counts as not focused.
        TextViewFormat.setAdd(tvAdd, bean.isFocus == 1, "加关注", "已关注")

        // The listeners capture this bind's pos and bean, and a rebind replaces them.
        itemView.setOnClickListener {
            itemClickListener.onItemClick(pos, bean)
        }
        tvAdd.setOnClickListener {
            addClickListener.onClick(pos, bean)
        }

        // With three items, only pos 2 hides the divider; with no binding adapter, the earlier
        // visibility stays.
        bindingAdapter?.apply {
            if (pos == itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
