/*
 * Stock-business base for the trade home page. Every incoming parameter goes to the parent and to
 * an optional event service tagged as stock. The title bar is skipped when its property is off,
 * and the refresh view's visibility follows the style flags and login state.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.homepage.base.BaseTradeHomePage
import com.evtanix.component.wt.homepage.isNeedShowRefresh
import com.evtanix.component.wt.homepage.isUseCustomTitleBar
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.service.IHomePageEventService

abstract class BaseDynamicTradeHomePage: BaseTradeHomePage(HomeBusiness.STOCK) {
    override fun dispatchParam(param: EQParam) {
        super.dispatchParam(param)
        // The service is nullable, so with no implementation registered the parameter only reaches
        // the parent.
        IHomePageEventService.service?.dispatchParam(param, HomeBusiness.STOCK)
    }

    override fun initTitle() {
        if (!HomePagePropertyUtils.getInstance().isShowTitleBar){
            setDisplayHomeAsUpEnabled(false)
        }else{
            super.initTitle()
        }
    }

    override fun setRefreshViewVisible() {
        // Branch order matters: the second-style case without a custom title bar is tested first
        // and looks only at whether the repository is enabled, and a null repository hides the
        // view.
        refreshView?.visibility = when{
            //第二版本未开启自定义标题栏，特殊处理
            useSecondStyle && !isUseCustomTitleBar -> {
                if (repository?.isWtEnabled() == true) View.VISIBLE else View.GONE
            }
            !isNeedShowRefresh -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
    }
}
