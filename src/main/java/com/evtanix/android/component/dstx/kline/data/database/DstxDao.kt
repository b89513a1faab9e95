/*
 * Room DAO for the entry table: reads one code/market pair's rows within a date range, inserts
 * single rows, and deletes every row of a pair; each query rebuilds the code_market key from its
 * arguments.
 */
package com.evtanix.android.component.dstx.kline.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_CODE_MARKET
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_DATE
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.SEPARATOR
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.TABLE_DSTX
import java.time.LocalDate

@Dao
internal interface DstxDao {

    /**
     * Dates are bound as yyyyMMdd text, so BETWEEN and ORDER BY compare strings, which matches
     * calendar order for fixed-width dates; both ends are inclusive, so 20240101 to 20240131
     * includes both days.
     */
    @Query("SELECT * FROM ${TABLE_DSTX} WHERE ${COLUMN_CODE_MARKET} = (:code || '$SEPARATOR' || :market) AND ${COLUMN_DATE} BETWEEN :startDate AND :endDate ORDER BY ${COLUMN_DATE};")
    fun queryDstxList(
        code: String,
        market: String,
        @TypeConverters(LocalDateTypeConverter::class) startDate: LocalDate,
        @TypeConverters(LocalDateTypeConverter::class) endDate: LocalDate,
    ): List<DstxEntity>

    /**
     * A row with an existing id is replaced rather than duplicated or rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDstx(entity: DstxEntity)

    @Query("DELETE FROM ${TABLE_DSTX} WHERE ${COLUMN_CODE_MARKET} = (:code || '$SEPARATOR' || :market);")
    fun deleteDstx(code: String, market: String)

}
