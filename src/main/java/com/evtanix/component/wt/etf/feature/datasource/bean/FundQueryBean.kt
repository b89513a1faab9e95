/*
 * Closed set of two singleton query kinds, usable in exhaustive when branches.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

sealed class FundQueryBean {
    object FundCancelQuery : FundQueryBean()
    object FundSubscriptionCancelQuery : FundQueryBean()
}
