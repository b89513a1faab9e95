/*
 * Binds the options go-trade entry. Its button chooses at tap time between a routed page and the
 * options business entry, based on whether the shared repository says login is required.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.plat.android.R

/**
 * 期权去交易入口
 */
internal class OptionGoTradeProvider : HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val itemViewType: Int
        get() = -10010

    override val layoutId: Int
        get() = R.layout.hx_wt_homepage_view_go_trade

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        helper.getView<TextView>(R.id.tv_option_go_trade).setOnClickListener {
            // If the repository is null, the comparison is false and the else branch's safe call
            // also does nothing. So a tap then has no effect.
            if (true == repository?.isLoginRequired()) {
                HXRouterHelper.newFrameRequest(context).setPathId(3616).navigation()
            } else {
                repository?.showBusinessEntry(HomeBusiness.OPTIONS, it)
            }
        }
    }
}
