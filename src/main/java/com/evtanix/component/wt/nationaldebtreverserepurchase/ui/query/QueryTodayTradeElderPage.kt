/*
 * Shows today's trades on a large-text page and replaces the default title bar buttons with bigger
 * back and refresh buttons. `initTitle` inflates each button, sizes it from dimension resources,
 * and swaps it into the title bar. Tapping refresh calls `reload`.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import android.view.View
import android.widget.LinearLayout
import android.view.LayoutInflater
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.plat.android.R

@HXPageEntryPoint
class QueryTodayTradeElderPage : Hilt_QueryTodayTradeElderPage() {

    /**
     * The tapped view is ignored, and each tap simply reloads the page.
     */
    private fun onRefreshClick(view: View) {
        reload()
    }

    override fun initTitle() {
        // The view is inflated without a parent, so its layout XML gets no parent params and the
        // LinearLayout params below are required.
        val backView = LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_back_btn_elder, null)
        // Dimension resources become whole pixels by truncation, so sizes can lose a fraction of a
        // pixel.
        val backParamsWidth = context.resources.getDimension(R.dimen.hxui_dp_76).toInt()
        val backParamsHeight = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val backParams = LinearLayout.LayoutParams(backParamsWidth, backParamsHeight).apply {
            leftMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        }
        backView.layoutParams = backParams
        // The existing left views are cleared first so the custom back button is the only one
        // shown.
        titleBar.removeLeftViews()
        titleBar.addLeftView(backView)

        val refreshView = LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_refresh_btn_elder, null)
            .apply {
                setOnClickListener { this@QueryTodayTradeElderPage.onRefreshClick(it) }
            }
        val refreshParamsWidth = context.resources.getDimension(R.dimen.hxui_dp_76).toInt()
        val refreshParamsHeight = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val params = LinearLayout.LayoutParams(refreshParamsWidth, refreshParamsHeight).apply {
            rightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        }
        refreshView.layoutParams = params
        // The existing right views are cleared first so repeated `initTitle` calls do not stack
        // refresh buttons.
        titleBar.removeRightViews()
        titleBar.addRightView(refreshView)
    }
}
