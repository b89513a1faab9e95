/*
 * Account analysis row, spaced by its own bottom dimension resource.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class AccountAnalysisEntity : ViewEntity(
    type = ViewType.ACCOUNT_ANALYSIS,
    dimenRes = R.dimen.hx_wt_account_analysis_layout_bottom_dimens,
)
