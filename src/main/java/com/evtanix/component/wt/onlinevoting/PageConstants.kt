/*
 * Page name strings passed to VotingUtils.reportEvent; OnlineVotingFirstPage reports FIRST_PAGE.
 */
package com.evtanix.component.wt.onlinevoting

object PageConstants {
    const val FIRST_PAGE = "first_page"
    const val SHAREHOLDER_PAGE = "shareholder_page"
    const val PWD_MANAGER_QUERY_PAGE = "pwd_manager_query_page"
    const val PWD_MANAGER_PAGE = "pwd_manager_page"
}
