/*
 * Paging defaults: twenty rows per page, starting at offset zero.
 */
package com.evtanix.component.wt.afterhours.data.source

class BaseConstants {
    companion object {
        const val pageSize = 20
        const val initialOffset = 0
    }
}
