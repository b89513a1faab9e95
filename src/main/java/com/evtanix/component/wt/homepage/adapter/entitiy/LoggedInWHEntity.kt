/*
 * LOGGED_IN_WH row, sharing the bottom gap resource of LoggedIn2Entity.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class LoggedInWHEntity : ViewEntity(
    type = ViewType.LOGGED_IN_WH,
    dimenRes = R.dimen.hx_wt_logged_in_two_layout_bottom_dimens
) {
}
