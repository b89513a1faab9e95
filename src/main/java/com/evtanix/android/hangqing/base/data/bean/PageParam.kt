/*
 * Mutable paging window given as a starting row and a row count.
 */
package com.evtanix.android.hangqing.base.data.bean

data class PageParam(var rowStart: Int, var rowCount: Int)
