package com.jalvirex.adf.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of one query, copied out of the cursor (column name to text value) so they stay
 * readable after the cursor and database are closed.
 */
public class Record {

    private final List<Map<String, String>> rows = new ArrayList<>();

    public Record(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        String[] columns = cursor.getColumnNames();
        while (cursor.moveToNext()) {
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], cursor.isNull(i) ? null : cursor.getString(i));
            }
            rows.add(row);
        }
    }

    public int size() {
        return rows.size();
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public Map<String, String> getRow(int index) {
        return rows.get(index);
    }

    public String getString(int index, String column) {
        return rows.get(index).get(column);
    }

    public List<Map<String, String>> getRows() {
        return rows;
    }
}
