/*
 * Shows a list of strings with at most one highlighted row: that row gets the selected text state
 * and a visible icon. Taps report the tapped position through the onItemClick lambda. The
 * highlight only moves when the caller passes a new position to setData.
 */
package com.obdatro.business.opening.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.business.opening.R

class SimpleSelectListAdapter(val context: Context, val onItemClick: ((Int) -> Unit)) : RecyclerView.Adapter<SimpleSelectListAdapter.ViewHolder>() {
    private var mList: MutableList<String> = mutableListOf()
    /**
     * A value of -1 means no row is highlighted.
     */
    private var mPosition = 0

    fun setData(list: MutableList<String>, position: Int) {
        // The list passed in is kept as it is, not copied.
        mList = list
        mPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.opening_layout_simple_select_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.simpleTv.text = mList[i]
        // For example, with mPosition 2, row 2 is selected and shows the icon, and every other row
        // is unselected with the icon hidden, which also resets recycled rows.
        holder.simpleTv.isSelected = mPosition != -1 && i == mPosition
        holder.simpleIv.visibility = if (mPosition != -1 && i == mPosition) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Only the position is reported. The highlight itself is unchanged until setData is
            // called again.
            onItemClick.invoke(i)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val simpleTv: TextView = itemView.findViewById(R.id.simple_tv)
        val simpleIv: ImageView = itemView.findViewById(R.id.simple_iv)
    }

}
