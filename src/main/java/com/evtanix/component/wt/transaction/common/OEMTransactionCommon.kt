package com.evtanix.component.wt.transaction.common

import android.app.Application
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object OEMTransactionCommon {

    fun mapServerColor(serverColor: Int): Int {
        val application: Application = Utils.getApp() ?: return serverColor
        return when (serverColor) {
            -0x1, -0x1000000 -> {
                HXUIResHelper.getAttrColor(application, R.attr.hxui_color_transform_dark)
            }
            -0x10000 -> {
                HXUIResHelper.getAttrColor(application, R.attr.hxui_color_transform_red)
            }
            -0xff0001 -> {
                HXUIResHelper.getAttrColor(application, R.attr.hxui_color_transform_blue)
            }
            -0xac -> {
                HXUIResHelper.getAttrColor(application, R.attr.hxui_color_transform_yellow)
            }
            -0xff0100 -> {
                HXUIResHelper.getAttrColor(application, R.attr.hxui_color_transform_green)
            }
            else -> {
                serverColor
            }
        }
    }

}
