/*
 * ORDINARY_COMMON row spaced by the ordinary common bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class OrdinaryCommonEntity : ViewEntity(
    type = ViewType.ORDINARY_COMMON,
    dimenRes = R.dimen.hx_wt_view_ordinary_common_layout_bottom_dimens
) {
}
