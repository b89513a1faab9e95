/*
 * LOGGED_IN_2 row spaced by the logged in two bottom gap resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class LoggedIn2Entity : ViewEntity(
    type = ViewType.LOGGED_IN_2,
    dimenRes = R.dimen.hx_wt_logged_in_two_layout_bottom_dimens
) {
}
