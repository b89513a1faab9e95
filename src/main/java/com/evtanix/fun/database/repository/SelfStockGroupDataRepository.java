/*
 * Converts stored stock-group rows and per-user operation rows to and from org.json arrays, so
 * callers exchange plain JSON with the database. The read methods query a DAO by user name and
 * turn each entity into a JSONObject under the shared key constants. The write methods rebuild
 * entity arrays from JSON objects with the same keys and hand the whole array to one DAO call.
 * Group rows go through getSelfStockGroupDao and operation rows through getSelfStockOperationDao,
 * both reached from the single database field set in the constructor. Because reads and writes
 * share keys, an array from loadStockGroups or loadGroups can be fed back to insertGroups or
 * replaceGroups.
 */
package com.evtanix.fun.database.repository;

import android.content.Context;

import com.evtanix.fun.database.SelfStockGroupDatabase;
import com.evtanix.fun.database.entity.SelfStockGroupEntity;
import com.evtanix.fun.database.entity.SelfStockOperationEntity;
import com.evtanix.fun.database.interfaces.ISelfStockGroupDataRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SelfStockGroupDataRepository implements ISelfStockGroupDataRepository {

    /**
     * These keys are shared by the read and write methods, so renaming one changes both the JSON
     * produced and the JSON expected; stored arrays and incoming arrays must agree.
     */
    public static final String PRIMARY_ID_KEY = "primaryId";
    public static final String GROUP_ID_KEY = "groupId";
    public static final String GROUP_NAME_KEY = "groupName";
    public static final String GROUP_SORT_KEY = "groupSort";
    public static final String STOCK_LIST_KEY = "stockList";
    public static final String VERSION_KEY = "version";
    public static final String USERNAME_KEY = "username";
    public static final String OPERATION_TYPE_KEY = "operationType";
    public static final String OPERATION_CONTENT_KEY = "operationContent";
    /**
     * Obtained once per repository from the constructor's context; every method reaches its DAO
     * through it.
     */
    public SelfStockGroupDatabase database;

    public SelfStockGroupDataRepository(Context context) {
        database = SelfStockGroupDatabase.getDatabase(context);
    }

    @Override
    public JSONArray loadStockGroups(String userName) {
        // Rows map to objects one to one in DAO order; a row whose put throws JSONException is
        // logged and left out, so the array can be shorter than the list.
        JSONArray jsonArray = new JSONArray();
        List<SelfStockGroupEntity> list = database.getSelfStockGroupDao().loadStockGroups(userName);
        for (SelfStockGroupEntity entity : list) {
            JSONObject object = new JSONObject();
            try {
                object.put(PRIMARY_ID_KEY, entity.id);
                object.put(GROUP_ID_KEY, entity.groupId);
                object.put(GROUP_NAME_KEY, entity.groupName);
                object.put(GROUP_SORT_KEY, entity.groupSort);
                object.put(STOCK_LIST_KEY, entity.stockList);
                object.put(VERSION_KEY, entity.version);
                object.put(USERNAME_KEY, entity.username);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    @Override
    public void insertGroups(JSONArray jsonArray) {
        // Every element must be a JSONObject or the cast below throws; an empty array gives an
        // empty entity array, which is still passed to the DAO. A missing numeric key reads as 0
        // through optInt.
        int length = jsonArray.length();
        SelfStockGroupEntity[] entities = new SelfStockGroupEntity[length];
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            // Argument order must follow the entity constructor: id, group id, name, sort, stock
            // list, version, user name.
            entities[i] = new SelfStockGroupEntity(
                    jsonObject.optInt(PRIMARY_ID_KEY),
                    jsonObject.optString(GROUP_ID_KEY),
                    jsonObject.optString(GROUP_NAME_KEY),
                    jsonObject.optInt(GROUP_SORT_KEY),
                    jsonObject.optString(STOCK_LIST_KEY),
                    jsonObject.optString(VERSION_KEY),
                    jsonObject.optString(USERNAME_KEY));
        }
        // The whole array goes to the DAO in one call rather than row by row.
        database.getSelfStockGroupDao().insertGroups(entities);
    }

    @Override
    public void deleteGroupItems(JSONArray jsonArray) {
        int length = jsonArray.length();
        // Builds entities exactly as insertGroups does; only the DAO method differs, so one JSON
        // shape serves insert, delete and remove.
        SelfStockGroupEntity[] entities = new SelfStockGroupEntity[length];
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            entities[i] = new SelfStockGroupEntity(
                    jsonObject.optInt(PRIMARY_ID_KEY),
                    jsonObject.optString(GROUP_ID_KEY),
                    jsonObject.optString(GROUP_NAME_KEY),
                    jsonObject.optInt(GROUP_SORT_KEY),
                    jsonObject.optString(STOCK_LIST_KEY),
                    jsonObject.optString(VERSION_KEY),
                    jsonObject.optString(USERNAME_KEY));
        }
        database.getSelfStockGroupDao().deleteGroupItems(entities);
    }

    @Override
    public void removeGroups(JSONArray jsonArray) {
        int length = jsonArray.length();
        SelfStockGroupEntity[] entities = new SelfStockGroupEntity[length];
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            entities[i] = new SelfStockGroupEntity(
                    jsonObject.optInt(PRIMARY_ID_KEY),
                    jsonObject.optString(GROUP_ID_KEY),
                    jsonObject.optString(GROUP_NAME_KEY),
                    jsonObject.optInt(GROUP_SORT_KEY),
                    jsonObject.optString(STOCK_LIST_KEY),
                    jsonObject.optString(VERSION_KEY),
                    jsonObject.optString(USERNAME_KEY));
        }
        database.getSelfStockGroupDao().removeGroups(entities);
    }

    @Override
    public void clearGroups(String userName) {
        // Works from the user name alone, with no JSON conversion.
        database.getSelfStockGroupDao().clearGroups(userName);
    }

    @Override
    public JSONArray loadGroups(String userName) {
        // Reads operation records, not group rows; each object carries id, type, content and user
        // name.
        JSONArray jsonArray = new JSONArray();
        List<SelfStockOperationEntity> list = database.getSelfStockOperationDao().loadOperations(userName);
        for (SelfStockOperationEntity entity : list) {
            JSONObject object = new JSONObject();
            try {
                object.put(PRIMARY_ID_KEY, entity.id);
                object.put(OPERATION_TYPE_KEY, entity.type);
                object.put(OPERATION_CONTENT_KEY, entity.operationContent);
                object.put(USERNAME_KEY, entity.username);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    @Override
    public void replaceGroups(JSONArray jsonArray) {
        int length = jsonArray.length();
        SelfStockOperationEntity[] entities = new SelfStockOperationEntity[length];
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            // The operation entity takes user name before type, a different order from the keys
            // written when reading.
            entities[i] = new SelfStockOperationEntity(
                    jsonObject.optInt(PRIMARY_ID_KEY),
                    jsonObject.optString(USERNAME_KEY),
                    jsonObject.optInt(OPERATION_TYPE_KEY),
                    jsonObject.optString(OPERATION_CONTENT_KEY));
        }
        database.getSelfStockOperationDao().replaceOperations(entities);
    }

    @Override
    public void deleteGroups(String userName) {
        database.getSelfStockOperationDao().deleteOperations(userName);
    }

    @Override
    public void updateGroups(JSONArray jsonArray) {
        // Same conversion as replaceGroups; only the DAO call differs.
        int length = jsonArray.length();
        SelfStockOperationEntity[] entities = new SelfStockOperationEntity[length];
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            entities[i] = new SelfStockOperationEntity(
                    jsonObject.optInt(PRIMARY_ID_KEY),
                    jsonObject.optString(USERNAME_KEY),
                    jsonObject.optInt(OPERATION_TYPE_KEY),
                    jsonObject.optString(OPERATION_CONTENT_KEY));
        }
        database.getSelfStockOperationDao().updateOperations(entities);
    }
}
