/*
 * Builds an enlarged title bar for this page. An inflated back-button layout replaces every
 * left-side view, and an inflated help-button layout replaces every right-side view, each sized
 * through explicit layout params.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.plat.android.R

@HXPageEntryPoint
internal class MyRepurchaseElderPage : Hilt_MyRepurchaseElderPage() {

    override fun initTitleBar() {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the params set below supply the size.
        val titleBarBackButton = LayoutInflater.from(context)
            .inflate(R.layout.view_wt_ndrr_titlebar_back_btn_elder, null)
        val trailingLayoutParams = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.hxui_dp_76).toInt(),
            context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        ).apply {
            // getDimension(...).toInt() truncates: at density 2.625, 15dp is 39.375px and becomes
            // 39.
            leftMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        }
        titleBarBackButton.layoutParams = trailingLayoutParams
        // Left views are cleared before adding, so the back button is the only left-side view.
        titleBar.removeLeftViews()
        titleBar.addLeftView(titleBarBackButton)

        val titleBarHelpView = LayoutInflater.from(context)
            .inflate(R.layout.view_wt_ndrr_titlebar_help_btn_elder, null)
        val helpSize = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val helpTrailingLayoutParams = LinearLayout.LayoutParams(
            helpSize,
            helpSize
        ).apply {
            rightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        }
        titleBarHelpView.layoutParams = helpTrailingLayoutParams
        titleBar.removeRightViews()
        titleBar.addRightView(titleBarHelpView)
    }
}
