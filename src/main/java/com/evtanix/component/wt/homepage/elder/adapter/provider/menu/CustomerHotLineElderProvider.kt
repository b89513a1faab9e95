/*
 * Reuses the customer hotline provider as is, except that it inflates the elder hotline layout.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.menu

import com.evtanix.component.wt.homepage.adapter.provider.menu.CustomerHotLineProvider
import com.evtanix.plat.android.R

class CustomerHotLineElderProvider : CustomerHotLineProvider() {

    override val layoutId: Int
        get() = R.layout.hx_wt_homepage_elder_customer_hotline
}
