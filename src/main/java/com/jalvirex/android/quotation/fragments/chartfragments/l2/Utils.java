/*
 * Builds time-sharing chart data from a chart response and decides whether Level-2 quotes are
 * shown. parseToSidi makes one pass to find the first nonzero close. A second pass fills prices,
 * averages, time labels and volume bars while tracking the highest close, the lowest positive
 * close and the largest volume, then hands those extremes to the private scale calculator, which
 * fills the left price axis, the right percentage axis and the bottom labels. Level-2 display
 * needs three checks to pass together: the chart type is outside unSupportL2Tytps, the
 * process-wide level status equals LEVEL_STATUS_LEVEL2, and the membership record stored in
 * preferences for the current user says member.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.level2.model.MyLevel2Info;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.drateto.core.OHLCItem;
import com.drateto.core.response.ChartResponse;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Utils {
    public static final String LEVEL_STATUS_LEVEL1 = "level1";
    public static final String LEVEL_STATUS_LEVEL2 = "level2";
    public static final String LEVEL_STATUS_NONE = "none";

    /**
     * 当前level-2的服务状态
     */
    private static String level = LEVEL_STATUS_LEVEL2;
    public static final String level2tip="Level-2 行情维护中，请暂时浏览普通行情，若Level-2行情恢复系统将自动进行行情切换。给您造成的不便敬请谅解!";

    /**
     * Chart types for which isSupportL2 returns false. The set is public and mutable, so additions
     * made elsewhere at runtime change that result. It contains 17 and 31 through 42, the same
     * types to which getStockId gives the "bj" suffix.
     */
    public static HashSet<Integer> unSupportL2Tytps;
    static{
        unSupportL2Tytps = new HashSet<>();
        unSupportL2Tytps.add(7);
        unSupportL2Tytps.add(15);
        unSupportL2Tytps.add(17);
        unSupportL2Tytps.add(31);
        unSupportL2Tytps.add(32);
        unSupportL2Tytps.add(33);
        unSupportL2Tytps.add(34);
        unSupportL2Tytps.add(35);
        unSupportL2Tytps.add(36);
        unSupportL2Tytps.add(37);
        unSupportL2Tytps.add(38);
        unSupportL2Tytps.add(39);
        unSupportL2Tytps.add(40);
        unSupportL2Tytps.add(41);
        unSupportL2Tytps.add(42);
        unSupportL2Tytps.add(-2);
        unSupportL2Tytps.add(98);
        unSupportL2Tytps.add(99);

        unSupportL2Tytps.add(60);
        unSupportL2Tytps.add(61);
        unSupportL2Tytps.add(62);
        unSupportL2Tytps.add(71);
        unSupportL2Tytps.add(80);
    }

    /**
     * 解析sidi用于解析时分图
     * @param response 行情数据
     * @param chartTpyeDay 图表类型
     * @param marketID 市场类型
     * @return 分时数据
     */
    public static TimeSharingBean parseToSidi(ChartResponse response, String chartTpyeDay, int marketID) {

        // Any exception, such as a null response or a null chartTpyeDay once a 12-character
        // datetime is met, is logged and an empty bean is returned instead of a partial one.
        TimeSharingBean sidiData = new TimeSharingBean();
        // Holds the eight-character prefix of each point's datetime, filled only for the five-day
        // chart, and later turned into the bottom labels.
        ArrayList<String> bottomDataString = new ArrayList<>();
        try {

            //保存交易时间
            sidiData.setTradingTime(response.tradingTime);

            // closingPrice ends up as the highest close and startingPrice as the lowest positive
            // close; they are passed on as the axis maximum and minimum.
            float firstPrice = 0;
            float startingPrice = 0;
            float closingPrice = 0;
            float largestTurnover = 0;
            CopyOnWriteArrayList<OHLCItem> list = response.historyItems;
            if (list != null && list.size() != 0) {
                int count = list.size();
                //一些情况closePrice为0 取第一个有效值
                for (int i = 0; i < count; i++) {
                    OHLCItem etoData = list.get(i);
                    if (etoData != null && NumberUtils.parseFloat(etoData.closePrice) != 0) {
                        firstPrice = NumberUtils.parseFloat(etoData.closePrice);
                        break;
                    }
                }
                // If the first item is null the i == 0 branch never runs, so these seeds
                // (startingPrice here, closingPrice and largestTurnover still 0) are what the
                // later comparisons start from.
                startingPrice = firstPrice;
                for (int i = 0; i < count; i++) {
                    OHLCItem etoData = list.get(i);
                    if (etoData != null) {
                        float tempPrice = (float) NumberUtils.parseDouble(etoData.closePrice);
                        float preClose;
                        // The first point has no predecessor, so its own close, or firstPrice when
                        // that close is 0, seeds the running max and min, and its volume seeds the
                        // largest volume.
                        if (i == 0) {
                            preClose = tempPrice == 0 ? firstPrice : tempPrice;
                            closingPrice = preClose;
                            largestTurnover = (float) NumberUtils.parseDouble(etoData.tradeVolume);
                            startingPrice = preClose;
                        } else {
                            tempPrice = (float) NumberUtils.parseDouble(etoData.closePrice);
                            float tempTradeVolume = (float) NumberUtils.parseDouble(etoData.tradeVolume);
                            // For later points the bar value is this close minus the previous
                            // item's raw close, and a null previous item counts as 0. Example:
                            // closes 10.00 then 10.20 give a bar of +0.20 paired with the second
                            // point's volume.
                            preClose = list.get(i - 1) != null ? (float) NumberUtils.parseDouble(list.get(i - 1).closePrice) : 0;
                            if (tempPrice > closingPrice) closingPrice = tempPrice;
                            // Zero closes are kept out of the minimum so they cannot pull the axis
                            // bottom down to 0.
                            if (tempPrice < startingPrice && tempPrice > 0) startingPrice = tempPrice;
                            // The negated greater-than lets an equal volume replace the value too;
                            // the result is the largest volume seen, used as the top of the volume
                            // axis.
                            if (!(largestTurnover > tempTradeVolume)) largestTurnover = tempTradeVolume;
                        }

                        String datetime = etoData.datetime;
                        // Only 12-character timestamps get a label, with the hour and minute taken
                        // from characters 9 to 12. Other lengths, and chart type strings other
                        // than the two checked, add no label, so the dates list can be shorter
                        // than the prices list.
                        if (datetime != null && datetime.length() == 12) {
                            if (chartTpyeDay.equals("ChartTypeOneDay")) {
                                //分时图底部的数据处理成时间 指定格式 09:24
                                sidiData.getDates().add(datetime.substring(8, 10) + ":" + datetime.substring(10, 12));
                            } else if (chartTpyeDay.equals("ChartTypeFiveDay")) {
                                bottomDataString.add(datetime.substring(0, 8));
                                sidiData.getDates().add(datetime.substring(8, 10) + ":" + datetime.substring(10, 12));
                            }
                        }
                        if (tempPrice == 0) {
                            //价格为0 取第一个有效价格
                            sidiData.getPrices().add(firstPrice + "");
                        } else {
                            sidiData.getPrices().add(etoData.closePrice);
                        }
                        if (NumberUtils.parseDouble(etoData.averagePrice) == 0) {
                            //均价如果是0 取第一个有效价格
                            sidiData.getAverages().add(firstPrice + "");
                        } else {
                            sidiData.getAverages().add(etoData.averagePrice);
                        }
                        // The bar uses the raw close tempPrice, not the firstPrice substitute
                        // written into the price list.
                        sidiData.getTurnovers().add(new Histogram.HistogramBean(tempPrice - preClose, NumberUtils.parseFloat(etoData.tradeVolume)));
                    }
                }
                OHLCItem data0 = list.get(0);
                // The baseline previous close is the first item's reference_price when it is
                // nonzero; otherwise firstPrice is used.
                if (data0 != null && NumberUtils.parseDouble(data0.reference_price) != 0)
                    sidiData.setYesterday(data0.reference_price);
                else {
                    sidiData.setYesterday(firstPrice + "");
                }

                // Reached only for a non-empty history; with an empty or null list the bean
                // carries just the trading time and no scales.
                calacTimeChartCoordinatesValues(sidiData, chartTpyeDay, marketID, closingPrice, startingPrice, largestTurnover, 5, 5, bottomDataString);
            }
        } catch (Exception e) {
            Log.e("Utils", "parseToSidi failed", e);
            return new TimeSharingBean();
        }

        return sidiData;
    }

    /**
     * 计算时分图纵横坐标
     *
     * @param TimeSharingData 分时数据
     * @param yScaleCount 纵坐标刻度数
     * @param xScaleCount 横坐标刻度数
     */
    public static void calacTimeChartCoordinatesValues(TimeSharingBean TimeSharingData, String mChartType, int marketID,
                                                 float CurMaxPrice, float CurMinPrice, float CurMaxTurnoverAmount,
                                                 int yScaleCount, int xScaleCount) {
        // Delegates with the bean's own dates as bottom labels. The dates written by parseToSidi
        // are five-character "HH:mm" strings, which the five-day branch skips for being shorter
        // than eight, so that branch yields only blank padding.
        calacTimeChartCoordinatesValues(TimeSharingData, mChartType, marketID, CurMaxPrice, CurMinPrice,
                CurMaxTurnoverAmount, yScaleCount, xScaleCount, TimeSharingData.getDates());
    }

    private static void calacTimeChartCoordinatesValues(TimeSharingBean TimeSharingData, String mChartType, int marketID,
                                                 float CurMaxPrice, float CurMinPrice, float CurMaxTurnoverAmount,
                                                 int yScaleCount, int xScaleCount, List<String> bottomDates) {
        // Returns without touching the scales when either extreme is 0, which parseToSidi produces
        // when every close is 0. The YMax and YMin fields are then left unset too.
        if (CurMaxPrice == 0 || CurMinPrice == 0) return;
        TimeSharingData.getLeftScale().clear();
        TimeSharingData.getRightScale().clear();
        TimeSharingData.getBottomScale().clear();
        float yesterdayClose = Float.parseFloat(TimeSharingData.getYesterday());
        // Picks the larger percentage move away from the previous close and forces it negative, so
        // the right axis is symmetric around 0%. Example: previous close 10, max 10.5 and min 9.8
        // give +5 and -2, so denominator becomes -5.
        float maxDenominator = ((CurMaxPrice - yesterdayClose) / yesterdayClose) * 100;
        float minDenominator = ((CurMinPrice - yesterdayClose) / yesterdayClose) * 100;
        float denominator = Math.abs(maxDenominator) > Math.abs(minDenominator) ? maxDenominator : minDenominator;
        if (denominator > 0) {
            denominator = -denominator;
        }
        int n = yScaleCount - 1;
        for (int i = n; i >= 0; i--) {
            // With yScaleCount 5, n is 4 and i runs from 4 down to 0, giving -5 + 2.5 * i before
            // formatting: 5, 2.5, 0, -2.5 and -5, from top to bottom.
            String rightValue = NumberUtils.format(String.valueOf(denominator - 2 * denominator / n * i), marketID);
            TimeSharingData.getRightScale().add(rightValue + "%");
            // Each price label is computed from the already formatted percentage, so it carries
            // that rounding. On a close of 10 the column runs 10.5, 10.25, 10, 9.75 and 9.5 before
            // formatting.
            String leftValue = NumberUtils.format(String.valueOf(Float.parseFloat(rightValue) * yesterdayClose / 100 + yesterdayClose), marketID);
            TimeSharingData.getLeftScale().add(leftValue);
        }
        //底部
        if (mChartType.equals("ChartTypeOneDay")) {
            // Only the first tick, the middle tick (index xScaleCount / 2, when xScaleCount > 2)
            // and the last tick get session times; the rest stay empty. With 5 ticks, labels go at
            // indexes 0, 2 and 4. Hong Kong markets get their own midday break and close.
            for (int i = 0; i < xScaleCount; i++) {
                String content = "";
                if (StockBean.isHK(marketID)) {
                    content = i == 0 ? "9:30" : (i == xScaleCount / 2 && xScaleCount > 2) ? "12:00/13:00" : i == xScaleCount - 1 ? "16:00" : "";
                } else {
                    content = i == 0 ? "9:30" : (i == xScaleCount / 2 && xScaleCount > 2) ? "11:30/13:00" : i == xScaleCount - 1 ? "15:00" : "";
                }
                TimeSharingData.getBottomScale().add(content);
            }
        } else if (mChartType.equals("ChartTypeFiveDay") && bottomDates != null) {
            for (int i = 0; i < bottomDates.size(); i++) {
                String temp = bottomDates.get(i);
                if (temp.length() >= 8) {
                    // Joins characters 5-6 and 7-8 of the stored prefix with a dash and keeps each
                    // result once, in first-seen order.
                    temp = temp.substring(4, 6) + "-" + temp.substring(6, 8);
                    if (i == 0) {
                        TimeSharingData.getBottomScale().add(temp);
                    } else if (!TimeSharingData.getBottomScale().contains(temp)) {
                        TimeSharingData.getBottomScale().add(temp);
                    }
                }
            }
            // Pads with empty labels up to xScaleCount; when there are more distinct dates than
            // that, all of them are kept.
            for (int i = TimeSharingData.getBottomScale().size(); i < xScaleCount; i++) {
                TimeSharingData.getBottomScale().add("");
            }
        }
        TimeSharingData.setYMaxTurnover(CurMaxTurnoverAmount + "");
        TimeSharingData.setYMinTurnover("0");
        // The axis price bounds are the first and last left labels, the top and bottom of the
        // price column; the minimum volume is fixed at 0.
        TimeSharingData.setYMaxPrice(TimeSharingData.getLeftScale().get(0));
        TimeSharingData.setYMinPrice(TimeSharingData.getLeftScale().get(TimeSharingData.getLeftScale().size() - 1));

    }

    /**
     * 获取832782.bj样式的股票代码
     * @param stockCode 股票代码
     * @param market 市场
     * @param chartType 图表类型
     * @return 股票代码
     */
    public static String getStockId(String stockCode, String market, int chartType) {
        // Both branches assign position, so the initial "bj" is always overwritten. Example:
        // ("600000", "SH", 1) returns "600000.sh", while chart type 35 returns the code plus ".bj"
        // whatever the market. A null market throws at toLowerCase.
        String position = "bj";
        if (chartType == 17 || (chartType >= 31 && chartType <= 42)) {//北交所
            position = "bj";
        } else {
            position = market;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(stockCode).append(".").append(position.toLowerCase());
        return sb.toString();
    }

    /**
     * 检查图表类型是否需要显示l2行情
     * @param chartType 图表类型
     * @return 是否支持l2
     */
    public static boolean isSupportL2(int chartType){
        return !unSupportL2Tytps.contains(chartType);
    }

    /**
     * 当前版本下，是否显示level-2行情。
     * level1 ：版本是普通版本
     * level2：版本是level-2版本
     * @return 是否为level-2
     */
    public static boolean isLevel2() {
        // Logs at error level on every call.
        Log.e("level-2-test","cur status="+level);
        if(LEVEL_STATUS_LEVEL2.equals(level)){
            return true;
        }
        return false;
    }

    /**
     * 当前用户是否是level2会员
     * @return 是否是会员
     */
    public static boolean isBuyL2() {
        // The preference key is "my_level2_info_" plus the current user id taken from the
        // application object. A missing record or a non-member record gives false.
        String PERFER_MY_LEVEL2_INFO = "my_level2_info_" +
                AccountInfoUtil.getCuserId(QuotationApplication.getApp());
        MyLevel2Info myLevel2Info = PreferencesUtils.getObject(
                QuotationApplication.getApp(), PERFER_MY_LEVEL2_INFO, MyLevel2Info.class);
        if (myLevel2Info != null && myLevel2Info.isMember()) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示l2图标和l2页面
     * @param type 图表类型
     * @return 是否显示
     */
    public static boolean isShowL2(int type){
        // The checks run left to right and stop at the first false, so the preference read in
        // isBuyL2 happens only when the type is supported and the status is level2.
        return isSupportL2(type)&&isLevel2()&&isBuyL2();
    }

    /**
     * 获取L2权限剩余天数
     * @param context 上下文
     * @return 剩余天数
     */
    public static String getL2RemainDays(Context context) {
        // Uses the same preference key as isBuyL2, looked up through the application object rather
        // than the passed context; "--" is returned when no record is stored.
        String PERFER_MY_LEVEL2_INFO = "my_level2_info_" +
                AccountInfoUtil.getCuserId(QuotationApplication.getApp());
        MyLevel2Info myLevel2Info = PreferencesUtils.getObject(
                QuotationApplication.getApp(), PERFER_MY_LEVEL2_INFO, MyLevel2Info.class);
        if (myLevel2Info != null) {
            return myLevel2Info.getRemainDays();
        }
        return "--";
    }

    /**
     * 前往我的L2页面
     */
    public static void goMyL2(Context context) {
        // Logged-in users are sent to their Level-2 page and everyone else to the login screen,
        // both by implicit action intents started from the passed context.
        if (AccountInfoUtil.isMasterlLogin(context) ) {
            Intent intent = new Intent();
            intent.setAction("com.obdatro.imaster.open.MyLevel2Activity");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.obdatro.com.open.LoginMasterActivity");
            context.startActivity(intent);
        }
    }

    public static String getLevel() {
        return level;
    }

    /**
     * Accepts any string; any value other than LEVEL_STATUS_LEVEL2 turns Level-2 display off in
     * isLevel2 and isShowL2.
     */
    public static void setLevel(String level) {
        Utils.level = level;
    }

}
