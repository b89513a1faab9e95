/*
 * Immutable key for one K-line subscription, usable in hash maps and sets: equals and hashCode
 * both cover period, chartType and code, and both treat a null string as equal only to another
 * null.
 */
package com.drateto.core.bean.param;

/**
 * Key of one K-line subscription: bar count, chart period ("dayk", "m5" ...) and code.
 */
public class KLineRequestParam {
    public final int period;
    public final String chartType;
    public final String code;

    public KLineRequestParam(int period, String chartType, String code) {
        this.period = period;
        this.chartType = chartType;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KLineRequestParam)) {
            return false;
        }
        KLineRequestParam p = (KLineRequestParam) o;
        return period == p.period && eq(chartType, p.chartType) && eq(code, p.code);
    }

    /**
     * Null-safe string comparison; two nulls match, a null and a non-null do not.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; e.g. period 5 with both strings null gives 5, then
        // 155, then 4805.
        int h = period;
        h = 31 * h + (chartType == null ? 0 : chartType.hashCode());
        h = 31 * h + (code == null ? 0 : code.hashCode());
        return h;
    }

    @Override
    public String toString() {
        return "KLineRequestParam{" + code + "," + chartType + "," + period + "}";
    }
}
