/*
 * Callback that receives the dialog, the selected index and that item's text.
 */
package com.evtanix.android.dialogmanager.support.common

import com.evtanix.android.dialogmanager.api.IDialog

interface OnItemListener {
  fun onItemSelected(dialog: IDialog, index: Int, text: CharSequence)
}
