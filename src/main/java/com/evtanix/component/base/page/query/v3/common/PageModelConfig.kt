/*
 * Mutable holder of optional query-table settings. Every list and the formatter start null,
 * enabled starts true and the separator starts as a newline.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.page.query.v3.Row

class PageModelConfig<R> {
    var headers: List<String>? = null
    var columns: List<String>? = null
    var cells: List<String>? = null
    var rows: List<String>? = null
    var cellFormatter: ((Row, Int, R) -> Unit)? = null
    var enabled: Boolean = true
    var lineSeparator = "\n"
}
