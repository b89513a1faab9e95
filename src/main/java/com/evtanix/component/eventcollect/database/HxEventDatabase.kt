/*
 * Room database whose file is prepackaged from an asset. A single instance is built once per
 * process. Before that first build, an MD5 value read from another asset is compared with the one
 * saved in shared preferences, and a change causes the local database to be replaced by a fresh
 * copy of the asset.
 */
package com.evtanix.component.eventcollect.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

@Database(entities = [HxEventEntity::class], version = 1, exportSchema = false)
abstract class HxEventDatabase : RoomDatabase() {

    abstract fun eventDao(): HxEventDao

    companion object {

        private var instance: HxEventDatabase? = null

        /**
         * Synchronized so that concurrent first calls build one instance; the MD5 check runs only
         * on that first build.
         */
        @Synchronized
        fun getInstance(context: Context): HxEventDatabase? {
            if (instance == null) {
                checkDbMd5(context)
                instance = Room.databaseBuilder(context, HxEventDatabase::class.java, DB_NAME)
                    .createFromAsset(context.getString(R.string.hx_event_collect_db_path))
                    .build()
            }
            return instance
        }

        /**
         * On a mismatch the on-disk database is deleted so Room copies the asset again. The new
         * value is saved only if deletion succeeded. On a first run no file exists and
         * deleteDatabase returns false, so nothing is saved, and the next launch deletes and
         * copies once more before storing the value.
         */
        private fun checkDbMd5(context: Context): Boolean {
            val result = FileUtils.getInputStreamFromAsset(
                context.getString(R.string.hx_event_collect_db_md5_path)
            ).use { md5Data ->
                val buffer = ByteArray(md5Data.available())
                md5Data.read(buffer)
                String(buffer)
            }
            val localMd5 = SPUtils.getDefaultInstance().getString(MD5_KEY)!!
            // An empty stored value, as before any successful save, counts as a mismatch.
            if (localMd5.isEmpty() || localMd5 != result) {
                if (context.deleteDatabase(DB_NAME)) {
                    SPUtils.getDefaultInstance().putString(MD5_KEY, result)
                }
                return true
            }
            return false
        }

        private const val MD5_KEY = "event_db_md5_key"
        private const val DB_NAME = "hx_event.db"
    }

}
