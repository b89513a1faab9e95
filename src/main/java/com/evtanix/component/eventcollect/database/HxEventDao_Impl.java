/*
 * Room DAO that looks up one stored event by its key and observer tag and maps the row into an
 * HxEventEntity, returning null when nothing matches.
 */
package com.evtanix.component.eventcollect.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class HxEventDao_Impl implements HxEventDao {
  public final RoomDatabase __db;

  public HxEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public HxEventEntity queryEvent(final String observerTag, final String eventKey) {
    // Placeholders are bound in SQL order, eventKey first and then observerTag, which is the
    // reverse of the parameter order.
    final String _sql = "SELECT * FROM hx_event WHERE eventKey = ? and observerTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and since = NULL is never true, no row matches and the
    // method returns null.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    _argIndex = 2;
    if (observerTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, observerTag);
    }
    // Room rejects this blocking query when it is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
      final int _cursorIndexOfObserverTag = CursorUtil.getColumnIndexOrThrow(_cursor, "observerTag");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJson");
      final HxEventEntity _result;
      // Only the first row is read; the composite primary key on eventKey and observerTag allows
      // no second match.
      if(_cursor.moveToFirst()) {
        _result = new HxEventEntity();
        final String _tmpEventKey;
        _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
        _result.setEventKey(_tmpEventKey);
        final String _tmpObserverTag;
        _tmpObserverTag = _cursor.getString(_cursorIndexOfObserverTag);
        _result.setObserverTag(_tmpObserverTag);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
