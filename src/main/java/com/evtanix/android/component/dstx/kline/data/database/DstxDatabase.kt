/*
 * Room database holding the entry table and the request-record table. It is handed out as one
 * process-wide instance through getDatabase, and callers take both DAOs from it.
 */
package com.evtanix.android.component.dstx.kline.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.DB_NAME
import com.evtanix.android.component.dstx.kline.data.database.DBConstants.DB_VERSION

@Database(
    entities = [DstxEntity::class, DstxRequestRecordEntity::class],
    version = DB_VERSION,
    exportSchema = false
)
@TypeConverters(LocalDateTypeConverter::class)
internal abstract class DstxDatabase : RoomDatabase() {

    abstract fun getDstxDao(): DstxDao

    abstract fun getDstxRequestRecordDao(): DstxRequestRecordDao

    companion object {
        @Volatile
        private var INSTANCE: DstxDatabase? = null

        fun getDatabase(context: Context): DstxDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checks again inside the lock, because another thread may have built the instance
                // while this one waited; building twice would open two Room instances on one file.
                INSTANCE?.let { return it }
                // Uses the application context so the singleton does not keep the caller's
                // Activity or Service alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DstxDatabase::class.java,
                    DB_NAME
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
