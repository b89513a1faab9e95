/*
 * Holds a quick-setting row that pairs a tab bar with an introduction icon, both found by id. On
 * creation the icon is resized to a 16dp square.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import android.view.View
import android.widget.ImageView
import com.evtanix.hq.uicomponent.view.TabCornerBar
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class TabViewHolder(itemView: View) : BaseViewHolder(itemView) {
    var tabBar: TabCornerBar = itemView.findViewById(R.id.item_tab)
    var introductionView: ImageView = itemView.findViewById(R.id.item_introduction)

    /**
     * This holder sets only the size, with no margins, and skips the change when the icon has no
     * layout params.
     */
    init {
        introductionView.layoutParams?.let { layoutParams ->
            layoutParams.width =
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_16)
            layoutParams.height =
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_16)
        }
    }
}
