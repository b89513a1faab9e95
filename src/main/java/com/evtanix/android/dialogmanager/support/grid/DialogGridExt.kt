/*
 * Sets up a SimpleDialogBuilder to show items in a RecyclerView grid. gridItems checks its
 * arguments, switches to a RecyclerView content layout and registers an inflate listener. When the
 * view is inflated, the listener builds a GridDialogAdapter. In onHide, it turns on the adapter's
 * pending-selection mode and takes over the positive button, so a click runs the button's stored
 * listener and then confirms the pending item. onInflated must run before onHide, because onHide
 * reads the lateinit adapter.
 */
package com.evtanix.android.dialogmanager.support.grid

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.support.common.OnGridItemListener
import com.evtanix.plat.android.R

fun <GT : GridItem> SimpleDialogBuilder.gridItems(
    items: List<GT>?,
    spanCount: Int?,
    waitForPositiveButton: Boolean = true,
    selection: OnGridItemListener<GT>? = null
): SimpleDialogBuilder {
  if (items == null) {
    throw IllegalArgumentException("gridItems: You must specify item value")
  }
  // Only zero is refused here; null means the span count is read from the theme, and negative
  // values are passed on to GridLayoutManager.
  if (spanCount != null && spanCount == 0) {
    throw IllegalArgumentException("gridItems: You must not specify spanCount 0")
  }

  setContentLayoutId(R.layout.hx_style_simple_dialog_stub_recyclerview)

  setCustomInflateListener(object : ICustomDialogBuilder.OnInflateListener {
    override fun onInflated(view: View, dialog: IDialog) {
      // A new adapter is made on each inflation and kept in the listener's field so that onHide
      // can reach it.
      adapter = GridDialogAdapter(dialog, items, waitForPositiveButton, selection)
      val rv = view.findViewById<RecyclerView>(R.id.rv_content)
      val context = view.context

      // When spanCount is null, the column count is the theme attribute's data; for example, an
      // integer attribute of 3 gives three columns.
      val a = spanCount ?: resolveThemeAttr(
          view.context,
          R.attr.hx_style_dialog_grid_span_count
      )

      rv.layoutManager = GridLayoutManager(context, a)
      rv.adapter = adapter
    }

    override fun onHide(view: View, dialog: IDialog) {
      // Without a positive button nothing changes: the adapter stays unready, and item clicks keep
      // reporting at once and dismissing cancelable dialogs.
      val btn = SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE) ?: return

      // From now on, with waitForPositiveButton set, clicks only mark a pending item; without it,
      // clicks still report but no longer dismiss the dialog.
      adapter.setSelectionReady(true)

      // Replaces the button's click listener; the holder stored in the button tag carries the
      // builder's listener, which runs before confirmSelection reports and clears the pending
      // item.
      btn.setOnClickListener {
        if (btn.tag is SimpleDialogBuilder.ButtonHolder) {
          val holder = btn.tag as SimpleDialogBuilder.ButtonHolder
          holder.listener?.onClick(view, dialog)
        }
        adapter.confirmSelection()
        // Only cancelable dialogs are dismissed here; other dialogs stay open after confirming.
        if (dialog.isCancelable) {
          dialog.dismiss()
        }
      }
    }

    override fun onDismiss(rootView: View, dialog: IDialog) {

    }

    // Returns TypedValue.data after resolving references, which for an integer attribute is the
    // integer itself.
    fun resolveThemeAttr(context: Context, attrRes: Int): Int {
      val resolvedAttr = TypedValue()
      val theme = context.theme
      theme.resolveAttribute(attrRes, resolvedAttr, true)
      return resolvedAttr.data
    }

    // Assigned only in onInflated; reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var adapter: GridDialogAdapter<GT>
  })

  return this
}
