/*
 * Bundles client, fund and shareholder accounts with a numeric user ID.
 */
package com.evtanix.component.wt.onlinevoting.model

data class VotingPwdServerEntrustModel(
    val clientId: String,
    val fundAccount: String,//资产帐号
    val stockHolder: String,//股东账号
    val userId: Int
)
