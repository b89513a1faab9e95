/*
 * Backs a multi-choice dialog list, storing the chosen row positions in selectedIndices. A tap in
 * MultiChoiceViewHolder calls toggleSelection. Every selection change goes through
 * setSelectedIndices, which compares the old and new arrays and sends each changed row a
 * CheckPayload or UncheckPayload. The payload bind then flips only that row's checked state and
 * skips the full rebind. If the dialog waits for a positive button and has one, a change only
 * updates whether that button is enabled, and confirmSelection reports the result later. Otherwise
 * each change goes straight to the OnMultiChoiceListener.
 */
package com.evtanix.android.dialogmanager.support.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.support.common.DialogAdapter
import com.evtanix.android.dialogmanager.support.common.OnMultiChoiceListener
import com.evtanix.android.dialogmanager.util.ColorUtil
import com.evtanix.android.dialogmanager.util.plus
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

internal class MultiChoiceDialogAdapter(
    var dialog: IDialog,
    var items: List<CharSequence>,
    initialSelection: IntArray,
    private val checkedColorRes: Int = -1,
    private val waitForPositiveButton: Boolean,
    private val allowEmptySelection: Boolean,
    var selection: OnMultiChoiceListener?
) : RecyclerView.Adapter<MultiChoiceViewHolder>(), DialogAdapter<CharSequence, OnMultiChoiceListener> {

    /**
     * Row positions in the order they were chosen, not sorted. Lookups with contains scan the
     * whole array.
     */
    private var selectedIndices: IntArray = initialSelection

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiChoiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.hx_style_simple_list_item_multi_choice, parent, false)
        return MultiChoiceViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int) {
        // -1 means no checked color was given, so the row keeps its layout's default text color
        // and checkbox drawable.
        if (checkedColorRes != -1) {
            holder.textView.setTextColor(
                ColorUtil.createSelectedColorStateList(holder.textView.context, checkedColorRes)
            )

            // A drawable is fetched and tinted on every full bind, and the row's checkbox gets its
            // own tinted copy.
            val selectIconDrawable = HXUIResHelper.l(holder.checkBox.context, R.drawable.hx_style_dialog_checkbox_circle_bg)
            DrawableCompat.setTintList(
                selectIconDrawable,
                ColorUtil.createCheckedColorStateList(
                    holder.textView.context,
                    R.color.hxui_color_20,
                    checkedColorRes
                )
            )

            holder.checkBox.buttonDrawable = selectIconDrawable
        }
        holder.textView.text = items[position]
        // Both text and checkbox follow the same flag, so the selected color state of the text
        // matches the checkbox.
        val selectedState = selectedIndices.contains(position)
        holder.textView.isSelected = selectedState
        holder.checkBox.isChecked = selectedState
    }

    override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read. Any payload other than CheckPayload or UncheckPayload,
        // or none at all, goes to super, which does the full bind above.
        when (payloads.firstOrNull()) {
            CheckPayload -> {
                holder.textView.isSelected = true
                holder.checkBox.isChecked = true
            }
            UncheckPayload -> {
                holder.textView.isSelected = false
                holder.checkBox.isChecked = false
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun confirmSelection() {
        // An empty selection is reported only when allowEmptySelection is set. Otherwise nothing
        // is sent and no error is raised.
        if (allowEmptySelection || selectedIndices.isNotEmpty()) {
            selection?.onItemsChecked(
                dialog,
                selectedIndices,
                selectedIndices.map { items[it] }
            )
        }
    }

    override fun setItems(
        items: List<CharSequence>,
        listener: OnMultiChoiceListener?
    ) {
        this.items = items
        // A null listener keeps the current one. The stored selectedIndices stay as they are while
        // the items are replaced.
        if (listener != null) this.selection = listener
        notifyDataSetChanged()
    }

    private fun setSelectedIndices(selectedIndices: IntArray) {
        val srcSelectedIndices = this.selectedIndices
        // The field is assigned before notifying, so a full rebind triggered by these
        // notifications reads the new selection.
        this.selectedIndices = selectedIndices
        // Example: going from [1,3] to [3,4] unchecks row 1 and checks row 4. Row 3 gets no
        // notification.
        srcSelectedIndices.forEach {
            if (!selectedIndices.contains(it)) {
                // deselected
                notifyItemChanged(it, UncheckPayload)
            }
        }
        selectedIndices.forEach {
            if (!srcSelectedIndices.contains(it)) {
                // selected
                notifyItemChanged(it, CheckPayload)
            }
        }
    }

    internal fun resetSelection() {
        // Each previously selected row gets an UncheckPayload. The positive button stays enabled
        // only if an empty selection is allowed.
        setSelectedIndices(intArrayOf())
        SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE)
            ?.isEnabled = allowEmptySelection
    }

    fun selectAll() {
        val srcSelectedIndices = this.selectedIndices
        // Example: with 4 items and [1,3] selected, positions 0 and 2 are collected and appended,
        // giving [1,3,0,2]. Only rows 0 and 2 get a CheckPayload.
        val currentIndex = IntArray(itemCount) { it }
        val selectedIndices = mutableListOf<Int>()
        currentIndex.forEach {
            if (!srcSelectedIndices.contains(it)) {
                selectedIndices.add(it)
            }
        }
        setSelectedIndices(this.selectedIndices.plus(selectedIndices))
        // 如果srcSelectedIndices 为空，则需要验证checkEnabled
        if (srcSelectedIndices.size == 0) {
            SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE)
                ?.isEnabled = true
        }
    }

    fun toggleSelection(index: Int) {
        // Example: from [2], toggling 2 gives [] and toggling 5 gives [2,5].
        val newSelectedIndices = selectedIndices.toMutableList()
        if (newSelectedIndices.contains(index)) {
            newSelectedIndices.remove(index)
        } else {
            newSelectedIndices.add(index)
        }
        setSelectedIndices(newSelectedIndices.toIntArray())

        val positiveButton =
            SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE)
        val hasPositiveButton = positiveButton != null
        // With waitForPositiveButton but no positive button on the dialog, the else branch runs
        // and the change is reported right away.
        if (waitForPositiveButton && hasPositiveButton) {
            positiveButton?.isEnabled = allowEmptySelection || selectedIndices.isNotEmpty()
        } else {
            // This reports the selection as it is now, even when it is empty, because
            // allowEmptySelection is not checked here.
            selection?.onItemsChecked(
                dialog,
                selectedIndices,
                selectedIndices.map { items[it] }
            )
            // The dialog closes after a tap only when it is cancelable and has no positive button
            // to confirm with.
            if (dialog.isCancelable && !hasPositiveButton) {
                dialog.dismiss()
            }
        }
    }

}
