/*
 * Callback that receives the dialog, the chosen index and the grid item; it is contravariant in
 * the item type, so a listener for a supertype also fits.
 */
package com.evtanix.android.dialogmanager.support.common

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.grid.GridItem

interface OnGridItemListener<in GT : GridItem> {
  fun onItemSelected(dialog: IDialog, index: Int, item: GT)
}
