/*
 * Builds a dialog whose button area is replaced by a vertical stack of the buttons recorded
 * through addButton. Buttons stay in a list until build2 creates the dialog with an inflate
 * listener. In that listener's onHide callback, the ll_buttons container is cleared and one row
 * per recorded button is inflated, styled and wired. A click on a row may dismiss the dialog,
 * depending on the flag set through setCancelable, and then calls the stored listener.
 */
package com.evtanix.android.component.interact.dialog

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

internal class MultiButtonsDialogBuilder : SimpleDialogBuilder(), IMultiButtonDialogBuilder {

    /**
     * Kept in addButton call order, which is also the on-screen order. The list is read each time
     * onHide runs, not copied at build time.
     */
    private val buttons: MutableList<ButtonModel> = mutableListOf()
    /**
     * Stays true unless setCancelable changes it, so by default every button click dismisses the
     * dialog before its listener runs.
     */
    private var autoDismiss: Boolean = true

    data class ButtonModel(
        val text: CharSequence,
        val textStyle: TextStyle,
        val onClickListener: OnDialogViewClickListener
    )

    /**
     * Registers one placeholder optional button through the base builder on each call, then
     * creates the dialog whose onHide rebuilds the button area.
     */
    override fun build2(context: Context): IDialog {
        addOptionalButton("text")
        return super<SimpleDialogBuilder>.create(context, object : ICustomDialogBuilder.OnInflateListener {
            override fun onHide(view: View, dialog: IDialog) {
                super.onHide(view, dialog)
                val buttonsLayout = view.findViewById<LinearLayout>(R.id.ll_buttons)
                // Removes every child of ll_buttons, including views the base builder placed
                // there, so only the recorded buttons remain.
                buttonsLayout.removeAllViews()
                buttonsLayout.orientation = LinearLayout.VERTICAL
                val buttonvLayoutRes = R.layout.hx_style_dialog_button_view_vertical
                val builderInflater = LayoutInflater.from(buttonsLayout.context)
                // Example: with three recorded buttons, rows go in at indexes 0, 1 and 2. The
                // first row's divider is GONE and the other two show theirs, so dividers appear
                // only between rows.
                buttons.forEachIndexed { index, buttonModel ->
                    val buttonView = builderInflater.inflate(buttonvLayoutRes, buttonsLayout, false)
                    if (buttonView != null) {
                        val button = buttonView.findViewById<TextView>(R.id.tv_button)
                        // If the row layout has no tv_button, the row is still added, but without
                        // text, style or click handling.
                        if (button != null) {
                            button.text = buttonModel.text
                            applyTextStyleImpl(button, buttonModel.textStyle)
                            button.setOnClickListener {
                                // Dismissal comes first, so the listener receives a dialog that
                                // has already been asked to dismiss.
                                if (autoDismiss) {
                                    dialog.dismiss()
                                }
                                // The listener gets the dialog's root view, not the tapped button.
                                buttonModel.onClickListener.onClick(view, dialog)
                            }
                        }
                        val divider = buttonView.findViewById<View>(R.id.v_divider)
                        if (divider != null) {
                            divider.visibility = if (index != 0) View.VISIBLE else View.GONE
                        }
                        buttonsLayout.addView(buttonView, index)
                    }
                }
            }
        })
    }

    /**
     * Only records the model. No view is created here, so the button shows up only when a later
     * onHide callback reads the list.
     */
    override fun addButton(
        text: CharSequence,
        textStyle: TextStyle,
        onClickListener: OnDialogViewClickListener
    ): IMultiButtonDialogBuilder {
        buttons.add(
            ButtonModel(text, textStyle, onClickListener)
        )
        //不调用super.addOptionalButton
        return this
    }

    /**
     * A null style leaves the view untouched. For color, a textColors state list comes first.
     * Otherwise a nonzero strokeWidth is passed to setTextColor. Otherwise a nonzero textColorRes
     * is resolved, as a state list if possible, else as a plain color.
     */
    private fun applyTextStyleImpl(
        textView: TextView,
        textStyle: TextStyle?,
    ) {
        if (textStyle != null) {
            textView.paint.isFakeBoldText = textStyle.bold
            val context = textView.context
            val textColors = textStyle.textColors
            if (textColors != null) {
                textView.setTextColor(textColors)
            } else if (textStyle.strokeWidth != 0) {
                textView.setTextColor(textStyle.strokeWidth)
            } else if (textStyle.textColorRes != 0) {
                val csl = HXUIResHelper.e(context, textStyle.textColorRes)
                if (csl != null) {
                    textView.setTextColor(csl)
                } else {
                    textView.setTextColor(
                        HXUIResHelper.d(
                            context, textStyle.textColorRes
                        )
                    )
                }
            }
            // The pixel size is lineSpacing when positive, otherwise HXUIResHelper.a applied to
            // textSize. Example: lineSpacing 48 gives 48px text whatever textSize says.
            val lineHeight = if (textStyle.lineSpacing > 0) {
                textStyle.lineSpacing
            } else {
                HXUIResHelper.a(context, textStyle.textSize)
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lineHeight.toFloat())
        }
    }

    override fun setCancelable(canceledOnTouchOutside: Boolean): ISimpleDialogBuilder {
        // One flag serves two purposes: it is passed to the base builder and also decides whether
        // button clicks dismiss the dialog.
        this.autoDismiss = canceledOnTouchOutside
        return super.setCancelable(canceledOnTouchOutside)
    }

}
