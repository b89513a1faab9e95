/*
 * LOGGED_OUT row like LoggedOutEntity, but spaced by
 * hx_wt_margin_capital_layout_bottom_elder_dimens.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class LoggedOutElderEntity : ViewEntity(
    type = ViewType.LOGGED_OUT,
    dimenRes = R.dimen.hx_wt_margin_capital_layout_bottom_elder_dimens
) {
}
