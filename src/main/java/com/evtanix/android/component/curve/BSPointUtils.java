/*
 * Turns the current trading account's same-day trade reports into buy/sell markers for one stock
 * and places each marker on a minute index of the intraday curve. loadBsPointData checks the show
 * time, account, switch and market. It keeps the caller's old BSPointDataModel only when
 * isCacheValid accepts it, then goes through loadCurrentAccountBsPoints, loadAccountBsPoints and
 * queryTradeReports, which asks WTDataService for margin or regular day transactions. Results come
 * back through listeners, are filtered and merged per order number by convertTradeReports and
 * mergeBsPoints, and get their indexes from updateMinuteIndexes. refreshTradeReports and
 * queryTradeReports share the static isFetching flag, so a refresh is skipped while another is
 * pending.
 */
package com.evtanix.android.component.curve;

import android.text.TextUtils;

import com.evtanix.android.hangqing.service.content.HQContext;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.weituo.FenShiCurveWtDataUpdateListener;
import com.evtanix.android.hangqing.service.weituo.WTDataService;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.android.weituo.model.BSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.StockMarketConverter;
import com.evtanix.component.wt.capital.model.ActionType;
import com.evtanix.component.wt.capital.model.TradeReportInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.CharUtil;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BSPointUtils {
    public static final String TAG = "FenshiBSPoints";

    public static final String BUY_TYPE = "B";

    public static final String SELL_TYPE = "S";

    public static final String BUY_SUFFIX = "1";

    public static final String SELL_SUFFIX = "2";

    public static final int POINT_LIMIT = 5;

    /**
     * Length of a full time string such as "09:35:12"; formatMinuteTime keeps its first five
     * characters, "09:35".
     */
    public static final int TIME_FULL_LENGTH = 8;

    public static final int MORNING_OPEN_HOUR = 9;

    public static final int AFTERNOON_OPEN_HOUR = 13;

    public static final int MORNING_OPEN_MINUTE = 30;

    public static final int NO_MINUTE_OFFSET = 0;

    public static final int MILLIS_PER_MINUTE = 1000 * 60;

    /**
     * Index given to 13:00: the morning formula maps 9:30 to 0 and 11:30 to 120, so the afternoon
     * continues from 121.
     */
    public static final int SESSION_MINUTES = 121;

    /**
     * Set just before refreshTradeReports starts a query and cleared in its callback or by the
     * early returns of queryTradeReports; while it is true, further refreshes return at once.
     */
    public static boolean isFetching = false;

    public static void updateMinuteIndexes(List<BSPointModel> bsPointModels, boolean floatMarketDayMinuteRule) {
        applyMinuteIndexes(bsPointModels, floatMarketDayMinuteRule);
    }

    /**
     * A null list is ignored and null entries are skipped; a time that getMinuteIndex cannot
     * format gives the index -1.
     */
    public static void applyMinuteIndexes(List<BSPointModel> bsPointModels, boolean floatMarketDayMinuteRule) {
        if (bsPointModels == null) {
            return;
        }
        for (int i = 0; i < bsPointModels.size(); i++) {
            BSPointModel bsPointModel = bsPointModels.get(i);
            if (bsPointModel != null) {
                bsPointModel.setIndex(getMinuteIndex(bsPointModel.getTime(), floatMarketDayMinuteRule));
            }
        }
    }

    /**
     * Uses server time from WeituoDateTimeManager, so markers appear only on a trade day once the
     * market is no longer before its open.
     */
    public static boolean isShowTime() {
        long currentTime = WeituoDateTimeManager.getInstance().getServerTimeMillis();
        return WeituoDateTimeManager.getInstance().isTradeDay(true)
                && !WeituoDateTimeManager.getInstance().isBeforeOpen(currentTime);
    }

    /**
     * Both buy kinds, including the margin RZRQ_MQHQ, map to B, both sell kinds to S, and any
     * other action to null; convertTradeReports still builds a point with that null code.
     */
    public static String getActionCode(ActionType action) {
        if (action == ActionType.BUY || action == ActionType.RZRQ_MQHQ) {
            return BUY_TYPE;
        } else if (action == ActionType.SELL || action == ActionType.RZRQ_RQMC) {
            return SELL_TYPE;
        }
        return null;
    }

    /**
     * 当日成交中没有有效的买卖点
     */
    public static void onNoTodayPoints() {
        Logger.info(TAG, "no valid bspoint in today's trades");
    }

    /**
     * 刷新当日成交数据，请求进行中时不重复刷新
     */
    public static void refreshTradeReports() {
        // Another refresh is still pending, so this call is dropped rather than queued.
        if (isFetching) {
            return;
        }
        if (!isShowTime()) {
            Logger.info(TAG, "it's not time to show bspoint");
            return;
        }
        if (hasWtAccount() && isBsPointSwitchOn()) {
            // Raised before the asynchronous call so that a refresh made while it is pending
            // returns early.
            isFetching = true;
            // Passes false for both useDatabase and refresh; the flag is cleared whatever the
            // result, and a null result leaves WTDataService's reports unchanged.
            queryTradeReports(false, false, (curAccount, tradeReportInfos) -> {
                isFetching = false;
                if (tradeReportInfos != null) {
                    HQRuntime.INSTANCE.getHQService(WTDataService.class)
                            .updateTradeReport(tradeReportInfos);
                }
            });
        } else {
            Logger.info(TAG, "bspoint no account or switch off or not support");
        }
    }

    /**
     * An 8-character value keeps its first five characters; a shorter one is read as digits
     * without separators, a colon is put four places from the end, and hours and minutes are kept.
     * Examples: "093512" becomes "09:3512" and then "09:35", and "93512" becomes "9:3512" and then
     * "9:35". Null, empty or longer input gives null.
     */
    public static String formatMinuteTime(String dayTime) {
        if (TextUtils.isEmpty(dayTime)) {
            return null;
        }
        String date = null;
        if (dayTime.length() == TIME_FULL_LENGTH) {
            date = dayTime.substring(0, 5);
        } else if (dayTime.length() < TIME_FULL_LENGTH) {
            StringBuilder sb = new StringBuilder(dayTime);
            sb.insert(dayTime.length() - 4, ":");
            date = dayTime.length() == 5 ? sb.substring(0, 4) : sb.substring(0, 5);
        }
        return date;
    }

    /**
     * Reads only the ending: a value ending in 1 gives B, one ending in 2 gives S, and anything
     * else, including null or empty, gives null.
     */
    public static String parseActionCode(String action) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        String actionType = null;
        if (action.endsWith(BUY_SUFFIX)) {
            actionType = BUY_TYPE;
        } else if (action.endsWith(SELL_SUFFIX)) {
            actionType = SELL_TYPE;
        }
        return actionType;
    }

    public static boolean isBsPointSwitchOn() {
        // Off by default until setBsPointSwitch stores a value under the same file and key.
        return HQSPConfig.getBoolean("sp_tech_bspoint", "sp_key_switch_bspoint", false);
    }

    public static void setBsPointSwitch(boolean check) {
        HQSPConfig.saveBoolean("sp_tech_bspoint", "sp_key_switch_bspoint", check);
    }

    /**
     * A null stock is unsupported; otherwise the market must be one of the five boards checked
     * here.
     */
    public static boolean isMarketSupported(EQBasicStockInfo stockInfo) {
        return stockInfo != null && (StockMarketUtils.isShMarket(stockInfo.mMarket) ||
                StockMarketUtils.isSzMarket(stockInfo.mMarket) ||
                StockMarketUtils.isKcbMarket(stockInfo.mMarket) ||
                StockMarketUtils.isCybMarket(stockInfo.mMarket) ||
                StockMarketUtils.isBjMarket(stockInfo.mMarket));
    }

    public static boolean hasWtAccount() {
        return HQRuntime.INSTANCE.getHQService(AccountDataService.class)
                .getCurWtAccountData() != null;
    }

    /**
     * Checks only market and switch; unlike loadBsPointData, it does not require a trading
     * account.
     */
    public static boolean isStockSupported(EQBasicStockInfo stockInfo) {
        return isMarketSupported(stockInfo) && isBsPointSwitchOn();
    }

    /**
     * Maps a trade time to the curve's minute slot. Times before 9:30 are clamped to index 0,
     * times before 13:00 count minutes from 9:30, and from 13:00 on the count continues at
     * SESSION_MINUTES. Example: 10:05 gives 35 and 13:00 gives 121. 13:05 gives 126, or 125 when
     * floatMarketDayMinuteRule is set, because that rule subtracts one for every afternoon time
     * after 13:00. Unformattable input gives -1.
     */
    public static int getMinuteIndex(String time, boolean floatMarketDayMinuteRule) {
        String formatTime = formatMinuteTime(time);
        if (TextUtils.isEmpty(formatTime)) {
            return -1;
        }
        String[] timeString = formatTime.split(":");
        final int timeArrayLength = HangQingBaseUtils.getArrayLength(timeString);
        if (timeArrayLength < 2 || !HangQingBaseUtils.areAllNonEmpty(timeString)) {
            return -1;
        }
        // Integer.valueOf throws NumberFormatException if a part is not numeric, since the check
        // above only rejects empty parts.
        int hourOfDay = Integer.valueOf(timeString[0]);
        int minute = Integer.valueOf(timeString[1]);
        // All three instants use today's date and the same current seconds and milliseconds, so
        // those cancel out and each difference is a whole number of minutes.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        long totalTimeMS = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, MORNING_OPEN_HOUR);
        calendar.set(Calendar.MINUTE, MORNING_OPEN_MINUTE);
        long startTimeMS1 = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, AFTERNOON_OPEN_HOUR);
        calendar.set(Calendar.MINUTE, NO_MINUTE_OFFSET);
        long startTimeMS2 = calendar.getTimeInMillis();
        int index = 0;
        if (totalTimeMS < startTimeMS1) {
            totalTimeMS = startTimeMS1;
        }
        // The 11:30 to 13:00 gap is not clamped: 12:00 falls in this branch and gives 150.
        if (totalTimeMS < startTimeMS2) {
            index = (int) ((totalTimeMS - startTimeMS1) / MILLIS_PER_MINUTE);
        } else {
            int offset = 0;
            if (floatMarketDayMinuteRule && totalTimeMS != startTimeMS2) {
                offset = 1;
            }
            index = (int) ((totalTimeMS - startTimeMS2) / MILLIS_PER_MINUTE + SESSION_MINUTES - offset);
        }
        return index;
    }

    /**
     * Outside show time it returns without calling the listener; a missing account, a switch that
     * is off or an unsupported market reports (null, null). With no usable cache, the listener
     * gets a new BSPointDataModel tagged with the current account. Otherwise it gets the cached
     * model with its list replaced and a null account. A null new list passes the cached model,
     * possibly null, on unchanged.
     */
    public static void loadBsPointData(final BSPointDataModel oldBsPointDataModel, EQBasicStockInfo stockInfo, final FenShiCurveWtDataUpdateListener<BSPointDataModel> listener, final boolean floatMarketDayMinuteRule) {
        if (!isShowTime()) {
            Logger.info(TAG, "it's not time to show bspoint");
            return;
        }
        if (!hasWtAccount() || !isBsPointSwitchOn() || !isMarketSupported(stockInfo)) {
            Logger.info(TAG, "bspoint no account or switch off or not support");
            if (listener != null) {
                listener.onWTDataUpdateSuccess(null, null);
            }
            return;
        }
        BSPointDataModel existingBsPointModel = null;
        // isCacheValid also returns true for a null old model, in which case existingModel stays
        // null and a fresh model is built.
        if (isCacheValid(oldBsPointDataModel, stockInfo)) {
            existingBsPointModel = oldBsPointDataModel;
        }
        final BSPointDataModel existingModel = existingBsPointModel;
        loadCurrentAccountBsPoints(stockInfo, new FenShiCurveWtDataUpdateListener<List<BSPointModel>>() {
            @Override
            public void onWTDataUpdateSuccess(String account, List<BSPointModel> bsPointModelListNew) {
                Logger.info(TAG, "WeituoUtil getBSPointList: new bsPointModelList size is " + (bsPointModelListNew == null ? 0 : bsPointModelListNew.size()));
                if (bsPointModelListNew != null) {
                    BSPointUtils.updateMinuteIndexes(bsPointModelListNew, floatMarketDayMinuteRule);
                    if (existingModel == null) {
                        String curAccount = HqCoreUtils.getCurAccount();
                        listener.onWTDataUpdateSuccess(curAccount, new BSPointDataModel(curAccount, bsPointModelListNew));
                        return;
                    } else {
                        existingModel.bsPointModels = bsPointModelListNew;
                    }
                }
                listener.onWTDataUpdateSuccess(null, existingModel);
            }
        });
    }

    /**
     * A null stock, or a build where supportBsPoint is off, returns without any callback; with no
     * logged-in account the listener gets (null, null).
     */
    public static void loadCurrentAccountBsPoints(EQBasicStockInfo stockInfo, FenShiCurveWtDataUpdateListener fenShiCurveWtDataUpdateListener) {
        if (stockInfo == null || !HqCorePropertyUtils.getProperty().supportBsPoint) {
            return;
        }
        if (TextUtils.isEmpty(HqCoreUtils.getCurAccount())) {
            if (fenShiCurveWtDataUpdateListener != null) {
                fenShiCurveWtDataUpdateListener.onWTDataUpdateSuccess(null, null);
            }
            return;
        }
        loadAccountBsPoints(HqCoreUtils.getCurAccount(), stockInfo, fenShiCurveWtDataUpdateListener);
    }

    /**
     * 根据账户获取买卖点数据
     */
    public static void loadAccountBsPoints(final String baseAccount, final EQBasicStockInfo stockInfo, final FenShiCurveWtDataUpdateListener fenShiCurveWtDataUpdateListener) {
        if (fenShiCurveWtDataUpdateListener == null) {
            return;
        }
        queryTradeReports(true, false, (curAccount, 
                                        tradeReportInfos) -> fenShiCurveWtDataUpdateListener.onWTDataUpdateSuccess(baseAccount,
                convertTradeReports(tradeReportInfos, stockInfo)));
    }

    /**
     * Keeps a report if its symbol equals the stock code and its name matches exactly, matches the
     * normalized name, or matches with spaces removed after normalizing. A code match whose trade
     * market equals the stock's converted market type is also kept. When nothing matches the
     * result is null, not an empty list, because mergeBsPoints returns null for empty input.
     */
    public static List<BSPointModel> convertTradeReports(List<TradeReportInfo> tradeReportInfos, EQBasicStockInfo stockInfo) {
        if (stockInfo == null || tradeReportInfos == null) {
            return null;
        }
        List<BSPointModel> bsPointModels = new ArrayList<>();
        for (TradeReportInfo tradeReport : tradeReportInfos) {
            String tradeActionCode = getActionCode(tradeReport.getAction());
            String stockCode = tradeReport.getSymbol();
            String price = String.valueOf(tradeReport.getPrice());
            String quantity = String.valueOf(tradeReport.getQuantity());
            String time = tradeReport.getTradeTime();
            String contractNum = tradeReport.getOrderNo();
            if (TextUtils.equals(stockInfo.mStockCode, stockCode)) {
                String stockName = tradeReport.getSymbolName();
                if (TextUtils.equals(stockName, stockInfo.mStockName)
                        || TextUtils.equals(stockName, CharUtil.normalize(stockInfo.mStockName))
                        || TextUtils.equals(CharUtil.normalize(stockName).replaceAll(" ", ""), CharUtil.normalize(
                        stockInfo.mStockName).replaceAll(" ", ""))
                        || tradeReport.getTradeMarket() == StockMarketConverter.INSTANCE.toMarketType(stockInfo.mMarket)) {
                    bsPointModels.add(new BSPointModel(tradeActionCode, stockCode, price, quantity, time,
                            contractNum));
                }
            }
        }
        return mergeBsPoints(bsPointModels);
    }

    /**
     * 根据委托编号合并
     */
    public static List<BSPointModel> mergeBsPoints(List<BSPointModel> originList) {
        if (HangQingBaseUtils.getListSize(originList) > 0) {
            List<BSPointModel> dstList = new ArrayList<BSPointModel>();
            for (BSPointModel model : originList) {
                String contractNum = model.getContractNum();
                String time = model.getTime();
                if (contractNum == null || time == null) {
                    continue;
                }
                if (dstList.size() == 0) {
                    dstList.add(model);
                    continue;
                }
                boolean isOldContract = false;
                for (BSPointModel dstModel : dstList) {
                    if (contractNum.equals(dstModel.getContractNum())) {
                        isOldContract = true;
                        // String comparison orders times correctly only while both use the same
                        // fixed-width format.
                        if (time.compareTo(dstModel.getTime()) > 0) {
                            dstModel.copyFrom(model);
                        }
                        break;
                    }
                }
                if (!isOldContract) {
                    dstList.add(model);
                }
            }
            Collections.sort(dstList, new Comparator<BSPointModel>() {

                @Override
                public int compare(BSPointModel bsPointModel1, BSPointModel bsPointModel2) {
                    return bsPointModel1.getTime().compareTo(bsPointModel2.getTime());
                }
            });
            return dstList;
        }
        return null;
    }

    /**
     * False for a non-positive length, for no arrays, or for any null array or array of another
     * length; for example (2, {a, b}, {c}) is false.
     */
    public static <T> boolean allRowsHaveLength(final int expectedLength, final T[]... arrays) {
        if (expectedLength <= 0 || arrays == null || arrays.length == 0) {
            return false;
        }
        for (final T[] array : arrays) {
            if (array == null || expectedLength != array.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * No old model counts as valid. An old list with any null point, or a code different from the
     * stock, or a null stock, is invalid; otherwise the old model's account must equal the current
     * account. An empty old list is judged on the account alone.
     */
    public static boolean isCacheValid(BSPointDataModel oldBsPointDataModel, EQBasicStockInfo stockInfo) {
        if (oldBsPointDataModel == null) {
            Logger.info(TAG, "the oldBsPointDataModel is null");
            return true;
        }
        List<BSPointModel> oldBsPointModels = oldBsPointDataModel.bsPointModels;
        int oldBsPointSize = HangQingBaseUtils.getListSize(oldBsPointModels);
        if (oldBsPointSize > 0) {
            for (BSPointModel oldBSPointModel : oldBsPointModels) {
                if (oldBSPointModel == null || oldBSPointModel.getCode() == null
                        || stockInfo == null || !oldBSPointModel.getCode().equals(stockInfo.mStockCode)) {
                    Logger.info(TAG, "the old bspoint size is " + oldBsPointModels.size() + "but not valid for stockcode");
                    return false;
                }
            }
        }
        return TextUtils.equals(oldBsPointDataModel.baseAccount, HqCoreUtils.getCurAccount());
    }

    /**
     * Scales a dimension given for a 480 base: 48 becomes 10 times
     * HQEQConstants.screenHeightPercent.
     */
    public static float scaleDimen(float dimenOn480) {
        return dimenOn480 / 4.8f * HQEQConstants.screenHeightPercent;
    }

    /**
     * Null gives false and an empty array gives true; (1f, 0f) gives false.
     */
    public static boolean allNonZero(float... arrays) {
        if (arrays == null) {
            return false;
        }
        for (float item : arrays) {
            if (item == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no current account data or an empty account number, it clears isFetching and returns
     * without calling the listener. Account nature 2 reads through getMarginDayTransaction and any
     * other nature through getDayTransaction, passing useDatabase and refresh unchanged.
     */
    public static void queryTradeReports(boolean useDatabase, boolean refresh, FenShiCurveWtDataUpdateListener<List<TradeReportInfo>> listener) {
        HQContext hqRuntime = HQRuntime.INSTANCE;
        WtAccountData wtAccountData = hqRuntime.getHQService(AccountDataService.class)
                .getCurWtAccountData();
        if (wtAccountData == null) {
            isFetching = false;
            return;
        }
        String account = wtAccountData.getAccount();
        if (TextUtils.isEmpty(account)) {
            isFetching = false;
            return;
        }
        if (wtAccountData.getAccountNature() == 2) {
            hqRuntime.getHQService(WTDataService.class)
                    .getMarginDayTransaction(account, useDatabase, refresh, listener);
        } else {
            hqRuntime.getHQService(WTDataService.class)
                    .getDayTransaction(account, useDatabase, refresh, listener);
        }
    }
}
