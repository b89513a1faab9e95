/*
 * Supplies HXUISpinnerView rows that each show the name of one Quality in data. createView
 * inflates a row and stores a ViewHolder in its tag, and bindView reads that tag back to fill in
 * the text.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.view.HXUISpinnerView
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqTenderOfferSpinnerItemBinding
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.Quality
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * data is a var, so a new list can be assigned at any time. getCount and bindView read it on every
 * call, and position must be below data.size or data[position] throws.
 */
class QualitySpinnerAdapter(
    var data: List<Quality>
) : HXUISpinnerView.SpinnerAdapter {

    class ViewHolder(view: View) {
        var binding: HxWtNeeqTenderOfferSpinnerItemBinding = HxWtNeeqTenderOfferSpinnerItemBinding.bind(view)
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun createView(position: Int, parent: ViewGroup, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.hx_wt_neeq_tender_offer_spinner_item, parent, false).apply {
            tag = ViewHolder(this)
        }
    }

    /**
     * The safe cast skips views whose tag is not a ViewHolder, so only rows made by createView get
     * bound.
     */
    override fun bindView(position: Int, itemView: View, parent: ViewGroup) {
        (itemView.tag as? ViewHolder)?.binding?.let { viewBinding ->
            viewBinding.tvItem.apply {
                text = data[position].name
                // Color and gravity are set on every bind, so rows always use the primary text
                // color and start alignment, whatever the layout declares.
                setTextColor(HXUIResHelper.getColor(context, R.color.hxui_text_color_primary))
                gravity = Gravity.START
            }
        }
    }
}
