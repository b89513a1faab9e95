/*
 * Options-trading home page that forwards each EQParam to both the base page handling and the
 * home-page event service tagged HomeBusiness.OPTIONS, shows the refresh view only while
 * isNeedShowRefresh holds, and reports itself as the non-elder layout.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.homepage.base.BaseTradeHomePage
import com.evtanix.component.wt.homepage.isNeedShowRefresh
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.service.IHomePageEventService

/**
 * 期权交易首页（通用版）
 * 该业务主要是直接对于期权模块的交互，事件及视图的更新等
 */
open class BaseDynamicOptionsTradeHomePage
    : BaseTradeHomePage(HomeBusiness.OPTIONS) {

    override fun dispatchParam(param: EQParam) {
        super.dispatchParam(param)
        IHomePageEventService.service?.dispatchParam(param, HomeBusiness.OPTIONS)
    }

    override fun setRefreshViewVisible() {
        refreshView?.visibility = if (isNeedShowRefresh) View.VISIBLE else View.GONE
    }

    override fun isHomeElder(): Boolean = false
}
