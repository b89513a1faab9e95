/*
 * SQLite helper for a single news table of read states, shared per database name through
 * getInstance. It creates the table with a (part, seq) index and provides a NewsDao that runs its
 * queries through this helper.
 */
package com.evtanix.news.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtanix.news.database.dao.NewsDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Small local store of news read states, one table keyed by part and sequence number.
 * One instance per database name.
 */
public class NewsDatabase extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    /**
     * Guarded by the synchronized getInstance. Entries are only added, so each name keeps one
     * helper for the life of the process.
     */
    private static final Map<String, NewsDatabase> INSTANCES = new HashMap<>();

    private final NewsDao newsDao = new NewsDao(this);

    private NewsDatabase(Context context, String name) {
        // The application context is used because the cached helper outlives the caller.
        super(context.getApplicationContext(), name, null, VERSION);
    }

    public static synchronized NewsDatabase getInstance(Context context, String name) {
        NewsDatabase database = INSTANCES.get(name);
        if (database == null) {
            database = new NewsDatabase(context, name);
            INSTANCES.put(name, database);
        }
        return database;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    /** Runs the body in one transaction; it is committed only when the body returns normally. */
    public void runInTransaction(Runnable body) {
        SQLiteDatabase db = getWritableDatabase();
        // DAO calls in body get the same database from getWritableDatabase and so join this
        // transaction. If body throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the work back.
        db.beginTransaction();
        try {
            body.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NewsDao.TABLE + " ("
                + "rowId INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "seq INTEGER NOT NULL, "
                + "part TEXT, "
                + "time INTEGER NOT NULL, "
                + "state INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_news_part_seq ON " + NewsDao.TABLE + " (part, seq)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored read state and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + NewsDao.TABLE);
        onCreate(db);
    }
}
