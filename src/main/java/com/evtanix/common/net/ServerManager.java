/*
 * Keeps the ordered list of servers of one type that the network layer tries in turn. Servers load
 * once from a saved preference string or, failing that, from an asset address file. init then
 * reorders them under a lock, either from a cached or freshly measured load-balance model or by
 * network-level priority with weighted random shuffling. allServers keeps load order, while each
 * reorder replaces activeServers and balancedServers, and serverIndex marks a position in
 * activeServers. Getters hand out the live activeServers list or subList views of it.
 */
package com.evtanix.common.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.evtanix.android.HXNetworkManager;
import com.evtanix.common.net.speed.ServerLoadBalanceModel;
import com.evtanix.common.net.speed.ServerLoadBalanceTask;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.LegacyUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ServerManager implements IServerManager {
    public static final String logTag = "ServerManager";
    public static final String severIndexKey = "sever_index";
    /**
     * Every loaded server of this type, in load order; sorting works on a copy, so this list is
     * never reordered, though weights are set on the shared ServerInfo objects.
     */
    public List<ServerInfo> allServers  = new ArrayList<>();
    /**
     * After applyWeightsAndSort this is the same list object as activeServers, while the
     * load-balance paths give each field its own copy.
     */
    public List<ServerInfo> balancedServers = new ArrayList<>();
    /**
     * The list that the index getters, removals and getServers work on; each reorder replaces the
     * reference, so views taken earlier keep pointing at the old list.
     */
    public List<ServerInfo> activeServers = new ArrayList<>();
    public Context context;
    public final int serverType;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Snapshot of activeServers taken at the end of each init, read by copyInitServers.
     */
    public List<ServerInfo> initServers = new ArrayList<>();
    public ServerLoadBalanceModel loadBalanceModel;
    /**
     * 当前使用server的索引
     * */
    public int serverIndex;
    /**
     * 默认配置文件名称,如果未配置,则使用默认名称
     * */
    public final String configFileName;
    public static final String mastServerListKey = "mast_server_list_key";
    public HXNetworkManager networkManager;
    public static final String defaultAddressFile = "address.xml";
    public static final String wtAddressFile = "address_wt.xml";
    public static final String hqAddressFile = "address_hq.xml";
    public static final String authAddressFile = "address_auth.xml";

    public ServerInfo defaultServer;
    /**
     * getServers and moveSelectedToFront pull this server to the front of activeServers, and
     * selectServer resets it to null when it is not in that list.
     */
    public ServerInfo currentServer;

    public static final String mastServerListPref = "mast_server_list";
    public static final String severIndexRecordPref = "_sp_sever_index_record";

    public static final String performanceTestPref = "sp_server_performance_test";
    public static final String loadBalanceCacheKey = "sp_key_loadbalance_cache";

    /**
     * 网络优先顺序
     * */
    public static final int[] levels = {1, 2, 3, 4, 5};

    /**
     * 构造器
     * @param context context
     * @param addressFile 配置文件名称，为空时使用默认名称
     * @param serverType 只加载该类型的server
     * */
    public ServerManager(Context context, String addressFile, int serverType) {
        // Prefers the application context so the long-lived manager does not keep a shorter-lived
        // one, and falls back to the given context when that is null.
        Context applicationContext = context.getApplicationContext();
        // 保存ApplicationContext
        if (applicationContext != null) {
            this.context = applicationContext;
        } else {
            this.context = context;
        }
        if (TextUtils.isEmpty(addressFile)) {
            this.configFileName = defaultAddressFile;
        } else {
            this.configFileName = addressFile;
        }
        this.serverType = serverType;
        networkManager = new HXNetworkManager(context);
        // Loading runs in the constructor, so both lists are filled before any init; an empty
        // result only logs an error and leaves them empty.
        loadServers(context);
    }

    public final void loadServers(Context context){
        // 加载默认的服务地址，sp中为空则加载资源文件
        List<ServerInfo> list = null;
        // A saved list wins over the asset file only if at least one entry has this serverType;
        // otherwise filterServers returns null and the asset file is read.
        String str = SPUtils.getInstance(mastServerListPref).getString(mastServerListKey);
        if (!TextUtils.isEmpty(str)) {
            list = ServerInfoParser.parseFromString(str);
            list = filterServers(list, new Filter() {
                @Override
                public boolean accept(ServerInfo serverInfo) {
                    int type = serverInfo.getType();
                    return type == ServerManager.this.serverType;
                }
            });
        }
        if (list == null || list.size() == 0) {
            list = ServerInfoParser.parseFromAssets(this.context, this.configFileName);
            list = filterServers(list, new Filter() {
                @Override
                public boolean accept(ServerInfo serverInfo) {
                    int type = serverInfo.getType();
                    return type == ServerManager.this.serverType;
                }
            });
        }
        // The same ServerInfo objects go into both lists, and addAll appends rather than replaces.
        if (list != null && list.size() > 0) {
            allServers.addAll(list);
            activeServers.addAll(list);
        } else {
            Log.error(logTag, "loadDefaultConfig: config server list is null!");
        }
    }

    /**
     * Returns a subList view of activeServers after getServers has moved currentServer to the
     * front: with four servers, startIndex 1 gives entries 1 to 3 and startIndex 4 gives an empty
     * list. The view is backed by activeServers, so adding or removing servers there makes it
     * unusable.
     */
    public List<ServerInfo> getServersFrom(int startIndex) {
        List<ServerInfo> list = getServers();
        if (list == null || startIndex < 0 || startIndex >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(startIndex, list.size());
    }

    /**
     * 重置服务地址索引
     * */
    public void resetServerIndex(int index) {
        setSelectedType(index);
        // Stores the index under severIndexKey in the index record preferences.
        SPUtils.getInstance(severIndexRecordPref).putInt4(severIndexKey, index, true);
        Log.verbose(logTag, "reset serverIndex=" + serverIndex + "\n" + activeServers.toString());
    }

    /**
     * A server not in activeServers, including null, clears currentServer instead of moving
     * anything; serverIndex is not changed either way.
     */
    public void selectServer(ServerInfo info) {
        if (activeServers.contains(info)) {
            activeServers.remove(info);
            activeServers.add(0, info);
            currentServer = info;
        } else {
            currentServer = null;
        }
    }

    public List<ServerInfo> getNextServers() {
        // Because getServersFrom first moves currentServer to the front, this index counts
        // positions in that reordered list.
        return getServersFrom(getSelectedType() + 1);
    }

    @Override
    public void init() {
        // 锁已被持有时不再重新排列
        boolean isLocked = lock.isLocked();
        lock.lock();
        Log.info(logTag, "start init!");
        if (!isLocked) {
            arrangeServers();
        }
        initServers = new ArrayList<>(activeServers);
        lock.unlock();
    }

    public List<ServerInfo> copyInitServers() {
        // Copies under the lock so init cannot swap initServers mid-loop; each item comes from
        // ServerInfo's copy constructor, not from the snapshot list itself.
        lock.lock();
        List<ServerInfo> copyList = new ArrayList<>();
        for (ServerInfo item : initServers) {
            copyList.add(new ServerInfo(item));
        }
        lock.unlock();
        return copyList;
    }

    /**
     * 应用权重 并 排序
     * */
    public final void applyWeightsAndSort() {
        ServerConfigManager configManager = ServerConfigManager.getInstance();
        // A new list, so removals during level grouping leave allServers intact; setNetAndWeight
        // still changes the shared ServerInfo objects.
        List<ServerInfo> activeList = new ArrayList<>(allServers);
        List<ServerInfo> resultList = new ArrayList<>();

        // set weights
        List<ServerConfigManager.PerformanceTestConfig.WeightConfig> weightList = configManager.getWeightList();
        if (weightList != null && weightList.size() > 0) {
            for (ServerConfigManager.PerformanceTestConfig.WeightConfig item : weightList) {
                for (ServerInfo server : activeList) {
                    // A server takes the net type and weight of every config entry whose IPv4,
                    // IPv6 and port all match it, later entries after earlier ones.
                    if (matchesWeightConfig(server, item)) {
                        server.setNetAndWeight(item.getNetType(), item.getWeight());
                    }
                }
            }
        }
        // sort
        int netType = HXNetworkManager.getNetType();
        int subType = HXNetworkManager.getNetSubType();
        int firstType = configManager.getFirstNetType();
        int lastType = configManager.getLastNetType();
        // With no configured first type and a net type of 7, the subtype picks the first level. An
        // unknown subtype gives 0, which matches no level but still keeps slot 0 out of the
        // shuffle in orderLevels, so level 1 stays first.
        if (firstType == -1 && netType == 7) {
            firstType = normalizeNetworkType(subType);
        }

        int[] orderedLevels = orderLevels(ServerManager.levels, firstType, lastType);
        if (orderedLevels == null) {
            return;
        }
        // Each server joins the first level it contains and is removed from activeList, so it
        // appears once; a server containing no level is left out of the result.
        for (int curLevel : orderedLevels) {
            List<ServerInfo> list = new ArrayList<>();
            Iterator<ServerInfo> it = activeList.iterator();
            while (it.hasNext()) {
                ServerInfo server = it.next();
                if (server.containsNetType(curLevel)) {
                    list.add(server);
                    it.remove();
                }
            }
            weightedShuffle(list, curLevel);
            resultList.addAll(list);
        }

        // Both fields share one list, so removals through activeServers also show in
        // balancedServers.
        balancedServers = resultList;
        activeServers = resultList;
    }

    public final void arrangeServers() {
        // Captures the server at the old serverIndex before reordering so it can be put back in
        // front of the new order.
        ServerInfo selected = getCurrentServer();
        ServerConfigManager configManager = ServerConfigManager.getInstance();
        if (configManager.isProVersion()) {
            initFromLoadBalance();
        } else {
            serverIndex = 0;
            applyWeightsAndSort();
        }
        // The selected server is inserted at the front even if the new list lacked it;
        // moveSelectedToFront runs last, so a different currentServer ends up ahead of it.
        // serverIndex is 0 after either path.
        if (selected != null && activeServers != null) {
            activeServers.remove(selected);
            activeServers.add(0, selected);
        }
        moveSelectedToFront();
    }

    public final void initFromLoadBalance() {
        // This path resets the index, matching the reordered list in which it becomes the
        // first entry.
        serverIndex = 0;
        loadBalanceModel = readLoadBalanceCache();
        // The cache is used only when it holds as many servers as allServers, all contained in
        // allServers in any order; weight configs are not applied on this path.
        if (matchesAllServers(loadBalanceModel)) {
            //读取缓存成功
            Log.info(logTag, "initWithLoadBalanced: " +
                    "load balance from cache successful:" + loadBalanceModel.toString());
            List<ServerInfo> loadBalancedServers = loadBalanceModel.getBalancedServers();
            if (loadBalancedServers != null) {
                balancedServers = new ArrayList<>(loadBalancedServers);
                activeServers = new ArrayList<>(loadBalancedServers);
            }
        } else {
            // The weighted sort runs first, so the lists keep that order if the speed test is
            // skipped or fails.
            applyWeightsAndSort();
            loadBalanceFromNet();
        }
    }

    public final void loadBalanceFromNet() {
        ServerConfigManager configManager = ServerConfigManager.getInstance();
        if (configManager.shouldRunSpeedTest()) {
            List<ServerInfo> servers = new ArrayList<>(balancedServers);
            // execute returns its result to this thread, so init blocks until measuring ends;
            // initAsync moves that wait off the caller's thread.
            ServerLoadBalanceTask balanceTask = new ServerLoadBalanceTask(servers);
            int threadsNum = configManager.getConcurrencyCount();
            threadsNum = Math.min(threadsNum, servers.size());
            balanceTask.setThreadCount(threadsNum);
            // Threads are capped by the server count and minCount is 80% truncated: concurrency 5
            // with twelve servers gives 5 threads and minCount 4.
            balanceTask.setMinCount((int) (threadsNum * 0.8));
            double passiveTimeout = configManager.getPassiveTimeout();
            int perTaskTimeOut = (int) (passiveTimeout * 1000.0);
            balanceTask.setPerTaskTimeout(perTaskTimeOut);

            // Float division keeps the fraction: a 1.5 s passive timeout gives 1500 ms per task,
            // count 12 / 5 = 2.4, and a total of (int)(1500 * 2.4) = 3600 ms.
            float count = (float) servers.size() / threadsNum;
            int totalTimeout = (int) (perTaskTimeOut * count);
            balanceTask.setTimeout(totalTimeout);
            ServerLoadBalanceTask.Result result = balanceTask.execute();
            if (result.isSuccess()) {
                this.loadBalanceModel = result.getModel();
                Log.info(logTag, "initWithLoadBalanced: load balance from net successful:" +
                        loadBalanceModel.toString());
                // The model is persisted before the lists are replaced.
                saveLoadBalanceModel(loadBalanceModel);
                List<ServerInfo> loadBalancedServers = result.getModel().getBalancedServers();
                if (loadBalancedServers != null) {
                    balancedServers = new ArrayList<>(loadBalancedServers);
                    activeServers = new ArrayList<>(loadBalancedServers);
                }
            } else {
                Log.info(logTag, "initWithLoadBalanced: load balance from net failed!");
            }
        }
    }

    public void removeCurrentServer() {
        // serverIndex is not changed, so it then points at the entry that followed the removed
        // one.
        removeServer(this.serverIndex);
    }

    public void initAsync(final Runnable callback) {
        // init and then callback both run on the new thread; callback is called with no null
        // check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                init();
                callback.run();
            }
        }).start();
    }

    @Override
    public List<ServerInfo> getServers() {
        // 将当前选中的server移到首位
        selectServer(currentServer);
        // Returns the live list, not a copy, so caller changes go straight into this manager's
        // state.
        return activeServers;
    }

    public List<ServerInfo> getServerRange(int startIndex, int count) {
        if (activeServers == null || startIndex < 0 || startIndex >= activeServers.size()) {
            return Collections.emptyList();
        }
        // count is clamped to the list end: start 2, count 5 on four servers gives entries 2 and
        // 3. Unlike getServersFrom, this does not move currentServer first.
        int endIndex = Math.min(startIndex + count, activeServers.size());
        return activeServers.subList(startIndex, endIndex);
    }

    @Override
    public void removeServer(int index) {
        // Out-of-range indexes are ignored.
        if (activeServers != null && index >= 0 && index < activeServers.size()) {
            activeServers.remove(index);
        }
    }

    public void removeServer(ServerInfo serverInfo) {
        if (activeServers != null) {
            activeServers.remove(serverInfo);
        }
    }

    public List<ServerInfo> getAllServers() {
        return allServers;
    }

    public ServerLoadBalanceModel getLoadBalanceModel() {
        return loadBalanceModel;
    }

    public List<ServerInfo> getBalancedServers() {
        return balancedServers;
    }

    public void setActiveServers(List<ServerInfo> activeServers) {
        // Replaces only activeServers; balancedServers and the saved model keep their values.
        this.activeServers = activeServers;
    }

    public void applyLoadBalanceModel(ServerLoadBalanceModel model) {
        // Updates balancedServers and loadBalanceModel, but activeServers keeps its order until
        // the next init.
        saveLoadBalanceModel(model);
    }

    public void setCurrentServer(ServerInfo selected) {
        // Only serverIndex changes; the currentServer field stays as it is, and a server not in
        // the list leaves the index unchanged.
        int index = indexOfActiveServer(selected);
        if (index != -1) {
            this.serverIndex = index;
        }
    }

    public final void moveSelectedToFront() {
        // Called last in arrangeServers so currentServer takes position 0 after any other
        // reordering.
        if (currentServer != null && activeServers != null) {
            activeServers.remove(currentServer);
            activeServers.add(0, currentServer);
        }
    }

    /**
     * 当前使用server的索引
     * */
    @Override
    public int getSelectedType() {
        return serverIndex;
    }

    /**
     * 设置当前使用server的索引
     * */
    @Override
    public void setSelectedType(int serverIndex) {
        this.serverIndex = serverIndex;
    }

    public ServerInfo getServerAt(int index) {
        // Null for an out-of-range index, so getNextServer returns null at the end of the list.
        if (activeServers != null && index >= 0 && index < activeServers.size()) {
            return activeServers.get(index);
        }
        return null;
    }

    public ServerInfo getNextServer() {
        return getServerAt(this.serverIndex + 1);
    }

    public ServerInfo getCurrentServer() {
        return getServerAt(this.serverIndex);
    }

    public int indexOfActiveServer(ServerInfo server) {
        int foundIndex = -1;
        // Linear search by equals, returning -1 for null input or no match.
        if (server == null || activeServers == null) {
            return foundIndex;
        }
        for (int i = 0; i < activeServers.size(); i++) {
            if (server.equals(activeServers.get(i))) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex;
    }

    public int indexInAllServers(ServerInfo server) {
        int foundIndex = -1;
        if (server == null || allServers == null) {
            return foundIndex;
        }
        for (int i = 0; i < allServers.size(); i++) {
            if (server.equals(allServers.get(i))) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex;
    }

    public List<ServerInfo> getServersFromCurrent() {
        // Unlike getNextServers, this includes the server at serverIndex itself.
        int startIndex = getSelectedType();
        return getServersFrom(startIndex);
    }

    public void disableDnsCache() {
        // Each property is set to "0" only when it is unset or holds another value.
        if (System.getProperty("networkaddress.cache.ttl") == null
                || !System.getProperty("networkaddress.cache.ttl").equals("0")) {
            System.setProperty("networkaddress.cache.ttl", "0");
        }
        if (System.getProperty("networkaddress.cache.negative.ttl") == null
                || !System.getProperty("networkaddress.cache.negative.ttl").equals("0")) {
            System.setProperty("networkaddress.cache.negative.ttl", "0");
        }
    }

    public final void saveLoadBalanceModel(ServerLoadBalanceModel model) {
        // A null model is ignored; an empty JSON result skips the write but still updates the
        // in-memory fields, and activeServers is not touched.
        if (model == null) {
            return;
        }
        String json = GsonUtils.toJsonWithType(model, ServerLoadBalanceModel.class);
        if (!TextUtils.isEmpty(json)) {
            SPUtils.getInstance(performanceTestPref).putString3(loadBalanceCacheKey, json);
        }
        if (model.getBalancedServers() != null) {
            balancedServers = new ArrayList<>(model.getBalancedServers());
        }
        loadBalanceModel = model;
    }

    public final ServerLoadBalanceModel readLoadBalanceCache() {
        String json = SPUtils.getInstance(performanceTestPref).getString(loadBalanceCacheKey);
        // Returns null for a missing or unparsable cache, one without a balanced list, or one
        // whose validTime, compared with the current epoch milliseconds, has passed.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ServerLoadBalanceModel model = GsonUtils.fromJsonToClass(json, ServerLoadBalanceModel.class);
        if (model == null) {
            return null;
        }
        if (model.getBalancedServers() == null) {
            return null;
        }
        if (model.getValidTime() <= System.currentTimeMillis()) {
            return null;
        }
        return model;
    }

    public final boolean matchesWeightConfig(ServerInfo server, ServerConfigManager.PerformanceTestConfig.WeightConfig item) {
        if (server == null || item == null) {
            return false;
        }
        String ip = server.getIp();
        String otherIp = item.getIp();
        String ipv6 = server.getIpV6();
        String otherIpV6 = item.getIp6();
        int port = server.getPort();
        int otherPort = item.getPort();
        // TextUtils.equals treats two nulls as equal, so entries that both lack an IPv6 address
        // can still match.
        boolean ipEquals = TextUtils.equals(ip, otherIp) || ip == null && otherIp == null;
        boolean ipV6Equals = TextUtils.equals(ipv6, otherIpV6) || ipv6 == null && otherIpV6 == null;
        return ipEquals && ipV6Equals && port == otherPort;
    }

    /**
     * 网络优先排序
     * */
    public final int[] orderLevels(int[] src, int firstType, int lastType) {
        // Only src's length is used; the values come from levels. With firstType 3 and lastType 2:
        // 1 goes to slot 0, 2 to the last slot, 3 is swapped into slot 0 pushing 1 to slot 1, then
        // 4 and 5, giving [3, 1, 4, 5, 2] before shuffling.
        if (src == null || src.length <= 0) {
            return null;
        }
        int[] result = new int[src.length];
        int index = 0;
        for (int item : levels) {
            if (lastType != -1 && item == lastType) {
                // 网络优先级最低的网络类型
                result[levels.length - 1] = item;
            } else {
                if (firstType != -1 && item == firstType) {
                    // swap
                    result[index] = result[0];
                    result[0] = item;
                } else {
                    result[index] = item;
                }
                index++;
            }
        }
        // 随机排序
        int lastIndexNeedToShuffle = result.length - 1;
        // With a first type, slot 0 is kept; the loop never starts a swap from the final slot,
        // where lastType was placed.
        int startIndex = firstType == -1 ? 0 : 1;
        for (int i = startIndex; i < lastIndexNeedToShuffle; ++i) {
            int r = LegacyUtils.randomInRange(i, lastIndexNeedToShuffle);
            int tmp = result[i];
            result[i] = result[r];
            result[r] = tmp;
        }
        return result;
    }

    /**
     * 状态分配的权重，进行随机排序
     * */
    public final void weightedShuffle(List<ServerInfo> list, int targetLevel) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // For each position i, a cumulative table over the remaining entries picks the one swapped
        // into i. With weights A=2, B=0, C=3 it is {0:2, 2:5} with total 5, so a draw of 0 or 1
        // picks A and 2 to 4 picks C; B is never drawn while a positive weight remains.
        for (int i = 0; i < list.size(); i++) {
            SparseIntArray weightArray = new SparseIntArray();
            int total = 0;
            for (int j = i; j < list.size(); j++) {
                ServerInfo item = list.get(j);
                int weight = item.getWeight(targetLevel);
                if (weight > 0) {
                    total += weight;
                    weightArray.put(j, total);
                }
            }
            // If the draw is below no cumulative bound, the entry at i keeps its place.
            int index = i;
            if (weightArray.size() > 0) {
                int ran = LegacyUtils.randomInRange(0, total);
                for (int j = 0; j < weightArray.size(); j++) {
                    if (ran < weightArray.valueAt(j)) {
                        index = weightArray.keyAt(j);
                        break;
                    }
                }
            } else {
                // With no positive weight left for this level, the pick is uniform among the
                // remaining positions.
                index = LegacyUtils.randomInRange(i, list.size());
            }
            Collections.swap(list, i, index);
        }
    }

    public final boolean matchesAllServers(ServerLoadBalanceModel model) {
        if (model == null) {
            return false;
        }
        List<ServerInfo> balancedServers = model.getBalancedServers();
        // Order is ignored; only the count and membership by equals are compared.
        return balancedServers != null &&
                balancedServers.size() == allServers.size() && allServers.containsAll(balancedServers);
    }

    public static List<ServerInfo> filterServers(List<ServerInfo> servers, Filter filter) {
        List<ServerInfo> list = null;
        // Returns null, not an empty list, for null or empty input, a null filter or no accepted
        // entry, so callers must check for null.
        if (servers == null || servers.size() <= 0 || filter == null) {
            return list;
        }
        for (ServerInfo serverInfo : servers) {
            if (filter.accept(serverInfo)) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(serverInfo);
            }
        }
        return list;
    }

    /**
     * 网络类型
     * 转换为 {@link ServerManager#levels } 中对应的类型，未知类型返回0
     * */
    public static int normalizeNetworkType(int netType) {
        // Net types 1 to 3 map to themselves; anything else gives 0, which is not one of the
        // levels.
        switch (netType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * loadServers passes a filter that keeps only this manager's serverType.
     */
    public interface Filter {
        boolean accept(ServerInfo serverInfo);
    }
}
