/*
 * Stores and reads login history and a rights list in a local SQLite database through one shared
 * manager. Three account tables (imaster_account, cust_account, credit_account) each hold an
 * account id and a login time, and their queries return ids newest first by _login_time,
 * optionally handing the list to a callback too. The imaster_rights table holds HomeBean rows that
 * are replaced as a whole by deleting every row and inserting a new list. Each method that opens
 * the database is synchronized on the single instance, gets the database from the helper and
 * closes it in a finally block, so these calls never overlap and no connection is kept between
 * them.
 */
package com.obdatro.imaster.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdatro.imaster.db.helper.ImasterAccountDbHelper;
import com.obdatro.imaster.trade.bean.HomeBean;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.exceptions.DataBaseNullPointerException;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.exceptions.RecordAlreadyExistException;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.List;

public class ImasterAccountDbManager {
    private ImasterAccountDbHelper helper;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * manager whose constructor has not finished.
     */
    private static volatile ImasterAccountDbManager manager;
    private queryDoneCallback queryDoneCallback;

    /**
     * Private so getInstance is the only way to get a manager; the helper is built from the
     * application context, so it does not hold on to any shorter-lived context.
     */
    private ImasterAccountDbManager() {
        if (helper == null) {
            helper = new ImasterAccountDbHelper(QuotationApplication.getApp());
        }
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building a manager.
     */
    public static ImasterAccountDbManager getInstance() {
        if (manager == null) {
            synchronized (ImasterAccountDbManager.class) {
                if (manager == null) {
                    manager = new ImasterAccountDbManager();
                }
            }
        }
        return manager;
    }

    /**
     * Returns every _id in imaster_account, most recent _login_time first; for example rows (a,
     * 100) and (b, 200) give [b, a] when the times sort that way as stored values.
     */
    public synchronized List<String> queryAll(queryDoneCallback callback) throws DataBaseNullPointerException {
        SQLiteDatabase db = helper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("imaster_account", null, null, null, null, null,
                    "_login_time DESC");
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex("_id")));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every call, so the next call reopens it through the
            // helper.
            db.close();
        }
        // The callback runs on the calling thread before the method returns and while this
        // manager's lock is still held, so a callback that calls this manager from another thread
        // and waits for it would block.
        if (callback != null) {
            callback.onQueryDone(result);
        }
        return result;
    }

    /**
     * Both values must be non-empty or ParamterWrongException is thrown before the database is
     * opened.
     */
    public synchronized void insert(String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        if (StringUtils.isEmpty(account) || StringUtil.isEmpty(time)) {
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("_id", account);
            values.put("_login_time", time);
            // SQLiteDatabase.insert reports a failed row, such as a repeated _id if the table
            // forbids it, by returning -1 instead of throwing; that result is not checked, so the
            // call returns normally and the table stays unchanged.
            db.insert("imaster_account", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Only changes _login_time for an existing row; if no row has this _id, zero rows change and
     * nothing is added, so a new account needs insert first.
     */
    public synchronized void update(String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        if (StringUtils.isEmpty(account) || StringUtil.isEmpty(time)) {
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("_login_time", time);
            // The account goes in as a bound argument for the ? placeholder instead of being
            // joined into the WHERE text, so quotes in it cannot change the clause.
            db.update("imaster_account", values, "_id=?", new String[]{account});
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Removes the row whose _id equals the account; an id with no row deletes nothing and raises
     * no error.
     */
    public synchronized void delete(String account) throws ParamterWrongException,
            DataBaseNullPointerException {
        if (StringUtils.isEmpty(account)) {
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        try {
            db.delete("imaster_account", "_id=?", new String[]{account});
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * Same reading as queryAll, but from cust_account and with the QueryCustCallback type.
     */
    public synchronized List<String> queryAllCust(QueryCustCallback queryCallback) throws DataBaseNullPointerException {
        return queryAllCommon("cust_account", queryCallback);
    }

    /**
     * Shared body for the cust and credit tables; tableName is placed into the query as given, so
     * callers pass only the fixed table names used in this class.
     */
    private synchronized List<String> queryAllCommon(String tableName, QueryCustCallback queryCallback) throws DataBaseNullPointerException {
        SQLiteDatabase db = helper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, null, null, null, null, null,
                    "_login_time DESC");
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex("_id")));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        if (queryCallback != null) {
            queryCallback.onQueryDone(result);
        }
        return result;
    }

    /**
     * Same as queryAllCust but reads credit_account.
     */
    public synchronized List<String> queryAllCredit(QueryCustCallback queryCallback) throws DataBaseNullPointerException {
        return queryAllCommon("credit_account", queryCallback);
    }

    public synchronized void insertCust(String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        insertCommon("cust_account", account, time);
    }

    /**
     * Same rules as insert: empty account or time throws ParamterWrongException, and a rejected
     * row is not reported.
     */
    private synchronized void insertCommon(String tableName, String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        if (StringUtils.isEmpty(account) || StringUtil.isEmpty(time)) {
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("_id", account);
            values.put("_login_time", time);
            db.insert(tableName, null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public synchronized void insertCredit(String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        insertCommon("credit_account", account, time);
    }

    public synchronized void updateCust(String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        updateCommon("cust_account", account, time);
    }

    /**
     * Public, so it accepts any table name; the table must have _id and _login_time columns or the
     * update fails inside the try and is only printed.
     */
    public synchronized void updateCommon(String tableName, String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        if (StringUtils.isEmpty(account) || StringUtil.isEmpty(time)) {
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("_login_time", time);
            db.update(tableName, values, "_id=?", new String[]{account});
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public synchronized void updateCredit(String account, String time) throws ParamterWrongException,
            RecordAlreadyExistException, DataBaseNullPointerException {
        updateCommon("credit_account", account, time);
    }

    public synchronized void deleteCust(String account) throws ParamterWrongException,
            DataBaseNullPointerException {
        deleteCommon("cust_account", account);
    }

    public synchronized void deleteCredit(String account) throws ParamterWrongException,
            DataBaseNullPointerException {
        deleteCommon("credit_account", account);
    }

    /**
     * Deletes by _id from the given table; empty account throws before the database is opened.
     */
    public synchronized void deleteCommon(String tableName, String account) throws ParamterWrongException,
            DataBaseNullPointerException {
        if (StringUtils.isEmpty(account)) {
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        try {
            db.delete(tableName, "_id=?", new String[]{account});
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * Empties imaster_rights inside a transaction; if the delete throws, setTransactionSuccessful
     * is skipped and endTransaction rolls the rows back.
     */
    public synchronized void deleteAllRights() throws DataBaseNullPointerException {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        Logger.info("imaster database delete");
        db.beginTransaction();
        try {
            db.delete("imaster_rights", null, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Reads all imaster_rights rows in stored order, with no ORDER BY, and turns each into a
     * HomeBean.
     */
    public synchronized ArrayList<HomeBean> queryRights() throws DataBaseNullPointerException {
        ArrayList<HomeBean> result = new ArrayList<HomeBean>();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        // The transaction is set successful only after every row has been read; on failure the
        // list holds the beans built before the error.
        db.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = db.query("imaster_rights", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                result.add(makeBean(cursor));
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
            db.close();
        }
        Logger.info("imaster database resultlist size:" + result.size());
        return result;
    }

    /**
     * Expects the cursor on a valid row; _id is read as an int, while every other column is read
     * as a string.
     */
    private HomeBean makeBean(Cursor cursor) {
        HomeBean result = new HomeBean();
        result.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        Logger.info("imaster database id:" + cursor.getInt(cursor.getColumnIndex("_id")));
        result.setIconUrl(cursor.getString(cursor.getColumnIndex("_icon")));
        result.setTitle(cursor.getString(cursor.getColumnIndex("_title")));
        Logger.info("imaster database title:" + cursor.getString(cursor.getColumnIndex("_title")));
        result.setSubTitle(cursor.getString(cursor.getColumnIndex("_subtitle")));
        result.setSubTitleColor(cursor.getString(cursor.getColumnIndex("_subtitlecolor")));
        result.setAccountType(cursor.getString(cursor.getColumnIndex("_logintype")));
        result.setIsNew(cursor.getString(cursor.getColumnIndex("_isnew")));
        result.setAction(cursor.getString(cursor.getColumnIndex("_action")));
        result.setRoute(cursor.getString(cursor.getColumnIndex("_route")));
        result.setAccessory(cursor.getString(cursor.getColumnIndex("_accessory")));
        return result;
    }

    /**
     * Replaces the whole rights list; because this method holds the lock across both calls, no
     * other call of this manager sees the empty table between them. If insertRights fails, the
     * table stays empty, because the delete was already committed in its own transaction. A null
     * list passes the delete and then makes insertRights throw ParamterWrongException; since this
     * method declares no throws, that exception type and DataBaseNullPointerException must be
     * unchecked.
     */
    public synchronized void update(List list){
        deleteAllRights();
        insertRights(list);
    }

    /**
     * Inserts every bean in one transaction, so the list is either stored in full or not at all.
     */
    public synchronized void insertRights(List<HomeBean> list) throws ParamterWrongException,
            DataBaseNullPointerException {
        if (VerifyUtils.isNull(list)) {
            throw new ParamterWrongException();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (VerifyUtils.isNull(db)) {
            throw new DataBaseNullPointerException();
        }
        db.beginTransaction();
        try {
            for (HomeBean bean : list) {
                ContentValues values = new ContentValues();
                // _id is not set here, so each row's id comes from how the helper defines the
                // table, not from the bean.
                values.put("_icon", bean.getIconUrl());
                values.put("_title", bean.getTitle());
                Logger.info("imaster database insert title" + bean.getTitle());
                values.put("_subtitle", bean.getSubTitle());
                values.put("_subtitlecolor", bean.getSubTitleColor());
                values.put("_logintype", bean.getAccountType());
                values.put("_isnew", bean.getIsNew());
                values.put("_action", bean.getAction());
                values.put("_route", bean.getRoute());
                values.put("_accessory", bean.getAccessory());
                db.insert("imaster_rights", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.info("imaster database exception:" + e.getMessage());
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Receives the id list from queryAll, synchronously and before queryAll returns the same list.
     */
    public interface queryDoneCallback {
        void onQueryDone(List<String> accountList);
    }

    /**
     * Receives the id list from queryAllCust and queryAllCredit, on the calling thread.
     */
    public interface QueryCustCallback {
        void onQueryDone(List<String> result);
    }
}
