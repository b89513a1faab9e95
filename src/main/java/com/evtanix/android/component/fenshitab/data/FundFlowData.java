/*
 * Turns one quote table's fund-flow fields into display numbers for four order sizes and for main
 * inflow, outflow and net flow. parseData reads each field by its numeric id and divides it by the
 * current unit. It switches the whole set from wan to yi when any order value reaches 10000 wan.
 * The chosen unit stays in currentUnit across calls until reset() sets it back to wan. Order
 * getters format on every read, while main flows are formatted once when parsed.
 */
package com.evtanix.android.component.fenshitab.data;

import android.graphics.Color;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.math.BigDecimal;

/**
 * 资金流向数据
 */
public class FundFlowData {
    private static final String TAG = "FundFlowData";
    /**
     * 万单位
     */
    public final static int UNIT_WAN = 10000;
    /**
     * 亿单位
     */
    public final static int UNIT_YI = 100000000;
    /**
     * 正则表达式，匹配数字，以整数或小数表示
     */
    private static final String PATTERN_DOUBLE = "-?\\d+\\.?\\d*";
    /**
     * 当前的数据单位
     */
    private int currentUnit = UNIT_WAN;
    /**
     * 特大单
     */
    private double superOrder;
    /**
     * 大单
     */
    private double bigOrder;
    /**
     * 主力流入
     */
    private double mainInFlow;
    /**
     * 主力流出
     */
    private double mainOutFlow;
    /**
     * 主力净流
     */
    private double mainNetInFlow;
    /**
     * 最大值，用于图表生成
     */
    private double maxOrder;
    /**
     * 中单
     */
    private double middOrder;
    /**
     * 小单
     */
    private double smallOrder;
    /**
     * 股票标签
     */
    private int stockFlag;

    /**
     * 格式化double值
     *
     * @param targetNum 需要格式化的double数值
     * @param scale     小数位数
     * @return 格式化后的数值
     */
    private double formatDouble(double targetNum, int scale) {
        // The digits come back through the buffer filled by HXMath.a; if the buffer holds no
        // number, parseDouble throws NumberFormatException.
        StringBuffer sb = new StringBuffer();
        double result;
        HXMath.a(targetNum, scale, false, sb);
        result = Double.parseDouble(sb.toString());
        sb.setLength(0);
        return result;
    }

    /**
     * 返回绝对值后的最大值
     */
    private double getAbsMax(double... targetNums) {
        // Starts at 0, so the result is never negative and is 0 for a null or empty array; e.g.
        // (-3, 2) gives max(0, 3) = 3, then max(3, 2) = 3.
        double maxNum = 0;
        if (targetNums != null && targetNums.length > 0) {
            for (int i = 0; i < targetNums.length; i++) {
                maxNum = Math.max(Math.abs(maxNum), Math.abs(targetNums[i]));
            }
        }
        return maxNum;
    }

    private double getDataById(StuffTableStruct data, int id) {
        String[] idData = data.getData(id);
        if (idData != null && idData.length >= 1) {
            // matches needs the whole string to fit the pattern: "-12.5" and "7." pass, while
            // "1e5" or " 3" return 0 with no log entry.
            if (idData[0] != null && idData[0].matches(PATTERN_DOUBLE)) {
                return Double.parseDouble(idData[0]);
            }
        } else {
            // Only a missing or empty array is logged.
            Logger.b(TAG).e("getDataById():data is empty", new Object[0]);
        }
        return 0;
    }

    private int getExtIntegerDataById(StuffTableStruct data, int id) {
        Object o = data.getExtData(id);
        // A null or non-Integer extra value is logged and gives -1.
        if (o instanceof Integer) {
            return ((Integer)o).intValue();
        }
        Logger.b(TAG).e("getFundFlowData():data is empty", new Object[0]);
        return -1;
    }

    private String getMainDataById(StuffTableStruct data, int id) {
        String[] idData = data.getData(id);
        if (idData != null && idData.length >= 1) {
            if (idData[0] != null && idData[0].matches(PATTERN_DOUBLE)) {
                return idData[0];
            }
        } else {
            Logger.b(TAG).e("getMainDataById():data is empty", new Object[0]);
        }
        // Returns an empty string, not 0, when the field is missing or not numeric.
        return "";
    }

    public double getBigOrder() {
        // Order values are stored at flow scale and formatted again with the order rules on each
        // read.
        return formatOrderDoubleByCurrentUnit(bigOrder);
    }

    public double getMiddOrder() {
        return formatOrderDoubleByCurrentUnit(middOrder);
    }

    public double getSmallOrder() {
        return formatOrderDoubleByCurrentUnit(smallOrder);
    }

    public double getSuperOrder() {
        return formatOrderDoubleByCurrentUnit(superOrder);
    }

    /**
     * 返回按当前单位 XX 亿（万）格式化的流向 Double，万为 1 位小数，亿为 2 位小数
     */
    private double formatFlowDoubleByCurrentUnit(double data) {
        double dataWithUnit = 0;
        if (currentUnit == UNIT_WAN) {
            dataWithUnit = formatDouble(data, 1);
        } else if (currentUnit == UNIT_YI) {
            dataWithUnit = formatDouble(data, 2);
        } else {
            dataWithUnit = formatDouble(data, 1);
        }
        return dataWithUnit;
    }

    /**
     * 返回按大单，中单小单统一的的 XX 亿（万）Double
     */
    private double formatOrderDoubleByCurrentUnit(double data) {
        double dataWithUnit = 0;
        if (currentUnit == UNIT_WAN) {
            // Large wan values drop the decimal: 123.45 goes through scale 0 and 45.6 through
            // scale 1.
            if (Math.abs(data) >= 100) {
                dataWithUnit = formatDouble(data, 0);
            } else {
                dataWithUnit = formatDouble(data, 1);
            }
        } else if (currentUnit == UNIT_YI) {
            dataWithUnit = formatDouble(data, 2);
        } else {
            dataWithUnit = formatDouble(data, 0);
        }
        return dataWithUnit;
    }

    /**
     * 解析hq到的数据，如果发现数值较大，则使用亿为单位显示
     *
     * @param stuffObject
     * @return 数据主单位，万或亿，可通过比较返回值与常量表来获取
     */
    public int parseData(StuffTableStruct stuffObject) {
        // A null table leaves every field and the unit unchanged.
        if (stuffObject == null) {
            return currentUnit;
        }
        superOrder = getDataById(stuffObject, 36067);
        // With money and vol both 1, getJLJEValue is value / currentUnit; e.g. a raw 250000000 in
        // wan gives 25000 before formatting.
        superOrder = formatFlowDoubleByCurrentUnit(getJLJEValue(superOrder, 1, 1, currentUnit));
        bigOrder = getDataById(stuffObject, 36068);
        bigOrder = formatFlowDoubleByCurrentUnit(getJLJEValue(bigOrder, 1, 1, currentUnit));
        middOrder = getDataById(stuffObject, 36069);
        middOrder = formatFlowDoubleByCurrentUnit(getJLJEValue(middOrder, 1, 1, currentUnit));
        smallOrder = getDataById(stuffObject, 36070);
        smallOrder = formatFlowDoubleByCurrentUnit(getJLJEValue(smallOrder, 1, 1, currentUnit));
        // The switch only goes from wan to yi, and later calls keep yi until reset(). Continuing
        // the example, 25000 >= 10000, so each of the four order values is divided by 10000,
        // giving 2.5 yi.
        if (currentUnit == UNIT_WAN) {
            if (getAbsMax(superOrder, bigOrder, middOrder, smallOrder) >= UNIT_WAN) {
                currentUnit = UNIT_YI;
                superOrder /= UNIT_WAN;
                bigOrder /= UNIT_WAN;
                middOrder /= UNIT_WAN;
                smallOrder /= UNIT_WAN;
            }
        }
        // Main flows are read after the possible switch, so they share the unit of the order
        // values.
        mainInFlow = getDataById(stuffObject, 34388);
        mainInFlow = formatFlowDoubleByCurrentUnit(getJLJEValue(mainInFlow, 1, 1, currentUnit));
        mainOutFlow = getDataById(stuffObject, 34389);
        mainOutFlow = formatFlowDoubleByCurrentUnit(getJLJEValue(mainOutFlow, 1, 1, currentUnit));
        // The net is the difference of the two already formatted doubles, taken on BigDecimal
        // copies and then formatted again.
        final BigDecimal bNetInFlow = new BigDecimal(mainInFlow);
        final BigDecimal bOut = new BigDecimal(mainOutFlow);
        mainNetInFlow = formatFlowDoubleByCurrentUnit(bNetInFlow.subtract(bOut).doubleValue());

        // Taken from the stored values, not from the getters' re-formatted ones.
        maxOrder = getAbsMax(smallOrder, superOrder, bigOrder, middOrder);
        stockFlag = getExtIntegerDataById(stuffObject, 34393);
        return currentUnit;
    }

    /**
     * 获取值（按金额，单位根据所获金额统一单位）
     *
     * @param flowNum
     * @param money
     * @param vol
     * @param unit
     */
    private double getJLJEValue(double flowNum, double money, double vol,
            double unit) {
        // A zero divisor yields 0 instead of infinity or NaN.
        if (vol == 0.000 || unit == 0.000) {
            return 0.000;
        }
        return flowNum * money / vol / unit;
    }

    public int getCurrentUnit() {
        return currentUnit;
    }

    public double getMainInFlow() {
        return mainInFlow;
    }

    public double getMainNetInFlow() {
        return mainNetInFlow;
    }

    public double getMainOutFlow() {
        return mainOutFlow;
    }

    public double getMaxOrder() {
        return maxOrder;
    }

    public int getStockFlag() {
        return stockFlag;
    }

    public void reset() {
        superOrder = 0;
        bigOrder = 0;
        mainInFlow = 0;
        mainOutFlow = 0;
        mainNetInFlow = 0;
        maxOrder = 0;
        middOrder = 0;
        smallOrder = 0;
        // Setting the unit back to wan lets the next parseData choose the unit again; stockFlag is
        // not cleared.
        currentUnit = UNIT_WAN;
    }

    public void setSuperOrder(double superOrder) {
        // Stored as given, with no unit division; getSuperOrder still formats it by currentUnit.
        this.superOrder = superOrder;
    }

    /** 显示的数值和颜色数据封装类，用于直接显示 */
    public static class ValueColorHolder {

        /** 显示的颜色 */
        public int color = Color.GRAY;

        /** 要显示的内容 */
        public String value = "--";
    }
}
