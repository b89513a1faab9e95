/*
 * LOGGED_OUT row spaced by the logged out bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class LoggedOutEntity : ViewEntity(
    type = ViewType.LOGGED_OUT,
    dimenRes = R.dimen.hx_wt_logged_out_layout_bottom_dimens
) {
}
