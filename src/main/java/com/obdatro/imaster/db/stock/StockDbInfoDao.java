/*
 * Maps StockDbInfo to rows of t_stock_info for greenDAO. createTable and dropTable manage the
 * schema, bindValues writes an entity into an insert or update statement, the readEntity pair
 * builds or refills an entity from a cursor, and the key methods tie the entity's id to the row
 * id. Column position is the shared contract: Properties ordinals 0–6, bind indexes 1–7 and cursor
 * offsets offset to offset+6 all follow the column order in createTable.
 */
package com.obdatro.imaster.db.stock;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table t_stock_info (one StockDbInfo a row), in greenDAO's generated form. */
public class StockDbInfoDao extends AbstractDao<StockDbInfo, Long> {

    public static final String TABLENAME = "t_stock_info";

    /** Properties of entity StockDbInfo; used for query conditions. */
    public static class Properties {
        /**
         * Only Id is the primary key (the true flag), and its column name _id differs from the
         * property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _stock_code = new Property(1, String.class, "_stock_code", false, "_stock_code");
        public final static Property _stock_name = new Property(2, String.class, "_stock_name", false, "_stock_name");
        public final static Property _market_code = new Property(3, String.class, "_market_code", false, "_market_code");
        public final static Property _type = new Property(4, String.class, "_type", false, "_type");
        public final static Property _abbreviation = new Property(5, String.class, "_abbreviation", false, "_abbreviation");
        public final static Property _open = new Property(6, String.class, "_open", false, "_open");
    }

    public StockDbInfoDao(DaoConfig config) {
        super(config);
    }

    public StockDbInfoDao(DaoConfig config, StockDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, an alias of SQLite's rowid, so inserting without an id lets
        // SQLite choose one.
        db.execSQL("CREATE TABLE " + constraint + "\"t_stock_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"_stock_code\" TEXT," +
                "\"_stock_name\" TEXT," +
                "\"_market_code\" TEXT," +
                "\"_type\" TEXT," +
                "\"_abbreviation\" TEXT," +
                "\"_open\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_stock_info\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StockDbInfo entity) {
        // The statement is reused between rows, so old bindings are cleared first; any value left
        // unbound then stays NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves column 1 NULL, which SQLite turns into a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.get_stock_code());
        bindString(stmt, 3, entity.get_stock_name());
        bindString(stmt, 4, entity.get_market_code());
        bindString(stmt, 5, entity.get_type());
        bindString(stmt, 6, entity.get_abbreviation());
        bindString(stmt, 7, entity.get_open());
    }

    /**
     * SQLiteStatement.bindString rejects null, so null fields are skipped and stay NULL after
     * clearBindings.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected StockDbInfo readEntity(Cursor cursor, int offset) {
        return new StockDbInfo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                str(cursor, offset + 1),
                str(cursor, offset + 2),
                str(cursor, offset + 3),
                str(cursor, offset + 4),
                str(cursor, offset + 5),
                str(cursor, offset + 6));
    }

    @Override
    protected void readEntity(Cursor cursor, StockDbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.set_stock_code(str(cursor, offset + 1));
        entity.set_stock_name(str(cursor, offset + 2));
        entity.set_market_code(str(cursor, offset + 3));
        entity.set_type(str(cursor, offset + 4));
        entity.set_abbreviation(str(cursor, offset + 5));
        entity.set_open(str(cursor, offset + 6));
    }

    private static String str(Cursor cursor, int index) {
        // Indexes past the cursor's last column give null instead of failing: with 6 columns and
        // offset 0, the index for _open is 6, which is not below 6, so _open is null.
        return index < cursor.getColumnCount() && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    protected Long updateKeyAfterInsert(StockDbInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a newly inserted entity carries
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(StockDbInfo entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
