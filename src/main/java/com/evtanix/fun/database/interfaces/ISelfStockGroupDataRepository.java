/*
 * Contract for a user's stock groups, passed in and out as JSON arrays; loading and clearing are
 * scoped by username, while deleteGroups takes its data as one string.
 */
package com.evtanix.fun.database.interfaces;

import org.json.JSONArray;

public interface ISelfStockGroupDataRepository {
    //加载分组数据
    JSONArray loadGroups(String username);

    //加载自选股分组数据
    JSONArray loadStockGroups(String username);

    //插入列表数据
    void insertGroups(JSONArray result);

    //替换列表数据
    void replaceGroups(JSONArray result);

    //更新列表数据
    void updateGroups(JSONArray result);

    //移动分组下自选股到另一分组
    void removeGroups(JSONArray result);

    //删除自选股组
    void deleteGroups(String data);

    //删除自选股组内的自选股
    void deleteGroupItems(JSONArray result);

    //清空列表数据
    void clearGroups(String username);
}
