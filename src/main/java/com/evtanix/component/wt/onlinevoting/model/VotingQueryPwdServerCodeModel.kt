/*
 * Carries one immutable record of account and symbol fields plus six Boolean flags; dataEditable
 * is a String rather than a Boolean.
 */
package com.evtanix.component.wt.onlinevoting.model

/**
 * Equality compares all sixteen fields, so copy() is the way to change a single flag.
 */
data class VotingQueryPwdServerCodeModel(
        val userId: Int,
        val investorId: String,
        val fundAccount: String,
        val stockHolder:String,
        val exchangeId:String,
        val symbol:String,
        val symbolName:String,
        val activePwdFlag:Boolean,
        val rstPwdFlag:Boolean,
        val logoutPwdFlag:Boolean,
        val activePwdEditFlag:Boolean,
        val rstPwdEditFlag:Boolean,
        val logoutPwdEditFlag:Boolean,
        val operation:String,
        val operationType:String,
        val dataEditable:String,
)
