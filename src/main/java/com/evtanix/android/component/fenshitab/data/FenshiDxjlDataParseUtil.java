/*
 * Parses JSON payloads of items into DxjlDataModel lists wrapped in a DxjlDataResultModel. Each
 * public parser picks one item array from the payload and walks it from the last element
 * backwards. It builds models through parseDataModelFromJson and keeps only the first item whose
 * isHideStockName() is true. parseData and parseDataForHK cap the count at
 * DxjlSettingUtil.maxDisplayCount and, when result equals "success", store the list in a
 * DxjlDataCacheManager instance. parseDataForMain reads every item and writes no cache. Empty
 * input or a JSONException yields null.
 */
package com.evtanix.android.component.fenshitab.data;

import android.text.TextUtils;

import com.evtanix.lib.log.Logger;
import com.evtanix.util.business.DxjlSettingUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个股东向精灵dataItem的解析
 * 
 */
public class FenshiDxjlDataParseUtil {
    /**
     * Keys and values of the payload read by the parsers below.
     */
    public static final String JSON_KEY_RESULT = "result";
    public static final String JSON_VALUE_RESULT = "success"; // 返回结果值
    public static final String JSON_KEY_STOCKCODE = "stockcode";
    public static final String JSON_KEY_STOCKNAME = "stockname";
    public static final String JSON_KEY_MARKET = "marketcode";
    public static final String JSON_KEY_TIME = "time";
    public static final String JSON_KEY_DXJL = "dxjl"; // dataItem键值

    public static final String JSON_KEY_DXJL_HK = "dxjl_hk"; // 港股通dataItem
    /** 小数点位数的键值 */
    public static final String JSON_KEY_PRECISION = "precision";

    public static final String JSON_KEY_DXJL_KCB = "dxjl_kcb"; // 科创板dataItem
    public static final String JSON_KEY_DXJL_KCB_FREE = "dxjl_free_kcb";
    public static final String JSON_KEY_VALUE = "value";    //数据值
    public static final String JSON_KEY_COLOR = "color";    //数据颜色

    public static final String JSON_KEY_DATAID = "dataid";  //数据类型id
    /**
     * Only the exact string "1" marks an item; a missing key defaults to "0".
     */
    public static final String JSON_KEY_ISSELFCODE = "selfstock";   //是否为自选股 0:不是 1:是
    public static final String JSON_VALUE_SELFCODE = "1";   //自选股
    public static final String JSON_VALUE_NOT_SELFCODE = "0";   //非自选股

    /**
     * Caching in parseData depends on this value: the all-stock and kcb caches are written only
     * when it is "all".
     */
    public static final String JSON_KEY_STOCKLIST = "stock_list";   //所看的列表，"all"表示所有股票
    public static final String JSON_VALUE_STOCKLIST_ALL = "all";   //所有股票

    /**
     * 解析东向精灵的数据，出错或者没有数据返回null
     * 
     * @param data 原始数据
     * @return DxjlDataResultModel
     */
    public static DxjlDataResultModel parseData(String data) {
        // Stays null on empty input, or when a JSONException is thrown before the result model is
        // built.
        DxjlDataResultModel dxjlDataResultModel = null;
        if (!TextUtils.isEmpty(data)) {
            List<DxjlDataModel> dxjlDataModels = new ArrayList<DxjlDataModel>();
            try {
                JSONObject jsonData = new JSONObject(data);
                String stockList = jsonData.optString(JSON_KEY_STOCKLIST, null);    //根据stocklist区别返回数据，all 全部股票列表 其它板块列表
                String result = jsonData.optString(JSON_KEY_RESULT, null);
                JSONArray dxjlDataItems = jsonData.optJSONArray(JSON_KEY_DXJL);
                JSONArray bkjlDataItems = jsonData.optJSONArray("block_dxjl");
                JSONArray dxjlItemsfkcb = jsonData.optJSONArray(JSON_KEY_DXJL_KCB_FREE);
                JSONArray dxjlItemskcb = jsonData.optJSONArray(JSON_KEY_DXJL_KCB);

                // Later assignments override earlier ones, so the effective precedence is
                // dxjl_kcb, then dxjl_free_kcb, then block_dxjl, then dxjl.
                if (bkjlDataItems != null) {
                    dxjlDataItems = bkjlDataItems;
                }
                if (dxjlItemsfkcb != null) {
                    dxjlDataItems = dxjlItemsfkcb;
                }
                if (dxjlItemskcb != null) {
                    dxjlDataItems = dxjlItemskcb;
                }

                if (dxjlDataItems != null) {
                    int length = dxjlDataItems.length();
                    boolean hasSelfStock = false;
                    // Only the last maxDisplayCount elements are read, highest index first. With
                    // 30 elements and a limit of 20, minDataIndex is 10, so indices 29 down to 10
                    // are parsed and the list comes out in reverse payload order. A limit at or
                    // above the length gives 0, so every element is read.
                    int minDataIndex = length - DxjlSettingUtil.maxDisplayCount;
                    minDataIndex = minDataIndex > 0 ? minDataIndex : 0;

                    for (int i = length - 1; i >= minDataIndex; i--) {
                        // getJSONObject throws JSONException for a non-object element, which
                        // abandons the whole parse and returns null.
                        JSONObject dataModelJsonObj = dxjlDataItems.getJSONObject(i);
                        DxjlDataModel dataModel = parseDataModelFromJson(dataModelJsonObj);
                        if (dataModel != null) {
                            boolean isSelfStock = dataModel.isHideStockName();
                            // Items flagged by isHideStockName() are kept only once. The first one
                            // met, which has the highest index, is added and later flagged items
                            // are dropped. Unflagged items are all kept.
                            if (!isSelfStock || (isSelfStock && !hasSelfStock)) {
                                dxjlDataModels.add(dataModel);
                                if (isSelfStock) {
                                    hasSelfStock = true;
                                }
                            }
                        }
                    }
                }

                // The result model is built whatever the result value; only the cache writes below
                // depend on "success".
                dxjlDataResultModel = new DxjlDataResultModel(result, stockList, dxjlDataModels);
                if (JSON_VALUE_RESULT.equals(result)) {
                    // At most one cache is written. A payload with either kcb array updates the
                    // kcb cache only when stock_list is "all", and otherwise writes nothing.
                    // Failing that, a block array updates the block cache whatever stock_list
                    // holds. Failing that, the all-stock cache is updated only for "all".
                    if (dxjlItemsfkcb != null || dxjlItemskcb != null) {
                        if(JSON_VALUE_STOCKLIST_ALL.equals(stockList)){
                            DxjlDataCacheManager.getInstance().setKechuangbanDataModels(dxjlDataModels);
                        }
                    }else if (bkjlDataItems != null) {
                        DxjlDataCacheManager.getInstance().setBankuaiStockDataModels(dxjlDataModels);
                    } else if(JSON_VALUE_STOCKLIST_ALL.equals(stockList)){
                        DxjlDataCacheManager.getInstance().setAllStockDataModels(dxjlDataModels);
                    }
                }

            } catch (JSONException e) {
                Logger.e(e);
            }
        }
        return dxjlDataResultModel;
    }

    /**
     * 解析东向精灵的数据，出错或者没有数据返回null
     * 
     * @param data 原始数据
     * @return DxjlDataResultModel
     */
    public static DxjlDataResultModel parseDataForHK(String data) {
        DxjlDataResultModel dxjlDataResultModel = null;
        if (!TextUtils.isEmpty(data)) {
            List<DxjlDataModel> dxjlDataModels = new ArrayList<DxjlDataModel>();
            try {
                JSONObject jsonData = new JSONObject(data);
                String stockList = jsonData.optString(JSON_KEY_STOCKLIST, null);    //根据stocklist区别返回数据，all 全部股票列表 其它板块列表
                String result = jsonData.optString(JSON_KEY_RESULT, null);
                // Reads only dxjl_hk, with no fallback to the other arrays.
                JSONArray dxjlDataItems = jsonData.optJSONArray(JSON_KEY_DXJL_HK);

                if (dxjlDataItems != null) {
                    int length = dxjlDataItems.length();
                    boolean hasSelfStock = false;
                    int minDataIndex = length - DxjlSettingUtil.maxDisplayCount;
                    minDataIndex = minDataIndex > 0 ? minDataIndex : 0;

                    for (int i = length - 1; i >= minDataIndex; i--) {
                        JSONObject dataModelJsonObj = dxjlDataItems.getJSONObject(i);
                        DxjlDataModel dataModel = parseDataModelFromJson(dataModelJsonObj);
                        if (dataModel != null) {
                            boolean isSelfStock = dataModel.isHideStockName();
                            if (!isSelfStock || (isSelfStock && !hasSelfStock)) {
                                dxjlDataModels.add(dataModel);
                                if (isSelfStock) {
                                    hasSelfStock = true;
                                }
                            }
                        }
                    }
                }

                dxjlDataResultModel = new DxjlDataResultModel(result, stockList, dxjlDataModels);
                if (JSON_VALUE_RESULT.equals(result)) {
                    // Writes to the getInstanceForHK instance whatever stock_list holds.
                    DxjlDataCacheManager.getInstanceForHK().setAllStockDataModels(dxjlDataModels);
                }

            } catch (JSONException e) {
                Logger.e(e);
            }
        }
        return dxjlDataResultModel;
    }
    /**
     * 解析东向精灵的数据，出错或者没有数据返回null
     * 
     * @param data 原始数据
     * @return DxjlDataResultModel
     */
    public static DxjlDataResultModel parseDataForMain(String data) {
        DxjlDataResultModel dxjlDataResultModel = null;
        if (!TextUtils.isEmpty(data)) {
            List<DxjlDataModel> dxjlDataModels = new ArrayList<DxjlDataModel>();
            try {
                JSONObject jsonData = new JSONObject(data);
                String stockList = jsonData.optString(JSON_KEY_STOCKLIST, null);    //根据stocklist区别返回数据，all 全部股票列表 其它板块列表
                String result = jsonData.optString(JSON_KEY_RESULT, null);
                JSONArray dxjlDataItems = jsonData.optJSONArray(JSON_KEY_DXJL);
                JSONArray bkjlDataItems = jsonData.optJSONArray("block_dxjl");
                JSONArray dxjlItemsfkcb = jsonData.optJSONArray(JSON_KEY_DXJL_KCB_FREE);
                JSONArray dxjlItemskcb = jsonData.optJSONArray(JSON_KEY_DXJL_KCB);

                // The null fallbacks chain downward, giving the same precedence as parseData:
                // dxjl_kcb, else dxjl_free_kcb, else block_dxjl, else dxjl.
                if (bkjlDataItems != null) {
                    dxjlDataItems = bkjlDataItems;
                }
                if (dxjlItemsfkcb == null) {
                    dxjlItemsfkcb = dxjlDataItems;
                }
                if (dxjlItemskcb == null) {
                    dxjlItemskcb = dxjlItemsfkcb;
                }

                if (dxjlItemskcb != null) {
                    boolean hasSelfStock = false;
                    // Reads every element without the maxDisplayCount cap, still in reverse order.
                    for (int i = dxjlItemskcb.length()-1; i >= 0; i--) {
                        JSONObject dataModelJsonObj = dxjlItemskcb.getJSONObject(i);
                        DxjlDataModel dataModel = parseDataModelFromJson(dataModelJsonObj);
                        if (dataModel != null) {
                            boolean isSelfStock = dataModel.isHideStockName();
                            if (!isSelfStock || (isSelfStock && !hasSelfStock)) {
                                dxjlDataModels.add(dataModel);
                                if (isSelfStock) {
                                    hasSelfStock = true;
                                }
                            }
                        }
                    }
                }

                // No cache is written here, even for a "success" result.
                dxjlDataResultModel = new DxjlDataResultModel(result, stockList, dxjlDataModels);
            } catch (JSONException e) {
                Logger.e(e);
            }
        }
        return dxjlDataResultModel;
    }

    /**
     * Builds one model from an item object. It returns null when the object is null, has no
     * dataid, or fails DxjlDataModel.isValid().
     */
    private static DxjlDataModel parseDataModelFromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        String stockcode = obj.optString(JSON_KEY_STOCKCODE);
        String stockname = obj.optString(JSON_KEY_STOCKNAME);
        String marketcode = obj.optString(JSON_KEY_MARKET);
        long time = obj.optLong(JSON_KEY_TIME, -1L);
        // The payload time is in seconds and is converted to milliseconds, so 120 becomes 120000.
        // A missing time falls back to the current clock reading.
        time = time == -1L ? System.currentTimeMillis() : time * 1000L;
        int dataididx = obj.optInt(JSON_KEY_DATAID, -1);
        // A missing color defaults to -1.
        int color = obj.optInt(JSON_KEY_COLOR,-1);
        String value = obj.optString(JSON_KEY_VALUE);
        boolean isSelfStock = JSON_VALUE_SELFCODE.equals(obj.optString(JSON_KEY_ISSELFCODE,JSON_VALUE_NOT_SELFCODE));

        if (dataididx != -1 && stockcode != null && stockname != null) {
            DxjlDataModel model = new DxjlDataModel(stockname, stockcode, marketcode, color, time, dataididx,
                    value, isSelfStock);
            if (model.isValid()) {
                return model;
            }
        }

        return null;
    }
}
