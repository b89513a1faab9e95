/*
 * Groups ETF constants in a companion object: a row-data key, a page size of 6, three request ids
 * and a default code.
 */
package com.evtanix.component.wt.etf

class ETFConstants {
    companion object {
        const val ROW_DATA_KEY: String = "row_data"
        const val PAGE_SIZE: Int = 6
        const val REQUEST_ID_22325: Int = 22325
        const val REQUEST_ID_22326: Int = 22326
        const val REQUEST_ID_22334: Int = 22334
        const val DEFAULT_CODE: String = "000"
    }
}
