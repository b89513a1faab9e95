/*
 * Holds one Room database, db_self_stock, with UserGroups and GroupInfo tables, and exposes its
 * DAO through the companion object. init must run before getSelfStockDao or insertDefaultGroup,
 * because both rely on lateinit fields. isDatabaseOpen reports false instead of failing before
 * init.
 */
package com.evtanix.android.component.hq.selfstock

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.`fun`.database.repository.DataRepository

@Database(entities = [UserGroups::class, GroupInfo::class], version = 1, exportSchema = false)
@TypeConverters(GroupConvertor::class)
internal abstract class SelfStockDataBase: RoomDatabase() {
    
    companion object {
        private lateinit var database: SelfStockDataBase

        private lateinit var selfStockDao: SelfStockDao

        fun getSelfStockDao(): SelfStockDao {
            return selfStockDao
        }

        val isDatabaseOpen
            get() = try {
                // Reading database before init throws, and the catch turns that into false.
                database.isOpen
            } catch (e: Exception) {
                false
            }

        /**
         * The local source takes part in syncing only once its database is open.
         */
        val isSyncEnabled: Boolean
            get() = isDatabaseOpen

        fun init(application: Context) {
            // Calling init again builds a new database and replaces both fields. No
            // allowMainThreadQueries is set, so Room rejects DAO calls made on the main thread.
            database = Room.databaseBuilder(application, SelfStockDataBase::class.java, "db_self_stock")
                .build()
            selfStockDao = database.dao
        }

        fun insertDefaultGroup() {
            // Stocks from DataRepository become StockInfo, with a missing name or code as empty
            // text and the market as its string form. A null list gives a group with no stocks.
            val stocks = DataRepository.getInstance().querySelfStocks()
                ?.map { stockDataBean -> StockInfo(stockDataBean.name.orEmpty(), stockDataBean.code.orEmpty(), stockDataBean.market.toString()) }
            val dao = getSelfStockDao()
            val info = GroupInfo("", 0, 1, SelfStockGroup("自选股", "自选股", 1, 0, stocks ?: emptyList(), ""))
            // Inserts two rows: info as built, and a copy of it with userType set to 1.
            dao.insertGroupInfos(info, info.copy(userType = 1))
        }
    }

    abstract val dao: SelfStockDao
}
