/*
 * Elder-mode variant of the options container page. It swaps in elder title bar layouts and keeps
 * the refresh button hidden. On each foreground it builds the same HomePageRepository from the
 * injected OEM and RPC sources as the standard page does.
 */
package com.evtanix.component.wt.homepage.optionstrade

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.component.wt.homepage.source.IHomePageDataSource
import com.evtanix.plat.android.R
import dagger.Lazy
import javax.inject.Inject

/**
 * 组件页面的容器
 */
@HXPageEntryPoint
class OptionComponentElderContainerPage @Inject constructor(
    @OEMChannel private val oemHomePageDataSource: Lazy<IHomePageDataSource>,
    @RPCChannel private val rpcHomePageDataSource: Lazy<IHomePageDataSource>
) : Hilt_OptionComponentElderContainerPage(){

    /**
     * Only useSecondStyle picks a different layout, so the WanHe and third styles fall to the
     * default elder layout; both layouts need an AbsWeiTuoFirstPageTitleBar root for the base
     * cast.
     */
    override fun getTitleViewId() = when {
        useSecondStyle -> {   //第二种样式的话，界面与适老版一样，没有东西就行
            R.layout.hx_wt_view_firstpage_sec_title_bar_elder
        }
        else ->
            R.layout.hx_wt_view_firstpage_title_bar_elder
    }

    /**
     * Ignores isNeedShowRefresh and the repository, so the icon that initTitleRightView makes
     * visible is hidden again on every foreground.
     */
    override fun setRefreshViewVisible() {
        refreshView?.visibility = View.GONE
    }

    override fun loadRepository() {
        repository = HomePageRepository(oemHomePageDataSource, rpcHomePageDataSource)
    }
}
