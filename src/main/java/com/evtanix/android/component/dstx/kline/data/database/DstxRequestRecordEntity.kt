/*
 * Room row recording a start date and an end date for one code/market pair. The row is keyed by
 * the joined code_market value, so each pair has at most one record.
 */
package com.evtanix.android.component.dstx.kline.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_CODE
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_CODE_MARKET
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_DATE_END
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_DATE_START
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_MARKET
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.SEPARATOR
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.TABLE_DRR
import java.time.LocalDate

/**
 * The primary key codeMarket is built from code, SEPARATOR and market, so "A1" and "M" give
 * "A1_M". dateStart and dateEnd go through LocalDateTypeConverter and are stored as yyyyMMdd text,
 * so they compare correctly as strings.
 */
@Entity(tableName = TABLE_DRR, primaryKeys = [COLUMN_CODE_MARKET])
internal class DstxRequestRecordEntity(
    @ColumnInfo(name = COLUMN_CODE) val code: String,
    @ColumnInfo(name = COLUMN_MARKET) val market: String,
    @ColumnInfo(name = COLUMN_DATE_START) val dateStart: LocalDate,
    @ColumnInfo(name = COLUMN_DATE_END) val dateEnd: LocalDate,
    @ColumnInfo(name = COLUMN_CODE_MARKET) val codeMarket: String = "$code${SEPARATOR}$market"
)
