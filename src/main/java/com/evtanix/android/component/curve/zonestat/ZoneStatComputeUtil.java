/*
 * Computes the display strings for the chart's interval statistics over a selected range of a
 * CurveObj. updateStatItem is the entry point: it resets a ZoneStatItem to "--", picks one
 * calculate method by type id and stores the string that method returns. Each calculation reads
 * data columns by numeric id, checks the range (through isInvalidZoneStatData, its own index
 * checks, or a time lookup in calculateLargeOrder), and returns "--" for missing or invalid data.
 * The price helpers report bad prices with ValidPriceException, which the calculate methods catch.
 * Percentages go through formatRateString, and large sums get a suffix from appendUnit. All
 * members are static and no state is kept.
 */
package com.evtanix.android.component.curve.zonestat;

import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatItem;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.data.HXMath;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * 区间统计计算类 无法计算时，统一返回--
 */
public class ZoneStatComputeUtil {
    public static final String TAG = "ZoneStatComputeUtil";

    /**
     * Returned by the calculate methods whenever a value cannot be computed, and written into the
     * item before dispatch.
     */
    public static final String EMPTY_VALUE = "--";


    /**
     * Returned by findTimeIndex for a null or non-numeric time string; binarySearch can also
     * return other negative values on a miss.
     */
    public static final int INVALID_INDEX = -1;
    /**
     * DecimalFormat pattern for both percent outputs, giving always two decimals, e.g. 3.1 becomes
     * "3.10".
     */
    public static final String ZERO_PERCENT_PATTERN = "0.00";


    /**
     * Parsed into a BigDecimal to scale the ratio to percent in calculateChangeRatio.
     */
    public static final String HUNDRED = "100";

    /**
     * 保留的小数位数，两位小数点
     */
    public static final int DECIMAL_SCALE = 2;


    /**
     * 最大保留的小数位数 四位小数点
     */
    public static final int MAX_DECIMAL_SCALE = 4;

    public static final int DEFAULT_SCALE = 2;


    /**
     * @param curveObj        曲线图中数据
     * @param zoneStartEndInfo 区间统计起始位置
     * @param dataId          当前变化的数值对应id 例如最高，涨跌幅等的id
     * @param zoneStatItem    需要更新数值的统计项
     */
    public static void updateStatItem(CurveObj curveObj, ZoneStatItem zoneStatItem, ZoneStatHeadInfo zoneStartEndInfo, int dataId) {
        // Returns early and leaves the item unchanged when the item or the range info is null.
        if (zoneStatItem == null || zoneStartEndInfo == null) return;
        String value = EMPTY_VALUE;
        //先初始化为 --
        zoneStatItem.setValue(EMPTY_VALUE);
        // Dispatches by type id; an id that matches none of these branches leaves the value at
        // "--".
        if (dataId == ZoneStatConstant.TYPE_INCREASE) {
            value = calculateIncrease(curveObj, zoneStartEndInfo);
        } else if (dataId == ZoneStatConstant.TYPE_LOW) {
            value = calculateLow(curveObj, zoneStartEndInfo);
        } else if (dataId == ZoneStatConstant.TYPE_HIGH) {
            value = calculateHigh(curveObj, zoneStartEndInfo);
        } else if (dataId == ZoneStatConstant.TYPE_TURNOVER) {
            value = calculateTurnoverRate(curveObj, zoneStartEndInfo);
        } else if (dataId == ZoneStatConstant.TYPE_TRADE_VOLUME) {
            value = calculateTradeVolumes(curveObj, zoneStartEndInfo);
        } else if (dataId == ZoneStatConstant.TYPE_AMPLITUDE) {
            value = calculateAmplitude(curveObj, zoneStartEndInfo);
        } else if (dataId == ZoneStatConstant.TYPE_VOLUME) {
            value = calculateCJL(curveObj, zoneStartEndInfo);
        } else if (dataId == ZoneStatConstant.TYPE_LARGE_ORDER) {
            value = calculateLargeOrder(curveObj, zoneStartEndInfo);
        }
        zoneStatItem.setValue(value);
    }

    /**
     * 区间索引为负数时，统一返回 --
     */
    public static String calculateIncrease(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {

        // Both ends must be non-negative; this returns "--" before any price lookup is attempted.
        if (zoneStartEndInfo.absLeftIndex < 0 || zoneStartEndInfo.absRightIndex < 0) {
            Logger.e("calculateIncrease invalid zoneStartEndInfo:{} return", zoneStartEndInfo.toString());
            return EMPTY_VALUE;
        }
        double startData;
        try {
            //起始位置价格
            startData = getStartIndexPrice(curveObj, zoneStartEndInfo.absLeftIndex);
            //结束位置的价格
            double endData = getEndIndexPrice(curveObj, zoneStartEndInfo.absRightIndex);
            // The start price serves as both the baseline and the divisor, so the result is (end -
            // start) * 100 / start. For example, start 10 and end 11 give "10.00%", and a start
            // price of 0 or less gives "--".
            return formatRateString(startData, endData, startData);
        } catch (ValidPriceException e) {
            Logger.debug("calculateIncrease invalid price exception:{}", e.getMessage());
            return EMPTY_VALUE;
        }
    }

    /**
     * 主力净流入计算
     */
    public static String calculateLargeOrder(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {
        // Unlike the other calculations, this maps the range to indexes through the time column
        // (item 1 of the data group) instead of using absLeftIndex and absRightIndex.
        CurveObj.EQCurveItemData largeOrderDataItem = curveObj.getCurveItemData(33009);
        CurveObj.EQCurveItemData timeItem = curveObj.getDataGroup().getItemData(1);
        // At least two time points are needed; with fewer, no time lookup is attempted.
        if (timeItem == null || timeItem.values == null || timeItem.values.length < 2) {
            Logger.e("calculateLargeOrder invalid timeItem return");
            return EMPTY_VALUE;
        }
        // findTimeIndex returns a negative value when a time string is null, not numeric or not
        // present in the time column, so each of those cases ends here with "--".
        int startIndex = findTimeIndex(timeItem, zoneStartEndInfo.leftDateTime);
        int endIndex = findTimeIndex(timeItem, zoneStartEndInfo.rightDateTime);
        if (startIndex < 0 || endIndex < 0) {
            return EMPTY_VALUE;
        }
        // An end time that is not strictly after the start time yields "--", so a one-point range
        // produces no sum.
        if (endIndex <= startIndex) return EMPTY_VALUE;
        if (largeOrderDataItem == null) return EMPTY_VALUE;
        if (largeOrderDataItem.values == null) return EMPTY_VALUE;
        // Both indexes must fall inside this column, since it is indexed in parallel with the time
        // column.
        if (startIndex >= largeOrderDataItem.values.length || endIndex >= largeOrderDataItem.values.length) {
            return EMPTY_VALUE;
        }
        Logger.debug("calculateLargeOrder startIndex:{} endIndex:{}", startIndex, endIndex);
        BigDecimal sum = BigDecimal.ZERO;
        boolean validData = false;
        // Sums the inclusive range in BigDecimal and skips invalid points; e.g. 1200.5, invalid,
        // -300 sum to 900.5.
        for (int i = startIndex; i <= endIndex; i++) {
            if (i < largeOrderDataItem.values.length && !CurveObj.isInvalidValue(largeOrderDataItem.values[i])) {
                BigDecimal data = new BigDecimal(largeOrderDataItem.values[i]);
                sum = sum.add(data);
                validData = true;
            }
        }
        //所有数据均为无效时
        if (!validData) {
            Logger.debug("calculateLargeOrder all data invalid return");
            return EMPTY_VALUE;
        }
        // Formats with two decimals; appendUnit then adds a suffix only when the formatted
        // number's magnitude reaches 1e5.
        double value = sum.doubleValue();
        StringBuffer stb = new StringBuffer();

        if (!Double.isNaN(value)) {
            HXMath.formatDecimal(value, 2, true, stb);
            appendUnit(stb);
            return stb.toString();
        }

        return EMPTY_VALUE;
    }

    /**
     * 区间最低价计算
     */
    public static String calculateLow(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {
        // Takes the minimum of column 9 over the inclusive index range.
        CurveObj.EQCurveItemData lowDataItem = curveObj.getCurveItemData(9);

        // Rejects a null column, or any index outside 0..length-1, before the unchecked array
        // reads in getLowestPrice.
        if (isInvalidZoneStatData(zoneStartEndInfo, lowDataItem)) {
            Logger.e("calculateLow invalid zoneStartEndInfo:{} return", zoneStartEndInfo.toString());
            return EMPTY_VALUE;
        }
        double minData;

        try {
            //最小值
            minData = getLowestPrice(lowDataItem, zoneStartEndInfo);
        } catch (ValidPriceException e) {
            Logger.e("calculateLow lowData invalid except:{}", e.getMessage());
            return EMPTY_VALUE;
        }

        StringBuffer stb = new StringBuffer();

        // Decimal places follow the server precision, capped at MAX_DECIMAL_SCALE: a server
        // decimal of 3 prints 3 places, and 6 prints 4.
        HXMath.formatDecimal(minData, Math.min(curveObj.getServerDecimal(), MAX_DECIMAL_SCALE), true, stb);

        return stb.toString();
    }

    /**
     * 区间换手率计算，有一个数据无效即返回--
     */
    public static String calculateTurnoverRate(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {
        // Sums column 34312. Unlike the amount and volume sums, a single invalid point makes the
        // whole result "--".
        CurveObj.EQCurveItemData turnoverDataItem = curveObj.getCurveItemData(34312);
        if (isInvalidZoneStatData(zoneStartEndInfo, turnoverDataItem)) {
            Logger.e("calculateTurnoverRate invalid zoneStartEndInfo:{} return", zoneStartEndInfo.toString());
            return EMPTY_VALUE;
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = zoneStartEndInfo.absLeftIndex; i <= zoneStartEndInfo.absRightIndex; i++) {
            if (CurveObj.isInvalidValue(turnoverDataItem.values[i])) {
                Logger.debug("calculateTurnoverRate one data invalid return");
                return EMPTY_VALUE;
            }
            BigDecimal data = new BigDecimal(turnoverDataItem.values[i]);
            sum = sum.add(data);
        }

        // The sum is printed as is with a "%" suffix and no *100, so the column values must
        // already be percentages; e.g. 0.5 + 1.234 prints "1.73%".
        double value = sum.doubleValue();
        DecimalFormat df = new DecimalFormat(ZERO_PERCENT_PATTERN);
        String pattern = df.format(value);
        return pattern + "%";
    }

    /**
     * 区间成交额计算，数据全部无效或结果为NaN时返回--
     */
    public static String calculateTradeVolumes(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {
        // Sums column 19 over the inclusive range, skipping invalid points; at least one valid
        // point is needed.
        CurveObj.EQCurveItemData tradeVolumeDataItem = curveObj.getCurveItemData(19);
        if (isInvalidZoneStatData(zoneStartEndInfo, tradeVolumeDataItem)) {
            Logger.e("calculateTradeVolumes invalid zoneStartEndInfo:{} return", zoneStartEndInfo.toString());
            return EMPTY_VALUE;
        }
        BigDecimal sum = BigDecimal.ZERO;
        boolean validData = false;
        for (int i = zoneStartEndInfo.absLeftIndex; i <= zoneStartEndInfo.absRightIndex; i++) {
            if (!CurveObj.isInvalidValue(tradeVolumeDataItem.values[i])) {
                BigDecimal data = new BigDecimal(tradeVolumeDataItem.values[i]);
                sum = sum.add(data);
                validData = true;
            }
        }
        //所有数据均为无效时
        if (!validData) {
            Logger.debug("calculateTradeVolumes all data invalid return");
            return EMPTY_VALUE;
        }
        double value = sum.doubleValue();
        StringBuffer stb = new StringBuffer();

        if (!Double.isNaN(value)) {
            HXMath.formatDecimal(value, 2, true, stb);
            appendUnit(stb);
            return stb.toString();
        } else {
            return EMPTY_VALUE;
        }
    }

    /**
     * 区间成交量计算，数据全部无效或结果为NaN时返回--
     */
    public static String calculateCJL(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {
        // Applies the same summing rules as calculateTradeVolumes, but to column 13.
        CurveObj.EQCurveItemData tradeVolumeDataItem = curveObj.getCurveItemData(13);
        if (isInvalidZoneStatData(zoneStartEndInfo, tradeVolumeDataItem)) {
            Logger.e("calculateCJL invalid zoneStartEndInfo:{} return " + zoneStartEndInfo);
            return EMPTY_VALUE;
        }
        BigDecimal sum = BigDecimal.ZERO;
        boolean validData = false;
        for (int i = zoneStartEndInfo.absLeftIndex; i <= zoneStartEndInfo.absRightIndex; i++) {
            if (!CurveObj.isInvalidValue(tradeVolumeDataItem.values[i])) {
                BigDecimal data = new BigDecimal(tradeVolumeDataItem.values[i]);
                sum = sum.add(data);
                validData = true;
            }
        }
        //所有数据均为无效时
        if (!validData) {
            Logger.debug("calculateCJL all data invalid return");
            return EMPTY_VALUE;
        }
        double value = sum.doubleValue();
        StringBuffer stb = new StringBuffer();

        if (!Double.isNaN(value)) {
            HXMath.formatDecimal(value, 2, true, stb);
            appendUnit(stb);
            return stb.toString();
        } else {
            return EMPTY_VALUE;
        }
    }

    public static String calculateHigh(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {
        // Mirrors calculateLow on column 8, taking the maximum instead of the minimum, with the
        // same decimal cap.
        CurveObj.EQCurveItemData highDataItem = curveObj.getCurveItemData(8);
        if (isInvalidZoneStatData(zoneStartEndInfo, highDataItem)) {
            Logger.e("calculateHigh invalid zoneStartEndInfo:{} return", zoneStartEndInfo.toString());
            return EMPTY_VALUE;
        }
        double maxData;
        try {
            //最大值
            maxData = getHighestPrice(highDataItem, zoneStartEndInfo);
        } catch (ValidPriceException e) {
            Logger.e("calculateHigh data invalid except:{}", e.getMessage());
            return EMPTY_VALUE;
        }
        Logger.e("calculateHigh curveObj.getServerDecimal:{}", curveObj.getServerDecimal());
        StringBuffer stb = new StringBuffer();
        HXMath.formatDecimal(maxData, Math.min(curveObj.getServerDecimal(), MAX_DECIMAL_SCALE), true, stb);

        return stb.toString();
    }

    /**
     * Amplitude is (highest - lowest) * 100 / start price, where getStartIndexPrice chooses the
     * start price; e.g. high 12, low 10 and start 10 give "20.00%".
     */
    public static String calculateAmplitude(CurveObj curveObj, ZoneStatHeadInfo zoneStartEndInfo) {
        CurveObj.EQCurveItemData highDataItem = curveObj.getCurveItemData(8);
        CurveObj.EQCurveItemData lowDataItem = curveObj.getCurveItemData(9);
        // Both the high (8) and low (9) columns must cover the range, since each is scanned on its
        // own.
        if (isInvalidZoneStatData(zoneStartEndInfo, highDataItem)) {
            Logger.e("calculateAmplitude invalid zoneStartEndInfo:{} return", zoneStartEndInfo.toString());
            return EMPTY_VALUE;
        }
        if (isInvalidZoneStatData(zoneStartEndInfo, lowDataItem)) {
            Logger.e("calculateAmplitude invalid zoneStartEndInfo:{} return", zoneStartEndInfo.toString());
            return EMPTY_VALUE;
        }
        double maxData;
        try {
            //最大值
            maxData = getHighestPrice(highDataItem, zoneStartEndInfo);
        } catch (ValidPriceException e) {
            Logger.e("calculateAmplitude high data invalid except:{}", e.getMessage());
            return EMPTY_VALUE;
        }
        Logger.debug("calculateAmplitude highData:{}", maxData);
        double minData;
        try {
            //最小值
            minData = getLowestPrice(lowDataItem, zoneStartEndInfo);
        } catch (ValidPriceException e) {
            Logger.e("calculateAmplitude low data invalid except:{}", e.getMessage());
            return EMPTY_VALUE;
        }
        Logger.debug("calculateAmplitude lowData:{}", minData);

        double startData;
        try {
            startData = getStartIndexPrice(curveObj, zoneStartEndInfo.absLeftIndex);
        } catch (ValidPriceException e) {
            Logger.debug("valid price exception:{}", e.getMessage());
            return EMPTY_VALUE;
        }
        Logger.debug("calculateAmplitude startData:{}", startData);
        // Argument order matters: formatRateString subtracts its first argument from its second
        // and divides by the third.
        return formatRateString(minData, maxData, startData);
    }

    /**
     * 在有序的时间数组中查找时间字符串对应的位置
     */
    public static int findTimeIndex(CurveObj.EQCurveItemData timeItemData, String leftDateTime) {
        if (leftDateTime == null) return INVALID_INDEX;
        //去掉空格、斜杠和冒号
        String str = leftDateTime.replace(" ", "").replace("/", "").replace(":", "");
        Double data;
        try {
            // The stripped string must parse as a number; e.g. a "yyyy/MM/dd HH:mm" string becomes
            // the digits yyyyMMddHHmm, and anything else gives INVALID_INDEX.
            data = Double.valueOf(str);
        } catch (NumberFormatException e) {
            Logger.warn("getLargerOrderIndex except:{}", e.getMessage());
            return INVALID_INDEX;
        }
        // binarySearch needs the time values sorted in ascending order and an exact double match.
        // A miss returns -(insertion point) - 1, which callers treat as invalid.
        return Arrays.binarySearch(timeItemData.values, data);
    }

    /**
     * 获取结束位置的价格
     */
    public static double getEndIndexPrice(CurveObj curveObj, int rightIndex) throws ValidPriceException {

        // Negative indexes are rejected here because getSpecIndexPrice checks only the upper
        // bound.
        if (rightIndex < 0) {
            Logger.e("getEndIndexPrice invalid index:{}", rightIndex);
            throw new ValidPriceException("无效价格");
        }
        // The end price is the column 11 value at the range's right index.
        CurveObj.EQCurveItemData curveItemData = curveObj.getCurveItemData(11);
        try {
            double price = getSpecIndexPrice(curveItemData, rightIndex);
            return price;
        } catch (ValidPriceException e) {
            Logger.debug("getEndIndexPrice invalid currentPrice exception:{}", e.getMessage());
            // Rethrows a fresh exception, so callers see the same failure type whichever check
            // failed.
            throw new ValidPriceException("无效价格");
        }
    }

    /**
     * Returns the value at index, throwing ValidPriceException when the column or its array is
     * missing, the index is past the end, or CurveObj.isInvalidValue flags the value; a negative
     * index is not checked here.
     */
    public static double getSpecIndexPrice(CurveObj.EQCurveItemData eqCurveItemData, int index) throws ValidPriceException {
        if (eqCurveItemData == null || eqCurveItemData.values == null || eqCurveItemData.values.length <= index) {
            Logger.e("getSpecIndexPriceImpl eqCurveItemData invalid return");
            throw new ValidPriceException("无效价格");
        }
        if (CurveObj.isInvalidValue(eqCurveItemData.values[index])) {
            Logger.debug("getSpecIndexPriceImpl invalid eqCurveItemData first data:{}", eqCurveItemData.values[index]);
            throw new ValidPriceException("无效价格");
        }
        double price = eqCurveItemData.values[index];
        return price;
    }

    /**
     * 获取起始位置的价格
     * <p>
     * 1. 起始位置为0时，优先取发行价，其次取开盘价
     * 2. 其他位置取前一个位置的价格
     */
    public static double getStartIndexPrice(CurveObj curveObj, int leftIndex) throws ValidPriceException {
        // A negative index cannot be shifted back one place, so it fails at once.
        if (leftIndex < 0) {
            Logger.e("getStartIndexPrice invalid index:{}", leftIndex);
            throw new ValidPriceException("无效价格");
        }
        //起始位置为开盘时间 优先发行价 其次开盘价
        if (leftIndex == 0) {
            // Index 0 has no earlier point, so extra data 33285 is tried before column 7 at index
            // 0; that extra data must be a Double or absent.
            Double price = (Double) curveObj.getCurveDataModel().getExtData(33285);
            if (price != null && !CurveObj.isInvalidValue(price)) {
                Logger.debug("valid issuePrice:{}", price);
                return price;
            }
            CurveObj.EQCurveItemData curveItemData = curveObj.getCurveItemData(7);
            try {
                double openPrice = getSpecIndexPrice(curveItemData, leftIndex);
                return openPrice;
            } catch (ValidPriceException e) {
                Logger.warn("invalid openPrice");
            }
        } else {
            //非开盘时直接取昨收
            CurveObj.EQCurveItemData curveItemData = curveObj.getCurveItemData(11);
            try {
                double yesterDistPrice = getSpecIndexPrice(curveItemData, leftIndex - 1);
                return yesterDistPrice;
            } catch (ValidPriceException e) {
                Logger.warn("invalid yesterdayClosePrice");
            }
        }
        // Reached only when every candidate in the chosen branch is missing or invalid.
        throw new ValidPriceException("无效价格");
    }

    /**
     * 从区间起始位置往后找第一个有效价格
     */
    public static double getFirstValidPrice(CurveObj.EQCurveItemData curveItemData, ZoneStatHeadInfo zoneStartEndInfo) throws ValidPriceException {
        // Indexes values without bounds checks, so callers must validate the range with
        // isInvalidZoneStatData first.
        double startPrice = 0;
        boolean hasValidData = false;
        for (int i = zoneStartEndInfo.absLeftIndex; i <= zoneStartEndInfo.absRightIndex; i++) {
            if (!CurveObj.isInvalidValue(curveItemData.values[i])) {
                startPrice = curveItemData.values[i];
                hasValidData = true;
                break;
            }
        }
        // A range with no valid point, or with its left index past its right, throws here, and the
        // caller then shows "--".
        if (!hasValidData) {
            throw new ValidPriceException("无效值");
        }
        return startPrice;
    }

    /**
     * 找出区间以及当前起始位置的最低价
     */
    public static double getLowestPrice(CurveObj.EQCurveItemData lowDataItem, ZoneStatHeadInfo zoneStartEndInfo) throws ValidPriceException {
        // Seeding with the first valid value instead of a sentinel keeps invalid markers out of
        // the minimum; e.g. invalid, 10.2, 9.8, 10.5 gives 9.8.
        double min = getFirstValidPrice(lowDataItem, zoneStartEndInfo);
        for (int i = zoneStartEndInfo.absLeftIndex; i <= zoneStartEndInfo.absRightIndex; i++) {
            if (!CurveObj.isInvalidValue(lowDataItem.values[i])) {
                if (lowDataItem.values[i] < min) {
                    min = lowDataItem.values[i];
                }
            }
        }
        return min;
    }

    /**
     * 找出区间以及当前起始位置的最高价
     */
    public static double getHighestPrice(CurveObj.EQCurveItemData highDataItem, ZoneStatHeadInfo zoneStartEndInfo) throws ValidPriceException {
        // Uses the same seeding as getLowestPrice; e.g. 10.2, invalid, 10.9 gives 10.9, and a
        // range with no valid value throws from getFirstValidPrice.
        double max = getFirstValidPrice(highDataItem, zoneStartEndInfo);
        for (int i = zoneStartEndInfo.absLeftIndex; i <= zoneStartEndInfo.absRightIndex; i++) {
            if (!CurveObj.isInvalidValue(highDataItem.values[i])) {
                if (highDataItem.values[i] > max) {
                    max = highDataItem.values[i];
                }
            }
        }
        return max;
    }

    /**
     * Builds each BigDecimal from the double's string form, so 0.1 stays 0.1 rather than its
     * binary expansion. The divide rounds half up to DECIMAL_SCALE places; e.g. start 10, end
     * 10.333 and base 10 give 3.33. A zero base would throw ArithmeticException.
     */
    public static BigDecimal calculateChangeRatio(double startData, double endData, double zeroPriceData) {
        BigDecimal baseData = new BigDecimal(zeroPriceData + "");
        BigDecimal start = new BigDecimal(startData + "");
        BigDecimal end = new BigDecimal(endData + "");
        BigDecimal subResult = end.subtract(start);
        BigDecimal hundred = new BigDecimal(HUNDRED);
        BigDecimal mulResult = subResult.multiply(hundred);
        BigDecimal result = mulResult.divide(baseData, DECIMAL_SCALE, RoundingMode.HALF_UP);
        return result;
    }

    public static String formatRateString(double startData, double endData, double zeroPriceData) {
        // A base of zero or below returns "--", which also keeps calculateChangeRatio from
        // dividing by zero.
        if (BigDecimal.valueOf(0).compareTo(BigDecimal.valueOf(zeroPriceData)) >= 0) return EMPTY_VALUE;
        BigDecimal result = calculateChangeRatio(startData, endData, zeroPriceData);
        // The ratio already has two decimals, so the pattern only pads it (5 becomes "5.00%") and
        // keeps a leading minus for falls.
        DecimalFormat df = new DecimalFormat(ZERO_PERCENT_PATTERN);
        String pattern = df.format(result);
        return pattern + "%";
    }

    /**
     * 对于取值正确性的判断
     */
    public static boolean isInvalidZoneStatData(ZoneStatHeadInfo zoneStartEndInfo, CurveObj.EQCurveItemData eqCurveItemData) {
        // True when the column or its array is missing, or when either index falls outside
        // 0..length-1; the order of the two ends is not checked.
        if (eqCurveItemData == null || eqCurveItemData.values == null
                || zoneStartEndInfo.absLeftIndex >= eqCurveItemData.values.length || zoneStartEndInfo.absRightIndex >= eqCurveItemData.values.length) {
            Logger.debug("isInvalidZoneStatData param invalid return");
            return true;
        }
        if (zoneStartEndInfo.absLeftIndex < 0 || zoneStartEndInfo.absRightIndex < 0) {
            Logger.debug("isInvalidZoneStatData index invalid return");
            return true;
        }
        return false;
    }

    public static void appendUnit(StringBuffer buff) {
        try {
            // The buffer must hold a plain number; if it fails to parse, it is logged and left
            // unchanged.
            double value = Double.valueOf(buff.toString());
            // Below 1e5 in magnitude no unit is added, so 99999.99 stays as is; at or above that,
            // CurveObj.getUnit supplies the suffix, and a null unit adds nothing.
            if (Math.abs(value) >= 1e5) {
                String unit = CurveObj.getUnit(value, buff);
                if (unit != null) {
                    buff.append(unit);
                }
            }
        } catch (NumberFormatException except) {
            Logger.warn("appendBuffUnit except:{}", except.getMessage());
        }
    }
}
