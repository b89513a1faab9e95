/*
 * FINGER_LOGIN row with a bottom gap of hxui_dp_10.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class FingerLoginEntity : ViewEntity(
    type = ViewType.FINGER_LOGIN,
    dimenRes = R.dimen.hxui_dp_10
)
