/*
 * Shows a list of text labels in which exactly one position is highlighted with the red color and
 * a visible underline. Every other row gets the light text color and has its underline hidden. A
 * tap stores the new selection, tells the listener, and then redraws every row so the old
 * highlight clears. setItems replaces the whole list and redraws it.
 */
package com.evtanix.component.wt.blocktrade.query.market

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.basic.HXUIView
import com.evtanix.plat.android.R

class MarketQueryAdapter : RecyclerView.Adapter<MarketQueryAdapter.ViewHolder>() {
    /**
     * This is assigned from the parent in onCreateViewHolder, and onBindViewHolder reads it.
     * Binding therefore relies on a holder having been created first.
     */
    lateinit var mContext: Context
    /**
     * This is the index in items of the highlighted row. It starts at 0, so the first label is
     * highlighted until a tap.
     */
    var selectedPosition = 0

    private val items = mutableListOf<String>()
    /**
     * This must be set before any row is tapped, or reading the lateinit property throws.
     */
    lateinit var onItemClickListener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: HXUITextView = itemView.findViewById(R.id.tv_query_item)
        val underline: HXUIView = itemView.findViewById(R.id.v_underline)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.hx_wt_blocktrade_market_query_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = items[position]
        holder.textView.text = text
        val layoutParams = holder.textView.layoutParams
        // Every row gets the same fixed width from the hxui_dp_68 dimension, whatever its text
        // length.
        layoutParams.width = mContext.resources.getDimensionPixelSize(R.dimen.hxui_dp_68)
        if (selectedPosition == position) {
            holder.textView.setTextColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.hxui_common_color_red
                )
            )
            holder.underline.visibility = View.VISIBLE
        } else {
            holder.textView.setTextColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.hx_base_text_light_color
                )
            )
            holder.underline.visibility = View.GONE
        }
        holder.textView.setOnClickListener {
            // The position is captured when the row is bound. For example, if 0 is selected and
            // row 2 is tapped, the listener gets 2, and after the full redraw row 0 loses its red
            // text and underline while row 2 gains them.
            selectedPosition = position
            onItemClickListener.onItemClick(position)
            notifyDataSetChanged()
        }
    }

    fun setItems(dataList: List<String>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }
}
