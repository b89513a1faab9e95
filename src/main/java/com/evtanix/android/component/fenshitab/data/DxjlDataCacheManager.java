/*
 * Holds in-memory lists of event models for several views: all stocks, self stocks, bankuai,
 * kechuangban and the two pankou dbwt lists. Each of three separate instances has its own set of
 * lists. Callers store lists with the setters and read them back as live references. The merge
 * methods combine fresh results with old entries, drop duplicates, order newest first and trim to
 * a display limit. When the event settings change or the server connection comes up, the filter
 * methods walk each cached list while holding a lock on that list, remove entries whose type is
 * disabled and refresh fields on the rest. The lock object is the list itself, so replacing a list
 * through a setter changes what later callers lock on, and the bankuai list is stored and read but
 * never filtered.
 */
package com.evtanix.android.component.fenshitab.data;

import android.text.TextUtils;

import com.evtanix.android.component.dxjl.DXJLUtilHelper;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.util.business.DxjlSettingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

public class DxjlDataCacheManager {

    /**
     * The six lists stay null until a setter or merge method fills them; the getters substitute a
     * fresh empty list for null.
     */
    private List<DxjlDataModel> allStockDataModels;
    private List<DxjlDataModel> selfStockDataModels;
    private List<DxjlDataModel> bankuaiDataModels;
    private List<DxjlDataModel> kechuangbanDataModels;
    private List<DxjlDataModel> mDbwtAllData;
    private List<DxjlDataModel> mDbwtSelfData;

    private DxjlDataCacheManager() {}

    /**
     * Created lazily by getInstance, and a different object from both holder instances.
     */
    private static DxjlDataCacheManager instance;

    /**
     * Holder idiom: the JVM initializes this class once, on first access, so getInstanceForMain
     * always returns the same object.
     */
    public static class DXJLCacheManagerInnerHolder {
        public static final DxjlDataCacheManager instanceForMain = new DxjlDataCacheManager();

        private DXJLCacheManagerInnerHolder() {}
    }

    /**
     * Same pattern as the main holder, giving another cache whose lists are not shared with the
     * other instances.
     */
    public static class DXJLHKCacheManagerInnerHolder {
        public static final DxjlDataCacheManager instanceForHK = new DxjlDataCacheManager();

        private DXJLHKCacheManagerInnerHolder() {}
    }


    /**
     * Data set on this instance is not visible through getInstanceForMain or getInstanceForHK,
     * since each is a separate object.
     */
    public static DxjlDataCacheManager getInstance() {
        if (instance == null) {
            instance = new DxjlDataCacheManager();
        }
        return instance;
    }

    /**
     * 主页使用的实例
     */
    public static DxjlDataCacheManager getInstanceForMain() {
        return DXJLCacheManagerInnerHolder.instanceForMain;
    }


    /**
     * 港版使用的实例
     */
    public static DxjlDataCacheManager getInstanceForHK() {
        return DXJLHKCacheManagerInnerHolder.instanceForHK;
    }

    /**
     * 动向设置变化后，只本地过滤
     */
    public void filterCacheDataAfterDxjlConfigChanged() {
        // Passes false: each entry keeps its isSelfCode value and only disabled types are dropped.
        filterCacheDataAfterDxjlConfigChanged(false);
    }

    /**
     * 连接上服务器后，过滤数据
     */
    public void filterCacheDataAfterConnectToServer() {
        // Passes true: all-stock and kechuangban entries get isSelfCode recomputed, and entries in
        // the self lists that are no longer self stocks are removed.
        filterCacheDataAfterDxjlConfigChanged(true);
    }

    /**
     * 动向设置变化后，删除不需要的数据；
     *
     * @param shouldFilterIsSelf 是否重新判断isSelfCode字段：连接服务器后为true，动向设置变化后为false
     */
    private void filterCacheDataAfterDxjlConfigChanged(boolean shouldFilterIsSelf) {
        // The enabled ids are read once and shared by every pass, so all lists are filtered
        // against one snapshot of the settings. A list that was never set is skipped by its null
        // check.
        List<Integer> openedDataIds = DxjlSettingUtil.getDataIds();
        if (allStockDataModels != null) {
            synchronized (allStockDataModels) {
                Iterator<DxjlDataModel> iterator = allStockDataModels.iterator();
                filterAllStockData(iterator, shouldFilterIsSelf, openedDataIds);
            }
        }

        if (selfStockDataModels != null) {
            synchronized (selfStockDataModels) {
                Iterator<DxjlDataModel> iterator = selfStockDataModels.iterator();
                filterSelfStockData(iterator, shouldFilterIsSelf, openedDataIds);
            }
        }

        if (kechuangbanDataModels != null) {
            synchronized (kechuangbanDataModels) {
                Iterator<DxjlDataModel> iterator = kechuangbanDataModels.iterator();
                filterKechuangbanDataModelsData(iterator, shouldFilterIsSelf, openedDataIds);
            }
        }

        // The dbwt lists reuse the all-stock and self-stock filters.
        filterDbwtCacheData(shouldFilterIsSelf, openedDataIds);
    }

    /**
     * 动向设置变化后，过滤盘口大事 动向 缓存数据
     *
     * @param shouldFilterIsSelf 是否应该过滤isSelfCode
     * @param opendataIds 已开启的动向类型
     */
    private void filterDbwtCacheData(boolean shouldFilterIsSelf, List<Integer> opendataIds) {
        if (mDbwtAllData != null) {
            synchronized (mDbwtAllData) {
                Iterator<DxjlDataModel> iterator = mDbwtAllData.iterator();
                filterAllStockData(iterator, shouldFilterIsSelf, opendataIds);
            }
        }
        if (mDbwtSelfData != null) {
            synchronized (mDbwtSelfData) {
                Iterator<DxjlDataModel> iterator = mDbwtSelfData.iterator();
                filterSelfStockData(iterator, shouldFilterIsSelf, opendataIds);
            }
        }
    }

    /**
     * 动向设置变化后，全部股票缓存移除不需要的type，并设置是否隐藏名称属性
     */
    private void filterAllStockData(Iterator<DxjlDataModel> iterator, boolean shouldFilterIsSelf, List<Integer> openedDataIds) {
        while (iterator.hasNext()) {
            DxjlDataModel model = iterator.next();
            if (model != null) {
                int opendataId = model.getDataId();
                // The stored id is mapped with toCustomDataId before the lookup, so the enabled
                // list is matched in that mapped form rather than by the raw id.
                boolean needRemove = !openedDataIds.contains(DxjlSettingUtil.toCustomDataId(opendataId));
                if (needRemove) {
                    iterator.remove();
                } else {
                    boolean specialDataId = DxjlSettingUtil.isSpecialDataId(opendataId);
                    // setDataId recomputes isHideStockName and showTypeName from the id. Calling
                    // it with the model's own id therefore only refreshes those derived fields,
                    // and only when the hide flag no longer matches the current rule.
                    if (model.isHideStockName() != specialDataId) {
                        model.setDataId(opendataId);
                    }

                    // Only after a server connection: the flag is recomputed from the self-stock
                    // lookup for each kept entry. Null models are skipped and stay in the list.
                    if (shouldFilterIsSelf) {
                        model.setSelfCode(DXJLUtilHelper.isSelfStock(model.getStockCode(), model.getMarketId()));
                    }
                }

            }
        }
    }

    /**
     * 动向设置变化后，自选股缓存移除非自选股和不需要的type，并设置是否隐藏名称属性
     */
    private void filterSelfStockData(Iterator<DxjlDataModel> iterator, boolean shouldFilterIsSelf, List<Integer> openedDataIds) {
        while (iterator.hasNext()) {
            DxjlDataModel model = iterator.next();
            if (model != null) {
                int opendataId = model.getDataId();
                boolean needRemove = !openedDataIds.contains(DxjlSettingUtil.toCustomDataId(opendataId));
                if (needRemove) {
                    iterator.remove();
                } else {
                    // In self lists, an entry that is no longer a self stock is removed, not just
                    // flagged. Without the connect flag this lookup is skipped entirely.
                    if (shouldFilterIsSelf && !DXJLUtilHelper.isSelfStock(model.getStockCode(), model.getMarketId())) {
                        iterator.remove();
                    } else {
                        boolean specialDataId = DxjlSettingUtil.isSpecialDataId(opendataId);
                        if (model.isHideStockName() != specialDataId) {
                            model.setDataId(opendataId);
                        }
                    }
                }
            }
        }
    }

    /**
     * 动向设置变化后，科创板缓存移除不需要的type，并设置是否隐藏名称属性
     */
    private void filterKechuangbanDataModelsData(Iterator<DxjlDataModel> iterator, boolean shouldFilterIsSelf, List<Integer> openedDataIds) {
        // Same steps as filterAllStockData, applied to the kechuangban list.
        while (iterator.hasNext()) {
            DxjlDataModel model = iterator.next();
            if (model != null) {
                int opendataId = model.getDataId();
                boolean needRemove = !openedDataIds.contains(DxjlSettingUtil.toCustomDataId(opendataId));
                if (needRemove) {
                    iterator.remove();
                } else {
                    boolean specialDataId = DxjlSettingUtil.isSpecialDataId(opendataId);
                    if (model.isHideStockName() != specialDataId) {
                        model.setDataId(opendataId);
                    }

                    if (shouldFilterIsSelf) {
                        model.setSelfCode(DXJLUtilHelper.isSelfStock(model.getStockCode(), model.getMarketId()));
                    }
                }

            }
        }
    }


    /**
     * Returns the live cached list, so caller changes alter the cache. When nothing is cached, the
     * empty list returned is not stored, so adding to it caches nothing.
     */
    public List<DxjlDataModel> getAllStockDataModels() {
        if (allStockDataModels == null) {
            return new ArrayList<>();
        }
        return allStockDataModels;
    }

    /**
     * Locks on the list so its size is read while no filter pass is removing entries from it.
     */
    public boolean isHasAllStockCachedDatas() {
        if (allStockDataModels != null) {
            synchronized (allStockDataModels) {
                if (allStockDataModels != null && allStockDataModels.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    public List<DxjlDataModel> getSelfStockDataModels() {
        if (selfStockDataModels == null) {
            return new ArrayList<>();
        }
        return selfStockDataModels;
    }

    public boolean isHasSelfCachedDatas() {
        if (selfStockDataModels != null) {
            synchronized (selfStockDataModels) {
                if (selfStockDataModels != null && selfStockDataModels.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No filter or merge method touches this list; it changes only through its setter.
     */
    public List<DxjlDataModel> getBankuaiDataModels() {
        if (bankuaiDataModels == null) {
            return new ArrayList<>();
        }
        return bankuaiDataModels;
    }

    public List<DxjlDataModel> getKechuangbanDataModels() {
        if (kechuangbanDataModels == null) {
            return new ArrayList<>();
        }
        return kechuangbanDataModels;
    }

    /**
     * 获取缓存的 盘口大事-动向-全部
     *
     * @param size 最多返回的条数，不大于0时返回全部
     */
    public List<DxjlDataModel> getPankouDbwtAllData(int size) {
        if (mDbwtAllData == null) {
            return new ArrayList<>();
        }

        // Example: with 50 cached and size 20, this returns a subList view of the first 20 that is
        // backed by the cache. A size of 0, a negative size, or 50 and above returns the whole
        // live list.
        if (size > 0 && size < mDbwtAllData.size()) {
            return mDbwtAllData.subList(0, size);
        }
        return mDbwtAllData;
    }

    /**
     * 获取缓存的 盘口大事-动向-自选股
     *
     * @param size 最多返回的条数，不大于0时返回全部
     */
    public List<DxjlDataModel> getPankouDbwtSelfData(int size) {
        if (mDbwtSelfData == null) {
            return new ArrayList<>();
        }
        // Same limit rule as getPankouDbwtAllData, applied to the self list.
        if (size > 0 && size < mDbwtSelfData.size()) {
            return mDbwtSelfData.subList(0, size);
        }
        return mDbwtSelfData;
    }


    /**
     * Stores the reference as given; this list becomes the lock object for later filter and merge
     * calls.
     */
    public void setAllStockDataModels(List<DxjlDataModel> allStockDataModels) {
        this.allStockDataModels = allStockDataModels;
    }

    public void setSelfStockDataModels(List<DxjlDataModel> selfStockDataModels) {
        this.selfStockDataModels = selfStockDataModels;
    }

    public void setBankuaiStockDataModels(List<DxjlDataModel> bankuaiStockDataModels) {
        this.bankuaiDataModels = bankuaiStockDataModels;
    }

    public void setKechuangbanDataModels(List<DxjlDataModel> kechuangbanDataModels) {
        this.kechuangbanDataModels = kechuangbanDataModels;
    }

    public void setPankouDbwtAllData(List<DxjlDataModel> mAllData) {
        this.mDbwtAllData = mAllData;
    }

    public void setPankouDbwtSelfData(List<DxjlDataModel> mSelfData) {
        this.mDbwtSelfData = mSelfData;
    }

    /**
     * 合并盘口大事-动向-全部数据；
     *
     * @param addData 新数据
     */
    public void mergePankouDbwtAllData(List<DxjlDataModel> addData) {
        // With no cache yet, the new list is built from addData without any dedup. There is no
        // list to lock at this point.
        if (mDbwtAllData == null) {
            mDbwtAllData = new ArrayList<>();
            mDbwtAllData.addAll(addData);
        } else {
            synchronized (mDbwtAllData) {
                // New entries go to the front, keeping the list newest first, which
                // filterSameDxjlModelData relies on when it reads the head.
                List<DxjlDataModel> goodAddData = filterSameDxjlModelData(mDbwtAllData, addData);
                mDbwtAllData.addAll(0, goodAddData);
            }
        }
    }

    /**
     * 合并盘口大事-动向-自选股数据；
     *
     * @param addData 新数据
     */
    public void mergePankouDbwtSelfData(List<DxjlDataModel> addData) {
        // Same steps as mergePankouDbwtAllData, on the self list.
        if (mDbwtSelfData == null) {
            mDbwtSelfData = new ArrayList<>();
            mDbwtSelfData.addAll(addData);
        } else {
            synchronized (mDbwtSelfData) {
                List<DxjlDataModel> goodAddData = filterSameDxjlModelData(mDbwtSelfData, addData);
                mDbwtSelfData.addAll(0, goodAddData);
            }
        }
    }

    /**
     * 从addData中过滤掉缓存队列头部已存在的数据，返回需要添加的数据；
     *
     * @param cacheData 缓存数据
     * @param addData 新数据
     */
    public static List<DxjlDataModel> filterSameDxjlModelData(List<DxjlDataModel> cacheData, List<DxjlDataModel> addData) {
        // A null addData gives an empty list. An empty cache or a null head returns addData
        // itself, not a copy.
        List<DxjlDataModel> goodData = new ArrayList<>();
        if (addData == null) {
            return goodData;
        }
        if (cacheData.isEmpty()) {
            return addData;
        }
        DxjlDataModel firstDataModel = cacheData.get(0);
        if (firstDataModel == null) {
            return addData;
        }
        // The head's time is treated as the newest cached time; new entries older than it are
        // dropped.
        long firstDataTime = firstDataModel.getTime();

        // Example: with a head time of 1000, an entry at 1200 is kept and one at 900 is dropped.
        // One at 1000 is kept only if no cached entry at 1000 has the same dataId, value and
        // stockCode.
        for (DxjlDataModel dataModel : addData) {
            if (dataModel.getTime() > firstDataTime) {
                goodData.add(dataModel);
            } else if (dataModel.getTime() == firstDataTime) {
                boolean filtered = false;
                for (DxjlDataModel alreadyDataModel : cacheData) {
                    // The scan covers only the leading run of cached entries that share the head's
                    // time and stops at the first older one. This relies on newest-first order.
                    if (alreadyDataModel.getTime() >= firstDataTime) {
                        //如果缓存队列中 与需要add的数据相同，则不add
                        String stockCode1 = alreadyDataModel.getStockCode() == null ? "" : alreadyDataModel.getStockCode();
                        String value1 = alreadyDataModel.getValue() == null ? "" : alreadyDataModel.getValue();
                        boolean forbid = alreadyDataModel.getDataId() == dataModel.getDataId()
                                && value1.equals(dataModel.getValue()) && stockCode1.equals(dataModel.getStockCode());
                        if (forbid) {
                            filtered = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!filtered) {
                    goodData.add(dataModel);
                }
            }
        }
        return goodData;
    }

    /**
     * 判断是否是今天
     *
     * @param time 毫秒值
     * @return true 今天，false 非今天
     */
    private static boolean isToday(long time) {
        // Both timestamps are read in the device's default time zone, so the day boundary follows
        // that setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int targetYear = calendar.get(Calendar.YEAR);
        int targetMonth = calendar.get(Calendar.MONTH);
        int targetDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (targetYear == currentYear && targetMonth == currentMonth && targetDay == currentDay) {
            return true;
        }
        return false;
    }

    /**
     * 合并新老数据：新数据不足最大条数时，用老数据补齐
     */
    public List<DxjlDataModel> mergeNewDataList(List<DxjlDataModel> allStockDataModels, List<DxjlDataModel> resultDataModels) {
        // The parameter shadows the field of the same name; only the argument is used.
        List<DxjlDataModel> oldModels = allStockDataModels;
        if (oldModels == null) {
            oldModels = new ArrayList<>();
        }
        int newDataSize = resultDataModels.size();
        // Example: a maxDisplayCount of 50 and 45 new entries give a margin of 5, so the first 5
        // old entries are appended. With 50 or more new entries nothing is appended and the list
        // is not trimmed.
        int marginSize = DxjlSettingUtil.maxDisplayCount - newDataSize;

        if (marginSize > 0) {
            int oldDataSize = oldModels.size();
            // Appends the smaller of margin and old size, in order, to resultDataModels itself, so
            // the caller's list is changed and returned.
            for (int i = 0; i < oldDataSize; i++) {
                resultDataModels.add(oldModels.get(i));
                if ((i + 1) >= marginSize) {
                    break;
                }
            }


        }
        return resultDataModels;
    }


    /**
     * 合并今天的老数据，去重排序后只保留自选股数据;
     *
     * @param resultDataModels 新数据
     * @param maxDisplayCount  最大数据条数
     */
    public List<DxjlDataModel> mergeNewDataListForSelfCode(List<DxjlDataModel> resultDataModels, final int maxDisplayCount) {
        // Copies the cache so the loop below reads a snapshot rather than the cached list.
        List<DxjlDataModel> oldModels = new ArrayList<>();
        if (selfStockDataModels != null) {
            oldModels.addAll(selfStockDataModels);
        }
        if (resultDataModels == null) {
            resultDataModels = new ArrayList<>();
        }
        // Only today's old entries are kept. They are appended after the new ones, so the set
        // below keeps the new copy of any duplicate.
        for (DxjlDataModel model : oldModels) {
            if (isToday(model.getTime())) {
                resultDataModels.add(model);
            }
        }
        //LinkedHashSet去重并保持顺序
        HashSet<DxjlDataModel> totalSet = new LinkedHashSet<>(resultDataModels);
        List<DxjlDataModel> totalList = new ArrayList<>(totalSet);
        Collections.sort(totalList, new Comparator<DxjlDataModel>() {
            @Override
            public int compare(DxjlDataModel o1, DxjlDataModel o2) {
                // Returns the later time minus the earlier one, so newer entries sort first.
                return (int) (o2.getTime() - o1.getTime());
            }
        });
        // Filtering runs after sorting and keeps that order. It also drops new entries that are
        // not self stocks.
        totalList = filtrateSelfDataList(totalList);

        if (totalList != null && totalList.size() > maxDisplayCount) {
            // A subList view of the first maxDisplayCount entries, which becomes the new cache.
            totalList = totalList.subList(0, maxDisplayCount);
        }
        // Replaces the cache, so later getSelfStockDataModels calls see the merged result.
        selfStockDataModels = totalList;
        return totalList;
    }


    /**
     * 过滤出自选股的数据；
     *
     * @param dataModels 待过滤的数据
     */
    public List<DxjlDataModel> filtrateSelfDataList(List<DxjlDataModel> dataModels) {
        List<DxjlDataModel> filtratedModels = new ArrayList<>();
        if (dataModels == null) {
            return filtratedModels;
        }
        // If there are no self stocks, the result is empty.
        Vector<StockInfo> selfStocks = DXJLUtilHelper.getSelfStocks();

        if (selfStocks != null && selfStocks.size() > 0) {
            for (int i = 0; i < dataModels.size(); i++) {
                DxjlDataModel dataModel = dataModels.get(i);
                for (int j = 0; j < selfStocks.size(); j++) {
                    StockInfo stockInfo = selfStocks.get(j);
                    boolean sameCode = TextUtils.equals(dataModel.getStockCode(), stockInfo.code);
                    // The market is compared as text, so marketId must equal the string form of
                    // stockInfo.market.
                    boolean sameMarket = TextUtils.equals(dataModel.getMarketId(), "" + stockInfo.market);
                    if (sameCode && sameMarket) {
                        filtratedModels.add(dataModel);
                    }
                }
            }
        }

        return filtratedModels;
    }

    /**
     * 合并科创板新老数据，老数据只保留今天的
     */
    public List<DxjlDataModel> mergeNewDataListForKcb(List<DxjlDataModel> resultDataModels, final int maxDisplayCount) {
        // Same merge as mergeNewDataListForSelfCode but without the self-stock filter; the result
        // replaces the kechuangban cache.
        List<DxjlDataModel> oldModels = new ArrayList<>();
        if (kechuangbanDataModels != null) {
            oldModels.addAll(kechuangbanDataModels);
        }
        if (resultDataModels == null) {
            resultDataModels = new ArrayList<>();
        }
        for (DxjlDataModel model : oldModels) {
            if (isToday(model.getTime())) {
                resultDataModels.add(model);
            }
        }
        //LinkedHashSet去重并保持顺序
        HashSet<DxjlDataModel> totalSet = new LinkedHashSet<>(resultDataModels);
        List<DxjlDataModel> totalList = new ArrayList<>(totalSet);
        Collections.sort(totalList, new Comparator<DxjlDataModel>() {
            @Override
            public int compare(DxjlDataModel o1, DxjlDataModel o2) {
                return (int) (o2.getTime() - o1.getTime());
            }
        });

        if (totalList.size() > maxDisplayCount) {
            totalList = totalList.subList(0, maxDisplayCount);
        }
        kechuangbanDataModels = totalList;
        return totalList;
    }
}
