/*
 * Holds one stock entry for the expandable grid: name, code, market, change text and colour, a
 * count, and a bit-mask of flags. The getZhangFuValue method turns the change text into a number,
 * and the predicate methods each test one bit of flag. checkFlag maps four type constants onto
 * those predicates.
 */
package com.evtanix.android.component.expandableview;

import com.evtanix.lib.utils.RegexUtils;

public class PanKouExpandableViewModel {
    public static final String TAG = "PanKouExpandableViewModel";

    public String stockName;

    public String stockCode;

    public String zhangFu;//涨幅

    public int zhangFuColor;//涨幅颜色

    public String marketId;

    public int zhangTingNum;

    /**
     * Read as a bit-mask: bits 1, 2, 4 and 8 and 0x100 are tested below, and 0 means no flag at
     * all.
     */
    public int flag = 0;//某些个性化标记

    /**
     * 解析涨幅百分比对应的数值，无法解析时返回 -Double.MAX_VALUE
     *
     * @return data
     */
    public double getZhangFuValue() {
        // Only text ending in "%" is parsed. For example, "3.25%" gives 3.25, while "3.25", "abc%"
        // and null all give -Double.MAX_VALUE, which sorts below any real value.
        if (zhangFu != null && zhangFu.endsWith("%")) {
            try {
                return Double.parseDouble(zhangFu.substring(0, zhangFu.length() - 1));
            } catch (NumberFormatException e) {
                return -Double.MAX_VALUE;
            }
        }
        return -Double.MAX_VALUE;
    }

    public static int parseIntSafe(String numberStr) {
        // Parses only when RegexUtils.i accepts the string; any other input, including input it
        // rejects, returns 0.
        if (RegexUtils.i(numberStr)) {
            return Integer.parseInt(numberStr);
        }
        return 0;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setFlag(int tags) {
        this.flag = tags;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public int getFlag() {
        return flag;
    }

    public void setZhangFuColor(int color) {
        this.zhangFuColor = color;
    }

    public void setStockCode(String code) {
        this.stockCode = code;
    }

    public String getStockName() {
        return stockName;
    }

    public void setZhangTingNum(int num) {
        this.zhangTingNum = num;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getZhangFu() {
        return zhangFu;
    }

    public void setZhangFu(String zhangFu) {
        this.zhangFu = zhangFu;
    }

    public int getZhangFuColor() {
        return zhangFuColor;
    }

    public int getZhangTingNum() {
        return zhangTingNum;
    }

    public boolean hasFlagOne() {
        return (flag & 1) == 1;
    }

    public boolean hasFlagFour() {
        return (flag & 4) == 4;
    }

    public boolean isMostRelevant() {
        return (flag & 0x100) == 0x100;
    }

    public boolean isNewlyIncorporated() {
        // 目前暂时没有根据标签进行判断
        return false;
    }

    public boolean hasFlagTwo() {
        return (flag & 2) == 2;
    }

    public boolean isFlagEmpty() {
        return flag == 0;
    }

    public boolean hasFlagEight() {
        return (flag & 8) == 8;
    }

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * Maps each type constant to a flag check. For example, with flag = 5 (bits 4 and 1),
     * TYPE_NONE and TYPE_ONE are true, TYPE_TWO and TYPE_THREE are false, and any type outside 0–3
     * is false.
     */
    public boolean checkFlag(int type) {
        switch (type) {
            case TYPE_NONE:
                return hasFlagFour();
            case TYPE_ONE:
                return hasFlagOne();
            case TYPE_TWO:
                return hasFlagTwo();
            case TYPE_THREE:
                return isFlagEmpty();
            default:
                return false;
        }
    }
}
