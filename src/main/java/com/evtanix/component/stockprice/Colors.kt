/*
 * Maps a fixed set of six ARGB color constants to colors read from theme attributes, so views can
 * keep raw palette values and resolve them against the current theme.
 */
package com.evtanix.component.stockprice

import android.content.Context
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

class Colors {
    companion object {
        const val WHITE = -0x1///Color.WHITE
        const val BLACK = -0x1000000///Color.BLACK
        const val RED = -0x10000///Color.RED
        /**
         * Written as Long literals and narrowed with toInt, so the top bit becomes the sign,
         * giving the same kind of negative Int as the hex forms above.
         */
        const val GREEN = 0xFF00FF00.toInt()
        const val YELLOW = 0xFFFFFF54.toInt()
        const val BLUE = 0xFF00FFFF.toInt()

        /**
         * 根据传入的 color 获取真实可用颜色
         * @param color
         * @param context
         * @return int
         */
        @JvmStatic
        fun transformColor(color: Int, context: Context?): Int {
            // Any color outside the six constants, or any call with a null context, is returned
            // unchanged, so without a context the method changes nothing.
            var value = color
            context?.let {
                when (value) {
                    // WHITE and BLACK both resolve to the same dark transform attribute.
                    WHITE -> {
                        value = HXUIResHelper.getColorFromAttr(it, R.attr.hxui_color_transform_dark)
                    }
                    BLACK -> {
                        value = HXUIResHelper.getColorFromAttr(it, R.attr.hxui_color_transform_dark)
                    }
                    RED -> {
                        value = HXUIResHelper.getColorFromAttr(it, R.attr.hxui_color_transform_red)
                    }
                    GREEN -> {
                        value = HXUIResHelper.getColorFromAttr(it, R.attr.hxui_color_transform_green)
                    }
                    YELLOW -> {
                        value = HXUIResHelper.getColorFromAttr(it, R.attr.hxui_color_transform_yellow)
                    }
                    BLUE -> {
                        value = HXUIResHelper.getColorFromAttr(it, R.attr.hxui_color_transform_blue)
                    }
                }
            }
            return value
        }

    }
}
