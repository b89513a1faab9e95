/*
 * Single-choice list adapter for a dialog built with the dialog-manager library. Row clicks arrive
 * through MyListViewHolder at onItemClick, which moves selectedIndex and redraws just the old and
 * new rows through the Check and Uncheck payloads. If the dialog should wait for a positive button
 * and has one, the click only enables that button and confirmSelection reports the choice later;
 * otherwise the listener hears at once, and a cancelable dialog with no positive button closes.
 * selectedIndex is the state shared by clicks, binding and confirmSelection.
 */
package com.evtanix.component.wt.margintransaction.base.component.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.support.common.DialogAdapter
import com.evtanix.android.dialogmanager.support.common.OnItemListener
import com.evtanix.android.dialogmanager.util.ColorUtil
import com.evtanix.plat.android.R

/**
 * selectedIndex -1 means nothing chosen; checkedColorRes -1 keeps the layout's own text colour.
 */
internal class MyListDialogAdapter(
    private var dialog: IDialog,
    var items: List<CharSequence>,
    private var selectedIndex: Int,
    @ColorRes private val checkedColorRes: Int = -1,
    private var waitForPositiveButton: Boolean,
    private val allowEmptySelection: Boolean,
    var listener: OnItemListener?
) : androidx.recyclerview.widget.RecyclerView.Adapter<MyListViewHolder>(),
    DialogAdapter<CharSequence, OnItemListener> {

    /**
     * Null keeps the layout's gravity; otherwise it is applied on each bind, and the cast requires
     * the text view's parent to be a FrameLayout.
     */
    internal var selectedGravity: Int? = null

    override fun getItemCount(): Int {
        return items.size
    }

    private fun updateSelection(index: Int) {
        val curIndex = selectedIndex
        if (index == curIndex) {
            return
        }
        // -1 is accepted and clears the selection; any other out-of-range index is ignored.
        if (index < -1 || index >= items.size) {
            return
        }
        selectedIndex = index
        // E.g. moving from 2 to 4 sends Uncheck to row 2 and Check to row 4, so only those two
        // rows redraw their selected state.
        notifyItemChanged(curIndex, UncheckPayload)
        notifyItemChanged(selectedIndex, CheckPayload)
    }

    internal fun onItemClick(index: Int) {
        // A holder whose position is not yet known reports NO_POSITION; such clicks are dropped.
        if (index == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        updateSelection(index)
        val positiveAction = SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE)
        val hasAction = positiveAction != null
        if (waitForPositiveButton && hasAction) {
            positiveAction?.isEnabled = true
            return
        }
        // Reached even when the index was already selected, so tapping the current row reports it
        // again.
        listener?.onItemSelected(dialog, index, items[index])
        if (dialog.isCancelable() && !hasAction) {
            dialog.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyListViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.hx_style_simple_list_item, parent, false)
        return MyListViewHolder(v, this)
    }

    override fun onBindViewHolder(holder: MyListViewHolder, position: Int) {
        if (checkedColorRes != -1) {
            val ctx = holder.textView.context
            val color = ColorUtil.createSelectedColorStateList(
                ctx, selectedColorRes = checkedColorRes
            )
            holder.textView.setTextColor(color)
        }
        holder.textView.text = items[position]
        selectedGravity?.let {
            (holder.textView.layoutParams as FrameLayout.LayoutParams).gravity = it
        }
        holder.textView.isSelected = selectedIndex == position
    }

    override fun onBindViewHolder(holder: MyListViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked; anything else falls back to super, which does a full
        // bind through the two-argument onBindViewHolder.
        if (payloads.firstOrNull() == CheckPayload) {
            holder.textView.isSelected = true
            return
        } else if (payloads.firstOrNull() == UncheckPayload) {
            holder.textView.isSelected = false
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun setItems(items: List<CharSequence>, listener: OnItemListener?) {
        this.items = items
        // A null listener keeps the one already set.
        if (listener != null) this.listener = listener
        notifyDataSetChanged()
    }

    override fun confirmSelection() {
        val index = selectedIndex
        // With nothing chosen (-1), the listener is called only when empty selection is allowed,
        // and then it gets index -1 and "".
        if (allowEmptySelection || index > -1) {
            listener?.onItemSelected(
                dialog, index, if (index != -1) items[index] else ""
            )
        }
    }
}
