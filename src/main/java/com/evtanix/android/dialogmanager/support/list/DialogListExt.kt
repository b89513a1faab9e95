/*
 * Adds a single-choice list to a SimpleDialogBuilder. It swaps in a RecyclerView content layout
 * and registers an inflate listener. That listener builds a ListDialogAdapter in onInflated and
 * rewires the action buttons in onHide. Items come from the given list or, when that is null, from
 * the string array resource. Pressing the positive button runs the button's own listener, then
 * reports the selection through the adapter, then dismisses a cancelable dialog.
 */
package com.evtanix.android.dialogmanager.support.list

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.annotation.ArrayRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder.ButtonHolder
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.support.common.OnItemListener
import com.evtanix.android.dialogmanager.support.list.recycler.DividerHelper
import com.evtanix.android.dialogmanager.support.ui.DialogActionButton
import com.evtanix.android.dialogmanager.support.util.BottomSingleActionButtonHelper
import com.evtanix.android.dialogmanager.util.checkResourceArgs
import com.evtanix.plat.android.R

/**
 * 添加一个列表到 [SimpleDialogBuilder]
 *
 * @param waitForPositiveButton 选择项后，是否点击确定按钮才消失对话框，默认true.
 * @param allowEmptySelection 若有确定按钮时，是否允许当前没有可选择的(被选择), 默认false.
 *
 * 若true且未选择，回调的索引为-1.
 */
fun SimpleDialogBuilder.listItems(
    items: List<CharSequence?>? = null,
    @ArrayRes res: Int? = null,
    initialSelection: Int = -1,
    checkedColorRes: Int = -1,
    waitForPositiveButton: Boolean = true,
    allowEmptySelection: Boolean = false,
    selection: OnItemListener? = null,
    textGravity: Int? = null,
    itemsDivider: Drawable? = null
): SimpleDialogBuilder {
    // res!! in onInflated throws NullPointerException when items and res are both null.
    checkResourceArgs("listItems", items, res)
    setContentLayoutId(R.layout.hx_style_simple_dialog_stub_recyclerview)
    setCustomInflateListener(object : ICustomDialogBuilder.OnInflateListener {

        // Assigned in onInflated and read by onHide, including its check of adapter.items.size.
        // Being lateinit, onHide throws if it runs before onInflated.
        lateinit var adapter: ListDialogAdapter

        override fun onDismiss(rootView: View, dialog: IDialog) {
        }

        override fun onInflated(view: View, dialog: IDialog) {
            adapter = ListDialogAdapter(
                dialog,
                items ?: view.context.resources.getStringArray(res!!).asList(),
                initialSelection,
                checkedColorRes,
                waitForPositiveButton,
                allowEmptySelection,
                selection
            )
            // Null keeps each row's gravity as inflated; otherwise onBindViewHolder writes it into
            // the row's FrameLayout params.
            adapter.itemGravity = textGravity
            // Copied to a local because inside apply on the RecyclerView, the name adapter refers
            // to the RecyclerView's own property.
            val listAdapter = adapter
            view.findViewById<RecyclerView>(R.id.rv_content).apply {
                layoutManager = LinearLayoutManager(view.context)
                adapter = listAdapter
                addItemDecoration(DividerHelper.createDivider(view.context, itemsDivider))
            }
        }

        override fun onHide(view: View, dialog: IDialog) {
            val positivesButton = SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE)
            positivesButton?.let {
                // Without allowEmptySelection the button starts enabled only for a valid
                // preselected index. For example, with 3 items an initialSelection of -1 or 3
                // leaves it disabled until onItemClick enables it.
                it.isEnabled = if (!allowEmptySelection) initialSelection in 0 until adapter.items.size else true
                // This replaces the click handler, so the ButtonHolder listener kept in the tag is
                // called explicitly before the selection is confirmed.
                it.setOnClickListener {
                    (positivesButton.tag as? ButtonHolder)?.listener?.onClick(view, dialog)
                    adapter.confirmSelection()
                    if (dialog.isCancelable) dialog.dismiss()
                }
            }
            // bottom and single button
            if (gravity != Gravity.BOTTOM) return
            // The style change applies only to a bottom-gravity dialog with exactly one button. A
            // lone positive button gets the selectable style; otherwise a lone negative button
            // gets the normal style.
            val count = SimpleDialogBuilder.getButtonCount(dialog)
            if (count != 1) return
            if (positivesButton != null) {
                BottomSingleActionButtonHelper.applySelectableStyle(positivesButton)
            } else {
                val negativeButton: DialogActionButton? = SimpleDialogBuilder.findButton(dialog, WitchButton.NEGATIVE)
                if (negativeButton != null) BottomSingleActionButtonHelper.applyNormalStyle(negativeButton)
            }
        }
    })
    return this
}
