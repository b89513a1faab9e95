/*
 * Central store for curve (chart) data and indicator lists. Each page key gets its own
 * CurveDataManager, which is created on first use; query, history, cancel and remove calls find
 * that manager and pass it this object's shared configs, indicator maps and group models. When the
 * model list changes, onTechListChanged rebuilds the indicator maps for every configured curve id:
 * it syncs parameters, builds the filtered per-unit id lists, updates member indicators, and then
 * reorders the sub-unit list. Static fields hold the request sizing that initialize derives from
 * the screen size, so every instance sees the same values.
 */
package com.evtanix.android.component.curve.data;

import android.content.Context;

import com.evtanix.android.component.curve.CurveTech;
import com.evtanix.android.component.curve.CurveXMLParser;
import com.evtanix.android.component.curve.CurveXmlConfig;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.zonestat.request.SingleReqStruct;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.service.OnModelListChangedListener;
import com.evtanix.android.view.CurveCoverTech;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.middleware.cache.MobileDataCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * CurveDataProvider 曲线中心
 *
 */

public class CurveDataProvider implements

OnModelListChangedListener {

    /**
     * Tag passed to Logger.tag by every log call in this class.
     */
    public static final String LOG_TAG = "curvedata";
    /**
     * Prefix placed in front of most log messages so that their source can be told apart.
     */
    public static final String CLASS_TAG = "CurveDataProvider";
    //默认每个单元可显示的k线个数
    public static final int DEFAULT_REQUEST_COUNT = 100;
    /**
     * Request type that query passes to CurveDataManager.requestCurveData; queryWithRequestType
     * lets the caller pick another one.
     */
    public static final int REQUEST_TYPE_NORMAL = 0;
    /**
     * Unit index whose indicator list resetTechMenuList reads from originalTechMap and writes back
     * into techListMap.
     */
    public static final int SUB_UNIT_INDEX = 1;
    /**
     * Member status that adds member indicators in onTechListChanged and adds id 7033 in
     * resetTechMenuList.
     */
    public static final int STATUS_OPEN = 3;
    /**
     * Divisor applied to the longer screen side in initialize before the result is scaled by two
     * thirds.
     */
    public static final int SCREEN_DIVISOR = 8;
    /**
     * Static, so it is shared by all instances; it keeps the default until initialize finds a top
     * activity with a non-zero size.
     */
    public static int unitWidth = DEFAULT_REQUEST_COUNT;
    /**
     * Only grows after initialize: raiseMaxRequestCount never lowers it, but a later initialize
     * resets it to unitWidth.
     */
    public static int maxRequestCount = DEFAULT_REQUEST_COUNT;
    /**
     * 自增序列号
     */
    public static int idSequence;


    /**
     * Parallel to CACHE_FLAGS: preloadCache uses the same index i for both arrays, so they must
     * have the same length.
     */
    public static final int[] CACHE_TYPES = {1, 2, 5, 6};
    /**
     * Flag passed with the cache type at the same index to MobileDataCache.initCacheGroup.
     */
    public static final boolean[] CACHE_FLAGS = {true, true, true, true};
    // 一屏显示宽度
    public static final int[] UNIT_WIDTH_STEPS = {100, 200, 300, 500};
    /* 是否按权限过滤指标 */
    public boolean enabled = true;

    /**
     * Taken from CurveCoverTech.getInstance in initialize and passed along with every curve data
     * request.
     */
    public CurveCoverTech coverTech;
    /*
     * 曲线数据控制类 关联页面key 根据pagekey 找到管理类
     */
    public final HashMap<String, CurveDataManager> managers = new HashMap<String, CurveDataManager>();

    /*
     * 曲线请求响应上层抛出数据监听
     */
    public CurveDataArrivalListener arrivalListener;
    /*
     * 曲线请求响应上层抛出指标变换监听
     */
    public CurveDataTechChangeListener techChangeListener;

    /*
     * 单例
     */
    public static CurveDataProvider instance;

    /**
     * Width chosen by initialize from UNIT_WIDTH_STEPS, or the default of 100.
     */
    public static int getUnitWidth() {
        return unitWidth;
    }

    /**
     * Largest request count so far: the unitWidth set by initialize, or a larger value from
     * raiseMaxRequestCount.
     */
    public static int getMaxRequestCount() {
        return maxRequestCount;
    }

    /**
     * The filter flag is read before initialize runs, so it is already set when buildUnitTechMap
     * later calls isTechEnabled.
     */
    public CurveDataProvider() {
        enabled = HqCorePropertyUtils.getProperty().memberTechFilter;
        initialize();
    }

    /*
     * 根据屏幕大小设置默认最大请求条数
     */
    public void initialize() {
        // Two separate loadGroups calls fill the main and sub group lists; both must be set before
        // any query, because query passes them on.
        this.groupModels = NetModelRequest.loadGroups();
        this.subGroupModels = NetModelRequest.loadGroups();
        coverTech = CurveCoverTech.getInstance();
        // Without a top activity, unitWidth and maxRequestCount keep their current values.
        Context context = ActivityUtils.getTopActivity();
        if (context != null) {
            // Uses the longer side, so the result does not depend on screen orientation.
            int width = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources()
                    .getDisplayMetrics().heightPixels);
            // Example: a 1920 px long side gives 1920 / 8 = 240, then 240 * 2 / 3 = 160, which is
            // above 100 but not above 200, so unitWidth becomes 200.
            int unitWidthSetting = width / SCREEN_DIVISOR;
            if (unitWidthSetting <= 0) {
                // A screen narrower than 8 px leaves the defaults unchanged.
                return;
            }
            // Integer math: the product is computed before the division, so fewer digits are lost
            // than with 2 / 3 first.
            unitWidthSetting = unitWidthSetting * 2 / 3;
            if (unitWidthSetting <= UNIT_WIDTH_STEPS[0]) {
                unitWidth = UNIT_WIDTH_STEPS[0];
            } else if (unitWidthSetting <= UNIT_WIDTH_STEPS[1]) {
                unitWidth = UNIT_WIDTH_STEPS[1];
            } else if (unitWidthSetting <= UNIT_WIDTH_STEPS[2]) {
                unitWidth = UNIT_WIDTH_STEPS[2];
            } else {
                unitWidth = UNIT_WIDTH_STEPS[3];
            }

            // A new initialize call sets the request count back down to the unit width, which
            // drops any value raised by raiseMaxRequestCount.
            maxRequestCount = unitWidth;
        }
    }

    /*
     * 预读取行情缓存
     */
    public void preloadCache() {
        // Each cache type is set up with DEFAULT_REQUEST_COUNT entries whatever the screen size.
        for (int i = 0; i < CACHE_TYPES.length; i++) {
            // The cache is fetched again on each pass; while it is null, that type is skipped
            // without error.
            MobileDataCache cache = CurveDataHelper.getDataCache();
            if (cache != null) {
                try {
                    cache.initCacheGroup(CACHE_TYPES[i], null, DEFAULT_REQUEST_COUNT, CACHE_FLAGS[i]);
                } catch (Exception e) {
                    // A failure for one type is only printed, so the other types are still set up.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Example: with 200 stored, a request for 150 keeps 200 and a request for 300 raises it to
     * 300.
     */
    public static void raiseMaxRequestCount(int requestKlineCount) {
        maxRequestCount = Math.max(maxRequestCount, requestKlineCount);
    }

    public void setArrivalListener(CurveDataArrivalListener cal) {
        arrivalListener = cal;
    }

    /**
     * Lazily creates the singleton; synchronized so that concurrent first calls do not build two
     * instances.
     */
    public static synchronized CurveDataProvider getInstance() {
        if (instance == null) {
            instance = new CurveDataProvider();
        }
        return instance;
    }

    /**
     * Returns the current value and then increments it, so the first id is 0.
     */
    public static int nextId() {
        return idSequence++;
    }

    /**
     * 空实现
     *
     */
    public void reset() {

    }

    /**
     * Passes push data to the manager for the package key, creating that manager if none exists
     * yet.
     */
    public void onDataArrive(String packageKey, Object data, boolean isRealData) {
        CurveDataManager manager = loadCurrentManager(packageKey);
        if (manager == null) {
            Logger.tag(LOG_TAG).e("curvedata_notifyYidongDataArrive(): packageKey = " + packageKey,
                    new Object[0]);
            return;
        }
        manager.notifyYidongArrival(data, isRealData);
    }

    /**
     * Passes this provider's shared configs, tech map and group models, so the manager requests
     * data for the indicator lists built by onTechListChanged.
     */
    public void query(String pageKey, ArrayList<RequestStruct> requestStructs) {
        Logger.tag(LOG_TAG).d(
                CLASS_TAG + "_query:pageKey =" + pageKey + "requestList.size = "
                        + requestStructs.size(), new Object[0]);
        CurveDataManager manager = loadCurrentManager(pageKey);
        if (manager != null) {
            manager.requestCurveData(requestStructs, configs, techListMap, groupModels, subGroupModels,
                    REQUEST_TYPE_NORMAL, coverTech);
        }

    }

    /**
     * Same as query, but the caller picks the request type instead of REQUEST_TYPE_NORMAL.
     */
    public void queryWithRequestType(String pageKey, ArrayList<RequestStruct> requestStructs, int requestType) {
        Logger.tag(LOG_TAG).d(
                CLASS_TAG + "_query:pageKey =" + pageKey + "requestList.size = "
                        + requestStructs.size(), new Object[0]);
        CurveDataManager manager = loadCurrentManager(pageKey);
        if (manager != null) {
            manager.requestCurveData(requestStructs, configs, techListMap, groupModels, subGroupModels, requestType,
                    coverTech);
        }
    }

    /**
     * Curve configs keyed by curve id; syncTechs hands this map to CurveUtilTool, and
     * buildUnitTechMap and getTechLines read from it.
     */
    public HashMap<Integer, CurveXmlConfig> configs = new HashMap<Integer, CurveXmlConfig>();

    /**
     * Curve id to (unit index to ordered list of indicator ids shown in that unit).
     */
    public final HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techListMap = new HashMap<Integer, HashMap<Integer, ArrayList<Integer>>>();
    /**
     * Copy kept for the unfiltered reorder in resetTechMenuList; buildUnitTechMap stores the same
     * inner map object here as in techListMap.
     */
    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> originalTechMap = new HashMap<Integer, HashMap<Integer, ArrayList<Integer>>>();

    public List<GroupUnitModel> groupModels = null;

    public List<GroupUnitModel> subGroupModels = null;

    /**
     * Cancels the page's kline request; as with the other lookups, it creates an empty manager if
     * the page had none.
     */
    public void requestData(String pageKey) {
        CurveDataManager manager = loadCurrentManager(pageKey);
        if (manager != null) {
            manager.cancelKlineRequest();
        }
    }

    /**
     * Order matters: buildUnitTechMap must fill originalTechMap for each curve id before
     * resetTechMenuList reads it in the last loop.
     */
    public void onTechListChanged() {
        Logger.tag(LOG_TAG).d(CLASS_TAG + "_techListChange():enter", new Object[0]);
        // 将指标参数转化为内存数据
        HashMap<Integer, HashMap<String, String>> newTechMaps = CurveUtilTool.mergeShowMaps(
                MyTechDataManager.getInstance().getShowTechParams(), groupModels);
        // Curve ids come from the parser's configs, while buildUnitTechMap reads this.configs
        // after syncTechs has passed that map to CurveUtilTool.
        HashMap<Integer, CurveXmlConfig> xmlConfigs = CurveXMLParser.getInstance().getConfigs();
        Set<Integer> keys = xmlConfigs.keySet();
        for (Integer rId : keys) {
            syncTechs(rId, newTechMaps);
            buildUnitTechMap(rId);
        }

        // When no member info exists, status 6 is used, so the pruning branch runs.
        int status;
        if (CurveDataHelper.getMemberInfo() != null) {
            status = CurveDataHelper.getMemberInfo().getStatus();
        } else {
            status = 6;
        }
        // Any status other than STATUS_OPEN or 6 leaves the member indicators unchanged.
        if (status == STATUS_OPEN) {
            Logger.tag(LOG_TAG).d(CLASS_TAG + "_______techListChange():status == EQConstants.STATUS_OPEN",
                    new Object[0]);
            MyTechDataManager.getInstance().addNewMemberTechs();
        } else if (status == 6) {
            Logger.tag(LOG_TAG).d(CLASS_TAG + "_______techListChange():status == EQConstants.STATUS_CLOSE",
                    new Object[0]);
            MyTechDataManager.getInstance().pruneRemovedTechs();
        }
        // 填充排序后指标列表
        for (Integer rId : keys) {
            resetTechMenuList(rId);
        }
    }

    // 重新排序
    public final void resetTechMenuList(int rId) {
        // K-line curves take the user's shown indicator ids, ordered against the ids saved in
        // originalTechMap for the sub unit.
        if (CurveConfig.isKLineCurve(rId)) {
            List<Integer> maTechIds = MyTechDataManager.getInstance().getShowTechIds();
            ArrayList<Integer> maOldIds = null;
            // When the curve id has no saved map, null old ids are passed to filterChangedTechs.
            if (originalTechMap.get(rId) != null) {
                maOldIds = originalTechMap.get(rId).get(Integer.valueOf(SUB_UNIT_INDEX));
            }
            ArrayList<Integer> sortedList = CurveUtilTool.filterChangedTechs(maTechIds, maOldIds);

            Logger.tag(LOG_TAG).d(CLASS_TAG + "_reSetTechMenuList():rid=" + rId + ", sortedList=" + Arrays.toString(sortedList.toArray()), new Object[0]);
            // Curve ids without a mapping are only logged; no list is stored for them.
            if (techListMap.get(rId) != null) {
                techListMap.get(rId).put(Integer.valueOf(SUB_UNIT_INDEX), sortedList);
            } else {
                Logger.tag(LOG_TAG).e(CLASS_TAG + "_reSetTechMenuList():rid=" + rId + " have no mapping", new Object[0]);
            }
        } else if (CurveConfig.hasBit1(rId)
                && CurveConfig.isSelectableCurve(rId)) {
            // 根据会员状态调整原有指标id集合
            int status;
            // Same status rule as in onTechListChanged: no member info counts as status 6.
            if (CurveDataHelper.getMemberInfo() != null) {
                status = CurveDataHelper.getMemberInfo().getStatus();
            } else {
                status = 6;
            }
            ArrayList<Integer> maTechIds = new ArrayList<Integer>();
            // If no original list exists, an empty list is stored, which leaves the sub unit with
            // no indicators.
            ArrayList<Integer> originalIds = null;
            if (originalTechMap.get(rId) != null) {
                originalIds = originalTechMap.get(rId).get(Integer.valueOf(SUB_UNIT_INDEX));
            }
            if (originalIds != null) {
                // Works on a clone, so the saved original list itself is not changed by the
                // removals below.
                maTechIds = (ArrayList<Integer>) originalIds.clone();
                // Goes backwards so that removing by index does not skip the next element.
                for (int i = maTechIds.size() - 1; i >= 0; i--) {
                    Integer techId = maTechIds.get(i);
                    // Ids 7034 and 7035 are always removed, whatever the member status.
                    if (techId != null && (techId == 7034 || techId == 7035)) {
                        maTechIds.remove(i);
                    }
                }
                // Open status adds 7033 at the end once; the contains check keeps it from being
                // added twice.
                if (status == STATUS_OPEN) {
                    if (!maTechIds.contains(7033)) {
                        maTechIds.add(7033);
                    }
                } else if (status == 6) {
                    // Status 6 removes every 7033; for other statuses the list keeps whatever 7033
                    // entries the original had.
                    for (int i = maTechIds.size() - 1; i >= 0; i--) {
                        Integer techId = maTechIds.get(i);
                        if (techId != null && techId == 7033) {
                            maTechIds.remove(i);
                        }
                    }
                }
            }
            // When the curve id has no entry in techListMap, the adjusted list is dropped.
            if (techListMap.get(rId) != null) {
                techListMap.get(rId).put(Integer.valueOf(SUB_UNIT_INDEX), maTechIds);
            }
        }
    }

    /**
     * True means the id is left out by buildUnitTechMap; this only happens while the member filter
     * flag is on.
     */
    public final boolean isTechEnabled(String techId) {

        return enabled && CurveDataHelper.isLevel2Restricted(techId);
    }

    /**
     * Also a skip test for buildUnitTechMap, applied whatever the filter flag is.
     */
    public final boolean isTechFiltered(String techid) {

        return CurveDataHelper.isTechHidden(techid);
    }

    /**
     * 构建原始指标配置参数
     *
     */
    public final void buildUnitTechMap(int rId) {
        // With no config, or zero units, the loop does not run and nothing is stored for this
        // curve id.
        int unitLen = 0;
        if (configs.get(Integer.valueOf(rId)) != null) {
            unitLen = configs.get(Integer.valueOf(rId)).getUnitNum();
        }
        HashMap<Integer, ArrayList<Integer>> unit2TechMap = new HashMap<Integer, ArrayList<Integer>>();
        // Each unit gets a list of the indicator ids that pass the filters, in the key set's
        // iteration order.
        for (int i = 0; i < unitLen; i++) {
            HashMap<Integer, CurveTech> techs = configs.get(rId).getUnit(i);
            Set<Integer> techIds = techs.keySet();
            ArrayList<Integer> techs2 = null;
            if (techIds != null) {
                techs2 = new ArrayList<Integer>(techIds.size());
                Iterator<Integer> it = techIds.iterator();
                while (it.hasNext()) {
                    int techId = it.next().intValue();
                    // 根据权限及隐藏状态过滤指标
                    if (isTechEnabled(String.valueOf(techId))
                            || isTechFiltered(String.valueOf(techId)) || techs.get(techId).isHide()) {
                        continue;
                    }
                    // Stores the config's own tech id value, not the map key it was found under.
                    techs2.add(Integer.valueOf(techs.get(Integer.valueOf(techId)).getTechid()));
                }
            } else {
                techs2 = new ArrayList<Integer>();
            }
            unit2TechMap.put(Integer.valueOf(i), techs2);

            // Written on every pass of the loop, so both maps end up pointing to the same object,
            // which holds all units once the loop ends.
            techListMap.put(Integer.valueOf(rId), unit2TechMap);
            // Because the object is shared, a later put into techListMap for this curve id also
            // shows in originalTechMap.
            originalTechMap.put(Integer.valueOf(rId), unit2TechMap); // 备份,底图修改
        }
    }

    /**
     * Rebuilds the indicator maps first, so the listener receives the updated techListMap.
     */
    @Override
    public void onModelListChanged() {
        onTechListChanged();
        if (techChangeListener != null) {
            techChangeListener.onTechChanged(techListMap);
        }

    }

    /**
     * Flattens the valid ids of all main groups in order; null when no groups are loaded, empty
     * when none have ids.
     */
    public List<Integer> getUnitIds() {
        if (groupModels != null) {
            List<Integer> unitIds = new ArrayList<Integer>();
            for (GroupUnitModel unitModel : groupModels) {
                if (unitModel != null) {
                    int[] valids = unitModel.getValidIds();
                    if (valids != null) {
                        for (int i : valids) {
                            unitIds.add(Integer.valueOf(i));
                        }
                    }
                }
            }
            return unitIds;

        }
        return null;
    }

    /**
     * Never returns null: a missing manager is created and registered under the key.
     */
    public final CurveDataManager loadCurrentManager(String pageKey) {
        CurveDataManager manager = managers.get(pageKey);
        Logger.tag(LOG_TAG).d(
                LOG_TAG + "_loadCurrentDataManager:pageKey =" + pageKey
                        + "mCurrentCurveDataManager =" + manager, new Object[0]);
        if (manager == null) {
            manager = new CurveDataManager();
            managers.put(pageKey, manager);
            // The arrival listener is attached only when the manager is created; a later
            // setArrivalListener does not reach managers that already exist.
            manager.setDataArrivalListener(arrivalListener);
        }
        return manager;

    }

    /**
     * Takes the manager out of the map first and then tears down its queued requests, sub requests
     * and callbacks; an unknown key does nothing.
     */
    public void removeManager(String pageKey) {
        Logger.tag(LOG_TAG).d(LOG_TAG + "_notifyRemoveManage:pageKey =" + pageKey, new Object[0]);
        if (managers != null) {
            CurveDataManager manager = managers.get(pageKey);
            if (manager != null) {
                managers.remove(pageKey);
                if (manager.getMainRequestClient() != null) {
                    QueueManagement.getInstance().removeRequest(manager.getMainRequestClient());
                }
                manager.removeSubRequests();
                if (manager.getJituClient() != null) {
                    QueueManagement.getInstance().removeRequest(manager.getJituClient());
                }
                manager.release();
                manager.cancelCallbackRequest();
                manager.removeCustomRequest();
                manager.cancelKcbPanhouRequest();
            }
        }

    }

    /*
     * 设定网络请求粒度
     */
    public void setHistoryCount(String pageKey, int num) {
        // Asks the page's manager to request the given number of kline history entries, creating
        // the manager if needed.
        CurveDataManager manager = loadCurrentManager(pageKey);
        if (manager != null) {
            manager.requestKlineHistory(num);
        }
    }

    public void setTechChangeListener(CurveDataTechChangeListener ctcl) {
        techChangeListener = ctcl;
    }

    public void clearTechChangeListener(CurveDataTechChangeListener ctcl) {
        // This clears the listener only when it is the one passed in.
        if (techChangeListener == ctcl) {
            techChangeListener = null;
        }
    }

    /**
     * K-line curves sync the merged show parameters, and pass group models only when the curve is
     * also selectable; curves with bit 1 or bit 4 use the minute MACD parameters; other curves are
     * left unchanged.
     */
    public final void syncTechs(int rId, HashMap<Integer, HashMap<String, String>> newTechMaps) {
        if (CurveConfig.isKLineCurve(rId)
                && CurveConfig.isSelectableCurve(rId)) {
            CurveUtilTool.applyTechSyncLinked(rId, newTechMaps,
                    CurveXMLParser.getInstance().getConfigs().get(Integer.valueOf(rId)), configs, groupModels);
        } else if (CurveConfig.isKLineCurve(rId)) {
            CurveUtilTool.applyTechSyncLinked(rId, newTechMaps,
                    CurveXMLParser.getInstance().getConfigs().get(Integer.valueOf(rId)), configs, null);
        } else if (CurveConfig.hasBit1(rId)
                || CurveConfig.hasBit4(rId)) {
            CurveUtilTool.applyTechSync(rId, MyTechDataManager.getInstance().getMinuteMacdParams(),
                    CurveXMLParser.getInstance().getConfigs().get(Integer.valueOf(rId)), configs, null);
        }
    }

    /**
     * Detaches the given listener from every registered manager.
     */
    public void removeArrivalListeners(CurveDataArrivalListener cal) {
        if (managers != null) {
            Set<String> pageKeys = managers.keySet();
            for (String pageKey : pageKeys) {
                if (managers.get(pageKey) != null) {
                    managers.get(pageKey).clearDataArrivalListener(cal);
                }
            }
        }
    }

    /**
     * Unlike the other lookups, this does not create a manager; an unknown key does nothing.
     */
    public void refreshManager(String pageKey) {
        CurveDataManager manager = managers.get(pageKey);
        if (manager != null) {
            manager.cancelSubRequests();
        }
    }

    /**
     * Cancels only the main request; the manager stays registered.
     */
    public void removeMainUnitRequest(String pageKey) {
        Logger.tag(LOG_TAG).d(LOG_TAG + "removeMainunitRequest:pageKey =" + pageKey, new Object[0]);
        if (managers != null) {
            CurveDataManager manager = managers.get(pageKey);
            if (manager != null) {
                manager.cancelMainRequest();
            }
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later rebuilds.
     */
    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getTechMap() {
        return techListMap;
    }

    /**
     * Passes the same byte array to every registered manager; null data or no managers means
     * nothing happens.
     */
    public void dispatchData(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        if (managers == null || managers.isEmpty()) {
            return;
        }
        for (CurveDataManager manager : managers.values()) {
            manager.onReceiveJituData(bytes);
        }
    }

    /**
     * Returns null when the config, the unit or the indicator is missing, or when the unit is
     * empty.
     */
    public List<TechLine> getTechLines(int rid, int unit, int techid) {
        CurveXmlConfig config = configs.get(rid);
        if (config == null) {
            return null;
        }
        HashMap<Integer, CurveTech> techs = config.getUnit(unit);
        if (techs == null || techs.size() <= 0) {
            return null;
        }
        CurveTech tech = techs.get(Integer.valueOf(techid));
        if (tech == null) {
            return null;
        }
        return tech.getLines();
    }

    /**
     * Sends a single kline request through the page's manager, creating the manager if needed.
     */
    public void queryLargeOrderParam(String pageKey, SingleReqStruct singleReqStruct) {
        Logger.tag(LOG_TAG).i("queryLargeOrderParam pageKey:{}", pageKey);
        CurveDataManager manager = loadCurrentManager(pageKey);
        if (manager != null) {
            manager.requestSingleKline(singleReqStruct);
        }
    }
}
