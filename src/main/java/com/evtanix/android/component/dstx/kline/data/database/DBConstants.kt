/*
 * Names the database, its schema version, and the tables and columns shared by the entities and
 * DAO queries, so SQL strings and annotations stay in step.
 */
package com.evtanix.android.component.dstx.kline.data.database

internal object DBConstants {

    const val DB_NAME = "hx_dstx_db"
    const val DB_VERSION = 1

    /**
     * Joins code and market into the code_market value, both in entity defaults and in the DAO
     * queries' concatenation; changing it stops stored rows from matching.
     */
    const val SEPARATOR = "_"

    // DSTX ----------------------------------------------------------------------------------------
    const val TABLE_DSTX = "table_dstx"
    const val COLUMN_ID = "id"
    const val COLUMN_CODE_MARKET = "code_market"
    const val COLUMN_CODE = "code"
    const val COLUMN_MARKET = "market"
    const val COLUMN_DATE = "date"
    const val COLUMN_TITLE = "title"
    const val COLUMN_CONTENT = "content"
    const val COLUMN_NUM = "num"

    // DRR -----------------------------------------------------------------------------------------
    const val TABLE_DRR = "table_drr"
    const val COLUMN_DATE_START = "date_start"
    const val COLUMN_DATE_END = "date_end"
}
