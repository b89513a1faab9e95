/*
 * Keeps the user's stock groups in memory and reconciles them with a per-user JSON cache file and
 * with group files downloaded from the server. Each group is a BanKuaiModel identified by its sn,
 * and the same instances appear in up to three views: modelList holds every known group, sortList
 * is the display order returned by getModelList, and pcSortMap maps positions 0..n-1 to groups. A
 * download is parsed under the lock and then applied inside a Runnable handed to GlobalHandler.a.
 * That Runnable upserts the server groups, pads the list with placeholder groups and applies the
 * delete, sort and sn 33 position records. It then rebuilds sortList and calls notifyCallbacks,
 * which tells the listeners and writes a fresh cache snapshot. Group sn 34 is the one
 * createZixuanModel builds from the self-stock list, and sn 33 is the one createCcgModel builds;
 * most methods treat both specially.
 */
package com.evtanix.android.component.stockgroup;

import android.text.TextUtils;
import android.util.SparseArray;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.protobuf.ByteString;
import com.evtanix.selfstock.service.v1.HXEntityFileValue;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupConstants;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicStockGroupDownLoadClient;
import com.evtanix.android.component.stockgroup.dynamicgroup.throwable.NoDynamicGroupCacheThrowable;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.component.v14.SystemConfigCancelAccountCallback;
import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.selfstock.SelfStockRuntimeManager;
import com.evtanix.android.selfstock.SelfStockServiceManager;
import com.evtanix.android.selfstock.database.data.GroupInfoModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.data.BanKuaiInfo;
import com.evtanix.util.HexinThreadPool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; its three group collections hold shared
 * references, so a change to a model through one view shows in the others.
 */
public class StockGroupManager {
    /**
     * Client that fetches the server's group files; requestDownload and reloadDownLoadClient both
     * trigger it, and reloadDownLoadClient recreates it if it has been set to null.
     */
    public DynamicStockGroupDownLoadClient downLoadClient = new DynamicStockGroupDownLoadClient();
    public static final String TAG = StockGroupManager.class.getSimpleName();
    /**
     * Every known group, keyed logically by sn, including invisible placeholders; mergeModelList
     * and checkModelListValid replace or rebuild its contents.
     */
    public List<BanKuaiModel> modelList = new CopyOnWriteArrayList<>();
    /**
     * Server version of the group data; zero after loadGroups or resetCache, which makes
     * isNewerVersion report false until a download sets it again.
     */
    public int versionKey = 0;
    public static volatile StockGroupManager instance;
    /**
     * Listener list; every access is wrapped in synchronized on the list itself so adding or
     * removing during notifyCallbacks cannot interleave.
     */
    public final List<StockGroupCallBack> callbacks = new ArrayList<>();
    /**
     * User id seen by the last setCurrentSn call; getCurrentSn compares it with the current user
     * to detect an account switch.
     */
    public String lastUserId = "";
    /**
     * Lets checkModelListValid upload its padded list at most once per user; setCurrentSn sets it
     * back to true when the user changes or is first recorded.
     */
    public boolean uploadPending = true;
    /**
     * Held by handleDownloadResponse while it parses a response and posts the follow-up Runnable,
     * so that two responses are not parsed at the same time.
     */
    public final Lock lock = new ReentrantLock();
    public int lastRequestId = -1;
    /**
     * Position-to-group map whose keys are expected to be 0..n-1 without gaps: refreshSortList,
     * getSortedSnList and the JSON builders read it with get(key) for key below size(), so a gap
     * hides every entry after it.
     */
    public SparseArray<BanKuaiModel> pcSortMap = new SparseArray<>();
    /**
     * Display order of visible groups; getModelList, buildSortJson and getSortListInfos read it,
     * and refreshSortList or rebuildPcSortMap rebuild it.
     */
    public List<BanKuaiModel> sortList = new CopyOnWriteArrayList<>();

    /**
     * Counts cache parses that raised NoDynamicGroupCacheThrowable; it is static and nothing in
     * this class resets it, so after five failures loadGroupsFromCache stops requesting downloads
     * for the rest of the process.
     */
    public static int retryCount = 0;

    public StockGroupManager() {

    }

    public void setVersionKey(int versionKey) {
        this.versionKey = versionKey;
    }

    /**
     * Returns sortList, the ordered visible groups, not modelList; isFewGroupsOnlyPlaceholders and
     * isStockInGroups rely on this.
     */
    public List<BanKuaiModel> getModelList() {
        return sortList;
    }

    public int getVersionKey() {
        return versionKey;
    }

    public int getLastRequestId() {
        return lastRequestId;
    }

    public void setLastRequestId(int lastRequestId) {
        this.lastRequestId = lastRequestId;
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static StockGroupManager getInstance() {
        if (instance == null) {
            synchronized (StockGroupManager.class) {
                if (instance == null) {
                    instance = new StockGroupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new SparseArray with the same keys as pcSortMap, each group converted by
     * toBanKuaiInfo; pcSortMap itself is not changed.
     */
    public SparseArray<BanKuaiInfo> getPcSortInfos() {
        SparseArray<BanKuaiInfo> sparseArray = new SparseArray<>();
        for (int i = 0; i < pcSortMap.size(); i++) {
            BanKuaiModel kuaiModel = pcSortMap.valueAt(i);
            sparseArray.put(pcSortMap.keyAt(i), toBanKuaiInfo(kuaiModel));
        }
        return sparseArray;
    }

    /**
     * When the signed-in user differs from lastUserId, the selection is reset to sn 34 through
     * setCurrentSn, which also records the new user, so the next call for the same user returns
     * the stored index.
     */
    public int getCurrentSn() {
        if (TextUtils.equals(SelfStockHelper.getUserId(), lastUserId)) {
            return SelfStockRuntimeManager.getInstance().getIndex();
        }
        setCurrentSn(34);
        return 34;
    }

    /**
     * Mutates the caller's list: if it holds no sn 33 group, the sn 33 group from pcSortMap is
     * inserted at the same position it held there. For example, pcSortMap {0:34, 1:33, 2:35} and
     * input [34, 35] becomes [34, 33, 35]; if sn 33 sat at position 2 and the input has only two
     * entries, it is not inserted.
     */
    public void applySortedList(List<BanKuaiModel> kuaiModelList) {
        if (kuaiModelList == null || kuaiModelList.size() == 0) {
            return;
        }
        boolean isHsSort = true;
        for (int index = 0; index < kuaiModelList.size(); index++) {
            BanKuaiModel kuaiModel = kuaiModelList.get(index);
            if (kuaiModel != null && kuaiModel.isSnThirtyThree()) {
                isHsSort = false;
                break;
            }
        }
        if (isHsSort) {
            for (int index = 0; index < pcSortMap.size(); index++) {
                BanKuaiModel kuaiModel = pcSortMap.get(index);
                if (kuaiModel != null && kuaiModel.isSnThirtyThree()) {
                    // Inserting only when the position lies inside the list keeps sn 33 from being
                    // appended at the end.
                    if (kuaiModelList.size() > index) {
                        kuaiModelList.add(index, kuaiModel);
                    }
                    break;
                }
            }
        }
        // pcSortMap is rebuilt from the visible groups only, with keys counted up from zero so
        // they stay contiguous.
        pcSortMap.clear();
        int index = 0;
        for (BanKuaiModel kuaiModel : kuaiModelList) {
            if (kuaiModel.isVisible()) {
                pcSortMap.put(index, kuaiModel);
                index ++;
            }
        }
        // sortList is refreshed before mergeModelList, because the merge uses sortList to decide
        // which groups stay visible.
        refreshSortList();
        mergeModelList();
    }

    /**
     * Removes only the first model with a matching sn, and only from modelList; sortList and
     * pcSortMap are left as they are.
     */
    public void removeModel(BanKuaiModel banKuaiModel) {
        int size = modelList.size();
        for (int index = 0; index < size; index++) {
            BanKuaiModel rowModel = modelList.get(index);
            if (rowModel.getSn() == banKuaiModel.getSn()) {
                modelList.remove(rowModel);
                break;
            }
        }
    }

    /**
     * Searches modelList first, then the dynamic groups, then the preset groups, the last only for
     * guest users; returns null when no source has the sn.
     */
    public BanKuaiModel getCurrentModel() {
        var currentSn = getCurrentSn();
        Logger.b(TAG).c("  StockGroupManager   getCurrentBanKuaiMode  " + currentSn);
        for (BanKuaiModel banKuaiModel : modelList) {
            if (banKuaiModel != null && banKuaiModel.getSn() == currentSn) {
                return banKuaiModel;
            }
        }
        return findModelWithPreset(currentSn);
    }

    /**
     * For the sn 34 group the stocks are reloaded from a copy of the current self-stock vector
     * before conversion, so the array reflects the latest self stocks; returns null when there is
     * no current model.
     */
    public String[][] getCurrentStockArray() {
        String[][] array = null;
        BanKuaiModel kuaiModel = getCurrentModel();
        if (kuaiModel != null) {
            if (kuaiModel.isSelfStockSn()) {
                var stocks = cloneSelfStocks();
                kuaiModel.loadFromSelfStocks(stocks);
            }
            array = kuaiModel.toStockArray();
        }
        return array;
    }

    /**
     * Vector.clone gives a shallow copy of the vector, so the caller can iterate without the
     * shared vector changing under it; null when there are no self stocks.
     */
    public final Vector<StockInfo> cloneSelfStocks() {
        Vector<StockInfo> stocks = SelfStockHelper.getSelfStocks();
        if (stocks != null) {
            return (Vector<StockInfo>) stocks.clone();
        }
        return null;
    }

    /**
     * Clears the server version first, so isNewerVersion reports false until a download sets
     * versionKey again.
     */
    public void loadGroups() {
        setVersionKey(0);
        if (!SelfStockHelper.isGuestUser()) {
            loadGroupsFromCache();
        } else {
            // Guest users get no cache read or download: after the dynamic cache is parsed, the
            // Runnable resets all views to just the sn 34 group, plus sn 33 when isPropertyH() is
            // true, and then notifies listeners.
            DynamicGroupManager.parseCacheData();
            GlobalHandler.a(new Runnable() {
                @Override
                public void run() {
                    modelList.clear();
                    pcSortMap.clear();
                    sortList.clear();
                    DynamicGroupManager.getInstance().clearGroups();
                    BanKuaiModel self = createZixuanModel();
                    modelList.add(self);
                    pcSortMap.put(0, self);
                    sortList.add(self);
                    if (isPropertyH()) {
                        BanKuaiModel ccg = createCcgModel();
                        modelList.add(ccg);
                        pcSortMap.put(1, ccg);
                        sortList.add(ccg);
                    }
                    notifyCallbacks();
                }
            });

        }
    }

    /**
     * Rebuilds modelList in its existing order, swapping in the sortList instance for each sn
     * found there. Groups missing from sortList are hidden and their stocks replaced by
     * getStockInfoList(), so afterwards each visible group in modelList is the same object as in
     * sortList.
     */
    public final void mergeModelList() {
        Map<Integer, String> map = new HashMap<>();
        for (BanKuaiModel model : modelList) {
            map.put(model.getSn(), model.getName());
        }
        List<BanKuaiModel> list = new ArrayList<>();
        for (BanKuaiModel kuaiModel : modelList) {
            boolean inSort = false;
            for (BanKuaiModel sortModel : sortList) {
                if (sortModel != null && kuaiModel != null && sortModel.getSn() == kuaiModel.getSn()) {
                    list.add(sortModel);
                    inSort = true;
                    break;
                }
            }
            if (inSort) {
                continue;
            }
            if (kuaiModel != null) {
                kuaiModel.setVisible(false);
                kuaiModel.clearStocks();
                kuaiModel.replaceStocks(kuaiModel.getStockInfoList());
                list.add(kuaiModel);
            }
        }
        modelList = list;
    }

    /**
     * Brings groups that pcSortMap does not know into it: a group with stocks and a name is made
     * visible and appended at key size(), which keeps the keys contiguous. Groups with neither a
     * name nor stocks are hidden.
     */
    public final void handlePcAdapter() {
        for (BanKuaiModel kuaiModel : modelList) {
            boolean isInMap = isInPcSortMap(kuaiModel);
            Logger.b(TAG).c(" handlePCAdapter  sn: " + kuaiModel.getSn() + "  isInMap: " + isInMap);
            // 不在排序表里但有股票的分组，追加到排序表末尾
            if (!isInMap && kuaiModel.getStocks().size() > 0) {
                int size = pcSortMap.size();
                if (!TextUtils.isEmpty(kuaiModel.getName())) {
                    kuaiModel.setVisible(true);
                    pcSortMap.put(size, kuaiModel);
                    Logger.b(TAG).c(" receive handleSortFile PC bankuai sync  name: " + kuaiModel.getName());
                }
            }
            if (TextUtils.isEmpty(kuaiModel.getName()) && kuaiModel.getStocks().size() == 0) {
                Logger.b(TAG).c(" receive handlePCAdapter setModel INVISIBLE ==  sn: " + kuaiModel.getSn() + "   bkName: " + kuaiModel.getName());
                kuaiModel.setVisible(false);
            }
        }
    }

    /**
     * Passes the cache file name to FileUtils.j, clears the version and requests a fresh download;
     * requestDownload does nothing for guest users.
     */
    public void resetCache() {
        FileUtils.j(getCacheFileName());
        setVersionKey(0);
        requestDownload();
    }

    /**
     * The cache file is read on the calling thread, and the resulting string is captured for the
     * Runnable handed to GlobalHandler.a.
     */
    public final void loadGroupsFromCache() {
        String chche = "";
        if (isCacheFileExists()) {
            chche = readCache();
        }
        var cacheJson = chche;
        GlobalHandler.a(new Runnable() {
            @Override
            public void run() {
                // All three views and the dynamic groups are cleared before the cached JSON is
                // parsed, so nothing from a previous user or load survives.
                sortList.clear();
                pcSortMap.clear();
                modelList.clear();
                DynamicGroupManager.getInstance().clearGroups();
                // 解析缓存的json字符串，并重新加到StocGroupManager里面
                if (TextUtils.isEmpty(cacheJson)) {
                    // With no cache content, a download is the only source of groups.
                    reloadDownLoadClient();
                    return;
                }
                try {
                    JSONObject cacheJsonObject = new JSONObject(cacheJson);
                    DynamicGroupManager.getInstance().parseDynamicGroupInfo2(cacheJsonObject);

                    // Runs only after parseDynamicGroupInfo2 returned normally; a JSONException
                    // skips it and falls through to the download below.
                    SelfStockServiceManager.INSTANCE.initialize(Utils.e());
                } catch (JSONException e) {
                } catch (NoDynamicGroupCacheThrowable e) {
                    Logger.b(TAG).f("Dynamic group parse retry count: " + incrementRetryCount());
                    // The fifth failed parse returns before any download is requested, and because
                    // retryCount is never reset here, every later failed parse returns early as
                    // well.
                    if (getRetryCount() >= 5) {
                        Logger.b(TAG).e("Dynamic group parse retry count has reached 5. Stop retrying");
                        return;
                    }
                }
                // Reached after a successful parse as well, so cached groups are shown first and
                // then refreshed from the server.
                reloadDownLoadClient();
            }
        });
    }

    /**
     * True when sortList holds fewer groups than the built-in ones (3 when isPropertyH() is true,
     * otherwise 2) and every entry is sn 34 or sn 33. An empty list also gives true, a null list
     * false; for example [34, 33] with isPropertyH() false gives false because the size is not
     * below 2.
     */
    public boolean isFewGroupsOnlyPlaceholders() {

        List<BanKuaiModel> cacheModelList = getModelList();
        int groupCount;
        if (isPropertyH()) {
            groupCount = 3;
        } else {
            groupCount = 2;
        }
        boolean mode = false;
        if (cacheModelList != null && cacheModelList.size() < groupCount) {
            mode = true;
            for (var x : cacheModelList) {
                if (!x.isSelfStockSn()) {
                    if (!x.isSnThirtyThree()) {
                        mode = false;
                    }
                }
            }
        }
        return mode;
    }

    public static int incrementRetryCount() {
        return ++retryCount;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static boolean isCacheFileExists() {
        return FileUtils.J(getCacheFileName());
    }

    public static String readCache() {
        return FileUtils.s(getCacheFileName());
    }

    /**
     * The cache file name is derived from the user id, so each account has its own cache.
     */
    public static String getCacheFileName() {
        return SelfStockHelper.getUserId() + "_stockgroup_cache_v2.txt";
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Unlike reloadDownLoadClient, this skips guest users and does not recreate a null client.
     */
    public void requestDownload() {
        if (!SelfStockHelper.isGuestUser()) {
            downLoadClient.request();
        }
    }

    /**
     * True only while sn 34 is the current selection, using the same user check as getCurrentSn.
     */
    public boolean isZixuanguActive() {
        return getCurrentSn() == 34;
    }

    public boolean isSlidingMenuShown() {
        return SelfStockRuntimeManager.getInstance().isSlidingMenuShow();
    }

    /** Whether stock groups are switched on (synced with the server). */
    public boolean isStockGroupEnabled() {
        return HxSelfStockPropertyUtils.getProperty().syncEnabled;
    }

    public boolean isPropertyG() {
        return HxSelfStockPropertyUtils.getProperty().g;
    }

    public boolean isPropertyH() {
        return HxSelfStockPropertyUtils.getProperty().h;
    }

    public boolean isPropertyI() {
        return HxSelfStockPropertyUtils.getProperty().i;
    }

    /**
     * Rebuilds pcSortMap and sortList from the visible groups of modelList in list order; the key
     * is taken from the current size, so keys stay contiguous even when hidden groups are skipped.
     */
    public void rebuildPcSortMap() {
        pcSortMap.clear();
        sortList.clear();
        int modelSize = modelList.size();
        for (int index = 0; index < modelSize; index++) {
            var key = pcSortMap.size();
            var kuaiModel = modelList.get(index);
            if (kuaiModel != null && kuaiModel.isVisible()) {
                pcSortMap.put(key, kuaiModel);
                addSortModelIfAbsent(kuaiModel);
            }
        }
        // ensureSelfGroup runs first so sortList is non-empty when ensureCcgGroup inserts the sn
        // 33 group at position 1.
        ensureSelfGroup();
        ensureCcgGroup();
    }

    /**
     * Rebuilds sortList from pcSortMap keys 0..size-1, skipping hidden groups and sns already
     * added. When pcSortMap is empty it falls back to rebuildPcSortMap, so sortList is never built
     * from an empty order.
     */
    public void refreshSortList() {
        sortList.clear();
        int pcSortSize = pcSortMap.size();
        if (pcSortSize > 0) {
            for (int key = 0; key < pcSortSize; key++) {
                var kuaiModel = pcSortMap.get(key);
                if (kuaiModel != null && kuaiModel.isVisible()) {
                    Logger.b(TAG).c(" resetBanKuaiModelList  model " + kuaiModel.getName() + "  sn: " + kuaiModel.getSn());
                    addSortModelIfAbsent(kuaiModel);
                }
            }
            ensureSelfGroup();
            ensureCcgGroup();
        } else {
            rebuildPcSortMap();
        }
    }

    /**
     * Rekeys pcSortMap as positions 0..n-1 of sortList, making both views agree after sortList was
     * edited directly.
     */
    public final void syncPcSortMapFromList() {
        pcSortMap.clear();
        int listSize = sortList.size();
        for (int index = 0; index < listSize; index++) {
            pcSortMap.put(index, sortList.get(index));
        }
    }

    /**
     * Hides every group except sn 34, sn 33 and groups with a query, whether or not they hold
     * stocks.
     */
    public void hideEmptyModels() {
        int modelSize = modelList.size();
        for (int index = 0; index < modelSize; index++) {
            var kuaiModel = modelList.get(index);
            if (!kuaiModel.isSelfStockSn() && !kuaiModel.isSnThirtyThree() && !kuaiModel.hasQuery()) {
                kuaiModel.setVisible(false);
            }
        }
    }

    /**
     * Only for non-guest users with isPropertyH() true. A missing sn 33 group is inserted into
     * sortList at position 1 (after the first group) when sortList is not empty, and a separate
     * new instance is appended to modelList if it lacks one.
     */
    public final void ensureCcgGroup() {
        if (!SelfStockHelper.isGuestUser() && isPropertyH()) {
            var containCcg = false;
            for (BanKuaiModel kuaiModel : sortList) {
                if (kuaiModel != null) {
                    if (kuaiModel.isSnThirtyThree()) {
                        containCcg = true;
                        break;
                    }
                }
            }
            if (!containCcg && sortList.size() > 0) {
                BanKuaiModel kuaiModel = createCcgModel();
                sortList.add(1, kuaiModel);
            }
            var containCcgTmp = false;
            for (var kuaiModel : modelList) {
                if (kuaiModel != null) {
                    if (kuaiModel.isSnThirtyThree()) {
                        containCcgTmp = true;
                        break;
                    }
                }
            }
            if (!containCcgTmp) {
                modelList.add(createCcgModel());
            }
        }
    }

    /**
     * A missing sn 34 group is appended to the end of sortList, and a separate new instance is
     * appended to modelList if missing; unlike ensureCcgGroup this applies to guests too.
     */
    public final void ensureSelfGroup() {
        var containSelf = false;
        for (var kuaiModel : sortList) {
            if (kuaiModel != null) {
                if (kuaiModel.isSelfStockSn()) {
                    containSelf = true;
                    break;
                }
            }
        }
        if (!containSelf) {
            var selfModel = createZixuanModel();
            sortList.add(selfModel);
        }
        var containSelfTmp = false;
        for (var kuaiModel : modelList) {
            if (kuaiModel != null) {
                if (kuaiModel.isSelfStockSn()) {
                    containSelfTmp = true;
                    break;
                }
            }
        }
        if (!containSelfTmp) {
            var selfModel = createZixuanModel();
            modelList.add(selfModel);
        }
    }

    /**
     * Builds a new, empty sn 33 group named from the string resources; no stocks are loaded into
     * it.
     */
    public final BanKuaiModel createCcgModel() {
        var kuaiModel = new BanKuaiModel();
        kuaiModel.setName(Utils.e().getResources().getString(R.string.stock_group_ccg));
        kuaiModel.setSn(33);
        return kuaiModel;
    }

    /**
     * Every self-stock entry becomes one EQBasicStockInfo with the market converted to a string; a
     * null entry still adds an empty record, so the stock count matches the vector size.
     */
    public final BanKuaiModel createZixuanModel() {
        var kuaiModel = new BanKuaiModel();
        kuaiModel.setName(Utils.e().getResources().getString(R.string.zixuangu_car));
        kuaiModel.setSn(34);
        ArrayList<EQBasicStockInfo> stockArray = new ArrayList<>();
        Vector<StockInfo> infos = SelfStockHelper.getSelfStocks();
        if (infos != null) {
            var length = infos.size();
            for (var index = 0; index < length; index++) {
                var basic = new EQBasicStockInfo();
                var info = infos.get(index);
                if (info != null) {
                    basic.mStockName = info.name;
                    basic.mStockCode = info.code;
                    basic.mMarket = info.market + "";
                }
                stockArray.add(basic);
            }
        }
        kuaiModel.replaceStocks(stockArray);
        return kuaiModel;
    }

    public List<BanKuaiModel> getZixuanModelList() {
        var model = createZixuanModel();
        List<BanKuaiModel> kuaiModelList = new ArrayList<>();
        kuaiModelList.add(model);
        return kuaiModelList;
    }

    /**
     * Picks the first unused sn from 35 upward among the visible sorted groups, ignoring sn 34 and
     * sn 33. For example, sorted sns [34, 35, 36, 38] become [35, 36, 38]; position 2 expects 37
     * but finds 38, so the model with sn 37 is returned. It is looked up in modelList and is null
     * when no such model exists there.
     */
    public BanKuaiModel createNewModel() {
        List<Integer> sortedSnList = getSortedSnList();
        int shouldSn = 35;
        sortedSnList.remove((Object) 34);// 移除自选股
        sortedSnList.remove((Object) 33);// 移除持仓股
        int size = sortedSnList.size();
        for (int i = 0; i < size; i++) {
            shouldSn = i + 35;
            int currentSn = sortedSnList.get(i).intValue();
            Logger.b(TAG).c(" getNewBanKuaiModel  shouldSn  " + shouldSn + "  currentSn:  " + currentSn + " name: " + findModelBySn(currentSn).getName());
            if (currentSn != shouldSn) {
                return findModelBySn(shouldSn);
            }
        }
        // No gap found, so the next sn after the run is used: three sns 35..37 give 38.
        shouldSn = size + 35;
        return findModelBySn(shouldSn);
    }

    public List<BanKuaiInfo> getBanKuaiInfoList() {
        return Stream.of(modelList)
                .map(this::toBanKuaiInfo)
                .collect(Collectors.toList());
    }

    /**
     * Copies sn, name, stocks, visibility and query flag into a BanKuaiInfo for callers outside
     * this manager.
     */
    public final BanKuaiInfo toBanKuaiInfo(BanKuaiModel banKuaiModel) {
        return new BanKuaiInfo(banKuaiModel.getSn(),
                banKuaiModel.getName(),
                banKuaiModel.getStocks(),
                banKuaiModel.isVisible(),
                banKuaiModel.hasQuery()
        );
    }

    /**
     * Collects the distinct sns of visible groups in pcSortMap and sorts them ascending, so
     * createNewModel can scan for gaps.
     */
    public final List<Integer> getSortedSnList() {
        int size = pcSortMap.size();
        List<Integer> kuaiList = new ArrayList<>();
        for (int key = 0; key < size; key++) {
            BanKuaiModel kuaiModel = pcSortMap.get(key);
            if (kuaiModel != null && kuaiModel.isVisible()) {
                if (!kuaiList.contains(kuaiModel.getSn())) {
                    kuaiList.add(kuaiModel.getSn());
                }
            }
        }
        Collections.sort(kuaiList);
        return kuaiList;
    }

    public List<BanKuaiInfo> getSortListInfos() {
        return Stream.of(sortList)
                .map(this::toBanKuaiInfo)
                .collect(Collectors.toList());
    }

    /**
     * The cache string is built before any listener runs, so the file written at the end matches
     * the state being announced.
     */
    public void notifyCallbacks() {
        String cacheStr = getCacheString();
        Logger.b(TAG).c(" callback cacheStr   " + cacheStr);
        Logger.b(TAG).c(" callback size  " + callbacks.size());
        synchronized (callbacks) {
            for (StockGroupCallBack mCallBack : callbacks) {
                mCallBack.callBack();
            }
        }
        // 通知完成后，刷新DynamicGroupManager的列表;
        DynamicGroupManager.getInstance().notifySyncCallbacks();
        // The snapshot and the cache file name are passed to FileUtils.g inside a Runnable handed
        // to HexinThreadPool.b().execute.
        HexinThreadPool.b().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.g(getCacheFileName(), cacheStr);
            }
        });
    }

    /**
     * Compares position by position with isSameAs after checking the sizes; a null entry in
     * sortList is skipped and counts as a match, and a null argument gives false.
     */
    public boolean isSortListSame(List<BanKuaiModel> list) {
        if (list == null) {
            return false;
        }
        boolean mode = true;
        int size = sortList.size();
        if (size != list.size()) {
            return false;
        }
        for (int index = 0; index < size; index++) {
            BanKuaiModel kuaiModel = sortList.get(index);
            BanKuaiModel model = list.get(index);
            if (kuaiModel != null) {
                if (!kuaiModel.isSameAs(model)) {
                    mode = false;
                    break;
                }
            }
        }
        return mode;
    }

    /**
     * Returns an empty string when there is no user id. Otherwise it builds version_key, model_key
     * (every group in modelList, hidden ones included) and sort_key, then lets DynamicGroupManager
     * add its entries; a JSONException leaves the keys written so far.
     */
    public String getCacheString() {
        if (TextUtils.isEmpty(SelfStockHelper.getUserId())) {
            return "";
        }
        var version = versionKey;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version_key", version);
            JSONArray modelArray = new JSONArray();
            for (BanKuaiModel kuaiModel : modelList) {
                //不管是否动态分组，先都加上。
                JSONObject object = kuaiModel.toJson();
                modelArray.put(object);
            }
            jsonObject.put("model_key", modelArray);
            JSONObject sortJson = buildSortJson();
            jsonObject.put("sort_key", sortJson);
            // 动态分组数据添加进去
            DynamicGroupManager.getInstance().toJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Unlike requestDownload, this runs for guest users too and recreates the client if it is
     * null.
     */
    public void reloadDownLoadClient() {
        if (downLoadClient == null) {
            downLoadClient = new DynamicStockGroupDownLoadClient();
        }
        downLoadClient.request();
    }

    /**
     * Duplicates are ignored, so a listener registered twice is called once per notification.
     */
    public void addCallBack(StockGroupCallBack mCallBack) {
        synchronized (callbacks) {
            if (!callbacks.contains(mCallBack)) {
                callbacks.add(mCallBack);
            }
        }
    }

    public void removeCallBack(StockGroupCallBack mCallBack) {
        synchronized (callbacks) {
            if (callbacks.contains(mCallBack)) {
                callbacks.remove(mCallBack);
            }
        }
    }

    /**
     * Reads keys "0", "1", ... up to length()-1, the layout buildSortJson writes. Missing or zero
     * sns and groups that are hidden or absent from modelList are skipped, and the remaining ones
     * get contiguous keys from zero; for example {"0":34,"1":99,"2":35} with no sn 99 gives {0:34,
     * 1:35}.
     */
    public final void parsePcSortJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        var length = jsonObject.length();
        int index = 0;
        for (int startIndex = 0; startIndex < length; startIndex++) {
            int sn = jsonObject.optInt(startIndex + "");
            if (sn != 0) {
                var kuaiModel = findModelBySn(sn);
                if (kuaiModel != null && kuaiModel.isVisible()) {
                    pcSortMap.put(index, kuaiModel);
                    index ++;
                }
            }
        }
        refreshSortList();
    }

    /**
     * Writes sortList as {"0": sn, "1": sn, ...} with plain integer sns, skipping null entries
     * without consuming a key.
     */
    public final JSONObject buildSortJson() {
        JSONObject jsonObject = new JSONObject();
        int index = 0;
        for (BanKuaiModel kuaiModel : sortList) {
            if (kuaiModel != null) {
                int sn = kuaiModel.getSn();
                try {
                    jsonObject.put(index + "", sn);
                    index ++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * An existing model with the same sn is updated in place rather than replaced, so references
     * held by sortList and pcSortMap see the new name, visibility and stocks; an unknown sn is
     * appended.
     */
    public void upsertModel(final BanKuaiModel banKuaiModel) {
        int modelSize = modelList.size();
        boolean contain = false;
        for (int index = 0; index < modelSize; index++) {
            BanKuaiModel kuaiModel = modelList.get(index);
            if (kuaiModel.getSn() == banKuaiModel.getSn()) {
                kuaiModel.setSn(banKuaiModel.getSn());
                kuaiModel.setName(banKuaiModel.getName());
                kuaiModel.setVisible(banKuaiModel.isVisible());
                kuaiModel.replaceStocks(banKuaiModel.getStocks());
                contain = true;
                break;
            }
        }
        if (!contain) {
            modelList.add(banKuaiModel);
        }
    }

    /**
     * A null list is ignored; each server group is merged by sn through upsertModel.
     */
    public final void upsertAllModels(List<BanKuaiModel> resultServerList) {
        if (resultServerList == null) {
            return;
        }
        for (BanKuaiModel kuaiModel : resultServerList) {
            upsertModel(kuaiModel);
        }
    }

    /**
     * Sets occur as soon as any sn in resultList also appears in sourceList, and only then, for
     * user ids ending in 4 or 5, builds an exception and passes it to printException.
     */
    public final void reportIfNewSnAppears(List<BanKuaiModel> sourceList, List<BanKuaiModel> resultList) {
        boolean occur = false;
        for (BanKuaiModel kuaiModel : resultList) {
            if (occur) {
                break;
            }
            for (BanKuaiModel model : sourceList) {
                if (kuaiModel.getSn() == model.getSn()) {
                    occur = true;
                    break;
                }
            }
        }
        if (occur) {
            var userId = SelfStockHelper.getUserId();
            if (!TextUtils.isEmpty(userId) && (userId.endsWith("5") || userId.endsWith("4"))) {
                Exception e = new Exception(TAG);
                printException(e);
            }
        }
    }

    /**
     * Appends to sortList and then rekeys pcSortMap from it, so both views gain the group at the
     * last position.
     */
    public void addSortModel(BanKuaiModel banKuaiModel) {
        if (banKuaiModel == null) {
            return;
        }
        sortList.add(banKuaiModel);
        syncPcSortMapFromList();
    }

    /**
     * Each value is an EntityFileId protobuf parsed from the string's bytes; unparsable values and
     * sn 0 are skipped. A matching group is made visible, and it is placed in pcSortMap at its key
     * only when the key passes RegexUtils.i and is parsed as an integer.
     */
    public final void parseSortJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Iterator<String> iterator = jsonObject.keys();
        List<Integer> sortSnList = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            var idStr = jsonObject.optString(key + "");
            int sn = 0;
            try {
                sn = HXEntityFileId.EntityFileId.parseFrom(idStr.getBytes()).getSn();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if (sn == 0) {
                continue;
            }
            Logger.b(TAG).c(" receive handleSort sort  " + sn + "  key: " + key);
            sortSnList.add(sn);
            BanKuaiModel kuaiModel = findModelBySn(sn);
            if (kuaiModel != null) {
                kuaiModel.setVisible(true);
                if (RegexUtils.i(key)) {
                    int index = Integer.valueOf(key).intValue();
                    pcSortMap.put(index, kuaiModel);
                }
            }
        }
    }

    /**
     * Builds the sort record for adding a group: the visible groups of pcSortMap in key order,
     * except sn 33, under keys "0", "1", ..., each encoded by encodeSn. If the new group is not
     * among them it is appended, so for order [34, 33, 35] and new sn 36 the keys are 0:34, 1:35,
     * 2:36.
     */
    public final JSONObject buildAddModelJson(BanKuaiModel banKuaiModel) {
        JSONObject sort = new JSONObject();
        if (banKuaiModel == null) {
            return sort;
        }
        int size = pcSortMap.size();
        boolean contain = false;
        int index = 0;
        for (int key = 0; key < size; key++) {
            BanKuaiModel kuaiModel = pcSortMap.get(key);
            if (kuaiModel != null && kuaiModel.isVisible()) {
                if (kuaiModel.getSn() == banKuaiModel.getSn()) {
                    contain = true;
                }
                try {
                    Logger.b(TAG).c(" buildAddModelStringData addModelBanKuai  sn: " + kuaiModel.getSn());
                    if (kuaiModel.getSn() != 33) {
                        sort.put(index + "", encodeSn(kuaiModel.getSn()));
                        index ++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!contain) {
            try {
                Logger.b(TAG).c(" buildAddModelStringData addModelBanKuai  sn: " + banKuaiModel.getSn());
                sort.put(index + "", encodeSn(banKuaiModel.getSn()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sort;
    }

    /**
     * Lists every hidden group in modelList, encoded by encodeSn, except the given one; a null
     * argument leaves inputSn at -1, so every hidden group is listed.
     */
    public final JSONArray buildDeleteJson(BanKuaiModel banKuaiModel) {
        JSONArray deleteJsonArray = new JSONArray();
        int inputSn = -1;
        if (banKuaiModel == null) {
        } else {
            inputSn = banKuaiModel.getSn();
        }
        for (BanKuaiModel kuaiModel : modelList) {
            if (kuaiModel != null && !kuaiModel.isVisible()) {
                if (inputSn != kuaiModel.getSn()) {
                    var encodeSn = encodeSn(kuaiModel.getSn());
                    Logger.b(TAG).c("buildDeleteStringData  delete   " + kuaiModel.getSn());
                    deleteJsonArray.put(encodeSn);
                }
            }
        }
        return deleteJsonArray;
    }

    /**
     * Each entry is parsed as an EntityFileId from the string's bytes; empty strings, parse
     * failures and sn 0 are skipped, and each matching group is hidden, not removed.
     */
    public final void handleDeleteArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        for (int index = 0; index < jsonArray.length(); index++) {
            String key = jsonArray.optString(index);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            int sn = 0;
            try {
                sn = HXEntityFileId.EntityFileId.parseFrom(key.getBytes()).getSn();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if (sn == 0) {
                continue;
            }
            BanKuaiModel kuaiModel = findModelBySn(sn);
            if (kuaiModel != null) {
                Logger.b(TAG).c(" receive handleDelete sort  " + sn + "  name: " + kuaiModel.getName() + "  size: " + kuaiModel.getStocks().size());
                kuaiModel.setVisible(false);
            }
        }
    }

    /**
     * Records the pcSortMap key of the visible sn 33 group as {"key": "33"}; when there is none,
     * the key stays 0.
     */
    public final JSONObject buildCcgJson() {
        JSONObject jsonObject = new JSONObject();
        int index = 0;
        int size = pcSortMap.size();
        for (int key = 0; key < size; key++) {
            BanKuaiModel kuaiModel = pcSortMap.get(key);
            if (kuaiModel != null && kuaiModel.isVisible()) {
                if (kuaiModel.getSn() == 33) {
                    index = key;
                    break;
                }
            }
        }
        try {
            jsonObject.put(index + "", 33 + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Stops at the first entry whose value parses as 33; that group is made visible and, if the
     * key passes RegexUtils.i, inserted at that position with insertModelAt, shifting the later
     * groups up by one.
     */
    public final void handleCcgJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Iterator<String> iterator = jsonObject.keys();
        int index = 0;
        int targetSn = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            var idStr = jsonObject.optString(key + "");
            if (RegexUtils.i(idStr)) {
                targetSn = Integer.valueOf(idStr).intValue();
            }
            if (targetSn == 33) {
                BanKuaiModel kuaiModel = findModelBySn(targetSn);
                if (kuaiModel != null) {
                    kuaiModel.setVisible(true);
                    if (RegexUtils.i(key)) {
                        index = Integer.valueOf(key).intValue();
                        insertModelAt(index, kuaiModel);
                    }
                }
                break;
            } else {
                continue;
            }
        }
    }

    /**
     * With the slot empty the group is simply stored. Otherwise later entries move up one key and
     * the displaced group goes right after the new one: {0:A, 1:B, 2:C} with index 1 and T becomes
     * {0:A, 1:T, 2:B, 3:C}.
     */
    public final void insertModelAt(int index, BanKuaiModel targetModel) {
        BanKuaiModel kuaiModel = pcSortMap.get(index);
        if (kuaiModel != null) {
            pcSortMap.put(index, targetModel);
        } else {
            pcSortMap.put(index, targetModel);
            return;
        }
        int start = pcSortMap.size();
        for (int start1 = start; start1 > index + 1; start1 --) {
            BanKuaiModel tmp = pcSortMap.get(start1 - 1);
            pcSortMap.put(start1, tmp);
        }
        pcSortMap.put(index + 1, kuaiModel);
    }

    /**
     * Produces a two-character string: a backspace character followed by the character whose code
     * point is sn, e.g. sn 35 gives the backspace plus char 35. fillUploadJson relies on equal sns
     * producing equal strings when it removes entries from its delete list.
     */
    public final String encodeSn(int sn) {
        return "\b" + String.valueOf((char) sn);
    }

    /**
     * Like upsertModel, it updates matching groups in place so other views keep the same instance,
     * but it does not reassign sn and sets visibility after the stocks.
     */
    public void updateModels(ArrayList<BanKuaiModel> kuaiModelList) {
        var size = kuaiModelList.size();
        for (var index = 0; index < size; index++) {
            var model = kuaiModelList.get(index);
            var targetModel = (BanKuaiModel) null;
            for (var temp: modelList) {
                if (temp.getSn() == model.getSn()) {
                    targetModel = temp;
                    break;
                }
            }
            if (targetModel != null) {
                targetModel.setName(model.getName());
                targetModel.replaceStocks(model.getStocks());
                targetModel.setVisible(model.isVisible());
            } else {
                modelList.add(model);
            }
        }
    }

    public void setSlidingMenuVisible(boolean visible) {
        SelfStockRuntimeManager.getInstance().setSlidingMenuShow(visible);
    }

    /**
     * Sends a one-group order holding a fresh sn 34 group, so the upload carries the current self
     * stocks; the optional callback receives the result flag.
     */
    public void uploadZixuanGroup(final SystemConfigCancelAccountCallback cancelAccountCallback) {
        var banKuaiModel = createZixuanModel();
        List<BanKuaiModel> kuaiModelList = new ArrayList<>();
        kuaiModelList.add(banKuaiModel);
        SelfStockOperationHelper.getInstance()
                .updateGroupOrder(kuaiModelList, resultSuccess -> {
                    if (cancelAccountCallback != null) {
                        cancelAccountCallback.onCancelAccountResult(resultSuccess);
                    }
                });
    }

    /**
     * Inclusive range 35..42, eight sns; for example 42 is accepted and 43 is not.
     * parseDownloadFiles uses it to send a downloaded file to modelList rather than to the dynamic
     * groups.
     */
    public boolean isEntitySn(int v) {
        return v >= 35 && v <= 42;
    }

    /**
     * Guarantees sn 34 and, for non-guest users with isPropertyH() true, sn 33, then pads with
     * hidden unnamed placeholders. Without sn 33 the list is filled to 9 entries; with it the size
     * less one is compared with 10, so it is filled to 11. For example [34, 33] gets nine
     * placeholders.
     */
    public void checkModelListValid(boolean uploadYuanhang) {
        List<Integer> snList = new ArrayList<>();
        boolean exists = false;
        boolean hasCcg = false;
        for (BanKuaiModel kuaiModel : modelList) {
            if (kuaiModel.isSelfStockSn()) {
                exists = true;
            } else if (kuaiModel.isSnThirtyThree()) {
                hasCcg = true;
            }
            snList.add(kuaiModel.getSn());
        }
        if (!exists) {
            var selfModel = createZixuanModel();
            modelList.add(selfModel);
            snList.add(34);
        }
        if (!hasCcg && !SelfStockHelper.isGuestUser() && isPropertyH()) {
            modelList.add(createCcgModel());
            snList.add(33);
            hasCcg = true;
        }
        int originModelSize = modelList.size();
        if (hasCcg) {
            originModelSize--;
        }
        Logger.b(TAG).c(" checkModelListVaild   originmodelsize: " + originModelSize);
        int resultSize = hasCcg ? 10 : 9;
        if (originModelSize < resultSize) {
            int addCount = resultSize - originModelSize;
            List<BanKuaiModel> addList = new ArrayList<>(modelList);
            var startSn = 35;
            // Placeholder sns start at the first sn from 35 not already used; for snList [34, 33,
            // 36] the first placeholder is 35, then 37, 38 and so on.
            startSn = nextFreeSn(snList, startSn);
            for (int index = 0; index < addCount; index++) {
                BanKuaiModel kuaiModel = new BanKuaiModel();
                kuaiModel.setVisible(false);
                kuaiModel.setSn(startSn);
                startSn = nextFreeSn(snList, startSn + 1);
                addList.add(kuaiModel);
                Logger.b(TAG).c(" checkModelListVaild   true  addNewModel   " + kuaiModel.getSn() + "  " + kuaiModel.getName() + "  visible: " + kuaiModel.isVisible());
            }
            // Uploads the padded list only once per user and only when the caller asks for it;
            // handleDownloadResponse passes false.
            if (uploadPending && uploadYuanhang) {
                uploadPending = false;
                Logger.b(TAG).c("StockGroup  adapter  yuanhangPC uploadSomeBanKuai  size: " + addList.size());
                SelfStockOperationHelper.getInstance().updateGroupOrder(addList, null);
            }
            modelList.clear();
            reportIfNewSnAppears(modelList, addList);
            modelList.addAll(addList);
        }
    }

    /**
     * Recurses upward past every used sn: for snList [35, 36] and v 35 it returns 37. A null list
     * returns v unchanged.
     */
    public final int nextFreeSn(List<Integer> snList, int v) {
        if (snList == null) {
            return v;
        }
        if (snList.contains(v)) {
            return nextFreeSn(snList, v + 1);
        }
        return v;
    }

    /**
     * Linear search of modelList only; dynamic and preset groups are not searched here, unlike
     * findModelWithPreset.
     */
    public BanKuaiModel findModelBySn(int sn) {
        for (var kuaiModel : modelList) {
            if (kuaiModel != null && kuaiModel.getSn() == sn) {
                return kuaiModel;
            }
        }
        return null;
    }

    /**
     * Dynamic groups take priority; preset groups are consulted only for guest users, and null is
     * returned when neither has the sn.
     */
    public final BanKuaiModel findModelWithPreset(int sn) {
        for (var x : DynamicGroupManager.getInstance().getGroups()) {
            if (x != null && x.getSn() == sn) {
                return x;
            }
        }
        if (SelfStockHelper.isGuestUser()) {
            for (var x : DynamicGroupConstants.presetGroups) {
                if (x != null && x.getSn() == sn) {
                    return x;
                }
            }
        }
        return null;
    }

    /**
     * The first call, while lastUserId is empty, stores sn and records the user. The same user
     * stores sn directly, but a different user forces sn 34 whatever was requested, re-arms
     * uploadPending and records the new user.
     */
    public void setCurrentSn(int sn) {
        String userId = SelfStockHelper.getUserId();
        if (TextUtils.isEmpty(lastUserId)) {
            SelfStockRuntimeManager.getInstance().setIndex(sn);
            lastUserId = SelfStockHelper.getUserId();
            uploadPending = true;
            return;
        }
        if (TextUtils.equals(lastUserId, userId)) {
            SelfStockRuntimeManager.getInstance().setIndex(sn);
        } else {
            SelfStockRuntimeManager.getInstance().setIndex(34);
            uploadPending = true;
            lastUserId = SelfStockHelper.getUserId();
        }
    }

    /**
     * Looks the group up by its id as a string through the service controller; an empty string
     * means no group was found.
     */
    public String getGroupVersion(int id) {
        GroupInfoModel groupInfoModel = SelfStockServiceManager.INSTANCE.getController().getGroup(String.valueOf(id));
        if (groupInfoModel != null) {
            return groupInfoModel.getVersion();
        }
        return "";
    }

    /**
     * A zero versionKey means no known version, so every version counts as not newer; otherwise
     * only a strictly greater version does, e.g. 6 over 5 gives true and 5 gives false.
     */
    public boolean isNewerVersion(int version) {
        int oldVersion = getVersionKey();
        if (oldVersion == 0) {
            return false;
        }
        if (version > getVersionKey()) {
            return true;
        }
        return false;
    }

    /**
     * Swaps in a clone, so sortList and pcSortMap keep referring to the old instance until they
     * are rebuilt; every entry with the sn is replaced, not only the first.
     */
    public void replaceModel(BanKuaiModel model) {
        int modelSize = modelList.size();
        for (int index = 0; index < modelSize; index++) {
            BanKuaiModel kuaiModel = modelList.get(index);
            if (kuaiModel != null && kuaiModel.getSn() == model.getSn()) {
                BanKuaiModel temp = model.clone();
                modelList.set(index, temp);
            }
        }
    }

    public final void printException(Exception e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
    }

    /**
     * Compares by sn, so a different instance with the same sn is not added a second time.
     */
    public void addSortModelIfAbsent(BanKuaiModel banKuaiModel) {
        if (banKuaiModel == null) {
            return;
        }
        boolean hasAdded = false;
        for (BanKuaiModel kuaiModel : sortList) {
            if (kuaiModel != null && kuaiModel.getSn() == banKuaiModel.getSn()) {
                hasAdded = true;
            }
        }
        if (!hasAdded) {
            sortList.add(banKuaiModel);
        }
    }

    /**
     * Compares by sn over keys 0..size-1, so an entry stored under a key beyond a gap is not
     * found.
     */
    public boolean isInPcSortMap(BanKuaiModel banKuaiModel) {
        int size = pcSortMap.size();
        if (size > 0) {
            for (int key = 0; key < size; key++) {
                BanKuaiModel kuaiModel = pcSortMap.get(key);
                if (kuaiModel != null && kuaiModel.getSn() == banKuaiModel.getSn()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The lock covers parsing and posting the Runnable; it is released once the Runnable is
     * posted, not when the Runnable runs. A protobuf parse failure is logged and nothing is
     * posted.
     */
    public void handleDownloadResponse(byte[] responses) {
        lock.lock();
        try {
            HXEntityFileFactory.DownloadResponse downloadResponse = HXEntityFileFactory.DownloadResponse.parseFrom(responses);
            final HXEntityFileFactory.EntityFile cloudEntityFile;
            final List<BanKuaiModel> resultServerList;
            if ((downloadResponse == null)) {
                cloudEntityFile = null;
                resultServerList = null;
            } else {
                Logger.b(TAG).c(" StockGroupManager   code  " + downloadResponse.getCode() + "  version: " + downloadResponse.getVersion() + "  time: " + System.currentTimeMillis());
                // Only code 200 with a file list updates the version and yields server groups;
                // every other code, including 304, leaves both results null.
                if (downloadResponse.getCode() == 200) {
                    List<HXEntityFileFactory.EntityFile> list = downloadResponse.getFileList();
                    if (list == null) {
                        cloudEntityFile = null;
                        resultServerList = null;
                    } else {
                        setVersionKey((int) downloadResponse.getVersion());
                        cloudEntityFile = findCloudEntityFile(list);
                        resultServerList = parseDownloadFiles(list, cloudEntityFile);
                    }
                } else {
                    if (downloadResponse.getCode() == 304) {
                        Logger.b(TAG).c(" StockGroupManager code  " + downloadResponse.getCode());
                    }
                    cloudEntityFile = null;
                    resultServerList = null;
                }
            }

            // Runs even when nothing was downloaded, so placeholders, adapter handling, sortList
            // and the cache are refreshed after every parsed response.
            GlobalHandler.a(new Runnable() {
                @Override
                public void run() {
                    if (resultServerList != null) {
                        upsertAllModels(resultServerList);
                    }
                    // Padding happens after the upsert and before the sort file is applied, so
                    // sort and delete records that name placeholder sns find a model to change.
                    checkModelListValid(false);
                    if (resultServerList != null) {
                        // Applied only with server data, because the sort file belongs to the same
                        // download.
                        handleSortAndRemoveFile(cloudEntityFile);
                    }
                    handlePcAdapter();
                    refreshSortList();
                    notifyCallbacks();
                }
            });
        } catch (InvalidProtocolBufferException e) {
            Logger.b(TAG).c(" handleDownloadStruct  exception  e: " + e.getMessage());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the first file whose id bytes read as "StockGroupCommon". Files whose ids
     * DynamicGroupManager reports as deleted are never returned; their value's sort string is
     * parsed and handed to DynamicGroupManager as its sort list instead.
     */
    public final HXEntityFileFactory.EntityFile findCloudEntityFile(List<HXEntityFileFactory.EntityFile> list) {
        for (int index = 0; index < list.size(); index++) {
            HXEntityFileFactory.EntityFile entityFile = list.get(index);
            if (entityFile == null) {
                continue;
            } else {
                if (DynamicGroupManager.getInstance().isDeletedEntity(entityFile.getId())) {
                    try {
                        String sortstr = HXEntityFileValueYuanShuJu.EntityFileValue_YuanShuJu.parseFrom(entityFile.getValue()).getSortstr();
                        DynamicGroupManager.getInstance().setPcSortList(DynamicGroupUtils.parseSortList(sortstr));
                    } catch (InvalidProtocolBufferException e) {
                        Logger.b(TAG).c(" handleDownloadStruct  exception  e: " + e.getMessage());
                    }
                    continue;
                }
                if (isStockGroupCommon(entityFile.getId())) {
                    return entityFile;
                }
            }
        }
        return null;
    }

    /**
     * Every file except nulls and the common sort file is parsed. Files with sn 35..42 become
     * groups in the returned list, and other sns update DynamicGroupManager: removed when it
     * reports the group removed in the cloud, merged when it has cloud data, otherwise only
     * logged. A file that fails to parse is logged and skipped without stopping the loop.
     */
    public final List<BanKuaiModel> parseDownloadFiles(List<HXEntityFileFactory.EntityFile> list, HXEntityFileFactory.EntityFile cloudEntityFile) {
        List<BanKuaiModel> resultServerList = null;
        if (list != null) {
            // The list is only non-null when the input list is, and may be empty; upsertAllModels
            // then changes nothing, but the sort file is still applied.
            resultServerList = new CopyOnWriteArrayList<>();
            Logger.b(TAG).c(" StockGroupManager  handleDownloadFile size: " + list.size());
            for (int index = 0; index < list.size(); index++) {
                HXEntityFileFactory.EntityFile originEntityFile = list.get(index);
                if (originEntityFile == null || originEntityFile == cloudEntityFile) {
                    continue;
                }

                try {
                    var originEntityFileId = HXEntityFileId.EntityFileId.parseFrom(originEntityFile.getId());
                    if (originEntityFileId == null) {
                        continue;
                    }
                    var inSn = originEntityFileId.getSn();
                    BanKuaiModel kuaiModel = null;
                    var originEntityFileValue = HXEntityFileValue.EntityFileValue.parseFrom(originEntityFile.getValue());
                    if (isEntitySn(inSn)) {
                        Logger.b(TAG).c(" StockGroupManager  handleDownloadFile bankuaiSn  inSn " + inSn);
                        kuaiModel = buildModelFromEntity(originEntityFileValue, inSn);
                        kuaiModel.setSn(inSn);
                        resultServerList.add(kuaiModel);
                        Logger.b(TAG).c(" handleDownload   sn:  " + kuaiModel.getSn() + "  bkName: " + kuaiModel.getName() + "  size: " + kuaiModel.getStocks().size() + "  visible: " + kuaiModel.isVisible());
                        // 动态分组
                    } else if (DynamicGroupManager.getInstance().isRemovedInCloud(originEntityFileValue, inSn)) {
                        DynamicGroupManager.getInstance().removeGroupBySn(inSn);
                    } else if (DynamicGroupManager.getInstance().hasCloudData(originEntityFileValue)) {
                        kuaiModel = buildModelFromEntity(originEntityFileValue, inSn);
                        kuaiModel.setSn(inSn);
                        DynamicGroupManager.getInstance().mergeGroup(kuaiModel);
                    } else {
                        Logger.b(TAG).c(" StockGroupManager  handleDownloadFile bankuaiSn  notinSn " + inSn);
                    }
                } catch (InvalidProtocolBufferException | UnsupportedEncodingException e) {
                    Logger.e(e);
                }
            }
        }
        return resultServerList;
    }

    /**
     * The Ln field decodes to the name and the Xn field to the query; if decoding throws
     * IllegalArgumentException the remaining name stays empty. A group that ends up without a name
     * is hidden.
     */
    public final BanKuaiModel buildModelFromEntity(HXEntityFileValue.EntityFileValue originEntityFileValue, int inSn) throws UnsupportedEncodingException {
        String zxName = "";
        String bkName = "";
        try {
            String name = originEntityFileValue.getLn();
            if (TextUtils.isEmpty(name)) {
            } else {
                bkName = DynamicGroupManager.getInstance().decodeBase64Name(name);
            }
            String bkId = originEntityFileValue.getXn();
            if (TextUtils.isEmpty(bkId)) {
            } else {
                zxName = DynamicGroupManager.getInstance().decodeBase64Name(bkId);

            }
        } catch (IllegalArgumentException e) {
        }
        BanKuaiModel kuaiModel = new BanKuaiModel();
        kuaiModel.setNameAndShortName(bkName);
        kuaiModel.setQuery(zxName);
        kuaiModel.loadFromString(originEntityFileValue.getContext(), inSn);
        if (TextUtils.isEmpty(kuaiModel.getName())) {
            kuaiModel.setVisible(false);
        }
        return kuaiModel;
    }

    /**
     * Order matters: deletions hide groups first, the sort list then makes its groups visible
     * again and places them, and the sn 33 position is inserted last so it shifts the groups
     * already placed. Each part that fails to parse becomes null, and its handler ignores it.
     */
    public final void handleSortAndRemoveFile(HXEntityFileFactory.EntityFile originEntityFile) {
        if (originEntityFile == null) {
            return;
        }
        HXStockGroupCommon.StockGroupFile ccgEntityFileValue = null;
        try {
            ccgEntityFileValue = HXStockGroupCommon.StockGroupFile.parseFrom(originEntityFile.getValue());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (ccgEntityFileValue == null) {
            return;
        }
        String deleteGroupIDList = ccgEntityFileValue.getDeleteGroupIDList();
        String sortGroupIDList = ccgEntityFileValue.getSortGroupIDList();
        String ccgGroupIDArray = ccgEntityFileValue.getCcgGroupLocation();
        JSONObject sortJSON = null;
        JSONArray deleteJSON = null;
        JSONObject ccgJSON = null;
        try {
            sortJSON = new JSONObject(sortGroupIDList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            deleteJSON = new JSONArray(deleteGroupIDList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ccgJSON = new JSONObject(ccgGroupIDArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.b(TAG).c("handleSortAndRemoveFile del : " + deleteGroupIDList);
        Logger.b(TAG).c("handleSortAndRemoveFile sort : " + sortGroupIDList);
        handleDeleteArray(deleteJSON);
        parseSortJson(sortJSON);
        handleCcgJson(ccgJSON);
    }

    /**
     * Fills the three upload records from list. Every visible group except sn 33 goes into
     * sortJSON in list order and leaves the delete list, which starts as sns 34..42, or 34..43
     * when isPropertyH() is true. For example, visible [34, 33, 35] gives sort {0:34, 1:35}, sn 33
     * at position 1 and deletions 36..42.
     */
    public final void fillUploadJson(List<BanKuaiModel> list, JSONObject sortJSON, JSONArray deleteJSON, JSONObject ccgJSON) {
        // 先把全部板块当作删除项，可见的板块再从中移除
        List<String> deleteList = new ArrayList<>();
        int groupCount = getInstance().isPropertyH() ? 10 : 9;
        int ccgIndex = 0;
        for (int index = 0; index < groupCount; index++) {
            deleteList.add(encodeSn(index + 34));
        }
        int sortIndex = 0;
        for (BanKuaiModel kuaiModel : list) {
            if (kuaiModel.isVisible()) {
                String encodeSn = encodeSn(kuaiModel.getSn());
                try {
                    if (kuaiModel.getSn() == 33) {
                        // The sn 33 position is the number of sorted groups before it, and it
                        // takes no slot in sortJSON itself.
                        ccgIndex = sortIndex;
                        continue;
                    }
                    sortJSON.put(sortIndex + "", encodeSn);
                    sortIndex ++;
                    deleteList.remove(encodeSn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (deleteList.size() > 0) {
            for (String encodeSn : deleteList) {
                deleteJSON.put(encodeSn);
            }
        }
        try {
            ccgJSON.put(ccgIndex + "", "33");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the id bytes with the platform default charset and compares them with the marker
     * text; null gives false.
     */
    public final boolean isStockGroupCommon(ByteString value) {
        boolean isGroupCommonFile = false;
        if (value == null) {
            return false;
        }
        var contentByte = value.toByteArray();
        if (contentByte != null) {
            var contentStr = new String(contentByte);
            if (TextUtils.equals(contentStr, "StockGroupCommon")) {
                isGroupCommonFile = true;
            }
        }
        return isGroupCommonFile;
    }

    /**
     * Stock codes that SelfStockHelper.isGangGuTongStock accepts match on code alone, all others
     * need both code and market to match. The stock list is copied before iterating, and null
     * entries are skipped.
     */
    public static boolean isStockInModel(EQBasicStockInfo basicStockInfo, BanKuaiModel kuaiModel) {
        if (kuaiModel != null) {
            boolean active = SelfStockHelper.isGangGuTongStock(basicStockInfo.mStockCode);
            List<EQBasicStockInfo> groupStockList = new ArrayList<>();
            groupStockList.addAll(kuaiModel.getStocks());
            for (EQBasicStockInfo groupStockInfo : groupStockList) {
                if (groupStockInfo == null) {
                } else {
                    if (active) {
                        if (TextUtils.equals(groupStockInfo.mStockCode, basicStockInfo.mStockCode)) {
                            return true;
                        }
                    } else {
                        if (TextUtils.equals(groupStockInfo.mStockCode, basicStockInfo.mStockCode) && TextUtils.equals(groupStockInfo.mMarket, basicStockInfo.mMarket)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks sortList (through getModelList), not modelList, so hidden groups are ignored; a match
     * found only in the sn 33 group does not count.
     */
    public boolean isStockInGroups(EQBasicStockInfo basicStockInfo) {
        boolean mode = false;
        List<BanKuaiModel> kuaiModelList = getModelList();
        for (BanKuaiModel kuaiModel : kuaiModelList) {
            if (isStockInModel(basicStockInfo, kuaiModel)) {
                if (kuaiModel.isSnThirtyThree()) {
                } else {
                    mode = true;
                }
            }
        }
        return mode;
    }
}
