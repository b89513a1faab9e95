package com.evtanix.component.wt.homepage.capital

import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.plat.android.R

/**
 * Variant of the capital grid adapter for the elder layout. It passes that layout to the base
 * constructor and also returns it from getLayoutResId.
 */
internal class MixCapitalDisplayGridListElderAdapter(
    business: HomeBusiness
) : MixCapitalDisplayGridListAdapter(business, R.layout.hx_wt_item_capital_view_elder) {

    override fun getLayoutResId(): Int {
        return R.layout.hx_wt_item_capital_view_elder
    }
}
