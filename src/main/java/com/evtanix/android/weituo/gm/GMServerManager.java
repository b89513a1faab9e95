/*
 * Keeps the ordered list of GM servers that the connection layer tries, plus the index of the
 * chosen one, behind IGMServerManager. The constructor parses the address file into allServers and
 * parsedServers and publishes allServers as the working list. init then runs initServers once on a
 * background thread and blocks on a latch until it ends. initServers either applies a still-valid
 * cached load-balance result, or orders the local servers by network type and weight and runs a
 * load-balance task, persisting a successful model. availableServers, backupServers, currentIndex
 * and currentServer are read and written under the shared lock object.
 */
package com.evtanix.android.weituo.gm;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.evtanix.android.HXNetworkManager;
import com.evtanix.android.weituo.gm.performance.GMServerLoadBalanceModel;
import com.evtanix.android.weituo.gm.performance.GMServerLoadBalanceTask;
import com.evtanix.lib.communication.connections.gm.GMServerInfoParser;
import com.evtanix.lib.communication.connections.gm.IGMServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.LegacyUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.logaly.Logaly;
import com.evtanix.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class GMServerManager implements IGMServerManager {
    public static final String TAG = "GMServerManager";
    /**
     * 当前选中的服务器信息
     */
    public ServerInfo currentServer;
    /**
     * Every server from the address file in parse order; this class does not reorder it, and it
     * serves as the reference set for isCacheValid and the fallback list for resetServers.
     */
    public final List<ServerInfo> allServers = new ArrayList<>();
    /**
     * 当前可用的服务器
     */
    public final List<ServerInfo> availableServers = new ArrayList<>();
    // 当前选择的服务器, 就是 list 的 index
    public volatile int currentIndex = -1;
    // 对象锁
    public final Object lock = new Object();
    // 备用服务器列表
    public final List<ServerInfo> backupServers = new ArrayList<>();

    // 解析得到的备用服务器列表
    public final List<ServerInfo> parsedServers = new ArrayList<>();
    // 同步用的 CountDownLatch
    public final CountDownLatch initLatch = new CountDownLatch(1);

    /**
     * Makes startInit launch its worker thread once per instance; initLatch is released when that
     * thread finishes initServers.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean();

    public static final String PERFORMANCE_TEST_SP_FILE = "sp_gm_server_performance_test";
    public static final String LOAD_BALANCE_CACHE_KEY = "sp_key_loadbalance_cache";

    public static final String GM_ADDRESS_FILE = "gm_address.xml";

    public GMServerLoadBalanceModel loadBalanceModel;

    /**
     * Base order of net type codes; buildNetTypeOrder fills its result by walking this array.
     */
    public static final int[] NET_TYPES = {1, 2, 3, 4, 5};

    public GMServerManager() {
        GMServerInfoParser.Result parseResult = GMServerInfoParser.parse(Utils.getApp(), GM_ADDRESS_FILE);
        allServers.addAll(parseResult.getServers());
        parsedServers.addAll(parseResult.getBackupServers());

        // Publishing allServers right away gives getServers a list before init has run.
        setServers(allServers);
    }



    /**
     * Takes both this object's monitor and lock, and returns an index into availableServers, which
     * is -1 until initServers sets it to 0.
     */
    @Override public synchronized int getSelectedType() {
        synchronized (lock) {
            return currentIndex;
        }
    }

    /**
     * 初始化服务器列表
     */
    public final void initServers() {
        try {
            // Index 0 is chosen before any reordering, so whichever server ends up first in the
            // list becomes the current one.
            setSelectedType(0);

            loadBalanceModel = readLoadBalanceCache();
            // The cache is used only if it lists exactly as many servers as allServers and all of
            // them appear in allServers, so a changed address file forces a fresh balance.
            if (isCacheValid(loadBalanceModel)) {
                // 缓存数据没有过期
                Log.info(TAG,  "initWithLoadBalanced: load balance from cache successful:" + loadBalanceModel.toString());
                List<ServerInfo> servers = loadBalanceModel.getBalancedServers();
                if (servers != null) {
                    setServers(servers);
                }
            } else {
                // 1. 加载本地服务器列表
                loadLocalServers();
                // 2. 运行负载均衡
                runLoadBalance();
            }
        } catch (Exception e) {
            // Any exception falls back to allServers in parse order, without network-type
            // ordering.
            e.printStackTrace();
            // 发生异常则使用默认服务器列表
            resetServers();
        }
    }

    public final void runLoadBalance() {
        GMServerConfigManager config = GMServerConfigManager.getInstance();
        List<ServerInfo> loadBalanceServers;
        synchronized (lock) {
            // The task works on a copy, so it does not see changes that other threads make to
            // availableServers while it runs.
            loadBalanceServers = new ArrayList<>(availableServers);
        }
        GMServerLoadBalanceTask task = new GMServerLoadBalanceTask(loadBalanceServers);
        // 并发量不超过服务器数量
        int concurrent = Math.min(config.getConcurrencyCount(), loadBalanceServers.size());
        task.setPoolSize(concurrent);
        // 最小成功数量
        // 设置为并发量的0.8倍（取整）
        task.setMinResults((int) (0.8 * concurrent));
        // Example with 10 servers, concurrency 4 and passive timeout 1.5: pool 4, minimum results
        // (int) 3.2 = 3, per-task timeout 1500, total wait (10 / 4) * 1500 = 3750.
        int timeout = (int) (config.getTimeoutPassive() * 1000);
        task.setPerTaskTimeout(timeout);
        // 总超时
        task.setWaitTimeout((int) (((float) loadBalanceServers.size() / concurrent) * timeout));

        Logaly.INSTANCE.i(TAG, "startLoadBalance");
        // 执行一次网络测试
        GMServerLoadBalanceTask.Result balance = task.balance();
        Logaly.INSTANCE.i(TAG, "endLoadBalance");
        // On failure the list from loadLocalServers stays in place and no cache is written.
        if (balance.isSuccess()) {
            // 数据保存到本地
            saveLoadBalanceCache(balance.getModel());
            loadBalanceModel = balance.getModel();
            // 应用模型
            List<ServerInfo> servers = balance.getModel().getBalancedServers();
            if (servers != null) {
                setServers(servers);
            }
        }
    }

    @Override
    public void setSelectedType(int selectedType) {
        // No range check here; getCurrentServer returns null when the index falls outside
        // availableServers.
        synchronized (lock) {
            currentIndex = selectedType;
        }
    }

    /**
     * 加载本地服务置
     */
    public final void loadLocalServers() {
        List<ServerInfo> filteredServers = filterServersByNetType(allServers);
        setServers(filteredServers);
    }

    /**
     * Index-based lookup, independent of currentServer, which getSelectedServer returns instead.
     */
    public ServerInfo getCurrentServer() {
        synchronized (lock) {
            if (currentIndex < 0 || currentIndex >= availableServers.size()) {
                return null;
            } else {
                return availableServers.get(currentIndex);
            }
        }
    }


    /**
     * Returns null when nothing is stored, when parsing yields null, when the model has no server
     * list, or when validTime, compared as epoch milliseconds, is not in the future.
     */
    public final GMServerLoadBalanceModel readLoadBalanceCache() {
        GMServerLoadBalanceModel model = null;
        String modelCache = SPUtils.getInstance(PERFORMANCE_TEST_SP_FILE)
                .getString(LOAD_BALANCE_CACHE_KEY);
        if (!TextUtils.isEmpty(modelCache)) {
            model = GsonUtils.fromJsonToClass(modelCache, GMServerLoadBalanceModel.class);
            if (model == null
                    || model.getBalancedServers() == null
                    || model.getValidTime() <= System.currentTimeMillis()) {
                model = null;
            }
        }
        return model;
    }


    public List<ServerInfo> getAllServers() {
        return new ArrayList<>(allServers);
    }

    /**
     * Blocks the caller until the background initServers finishes; later calls start no thread and
     * just wait on the same latch.
     */
    @Override public void init() {
        try {
            startInit();
            initLatch.await();
            if (availableServers.isEmpty()) {
                // A copy is passed because setServers clears backupServers before adding;
                // backupServers still holds the list last set even after removeServer shrank
                // availableServers.
                setServers(getBackupServers());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public List<ServerInfo> getBackupServers() {
        synchronized (lock) {
            return new ArrayList<>(backupServers);
        }
    }

    public ServerInfo getSelectedServer() {
        synchronized (lock) {
            return currentServer;
        }
    }

    // 重置服务器列表
    public final void resetServers() {
        setServers(allServers);
    }

    public void startInit() {
        // compareAndSet lets only the first caller start the worker thread.
        if (initStarted.compareAndSet(false, true)) {
            new Thread(() -> {
                initServers();
                initLatch.countDown();
            }).start();
        }
    }

    @Override public List<ServerInfo> getServers() {
        // 刷新选中的服务器到顶部
        synchronized (lock) {
            // The current server, if it is still in the list, is moved to the front before
            // copying; currentIndex is left as it is.
            moveServerToFront(currentServer);

            return new ArrayList<>(availableServers);
        }
    }

    public static int indexOfServer(List<ServerInfo> servers, ServerInfo server) {
        // Matches with equals and returns the first hit, or -1 for a null list or server.
        if (server == null || servers == null) {
            return -1;
        }
        for (int i = 0; i < servers.size(); i++) {
            if (server.equals(servers.get(i))) {
                return i;
            }
        }
        return -1;
    }

    // 选择连接的服务器，这里 Server 有序
    public void selectServer(ServerInfo serverInfo) {
        synchronized (lock) {
            // A server not in the list leaves currentIndex unchanged.
            int idx = indexOfServer(availableServers, serverInfo);
            if (idx != -1) {
                currentIndex = idx;
            }
        }
    }

    @Override public void removeServer(int idx) {
        // Out-of-range indexes are ignored; currentIndex is not shifted, and backupServers keeps
        // the removed entry.
        synchronized (lock) {
            // 删除指定位置的服务器
            if (idx >= 0 && idx < availableServers.size()) {
                availableServers.remove(idx);
            }
        }
    }

    // 将当前选中的服务器放到第 0 个位置，重新排序
    // 如果当前选中的服务器不在列表中，则重置选中的服务器为null
    public void moveServerToFront(ServerInfo current) {
        synchronized (lock) {
            // 找到选中的服务器
            // 放置到列表第一个，再次选择到当前服务器
            if (availableServers.contains(current)) {
                availableServers.remove(current);
                availableServers.add(0, current);
                currentServer = current;
            }
            // 否则，重置连接服务器为null
            else {
                currentServer = null;
            }
        }
    }


    /**
     * 随机重排网络类型的顺序
     *
     * @param preferNetType 在随机中，将优先选择此网络类型的解析地址
     * @param delayNetType  在随机中，将最后选择此网络类型的解析地址
     * @param netTypes      外部指定的网络类型优先使用列表
     * @return 随机重排的nettype列表
     */
    private int[] buildNetTypeOrder(int[] netTypes, int preferNetType, int delayNetType) {
        if (netTypes == null || netTypes.length <= 0) {
            return null;
        }

        int[] ret = new int[netTypes.length];
        int net_size = NET_TYPES.length;

        int maxInitIndex = 0;

        // Example with prefer 3 and delay 5: 1 and 2 fill slots 0 and 1, 3 moves into slot 0 and
        // pushes 1 to slot 2, 4 takes slot 3 and 5 goes to slot 4, giving [3, 2, 1, 4, 5] before
        // shuffling.
        for (int net : NET_TYPES) {
            // The delay check runs first, so a type named both preferred and delayed ends up last.
            if (delayNetType != -1 && net == delayNetType) {
                ret[net_size - 1] = net;
                continue;
            }

            if (preferNetType != -1 && net == preferNetType) {
                // The preferred type takes slot 0, and the previous occupant of slot 0 moves into
                // the current slot.
                ret[maxInitIndex] = ret[0];
                ret[0] = net;
            } else {
                ret[maxInitIndex] = net;
            }

            maxInitIndex++;
        }

        int maxIndex = netTypes.length - 1;
        // 优先的网络类型固定在第 0 位，不参与随机
        int offset = 0;
        // offset depends only on preferNetType not being -1, so a preference outside NET_TYPES,
        // such as the 0 from mapNetType, still pins whatever sits in slot 0 without shuffling it.
        if (preferNetType != -1) {
            offset = 1;
        }
        // Swap-based shuffle of slots offset to maxIndex - 1; the last slot, which holds the
        // delayed type, moves only if randomInRange can return maxIndex.
        for (int i = offset; i < maxIndex; i++) {
            int randIndex = LegacyUtils.randomInRange(i, maxIndex);
            int temp = ret[i];
            ret[i] = ret[randIndex];
            ret[randIndex] = temp;
        }

        return ret;
    }


    @Override
    public List<ServerInfo> getBackupServerList() {

        // 缓存服务器列表为空，直接返回
        if (parsedServers.isEmpty()) {
            return null;
        }

        // The ordering is random, so two calls can return different orders.
        List<ServerInfo> filteredServers = filterServersByNetType(parsedServers);
        // 将当前服务器对应的协调服务器放置到列表第一个
        ServerInfo selected = currentServer;
        if(selected != null){
            // The coordination sub-server of the current server is moved first, but only when it
            // survives filtering.
            ServerInfo oldCoordinationServer = selected.getSubServer("KEY_COORDINATION_SERVER");
            if(filteredServers.contains(oldCoordinationServer)){
                filteredServers.remove(oldCoordinationServer);
                filteredServers.add(0, oldCoordinationServer);
            }
        }

        return filteredServers;
    }

    /**
     * Persists the model and sets loadBalanceModel but leaves availableServers untouched; it takes
     * effect through a later initServers that finds the cache valid.
     */
    public void setLoadBalanceModel(GMServerLoadBalanceModel model) {
        saveLoadBalanceCache(model);
    }

    /**
     * Maps mobile types 1 to 3 to themselves and anything else to 0, which matches no entry of
     * NET_TYPES.
     */
    private static int mapNetType(int netType) {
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
     * 网络质量优先，
     *
     * @param servers 待排序的服务器列表
     */
    public final List<ServerInfo> filterServersByNetType(List<ServerInfo> servers) {
        // Servers are grouped under the first type in the generated order that they support, each
        // group is weight-shuffled, and the groups are concatenated; a server supporting none of
        // the types is dropped unless nothing matched at all.
        GMServerConfigManager config = GMServerConfigManager.getInstance();
        List<ServerInfo> tempList = new ArrayList<>(servers);
        List<ServerInfo> result = new ArrayList<>();
        int netType = HXNetworkManager.getNetType();
        int currentNetworkState = HXNetworkManager.getMobileNetType();
        int prefer = config.getShuffleFirstNetType();
        int delay = config.getShuffleLastNetType();

        // The mobile network type becomes the preference only when none is configured and the
        // overall network type is 7.
        if (prefer == -1
                && netType == 7) {
            prefer = mapNetType(currentNetworkState);
        }

        int[] order = buildNetTypeOrder(NET_TYPES, prefer, delay);
        if (order == null) {
            return tempList;
        }
        for (int netCategory : order) {
            // 当前层级
            List<ServerInfo> groupList = new ArrayList<>();
            // Removing matched servers from tempList puts each server in exactly one group, the
            // one for the earliest type it supports.
            for (Iterator<ServerInfo> it = tempList.iterator(); it.hasNext(); ) {
                ServerInfo server = it.next();
                if (server.containsNetType(netCategory)) {
                    groupList.add(server);
                    it.remove();
                }
            }
            // 按照权重随机排序
            shuffleByWeight(groupList, netCategory);
            // 将该网络类型下的服务器加入到最终结果中
            result.addAll(groupList);
        }
        // 如果没有任何服务器可用，返回原始服务器列表（避免最后全部没了）
        if (result.isEmpty()) {
            // When no server matched any type, the caller gets every input server in its original
            // order.
            result.addAll(servers);
        }

        return result;
    }


    /**
     * 按照服务器在该网络类型下的权重随机排序
     */
    private void shuffleByWeight(List<ServerInfo> group, int netType) {
        if (group == null || group.isEmpty()) {
            return;
        }

        // Weighted selection without replacement: for each slot i, one of the servers at positions
        // i and after is drawn in proportion to its positive weight and swapped into slot i.
        for (int i = 0; i < group.size(); i++) {
            SparseIntArray weight = new SparseIntArray();

            int totalWeight = 0;
            // Cumulative weights are keyed by position; non-positive weights are skipped, so those
            // servers are picked only through the uniform branch or the fallback to i.
            for (int j = i; j < group.size(); j++) {
                int serverWeight = group.get(j).getWeight(netType);
                if (serverWeight <= 0) {
                    continue;
                }
                totalWeight += serverWeight;
                weight.put(j, totalWeight);
            }

            int index = i;
            if (weight.size() > 0) {
                // Example with weights [3, 0, 1] at i = 0: entries {0: 3, 2: 4}, total 4; draws 0
                // to 2 pick index 0, a draw of 3 picks index 2, and a draw not below 4 leaves
                // index at 0.
                int randWeight = LegacyUtils.randomInRange(0, totalWeight);
                for (int j = 0; j < weight.size(); j++) {
                    if (randWeight < weight.valueAt(j)) {
                        index = weight.keyAt(j);
                        break;
                    }
                }
            } else {
                // With no positive weight left, the pick is uniform over the remaining positions.
                index = LegacyUtils.randomInRange(i, group.size());
            }
            Collections.swap(group, i, index);
        }
    }

    public final void saveLoadBalanceCache(GMServerLoadBalanceModel model) {
        // A null model is ignored; the field is updated even when serialisation gives empty text
        // and nothing is written.
        if (model != null) {
            String content = GsonUtils.toJsonWithType(model, GMServerLoadBalanceModel.class);
            if (!TextUtils.isEmpty(content)) {
                // 更新缓存数据
                SPUtils.getInstance(PERFORMANCE_TEST_SP_FILE).putString3(LOAD_BALANCE_CACHE_KEY, content);
            }
            this.loadBalanceModel = model;
        }
    }


    /**
     * Equal size plus containsAll means every cached server is in allServers and the counts match,
     * though possibly in another order.
     */
    public final boolean isCacheValid(GMServerLoadBalanceModel model) {
        boolean valid = false;
        if (model != null) {
            List<ServerInfo> models = model.getBalancedServers();
            if (models != null && models.size() == allServers.size()) {
                valid = allServers.containsAll(models);
            }
        }
        return valid;
    }

    public int indexOfAllServer(ServerInfo serverInfo) {
        if (serverInfo != null) {
            for (int i = 0; i < allServers.size(); i++) {
                if (serverInfo.equals(allServers.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final void setServers(List<ServerInfo> servers) {
        // Both lists get the same contents in one locked step; passing availableServers or
        // backupServers itself would empty it, since both are cleared before copying.
        synchronized (lock) {
            availableServers.clear();
            backupServers.clear();
            availableServers.addAll(servers);
            backupServers.addAll(servers);
        }
    }

    public GMServerLoadBalanceModel getLoadBalanceModel() {
        return loadBalanceModel;
    }

}
