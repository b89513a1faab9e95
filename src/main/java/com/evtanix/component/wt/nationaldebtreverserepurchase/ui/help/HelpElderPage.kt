/*
 * Help page for the care edition. It reuses the base page's web view and then swaps the title
 * bar's left area for a larger back button. The button is 76 by 32 dp with a 15 dp left margin.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.help

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtanix.plat.android.R

/**
 * 国债逆回购帮助页(关怀版)
 */
class HelpElderPage :
    BaseHelpPage() {

    private fun initElderTitleBar() {
        // The view is inflated with no parent, so its root layout attributes are dropped, which is
        // why explicit layout params are set below.
        val llBack = LayoutInflater.from(context)
            .inflate(R.layout.view_wt_ndrr_titlebar_back_btn_elder, null)
        val width = context.resources.getDimension(R.dimen.hxui_dp_76).toInt()
        val height = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.leftMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        llBack.layoutParams = layoutParams
        // The existing left views are cleared first so that only the new back button remains on
        // the left.
        titleBar.removeLeftViews()
        titleBar.addLeftView(llBack)
    }

    override fun onCreate() {
        super.onCreate()
        initElderTitleBar()
    }

}
