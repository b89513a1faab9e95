/*
 * Room row for one entry of a code on a market on a date. DstxSourceNet fills it from network
 * data, and DstxDao reads it back by code/market and date range.
 */
package com.evtanix.android.component.dstx.kline.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_CODE
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_CODE_MARKET
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_CONTENT
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_DATE
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_ID
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_MARKET
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_NUM
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_TITLE
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.SEPARATOR
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.TABLE_DSTX
import java.time.LocalDate

/**
 * Only id is the primary key, so REPLACE inserts overwrite by id even across codes. codeMarket is
 * an extra column defaulted from code and market, so code "A1" with market "M" gives "A1_M", which
 * the DAO queries match. An explicit codeMarket that disagrees keeps the row out of those queries.
 * The date is stored as yyyyMMdd text through the database-level converter.
 */
@Entity(
    tableName = TABLE_DSTX, primaryKeys = [COLUMN_ID]
)
internal class DstxEntity(
    @ColumnInfo(name = COLUMN_ID) val id: String,
    @ColumnInfo(name = COLUMN_CODE) val code: String,
    @ColumnInfo(name = COLUMN_MARKET) val market: String,
    @ColumnInfo(name = COLUMN_DATE) val date: LocalDate,
    @ColumnInfo(name = COLUMN_TITLE) val title: String,
    @ColumnInfo(name = COLUMN_CONTENT) val content: String,
    @ColumnInfo(name = COLUMN_NUM) val num: Int,
    @ColumnInfo(name = COLUMN_CODE_MARKET) val codeMarket: String = "$code${SEPARATOR}$market"
)
