/*
 * Adapts a list of strings to an HXUISpinnerView. createView inflates a row and stores a holder
 * for its text and icon views as the row's tag, and bindView reads that tag to fill in the text
 * and mark the row whose position equals the spinner's selectIndex as selected. Clicking a row
 * copies its string into the spinner's editText.
 */
package com.evtanix.component.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.plat.android.R

class HXCommonSpinnerAdapterStyle1(private val spinnerView: HXUISpinnerView) :
    HXUISpinnerView.SpinnerAdapter, HXUISpinnerView.OnItemClickListener {

    var items: List<String>? = null
    /**
     * A replacement layout needs views with ids tv_item and iv_select; if either is missing, the
     * holder field is null and binding skips it.
     */
    var itemLayoutRes: Int = R.layout.hxui_spinner_common_item_style1

    override fun getCount() = items?.size ?: 0

    override fun onItemClick(position: Int, itemView: View, spinnerView: HXUISpinnerView) {
        // With no items set, the clicked row clears the spinner text to an empty string.
        spinnerView.editText = items?.get(position) ?: ""
    }

    override fun createView(position: Int, parent: ViewGroup, inflater: LayoutInflater): View? {
        return inflater.inflate(itemLayoutRes, parent, false).apply {
            tag = SpinnerItemHolder(this)
        }
    }

    override fun bindView(position: Int, itemView: View, parent: ViewGroup) {
        // A view whose tag is not a SpinnerItemHolder, such as one not made by createView, is left
        // unbound.
        val itemHolder = itemView.tag
        val isCurrentSelectItem = position == spinnerView.selectIndex
        val text = items?.get(position) ?: ""
        if (itemHolder is SpinnerItemHolder) {
            itemHolder.textView?.apply {
                isSelected = isCurrentSelectItem
                setText(text)
            }
            itemHolder.selectIcon?.apply {
                isSelected = isCurrentSelectItem
            }
        }
    }

    class SpinnerItemHolder(val itemView: View) {
        var textView: TextView? = itemView.findViewById(R.id.tv_item)
        var selectIcon: ImageView? = itemView.findViewById(R.id.iv_select)
    }
}
