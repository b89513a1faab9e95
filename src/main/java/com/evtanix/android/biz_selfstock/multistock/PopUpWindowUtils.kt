/*
 * Shows one focusable drop-down popup, right-aligned under an anchor view, and dims the top
 * activity's window while it is open. show builds the popup, displays it and turns dimming on. The
 * popup's dismiss listener turns dimming off and clears the held reference. dismiss closes
 * whichever popup is currently held.
 */
package com.evtanix.android.biz_selfstock.multistock

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.PopupWindow
import com.evtanix.hq.uicomponent.util.showAsDropDown
import com.evtanix.lib.utils.ActivityUtils

object PopUpWindowUtils {
    private var popupWindow: PopupWindow? = null

    fun show(contentView: View, anchor: View) {
        popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT).apply {
            isFocusable = true
            isOutsideTouchable = true

            setOnDismissListener {
                //恢复背景的不透明度
                setBackgroundDimmed(false)
                // The reference is cleared only if it still points to this popup, so closing an
                // older popup does not forget a newer one.
                if (popupWindow === this) popupWindow = null
            }
        }

        // A zero MeasureSpec is UNSPECIFIED, so the content reports its natural width, which the x
        // offset below needs.
        contentView.measure(0, 0)
        // The x offset aligns the right edges. For example, with a 300px anchor and 200px content,
        // the offset is 100.
        popupWindow?.showAsDropDown(anchor, anchor.width - contentView.measuredWidth, 0)
        setBackgroundDimmed(true)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * Acts on the current top activity and does nothing when there is none. It pairs
     * FLAG_DIM_BEHIND with alpha 0.5, or clears the flag and restores alpha 1.0.
     */
    fun setBackgroundDimmed(isShow: Boolean) {
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (activity != null) {
            val lp: WindowManager.LayoutParams? = activity.window.attributes
            if (isShow) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                lp?.alpha = 0.5f
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                lp?.alpha = 1.0f
            }
            // Reassigning the attributes is what applies the alpha change to the window.
            activity.window.attributes = lp
        }
    }


}
