/*
 * BUSINESS_LIST_103001 row using the shared list bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class BusinessList103001Entity : ViewEntity(
    type = ViewType.BUSINESS_LIST_103001,
    dimenRes = R.dimen.hx_wt_view_list_layout_bottom_dimens,
)
