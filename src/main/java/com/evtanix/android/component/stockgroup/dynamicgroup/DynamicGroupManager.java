/*
 * Keeps the process-wide list of dynamic stock groups and three SN order lists, loads them from
 * cached JSON, writes them back as JSON, and passes uploads to an upload client it creates on
 * first use. pcSortSns is the full order and is rebuilt as groupSnOrder followed by
 * newGroupSnOrder. groupSnOrder holds SNs that have no local group, and newGroupSnOrder holds the
 * SNs of local and newly added groups. Loading runs parseGroups, then setPcSortList, then
 * sortGroupsByOrder, and fillStocks copies the cached stocks for each query into the group with
 * that query. toJson writes the same three keys that parseDynamicGroupInfo2 reads.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.HXEntityFileId;
import com.evtanix.selfstock.service.v1.HXEntityFileValue;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.AutoGroupItemData;
import com.evtanix.android.component.stockgroup.dynamicgroup.throwable.NoDynamicGroupCacheThrowable;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.Base64;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.util.HexinThreadPool;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicGroupManager {
    public static final String TAG = "DynamicGroupManager";
    /**
     * Double-checked singleton. volatile makes the fully built instance visible to threads that
     * read it in getInstance without taking the lock.
     */
    public static volatile DynamicGroupManager instance;
    // 所有分组列表容器
    public List<BanKuaiModel> groups = new CopyOnWriteArrayList<>();
    // 全部分组SN排序（PC排序）
    public List<Integer> pcSortSns = new ArrayList<>();
    // PC 排序中不属于本地分组的SN顺序
    public List<Integer> groupSnOrder = new ArrayList<>();
    // 本地分组及新增分组的SN顺序
    public List<Integer> newGroupSnOrder = new ArrayList<>();
    public List<AutoGroupItemData> autoGroupItems;
    // 上传客户端对象
    public DynamicStockGroupUploadClient uploadClient;

    /**
     * A plain ArrayList, so callbacks must not be added or removed while notifySyncCallbacks is
     * iterating.
     */
    public List<DynamicGroupDownloadSyncCallback> syncCallbacks = new ArrayList<>();

    /**
     * The contains check keeps each callback registered at most once, so it runs once per
     * notification.
     */
    public void addSyncCallback(DynamicGroupDownloadSyncCallback cb) {
        if (!syncCallbacks.contains(cb)) {
            syncCallbacks.add(cb);
        }
    }

    public void removeSyncCallback(DynamicGroupDownloadSyncCallback cb) {
        if (syncCallbacks.contains(cb)) {
            syncCallbacks.remove(cb);
        }
    }

    /**
     * Runs onSyncComplete on the caller's thread, in registration order.
     */
    public void notifySyncCallbacks() {
        for (final DynamicGroupDownloadSyncCallback cb : syncCallbacks) {
            cb.onSyncComplete();
        }
    }


    /**
     * 新增分组时，在新增分组排序首部添加新分组SN
     */
    public void prependNewGroupSn(BanKuaiModel newGroup) {
        // An SN already in newGroupSnOrder keeps its position; only SNs not yet present go to the
        // front. Example: [240, 235] plus a new SN 236 becomes [236, 240, 235].
        if (!newGroupSnOrder.contains(newGroup.getSn())) {
            // 新增分组始终添加进最前面
            newGroupSnOrder.add(0, newGroup.getSn());
        }


        // 全局分组Sn顺序始终为 GroupSnOrder -> NewGroupSnOrder
        pcSortSns.clear();
        // pcSortSns is refilled in place, so a list obtained earlier from getPcSortList sees the
        // new contents.
        pcSortSns.addAll(groupSnOrder);
        pcSortSns.addAll(newGroupSnOrder);

    }

    /**
     * 通过sn匹配分组对象
     *
     * @param sn 分组SN
     * @return 未找到时返回null
     */
    public BanKuaiModel findGroupBySnOrNull(int sn) {
        // Linear scan that returns the first match and skips null entries.
        for (BanKuaiModel groupModel : groups) {
            if (groupModel == null) continue;

            if (sn == groupModel.getSn()) {
                return groupModel;
            }
        }

        return null;
    }


    /**
     * 新建空的分组模型对象
     *
     * @return non-null to success
     */
    public BanKuaiModel createNewGroup() {
        // Takes the lowest SN from 233 upward that pcSortSns does not hold. Example: if pcSortSns
        // holds 233 and 234, the result is 235. If every SN from 233 through 333 is taken, the
        // loop stops at 334 and null is returned, so callers must handle null.
        int targetSn = 233;
        while (pcSortSns.contains(targetSn)) {
            targetSn++;
        }
        if (targetSn > 333) {
            return null;
        } else {
            BanKuaiModel newGroup = new BanKuaiModel();
            newGroup.setSn(targetSn);
            return newGroup;
        }
    }

    /**
     * Encodes only the SNs that have no local group, using DynamicGroupUtils.sortListToHex.
     */
    public String getGroupSnOrderString() {
        return DynamicGroupUtils.sortListToHex(groupSnOrder);
    }

    public String getPcSortString() {
        return DynamicGroupUtils.sortListToHex(pcSortSns);
    }

    public void removeUnsortedGroups() {
        List<BanKuaiModel> deletedGroups = new ArrayList<>();

        for (BanKuaiModel group : groups) {
            String sn = group.getSnHexString();
            // Membership is tested with String.contains on the whole hex string of pcSortSns, and
            // that string is rebuilt for each group.
            if (!DynamicGroupUtils.sortListToHex(pcSortSns).contains(sn)) {
                // 删除排序中不存在的分组
                deletedGroups.add(group);
            }
        }

        // Groups are collected first, then removed in a single removeGroups call.
        removeGroups(deletedGroups);
    }

    /**
     * Moves the groups listed in newGroupSnOrder to the head of groups, in that order, and leaves
     * the rest behind them in their previous order. Example: groups [A(240), B(235), C(250)] with
     * newGroupSnOrder [235, 240] become [B, A, C]. An SN with no group gives null, removing null
     * returns false, and index does not advance.
     */
    public void sortGroupsByOrder() {
        int index = 0;
        for (int i = 0; i < newGroupSnOrder.size(); i++) {

            int sn = newGroupSnOrder.get(i);
            BanKuaiModel group = findGroupBySn(sn);
            if (removeGroup(group)) {
                // 从排序首部进行添加
                insertGroup(index, group);
                index++;
            }
        }


    }


    /**
     * Splits pcSortSns into SNs without a local group and SNs of local groups, each keeping its
     * pcSortSns order, then joins them again. Example: [300, 240, 301, 235] with local groups 240
     * and 235 gives groupSnOrder [300, 301], newGroupSnOrder [240, 235] and pcSortSns [300, 301,
     * 240, 235].
     */
    public void rebuildSortOrder() {

        newGroupSnOrder.clear();
        groupSnOrder.clear();
        newGroupSnOrder.addAll(pcSortSns);
        groupSnOrder.addAll(pcSortSns);

        for (BanKuaiModel group : groups) {
            // Integer.valueOf on the next line makes remove act on the value; remove(int) would
            // treat the SN as an index.
            int groupSn = group.getSn();
            // 去除本地分组的sn
            groupSnOrder.remove(Integer.valueOf(groupSn));
        }
        // newGroupSnOrder 只保留本地分组的sn
        newGroupSnOrder.removeAll(groupSnOrder);
        // 重建 PCSort
        pcSortSns = new ArrayList<>();
        // pcSortSns is a new list here, so a list obtained earlier from getPcSortList no longer
        // tracks the manager's order.
        pcSortSns.addAll(groupSnOrder);
        pcSortSns.addAll(newGroupSnOrder);

    }

    public static DynamicGroupManager getInstance() {
        if (instance == null) {
            synchronized (DynamicGroupManager.class) {
                if (instance == null) {
                    instance = new DynamicGroupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Compares only the first min(groups.size(), TOP_QUERY_COUNT) groups with exact String.equals.
     * With 12 groups, only indices 0 through 8 are checked.
     */
    public boolean containsTopQuery(String newQuery) {
        if (groups.isEmpty()) {
            return false;
        }

        if (newQuery == null) {
            return false;
        }

        int topNumber = Math.min(groups.size(), DynamicGroupConstants.TOP_QUERY_COUNT);
        for (int i = 0; i < topNumber; i++) {
            if (newQuery.equals(groups.get(i).getQuery())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only when the cache file exists, is non-empty, parses as JSON and has a
     * query_stocks_map_key array. That array refills the preset groups only, not the managed
     * groups list. A JSONException is printed and gives false.
     */
    public static boolean parseCacheData() {
        boolean isSuccess = false;

        if (StockGroupManager.isCacheFileExists()) {
            String cacheStr = StockGroupManager.readCache();
            if (TextUtils.isEmpty(cacheStr)) return isSuccess;

            try {
                JSONObject jsonObject = new JSONObject(cacheStr);
                JSONArray queriesAndTheirStocksJsonArray = jsonObject.optJSONArray("query_stocks_map_key");
                if (queriesAndTheirStocksJsonArray != null) {
                    applyQueryStocks(queriesAndTheirStocksJsonArray);
                    Logger.withTag(TAG).info(" parseCacheData  " + jsonObject.toString(), new Object[0]);
                    isSuccess = true;
                } else {
                    Logger.withTag(TAG).warn("no query cache");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return isSuccess;
    }

    /**
     * Fills each preset group from the array; a null or empty preset list does nothing.
     */
    public static void applyQueryStocks(JSONArray queriesAndTheirStocksJsonArray) {

        List<BanKuaiModel> presetGroups = DynamicGroupConstants.presetGroups;

        if (presetGroups != null && presetGroups.size() != 0) {
            for (BanKuaiModel group : presetGroups) {
                fillStocks(group, queriesAndTheirStocksJsonArray);
            }
        }
    }

    /**
     * For each entry whose query_data equals the group's query, sets the update text and replaces
     * the group's stocks with the listed code and market pairs, so the last matching entry wins.
     * Each entry must be a JSON object, because its optJSONObject result is used without a null
     * check.
     */
    public static void fillStocks(BanKuaiModel group, JSONArray queryStocksArray) {

        if (queryStocksArray == null) {
            return;
        }

        for (int i = 0; i < queryStocksArray.length(); i++) {
            JSONObject queryStocksJsonObj = queryStocksArray.optJSONObject(i);
            String queryData = queryStocksJsonObj.optString("query_data");
            if (queryData.equals(group.getQuery())) {
                String updateTimeData = queryStocksJsonObj.optString("update_time_data");
                group.setUpdateDateText(updateTimeData);

                JSONArray stocksArray = queryStocksJsonObj.optJSONArray("stocks_data");
                // Stocks are cleared even when stocks_data is missing, which leaves the group with
                // an empty list.
                group.getStocks().clear();
                if (stocksArray != null) {
                    for (int j = 0; j < stocksArray.length(); j++) {
                        JSONObject stockObj = stocksArray.optJSONObject(j);
                        if (stockObj != null) {
                            EQBasicStockInfo stock = new EQBasicStockInfo();
                            stock.mStockCode = stockObj.optString("stock_code_data");
                            stock.mMarket = stockObj.optString("stock_market_data");
                            group.getStocks().add(stock);
                        }
                    }
                }
            }
        }
    }

    /**
     * Both the group array and the query-stocks array are required. If either is missing, each
     * missing one is logged and NoDynamicGroupCacheThrowable is thrown before any state changes.
     */
    public void parseDynamicGroupInfo2(JSONObject jsonObject) throws NoDynamicGroupCacheThrowable {
        Logger.withTag(TAG).debug("parseDynamicGroupInfo() Current Thread: " + Thread.currentThread().getId() +
                " name: " + Thread.currentThread().toString(), new Object[0]);


        JSONArray groupsJsonArray = jsonObject.optJSONArray("dynamic_group_key");
        JSONArray queriesAndTheirStocksJsonArray = jsonObject.optJSONArray("query_stocks_map_key");
        if (groupsJsonArray == null || queriesAndTheirStocksJsonArray == null) {
            // 缺少分组或股票列表数据
            if (groupsJsonArray == null) {
                Logger.withTag(TAG).warn("no group cache");
            }
            if (queriesAndTheirStocksJsonArray == null) {
                Logger.withTag(TAG).warn("no query cache");
            }
            throw new NoDynamicGroupCacheThrowable();
        }

        // Groups are built first, then pcSortSns is replaced by the parsed list, then groups are
        // reordered by newGroupSnOrder, which this method does not refresh.
        parseGroups(groupsJsonArray, queriesAndTheirStocksJsonArray);
        List<Integer> pcSortList = DynamicGroupUtils.parseSortList(jsonObject.optString("pc_sort_key"));
        setPcSortList(pcSortList);
        sortGroupsByOrder();
    }

    public boolean removeGroup(BanKuaiModel group) {
        return groups.remove(group);
    }

    public final void parseGroups(JSONArray groupsJsonArray, JSONArray queriesAndTheirStocksJsonArray) {
        // 1. Parse group info
        // 2. Parse stock list according to group query
        if (groupsJsonArray == null || groupsJsonArray.length() == 0) return;


        // 逆序，因为添加时是添加进首部
        for (int i = groupsJsonArray.length() - 1; i >= 0; i--) {
            // 1. 解析分组模型
            BanKuaiModel groupModel = BanKuaiModel.fromSimpleJson(groupsJsonArray.optJSONObject(i));

            // 2. 填充股票数据
            fillStocks(groupModel, queriesAndTheirStocksJsonArray);

            // Walking the array backwards and prepending restores its order: [g1, g2, g3] is added
            // as g3, g2, g1 and ends as [g1, g2, g3] ahead of existing groups. An SN that is
            // already present is skipped, so for two entries with the same SN, the later one in
            // the array is kept.
            if (!hasDuplicateSn(groupModel.getSn())) {
                addGroupFirst(groupModel);
            }

        }
    }

    public BanKuaiModel findPresetBySn(int groupSn) {
        for (final BanKuaiModel presetGroup : DynamicGroupConstants.presetGroups) {
            if (groupSn == presetGroup.getSn()) {
                return presetGroup;
            }
        }
        return null;
    }

    /**
     * Spaces are turned back into '+' before decoding, because a '+' in Base64 text arrives as a
     * space after URL form decoding. The String constructor declares UnsupportedEncodingException.
     */
    public String decodeBase64Name(String raw) throws UnsupportedEncodingException {
        byte[] nameBytes = Base64.decode(raw.replaceAll(" ", "+"), 0);
        return new String(nameBytes, "UTF-8");
    }


    /**
     * Removes only the first group with this SN and leaves the sort lists unchanged.
     */
    public void removeGroupBySn(int sn) {
        BanKuaiModel removedGroup = null;
        for (BanKuaiModel g : groups) {
            if (sn == g.getSn()) {
                removedGroup = g;
                break;
            }
        }
        if (removedGroup != null) {
            Logger.withTag(TAG).debug("group sn: " + sn + " removed from local", new Object[0]);
            groups.remove(removedGroup);
        }
    }

    /**
     * Calls getQuery() on each preset, so every preset needs a non-null query; a null argument
     * matches nothing.
     */
    public BanKuaiModel findPresetByQuery(String query) {
        for (BanKuaiModel presetGroup : DynamicGroupConstants.presetGroups) {
            if (presetGroup.getQuery().equals(query)) {
                return presetGroup;
            }
        }
        return null;
    }

    public void saveCacheAsync() {
        // The cache string is captured on the calling thread, so only the file write runs on the
        // pool, and later group changes are not part of this write.
        final String cacheStr = StockGroupManager.getInstance().getCacheString();
        Logger.withTag(TAG).info("dynamicGroupStockUpdateComplete() cacheStr   " + cacheStr, new Object[0]);
        HexinThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                StockGroupManager.getInstance();
                FileUtils.writeToFile(StockGroupManager.getCacheFileName(), cacheStr);
            }
        });
    }

    /**
     * update group in list
     */
    public void updateGroup(final BanKuaiModel dynamicGroupModel) {
        boolean exist = false;
        for (final BanKuaiModel g : groups) {
            if (g.getSn() == dynamicGroupModel.getSn()) {
                exist = true;
                g.setQueryChanged(false);
                if (g.getQuery() != null && dynamicGroupModel.getQuery() != null &&
                        !g.getQuery().equals(dynamicGroupModel.getQuery())) {
                    g.setQueryChanged(true);
                }
                g.setName(dynamicGroupModel.getName());
                g.setQuery(dynamicGroupModel.getQuery());
            }
        }
        if (!exist) {
            groups.add(dynamicGroupModel);
        }
    }

    /**
     * Matches on SN or, when hasQuery() is true, on an equal query, and keeps an existing
     * non-empty name. Example: local {sn 240, name A, query q} merged with {sn 250, name B, query
     * q} keeps sn 240 and name A, and queryChanged stays false.
     */
    public void mergeGroup(final BanKuaiModel dynamicGroupModel) {
        boolean exist = false;
        for (final BanKuaiModel g : groups) {
            if (g.getSn() == dynamicGroupModel.getSn()
                    || (dynamicGroupModel.hasQuery() && dynamicGroupModel.getQuery().equals(g.getQuery()))) {
                exist = true;
                g.setQueryChanged(false);
                if (g.getQuery() != null && dynamicGroupModel.getQuery() != null &&
                        !g.getQuery().equals(dynamicGroupModel.getQuery())) {
                    g.setQueryChanged(true);
                }
                if (TextUtils.isEmpty(g.getName())) {
                    // 名称为空时才设置 group name
                    g.setName(dynamicGroupModel.getName());
                }
                g.setQuery(dynamicGroupModel.getQuery());
            }
        }
        if (!exist) {
            groups.add(dynamicGroupModel);
        }
    }

    /**
     * A repeated query is only logged; the group is still inserted at index 0.
     */
    public final void addGroupFirst(BanKuaiModel group) {
        if (hasQueryInGroups(group.getQuery())) {
            Logger.withTag(TAG).warn("duplicate group query: " + group.getQuery());
            Logger.withTag(TAG).warn("duplicate group sn:    " + group.getSn());
        }
        groups.add(0, group);
    }

    /**
     * Calls getQuery() on each group, so every group in the list needs a non-null query.
     */
    public final boolean hasQueryInGroups(String newQuery) {
        for (BanKuaiModel group : groups) {
            if (group.getQuery().equals(newQuery)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Logs details and returns true at the first group that shares the SN.
     */
    public final boolean hasDuplicateSn(int sn) {
        for (BanKuaiModel group : groups) {
            if (group.getSn() == sn) {
                Logger.withTag(TAG).warn("Duplicate dynamic group detected: ");
                Logger.withTag(TAG).warn("Group SN: " + group.getSn());
                Logger.withTag(TAG).warn("Group Name  (new): " + group.getName());
                Logger.withTag(TAG).warn("Group Name  (old): " + findGroupBySn(group.getSn()).getName());
                Logger.withTag(TAG).warn("Group Query (new): " + group.getQuery());
                Logger.withTag(TAG).warn("Group Query (old): " + findGroupBySn(group.getSn()).getQuery());
                return true;
            }
        }
        return false;
    }

    /**
     * A null group or an SN that is already present is ignored. Otherwise the group goes to the
     * head of groups and its SN to the head of newGroupSnOrder, which also rebuilds pcSortSns.
     */
    public void addGroupIfAbsent(BanKuaiModel newGroup) {
        if (newGroup == null) {
            return;
        }

        if (hasDuplicateSn(newGroup.getSn())) {
            return;
        }

        addGroupFirst(newGroup);

        prependNewGroupSn(newGroup);
    }

    public String getQuerySnString() {
        return DynamicGroupUtils.sortListToHex(newGroupSnOrder);
    }


    /**
     * 通过sn匹配分组对象
     */
    public BanKuaiModel findGroupBySn(int sn) {
        for (BanKuaiModel groupModel : groups) {

            if (groupModel == null) continue;

            if (sn == groupModel.getSn()) {
                return groupModel;
            }

        }

        return null;
    }

    /**
     * Like hasQueryInGroups, this needs a non-null query on every group; it returns the first
     * match or null.
     */
    public BanKuaiModel findGroupByQuery(String query) {
        for (BanKuaiModel groupModel : groups) {
            if (groupModel.getQuery().equals(query)) {
                return groupModel;
            }
        }

        return null;
    }

    public void clearGroups() {
        groups.clear();
    }

    /**
     * removeAll drops every element that equals one in the given list, using BanKuaiModel.equals.
     */
    public boolean removeGroups(List<BanKuaiModel> removedGroups) {
        return groups.removeAll(removedGroups);
    }

    public void resetGroups(List<BanKuaiModel> remainedGroups) {

        groups.clear();
        groups.addAll(remainedGroups);


        newGroupSnOrder = new ArrayList<>();
        // Each kept group's SN is taken out of groupSnOrder, which holds only SNs without a local
        // group; remove by value drops only the first copy.
        for (BanKuaiModel group : remainedGroups) {
            // 需要重新构建newOrder
            newGroupSnOrder.add(group.getSn());
            if (groupSnOrder.contains(group.getSn())) {
                groupSnOrder.remove(Integer.valueOf(group.getSn()));
            }
        }
        // newGroupSnOrder ends as whatever groupsToSortList derives from the kept groups, and
        // pcSortSns is then rebuilt from the two lists.
        newGroupSnOrder = DynamicGroupUtils.groupsToSortList(remainedGroups);

        pcSortSns = new ArrayList<>();
        pcSortSns.addAll(groupSnOrder);
        pcSortSns.addAll(newGroupSnOrder);

    }


    /**
     * True only when xn is set and non-empty.
     */
    public boolean hasCloudData(HXEntityFileValue.EntityFileValue value) {
        if (value.hasXn()) {
            if (!value.getXn().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a local group has this SN and the entity's ln is empty; an SN with no local group
     * is never reported as removed.
     */
    public boolean isRemovedInCloud(HXEntityFileValue.EntityFileValue value, int sn) {
        for (BanKuaiModel group : groups) {

            boolean isSameSn = sn == group.getSn();

            if (isSameSn) {
                if (TextUtils.isEmpty(value.getLn())) {
                    Logger.withTag(TAG).debug("Group sn: " + sn + ", ln: " + group.getName() + " has been removed in cloud storage", new Object[0]);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isDeletedEntity(ByteString boId) {
        try {
            // SN 0 in the parsed id means deleted; bytes that fail to parse count as not deleted.
            boolean deletedInCloud = HXEntityFileId.EntityFileId.parseFrom(boId).getSn() == 0;
            return deletedInCloud;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Writes every managed group under dynamic_group_key, but takes query stocks from the preset
     * groups for guest users and from the managed groups otherwise.
     */
    public void toJson(JSONObject jsonObject) throws JSONException {


        // 1. dynamic_group_key
        // 分组基本信息，不包含 query stocks
        JSONArray groupArray = new JSONArray();
        for (BanKuaiModel group : groups) {
            JSONObject groupJson = group.toJson();
            // 分组对象
            groupArray.put(groupJson);
        }
        jsonObject.put("dynamic_group_key", groupArray);


        // 2. query_stocks_map_key
        // [{ query_data:val,
        //     update_time_data:val,
        //     stocks_data:[...],
        //  }, ... ]
        JSONArray queriesAndTheirStocksJsonArray = new JSONArray();

        // This local variable shadows the field, which is why this.groups is used below.
        List<BanKuaiModel> groups;

        if (SelfStockHelper.isGuestUser()) {
            groups = DynamicGroupConstants.presetGroups;
        } else {
            groups = this.groups;
        }

        // A query seen before is skipped, so only the first group with each query contributes its
        // stocks.
        Set<String> queryPool = new HashSet<>();
        for (BanKuaiModel group : groups) {
            // The queries are not unique, each is saved once
            if (group == null) {
                continue;
            }
            if (queryPool.contains(group.getQuery())) {
                continue;
            } else {
                queryPool.add(group.getQuery());
            }
            JSONObject entry = new JSONObject();
            entry.put("query_data", group.getQuery());
            entry.put("update_time_data", group.getUpdateDate());


            JSONArray stocksArray = new JSONArray();
            for (EQBasicStockInfo stock : group.getStocks()) {
                JSONObject stockObj = new JSONObject();
                stockObj.put("stock_code_data", stock.mStockCode);
                stockObj.put("stock_market_data", stock.mMarket);
                stocksArray.put(stockObj);
            }
            entry.put("stocks_data", stocksArray);

            queriesAndTheirStocksJsonArray.put(entry);
        }
        jsonObject.put("query_stocks_map_key", queriesAndTheirStocksJsonArray);


        // 3. pc_sort_key
        jsonObject.put("pc_sort_key", DynamicGroupUtils.sortListToHex(pcSortSns));
    }


    public void uploadGroup(BanKuaiModel targetGroup, DynamicStockGroupUploadClient.UploadClientCallBack uploadClientCallBack) {
        // An empty query or name is only logged; the upload still goes ahead. The client is
        // created on first use and shared by all three upload methods.
        if (TextUtils.isEmpty(targetGroup.getQuery()) || TextUtils.isEmpty(targetGroup.getName())) {
            Logger.withTag(TAG).debug("Group Name:  " + targetGroup.getName(), new Object[0]);
            Logger.withTag(TAG).debug("Group Query: " + targetGroup.getQuery(), new Object[0]);
            Logger.withTag(TAG).debug("Group SN:    " + targetGroup.getSn(), new Object[0]);
        }
        if (uploadClient == null) {
            uploadClient = new DynamicStockGroupUploadClient();
        }
        uploadClient.uploadGroup(targetGroup, uploadClientCallBack);
    }

    public void uploadGroups(List<BanKuaiModel> uploadedGroups, DynamicStockGroupUploadClient.UploadClientCallBack uploadClientCallBack) {
        if (uploadClient == null) {
            uploadClient = new DynamicStockGroupUploadClient();
        }
        uploadClient.queryGroups(uploadedGroups, uploadClientCallBack);
    }

    public void uploadChanges(List<BanKuaiModel> allModifiedGroups, List<BanKuaiModel> deletedGroups, DynamicStockGroupUploadClient.UploadClientCallBack uploadClientCallBack) {

        // Skips the upload when the modified list equals the current groups under List.equals,
        // meaning the same elements in the same order.
        if (allModifiedGroups.equals(groups)) return;
        if (uploadClient == null) {
            uploadClient = new DynamicStockGroupUploadClient();
        }

        uploadClient.uploadGroupFiles(allModifiedGroups, deletedGroups, uploadClientCallBack);
    }


    /**
     * Stores the caller's list itself, so the caller and this manager share later changes to it.
     */
    public void setPcSortList(List<Integer> pcSortArray) {
        this.pcSortSns = pcSortArray;
    }


    public List<Integer> getQuerySnList() {
        return newGroupSnOrder;
    }

    public void setGroups(List<BanKuaiModel> sortedGroups) {
        // The given list replaces the field as is, so groups is a CopyOnWriteArrayList only if the
        // caller passes one.
        groups = sortedGroups;
    }

    public boolean isPresetSn(int sn) {
        // The same 233 through 333 range that createNewGroup allocates from, both ends inclusive.
        return sn >= 233 && sn <= 333;
    }

    public void insertGroup(int pos, BanKuaiModel group) {
        // pos must lie in 0..size, otherwise add throws IndexOutOfBoundsException.
        groups.add(pos, group);
    }

    public List<Integer> getGroupSnList() {
        return groupSnOrder;
    }

    public List<Integer> getPcSortList() {
        return pcSortSns;
    }

    /**
     * Returns the live list, not a copy; getGroupList returns the same list.
     */
    public List<BanKuaiModel> getGroups() {
        return groups;
    }

    public List<BanKuaiModel> getGroupList() {
        return groups;
    }
}
