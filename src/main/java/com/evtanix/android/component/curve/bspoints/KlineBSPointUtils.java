/*
 * Static helpers that decide whether K-line buy/sell points should be fetched, fetch them through
 * the routed service, and do date arithmetic. getBSPointDataModel checks the local switch, market
 * support and a core capability in that order before calling the service. It then wraps the result
 * with the current account. isInBSPointWindow staggers a daily time window by the last digit of
 * the user id. computeStartDate, isLeapYear and getYear are instance methods, and computeStartDate
 * overwrites the shared yearMillis field.
 */
package com.evtanix.android.component.curve.bspoints;

import android.text.TextUtils;

import com.evtanix.android.component.curve.bspoints.model.KBSPointDataModel;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.communication.util.StringUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;
import com.evtanix.util.HqCoreUtils;

import java.util.Calendar;
import java.util.List;

public class KlineBSPointUtils {

    public static final String LOG_TAG = "KLineBSPoint ";
    
    public static final int UNSET_VALUE = -1;

    /**
     * Used by isInBSPointWindow as hours: 9 and 10 bound the excluded range, and 10 plus a digit
     * gives the end hour.
     */
    public static final int WINDOW_START_DAY = 9;

    public static final int WINDOW_START_HOUR = 10;

    public static final int DEFAULT_OFFSET = 10;

    public static final int DEFAULT_LIMIT = 10;

    public static final int UNSET_YEAR = -1;
     /**
      * computeStartDate resets and overwrites this field, so one instance must not run
      * computeStartDate from two threads at once.
      */
     public long yearMillis = 24L * 60 * 60 * 1000 * 365;
    public static IKlineBsPointService getService() {
        // Router resolves the implementation under a key read from string resources.
        return Router.getService(
                IKlineBsPointService.class,
                Utils.getContext().getString(R.string.klinebs_services_key));
    }

    /**
     * 获取去年该时间的日期
     */
    public static String getLastYearDateString() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day, so on 29 February 2024 this yields "20230228".
        calendar.add(Calendar.YEAR, -1);
        return DateUtil.formatMillis(calendar.getTimeInMillis(), "yyyyMMdd");
    }

    /**
     * 获取用户Id最后一位数字
     */
    public static int getTrailingDigit() {
        String cacheKey = CurveDataHelper.getUserId();
        // Only the last character of the user id counts. An empty id or a last character rejected
        // by isDigits yields 0; for example, "u1237" gives 7.
        int offset = 0;
        if (!TextUtils.isEmpty(cacheKey)) {
            String str = cacheKey.substring(cacheKey.length() - 1);
            if (StringUtils.isDigits(str)) {
                offset = Integer.parseInt(str);
            }
        }
        return offset;
    }

    public static boolean isInBSPointWindow() {
        long serviceTime = WeituoDateTimeManager.getInstance().getAdjustedTimeMillis(true);
        int limitDigit = getTrailingDigit();
        // End hour ranges from 10 to 19 for digits 0 to 9.
        int limitHour = DEFAULT_OFFSET + limitDigit;
        // True when the adjusted server time falls outside 9:00–10:00 but inside
        // 10:00–limitHour:00, for example 10:00 to 13:00 for digit 3. isInRangeAtMillis decides
        // whether the boundaries are included. A moment counted in both ranges is rejected.
        return !WeituoDateTimeManager.getInstance().isInRangeAtMillis(serviceTime, null, WINDOW_START_DAY, 0, WINDOW_START_HOUR, 0, 1) && WeituoDateTimeManager.getInstance().isInRangeAtMillis(serviceTime, null, WINDOW_START_HOUR, 0, limitHour, 0, 1);
    }

    public static boolean isBSPointSwitchOn() {
        // Reads false when the switch was never stored.
        return HQSPConfig.getBoolean("sp_tech_kbs_point",
                "sp_key_kbs_point_show_switch", false);
    }

    public static KBSPointDataModel getBSPointDataModel(
            EQBasicStockInfo eqBasicStockInfo,
            KlineBSPointDataGetCallback klineBSPointDataGetCallback) {
        // Each failed check returns null, so callers must handle a null model. The service, and
        // with it callback registration, is reached only when all three checks pass.
        if (!isBSPointSwitchOn()) {
            Logger.info(LOG_TAG, "kbspoint switch is off or account not support");
            return null;
        }
        if (!isMarketSupported(eqBasicStockInfo)) {
            return null;
        }
        if (!HqCoreUtils.isKbsPointSupported()) {
            return null;
        }
        List<KBSPointModel> kBSPointModelList = getService().getKlineBSPointData(
                eqBasicStockInfo,
                klineBSPointDataGetCallback);
        // The account is read after the service call, from the current account service.
        WtAccountData wtAccountData = HQRuntime.INSTANCE.getHQService(AccountDataService.class).getCurWtAccountData();
        return new KBSPointDataModel(wtAccountData, kBSPointModelList);
    }

    /**
    * 是否闰年
    */
    public final boolean isLeapYear(long year) {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 and 2023 are not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 判断市场是否支持买卖点功能，若市场配置为空，则支持。
     * @param eqBasicStockInfo
     *
     * @return 判断是否支持买卖点功能
     */
    public static boolean isMarketSupported(EQBasicStockInfo eqBasicStockInfo) {
        String[] supportKBSMarket = Utils.getContext().getResources()
                .getStringArray(R.array.hx_hangqing_kbs_support_market);
        // An empty configured list allows every market, even for a null stock. Null is rejected
        // only when a list exists.
        if (supportKBSMarket.length == 0) {
            return true;
        }
        if (eqBasicStockInfo == null) {
            return false;
        }
        return StockMarketUtils.containsMarket(supportKBSMarket, eqBasicStockInfo.mMarket);
    }

    /**
     * Moves startDate forward in whole-year steps until it lies within three years of current,
     * then formats it as yyyyMMdd. If it is already within range, it is formatted unchanged. Each
     * step's length follows the leap status of the year startDate is currently in.
     */
    public String computeStartDate(long startDate,long current) {
        yearMillis = 24L * 60 * 60 * 1000 * 365;
        // The threshold uses the previous step's year length. Example: start 2018-01-01, current
        // 2024-06-01. Steps of 365, 365 and 366 days reach 2021-01-01. The gap of 1248 days is
        // still above 3×366, so one more 365-day step reaches 2022-01-01. There the gap of 883
        // days stops the loop, giving "20220101".
        while (current - startDate > yearMillis * 3) {
            if (isLeapYear(getYear(startDate))) {
                // 闰年366天
                yearMillis = 24L * 60 * 60 * 1000 * 366;
            } else {
                // 平年365天
                yearMillis = 24L * 60 * 60 * 1000 * 365;
            }
            startDate += yearMillis;
        }
        return DateUtil.formatTimestamp(startDate, "yyyyMMdd");
    }

    public final int getYear(long timeStamp) {
        // Uses the device's default time zone, so a timestamp near New Year can map to different
        // years in different zones.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeStamp);
        return instance.get(Calendar.YEAR);
    }
}
