/*
 * Supplies a hard-coded list of period tabs and persists a user's chosen order. saveTabs maps each
 * tab to a short cloud key, serialises the keys as a JSON string array, stores it in HQSPConfig
 * under a per-user entry and then hands the same string to PeriodsCloudDataSource. CloudKeyMapper
 * maps a single stored key back to a newly built tab instance.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Introduction: 周期数据仓库
 */
public class PeriodRepository {

    public static final String TAG = "PeriodRepository";

    /** 本地持久化key */
    public static final String PERIODS_KEY = "stock_detail_periods";
    /**
     * Prefix for the per-user entry name. With user id 123 the entry is period_order_123.
     */
    public static final String KEY_PREFIX = "period_order_";

    public static final String MOBILE_KLINE_TYPE = "mobileKline";

    /**
     * Each repository instance owns its own cloud data source.
     */
    public PeriodsCloudDataSource cloudDataSource = new PeriodsCloudDataSource();

    /**
     * 获取支持的 Tab 列表。目前支持的Tab信息都是代码中写死的。
     * @return 支持的Tab列表
     */
    public List<AbstractTab> getTabs() {
        new TypeToken<ArrayList<String>>() {}.getType();
        // Returns this instance's own defaultTabs list, not a copy, so callers that remove or
        // reorder entries change this repository's list.
        return defaultTabs;
    }

    /**
     * Default order: the one-day line, day, week and month candles, the five-day line, intraday
     * candles from 120 down to 1 minute, then year and quarter. Candle periods 0 to 10 each appear
     * once here; period 11 does not appear.
     */
    public ArrayList<AbstractTab> defaultTabs = Lists.newArrayList(
            new AbstractTab.PriceLineChartTabDay1(),
            new AbstractTab.CandleStickChartTab("日K", 5),
            new AbstractTab.CandleStickChartTab("周K", 6),
            new AbstractTab.CandleStickChartTab("月K", 7),
            new AbstractTab.PriceLineChartTabDay5(),
            new AbstractTab.CandleStickChartTab("120分", 10),
            new AbstractTab.CandleStickChartTab("60分", 4),
            new AbstractTab.CandleStickChartTab("30分", 3),
            new AbstractTab.CandleStickChartTab("15分", 2),
            new AbstractTab.CandleStickChartTab("5分", 1),
            new AbstractTab.CandleStickChartTab("1分", 0),
            new AbstractTab.CandleStickChartTab("年K", 9),
            new AbstractTab.CandleStickChartTab("季K", 8));

    /**
     * 保持 Tab 的排序信息，持久化排序信息
     * @param tabs 与 CloudKey 相对应的排序信息
     */
    public void saveTabs(List<AbstractTab> tabs) {
        // Collections2.transform returns a lazy view; copying it into an ArrayList computes each
        // key once. A tab without a cloud key makes toCloudKey throw before anything is stored or
        // uploaded.
        List<String> cloudKeys = Lists.newArrayList(Collections2.transform(tabs, this::toCloudKey));
        // TypeToken captures List<String> so Gson writes the keys as a JSON string array, such as
        // ["1d","d","w"].
        Type tabListType = new TypeToken<List<String>>() {}.getType();

        String jsonString = GsonUtils.toJsonWithType(cloudKeys, tabListType);

        // The literal equals PERIODS_KEY. The user id is read from HangQingAuthService at call
        // time, so each signed-in user keeps a separate order.
        HQSPConfig.saveString("stock_detail_periods",
                KEY_PREFIX + HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid(), jsonString);

        // The upload runs after the local write, so the order is already stored locally whatever
        // the upload does.
        cloudDataSource.uploadPeriods(jsonString);
    }

    /**
     * 同步云端推送的周期版本信息
     * @param pushVersion 云端的更新版本
     */
    public void syncPushedVersion(int pushVersion) {
        cloudDataSource.syncPushedVersion(pushVersion);
    }

    /**
     * Line tabs are recognised by type first, and candle tabs by period number; for example,
     * period 10 gives 120m. Any other tab type, or a candle period outside 0 to 11, falls through
     * to the exception.
     */
    public final String toCloudKey(AbstractTab input) {
        if (input instanceof AbstractTab.PriceLineChartTabDay1) {
            return "1d";
        } else if (input instanceof AbstractTab.PriceLineChartTabDay5) {
            return "5d";
        }

        if (input instanceof AbstractTab.CandleStickChartTab) {
            AbstractTab.CandleStickChartTab tab = (AbstractTab.CandleStickChartTab) input;
            switch (tab.period) {
                case 0:
                    return "1m";
                case 1:
                    return "5m";
                case 2:
                    return "15m";
                case 3:
                    return "30m";
                case 4:
                    return "60m";
                case 5:
                    return "d";
                case 6:
                    return "w";
                case 7:
                    return "m";
                case 8:
                    return "q";
                case 9:
                    return "y";
                case 10:
                    return "120m";
                case 11:
                    return "240m";
            }
        }

        throw new IllegalArgumentException("tab is " + input + ". Please return cloud key for this tab");
    }

    public static class CloudKeyMapper {
        /**
         * Null and unrecognised keys both return null, so callers must skip nulls. Titles are
         * rebuilt here because only the key is stored; for example, "w" yields the weekly candle
         * tab with period 6.
         */
        public static AbstractTab fromCloudKey(String cloudKey) {
            if (cloudKey == null) {
                return null;
            }

            switch (cloudKey) {
                case "1d":
                    return new AbstractTab.PriceLineChartTabDay1();
                case "5d":
                    return new AbstractTab.PriceLineChartTabDay5();
                case "1m":
                    return new AbstractTab.CandleStickChartTab("1分", 0);
                case "5m":
                    return new AbstractTab.CandleStickChartTab("5分", 1);
                case "15m":
                    return new AbstractTab.CandleStickChartTab("15分", 2);
                case "30m":
                    return new AbstractTab.CandleStickChartTab("30分", 3);
                case "60m":
                    return new AbstractTab.CandleStickChartTab("60分", 4);
                case "d":
                    return new AbstractTab.CandleStickChartTab("日K", 5);
                case "w":
                    return new AbstractTab.CandleStickChartTab("周K", 6);
                case "m":
                    return new AbstractTab.CandleStickChartTab("月K", 7);
                case "q":
                    return new AbstractTab.CandleStickChartTab("季K", 8);
                case "y":
                    return new AbstractTab.CandleStickChartTab("年K", 9);
                case "120m":
                    return new AbstractTab.CandleStickChartTab("120分", 10);
                default:
                    return null;
            }
        }
    }
}
