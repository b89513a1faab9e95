/*
 * Blank-key behavior that, when clearStyle is true, strips the text and foreground of a TextView
 * key or the image of an ImageView key on each shift update.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 空的
 * @property clearStyle Boolean 清空样式，将文字及前景图去掉
 */
class EmptyBehavior(private val clearStyle: Boolean = true) : IBehavior {

    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        if (clearStyle) {
            // Keys of any other view type, and all keys when clearStyle is false, are left
            // unchanged.
            when (keyView) {

                is TextView -> {
                    keyView.text = ""
                    keyView.foreground = null
                }
                is ImageView -> keyView.setImageDrawable(null)
            }
        }
    }

}
