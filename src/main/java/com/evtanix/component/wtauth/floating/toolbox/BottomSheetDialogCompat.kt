/*
 * Sizes the dialog window to full width and to the ScreenUtils screen height, and adds a
 * translucent status bar, after the base onCreate runs.
 */
package com.evtanix.component.wtauth.floating.toolbox

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.lib.utils.ScreenUtils

open class BottomSheetDialogCompat(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val heightPixels: Int = ScreenUtils.getScreenHeight()
        // A reported height of 0 falls back to MATCH_PARENT instead of a zero-height window.
        val height: Int = if (heightPixels == 0) WindowManager.LayoutParams.MATCH_PARENT else heightPixels
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
