/*
 * Backs the single-choice list dialog: it renders each item as a selectable text row, tracks one
 * selected index and reports it through an OnItemListener. Row clicks go to onItemClick. That
 * either just moves the selection and enables the positive button, or reports the item at once.
 * confirmSelection is the path used when the positive button is pressed. Selection changes are
 * redrawn with CheckPayload and UncheckPayload, so only the selected state of the two affected
 * rows changes.
 */
package com.evtanix.android.dialogmanager.support.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.support.common.DialogAdapter
import com.evtanix.android.dialogmanager.support.common.OnItemListener
import com.evtanix.android.dialogmanager.util.ColorUtil
import com.evtanix.plat.android.R

internal class ListDialogAdapter(
    private val dialog: IDialog,
    var items: List<CharSequence?>,
    initialSelection: Int,
    private val checkedColorRes: Int = -1,
    private val waitForPositiveButton: Boolean,
    private val allowEmptySelection: Boolean,
    selection: OnItemListener?
) : RecyclerView.Adapter<ListViewHolder>(), DialogAdapter<CharSequence?, OnItemListener?> {

    var listener: OnItemListener? = selection

    /**
     * Ignores repeats and any index outside -1 until items.size, where -1 means nothing is
     * selected. The old row is notified with the uncheck payload and the new row with the check
     * payload.
     */
    fun setSelectedIndex(index: Int) {
        if (index == selectedIndex) return
        if (index < -1 || index >= items.size) return
        val oldIndex = selectedIndex
        selectedIndex = index
        notifyItemChanged(oldIndex, UncheckPayload)
        notifyItemChanged(index, CheckPayload)
    }

    override fun confirmSelection() {
        val index = selectedIndex
        // Reports -1 with empty text only when allowEmptySelection is set; otherwise nothing is
        // reported until an item is chosen. Null item text is sent as an empty string.
        if (allowEmptySelection || index > -1) listener?.onItemSelected(dialog, index, if (index == -1) "" else items[index] ?: "")
    }

    /**
     * -1 means no selection; the constructor value is not range-checked.
     */
    private var selectedIndex: Int = initialSelection

    fun onItemClick(index: Int) {
        if (index == RecyclerView.NO_POSITION) return
        setSelectedIndex(index)
        val positiveButton = SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE)
        // Without a positive button, a click always reports at once. For example,
        // waitForPositiveButton true with no positive button still calls the listener and
        // dismisses a cancelable dialog.
        val needWaitForPositiveButton = positiveButton != null
        if (waitForPositiveButton && needWaitForPositiveButton) {
            positiveButton?.isEnabled = true
        } else {
            listener?.onItemSelected(dialog, index, items[index] ?: "")
            // If a positive button exists but waitForPositiveButton is false, the item is reported
            // but the dialog stays open.
            if (dialog.isCancelable && !needWaitForPositiveButton) dialog.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hx_style_simple_list_item, parent, false)
        return ListViewHolder(view, this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        if (checkedColorRes != -1) holder.tvContent.setTextColor(ColorUtil.createSelectedColorStateList(holder.tvContent.context, selectedColorRes = checkedColorRes))
        holder.tvContent.text = items[position]
        // The cast requires the text view's params to be FrameLayout.LayoutParams; gravity is only
        // overwritten when itemGravity is set.
        itemGravity?.let { (holder.tvContent.layoutParams as FrameLayout.LayoutParams).gravity = it }
        holder.tvContent.isSelected = selectedIndex == position
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is examined; anything else falls back to super, which performs
        // the full bind.
        if (payloads.firstOrNull() == CheckPayload) holder.tvContent.isSelected = true
        else if (payloads.firstOrNull() == UncheckPayload) holder.tvContent.isSelected = false
        else super.onBindViewHolder(holder, position, payloads)
    }

    override fun setItems(items: List<CharSequence?>, listener: OnItemListener?) {
        this.items = items
        // A null listener keeps the current one instead of clearing it.
        listener?.let { this.listener = it }
        notifyDataSetChanged()
    }

    internal var itemGravity: Int? = null
}
