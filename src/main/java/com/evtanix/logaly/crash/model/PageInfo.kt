/*
 * Records a page name and state, stamped with its creation time in epoch milliseconds.
 */
package com.evtanix.logaly.crash.model

class PageInfo(
    var name: String,
    var state: String,
) {
    val recordTime: Long = System.currentTimeMillis()
}
