/*
 * Opens one Room database stored under DATABASE_NAME for the process and exposes two DAOs from it;
 * getDatabase() builds it on first call and returns the same object afterwards.
 */
package com.evtanix.fun.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evtanix.fun.database.dao.SelfStockGroupDao;
import com.evtanix.fun.database.dao.SelfStockOperationDao;

public abstract class SelfStockGroupDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "hx_self_stock_group_db";
    public static SelfStockGroupDatabase INSTANCE;

    public abstract SelfStockGroupDao getSelfStockGroupDao();

    public abstract SelfStockOperationDao getSelfStockOperationDao();

    /**
     * Synchronized so only one builder runs; the context from the first call is the one used.
     * Destructive fallback means a schema version change without a migration drops and recreates
     * the tables, losing stored rows.
     */
    public static synchronized SelfStockGroupDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(
                            context,
                            SelfStockGroupDatabase.class,
                            DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }
}
