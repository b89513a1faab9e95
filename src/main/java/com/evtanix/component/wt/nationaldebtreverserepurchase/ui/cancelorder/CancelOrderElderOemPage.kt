/*
 * Replaces the title bar's left and right views with an elder-style back button and refresh
 * button. Both buttons are 76 by 32 dp with a 15 dp margin on their outer side. Tapping the
 * refresh button calls reload().
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.plat.android.R

/**
 * - Description : 国债逆回购撤单
 */
@HXPageEntryPoint
class CancelOrderElderOemPage : Hilt_CancelOrderElderOemPage() {

    override fun initTitle() {
        // The view is inflated with a null parent, so it gets no layout params from its XML root,
        // and they are set by hand below.
        val viewBack = LayoutInflater.from(context).inflate(
            R.layout.view_wt_ndrr_titlebar_back_btn_elder, null
        )
        val lpBack = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.hxui_dp_76).toInt(),
            context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        )
        lpBack.leftMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        viewBack.layoutParams = lpBack
        // Existing left views are cleared first, so each call leaves just this one back button.
        titleBar.removeLeftViews()
        titleBar.addLeftView(viewBack)

        val viewRefresh = LayoutInflater.from(context).inflate(
            R.layout.view_wt_ndrr_titlebar_refresh_btn_elder, null
        )
        viewRefresh.setOnClickListener { reload() }
        val lpRefresh = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.hxui_dp_76).toInt(),
            context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        )
        lpRefresh.rightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        viewRefresh.layoutParams = lpRefresh
        // The right side is cleared in the same way before the refresh button is added.
        titleBar.removeRightViews()
        titleBar.addRightView(viewRefresh)
    }
}
