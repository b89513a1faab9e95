/*
 * MARGIN_CHICANG row with a bottom gap of hxui_dp_10.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class MarginChiCangItemBusinessEntity : ViewEntity(
    type = ViewType.MARGIN_CHICANG,
    dimenRes = R.dimen.hxui_dp_10
) {
}
