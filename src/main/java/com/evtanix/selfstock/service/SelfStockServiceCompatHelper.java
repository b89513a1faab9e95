/*
 * Static entry points for callers that hold no ISelfStockOperation. Every forwarding method
 * resolves the implementation through Router on each call. Overloads fill in arguments: the *2 add
 * and delete forms always request a toast, and the *ByInfo forms unpack code, name and market from
 * an EQBasicStockInfo. getStockMarketByName and refreshStockName add their own logic: a
 * resource-driven market lookup and an in-place rename within the self-stock list.
 */
package com.evtanix.selfstock.service;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.util.Vector;

public class SelfStockServiceCompatHelper {
    @Deprecated
    public static void addSelfStockChangeListener2(SelfStockChangeListener selfStockChangeListener) {
        getSelfStockOperation().addSelfStockChangeListener(selfStockChangeListener);
    }

    public static boolean addSelfcode2(int frameId, int instanceId, String stockCode, String stockName, String marketCode) {
        // The toast flag is fixed to true.
        return addSelfcodeWithToast(frameId, instanceId, stockCode, stockName, marketCode, true);
    }

    public static boolean addSelfcodeByInfo(int jumpFrameId, int jumpPageId, EQBasicStockInfo stockInfo, boolean showToast) {
        // stockInfo must be non-null, since its fields are read directly. A null name or market is
        // passed on unchanged.
        return addSelfcodeWithToast(jumpFrameId, jumpPageId, stockInfo.mStockCode, stockInfo.mStockName, stockInfo.mMarket, showToast);
    }

    public static boolean addSelfcodeWithToast(int jumpFrameId, int jumpPageId, String stockCode, String stockName, String market, boolean showToast) {
        return getSelfStockOperation().addSelfcode(jumpFrameId, jumpPageId, stockCode, stockName, market, showToast);
    }

    @Deprecated
    public static boolean checkAndAddSelfStockToCache2(EQBasicStockInfo stockInfo) {
        return getSelfStockOperation().checkAndAddSelfStockToCache(stockInfo);
    }

    public static boolean deleteSelfcode2(int jumpFrameId, int jumpPageId, String stockCode, String market) {
        return deleteSelfcodeWithToast(jumpFrameId, jumpPageId, stockCode, market, true);
    }

    public static boolean deleteSelfcodeByInfo(int jumpFrameId, int jumpPageId, EQBasicStockInfo stockInfo, boolean showToast) {
        return deleteSelfcodeWithToast(jumpFrameId, jumpPageId, stockInfo.mStockCode, stockInfo.mMarket, showToast);
    }

    public static boolean deleteSelfcodeWithToast(int jumpFrameId, int jumpPageId, String stockCode, String market, boolean showToast) {
        return getSelfStockOperation().deleteSelfcode(jumpFrameId, jumpPageId, stockCode, market, showToast);
    }

    @Deprecated
    public static String getStockMarket2(String stockCode) {
        return getSelfStockOperation().getStockMarket(stockCode);
    }

    public static String getStockMarketByName(String stockCode, String stockName) {
        // If stockName is null, Java concatenation appends the text "null" to the code.
        String codeAndName = stockCode + stockName;
        // Stocks sharing a code are resolved by the configured code+name suffix first
        String[] stringArray = Utils.getContext().getResources().getStringArray(R.array.weituo_chicang_same_code_filter);
        // The two resource arrays are parallel, so the market array must be at least as long as
        // the filter array. If codeAndName ends with filter entry 2, market entry 2 is returned,
        // and the first matching suffix wins.
        String[] stringArray2 = Utils.getContext().getResources().getStringArray(R.array.weituo_chicang_same_code_marketcode);
        for (int i = 0; i < stringArray.length; i++) {
            if (codeAndName.endsWith(stringArray[i])) {
                return stringArray2[i];
            }
        }
        // When no suffix matches, falls back to the implementation's code-and-name lookup.
        return getSelfStockOperation().getStockMarket(stockCode, stockName);
    }

    @Deprecated
    public static EQBasicStockInfo getStockInfoFromDb2(EQBasicStockInfo stockInfo) {
        return getSelfStockOperation().getStockInfoFromDb(stockInfo);
    }

    public static ISelfStockOperation getSelfStockOperation() {
        // No instance is cached here; Router is asked on every call.
        return Router.getService(ISelfStockOperation.class);
    }

    public static String getStockNameFromDB2(String stockCode, String marketId) {
        return getSelfStockOperation().getStockNameFromDB(stockCode, marketId);
    }

    public static Vector<StockInfo> getSelfStockInfoList2() {
        return getSelfStockOperation().getSelfStockInfoList();
    }

    public static boolean isExistInAnyGroup2(EQBasicStockInfo mStockInfo) {
        return getSelfStockOperation().isExistInAnyGroup(mStockInfo);
    }

    public static boolean isOnlyZiXuanCCG2() {
        return getSelfStockOperation().isOnlyZiXuanCCG();
    }

    public static void refreshStockName(EQBasicStockInfo mStockInfo) {
        // A null stock, a null name, or a null or empty list makes this a no-op.
        if (mStockInfo != null && mStockInfo.mStockName != null) {
            Vector<StockInfo> selfStockInfoList = getSelfStockOperation().getSelfStockInfoList();
            if (selfStockInfoList != null && selfStockInfoList.size() >= 1) {
                for (StockInfo next : selfStockInfoList) {
                    if (next.isSameStock(mStockInfo.mStockCode, mStockInfo.mMarket)) {
                        // Writes the name into the first entry matching code and market in the
                        // returned Vector, then stops, so later duplicates keep their old name.
                        next.name = mStockInfo.mStockName;
                        return;
                    }
                }
            }
        }
    }

    @Deprecated
    public static void removeSelfStockChangeListener2(SelfStockChangeListener selfStockChangeListener) {
        getSelfStockOperation().removeSelfStockChangeListener(selfStockChangeListener);
    }

    public static void showEditGroupHorizontalDialog2(EQBasicStockInfo stockInfo, ISelfStockOperation.OnUpdateStockListener onUpdateStockListener) {
        getSelfStockOperation().showEditGroupHorizontalDialog(stockInfo, onUpdateStockListener);
    }

    /**
     * Forwards unchanged to updateStockInfoToDb.
     */
    public static void updateStockInfoToDb2(EQBasicStockInfo stockInfo) {
        getSelfStockOperation().updateStockInfoToDb(stockInfo);
    }

    @Deprecated
    public static boolean isSelfStock6(String stockCode, String market) {
        return getSelfStockOperation().isSelfStock(stockCode, market);
    }
}
