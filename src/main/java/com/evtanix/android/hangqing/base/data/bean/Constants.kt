/*
 * Default paging values: a start row of 0 and 20 rows.
 */
package com.evtanix.android.hangqing.base.data.bean

object Constants {
    const val DEFAULT_ROW_START = 0
    const val DEFAULT_ROW_COUNT = 20
}
