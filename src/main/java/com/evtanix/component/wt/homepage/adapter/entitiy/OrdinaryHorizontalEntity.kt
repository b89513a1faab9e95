/*
 * ORDINARY_HORIZONTAL row spaced by the ordinary horizontal bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class OrdinaryHorizontalEntity : ViewEntity(
    type = ViewType.ORDINARY_HORIZONTAL,
    dimenRes = R.dimen.hx_wt_view_ordinary_horizontal_layout_bottom_dimens
) {
}
