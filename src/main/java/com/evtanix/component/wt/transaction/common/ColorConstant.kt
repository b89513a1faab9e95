package com.evtanix.component.wt.transaction.common

import android.graphics.Color

object ColorConstant {

    /**
     * 表格背景颜色的值
     * @see ColorConstant.NO_COLOR 表示表格不需要进行特殊颜色设置
     * @see ColorConstant.BLANK_COLOR 表示无填充颜色（透明）
     */
    const val NO_COLOR = -1
    /**
     * As an ARGB int, -1 is opaque white, so NO_COLOR works only as a marker and never as a real
     * colour.
     */
    const val BLANK_COLOR = Color.TRANSPARENT

}
