/*
 * Holds one checkbox row of the multi-choice list and sends each tap to
 * MultiChoiceDialogAdapter.toggleSelection.
 */
package com.evtanix.android.dialogmanager.support.list

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

internal class MultiChoiceViewHolder(
    itemView: View,
    private val adapter: MultiChoiceDialogAdapter
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val textView: TextView = itemView.findViewById(R.id.tv_text)
    val checkBox: CheckBox = itemView.findViewById(R.id.cb_control)

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * The getter reads only itemView. The setter changes the row, checkbox and text together so
     * they always appear the same.
     */
    var isItemEnabled: Boolean
        get() = itemView.isEnabled
        set(value) {
            itemView.isEnabled = value
            checkBox.isEnabled = value
            textView.isEnabled = value
        }

    override fun onClick(v: View?) {
        // A negative position means the holder is not bound to an adapter row, for example during
        // removal, so the tap is ignored.
        if (adapterPosition < 0) return
        adapter.toggleSelection(adapterPosition)
    }

}
