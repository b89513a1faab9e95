/*
 * Looks up the current account's position in a stock and wraps the resulting value in a
 * CurveGraph.CostLineModel for the curve's cost line. loadCostLine calls loadCostString, which
 * checks the build property and login, then queryCostFromPosition. That method asks WTDataService
 * for positions and returns the matched position's market price as a string. The switch and a
 * display counter live in the sp_costline_setting preferences; recordCostLineDisplay raises the
 * counter and isCostLineAllowed reads it.
 */
package com.evtanix.android.component.curve;

import android.text.TextUtils;

import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveGraphLine;
import com.evtanix.android.hangqing.service.content.HQContext;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.weituo.FenShiCurveWtDataUpdateListener;
import com.evtanix.android.hangqing.service.weituo.WTDataService;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.StockMarketConverter;
import com.evtanix.component.wt.capital.model.PositionInfo;
import com.evtanix.lib.utils.CharUtil;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class CostLineUtils {

    /**
     * recordCostLineDisplay still increments at a count of 5, so the stored count can reach 6,
     * after which isCostLineAllowed returns false.
     */
    public static final int MAX_DISPLAY_COUNT = 5;

    /**
     * The no-cost result of loadCostString and queryCostFromPosition is this empty string, not
     * null, so loadCostLine still builds a model whose cost is empty.
     */
    public static final String EMPTY_COST = "";

    /**
     * STATE_ENABLED equals LINE_TYPE_COST, so a value saved by setCostLineEnabled(true) reads back
     * as enabled.
     */
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = 0;
    public static final int LINE_TYPE_COST = 1;
    public static final int LINE_TYPE_NONE = 0;
    public static final int LINE_TYPE_DEFAULT = 1;

    /**
     * 是否允许获取成本线
     */
    public static boolean isCostLineAllowed() {
        return isDisplayCountUnderLimit();
    }

    /**
     * 展示成本线数目是否小于限制
     */
    public static boolean isDisplayCountUnderLimit() {
        // An unset count defaults to 0, which is within the limit.
        int displayCount = HQSPConfig.getInt("sp_costline_setting",
                "sp_costline_display_count", 0);
        return displayCount <= MAX_DISPLAY_COUNT;
    }

    /**
     * 成本线开关状态
     */
    public static boolean isCostLineEnabled() {
        // An unset state reads as LINE_TYPE_NONE and so as disabled.
        int type = HQSPConfig.getInt("sp_costline_setting",
                "sp_tech_costline_state", LINE_TYPE_NONE);
        return type == LINE_TYPE_COST ? true : false;
    }


    public static void setCostLineEnabled(boolean isEnabled) {
        HQSPConfig.saveInt("sp_costline_setting", "sp_tech_costline_state",
                isEnabled ? STATE_ENABLED : STATE_DISABLED);
    }

    /**
     * 记录是否展示成本线
     */
    public static void recordCostLineDisplay(EQBasicStockInfo stockInfo, int minCordValue,
                                             int maxCordValue, CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                                             CurveObj curveObj, CurveGraph.CostLineModel costLineModel) {
        if (costLineModel == null) {
            return;
        }

        String cost = costLineModel.cost;
        if (TextUtils.isEmpty(cost)) {
            return;
        }
        float currentCostY =
                CurveGraphLine.computeCostY(cost, minCordValue, maxCordValue,
                        curveObj, eqCurveLineDesc);
        if (currentCostY == -1) {
            return;
        }

        int count = HQSPConfig.getInt("sp_costline_setting",
                "sp_costline_display_count", 0);
        if (count <= MAX_DISPLAY_COUNT) {
            HQSPConfig.saveInt("sp_costline_setting",
                    "sp_costline_display_count", ++count);
        }
    }

    /**
     * A null stock reports (null, null) at once, and the listener must be non-null since every
     * path calls it. A given model is updated in place, marked loaded and passed on; otherwise a
     * new model is built with loaded true and 0 as its last argument.
     */
    public static void loadCostLine(final CurveGraph.CostLineModel costLineModel, final EQBasicStockInfo stockInfo, final boolean showFlag, final FenShiCurveWtDataUpdateListener<CurveGraph.CostLineModel> listener) {

        if (stockInfo == null) {
            listener.onWTDataUpdateSuccess(null, null);
            return;
        }


        loadCostString(stockInfo, new FenShiCurveWtDataUpdateListener<String>() {
            @Override
            public void onWTDataUpdateSuccess(String s, String cost) {

                if (cost == null) {
                    listener.onWTDataUpdateSuccess(s, null);
                    return;
                }

                // When the cost contains the HK dollar label and is longer than it, the first
                // label-length characters are dropped, which removes the label when it is a
                // prefix.
                if (cost.contains(HQEQConstants.hkDollarLabel)) {
                    final int labelLength = HQEQConstants.hkDollarLabel.length();
                    if (labelLength < cost.length()) {
                        cost = cost.substring(labelLength);
                    }

                }

                final String costString = cost;

                if (costLineModel != null) {
                    costLineModel.loaded = true;
                    costLineModel.cost = costString;
                    costLineModel.showFlag = showFlag;
                    costLineModel.enabled = isCostLineEnabled();
                    costLineModel.allowed = isCostLineAllowed();
                    listener.onWTDataUpdateSuccess(s, costLineModel);
                } else {
                    listener.onWTDataUpdateSuccess(s, new CurveGraph.CostLineModel(isCostLineEnabled(), costString, true, isCostLineAllowed(),
                            showFlag, 0));
                }

            }
        });
    }

    /**
     * A null stock, a build without supportCostLine, or no logged-in account reports EMPTY_COST
     * with a null account.
     */
    public static void loadCostString(EQBasicStockInfo stockInfo, FenShiCurveWtDataUpdateListener<String> fenShiCurveWtDataUpdateListener) {
        if (stockInfo == null || !HqCorePropertyUtils.getProperty().supportCostLine) {
            fenShiCurveWtDataUpdateListener.onWTDataUpdateSuccess(null, EMPTY_COST);
            return;
        }
        if (TextUtils.isEmpty(HqCoreUtils.getCurAccount())) {
            fenShiCurveWtDataUpdateListener.onWTDataUpdateSuccess(null, EMPTY_COST);
            return;
        }
        queryCostFromPosition(HqCoreUtils.getCurAccount(), stockInfo, fenShiCurveWtDataUpdateListener);
    }


    /**
     * Only account nature 1 is queried; the nature comes from the current account data, while
     * positions are requested for the given account. The first position whose code matches, and
     * whose name or market matches as in BSPointUtils.convertTradeReports, reports its market
     * price. No match or a null list reports EMPTY_COST.
     */
    public static void queryCostFromPosition(String account, final EQBasicStockInfo stockInfo, FenShiCurveWtDataUpdateListener<String> listener) {
        HQContext hqRuntime = HQRuntime.INSTANCE;
        WtAccountData wtAccountData = hqRuntime.getHQService(AccountDataService.class)
                .getCurWtAccountData();
        if (wtAccountData == null || wtAccountData.getAccountNature() != 1) {
            listener.onWTDataUpdateSuccess(null, EMPTY_COST);
            return;
        }
        hqRuntime.getHQService(WTDataService.class)
                .getPosition(account, true,
                new FenShiCurveWtDataUpdateListener<List<PositionInfo>>() {
            @Override
            public void onWTDataUpdateSuccess(String curAccount, List<PositionInfo> positionInfos) {

                boolean hasPositionInfo = false;
                if (positionInfos != null) {
                    for (PositionInfo position : positionInfos) {
                        if (TextUtils.equals(position.getStockCode(), stockInfo.mStockCode)) {

                            String stockName = position.getStockName();

                            if (TextUtils.equals(stockName, stockInfo.mStockName)
                                    || TextUtils.equals(stockName, CharUtil.normalize(stockInfo.mStockName))
                                    || TextUtils.equals(CharUtil.normalize(stockName).replaceAll(" ", ""), CharUtil.normalize(
                                    stockInfo.mStockName).replaceAll(" ", ""))
                                    || position.getMarket() == StockMarketConverter.INSTANCE.toMarketType(stockInfo.mMarket)) {

                                // The break keeps the listener to a single call with the first
                                // matching position.
                                listener.onWTDataUpdateSuccess(curAccount, String.valueOf(position.getMarketPrice()));
                                hasPositionInfo = true;
                                break;

                            }
                        }
                    }
                }

                if (!hasPositionInfo) {
                    listener.onWTDataUpdateSuccess(curAccount, EMPTY_COST);
                }
            }
        });

    }


}
