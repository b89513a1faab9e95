/*
 * Column definitions for the fund ranking table, split into an INNER_ and an OUTER_ group. Each
 * constant carries the sort id to send for that column, its Chinese header text, whether the
 * column can be sorted, and a short pinyin tag string. Both name columns are not sortable; every
 * other column is.
 */
package com.evtanix.android.component.fenshitab.fund.data;

/**
 * 基金榜单 表格头
 */
public enum FundTableHeader {
    INNER_NAME(55, "名称", false, "moren"),
    /**
     * Sort ids repeat across groups (10 is both INNER_PRICE and OUTER_INCREASE), so a sort id
     * identifies a column only within one group.
     */
    INNER_PRICE(10, "最新", true, "zuixin"),
    INNER_INCREASE(33001, "涨幅", true, "zhangfu"),
    INNER_INVEST_RATIO(36164, "投资占比", true, "zhanbi"),
    INNER_TURNOVER(19, "成交额", true, "chengjiaoe"),
    INNER_SCALE(36163, "规模", true, "guimo"),
    INNER_PREMIUM_RATE(33004, "溢价率", true, "yijia"),
    INNER_WEEK_INCREASE(34376, "近1周", true, "yizhou"),
    INNER_MONTH_INCREASE(3252, "近1月", true, "yiyue"),
    INNER_QUARTER_INCREASE(33002, "近3月", true, "sanyue"),
    INNER_SEMESTER_INCREASE(33003, "近6月", true, "liuyue"),
    INNER_YEAR_INCREASE(35281, "近1年", true, "yinian"),
    OUTER_NAME(34567, "名称", false, "moren"),
    OUTER_PRICE(9, "净值", true, "jingzhi"),
    OUTER_INCREASE(10, "涨幅", true, "zhangfu"),
    OUTER_INVEST_RATIO(1, "投资占比", true, "zhanbi"),
    OUTER_SCALE(2, "规模", true, "guimo"),
    OUTER_WEEK_INCREASE(3, "近1周", true, "yizhou"),
    OUTER_MONTH_INCREASE(4, "近1月", true, "yiyue"),
    OUTER_QUARTER_INCREASE(5, "近3月", true, "sanyue"),
    OUTER_SEMESTER_INCREASE(6, "近6月", true, "liuyue"),
    OUTER_CUR_YEAR_INCREASE(7, "今年以来", true, "jinnian"),
    OUTER_YEAR_INCREASE(8, "近1年", true, "yinian");

    int sortId;
    String text;
    boolean canSort;
    String cbasStr;

    /**
     * Fields are package-private and set only here; outside the package they are read through the
     * getters.
     */
    FundTableHeader(int sortId, String text, boolean canSort, String cbasStr) {
        this.sortId = sortId;
        this.text = text;
        this.canSort = canSort;
        this.cbasStr = cbasStr;
    }

    public String getCbasStr() {
        return cbasStr;
    }

    public int getSortId() {
        return sortId;
    }

    public String getText() {
        return text;
    }

    public boolean isCanSort() {
        return canSort;
    }
}
