/*
 * Maps a fixed set of fully opaque colours sent by the server to colours read from hxui theme
 * attributes through the app context; every other value passes through.
 */
package com.evtanix.component.wt.transactionextension.common.util

import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 将服务端下发的基础色映射为当前本地资源色值（见 hxui attrs）。
 */
object ServerColorMapUtil {

    fun toLocalColor(serverColor: Int): Int {
        // Returns the input unchanged when no app context is available; black and white both
        // resolve to the dark attribute, and matching is exact, so 0xFE000000 is not treated as
        // black.
        val ctx = Utils.getApp() ?: return serverColor
        return when (serverColor) {
            //深色
            0xFF000000.toInt(), // 黑
            0xFFFFFFFF.toInt() // 白
            -> HXUIResHelper.getAttrColor(ctx, R.attr.hxui_color_transform_dark)

            //黄色
            0xFFFFFF54.toInt() // 黄
            -> HXUIResHelper.getAttrColor(ctx, R.attr.hxui_color_transform_yellow)

            //绿色
            0xFF00FF00.toInt() // 绿
            -> HXUIResHelper.getAttrColor(ctx, R.attr.hxui_color_transform_green)

            //蓝色
            0xFF00FFFF.toInt() // 蓝
            -> HXUIResHelper.getAttrColor(ctx, R.attr.hxui_color_transform_blue)

            //红色
            0xFFFF0000.toInt() // 红
            -> HXUIResHelper.getAttrColor(ctx, R.attr.hxui_color_transform_red)

            else
            -> serverColor
        }
    }
}
