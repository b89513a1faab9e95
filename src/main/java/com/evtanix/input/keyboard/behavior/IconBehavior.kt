/*
 * Icon behavior that sets a key's image on each shift update. A resource id is used for
 * ImageViews. Otherwise the drawable becomes a TextView's foreground, with its text cleared, or an
 * ImageView's image.
 */
package com.evtanix.input.keyboard.behavior

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 图标
 * @property iconResId Int? 图标的资源
 */
class IconBehavior(private val iconResId: Int? = null, private val foregroundIcon: Drawable? = null) : IBehavior {
    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        // With both values given and a TextView key, iconResId is skipped and the drawable is
        // used; with neither given, nothing changes.
        if (iconResId != null && keyView is ImageView) {
            keyView.setImageResource(iconResId)
        } else if (foregroundIcon != null && keyView is TextView) {
            keyView.text = ""
            keyView.foreground = foregroundIcon
        } else if (foregroundIcon != null && keyView is ImageView) {
            keyView.setImageDrawable(foregroundIcon)
        }
    }
}
