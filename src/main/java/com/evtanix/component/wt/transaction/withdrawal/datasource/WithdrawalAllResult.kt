/*
 * Summarizes a bulk withdrawal as an error text and an error count.
 */
package com.evtanix.component.wt.transaction.withdrawal.datasource

data class WithdrawalAllResult(
    val errorStr: String,
    val errorCount: Int
)
