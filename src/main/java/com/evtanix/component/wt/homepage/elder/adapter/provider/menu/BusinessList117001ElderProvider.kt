/*
 * Elder-mode business list provider: it builds the list adapter with the elder item layout and
 * replaces the parent's corner handling with an empty body.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.menu

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.provider.menu.BusinessList117001Provider
import com.evtanix.component.wt.homepage.adapter.view.BusinessListViewAdapter
import com.evtanix.plat.android.R

class BusinessList117001ElderProvider : BusinessList117001Provider() {

    override fun createAdapter(mContext: Context): BusinessListViewAdapter {
        return BusinessListViewAdapter(mContext, R.layout.hx_wt_item_business_list_elder, true)
    }

    /**
     * The empty body means no corner handling is applied to the holder in elder mode.
     */
    override fun roundItemCorner(helper: BaseViewHolder) {
    }
}
