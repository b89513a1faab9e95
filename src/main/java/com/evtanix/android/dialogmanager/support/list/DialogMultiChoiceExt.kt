/*
 * Adds a multi-choice list to a SimpleDialogBuilder, using the same RecyclerView content layout as
 * the single-choice list. Its inflate listener puts a select-all text action in the title's right
 * stub. For bottom dialogs that have a negative button, it also moves that button's text and
 * action into the left stub. A MultiChoiceDialogAdapter is built in onDismiss and attached to the
 * RecyclerView in onInflated. onHide then hides the moved negative button and rewires the positive
 * one to confirm the selection.
 */
package com.evtanix.android.dialogmanager.support.list

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder.ButtonHolder
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.support.common.OnMultiChoiceListener
import com.evtanix.android.dialogmanager.support.list.recycler.DividerHelper
import com.evtanix.android.dialogmanager.support.ui.DialogActionButton
import com.evtanix.android.dialogmanager.support.util.BottomSingleActionButtonHelper
import com.evtanix.android.dialogmanager.util.checkResourceArgs
import com.evtanix.plat.android.R

/**
 * 添加一个多选列表到 [SimpleDialogBuilder]
 */
fun SimpleDialogBuilder.listItemsMultiChoice(
    items: List<CharSequence?>? = null,
    @ArrayRes res: Int? = null,
    initialSelection: IntArray = intArrayOf(),
    checkedColorRes: Int = -1,
    waitForPositiveButton: Boolean = true,
    allowEmptySelection: Boolean = false,
    selection: OnMultiChoiceListener? = null,
    itemsDivider: Drawable? = null
): SimpleDialogBuilder {
    checkResourceArgs("listItemsMultiChoice", items, res)
    setContentLayoutId(R.layout.hx_style_simple_dialog_stub_recyclerview)
    setCustomInflateListener(object : ICustomDialogBuilder.OnInflateListener {

        // Assigned in onDismiss and read in onInflated and in the click handlers. Being lateinit,
        // any read before onDismiss has assigned it throws.
        lateinit var adapter: MultiChoiceDialogAdapter
        // Set once the negative action has been placed in the title bar. onHide uses it to hide
        // the bottom negative button and to pick the single-button style.
        private var negativeShown = false
        override fun onShow(view: View, dialog: IDialog) {
            view.findViewById<ViewStub>(R.id.vs_right).apply {
                setLayoutResource(R.layout.hx_style_simple_title_menu_text)
            }.inflate()?.let {
                if (it is TextView) {
                    it.text = "全选"
                    // The lambda reads the adapter property when tapped, not when it is created.
                    it.setOnClickListener { adapter.selectAll() }
                }
            }
            // The negative action moves to the title only for bottom-gravity dialogs that have a
            // negative button; otherwise the method returns here.
            if (gravity != Gravity.BOTTOM) return
            val nHolder = getButton(WitchButton.NEGATIVE) ?: return
            view.findViewById<ViewStub>(R.id.vs_left).apply {
                // 设置显示取消的样式.
                setLayoutResource(R.layout.hx_style_simple_title_menu_text)
            }.inflate()?.let {
                negativeShown = true
                if (it is TextView) {
                    it.text = nHolder.getText(view.context)
                    // Mirrors the bottom button: it runs that button's listener, then dismisses
                    // only if the dialog is cancelable.
                    it.setOnClickListener { nHolder.listener?.onClick(view, dialog); if (dialog.isCancelable) dialog.dismiss() }
                }
            }
        }

        override fun onDismiss(rootView: View, dialog: IDialog) {
            // Null entries in items are mapped to empty strings. res!! throws when items and res
            // are both null.
            adapter = MultiChoiceDialogAdapter(
                dialog,
                items?.map { it ?: "" } ?: rootView.context.resources.getStringArray(res!!).asList(),
                initialSelection,
                checkedColorRes,
                waitForPositiveButton,
                allowEmptySelection,
                selection
            )
        }

        override fun onInflated(view: View, dialog: IDialog) {
            // Local copy so that the assignment inside apply sets the RecyclerView's adapter to
            // this listener's adapter.
            val listAdapter = adapter
            view.findViewById<RecyclerView>(R.id.rv_content).apply {
                layoutManager = LinearLayoutManager(view.context)
                adapter = listAdapter
                addItemDecoration(DividerHelper.createDivider(view.context, itemsDivider))
            }
        }

        override fun onHide(view: View, dialog: IDialog) {
            if (negativeShown) SimpleDialogBuilder.setButtonVisible(dialog, WitchButton.NEGATIVE, false)
            val positiveButton = SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE) ?: return
            // Returns without rewiring when the positive button carries no ButtonHolder tag.
            val buttonHolder = positiveButton.tag as? ButtonHolder ?: return
            // Enabled up front only when empty selection is allowed or something is preselected.
            // For example, intArrayOf() with allowEmptySelection false starts disabled.
            positiveButton.isEnabled = allowEmptySelection || (initialSelection.isNotEmpty())
            positiveButton.setOnClickListener {
                buttonHolder.listener?.onClick(view, dialog)
                adapter.confirmSelection()
                if (dialog.isCancelable) dialog.dismiss()
            }
            // single positive button.
            val neutralButton: DialogActionButton? = SimpleDialogBuilder.findButton(dialog, WitchButton.NEUTRAL)
            // With the negative moved to the title and no neutral button, the positive is the only
            // bottom button, so it gets the selectable single-button style.
            if (negativeShown && neutralButton == null) {
                BottomSingleActionButtonHelper.applySelectableStyle(positiveButton)
            }
        }
    })
    return this
}
