/*
 * Holds a quick-setting row made of a switch, an introduction icon and a settings icon, found by
 * id when the holder is built. The constructor then fixes the introduction icon's size and margins
 * from a shared dimension.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class SwitchViewHolder(itemView: View) : BaseViewHolder(itemView) {
    var switchButton: HXUISwitchButton = itemView.findViewById(R.id.item_switch)
    var introductionView: ImageView = itemView.findViewById(R.id.item_introduction)
    var settingView: ImageView = itemView.findViewById(R.id.item_setting)

    init {
        // If the icon has no layout params, nothing is changed. Otherwise it becomes a 16dp
        // square.
        introductionView.layoutParams?.let { layoutParams ->
            layoutParams.width =
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_16)
            layoutParams.height =
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_16)
            // Margins are set only when the params support them, so the start and end gaps of 16dp
            // apply only in such parents.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val margin =
                        HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_16)
                layoutParams.marginEnd = margin
                layoutParams.marginStart = margin
            }
        }
    }
}
