/*
 * Hosts a goods section. After inflation it binds a header tab and a list container from the
 * layout, sends tab selections to the container, and passes background and foreground transitions
 * on to it. A tap on right_click records a click event and jumps to another frame. The jump
 * carries the current tab position and the container's sort order in a SectorJumpParams, so the
 * target can open in the same state.
 */
package com.evtanix.hq.uicomponent.bankuai.goods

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

class GoodsComponent(context: Context, attrs: AttributeSet?) :
    AbsBanKuaiComponent(context, attrs) {

    private lateinit var mGoodContainer: GoodsListContainer

    private lateinit var mGoodTab: GoodsTab

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        initContent()
    }

    /**
     * The order matters here. The container must be assigned before initTabSelect installs the
     * listener that calls it. mGoodTab is read only when the click fires, which is after
     * initTabSelect has assigned it.
     */
    private fun initContent() {
        mGoodContainer = findViewById(R.id.good_container)
        mGoodContainer.initDefaultView(2313)
        findViewById<View>(R.id.right_click).setOnClickListener {
            HqCollectUtils.trackClick("hq_3_2_3_1")
            val action: EQAction = EQGotoFrameAction(1, 2510)
            val param = SectorJumpParams()
            param.setTabPosition(mGoodTab.getCurrentSelectPosition())
            param.setSortOrder(mGoodContainer.getSortOrder())
            action.setParam(EQGotoParam(18, param))

            HqCoreUtils.gotoAction(action)
        }
        initTabSelect()
    }

    private fun initTabSelect() {
        mGoodTab = findViewById(R.id.good_header)
        mGoodTab.setListener { index ->
            mGoodContainer.onTabSelect(index)
        }
    }

    override fun onBackground() {
        super.onBackground()
        mGoodContainer.onBackground()
    }

    override fun onForeground() {
        super.onForeground()
        mGoodContainer.onForeground()
    }

    override fun getItemView(context: Context): View {
        return this
    }
}
