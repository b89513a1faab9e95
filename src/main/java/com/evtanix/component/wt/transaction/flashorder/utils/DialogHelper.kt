/*
 * Shows a bottom-sheet dialog that lists strings under a title and has a close button, and reports
 * the tapped row to a callback. A RecyclerView adapter binds each string and marks the row at
 * defaultIndex as selected. When a row is clicked, the adapter dismisses the dialog first and then
 * calls onItemSelect with the row's position and text.
 */
package com.evtanix.component.wt.transaction.flashorder.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderOrderTypeDialogBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderOrderTypeDialogItemBinding

object DialogHelper {

    fun showListDialog(
        context: Context,
        title: String = "提示",
        itemList: List<String>,
        defaultIndex: Int = 0,
        onItemSelect: ((position: Int, item: String) -> Unit)? = null
    ) {
        // Set once the dialog is shown, so that an item click can close it
        var dialog: Dialog? = null
        val adapter = object : ViewBindingAdapter<HxWtTransactionFlashOrderOrderTypeDialogItemBinding>() {

            override fun getItemCount() = itemList.size

            override fun bindView2(
                viewBinding: HxWtTransactionFlashOrderOrderTypeDialogItemBinding,
                position: Int
            ) {
                // getOrElse covers a position past the end of the list, so such a row would show
                // and report an empty string instead of throwing.
                val item = itemList.getOrElse(position) { "" }
                viewBinding.root.setOnClickListener {
                    // The lambda reads dialog when the row is clicked, not when it is bound, so it
                    // sees the value assigned after show().
                    dialog?.dismiss()
                    onItemSelect?.invoke(position, item)
                }
                // A defaultIndex outside 0 until itemList.size, such as -1, leaves every row
                // unselected.
                viewBinding.tvItem.isSelected = position == defaultIndex
                viewBinding.tvItem.text = item
            }
        }
        BottomSheetDialog(context).run {
            val binding = HxWtTransactionFlashOrderOrderTypeDialogBinding.inflate(
                LayoutInflater.from(context)
            )
            binding.ivClose.setOnClickListener {
                dismissDialog(this@run, it)
            }
            binding.rvContent.layoutManager = LinearLayoutManager(context)
            binding.rvContent.adapter = adapter
            binding.tvTitle.text = title
            setContentView(binding.root)
            show()
            // This is assigned after show(), so item clicks can close the same BottomSheetDialog
            // that the close button dismisses.
            dialog = this@run
        }
    }

    private fun dismissDialog(dialog: BottomSheetDialog, v: View) {
        dialog.dismiss()
    }

}
