/*
 * EXIT row spaced by the exit view bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class ExitEventEntity : ViewEntity(
    type = ViewType.EXIT,
    dimenRes = R.dimen.hx_wt_view_exit_layout_bottom_dimens
) {
}
