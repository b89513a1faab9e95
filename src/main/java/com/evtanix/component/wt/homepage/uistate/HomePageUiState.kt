/*
 * Immutable snapshot of home page UI state; by default there is no login status, nothing is
 * loading, and both entity lists start as empty ArrayLists rather than null, so readers need no
 * null checks on them.
 */
package com.evtanix.component.wt.homepage.uistate

import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.login.HomeLoginStatus

data class HomePageUiState(
    val loginStatus: HomeLoginStatus? = null,
    val isLoadData: Boolean = false,
    val isInit: Boolean = false,
    val viewEntities: List<ViewEntity> = ArrayList(),
    val fundAccount: String? = null,
    val isLoading: Boolean = false,
    val isRefreshUi: Boolean = false,
    val pageEntity: List<ViewEntity> = ArrayList(),
    val loginAccount: String? = null
)
