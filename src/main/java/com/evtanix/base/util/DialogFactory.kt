/*
 * Builds a dialog in code, with no layout file. It stacks a centred title, a centred message and a
 * row of two equally wide text buttons in one column, and back does not close it. All spacing
 * comes from one 16dp step. The buttons get only ids and texts, and the caller finds them by id to
 * wire up clicks and dismissal.
 */
package com.evtanix.base.util

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.plat.android.R

/**
 * Builds the simple two-button prompt of the diagnostics tools in code: a title, a message and
 * cancel / ok buttons with the ids tv_dialog_cancel and tv_dialog_ok for the caller to wire up.
 */
object DialogFactory {

    fun createDialog(
        context: Context,
        title: String,
        message: String,
        cancelText: String,
        okText: String
    ): Dialog {
        val density = context.resources.displayMetrics.density
        // The 16dp step in pixels, truncated: at density 2.75 this is 44px. Half of it pads the
        // column's bottom and each button's top and bottom.
        val pad = (16 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad / 2)
        }
        root.addView(TextView(context).apply {
            text = title
            textSize = 17f
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            text = message
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(0, pad, 0, pad)
        })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Width 0 with weight 1 splits the row evenly between the two buttons, whatever their text
        // lengths.
        val weight = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        buttons.addView(TextView(context).apply {
            id = R.id.tv_dialog_cancel
            text = cancelText
            gravity = Gravity.CENTER
            setPadding(0, pad / 2, 0, pad / 2)
        }, weight)
        buttons.addView(TextView(context).apply {
            id = R.id.tv_dialog_ok
            text = okText
            gravity = Gravity.CENTER
            setPadding(0, pad / 2, 0, pad / 2)
        }, LinearLayout.LayoutParams(weight))
        root.addView(buttons)
        return Dialog(context).apply {
            setContentView(root)
            // Back does not cancel it, so the caller must dismiss it itself.
            setCancelable(false)
        }
    }
}
