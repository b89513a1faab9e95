/*
 * whenMeasured runs the block at once on an already measured view, otherwise on later layout
 * passes; checkResourceArgs rejects calls that give neither a resource id nor a literal.
 */
package com.evtanix.android.dialogmanager.util

import android.view.View
import android.view.ViewTreeObserver

inline fun <T : View> T.whenMeasured(crossinline block: (T) -> Unit) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        block(this)
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            var lastWidth: Int? = null

            override fun onGlobalLayout() {
                // Listening stops at the first pass whose width equals the last width handled:
                // passes of 0, 300, 300 run the block once, at 300, and then unregister.
                if (lastWidth == measuredWidth) {
                    viewTreeObserver.removeGlobalOnLayoutListener(this)
                    return
                }
                if (measuredWidth > 0 && measuredHeight > 0) {
                    if (lastWidth == null || lastWidth != measuredWidth) {
                        lastWidth = measuredWidth
                        block(this@whenMeasured)
                    }
                }
            }

        })
    }
}

fun checkResourceArgs(method: String, literal: Any?, resId: Int?) {
    if (resId == null && literal == null) {
        throw IllegalArgumentException("$method: You must specify a resource ID or literal value")
    }
}
