/*
 * ORDINARY_TRANSACTION_101003 row spaced by the nine grid layout bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class OrdinaryTransaction101003Entity : ViewEntity(
    type = ViewType.ORDINARY_TRANSACTION_101003,
    dimenRes = R.dimen.hx_wt_view_nine_grid_layout_bottom_dimens
) {
}
