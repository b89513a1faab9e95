/*
 * QUICK_ENTRY_103002 row spaced by the four grid layout bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class QuickEntry103002Entity : ViewEntity(
    type = ViewType.QUICK_ENTRY_103002,
    dimenRes = R.dimen.hx_wt_view_four_grid_layout_bottom_dimens,
)
