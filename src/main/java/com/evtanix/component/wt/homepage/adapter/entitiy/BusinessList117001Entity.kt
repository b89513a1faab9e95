/*
 * BUSINESS_LIST_117001 row, same list bottom gap as BusinessList103001Entity.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class BusinessList117001Entity : ViewEntity(
    type = ViewType.BUSINESS_LIST_117001,
    dimenRes = R.dimen.hx_wt_view_list_layout_bottom_dimens,
)
