/*
 * CUSTOMER_HOT_LINE row spaced by the hot line bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class CustomerHotLineEntity : ViewEntity(
    type = ViewType.CUSTOMER_HOT_LINE,
    dimenRes = R.dimen.hx_wt_hot_line_layout_bottom_dimens,
) {
}
