/*
 * Source labels given to EventParam's constructor, such as pageFrom for page button clicks.
 */
package com.evtanix.component.wt.transaction.eventcollect

object EventFrom {
    const val pageFrom = "page"
    const val dialogFrom = "dialog"
    const val keyboardFrom = "keyboard"
}
