/*
 * Data access for the news table through the helper it is given. Queries bind part and seq as
 * parameters and map rows to NewsEntity by column position, while update and delete find their row
 * by rowId.
 */
package com.evtanix.news.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtanix.news.database.entity.NewsEntity;

/**
 * Reads and writes news read states; all values go in as query parameters.
 */
public class NewsDao {
    public static final String TABLE = "news";

    private final SQLiteOpenHelper helper;

    public NewsDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public NewsEntity findByPartAndSeq(String part, long seq) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT rowId, seq, part, time, state FROM " + TABLE
                + " WHERE part = ? AND seq = ? LIMIT 1", new String[]{part, String.valueOf(seq)})) {
            // Null when no row has this part and sequence number.
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** The oldest entry (smallest time) of the part, or null when the part has none. */
    public NewsEntity findOldestByPart(String part) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT rowId, seq, part, time, state FROM " + TABLE
                + " WHERE part = ? ORDER BY time ASC, rowId ASC LIMIT 1", new String[]{part})) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public int countByPart(String part) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE part = ?",
                new String[]{part})) {
            // COUNT(*) always yields one row, so the 0 is only a fallback.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Inserts the entity and stores the new row id in it. */
    public void insert(NewsEntity entity) {
        // insert returns -1 on failure, and then the entity's rowId is left unchanged; a success
        // is narrowed to int.
        long rowId = helper.getWritableDatabase().insert(TABLE, null, values(entity));
        if (rowId != -1) {
            entity.rowId = (int) rowId;
        }
    }

    public void update(NewsEntity entity) {
        // Changes only the row whose id the entity carries, as set by read or insert.
        helper.getWritableDatabase().update(TABLE, values(entity), "rowId = ?",
                new String[]{String.valueOf(entity.rowId)});
    }

    public void delete(NewsEntity entity) {
        helper.getWritableDatabase().delete(TABLE, "rowId = ?",
                new String[]{String.valueOf(entity.rowId)});
    }

    private static ContentValues values(NewsEntity entity) {
        ContentValues values = new ContentValues();
        // rowId is left out, so SQLite assigns it on insert and update does not change it.
        values.put("seq", entity.seq);
        values.put("part", entity.part);
        values.put("time", entity.time);
        values.put("state", entity.state);
        return values;
    }

    private static NewsEntity read(Cursor cursor) {
        // The indexes follow the SELECT column order: 0 rowId, 1 seq, 2 part, 3 time, 4 state.
        NewsEntity entity = new NewsEntity(cursor.getLong(1), cursor.getString(2),
                cursor.getLong(3), cursor.getInt(4));
        entity.rowId = cursor.getInt(0);
        return entity;
    }
}
