/*
 * Carries one immutable record of account, symbol, order and verification fields; every field must
 * be passed because none has a default value.
 */
package com.evtanix.component.wt.onlinevoting.model

data class VotingQueryPwdManagerModel(
        val userId: Int,
        val investorId: String,
        val fundAccount: String,
        val orderDate:String,
        val orderTime:String,
        val pwdServerType:String,
        val verifyCode:String,
        val symbol:String,
        val symbolName:String,
        val exchangeId:String,
        val remark:String,
)
