/*
 * Declares a dialog builder that takes buttons one at a time, each with its own text style and
 * click listener. A shared default style is built once from theme attributes.
 */
package com.evtanix.android.component.interact.dialog

import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.plat.android.R

interface IMultiButtonDialogBuilder : ISimpleDialogBuilder {

    companion object {

        /**
         * Created once in the companion and shared by every addButton call that omits a style. It
         * holds theme attribute ids, not resolved values, so colors and sizes are looked up later
         * against each button's context.
         */
        val buttonStyle: TextStyle = TextStyle.Builder()
            .setTextColorRes(R.attr.hx_style_dialog_negative_action_text_color)
            .setTextSize(R.attr.hx_style_dialog_button_text_size)
            .build()
    }

    /**
     * 添加按钮
     */
    fun addButton(text: CharSequence, textStyle: TextStyle = buttonStyle, onClickListener: OnDialogViewClickListener): IMultiButtonDialogBuilder
}
