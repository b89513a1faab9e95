/*
 * Holds the curve view's runtime settings: the period, an adjustment mode statQ, and several
 * technique ids. getPeriodForMarket and setPeriodForMarket keep the last period recorded for each
 * of two market types in a map guarded by its own lock. updateStatQ raises a static flag, shared
 * by every instance, when statQ changes to 1.
 */
package com.evtanix.android.component.curve.data;

import android.text.TextUtils;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;

import java.util.HashMap;

public class CurveRuntimeDataStruct {

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SPECIAL = 2;
    /**
     * Static, so a switch through any instance is visible to all; no shown code clears it.
     */
    public static boolean statQSwitched = false;
    public int statQ;
    /**
     * Keyed by TYPE_SPECIAL or TYPE_DEFAULT, and filled only by setPeriodForMarket.
     */
    public HashMap<Integer, Integer> periodByMarket = new HashMap<Integer, Integer>();//不同市场的period

    public int techId;

    public int klineSecondTechId;

    public int klineTechId;

    /**
     * 周期
     */
    public int period = 5;//查询周期,默认为5

    /**
     * Markets in group F always get the current period; other markets get a stored per-type period
     * only when the current period is 10 or 11.
     */
    public int getPeriodForMarket(String market) {
        if (CurveDataHelper.isInMarketGroupF(market)) {
            return this.period;
        }
        if (period == 10 || period == 11) {
            synchronized (periodByMarket) {
                // An empty market, or no stored entry for its type, falls back to 5.
                if (periodByMarket == null || TextUtils.isEmpty(market)) {
                    return 5;
                }
                // Reached only after the group F check above returned false, so this lookup
                // resolves to TYPE_DEFAULT for a market that checks consistently.
                int type = CurveDataHelper.isInMarketGroupF(market) ? TYPE_SPECIAL : TYPE_DEFAULT;
                Integer mapPeriod = periodByMarket.get(type);
                return mapPeriod == null ? 5 : mapPeriod;
            }
        }

        return this.period;
    }

    /**
     * Sets the shared period for every market and also records it under the market's type, so a
     * later getPeriodForMarket can return it while period is 10 or 11.
     */
    public void setPeriodForMarket(int period, String market) {
        this.period = period;
        synchronized (periodByMarket) {
            int type = CurveDataHelper.isInMarketGroupF(market) ? TYPE_SPECIAL : TYPE_DEFAULT;
            if (periodByMarket == null) {
                periodByMarket = new HashMap<Integer, Integer>();
            }
            periodByMarket.put(type, period);
        }
    }

    public static boolean isStatQSwitched() {
        return statQSwitched;
    }

    @Deprecated
    public int getTechId() {
        return techId;
    }

    /**
     * Only a change from some other value to 1 sets the flag; setStatQ changes statQ without
     * touching it.
     */
    public void updateStatQ(int statQ) {
        int oldStatQ = this.statQ;
        // 复权方式切换到1时记录切换标记
        if (statQ == 1 && oldStatQ != 1) {
            statQSwitched = true;
        }
        this.statQ = statQ;
    }

    @Deprecated
    public int getKlineTechId() {
        return klineTechId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    @Deprecated
    public int getKlineSecondTechId() {
        return klineSecondTechId;
    }

    public void setKlineTechId(int klineTechId) {
        this.klineTechId = klineTechId;
    }

    public int getStatQ() {
        return statQ;
    }

    public void setKlineSecondTechId(int klineSecondTechId) {
        this.klineSecondTechId = klineSecondTechId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setStatQ(int statQ) {
        this.statQ = statQ;
    }

}
