/*
 * Holds the schema version and the step that moves the Room database from version 1 to 2, which
 * rebuilds the view_self_code view.
 */
package com.evtanix.lib.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationAdapter {
    /** Schema version of AppDatabase: the last migration ends here. */
    public static final int currentVersion = 2;

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Dropping and recreating the view run in one transaction, so a failure in CREATE
            // leaves the old view in place instead of no view.
            db.beginTransaction();
            try {
                db.execSQL("DROP VIEW IF EXISTS `view_self_code`");
                // Both joins are LEFT joins on quick_code, so every stock row appears even without
                // a pinyin or self-code match, with those columns null; a stock matching several
                // pinyin rows appears once per match.
                db.execSQL("CREATE VIEW `view_self_code` AS " +
                        "SELECT code, name,pinyin,market,belong,stock.quick_code AS quick_code ,self.last_time AS last_time " +
                        "FROM TABLE_STOCK AS stock " +
                        "LEFT JOIN TABLE_PINYIN AS pinyin ON stock.quick_code = pinyin.quick_code " +
                        "LEFT JOIN TABLE_SELF_CODE AS self ON stock.quick_code = self.quick_code;");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    };
}
