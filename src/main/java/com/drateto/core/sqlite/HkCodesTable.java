/*
 * Stores and looks up HK code rows in the HkCodes table through DatabaseManager2. Each method
 * opens a database reference, does one query or write, then closes it, and writes run one at a
 * time under the class lock.
 */
package com.drateto.core.sqlite;

import android.content.ContentValues;

import com.drateto.core.disklrucache.L;
import com.drateto.core.network.Network;
import com.drateto.core.sqlite.table.HkCodes;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 港股代码列表
 */
public class HkCodesTable {

    private final String tag = "d";

    String tableName = "HkCodes";


    /**
     * Makes sure the shared DatabaseHelper exists before any table method runs.
     */
    public HkCodesTable() {
        DatabaseManager2.getHelper();
    }


    public String createTableSql() {
        // The table has no key or unique constraint, so REPLACE never conflicts and saving the
        // same code twice stores two rows.
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " " +
                "(type TEXT , " +
                "code TEXT);";
        return sql;
    }

    /**
     * 通过code查询
     */
    public List<HkCodes> queryByCode(String code) {
        // Returns an empty list when no row matches and null if any step throws.
        List<HkCodes> codeList = new ArrayList<HkCodes>();
        try {
            DatabaseManager2.openReadable(Network.context);

            String where = " code = ? ";
            ArrayList<Hashtable<String, String>> list = DatabaseManager2.queryRows(
                    tableName, where, new String[]{code}, null, null, null, null);
            // Closed before conversion because queryRows has already copied the rows out of the
            // cursor.
            DatabaseManager2.closeReadable();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable<String, String> data = list.get(i);
                    HkCodes obj = new HkCodes();
                    obj.setCode(data.get("code"));
                    obj.setType(data.get("type"));
                    codeList.add(obj);
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
            L.d("HkCodes error:" + e);
            return null;
        }
        return codeList;
    }


    /**
     * 保存
     */
    public boolean saveHkCodes(List<HkCodes> list) {
        boolean success = false;

        // Null or empty input returns false without touching the database.
        if (list == null || list.isEmpty()) {
            return false;
        }

        // The class lock makes saves and clears from all instances run one at a time.
        synchronized (HkCodesTable.class) {
            long count = 0;
            try {
                int listSize = list.size();
                ContentValues[] values = new ContentValues[listSize];
                L.e(tag, "CompanyTable:saveHkCodes: [111111]=");
                for (int i = 0; i < listSize; i++) {
                    HkCodes hkCodes = list.get(i);
                    values[i] = new ContentValues();
                    // 类别
                    values[i].put("type", hkCodes.getType());
                    // 代码
                    values[i].put("code", hkCodes.getCode());
                }

                DatabaseManager2.openWritable();
                // replaceRows returns the last row id rather than a row count, so any committed
                // batch gives a positive id and therefore true.
                count = DatabaseManager2.replaceRows(tableName, null, values, null);
                // 注意这个地方 一定要关闭
                DatabaseManager2.closeWritable();
            } catch (Exception e) {
                L.printStackTrace(e);
            } finally {
                L.e(tag, "CompanyTable:saveHkCodes: [222222]=");
            }
            if (count > 0) {
                success = true;
            }
        }

        return success;
    }

    /**
     * Deletes every row; false means the table was already empty or the delete failed.
     */
    public boolean clearTable() {
        synchronized (HkCodesTable.class) {
            DatabaseManager2.openWritable();

            long count = DatabaseManager2.deleteRows(tableName, null, null);

            DatabaseManager2.closeWritable();

            return count > 0;
        }
    }

}
