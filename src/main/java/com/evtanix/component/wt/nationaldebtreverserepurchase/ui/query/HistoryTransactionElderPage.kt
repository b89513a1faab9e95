/*
 * Elder-mode page for the trade history query that replaces the default title bar buttons with
 * larger custom ones once it is created. initTitle swaps all left views for an inflated back
 * button and all right views for a refresh button whose click calls reload().
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.plat.android.R

@HXPageEntryPoint
class HistoryTransactionElderPage : Hilt_HistoryTransactionElderPage() {

    override fun onCreate() {
        super.onCreate()
        // This runs after super.onCreate, so the base setup is done before the title bar views are
        // replaced.
        initTitle()
    }

    private fun initTitle(){
        //初始化返回按钮
        val backView = LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_back_btn_elder, null)
        // Both buttons use 76dp by 32dp, converted to pixels, with a 15dp margin toward the screen
        // edge.
        val backWidth = context.resources.getDimension(R.dimen.hxui_dp_76).toInt()
        val backHeight = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val backLayoutParams = LinearLayout.LayoutParams(backWidth, backHeight)
        backLayoutParams.leftMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        backView.layoutParams = backLayoutParams
        // Existing left views are removed first, so the back button is not added beside the
        // default one.
        titleBar.removeLeftViews()
        titleBar.addLeftView(backView)

        //初始刷新按钮
        val refreshView = LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_refresh_btn_elder, null)
        refreshView.setOnClickListener {
            reload()
        }
        val refreshWidth = context.resources.getDimension(R.dimen.hxui_dp_76).toInt()
        val refreshHeight = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val refreshLayoutParams = LinearLayout.LayoutParams(refreshWidth, refreshHeight)
        refreshLayoutParams.rightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        refreshView.layoutParams = refreshLayoutParams
        titleBar.removeRightViews()
        titleBar.addRightView(refreshView)
    }
}
