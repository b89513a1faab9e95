/*
 * Hosts a prosperity section built from a header tab and a list container found in the inflated
 * layout. Tab changes go to the container, and background and foreground transitions are passed on
 * to it. Theme changes and returns to the foreground refresh the container's divider. Tapping
 * right_click records a click and jumps to another frame carrying the selected tab, sort id and
 * sort order, so the target opens with the same view.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.hq.uicomponent.bankuai.AbsBanKuaiComponent
import com.evtanix.hq.uicomponent.bankuai.SectorJumpParams
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class ProsperityComponent(context: Context, attrs: AttributeSet) :
    AbsBanKuaiComponent(context, attrs) {

    private val FRAME_ID = 2313

    private lateinit var mProsperityItemContainer: ProsperityListContainer

    private lateinit var mProsperityTab: ProsperityTab

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        initContent()
    }

    /**
     * initView must run before initTab because it assigns mProsperityItemContainer, which the tab
     * listener uses; reading a lateinit field before it is assigned throws.
     */
    private fun initContent() {
        initView()
        initTab()
    }

    private fun initTab() {
        mProsperityTab = findViewById(R.id.prosperity_header)
        mProsperityTab.setListener { position: Int ->
            mProsperityItemContainer.onChangeSortOrder()
            mProsperityItemContainer.onTabSelect(position)
        }
    }

    private fun initView() {
        findViewById<View>(R.id.right_click).setOnClickListener {
            HqCollectUtils.trackClick("hq_3_2_4_1")
            val action: EQAction =
                EQGotoFrameAction(1, 2509)
            val param = SectorJumpParams()
            param.setTabPosition(mProsperityTab.getCurrentSelectPosition())
            param.setSortId(mProsperityItemContainer.getSortId())
            param.setSortOrder(mProsperityItemContainer.getSortOrder())
            action.setParam(EQGotoParam(18, param))
            HqCoreUtils.gotoAction(action)
        }
        mProsperityItemContainer = findViewById(R.id.hushen_sector_prosperity)
        mProsperityItemContainer.initView(isElder(), false, FRAME_ID)
    }

    override fun notifyThemeChanged() {
        mProsperityItemContainer.refreshDivider()
    }

    override fun onBackground() {
        super.onBackground()
        mProsperityItemContainer.onBackground()
    }

    override fun onForeground() {
        super.onForeground()
        mProsperityItemContainer.onForeground()
        // Refreshing here, as well as in notifyThemeChanged, redraws the divider each time the
        // page comes back to the foreground.
        mProsperityItemContainer.refreshDivider()
    }


    override fun getItemView(context: Context): View {
        return this
    }
}
