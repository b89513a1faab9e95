/*
 * Binds grid items to RecyclerView cells and turns cell clicks into selection callbacks. Two flags
 * choose the mode. When waitForPositiveButton and selectionReady are both set, a click only
 * records selectedIndex and redraws the affected cells until confirmSelection reports it.
 * Otherwise a click calls the listener at once. selectedIndex also sets each cell's activated
 * state in onBindViewHolder.
 */
package com.evtanix.android.dialogmanager.support.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.common.DialogAdapter
import com.evtanix.android.dialogmanager.support.common.OnGridItemListener
import com.evtanix.plat.android.R

internal class GridDialogAdapter<GT : GridItem>(
    private var dialog: IDialog,
    private var items: List<GT>,
    private val waitForPositiveButton: Boolean,
    private var listener: OnGridItemListener<GT>?
) : RecyclerView.Adapter<GridViewHolder>(), DialogAdapter<GT, OnGridItemListener<GT>?> {

  /**
   * Index pending confirmation; null when nothing is pending and after confirmSelection.
   */
  private var selectedIndex: Int? = null
  private var selectionReady = false

  override fun getItemCount(): Int = items.size

  fun onItemClicked(index: Int) {
    // Drops clicks whose position the adapter cannot currently resolve.
    if (index == RecyclerView.NO_POSITION) return
    // Example: with 2 pending, a click on 5 stores 5 and redraws cells 2 and 5, so only cell 5
    // shows as activated.
    if (waitForPositiveButton && selectionReady) {
      val oldIndex = selectedIndex
      selectedIndex = index
      if (oldIndex != null) {
        notifyItemChanged(oldIndex)
      }
      notifyItemChanged(index)
    } else {
      listener?.onItemSelected(dialog, index, items[index])
      // Dismisses only before selectionReady is set, so after onHide an immediate click leaves the
      // dialog open.
      if (dialog.isCancelable && !selectionReady) {
        dialog.dismiss()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val v = inflater.inflate(R.layout.hx_style_simple_grid_item, parent, false)
    return GridViewHolder(v, this)
  }

  override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
    val item = items[position]
    item.bindText(holder.textView)
    item.bindIcon(holder.imageView)
    // Shows the pending item as activated; a cell picks up a change only when it is rebound
    // through notifyItemChanged or notifyDataSetChanged.
    holder.itemView.isActivated = selectedIndex == position
  }

  override fun setItems(items: List<GT>, listener: OnGridItemListener<GT>?) {
    this.items = items
    // A null listener keeps the current one rather than clearing it, and selectedIndex is left
    // unchanged.
    if (listener != null) {
      this.listener = listener
    }
    notifyDataSetChanged()
  }

  override fun confirmSelection() {
    // Does nothing when no index is pending; otherwise it reports once and clears the index, so a
    // repeat call does nothing. Cells are not rebound here.
    selectedIndex?.let {
      listener?.onItemSelected(dialog, it, items[it])
      selectedIndex = null
    }
  }

  fun setSelectedIndex(index: Int?) {
    selectedIndex = index
  }

  fun setSelectionReady(isReady: Boolean) {
    selectionReady = isReady
  }

  fun getSelectedIndex(): Int? = selectedIndex

  fun isSelectionReady(): Boolean = selectionReady
}
