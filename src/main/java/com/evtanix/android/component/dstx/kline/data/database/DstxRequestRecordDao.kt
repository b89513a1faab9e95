/*
 * Room DAO for the request-record table, which keeps at most one row per code/market pair with a
 * date range; inserting for an existing pair replaces the old row because code_market is the key.
 */
package com.evtanix.android.component.dstx.kline.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.COLUMN_CODE_MARKET
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.SEPARATOR
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.TABLE_DRR

@Dao
internal interface DstxRequestRecordDao {

    /**
     * Returns null when the pair has no record.
     */
    @Query("SELECT * FROM ${TABLE_DRR} WHERE ${COLUMN_CODE_MARKET} = (:code || '$SEPARATOR' || :market);")
    fun queryRecord(code: String, market: String): DstxRequestRecordEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(entity: DstxRequestRecordEntity)

    /**
     * Clears the records of every code and market, not just one pair.
     */
    @Query("DELETE FROM ${TABLE_DRR};")
    fun deleteAll()

}
