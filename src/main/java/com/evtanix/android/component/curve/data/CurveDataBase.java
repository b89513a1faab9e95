/*
 * Holds the state of one technical curve and the numeric helpers that subclasses use to build
 * indicator series from double arrays. Each constructor creates dataTable for per-row item data
 * and classTable for per-row max/min tags. Row 1 of dataTable is treated as the time row by
 * getItemCount and getMinuteOffsets, and getMinuteOffsets also reads the base package. The series
 * helpers look back from a position over a window of points, and many of them treat
 * -2.147483648E09 as a missing value. Raw values pass through decodeValue, which reads klineFlag
 * and stockPeriod at call time, so those must be set before values are converted.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.lib.utils.data.IntHashtable;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.ArrayList;

// 曲线数据基类
public abstract class CurveDataBase {

    // 类型
    public int techId;

    public String stockCode;
    
    public int indexValue;

    //股票周期类型
    public int stockPeriod;

    // 数据量
    public int count;

    public CurveObj.TagMaxMin scaleTag;

    public int length;
    
    public String marketId;

    /**
     * Maps a row key to its CurveObj.TagMaxMin; getTagMaxMin casts whatever is stored, so only
     * that type may be put here.
     */
    public IntHashtable classTable;
    /**
     * Maps a row key to its CurveObj.EQCurveItemData; getItemCount and getMinuteOffsets read key 1
     * as the time row, and getEQCurveItemData and getItemValue cast entries to that type.
     */
    public IntHashtable dataTable;

    public int drawCount = 0;

    public ArrayList<String> fieldNames;

    public String stockName;

    public CurveItemHttpData itemHttpData;

    public CurveExtraHttpData extraHttpData;

    public ArrayList<String> extraFieldNames;

    public boolean isUpdate = false;

    public boolean isMacdCloud = false;

    public KCBPanhouQushiClient.KCBPanHouDataModel kcbDataModel;

    public boolean isB = false;

    public boolean isCloud = false;

    public StuffCurveStruct baseFile; // 基本包

    public StuffCurveStruct extFile; // 扩展包

    public int statCQ;

    public boolean showCover = false;

    public String uField;

    public static final int VALUE_NEG_9 = -9;

    public static final int VALUE_0 = 0;

    public static final int VALUE_1 = 1;

    public static final int VALUE_100 = 100;

    public static final int VALUE_0_B = 0x0;

    public static final int VALUE_1_B = 0x1;

    public static final int VALUE_101 = 101;

    public static final int VALUE_102 = 102;

    public static final int VALUE_103 = 103;

    public static final int VALUE_104 = 104;

    public static final int VALUE_105 = 105;

    public static final int VALUE_106 = 106;

    public static final int VALUE_107 = 107;

    public static final int VALUE_108 = 108;

    public static final int VALUE_109 = 109;

    public static final int VALUE_110 = 110;

    public static final int VALUE_111 = 111;

    public static final int VALUE_112 = 112;

    public static final int VALUE_113 = 113;

    public static final int VALUE_114 = 114;

    public static final int VALUE_115 = 115;

    public static final int VALUE_116 = 116;

    public static final int VALUE_117 = 117;

    public static final int VALUE_118 = 118;

    public static final int VALUE_119 = 119;

    public static final int VALUE_120 = 120;

    public static final int VALUE_121 = 121;

    public static final int VALUE_123 = 123;

    public static final int VALUE_122 = 122;

    public static final int VALUE_124 = 124;

    public static final int VALUE_127 = 127;

    public static final int VALUE_125 = 125;

    public static final int VALUE_126 = 126;

    public static final int VALUE_130 = 130;

    public static final int VALUE_135 = 135;

    public static final int VALUE_136 = 136;

    public static final int VALUE_137 = 137;

    public static final int VALUE_138 = 138;

    public static final int VALUE_139 = 139;

    public static final int VALUE_140 = 140;

    public static final int VALUE_143 = 143;

    public static final int VALUE_144 = 144;

    public static final int VALUE_800 = 800;

    public static final int VALUE_801 = 801;

    public static final int VALUE_2 = 2;

    public static final int VALUE_NEG_1 = -1;

    public static final int VALUE_0_C = 0;

    public static final int VALUE_1_C = 1;

    public static final int VALUE_10 = 10;

    public static final int VALUE_NEG_1_B = -1;

    public static final int VALUE_1_D = 1;

    public static final int VALUE_NEG_10 = -10;

    public static final int VALUE_10_B = 10;
    public static final int VALUE_9 = 9;
    /**
     * Read by isValidTime: a value at or below this is unpacked by decodeValue.
     */
    public static final long VALUE_1400000000 = 1400000000;
    /**
     * Read by isValidTime as a bit mask: a value with none of these bits set is unpacked by
     * decodeValue.
     */
    public static final long VALUE_1610612736 = 1610612736;

    public static final int[] VALUES_7_8_9_11 = { 7, 8, 9, 11 };
    /**
     * The index is the exponent, so POWERS_OF_TEN[4] is 10000; fillScaledValues and fillTruncated
     * index it with the caller's scale level, which must lie in 0..8 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] POWERS_OF_TEN = { 1, 10, 100, 1000, 10000, 100000,
            1000000, 10000000, 100000000 };

    public boolean isTech7000Range;
    /**
     * Starts from CurveDataHelper.isKline(techId), but setKline may override it; isValidTime reads
     * it on every call.
     */
    public boolean klineFlag;
    // 主图数据共享
    public CurveGraphSharingData sharingData;

    public CurveDataBase(int techId){
        this.techId = techId;
        classTable = new IntHashtable();
        dataTable = new IntHashtable();
        // Both flags are computed once from the constructor's techId and are not refreshed if
        // techId is reassigned later; klineFlag can still be changed with setKline.
        isTech7000Range = CurveDataHelper.isTechBetween7000And7099(techId);
        klineFlag = CurveDataHelper.isKline(techId);
    }

    /**
     * 构造函数
     * 
     * @param techId
     *            ：类型
     * @param curveGraphSharingData
     *            ：主图数据共享
     */
    public CurveDataBase(int techId,
            CurveGraphSharingData curveGraphSharingData) {
        this.techId = techId;
        classTable = new IntHashtable();
        dataTable = new IntHashtable();
        isTech7000Range = CurveDataHelper.isTechBetween7000And7099(techId);
        klineFlag = CurveDataHelper.isKline(techId);
        this.sharingData = curveGraphSharingData;
    }

    /**
     * 根据下标获取EQCurveItemData
     */
    public CurveObj.EQCurveItemData getEQCurveItemData(int row) {
        // Returns null for a null or empty table or an absent row; a stored value of another type
        // makes the cast below throw ClassCastException.
        if (dataTable == null || dataTable.isEmpty()) {
            return null;
        }
        Object result = dataTable.get(row);
        if (result == null) {
            return null;
        }
        return (CurveObj.EQCurveItemData) result;
    }

    /**
     * 根据下标获取tagMaxMin
     */
    public CurveObj.TagMaxMin getTagMaxMin(int row) {
        // Same null rules as getEQCurveItemData, but for the max/min tags in classTable.
        if (classTable == null || classTable.isEmpty()) {
            return null;
        }
        Object result = classTable.get(row);
        if (result == null) {
            return null;
        }
        return (CurveObj.TagMaxMin) result;
    }

    /**
     * 清除数据表中的数据
     * 
     * @param i
     *            i索引
     */
    public void removeItemData(int i) {
        if (dataTable != null && !dataTable.isEmpty()) {
            dataTable.remove(i);
        }
    }

    // 获取数据长度（默认以时间的数据长度为主）
    public int getItemCount() {
        if (dataTable == null || dataTable.isEmpty()) {
            return 0;
        }
        // Row 1 is the reference series: the count is the length of its values array, and 0 when
        // that row is missing, is of another type, or has no values.
        Object obj = dataTable.get(1);
        if (obj == null || !(obj instanceof CurveObj.EQCurveItemData)) {
            return 0;
        }
        double[] dValues = ((CurveObj.EQCurveItemData) obj).getValues();
        return dValues == null ? 0 : dValues.length;
    }

    // 获取相应数据标识符的数据值
    public Object getItemValue(int row) {
        if (dataTable == null || dataTable.isEmpty()) {
            return null;
        }
        // Unlike getItemCount there is no instanceof check, so an entry that is not an
        // EQCurveItemData throws here.
        Object obj = dataTable.get(row);
        return obj == null ? null
                : ((CurveObj.EQCurveItemData) obj).getData();
    }

    // 标准偏差
    public double calcStdDev(double[] source, int p, int n) {
        // -2.147483648E09 is Integer.MIN_VALUE as a double and is the missing-value result for
        // every rejected argument.
        double stdDev = -2.147483648E09;
        if (source == null || source.length == 0 || p < 0
                || p >= source.length) {
            return stdDev;
        }
        if (n <= 0 || n > source.length) {
            return stdDev;
        }
        // A window of n points ending at p needs p >= n-1; otherwise it would run below index 0.
        if (p < (n - 1)) {
            return stdDev;
        }
        double total = 0;
        // Sums source[p-n+1..p]; one missing value in the window makes the whole result missing.
        for (int i = p; i > p - n; i--) {
            if (source[i] == -2.147483648E09) {
                return -2.147483648E09;
            }
            total += source[i];
        }
        double avg = total / n;
        double temp = 0;
        for (int j = p; j > p - n; j--) {
            double count = (source[j] - avg);
            temp += (count * count);
        }
        // Divides by n, not n-1, giving the population deviation: for source {1,2,3} with p=2 and
        // n=2, the mean is 2.5, each squared deviation is 0.25, and the result is 0.5.
        temp = temp / n;
        stdDev = Math.sqrt(temp);
        return stdDev;
    }

    // 求最近N天之和，其中包括当天
    public double sumRecent(double[] source, int position, int count) {
        if (source == null) {
            return -1.0;
        }
        if (source.length < count) {
            return -1.0;
        }
        if (count <= 0) {
            return -1.0;
        }
        if (position < 0) {
            return -1.0;
        }
        // Walks back from position, taking up to count values, and stops early at index 0, so
        // position 1 with count 5 sums only source[1] and source[0]; position must be below
        // source.length.
        int i = position;
        double sum = 0;
        for (; i >= 0; i--) {
            sum += source[i];
            count--;
            if (count <= 0) {
                break;
            }
        }
        return sum;
    }

    // 获取指定索引的数据
    public double getValueAtOffset(double[] source, int position, int offset) {
        // Returns the value offset points before position, e.g. position 5 and offset 2 give
        // source[3]; any rejected argument yields the missing-value marker.
        if (source == null) {
            return -2.147483648E09;
        }
        if (source.length < offset) {
            return -2.147483648E09;
        }
        if (offset <= 0) {
            return -2.147483648E09;
        }
        if (source.length < position) {
            return -2.147483648E09;
        }
        if (position - offset < 0) {
            return -2.147483648E09;
        }
        if (position < 0) {
            return -2.147483648E09;
        }
        return source[position - offset];
    }

    // 依据offset把数据另存到创建的数组中
    public void fillScaledValues(double[] source, double[] dest,
            int sourceScaleLevel, int offset) {
        if (source == null || dest == null) {
            return;
        }
        // Each value from offset on is decoded first; a result above 10^sourceScaleLevel gets
        // (2000-10)*10^level added, so with level 4 the value 12345 becomes 12345 + 19900000 =
        // 19912345, while 9000 is copied unchanged. Indices of dest below offset are left
        // untouched, and dest must be at least as long as source.
        long diff = POWERS_OF_TEN[sourceScaleLevel];
        for (int i = offset; i < source.length; i++) {
            double value = decodeValue(source[i]);
            if (value > diff) {
                value += (2000 - 10) * diff;
            }
            dest[i] = value;
        }
    }

    // 移动平均线
    public double calcAverage(double[] source, int p, int n) {
        double avg = -2.147483648E09;
        if (source == null || source.length == 0 || p < 0
                || p >= source.length) {
            return avg;
        }
        if (n <= 0 || n > source.length) {
            return avg;
        }
        // p >= n-1 guarantees the backward loop always reaches n points before index 0, so
        // dividing by n below is exact; a missing value in the window makes the result missing.
        if (p < (n - 1)) {
            return avg;
        }
        double total = 0;
        int remaining = n;
        for (int i = p; i >= 0; i--) {
            if (source[i] == -2.147483648E09) {
                return -2.147483648E09;
            }
            total += source[i];
            remaining--;
            if (remaining <= 0) {
                break;
            }
        }
        avg = total / n;
        return avg;
    }

    // 依据offset把数据另存到创建的数组中(能截取的就截取掉)
    public void fillTruncated(double[] source, double[] dest,
            int sourceScaleLevel, int offset) {
        if (source == null || dest == null) {
            return;
        }
        // Values above 10^sourceScaleLevel keep only their last sourceScaleLevel integer digits:
        // with level 4, 123456.7 is cut to the long 123456, its text is trimmed to 3456, and
        // 3456.0 is stored. Values not above the limit keep their fraction and are only decoded.
        int diff = POWERS_OF_TEN[sourceScaleLevel];
        StringBuffer buff = new StringBuffer();
        for (int i = offset; i < source.length; i++) {
            double value = decodeValue(source[i]);
            if (value > diff) {
                buff.append((long) value);
                buff.delete(0, buff.length() - sourceScaleLevel);
                value = Double.parseDouble(buff.toString());
                // The buffer is reused across iterations, so it is emptied after each trimmed
                // value.
                buff.setLength(0);
            }
            dest[i] = value;
        }
    }

    // 指数移动平均
    // p为周期，返回存放指数移动平均结果的数组
    public double[] calcEma(double[] source, int p) {
        double[] dest = null;
        // Returns null unless 1 <= p <= source.length; otherwise the result has the same length as
        // source.
        if (source == null || source.length <= 0 || p <= 0
                || p > source.length) {
            return dest;
        }
        dest = new double[source.length];
        for (int i = 0; i < source.length; i++) {
            if (i == 0) {
                dest[i] = source[i];
            } else {
                // A missing input gives a missing output, and the point after a missing output
                // restarts the average from its raw input instead of blending with the marker.
                if (source[i] == -2.147483648E09) {
                    dest[i] = -2.147483648E09;
                    continue;
                }
                if (dest[i - 1] == -2.147483648E09) {
                    dest[i] = source[i];
                    continue;
                }
                // Weights the new value by 2/(p+1): with p=3, a previous average of 10 and an
                // input of 14 give (28 + 20) / 4 = 12.
                dest[i] = (2 * source[i] + (p - 1) * dest[i - 1]) / (p + 1);
            }
        }

        return dest;
    }

    // 转换值
    public double decodeValue(double dd) {
        // The fraction is dropped only for the validity test; a value judged valid is returned
        // exactly as passed in.
        long grd = (long) dd;
        if (!isValidTime(grd)) {
            // Unpacks bit fields into decimal places: bits 0-5 give the units, bits 6-10 are
            // multiplied by 100, bits 11-15 by 10^4, bits 16-19 by 10^6, and bits 20-27 less 90 by
            // 10^8.
            dd = (grd & 0x3f) + 0.0
                    + ((grd & 0x7c0) >> 6) * POWERS_OF_TEN[2]
                    + ((grd & 0xf800) >> 11) * POWERS_OF_TEN[4]
                    + ((grd & 0xf0000) >> 16) * POWERS_OF_TEN[6]
                    + (((grd & 0xff00000) >> 20) - 90) * POWERS_OF_TEN[8];
        }
        return dd;
    }

    // 获取交易分钟数
    public int getTradingMinutes() {
        if (baseFile == null) {
            return -1;
        }
        // Ext data 32770 is read as int[] pairs of start and end in seconds; an empty or
        // odd-length array gives -1, as does a missing package or another type.
        Object obj = baseFile.getExtData(32770);
        if (!(obj instanceof int[])) {
            return -1;
        }
        int[] sections = (int[]) obj;
        if (sections.length == 0 || sections.length % 2 != 0) {
            return -1;
        }
        int count = 0;
        for (int i = 0; i < sections.length; i += 2) {
            count += sections[i + 1] - sections[i]; // 以秒为单位
        }
        // Integer division drops leftover seconds: pairs {34200,41400,46800,54000} sum to 14400
        // seconds and give 240.
        count = count / 60; // 折合成分钟
        return count;
    }

    // 获取交易分钟数数组
    public double[] getMinuteOffsets() {
        if (baseFile == null) {
            return null;
        }
        // Nothing is read unless base data 1 is a double[]; the cached row 1 values are used when
        // present, otherwise base data 1 is decoded and cut to its last four digits with
        // fillTruncated, without being stored back.
        double[] times = null;
        Object obj = baseFile.getData(1);
        if (obj instanceof double[]) {
            CurveObj.EQCurveItemData d = getEQCurveItemData(
                    1);
            if (d != null) {
                times = d.values;
                if (times == null) {
                    times = new double[((double[]) obj).length];
                    fillTruncated((double[]) obj, times, 4, 0);
                }
            } else {
                times = new double[((double[]) obj).length];
                fillTruncated((double[]) obj, times, 4, 0);
            }
        }
        if (times == null || times.length == 0) {
            return null;
        }
        // If ext data 32770 is not an int[], every offset stays 0.
        double[] offsets = new double[times.length];
        obj = baseFile.getExtData(32770);
        if (obj instanceof int[]) {
            int[] rawTimes = (int[]) obj;
            int am = 0; // 上午起始分钟
            int noon = 0; // 下午起始分钟
            int s = 0; // 上半场分钟数
            // A 4-element array is read as two sessions; a 6-element one skips its first pair and
            // uses the next two. Any other length leaves am, noon and s at 0, so every point takes
            // the afternoon branch and gets its minute of day plus 1.
            switch (rawTimes.length) {
                case 4:
                    am = rawTimes[0] / 60;
                    noon = rawTimes[2] / 60;
                    s = (rawTimes[1] - rawTimes[0]) / 60;
                    break;
                case 6:
                    am = rawTimes[2] / 60;
                    noon = rawTimes[4] / 60;
                    s = (rawTimes[3] - rawTimes[2]) / 60;
                    break;
                default:
                    break;
            }
            int tempOffset = 0; // 临时偏移量
            double value = 0; // 时间值
            for (int i = 0; i < times.length; i++) {
                value = times[i];
                // Times are read as HHMM: with am 570, noon 780 and s 120, 930 maps to 570 - 570 +
                // 1 = 1, and 1301 maps to 781 - 780 + 120 + 1 = 122.
                int hour = (int) (value / 100d); // 小时
                tempOffset = (int) (value % 100d); // 临时偏移量
                tempOffset += hour * 60;
                if (tempOffset < noon) {
                    // 上午
                    offsets[i] = tempOffset - am;
                } else {
                    // 下午
                    offsets[i] = tempOffset - noon + s;
                }
                offsets[i] += 1; // 起始索引为1
            }
        }
        return offsets;
    }

    // 判断是否是合法时分秒(时间类 true表示是 false表示不是)
    public boolean isValidTime(long d) {
        // For kline curves in a period that CurveDataHelper.isDirectTimePeriod accepts, every
        // value counts as valid and is never unpacked; otherwise a value is valid only when it
        // exceeds VALUE_1400000000 and has at least one VALUE_1610612736 bit set.
        if ((klineFlag&&CurveDataHelper.isDirectTimePeriod(stockPeriod))) {
            return true;
        } else {
            if ((d & VALUE_1610612736) == 0 || d <= VALUE_1400000000) {
                return false;
            }
            return true;
        }
    }

    // 求最近N天最小值，其中包括当天
    public double minRecent(double[] source, int position, int count) {
        // The starting bound is also the result for rejected input, or when no value in the window
        // is smaller.
        double min = 2147483647;
        if (source == null) {
            return min;
        }
        if (source.length < count) {
            return min;
        }
        if (count <= 0) {
            return min;
        }
        if (position < 0) {
            return min;
        }
        // Covers up to count points ending at position, fewer when it reaches index 0; position
        // must be below source.length.
        for (int i = position; i >= 0; i--) {
            double value = source[i];
            if (value < min) {
                min = value;
            }
            count--;
            if (count <= 0) {
                break;
            }
        }

        return min;
    }

    // 将不大于minValue的值替换为minValue
    public double[] clampToMin(int minValue, double[] source) {
        if (source == null || source.length == 0) {
            return null;
        }
        double[] result = new double[source.length];
        for (int i = 0; i < source.length; i++) {
            double value = source[i];
            // The negated test also replaces NaN, since NaN > minValue is false.
            if (!(value > minValue)) {
                value = minValue;
            }
            result[i] = value;
        }
        return result;
    }

    // 当前日期之前的值等于所给的值个数
    public int countEqual(double[] source, int position, int count,
            double value) {
        if (source == null) {
            return -1;
        }
        if (source.length < count) {
            return -1;
        }
        if (count <= 0) {
            return -1;
        }
        // The window starts one point before position and excludes position itself: position 5
        // with count 3 checks indices 4, 3 and 2.
        if (position - 1 < 0) {
            return -1;
        }
        int i = position - 1;
        int result = 0;
        for (; i >= 0; i--) {
            if (source[i] == value) {
                result++;
            }
            count--;
            if (count <= 0) {
                break;
            }
        }
        return result;
    }

    // 求最近N天最大值，其中包括当天
    public double maxRecent(double[] source, int position, int count) {
        // The starting bound -2147483647 is returned for rejected input; a missing-value marker in
        // the window is below it and never becomes the maximum.
        double max = -2147483647;
        if (source == null) {
            return max;
        }
        if (source.length < count) {
            return max;
        }
        if (count <= 0) {
            return max;
        }
        if (position < 0) {
            return max;
        }
        for (int i = position; i >= 0; i--) {
            double value = source[i];
            if (value > max) {
                max = value;
            }
            count--;
            if (count <= 0) {
                break;
            }
        }
        return max;
    }

    // 计算动量，其余点用无效值填充，第一个有效点的索引为0
    public double[] calcMomentum(int p, double[] source) {
        if (source == null || source.length == 0 || p <= 0
                || p > source.length) {
            return null;
        }
        int len = source.length;
        double[] result = new double[len];
        // The layout is compacted: result[0] holds source[p-1] and result[k] holds source[p-1+k] -
        // source[k-1]. For length 5 and p=2 the result is s1, s2-s0, s3-s1, s4-s2, then one
        // missing marker.
        result[0] = source[p - 1];
        int index = 1;
        for (int i = p; i < len; i++) {
            result[index] = source[i] - source[i - p];
            index++;
        }
        // The loop leaves index at len-p+1, so the last p-1 slots receive the missing-value
        // marker.
        for (int i = index; i < len; i++) {
            result[i] = -2.147483648E09;
        }
        return result;
    }

    // 判断是否有交叉(如果第一次两线相交没有value>value2可判断则返回0)
    public double crossSignal(double[] source, double[] source2, int offset) {
        if (source == null || source2 == null) {
            return 0;
        }
        if (source.length <= 0 || source2.length <= 0) {
            return 0;
        }
        if (offset < 0 || offset >= source.length) {
            return 0;
        }
        if (offset >= source2.length) {
            return 0;
        }
        // A missing value in either line at offset yields the marker; every other rejection yields
        // 0.
        double value = source[offset];
        if (value == -2.147483648E09) {
            return -2.147483648E09;
        }
        double value2 = source2[offset];
        if (value2 == -2.147483648E09) {
            return -2.147483648E09;
        }
        // Equal values at offset count as a cross only when source was strictly below source2 at
        // the previous point.
        if (value == value2) {
            if (offset > 0) {
                if (source[offset - 1] < source2[offset - 1]) {
                    return 1;
                }
            } else if (offset == 0) {
                // At offset 0 there is no previous point, so it looks ahead instead: the result is
                // 1 when source is above source2 at index 1, unless both current values are 0.
                if (1 >= source.length || 1 >= source2.length) {
                    return 0;
                }
                if (value == 0) {
                    return 0;
                }
                if (source[offset + 1] > source2[offset + 1]) {
                    return 1;
                }
            }
            return 0;
        }
        // Strictly above now and strictly below at offset-1 gives 1; at offset 0 there is no
        // previous point, and the result is 0.
        if (value <= value2) {
            return 0;
        }
        if (offset - 1 < 0 || offset - 1 < 0) {
            return 0;
        }
        if (source[offset - 1] < source2[offset - 1]) {
            return 1;
        } else {
            return 0;
        }
    }

    // 最近n个点中值为1的个数达到m时返回1，否则返回0
    public int checkIntCount(int[] data, int offset, int n, int m) {
        if (data == null || data.length == 0) {
            return Integer.MIN_VALUE;
        }
        if (offset < 0 || offset >= data.length) {
            return Integer.MIN_VALUE;
        }
        if (n <= 0 || n > data.length) {
            return Integer.MIN_VALUE;
        }

        // The window covers n points ending at offset, clipped at index 0: offset 5 with n 3 scans
        // 5, 4 and 3; offset 1 with n 3 scans only 1 and 0.
        int start = offset - n;
        if (start < 0) {
            start = 0;
        } else {
            start++;
        }
        int count = 0;
        for (int i = offset; i >= start; i--) {
            int value = data[i];
            // A missing point returns Integer.MIN_VALUE only if it is met before the count reaches
            // m; m <= 0 returns 1 on the first point that is not missing.
            if (value == Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            }
            if (value == VALUE_1) {
                count++;
            }
            if (count >= m) {
                return VALUE_1;
            }
        }
        return 0;
    }

    // 最近n个点中满足条件(f为1大于m，f为2小于m，其它等于m)的个数达到d时返回1（若该点无值则返回-2147483648表示无值。）
    public int checkCount(double[] data, int offset, int n, double m, int f,
            double d) {
        if (data == null || data.length == 0) {
            return Integer.MIN_VALUE;
        }
        if (offset < 0 || offset >= data.length) {
            return Integer.MIN_VALUE;
        }
        // n is not capped at data.length here; the window start is clipped at 0, as in
        // checkIntCount.
        if (n <= 0) {
            return Integer.MIN_VALUE;
        }

        int start = offset - n;
        if (start < 0) {
            start = 0;
        } else {
            start++;
        }
        int count = 0;
        // f == 1 counts values above m, f == 2 counts values below m, and any other f counts
        // values equal to m; each branch returns 1 as soon as the count reaches d.
        if (f == VALUE_1_C) {
            for (int i = offset; i >= start; i--) {
                double value = data[i];
                if (value == -2.147483648E09) {
                    return Integer.MIN_VALUE;
                }
                if (value > m) {
                    count++;
                }
                if (count >= d) {
                    return VALUE_1;
                }
            }
        } else if (f == VALUE_2) {
            for (int i = offset; i >= start; i--) {
                double value = data[i];
                if (value == -2.147483648E09) {
                    return Integer.MIN_VALUE;
                }
                if (value < m) {
                    count++;
                }
                if (count >= d) {
                    return VALUE_1;
                }
            }
        } else {
            for (int i = offset; i >= start; i--) {
                double value = data[i];
                if (value == -2.147483648E09) {
                    return Integer.MIN_VALUE;
                }
                if (value == m) {
                    count++;
                }
                if (count >= d) {
                    return VALUE_1;
                }
            }
        }
        return 0;
    }

    // 向前查找最近一个值为1的点距当前有多少个数据点，找不到则返回-2147483648
    public int barsSinceFlag(double[] data, int offset) {
        if (data == null || data.length <= 0) {
            return Integer.MIN_VALUE;
        }
        if (offset < 0 || offset >= data.length) {
            return Integer.MIN_VALUE;
        }
        int numBarsAgo = Integer.MIN_VALUE;
        // The search starts one point before offset, so a 1 at offset itself is ignored: with
        // offset 10 and the nearest earlier 1 at index 7, the result is 3.
        for (int i = offset - 1; i >= 0; i--) {
            double value = data[i];
            if (value == 1) {
                numBarsAgo = offset - i;
                break;
            }
        }
        return numBarsAgo;
    }

    public String getStockName() {
        return stockName;
    }


    public void setSharingData(CurveGraphSharingData curveSharingData) {
        sharingData = curveSharingData;
    }

    public int getTechId() {
        return techId;
    }

    public CurveGraphSharingData getSharingData() {
        return sharingData;
    }

    public CurveObj.TagMaxMin getScaleTag() {
        return scaleTag;
    }

    public void setScaleTag(CurveObj.TagMaxMin tag) {
        scaleTag = tag;
    }

    public int getDrawCount() {
        return drawCount;
    }

    public boolean isB() {
        return isB;
    }

    public boolean isStatZero() {
        return statCQ == 0;
    }

    public void setBaseFile(StuffCurveStruct baseFile) {
        this.baseFile = baseFile;
    }

    public StuffCurveStruct getBaseFile() {
        return baseFile;
    }

    public String getUField() {
        return uField;
    }

    public IntHashtable getDataTable() {
        return dataTable;
    }

    public void setExtFile(StuffCurveStruct extFile) {
        this.extFile = extFile;
    }

    public StuffCurveStruct getExtFile() {
        return extFile;
    }

    public boolean isUpdate() {
        return this.isUpdate;
    }

    public boolean isMacdCloud() {
        return isMacdCloud;
    }

    public void setMacdCloud(boolean isMacdCloud) {
        this.isMacdCloud = isMacdCloud;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    /**
     * Changes the period that isValidTime checks, which decides how decodeValue treats later
     * values.
     */
    public void setStockPeriod(int stockPeriod) {
        this.stockPeriod = stockPeriod;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Overrides the flag computed from techId and affects later decodeValue calls.
     */
    public void setKline(boolean isKline) {
        this.klineFlag = isKline;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketId() {
        return marketId;
    }
 
    public int getStatCQ() {
        return statCQ;
    }

    public void setStatCQ(int statCQ) {
        this.statCQ = statCQ;
    }

    public int getStockPeriod() {
        return stockPeriod;
    }

    public String getStockCode() {
        return stockCode;
    }

    public CurveExtraHttpData getExtraHttpData() {
        return extraHttpData;
    }

    public int getIndexValue() {
        return indexValue;
    }

    public int getLength() {
        return length;
    }

    // Accessors of the concrete curve (CurveObj), read through CurveDataBase references.
    public abstract CurveObj.EQCurveItemData getItemData(int id);

    public abstract CurveObj.EQCurveItemData getCurveItemData(int id);

    public abstract int getDataCount();

    public abstract int getTotalCount();

    public abstract int getValidCount();

    public abstract int getDecimalCount();

    public abstract double getLastDate();

    public abstract int getCfqState();

    public abstract void setDispatchLength(int dispatchLength);

    public abstract CurveObj.TagMaxMin getMaxMin(int id);

    public abstract java.util.List<com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc> getDrawLineInfo();

    public abstract StuffCurveStruct getStuffCurveStruct();

    public abstract StuffCurveStruct getExtra();
}
