/*
 * CAPITAL row spaced by the capital layout bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class CapitalEntity : ViewEntity(
    type = ViewType.CAPITAL,
    dimenRes = R.dimen.hx_wt_capital_layout_bottom_dimens
) {
}
