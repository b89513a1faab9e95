/*
 * Footer row with an add-stock button, shown by the stock adapter. Its state comes from the
 * adapter when the row is bound, or becomes LOADING when the button is tapped.
 */
package com.obdatro.imaster.optional.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.jalvirex.android.quotation.R

class OptionalStockFooterViewHolder(viewGroup: ViewGroup, var addListener: View.OnClickListener?) : BaseViewHolder<OptionalStockFooterViewHolder.State>(LayoutInflater.from(viewGroup.context).inflate(R.layout.optional_footer_add_stock, viewGroup, false)) {

    enum class State{
        INIT,LOADING,LOAD_ALL,ERROR
    }

    var btnAdd: TextView? = null

    override fun initView() {
        btnAdd = itemView.findViewById(R.id.tv_add_stock)
        // Sets LOADING before the optional listener runs, so the listener can move the state on
        // from there.
        btnAdd!!.setOnClickListener { v ->
            state = State.LOADING
            updateView()
            addListener?.onClick(v)
        }
        updateView()
    }

    /**
     * The adapter passes its footerState here, which replaces any state set by a tap.
     */
    public override fun bindViewHolder(pos: Int, state: State) {
        this.state = state
        updateView()
    }

    var state = State.INIT

    private fun updateView() {
    }
}
