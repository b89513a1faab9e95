/*
 * Shows a bottom sheet with a title, a close icon and one row per string in itemList. The row at
 * defaultIndex is drawn as selected. Tapping a row dismisses the sheet and then passes that row's
 * position and text to onItemSelect. The adapter's click handlers read the dialog through the
 * captured itemDialog variable. It is assigned only after show(), so each tap gets the dialog at
 * tap time.
 */
package com.evtanix.component.wt.hkstockconnect.flash.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectFlashOrderOrderTypeDialogBinding
import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding

object DialogHelper {

    fun showListDialog(
        context: Context,
        title: String = "提示",
        itemList: List<String>,
        defaultIndex: Int = 0,
        onItemSelect: ((position: Int, item: String) -> Unit)? = null
    ) {
        // Stays null until the end of showListDialog, so anything that reads it before then gets
        // null.
        var itemDialog : Dialog? = null
        val itemAdapter  = object : ViewBindingAdapter<HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding>() {
            override fun getItemCount() = itemList.size

            override fun bindView2(
                viewBinding: HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding,
                position: Int
            ) {
                // getOrNull binds an empty string for a position outside itemList instead of
                // throwing.
                val item = itemList.getOrNull(position)?:""
                viewBinding.root.setOnClickListener {
                    onItemClick(itemDialog, onItemSelect, position, item)
                }
                // A negative or out-of-range defaultIndex leaves every row unselected.
                viewBinding.tvItem.isSelected = position == defaultIndex
                viewBinding.tvItem.text = item
            }

            private fun onItemClick(
                dialog: Dialog?,
                onItemSelect: ((position: Int, item: String) -> Unit)?,
                position: Int,
                item: String
            ) {
                // The sheet is dismissed before the callback runs, and it still closes when
                // onItemSelect is null.
                dialog?.dismiss()
                onItemSelect?.invoke(position, item)
            }
        }
        val dialog = BottomSheetDialog(context)
        val binding = HxWtHkstockconnectFlashOrderOrderTypeDialogBinding.inflate(LayoutInflater.from(context))
        // The close icon only dismisses the sheet; onItemSelect is not called.
        binding.ivClose.setOnClickListener {
            dismissDialog(dialog, it)
        }
        binding.rvContent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }
        binding.tvTitle.text = title
        dialog.setContentView(binding.root)
        dialog.show()
        itemDialog = dialog
    }

    private fun dismissDialog(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }
}
