/*
 * Builds two-entry ColorStateLists keyed on the checked or selected state. For each color, -1
 * means the theme attribute for normal or checked list-item text is passed to HXUIResHelper.d. Any
 * other value is passed to HXUIResHelper.j as a color resource.
 */
package com.evtanix.android.dialogmanager.util

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

internal object ColorUtil {
    /**
     * 创建设置checked 状态的ColorStateList
     * setChecked=true：使用选中状态下颜色 未设置使用默认
     * setChecked=false：使用为选中状态下颜色 未设置使用默认
     * @param unCheckedColorRes 默认使用主题文字色
     * @param checkedColorRes 默认使用 主题选中文字色
     */
    fun createCheckedColorStateList(
        content: Context,
        @ColorRes unCheckedColorRes: Int = -1,
        @ColorRes checkedColorRes: Int = -1
    ): ColorStateList {
        // The negated id matches any state set that lacks state_checked, so exactly one of the two
        // specs applies; the colors below pair with these specs by index.
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        // Example: passing only checkedColorRes leaves unCheckedColorRes at -1, so the unchecked
        // color comes from the theme attribute and the checked color from the given resource.
        val colors = intArrayOf(
            if (unCheckedColorRes == -1) {
                HXUIResHelper.d(
                    content, R.attr.hx_style_dialog_list_item_text_normal
                )
            } else {
                HXUIResHelper.j(content, unCheckedColorRes)
            },
            if (checkedColorRes == -1) {
                HXUIResHelper.d(
                    content, R.attr.hx_style_dialog_list_item_text_checked
                )
            } else {
                HXUIResHelper.j(content, checkedColorRes)
            }
        )
        return ColorStateList(colorStates, colors)
    }



    /**
     * 创建设置selected 状态的ColorStateList
     * setSelected=true：使用选中状态下颜色 未设置使用默认
     * setSelected=false：使用为选中状态下颜色 未设置使用默认
     * @param unSelectedColorRes 默认使用主题文字色
     * @param selectedColorRes 默认使用 主题选中文字色
     */
    fun createSelectedColorStateList(
        content: Context,
        @ColorRes unSelectedColorRes: Int = -1,
        @ColorRes selectedColorRes: Int = -1
    ): ColorStateList {
        // Same pairing as the checked variant but keyed on state_selected; a view that is checked
        // but not selected takes the first color here.
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            if (unSelectedColorRes == -1) {
                HXUIResHelper.d(
                    content, R.attr.hx_style_dialog_list_item_text_normal
                )
            } else {
                HXUIResHelper.j(content, unSelectedColorRes)
            },
            if (selectedColorRes == -1) {
                HXUIResHelper.d(
                    content, R.attr.hx_style_dialog_list_item_text_checked
                )
            } else {
                HXUIResHelper.j(content, selectedColorRes)
            }
        )
        return ColorStateList(colorStates, colors)
    }
}
