/*
 * Gives a DialogActionButton a rounded bottom-action look. applyButtonStyle turns the button's
 * current text colors into a 5 px rounded background. It then replaces the text color and, inside
 * a LinearLayout, sets margins of 20 dp at the sides and 8 dp above and below. The background is
 * read from the text colors before they are replaced. So applyNormalStyle first sets hxui_color_23
 * as the text color, which makes that color the background, and hxui_color_17 ends up as the text.
 */
package com.evtanix.android.dialogmanager.support.util

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.evtanix.android.dialogmanager.support.ui.DialogActionButton
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

object BottomSingleActionButtonHelper {

    fun applyNormalStyle(button: DialogActionButton) {
        button.setTextColor(HXUIResHelper.j(button.context, R.color.hxui_color_23))
        applyButtonStyle(button, R.color.hxui_color_17)
    }

    fun applySelectableStyle(button: DialogActionButton) {
        applyButtonStyle(button, R.color.hxui_select_textcolor)
    }

    private fun applyButtonStyle(button: DialogActionButton, @ColorRes textRes: Int) {
        val backgroundColors = button.textColors
        if (backgroundColors.isStateful) {
            // StateListDrawable uses the first entry that matches, so the enabled entry is tried
            // before the second one, a one-element array holding 0.
            val states = arrayListOf(intArrayOf(android.R.attr.state_enabled), IntArray(1))
            val stateListDrawable = StateListDrawable()
            states.forEach {
                addStateBackground(stateListDrawable, it, backgroundColors, 5f)
            }
            button.setBackgroundDrawable(stateListDrawable)
        } else {
            button.setBackgroundDrawable(GradientDrawable().apply {
                setColor(backgroundColors.defaultColor)
                cornerRadius = 5f
            })
        }

        button.setTextColor(HXUIResHelper.j(button.context, textRes))
        // 按钮外边距范围
        val layoutParams = button.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            val pin = button.context.resources.getDimensionPixelSize(
                R.dimen.hxui_dp_20
            )
            val pin8 = button.context.resources.getDimensionPixelSize(
                R.dimen.hxui_dp_8
            )
            layoutParams.setMargins(pin, pin8, pin, pin8)
        }
    }

    private fun addStateBackground(
        stateListDrawable: StateListDrawable, states: IntArray, colors: ColorStateList, radius: Float
    ) {
        val shapeDrawable = GradientDrawable().apply {
            setColor(colors.getColorForState(states, colors.defaultColor))
            cornerRadius = radius
        }
        stateListDrawable.addState(states, shapeDrawable)
    }
}
