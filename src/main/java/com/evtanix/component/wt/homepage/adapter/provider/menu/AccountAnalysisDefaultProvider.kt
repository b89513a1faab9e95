/*
 * Adds a home-page list item with view type 118003 that inflates the account-analysis layout and
 * binds no data, so the row shows only the layout's own content.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.plat.android.R

class AccountAnalysisDefaultProvider : HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val itemViewType: Int get() {
        return 118003
    }

    override val layoutId: Int get() {
        return R.layout.hx_wt_homepage_view_account_analysis
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        // 该布局无需绑定数据
    }
}
