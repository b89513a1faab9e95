/*
 * Holds the default and maximum row counts for query page requests.
 */
package com.evtanix.component.wt.transaction.query.datasource.request

object OEMQueryRequestConstant {
    const val defaultRowCount: Int = 30
    const val maxRowCount: Int = 400
}
