/*
 * Wraps every inflated layout in a match-parent TouchOutSideDismissFrameLayout that fires the
 * given listener on any tap that no child consumes. The caller's root and attachToRoot are
 * ignored, and the frame is returned unattached.
 */
package com.evtanix.hq.uicomponent.widget.dialog.fullscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal class WrapFrameLayoutLayoutInflater(context: Context, private val layoutInflater: LayoutInflater, private val listener: TouchOutSideDismissFrameLayout.OnTouchOutsideListener) :
    LayoutInflater(context) {
    override fun cloneInContext(context: Context): LayoutInflater {
        // Clones come from the wrapped inflater, so they do not add the frame.
        return layoutInflater.cloneInContext(context)
    }

    override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        val frame = TouchOutSideDismissFrameLayout(context)
        frame.clickEveryWhereDismiss = true
        frame.setOnTouchOutsideListener(listener)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Attaching to the frame makes the content its child, with layout params built for the
        // frame.
        layoutInflater.inflate(resource, frame, true)
        return frame
    }


}
