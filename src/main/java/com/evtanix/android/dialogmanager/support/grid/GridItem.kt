/*
 * Item contract for the grid: a title shown by the default bindText, and an icon that each
 * implementer binds itself.
 */
package com.evtanix.android.dialogmanager.support.grid

import android.widget.ImageView
import android.widget.TextView

interface GridItem {
  val title: CharSequence

  fun bindText(textView: TextView) {
    textView.text = title
  }

  fun bindIcon(imageView: ImageView)
}
