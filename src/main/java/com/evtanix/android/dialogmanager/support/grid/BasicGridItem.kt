/*
 * Grid item that pairs a drawable resource with a title; the icon is set from the resource id, and
 * the text comes from GridItem's default bindText.
 */
package com.evtanix.android.dialogmanager.support.grid

import android.widget.ImageView
import androidx.annotation.DrawableRes

data class BasicGridItem(
    @DrawableRes @get:DrawableRes val iconRes: Int,
    override val title: CharSequence
) : GridItem {

  override fun bindIcon(imageView: ImageView) {
    imageView.setImageResource(iconRes)
  }
}
