/*
 * Immutable holder of home page event flags and two optional login responses; every field defaults
 * to false or null, so callers set only what occurred.
 */
package com.evtanix.component.wt.homepage.uistate

import com.evtanix.component.wt.homepage.login.HomeLoginResponse

data class HomePageEventState(
    val isFinishRefresh: Boolean = false,
    val isCheckGMCertificationExpire: Boolean = false,
    val wtResponse: HomeLoginResponse? = null,
    val isAllRefresh: Boolean = false,
    val isRefreshUi: Boolean = false,
    val loginEvent: HomeLoginResponse? = null
)
