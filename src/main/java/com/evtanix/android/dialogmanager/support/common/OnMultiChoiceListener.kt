/*
 * Callback that receives the dialog, the checked indices and the checked items' texts.
 */
package com.evtanix.android.dialogmanager.support.common

import com.evtanix.android.dialogmanager.api.IDialog

interface OnMultiChoiceListener {
  fun onItemsChecked(dialog: IDialog, indices: IntArray, items: List<CharSequence>)
}
