/*
 * Builds the fixed list of US plate periods. Each bean pairs a PlatePeriodId, a label from string
 * resources, a numeric id and a short period string. The list always has four entries in the order
 * today, five days, one month, three months, and a fresh list is made on every call.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us;

import android.content.Context;

import com.evtanix.hq.uicomponent.hkus.plate.PlatePeriodBean;
import com.evtanix.hq.uicomponent.hkus.plate.PlatePeriodId;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * 美股板块周期
 */
public final class UsPlatePeriodProvider {
    /**
     * 日
     */
    public static final String CBAS_US_PLATE_PERIOD_TODAY = "1d";

    /**
     * 五日
     */
    public static final String CBAS_US_PLATE_PERIOD_FIVE_DAY = "5d";
    /**
     * 一月
     */
    public static final String CBAS_US_PLATE_PERIOD_ONE_MONTH = "1m";
    /**
     * 三月
     */
    public static final String CBAS_US_PLATE_PERIOD_THREE_MONTH = "3m";

    /**
     * Returns a new list each time, so a caller may change it without affecting other callers.
     */
    public static ArrayList<PlatePeriodBean> fetchPeriodList(Context context) {
        // A null context is replaced by the app context from Utils, so the string lookups below
        // still have resources to read from.
        if (context == null) {
            context = Utils.getAppContext();
        }
        final ArrayList<PlatePeriodBean> dataList = new ArrayList<>();
        // The order of the adds sets the list order, and each entry's index here equals its
        // PlatePeriodId value, 0 to 3.
        dataList.add(new PlatePeriodBean(PlatePeriodId.PLATE_TODAY,
                context.getResources().getString(R.string.hx_hangqing_us_period_today),
                34313,
                CBAS_US_PLATE_PERIOD_TODAY));
        dataList.add(new PlatePeriodBean(PlatePeriodId.PLATE_FIVE_DAY,
                context.getResources().getString(R.string.hx_hangqing_us_period_five_day),
                34376,
                CBAS_US_PLATE_PERIOD_FIVE_DAY));
        dataList.add(new PlatePeriodBean(PlatePeriodId.PLATE_ONE_MONTH,
                context.getResources().getString(R.string.hx_hangqing_us_period_one_month),
                34849,
                CBAS_US_PLATE_PERIOD_ONE_MONTH));
        dataList.add(new PlatePeriodBean(PlatePeriodId.PLATE_THREE_MONTH,
                context.getResources().getString(R.string.hx_hangqing_us_period_three_month),
                34850,
                CBAS_US_PLATE_PERIOD_THREE_MONTH));
        return dataList;
    }
}
