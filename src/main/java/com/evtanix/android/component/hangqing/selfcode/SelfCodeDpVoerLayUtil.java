/*
 * Static helpers for the index-stock overlay, built around one shared list, selfCodeStocks.
 * Lookups by name or code search that list in order. loadSelfCodes replaces its contents with the
 * order and visibility saved in HQSPConfig. Quote data flows in two steps: buildDataModel turns a
 * StuffTableStruct into a DPDataModel holding whole columns per field id. buildDataHolder then
 * picks the row for one stock code out of that model into a SelfDPInfoDataHolder. The list's
 * contents are replaced in place, both here and by SelfStockEditManager.saveSelfCodes, so every
 * holder of the reference sees the new order.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股指数overLay 工具类
 *
 */

public class SelfCodeDpVoerLayUtil {

    /**
     * Filled once from the config service when the class loads. The reference is final but its
     * contents are cleared and refilled later, so its order is the current display order.
     */
    public static final List<EQBasicStockInfo> selfCodeStocks = HqCoreUtils.getQsConfigService().getSelfCodeDPOverlay();

    /**
     * Field ids the overlay needs. buildDataHolder requires a model holding exactly this many ids
     * and treats the entry at index 4 as the column of stock codes.
     */
    public static final int[] overlayDataIds = new int[]{10,
            34821,
            34818,
            19,
            4,
            55,
            34338};

    /**
     * Exact, case-sensitive match on name. The first matching entry wins, and an empty name or no
     * match gives "".
     */
    public static String getCodeByName(String stockName) {
        if (TextUtils.isEmpty(stockName)) {
            return "";
        }
        for (int i = 0; i < selfCodeStocks.size(); i++) {
            EQBasicStockInfo stockInfo = selfCodeStocks.get(i);
            if (stockName.equals(stockInfo.mStockName)) {
                return stockInfo.mStockCode;
            }
        }
        return "";
    }

    /**
     * Each entry of the string-array resource is read as "code:fullName". The text after the colon
     * is returned for the first entry whose code part equals stockCode, and "" when none matches.
     */
    public static String getFullNameByCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            return "";
        }

        Context ctx = Utils.getContext();
        String[] arr = ctx.getResources().getStringArray(R.array.selfcode_dp_overlay_fullnames_match);
        for (String pair : arr) {
            String[] pairArr = StringUtils.split(pair, ":");
            String code = pairArr[0];
            if (TextUtils.equals(stockCode, code)) {
                return pairArr[1];
            }
        }
        return "";
    }

    /**
     * Same first-match search as getNameByCode, but returns the market, or "" when nothing
     * matches.
     */
    public static String getMarketByCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            return "";
        }
        for (int i = 0; i < selfCodeStocks.size(); i++) {
            EQBasicStockInfo stockInfo = selfCodeStocks.get(i);
            if (stockCode.equals(stockInfo.mStockCode)) {
                return stockInfo.mMarket;
            }
        }
        return "";
    }

    public static String getNameByCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            return "";
        }
        for (int i = 0; i < selfCodeStocks.size(); i++) {
            EQBasicStockInfo stockInfo = selfCodeStocks.get(i);
            if (stockCode.equals(stockInfo.mStockCode)) {
                return stockInfo.mStockName;
            }
        }
        return "";
    }

    /**
     * Returns the position in selfCodeStocks, so it changes when the list is reordered. An empty
     * code or no match gives -1.
     */
    public static int getIndexByCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            return -1;
        }
        for (int i = 0; i < selfCodeStocks.size(); i++) {
            EQBasicStockInfo stockInfo = selfCodeStocks.get(i);
            if (stockCode.equals(stockInfo.mStockCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Extend-param key under which each EQBasicStockInfo carries its boolean "show" flag.
     */
    public static final String moreShowKey = "key_more_show";

    /**
     * 从sp 中读取自选股指数配置信息
     */
    public static void loadSelfCodes() {
        // The values are comma-joined lists written by
        // SelfStockEditManager.onComponentContainerBackground. For example, "A,B," splits into
        // ["A","B"] because String.split drops trailing empty strings.
        String codes = HQSPConfig.getString("_sp_name_custom_self_stock", "codes");
        if (codes != null && !codes.isEmpty()) {
            String namesStr = HQSPConfig.getString("_sp_name_custom_self_stock", "names");
            String marketsStr = HQSPConfig.getString("_sp_name_custom_self_stock", "markets");
            String showsStr = HQSPConfig.getString("_sp_name_custom_self_stock", "shows");
            String[] codeArr = codes.split(",");
            String[] nameArr = namesStr.split(",");
            String[] marketArr = marketsStr.split(",");
            String[] showArr = showsStr.split(",");
            List<EQBasicStockInfo> tmp = new ArrayList<EQBasicStockInfo>();

            // The four arrays are matched by position, so entry i of names, markets and shows
            // belongs to codes[i]. Empty codes are skipped.
            for (int i = 0; i < codeArr.length; i++) {
                if (TextUtils.isEmpty(codeArr[i])) {
                    continue;
                }
                EQBasicStockInfo stockInfo = new EQBasicStockInfo(nameArr[i], codeArr[i], marketArr[i]);
                stockInfo.addExtendParam(moreShowKey, Boolean.parseBoolean(showArr[i]));
                tmp.add(stockInfo);
            }
            // The shared list is replaced only when the saved count equals the current count. A
            // saved list of a different length is ignored and the existing entries stay.
            if (selfCodeStocks.size() == tmp.size()) {
                selfCodeStocks.clear();
                selfCodeStocks.addAll(tmp);
            }
        }
    }

    /**
     * 根据shareValue 包装数据，封装成字段ID 到具体字段值的映射
     */
    public static DPDataModel buildDataModel(StuffBaseStruct shareValue, int[] cares) {
        // Each field id maps to a column with one entry per row, so col is the row count. A field
        // is kept only when both its values and its colors have exactly col entries.
        if (shareValue instanceof StuffTableStruct) {
            StuffTableStruct data = (StuffTableStruct) shareValue;
            final int count = cares.length;
            final int col = data.getRow();
            DPDataModel model = new DPDataModel();
            for (int i = 0; i < count; i++) {
                int key = cares[i];
                String[] value = data.getData(key);
                int[] color = data.getDataColor(key);
                if (value != null && value.length == col && color != null && color.length == col) {
                    model.setStrings(key, value);
                    model.setColors(key, color);
                }
            }
            // The model is returned only when its count equals the number of cared ids. For
            // example, with 7 ids where one column has 5 values but there are 6 rows, the model
            // stays short and null is returned.
            if (model.getCount() == count) {
                return model;
            }
        }
        return null;
    }


    /**
     * 根据code 构造出SelfDPInfoDataHolder
     */
    public static SelfDPInfoDataHolder buildDataHolder(DPDataModel model, String code) {
        // Finds the row whose code column (id overlayDataIds[4]) equals code. It needs that row
        // and a model holding exactly overlayDataIds.length fields, otherwise it returns null.
        if (model != null && !TextUtils.isEmpty(code)) {
            int id = overlayDataIds[4];
            int dataCount = model.getCount();
            int expectedCount = overlayDataIds.length;
            int index = indexOfCode(model.getStrings(id), code);
            if (index >= 0 && dataCount == expectedCount) {
                SelfDPInfoDataHolder data = new SelfDPInfoDataHolder();
                for (int i = 0; i < expectedCount; i++) {
                    int key = overlayDataIds[i];
                    String[] value = model.getStrings(key);
                    int[] color = model.getColors(key);
                    // Skips a field whose values and colors disagree in length or do not reach the
                    // row index. That field is then absent from the holder.
                    if (value != null && color != null && value.length == color.length && value.length > index) {
                        data.setColor(key, color[index]);
                        data.setValue(key, value[index]);
                    }
                }
                return data;
            }

        }
        return null;
    }

    /**
     * Linear search for an exact match. A null array, an empty array or an empty code gives -1.
     */
    public static int indexOfCode(String[] array, String code) {
        if (array != null && array.length > 0 && !TextUtils.isEmpty(code)) {
            int length = array.length;
            for (int i = 0; i < length; i++) {
                if (code.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

}
