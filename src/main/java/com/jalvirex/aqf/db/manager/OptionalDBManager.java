/*
 * Stores each user's watched stocks in the SQLite table t_optional, reached through an
 * OptionalShareDBHelper. One lazily built instance serves the whole process, and every public
 * method is synchronized on it, so calls through this manager run one at a time. A row is matched
 * by user id, market (compared without case) and code, and carries a status: 0 once synced, 1
 * after a local change, -1 when marked deleted. Most reads skip status -1 rows, while
 * queryUnsynced returns every row whose status is not 0. Bad input usually returns quietly with no
 * write, and SQL errors are printed and swallowed rather than passed to the caller.
 */
package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.db.helper.OptionalShareDBHelper;
import com.jalvirex.aqf.exceptions.DataBaseNullPointerException;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.exceptions.RecordAlreadyExistException;
import com.jalvirex.aqf.utils.StringUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc Optional database manager
 * @desc 自选股数据库管理器
 */
public class OptionalDBManager {

    /**
     * volatile is needed for the double-checked locking in getInstance: without it another thread
     * could see a non-null reference before the constructor has finished.
     */
    private static volatile OptionalDBManager mThis;

    /**
     * The three status values stored in _stock_status; queries compare the column against their
     * String.valueOf forms, so a value of -1 is bound as "-1".
     */
    public static int OPTIONAL_NORMAL = 0;
    public static int OPTIONAL_CHANGED = 1;
    public static int OPTIONAL_DELETED = -1;

    /**
     * Set once in the constructor; every method gets its SQLiteDatabase from this helper for each
     * call rather than keeping a handle.
     */
    private OptionalShareDBHelper mDBHelper = null;

    /**
     * Constructor - Optional database manager
     *
     * @param context the context
     */
    private OptionalDBManager(Context context) {
        mDBHelper = new OptionalShareDBHelper(context);
    }

    /**
     * Returns a single instance of the optional database manager
     */
    public static OptionalDBManager getInstance(Context context) {
        // This first check, made without the lock, lets every call after the first return at once;
        // the second check inside the lock stops two threads that both saw null from building two
        // managers.
        if (null == mThis) {
            synchronized (OptionalDBManager.class) {
                if (null == mThis) {
                    // Only the application context is kept, so a singleton that lives as long as
                    // the process never holds on to an Activity or other short-lived context
                    // passed in by the first caller.
                    mThis = new OptionalDBManager(context.getApplicationContext());
                }
            }
        }

        return mThis;
    }

    /**
     * Insert an optional stock information
     *
     * @param name         the stock name
     * @param market       the stock market
     * @param code         the stock code
     * @param type         the stock type
     * @param clickedCount the stock clicked count
     * @param userId       the user id
     * @param status       the status of the optional
     * @throws ParamterWrongException
     * @throws RecordAlreadyExistException the exception of optional exist
     * @throws DataBaseNullPointerException
     */
    public synchronized void insert(String name, String market, String code, String type, int clickedCount, String userId, int status)
            throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
        // 参数检测，检测记录是否已经存在
        if (VerifyUtils.isEmptyStr(name)
                || VerifyUtils.isEmptyStr(market)
                || VerifyUtils.isEmptyStr(code)
                || VerifyUtils.isEmptyStr(userId)) {
            // Type may be null or empty; only name, market, code and userId are required. A
            // missing one ends the call with no row written and no exception, despite the throws
            // clause.
            return;
        }

        // query ignores rows with status -1, so a stock that was marked deleted does not block
        // this insert; a second, live row is added beside it.
        OptionalBean bean = query(name, market, code, userId);

        if (null != bean) {
            // An existing live row is left untouched, so the clickedCount and status passed in are
            // dropped rather than merged.
            return;
        }

        // The new row gets one more than the user's highest live sort, for example live sorts 3
        // and 7 give 8. Because the default listing sorts descending, the newest stock is listed
        // first.
        int sort = queryMaxSortValue(userId) + 1;

        // The query calls above take the monitor again from inside this synchronized method; Java
        // monitors are reentrant, so this does not deadlock.
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("_stock_name", name);
            values.put("_stock_market", market);
            values.put("_stock_code", code);
            values.put("_stock_sort", sort);
            values.put("_user_id", userId);
            values.put("_stock_clicked_count", clickedCount);
            values.put("_stock_status", status);
            values.put("_stock_type", type);
            // The row id returned by insert is ignored; SQLiteDatabase.insert reports most
            // constraint failures by returning -1 rather than throwing, so such a failure passes
            // silently.
            db.insert("t_optional", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Insert an optional stock information
     *
     * @param name         the stock name
     * @param market       the stock market
     * @param code         the stock code
     * @param type         the stock type
     * @param clickedCount the stock clicked count
     * @param userId       the user id
     * @throws ParamterWrongException
     * @throws RecordAlreadyExistException the exception of optional exist
     * @throws DataBaseNullPointerException
     */
    public synchronized void insert(String name, String market, String code, int type, int clickedCount, String userId)
            throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
        // The int type is turned into text by concatenation, for example 2 becomes "2". The row is
        // marked CHANGED so queryUnsynced will pick it up.
        insert(name, market, code, "" + type, clickedCount, userId, OptionalDBManager.OPTIONAL_CHANGED);
    }

    /**
     * Differs from the overload above only in parameter order, with int clickedCount before String
     * type, which is how Java tells the two apart.
     */
    public synchronized void insert(String name, String market, String code, int clickedCount, String type, String userId)
            throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
        insert(name, market, code, type, clickedCount, userId, OptionalDBManager.OPTIONAL_CHANGED);
    }

    /**
     * 默认type为0
     *
     * @param name
     * @param market
     * @param code
     * @param clickedCount
     * @param userId
     * @throws ParamterWrongException
     * @throws RecordAlreadyExistException
     * @throws DataBaseNullPointerException
     */
    public synchronized void insert(String name, String market, String code, int clickedCount, String userId)
            throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
        // Uses the type "0" and status CHANGED; all the duplicate checks and sort numbering come
        // from the seven-argument insert.
        insert(name, market, code, "0", clickedCount, userId, OptionalDBManager.OPTIONAL_CHANGED);
    }

    /**
     * 将自选股列表批量插入数据库，状态为已同步
     *
     * @param list
     * @param userId
     */
    public synchronized void insertIgnoreLocal(ArrayList<OptionalBean> list, String userId) {
        // A null or empty list does nothing.
        if (VerifyUtils.isNull(list) || list.size() == 0) {
            return;
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }
        try {
            // There is no duplicate check and no sort numbering here: each bean's own sort is
            // stored as given, so calling this twice with the same list stores every stock twice.
            for (OptionalBean bean : list) {
                if (null == bean) {
                    continue;
                }
                // Each bean has its own try, so one bean that throws is printed and skipped while
                // the rest of the list is still inserted.
                try {
                    ContentValues values = new ContentValues();
                    values.put("_stock_name", bean.getName());
                    values.put("_stock_type", bean.getType());
                    values.put("_stock_market", bean.getMarket());
                    values.put("_stock_code", bean.getCode());
                    values.put("_stock_sort", bean.getSort());
                    values.put("_user_id", userId);
                    // Click counts from the list are not kept; every row starts at 0.
                    values.put("_stock_clicked_count", 0);
                    // Status NORMAL marks these rows as already synced, so queryUnsynced will not
                    // return them.
                    values.put("_stock_status", String.valueOf(OPTIONAL_NORMAL));
                    db.insert("t_optional", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存首个bean中"市场|代码|名称|点击数|类型"格式（逗号分隔）的自选股
     *
     * @param list           自选股集合，取首个元素的拼接字符串
     * @param currentAccount 当前用户数据
     */
    public synchronized void insert(ArrayList<OptionalBean> list, ArrayList<OptionalBean> currentAccount, String userId) throws ParamterWrongException, RecordAlreadyExistException, DataBaseNullPointerException {
        // Only list.get(0) is read below; any other elements are ignored.
        if (VerifyUtils.isNull(list) || list.size() == 0) {
            return;
        }
        // The base sort is read once before the loop, so the entries from one call take
        // consecutive values starting above the user's current live maximum.
        int sort = queryMaxSortValue(userId) + 1;

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            if (list.size() > 0) {
                OptionalBean bean = list.get(0);
                String marketCodeName = bean.getMarketCodeName();
                if (StringUtils.isNotEmptyAsString(marketCodeName)) {
                    // The string holds comma-separated entries, each
                    // "market|code|name|clicks|type", for example "M1|C1|N1|3|1,M2|C2|N2|0|1"
                    // gives two entries.
                    String[] arrX = marketCodeName.split(",");
                    for (String str : arrX) {
                        try {
                            // The pipe is escaped because String.split takes a regular expression,
                            // in which a bare | would mean an empty alternation.
                            String[] array = str.split("\\|");
                            // Entries with fewer than five fields are skipped and any extra fields
                            // are ignored. Since split drops trailing empty strings, "M|C|N|3|"
                            // yields only four fields and is skipped here.
                            if (array.length >= 5) {
                                //判断当前用户数据中是否已有该代码，没有则添加
                                String market = array[0];
                                String code = array[1];
                                String name = array[2];
                                String clickedCount = array[3];
                                String type = array[4];
                                if (null == market || null == code || null == name || null == clickedCount || null == type) {
                                    continue;
                                }

                                if (market.equals("") || code.equals("") || name.equals("") || clickedCount.equals("") || type.equals("")) {
                                    continue;
                                }
                                // The match is by code alone, against the in-memory currentAccount
                                // list rather than the table, so the same code in another market
                                // counts as already present.
                                boolean isContains = false;
                                Iterator<OptionalBean> iterator = currentAccount.iterator();
                                while (iterator.hasNext()) {
                                    OptionalBean optionalBean = iterator.next();
                                    if (optionalBean.getCode().equals(code)) {
                                        isContains = true;
                                        break;
                                    }
                                }
                                if (!isContains) {
                                    ContentValues values = new ContentValues();
                                    values.put("_stock_name", name);
                                    values.put("_stock_type", type);
                                    values.put("_stock_market", market);
                                    values.put("_stock_code", code);
                                    // Each entry from one call gets the next sort value, so
                                    // later entries sort after earlier ones.
                                    values.put("_stock_sort", sort++);
                                    values.put("_user_id", userId);
                                    // If the clicks field is not numeric, Integer.valueOf throws
                                    // NumberFormatException, which the catch below prints before
                                    // moving to the next entry. sort++ has already run by then,
                                    // which leaves a gap in the numbering. No status is put here,
                                    // so the row's status is whatever the column default is.
                                    values.put("_stock_clicked_count", Integer.valueOf(clickedCount));
                                    db.insert("t_optional", null, values);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the userId of all the optional stocks
     *
     * @param userId
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized void updateOptionalId(String userId)
            throws ParamterWrongException, DataBaseNullPointerException {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            // There is no WHERE clause: every row in the table, whatever its current user or
            // status, is moved to this user id, and no status is changed.
            db.execSQL("update t_optional set _user_id = ?", new Object[]{userId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the data of the optional stock, such as price and change
     *
     * @param bean the optional stock with the new data
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized void updateData(OptionalBean bean)
            throws ParamterWrongException, DataBaseNullPointerException {
        // A null bean, or one with an empty code or market, ends the call with nothing written.
        if (VerifyUtils.isNull(bean) || VerifyUtils.isEmptyStr(bean.getCode()) || VerifyUtils.isEmptyStr(bean.getMarket())) {
            return;
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("_stock_now", bean.getNow());
            values.put("_stock_change_ratio", bean.getChangeRatio());
            values.put("_stock_open", bean.getOpen());
            values.put("_stock_change_value", bean.getChangeValue());
            values.put("_stock_total_value", bean.getTotalValue());
            values.put("_stock_suspend", bean.getIsSuspend());
            values.put("_stock_type", bean.getType());
            values.put("_user_id", bean.getUserId());
            values.put("_stock_name", bean.getName());
            values.put("_stock_yesterday", bean.getYesterday());
            values.put("_stock_zgb", bean.getZgb());
            values.put("_stock_kcb", bean.getKcbFlag());
            values.put("_stock_gzfc", bean.getGzfc());
            values.put("_stock_cha_subtype", bean.getCha4SubType());
            // COLLATE NOCASE applies only to the market comparison, so "sh" matches "SH" while
            // code and user id must match exactly. Sort, click count and status are not touched,
            // and an update that matches no row is not an error.
            db.update("t_optional", values,
                    "_stock_code=? and _stock_market=? COLLATE NOCASE and _user_id=?",
                    new String[]{bean.getCode(), bean.getMarket(), bean.getUserId()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在一个事务中批量更新自选股数据
     */
    public synchronized void updateDataList(ArrayList<OptionalBean> arrayList)
            throws ParamterWrongException, DataBaseNullPointerException {

        // Does the same per-bean update as updateData, but for the whole list inside one
        // transaction, so either every update in the list is kept or none is.
        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        db.beginTransaction();
        try {
            for (OptionalBean bean : arrayList) {
                // Invalid beans are skipped rather than aborting the batch, so they do not roll
                // back the valid ones.
                if (VerifyUtils.isNull(bean) || VerifyUtils.isEmptyStr(bean.getCode()) || VerifyUtils.isEmptyStr(bean.getMarket())) {

                    continue;
                }
                if (VerifyUtils.isNull(db)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("_stock_now", bean.getNow());
                values.put("_stock_change_ratio", bean.getChangeRatio());
                values.put("_stock_open", bean.getOpen());
                values.put("_stock_change_value", bean.getChangeValue());
                values.put("_stock_total_value", bean.getTotalValue());
                values.put("_stock_suspend", bean.getIsSuspend());
                values.put("_stock_type", bean.getType());
                values.put("_user_id", bean.getUserId());
                values.put("_stock_name", bean.getName());
                values.put("_stock_yesterday", bean.getYesterday());
                values.put("_stock_zgb", bean.getZgb());
                values.put("_stock_kcb", bean.getKcbFlag());
                values.put("_stock_gzfc", bean.getGzfc());
                values.put("_stock_cha_subtype", bean.getCha4SubType());

                db.update("t_optional", values,
                        "_stock_code=? and _stock_market=? COLLATE NOCASE and _user_id=?",
                        new String[]{bean.getCode(), bean.getMarket(), bean.getUserId()});

            }
            // This line is reached only if the loop finished without throwing. If it is not
            // reached, endTransaction rolls back every update made in this call, and that includes
            // a null list, whose NullPointerException is caught below.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // endTransaction must run on every path, or the connection would stay inside an open
            // transaction and block later writers.
            db.endTransaction();

        }

    }

    /**
     * Update the sort value of the optional stock
     *
     * @param code   the stock code.
     * @param market the market.
     * @param sort   the sort value.
     * @param userId the user id
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized void updateSort(String code, String market, int sort, String userId)
            throws ParamterWrongException, DataBaseNullPointerException {
        // Any empty key ends the call without writing.
        if (VerifyUtils.isEmptyStr(code) || VerifyUtils.isEmptyStr(market) || VerifyUtils.isEmptyStr(userId)) {
            return;
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            // Only the sort changes; status is not set to CHANGED, so a reorder on its own is not
            // returned by queryUnsynced.
            values.put("_stock_sort", sort);
            // Same matching as updateData: the market comparison ignores case, while user id and
            // code must match exactly.
            db.update("t_optional", values,
                    "_user_id=? and _stock_market=? COLLATE NOCASE and _stock_code=?",
                    new String[]{userId, market, code});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete a optional stock
     *
     * @param name   the stock name.
     * @param market the stock market.
     * @param code   the stock code
     * @param userId the user id
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized void delete(String name, String market, String code, String userId)
            throws ParamterWrongException, DataBaseNullPointerException {
        if (VerifyUtils.isEmptyStr(name)
                || VerifyUtils.isEmptyStr(market)
                || VerifyUtils.isEmptyStr(code)
                || VerifyUtils.isEmptyStr(userId)) {
            return;
        }

        // The delete runs on the handle from getReadableDatabase. In the Android helper this is
        // normally the same writable database, and a read-only fallback would make the delete
        // throw an SQLException, which is printed below.
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            // This is a hard delete that removes matching rows of any status, unlike updateStatus
            // with -1, which keeps the row. Name must match exactly while market ignores case.
            db.delete("t_optional",
                    "_user_id=? and _stock_name=? and _stock_market=? COLLATE NOCASE and _stock_code=?",
                    new String[]{userId, name, market, code});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete all the stocks
     *
     * @throws DataBaseNullPointerException
     */
    public synchronized void deleteAll() throws DataBaseNullPointerException {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            // A null WHERE clause removes every row for every user, including the rows stored
            // under "-1".
            db.delete("t_optional", null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户id删用户所有的自选股
     *
     * @throws DataBaseNullPointerException
     * @throws ParamterWrongException
     */
    public synchronized void deleteByUserId(String userId) throws ParamterWrongException, DataBaseNullPointerException {

        if (VerifyUtils.isEmptyStr(userId)) {
            return;
        }

        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            // Removes this user's rows of any status, including soft-deleted ones that had not yet
            // been synced.
            db.delete("t_optional", "_user_id=?", new String[]{userId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除登录用户的自选股，保留未登录状态下的自选股
     *
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized void deleteLoginStocks() throws ParamterWrongException, DataBaseNullPointerException {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            return;
        }

        try {
            // Rows stored under "-1", the id getUnLoginedOptional reads, are kept. A row with a
            // NULL user id is also kept, because NULL <> '-1' evaluates to NULL in SQL and not to
            // true.
            db.delete("t_optional", "_user_id<>?", new String[]{"-1"});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Query a optional stock information
     *
     * @param name:   the stock name.
     * @param market: the market.
     * @param code:   the code.
     * @param userId: the user id
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized OptionalBean query(String name, String market, String code, String userId)
            throws ParamterWrongException, DataBaseNullPointerException {
        // Name must be non-empty, but the WHERE clause below matches only on user, market and
        // code.
        if (VerifyUtils.isEmptyStr(name)
                || VerifyUtils.isEmptyStr(market)
                || VerifyUtils.isEmptyStr(code)
                || VerifyUtils.isEmptyStr(userId)) {
            return null;
        }
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        // wait until the database is no longer locked
        while (db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (VerifyUtils.isNull(db)) {
            return null;
        }

        OptionalBean bean = null;

        Cursor c = null;
        try {
            c = db.query("t_optional",
                    null,
                    "_user_id=? and _stock_market=? COLLATE NOCASE and _stock_code=? and _stock_status<>?",
                    new String[]{userId, market, code, String.valueOf(OPTIONAL_DELETED)}, null, null, null);

            // If several live rows match, only the first one the cursor returns is used; with no
            // match, null is returned.
            if (c.moveToFirst()) {
                bean = makeBean(c);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return bean;
    }

    /**
     * Query the optional stocks order by the column
     *
     * @param userId      the user id
     * @param column      the column for sorting
     * @param sortOrderby the sort order by desc or asc
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized List<OptionalBean> query(String userId, String column, String sortOrderby)
            throws ParamterWrongException, DataBaseNullPointerException {
        if (VerifyUtils.isEmptyStr(userId)) {
            return new ArrayList<>();
        }

        // An empty column or order falls back to "_stock_sort desc", so the stocks with the
        // highest sort, the most recently added through insert, come first.
        if (VerifyUtils.isEmptyStr(column)) {
            column = "_stock_sort";
        }

        if (VerifyUtils.isEmptyStr(sortOrderby)) {
            sortOrderby = "desc";
        }

        List<OptionalBean> list = new ArrayList<OptionalBean>();
        OptionalBean bean = null;
        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (VerifyUtils.isNull(db)) {
            return new ArrayList<>();
        }

        Cursor c = null;
        try {
            // Column and order are pasted into the SQL text because SQLite cannot bind identifiers
            // or sort keywords as ? parameters. Callers must therefore pass a real column name and
            // "asc" or "desc", or the rawQuery fails.
            String selectQuery = "select * from t_optional where _user_id=? and _stock_status<>? order by "
                    + column
                    + " "
                    + sortOrderby;
            c = db.rawQuery(selectQuery, new String[]{userId, String.valueOf(OPTIONAL_DELETED)});

            // Every live row of the user is loaded into memory at once; an SQLException partway
            // through returns the rows read so far.
            while (c.moveToNext()) {
                bean = makeBean(c);
                list.add(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return list;
    }
    /**
     * 查询未同步的自选股
     * @param userId      the user id
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized List<OptionalBean> queryUnsynced(String userId)
            throws ParamterWrongException, DataBaseNullPointerException {
        if (VerifyUtils.isEmptyStr(userId)) {
            return new ArrayList<>();
        }


        List<OptionalBean> list = new ArrayList<OptionalBean>();
        OptionalBean bean = null;
        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (VerifyUtils.isNull(db)) {
            return new ArrayList<>();
        }

        Cursor c = null;
        try {
            // Picks every row not in state NORMAL, which covers both CHANGED rows and those marked
            // DELETED, so a sync can send deletions as well. There is no ORDER BY.
            String selectQuery = "select * from t_optional where _user_id=? and _stock_status<>?";


            c = db.rawQuery(selectQuery, new String[]{userId, String.valueOf(OPTIONAL_NORMAL)});


            while (c.moveToNext()) {
                bean = makeBean(c);
                list.add(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return list;
    }

    /**
     * The query function with userId
     *
     * @param userId: the user id
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized List<OptionalBean> query(String userId)
            throws ParamterWrongException, DataBaseNullPointerException {
        // The empty strings select the defaults in the three-argument query, giving _stock_sort
        // descending.
        return query(userId, "", "");
    }

    /**
     * Query the optional stocks ordered by clicked count
     *
     * @param userId the user id
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized List<OptionalBean> queryHot(String userId)
            throws ParamterWrongException, DataBaseNullPointerException {
        if (VerifyUtils.isEmptyStr(userId)) {
            return new ArrayList<>();
        }

        List<OptionalBean> list = new ArrayList<>();
        OptionalBean bean = null;
        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (VerifyUtils.isNull(db)) {
            return new ArrayList<>();
        }

        Cursor c = null;
        try {
            // Rows are ordered only by click count, so stocks with equal counts come back in no
            // defined order.
            String selectQuery = "select * from t_optional where _user_id=? and _stock_status<>? order by _stock_clicked_count DESC";

            c = db.rawQuery(selectQuery, new String[]{userId, String.valueOf(OPTIONAL_DELETED)});
            while (c.moveToNext()) {
                bean = makeBean(c);
                list.add(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return list;
    }

    /**
     * Increase a certain stock clicked count
     *
     * @param name   the stock name.
     * @param market the market.
     * @param code   the stock code.
     * @param userId the user id
     * @throws ParamterWrongException
     * @throws DataBaseNullPointerException
     */
    public synchronized void insertClickCount(String name, String market, String code, String userId)
            throws ParamterWrongException {
        if (VerifyUtils.isEmptyStr(name)
                || VerifyUtils.isEmptyStr(market)
                || VerifyUtils.isEmptyStr(code)
                || VerifyUtils.isEmptyStr(userId)) {
            return;
        }
        // The read and the write below both run under this method's monitor, so two calls through
        // this manager cannot both read the same count and lose an increment.
        int clickedCount = queryClickedClick(name, market, code, userId);
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            // Unlike the other methods this throws instead of returning. Since the throws clause
            // lists only ParamterWrongException, DataBaseNullPointerException must be an unchecked
            // exception.
            throw new DataBaseNullPointerException();
        }

        try {
            // The count read above is 0 when the row is missing or soft-deleted, and this update
            // skips deleted rows. For example, 4 becomes 5.
            clickedCount++;
            // The new count and the CHANGED status are concatenated into the SQL as integers,
            // while the keys are bound. Marking the row CHANGED makes queryUnsynced pick it up.
            db.execSQL(
                    "update t_optional set _stock_clicked_count="
                            + clickedCount
                            + ", _stock_status="
                            + OPTIONAL_CHANGED
                            + " where _stock_code=? and _stock_market =? COLLATE NOCASE and _user_id =? and _stock_status<>? ",
                    new String[]{code, market, userId, String.valueOf(OPTIONAL_DELETED)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the status of the specified optional
     *
     * @param name:   the stock name.
     * @param market: the market.
     * @param code:   the code.
     * @param userId: the user id
     * @param status: the status of the optional
     * @throws ParamterWrongException
     */
    public synchronized void updateStatus(String name, String market, String code, String userId, int status)
            throws ParamterWrongException {
        // Any empty key ends the call; as in query, the name is checked but not used in the match.
        if (VerifyUtils.isEmptyStr(name)
                || VerifyUtils.isEmptyStr(market)
                || VerifyUtils.isEmptyStr(code)
                || VerifyUtils.isEmptyStr(userId)) {
            return;
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }

        try {
            // This matches rows of any status, so a row at -1 can be set back to a live status and
            // shown again. Setting -1 hides the row from most reads but keeps it for queryUnsynced
            // until it is removed.
            db.execSQL(
                    "update t_optional set _stock_status="
                            + status
                            + " where _stock_code=? and _stock_market =? COLLATE NOCASE and _user_id =? ",
                    new String[]{code, market, userId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Query the clicked count of a certain stock according to its market, code, userId
     *
     * @param name   the stock name.
     * @param market the market.
     * @param code   the stock code.
     * @param userId the user id
     * @throws ParamterWrongException
     */
    public synchronized int queryClickedClick(String name, String market, String code, String userId)
            throws ParamterWrongException {
        if (VerifyUtils.isEmptyStr(name)
                || VerifyUtils.isEmptyStr(market)
                || VerifyUtils.isEmptyStr(code)
                || VerifyUtils.isEmptyStr(userId)) {
            return 0;
        }

        int clickedCount = 0;
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            return 0;
        }

        Cursor c = null;
        try {
            // Reads the count of the first matching live row only; if no live row matches, the 0
            // set above is returned.
            c = db.rawQuery(
                    "select _stock_clicked_count from t_optional where _stock_code =? and _stock_market =? COLLATE NOCASE and _user_id =? and _stock_status<>?",
                    new String[]{code, market, userId, String.valueOf(OPTIONAL_DELETED)});

            if (c.moveToFirst()) {
                clickedCount = c.getInt(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return clickedCount;
    }

    /**
     * The count of the optional stocks
     *
     * @throws DataBaseNullPointerException
     */
    public synchronized int count(String userId) throws DataBaseNullPointerException {
        // -1 is returned only when the query throws, because count(*) always yields one row. A
        // null database returns 0, so callers can tell a query failure from an empty table.
        int count = -1;

        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            return 0;
        }

        Cursor c = null;
        try {
            // A null or empty userId counts the live rows of every user, including the "-1" rows.
            if (TextUtils.isEmpty(userId)) {
                c = db.rawQuery("select count(*) from t_optional where _stock_status<>?",
                        new String[]{String.valueOf(OPTIONAL_DELETED)});
            } else {
                c = db.rawQuery("select count(*) from t_optional where _stock_status<>? and _user_id =?",
                        new String[]{String.valueOf(OPTIONAL_DELETED), userId});
            }

            if (c.moveToFirst()) {
                // SQLite returns count(*) as a 64-bit value, which is narrowed to int here.
                count = (int) c.getLong(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return count;
    }

    /**
     * The max sort value for certain user
     *
     * @param userId the user id
     * @throws DataBaseNullPointerException
     */
    private synchronized int queryMaxSortValue(String userId) throws DataBaseNullPointerException {
        // Only the insert paths call this, to get the base for new sort values.
        int sort = 0;

        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            return 0;
        }

        Cursor c = null;
        try {
            // Soft-deleted rows are left out, so a deleted row with sort 9 does not stop the next
            // insert from taking 9 again when the highest live sort is 8.
            c = db.rawQuery("select max(_stock_sort) from t_optional where _user_id=? and _stock_status<>?",
                    new String[]{userId, String.valueOf(OPTIONAL_DELETED)});

            if (c.moveToFirst()) {
                // With no live rows, max() gives NULL, which the cursor reads as 0, so the first
                // insert gets sort 1.
                sort = (int) c.getLong(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return sort;
    }

    /**
     * 得到在未登录状态下的自选股信息
     *
     * @return List<OptionalBean> 用户自选股信息集合
     */
    public synchronized List<OptionalBean> getUnLoginedOptional() {
        List<OptionalBean> list = new ArrayList<OptionalBean>();
        OptionalBean bean = null;
        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        if (VerifyUtils.isNull(db)) {
            return new ArrayList<>();
        }

        Cursor c = null;
        try {
            // Unlike the other list queries, no status filter is applied, so rows marked -1 are
            // returned too, and there is no ORDER BY.
            String selectQuery = "select * from t_optional where _user_id=?";
            c = db.rawQuery(selectQuery, new String[]{"-1"});
            while (c.moveToNext()) {
                bean = makeBean(c);
                list.add(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }

        return list;
    }

    /**
     * 数组转bean
     *
     * @param c 返回的cursor
     * @return bean
     */
    private OptionalBean makeBean(Cursor c) {
        // Columns are looked up by name for each row, so the order of columns in the cursor does
        // not matter. If a column is missing, getColumnIndex gives -1 and the read throws; the
        // catch then returns the bean filled up to that column rather than null, because the bean
        // is created before the first read.
        OptionalBean optionalBean = null;
        try {
            optionalBean = new OptionalBean();
            optionalBean.setMarket(c.getString(c.getColumnIndex("_stock_market")));
            optionalBean.setName(c.getString(c.getColumnIndex("_stock_name")));
            optionalBean.setCode(c.getString(c
                    .getColumnIndex("_stock_code")));
            optionalBean.setNow(c.getDouble(c
                    .getColumnIndex("_stock_now")));
            optionalBean.setChangeRatio(c
                    .getDouble(c
                            .getColumnIndex("_stock_change_ratio")));
            optionalBean.setSort(c.getInt(c
                    .getColumnIndex("_stock_sort")));
            // _stock_type is stored as text by the insert paths but read with getInt, which relies
            // on SQLite converting numeric text such as "2" to 2.
            optionalBean.setType(c.getInt(c
                    .getColumnIndex("_stock_type")));
            optionalBean.setOpen(c
                    .getDouble(c
                            .getColumnIndex("_stock_open")));
            optionalBean.setChangeValue(c.getDouble(c
                    .getColumnIndex("_stock_change_value")));
            optionalBean.setTotalValue(c.getDouble(c
                    .getColumnIndex("_stock_total_value")));
            optionalBean.setIsSuspend(c.getInt(c.
                    getColumnIndex("_stock_suspend")));
            optionalBean.setClickedCount(c.getInt(c.
                    getColumnIndex("_stock_clicked_count")));
            optionalBean.setUserId(c.getString(c.
                    getColumnIndex("_user_id")));

            optionalBean.setStatus(c.getInt(c.
                    getColumnIndex("_stock_status")));
            optionalBean.setYesterday(c.getDouble(c.
                    getColumnIndex("_stock_yesterday")));
            optionalBean.setZgb(c.getDouble(c.
                    getColumnIndex("_stock_zgb")));
            optionalBean.setKcbFlag(c.getString(c
                    .getColumnIndex("_stock_kcb")));
            optionalBean.setGzfc(c.getString(c
                    .getColumnIndex("_stock_gzfc")));
            optionalBean.setCha4SubType(c.getString(c
                    .getColumnIndex("_stock_cha_subtype")));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return optionalBean;
    }
}
