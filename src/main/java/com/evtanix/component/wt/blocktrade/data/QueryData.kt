/*
 * Declares one result getter; out makes implementations covariant in T.
 */
package com.evtanix.component.wt.blocktrade.data

interface QueryData<out T> {
    fun getData(): T
}
