/*
 * Static helpers for chart curve data. They cover moving-average and band math over close arrays,
 * number formatting by magnitude unit, reading typed fields out of StuffCurveStruct ext data,
 * merging newly fetched curve structs into cached ones, and rebuilding tech configurations with
 * synchronized parameters. The merge path runs from mergeByType into mergeFile for closed data or
 * mergeRealKline for live data. Each finds where the two time axes (data id 1) overlap, extends
 * the cache's columns through its append methods, then copies ext data and merges the 32774
 * sub-struct through mergeExtData. currentUnit is shared static state: updateCurrentUnit sets it
 * and formatByCurrentUnit reads it, so the update must come first. The sentinels ±2.147483647E09
 * and -2.147483648E09 mark invalid and empty points throughout.
 */
package com.evtanix.android.component.curve.data;

import android.text.TextUtils;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.CurveTech;
import com.evtanix.android.component.curve.CurveXmlConfig;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.middleware.cache.MobileDataCache;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.middleware.data.mobile.StuffStructData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 曲线数据解析工具类
 */
public class CurveUtilTool {
    /**
     * Log tag value; the merge methods below log under the same literal "Curve_Data" string.
     */
    public static final String TAG = "Curve_Data";

    /**
     * 默认刻度=1
     */
    public static final long UNIT_ONE = 1;

    /**
     * 当前刻度
     */
    public static long currentUnit = UNIT_ONE;

    /**
     * 默认刻度
     */
    public static long defaultUnit = UNIT_ONE;

    /**
     * 一万
     */
    public final static long TEN_THOUSAND = 10000L;

    /**
     * 一亿
     */
    public final static long HUNDRED_MILLION = 100000000L;

    /**
     * 十万
     */
    public final static long HUNDRED_THOUSAND = 100000L;

    /**
     * 一百万
     */
    public final static long MILLION = 1000000L;

    /**
     * 十亿
     */
    public final static long BILLION = 1000000000L;

    /**
     * 百亿
     */
    public final static long TEN_BILLION = 10000000000L;

    /**
     * 万亿
     */
    public final static long TRILLION = 1000000000000L;

    public final static int DECIMAL_PLACES = 4;

    public final static int FLAG_ENABLED = 1;

    /**
     * Keyed by "<techId>_<periodParamName>". Values are label templates that applyTechSync fills
     * with the period value through String.format. A key that is not in this map falls back to a
     * plain "M<n>:" label.
     */
    public static HashMap<String, String> PARAM_NAME_FORMATS = new HashMap<String, String>();

    static {
        // These templates have no placeholder, so String.format ignores the period argument and
        // the label stays "WR:" whatever the period is.
        PARAM_NAME_FORMATS.put("7138_PERIOD0", "WR:");
        PARAM_NAME_FORMATS.put("7106_PERIOD0", "WR:");

        // All three period params of one tech share a template, so labels differ only by value:
        // PERIOD1=12 gives "RSI12:".
        PARAM_NAME_FORMATS.put("7139_PERIOD0", "RSI%s:");
        PARAM_NAME_FORMATS.put("7139_PERIOD1", "RSI%s:");
        PARAM_NAME_FORMATS.put("7139_PERIOD2", "RSI%s:");

        PARAM_NAME_FORMATS.put("7105_PERIOD0", "RSI%s:");
        PARAM_NAME_FORMATS.put("7105_PERIOD1", "RSI%s:");
        PARAM_NAME_FORMATS.put("7105_PERIOD2", "RSI%s:");

        PARAM_NAME_FORMATS.put("7112_PERIOD0", "CCI:");

        PARAM_NAME_FORMATS.put("7107_PERIOD0", "VR:");

        // The BIAS labels carry no placeholder, so the parameter name picks the label and the
        // period value never appears in it.
        PARAM_NAME_FORMATS.put("7116_PERIOD0", "BIAS1:");
        PARAM_NAME_FORMATS.put("7116_PERIOD1", "BIAS2:");
        PARAM_NAME_FORMATS.put("7116_PERIOD2", "BIAS3:");

    }

    // ==============布林通道计算指标start===============
    /**
     * 移动均线
     * 
     * @param closeData
     * @param param
     * @param currPos
     * @return
     */
    public final static double movingAverage(double[] closeData, int[] param, int currPos) {
        // A full window of param[0] points must end at currPos. With param[0]=20 the first usable
        // position is 19. Earlier positions return the empty sentinel, which isNullValue
        // recognises.
        if (currPos + 1 < param[0]) {
            return -2.147483648E09;
        }

        // Invalid points are skipped and the mean divides only by the valid count. The window {10,
        // invalid, 14} gives 24/2 = 12, not 24/3.
        double sum = 0;
        int validCnt = 0;
        for (int i = 0; i < param[0]; i++) {
            // Reads backwards from currPos over indexes currPos-param[0]+1 to currPos, so currPos
            // must be below closeData.length.
            double closeVal = closeData[currPos - i];
            if (isInvalidValue(closeVal)) {
                continue;
            }
            sum += closeVal;
            validCnt++;
        }

        // A window of all invalid points returns the positive invalid sentinel instead of dividing
        // by zero. isInvalidValue matches that value.
        if (validCnt > 0) {
            return sum / validCnt;
        } else {
            return 2.147483647E09;
        }
    }

    /**
     * 取得有几个周期
     * 
     * @return
     */
    public static int getPeriodCount(StuffCurveStruct curveStruct) {
        // The count is the Integer under ext 32785 plus one: a stored 3 gives 4. When the value is
        // absent or not an Integer, the count is one.
        int resultval = 1;// 默认是1个周期
        Object sid2extobj = curveStruct.getExtData(32785);
        if (sid2extobj instanceof Integer) {
            resultval = ((Integer) sid2extobj).intValue() + 1;
        }
        return resultval;
    }

    public static int getPointsPerUnit(StuffCurveStruct curveStruct) {
        // A null struct gets the same default of 50 as a struct without usable ext values.
        if (curveStruct == null) {
            return 50;
        }
        Object sidext2Obj = curveStruct.getExtData(32785);
        int sumExt35 = sumExtArray(curveStruct);
        // The ext 32785 value must be an Integer and nonzero, and the 32784 sum must be nonzero.
        // Together these keep the division below from dividing by zero.
        if (sidext2Obj != null && sidext2Obj instanceof Integer && sumExt35 != 0 && (Integer) sidext2Obj != 0) {
            // Integer division of the ext 32784 sum by ext 32785. A sum of 240 with 4 gives 60; a
            // missing or zero value or zero sum gives 50.
            return sumExt35 / ((Integer) sidext2Obj).intValue();
        } else {
            return 50;
        }
    }

    // 32784扩展数据各项之和
    public static int sumExtArray(StuffCurveStruct curveStruct) {
        // A null struct sums to zero, which getPointsPerUnit treats the same as a missing ext
        // array.
        if (curveStruct == null) {
            return 0;
        }
        Object extObj = curveStruct.getExtData(32784);
        int sum = 0;
        // Only an int[] payload is summed; any other type or a missing value leaves the sum at 0.
        if (extObj != null && extObj instanceof int[]) {
            int[] extInt = (int[]) extObj;
            for (int i = 0; i < extInt.length; i++) {
                sum += extInt[i];
            }
        }
        return sum;
    }

    public static boolean hasMainData(StuffCurveStruct curveStruct) {
        boolean hasData = false;
        if (curveStruct != null) {
            // Main data means a non-empty double array under data id 36055. A null struct, a
            // missing array and an empty array all give false.
            double[] mainData = curveStruct.getData(36055);
            if (mainData != null && mainData.length > 0) {
                hasData = true;
            }
        }
        return hasData;
    }

    /**
     * 简要信息为空
     * 
     * @return
     */
    public static boolean isNoteEmpty(StuffCurveStruct curveStruct) {
        // getNoteText returns "" for a null struct, a missing ext 33282 or a non-String value, so
        // all of those count as empty.
        String noteText = getNoteText(curveStruct);
        if (noteText.length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 按照X，亿，万的形式进行格式化
     * 
     * @param n
     * @param buf
     * @return unit
     */
    public static final String formatWithUnit(double n, StringBuffer buf) {
        // The caller's buffer is cleared and then receives the digits; only the unit suffix is
        // returned.
        buf.setLength(0);
        String biBiText;
        // The sign is saved and the magnitude compared and formatted, so -3e8 and 3e8 take the
        // same branch; the '-' is put back at the front afterwards.
        boolean bFlag = (n < 0);

        n = Math.abs(n);
        // Takes the first threshold the magnitude reaches. For example, 2.5e12 is divided by 1e12
        // and formatted to one decimal with unit 万亿. 3.2e10 falls into the next branch and becomes
        // 320 in 亿 units.
        if (n >= 1000000000000.0) {
            HXMath.formatDecimal(n / 1000000000000.0, 1, true, buf);
            biBiText = "万亿";
        } else if (n >= 10000000000.0) {
            HXMath.formatDecimal(n / 100000000.0, 1, true, buf);
            biBiText = "亿";
        } else if (n >= 100000000.0) {
            HXMath.formatDecimal(n / 100000000.0, 2, true, buf);
            biBiText = "亿";
        } else if (n >= 1000000.0) {
            HXMath.formatDecimal(n / 10000.0, 1, true, buf);
            biBiText = "万";
        } else if (n >= HUNDRED_THOUSAND) {
            HXMath.formatDecimal(n / 10000.0, 2, true, buf);
            biBiText = "万";
        } else {
            // Below 1e5 the raw double is appended as StringBuffer prints it, such as "1234.0",
            // and null is returned. A caller must therefore handle a null suffix.
            buf.append(n);
            biBiText = null;
        }

        if (bFlag) {
            buf.insert(0, '-');
        }

        return biBiText;
    }

    /**
     * 计算上轨
     * 
     * @param closeData
     * @param param
     * @param currPos
     * @return
     */
    public final static double calcUpperBand(double[] closeData, int[] param, int currPos) {
        double uvalue = -2.147483648E09;
        // currPos must be positive, so position 0 yields the empty sentinel even when param[0] is
        // 1.
        if (closeData != null && param != null && currPos > 0) {
            // 数据点不足
            if (currPos + 1 < param[0]) {
                uvalue = -2.147483648E09;
            } else {// (曲线设定的参数+1)×移动均线
                // param[1] is a percentage above the average: an average of 10.0 with param[1]=5
                // gives 10.0 × 1.05 = 10.5. The float cast keeps 5/100 from becoming integer 0.
                uvalue = movingAverage(closeData, param, currPos) * (1 + (float) param[1] / 100);
            }
        }
        return uvalue;
    }

    /**
     * 简要的字符串
     * 
     * @return
     */
    public static String getNoteText(StuffCurveStruct curveStruct) {
        if (curveStruct == null) {
            return "";
        }
        // Note text comes from ext 33282. A non-String value there counts as no note and gives "".
        if (curveStruct.containsData(33282)) {
            Object noteObj = curveStruct.getExtData(33282);
            if (noteObj instanceof String) {
                return (String) noteObj;
            }
        }
        return "";
    }

    /**
     * 按照当前刻度格式化数据
     * 
     * @param n
     * @param buf
     */
    public static void formatByCurrentUnit(double n, StringBuffer buf) {
        // Uses the shared currentUnit rather than the value's own size, so every value formatted
        // after one updateCurrentUnit call gets the same scale. With HUNDRED_MILLION, 5e7 becomes
        // 0.5 before two-decimal formatting. Unlike formatWithUnit, no suffix is produced.
        buf.setLength(0);

        boolean bFlag = (n < 0);

        n = Math.abs(n);
        // The divisors match formatWithUnit's branches: TEN_BILLION still divides by 1e8, MILLION
        // and HUNDRED_THOUSAND divide by 1e4, and only the decimal count differs.
        if (currentUnit == TRILLION) {
            HXMath.formatDecimal(n / 1000000000000.0, 1, true, buf);
        } else if (currentUnit == TEN_BILLION) {
            HXMath.formatDecimal(n / 100000000.0, 1, true, buf);
        } else if (currentUnit == HUNDRED_MILLION) {
            HXMath.formatDecimal(n / 100000000.0, 2, true, buf);
        } else if (currentUnit == MILLION) {
            HXMath.formatDecimal(n / 10000.0, 1, true, buf);
        } else if (currentUnit == HUNDRED_THOUSAND) {
            HXMath.formatDecimal(n / 10000.0, 2, true, buf);
        } else {
            // Any other currentUnit, including UNIT_ONE, appends the raw double unscaled.
            buf.append(n);
        }
        if (bFlag) {
            buf.insert(0, '-');
        }
    }

    /**
     * 标题文本
     * 
     * @param curveStruct
     * @return
     */
    public static String getTitleText(StuffCurveStruct curveStruct) {
        if (curveStruct == null) {
            return null;
        }
        // Title text comes from ext 34338. Unlike getNoteText, this returns null rather than ""
        // when the text is absent.
        if (curveStruct.containsData(34338)) {
            Object noteObj = curveStruct.getExtData(34338);
            if (noteObj instanceof String) {
                return (String) noteObj;
            }
        }
        return null;
    }

    /**
     * 取得代码
     * 
     * @param curveStruct
     * @return
     */
    public static String getStockCode(StuffCurveStruct curveStruct) {
        if (curveStruct == null) {
            return null;
        }
        // The stock code comes from ext id 4. A null result makes mergeFile return null and
        // mergeRealKline return the cache unchanged.
        if (curveStruct.containsData(4)) {
            Object noteObj = curveStruct.getExtData(4);
            if (noteObj instanceof String) {
                return (String) noteObj;
            }
        }
        return null;
    }

    /**
     * 合并扩展数据
     * 
     * @param newStruct 最新数据
     * @param oldStruct 旧数据
     */
    public synchronized static StuffCurveStruct mergeExtData(StuffCurveStruct newStruct,
            StuffCurveStruct oldStruct) {
        // Every return here is oldStruct, which is changed in place only when both structs carry a
        // 32774 sub-struct and a time exists. The method is synchronized on the class, the same
        // monitor mergeFile locks, so mergeFile's call to it re-enters without blocking.
        if (newStruct == null || oldStruct == null) {
            return oldStruct;
        }
        StuffStructData newQuanStruct = null;
        StuffStructData oldQuanStruct = null;
        // The 32774 sub-struct is read as an int[] time axis under id 1, with parallel double[]
        // columns 456, 463, 455 and 454 and a String[] column 471.
        Object tempObj = newStruct.getExtData(32774);
        if (tempObj instanceof StuffStructData) {
            newQuanStruct = (StuffStructData) tempObj;
        }
        tempObj = oldStruct.getExtData(32774);
        if (tempObj instanceof StuffStructData) {
            oldQuanStruct = (StuffStructData) tempObj;
        }
        // Both sub-structs must exist; otherwise the old struct is returned untouched.
        if (newQuanStruct == null || oldQuanStruct == null) {
            return oldStruct;
        }
        // A TreeSet joins the two time axes, dropping duplicates and sorting ascending. Old {1,3}
        // and new {2,3} become {1,2,3}.
        Set<Integer> timeSet = new TreeSet<Integer>();
        tempObj = oldQuanStruct.getData(1);
        if (tempObj instanceof int[]) {
            int[] timeInt = (int[]) tempObj;
            for (int i = 0; i < timeInt.length; i++) {
                timeSet.add(timeInt[i]);
            }
        }
        tempObj = newQuanStruct.getData(1);
        if (tempObj instanceof int[]) {
            int[] timeInt = (int[]) tempObj;
            for (int i = 0; i < timeInt.length; i++) {
                timeSet.add(timeInt[i]);
            }
        }
        // 合并核心数据并保存到旧struct中
        if (timeSet.size() <= 0) {
            return oldStruct;
        }
        // Each column is rebuilt on the joined axis, one slot per time. A time present in only one
        // struct still gets that struct's value.
        int[] tempTime = new int[timeSet.size()];
        double[] tempSwap = new double[timeSet.size()];
        double[] tempDdejlr = new double[timeSet.size()];
        double[] tempDdf = new double[timeSet.size()];
        double[] tempDdx = new double[timeSet.size()];
        String[] tempJxmr = new String[timeSet.size()];
        int _index = 0;
        for (Integer time : timeSet) {
            tempTime[_index] = time.intValue();
            // The new struct is tried first. A new value of exactly 0.0 is treated the same as not
            // found and falls back to the old struct's value at that time.
            tempSwap[_index] = getMergedValue(newQuanStruct, oldQuanStruct,
                    time.intValue(), 456);
            tempDdejlr[_index] = getMergedValue(newQuanStruct, oldQuanStruct,
                    time.intValue(), 463);
            tempDdf[_index] = getMergedValue(newQuanStruct, oldQuanStruct,
                    time.intValue(), 455);
            tempDdx[_index] = getMergedValue(newQuanStruct, oldQuanStruct,
                    time.intValue(), 454);
            tempJxmr[_index] = getMergedString(newQuanStruct, oldQuanStruct,
                    time.intValue(), 471);
            _index++;
        }
        // The rebuilt axis and columns replace those in the old sub-struct, which is then stored
        // again under 32774 on the old struct.
        oldQuanStruct.replaceExtData(1, tempTime);
        oldQuanStruct.replaceExtData(456, tempSwap);
        oldQuanStruct.replaceExtData(463, tempDdejlr);
        oldQuanStruct.replaceExtData(455, tempDdf);
        oldQuanStruct.replaceExtData(454, tempDdx);
        oldQuanStruct.replaceExtData(471, tempJxmr);
        oldStruct.replaceOrAppendExtData(32774, oldQuanStruct);
        return oldStruct;
    }

    /**
     * 合并从服务器拿下来的数据与本地缓存
     * 
     * @param sfile
     * @param cacheSFile
     */
    public static StuffCurveStruct mergeFile(StuffCurveStruct sfile, StuffCurveStruct cacheSFile) {
        // Locks the class, the same monitor as the synchronized static methods in this class.
        // mergeExtData is called inside this block.
        synchronized (CurveUtilTool.class) {
            // 新数据有效性判断
            if (sfile == null) {
                // Null here, and in the no-code and no-overlap cases below, means nothing usable
                // to store. In other cases the result is either the new struct or the extended
                // cache.
                return null;
            }
            // The ext 32769 value from getTradeDate serves as the period key. Together with the
            // code, it decides whether the cache belongs to the same request.
            int qdate_ = CurveUtilTool.getTradeDate(sfile);
            String qstockStockcode_ = CurveUtilTool.getStockCode(sfile);
            if (qstockStockcode_ == null || "".equals(qstockStockcode_)) {
                return null;
            }
            // 缓存无效时，直接存放
            if (cacheSFile == null) {
                // With no cache, the new struct is stored as it is.
                return sfile;
            }
            int cdate = getTradeDate(cacheSFile);
            String cstockStockcode = getStockCode(cacheSFile);
            if (TextUtils.isEmpty(cstockStockcode)) {
                // A cache without a code, or with a different code or ext 32769 value, is dropped.
                // The new struct is flagged with setCacheCleared and returned whole.
                CurveDataHelper.setCacheCleared(sfile, true);
                return sfile;
            }
            // 本地缓存与请求的代码与周期不一致
            if (!qstockStockcode_.equals(cstockStockcode) || qdate_ != cdate) {
                CurveDataHelper.setCacheCleared(sfile, true);
                return sfile;// 直接缓存该数据即可
            }
            // Data id 1 is each struct's time axis. The instanceof test also rejects a null array,
            // which keeps the cache unchanged.
            double[] outarray39q = sfile.getData(1);
            double[] outarray39c = cacheSFile.getData(1);
            if (!(outarray39q instanceof double[] && outarray39c instanceof double[])) {
                return cacheSFile;
            }
            // An empty cache axis takes the new struct, and an empty new axis keeps the cache.
            if (outarray39c.length <= 0) {
                return sfile;
            }
            if (outarray39q.length <= 0) {
                return cacheSFile;
            }

            /*****************************************************************/
            // 1、找到可以拼接处的两个点：缓存的第一个点和缓存的最后一个点在sfile中的位置
            // 2、根据重合点来进行合并
            int insertHead = -1;// -1:表示该点未找到，>=+0 表示拼接点
            int insertTail = -1;
            // The loop scans the whole new axis without breaking, so with repeated times the last
            // matching index wins. For new [100,101,102,103] and cache [98,99,100,101], 98 is not
            // found and 101 is at 2, giving insertHead=-1 and insertTail=2.
            double firstDataFromCache = outarray39c[0];
            double lastDataFromCache = outarray39c[outarray39c.length - 1];
            double lastDataFromSfile = outarray39q[outarray39q.length - 1];
            for (int i = 0; i < outarray39q.length; i++) {
                double datai = outarray39q[i];
                if (datai == firstDataFromCache) {
                    insertHead = i;
                }
                if (datai == lastDataFromCache) {
                    insertTail = i;
                }
            }
            // With no overlap, non-real data with a later last time and more points replaces the
            // cache. Otherwise null is returned and nothing is merged.
            if (insertHead == -1 && insertTail == -1) {
                // 新数据比缓存新且点数更多时，缓存被判定没有用，直接放入缓存，不合并
                if (!sfile.isRealData()) {// 要排除当天实时行情
                    if (lastDataFromSfile > lastDataFromCache
                            && sfile.getTotalPoint() > cacheSFile.getTotalPoint()) {
                        CurveDataHelper.setCacheCleared(sfile, true);
                        return sfile;
                    }
                }
                return null;
            } else if (insertHead >= 0 && insertTail >= 0) {
                // Both cache ends lie inside the new axis, so the new data spans the cache. It is
                // returned without the cleared flag.
                return sfile;
            } else if (lastDataFromSfile >= lastDataFromCache
                    && sfile.getTotalPoint() > cacheSFile.getTotalPoint()) {
                // Only one end overlaps, but the new data reaches at least as late and has more
                // points, so it supersedes the cache.
                CurveDataHelper.setCacheCleared(sfile, true);
                return sfile;
            } else// 正常合并,只要拼接表首或是表尾即可
            {
                // outsize counts the new points outside the cache. With a tail match it is the
                // points after insertTail: length 4 and tail 2 give 1. With only a head match it
                // is the points before insertHead.
                int outsize;
                if (insertTail >= 0) {
                    outsize = outarray39q.length - insertTail - 1;
                } else if (insertHead >= 0) {
                    outsize = insertHead;
                } else {
                    outsize = 0;
                }
                // The expected merged length is the cache length plus outsize. It becomes the
                // cache's total point count and also appears in error logs.
                int newdatasize = outsize + outarray39c.length;
                // Each cache column is extended in place from the new struct's column with the
                // same id. A tail match appends after insertTail, and a head-only match prepends
                // before insertHead. A column the new struct lacks is logged and keeps its old
                // length.
                for (Integer datatableId : cacheSFile.dataTable.keySet()) {
                    Logger.tag("Curve_Data").debug("Curve_Data_mergeFile:key=" + datatableId, new Object[0]);
                    double[] sobj = sfile.getData(datatableId);
                    if (insertTail >= 0 && sobj instanceof double[]) {
                        cacheSFile.appendKlineDataInTail(datatableId, sobj, insertTail, qdate_, qstockStockcode_);
                    } else if (insertHead >= 0 && sobj instanceof double[]) {
                        cacheSFile.appendKlineDataInHead(datatableId, sobj, insertHead);
                    } else {

                        Logger.tag("Curve_Data").error("Curve_Data_mergeFile:key=" + datatableId
                                + ",newSize=" + newdatasize + ",sobj=" + sobj, new Object[0]);
                    }
                }
                Logger.tag("Curve_Data").debug("Curve_Data_basefile-----end", new Object[0]);

                /*****************************************************************************/
                Logger.tag("Curve_Data").debug("Curve_Data_extfile-----start", new Object[0]);
                // checkData runs on the resized cache. A failing check only sets the cleared flag,
                // and the merged cache is still returned.
                cacheSFile.setTotalPoint(newdatasize);
                if (!cacheSFile.checkData()) {// 该文件不对
                    CurveDataHelper.setCacheCleared(cacheSFile, true);
                }
                // Merge ext data
                boolean extDataMerged = false;
                // When the new struct has a 32774 sub-struct, it is merged column by column. All
                // other new ext entries then overwrite the cache's. Key 32774 is skipped in that
                // loop so the merged result is not replaced by the raw new one.
                if (sfile.getExtData(32774) != null) {
                    cacheSFile = mergeExtData(sfile, cacheSFile);
                    extDataMerged = true;
                }
                // Update all ext data if needed
                Hashtable<Integer, Object> extTable = sfile.extDataTable;
                if (extTable != null) {
                    Set<Integer> keyset = extTable.keySet();
                    for (Integer key : keyset) {
                        // The Integer key is unboxed for this comparison, so it matches by value.
                        if (key == 32774 && extDataMerged) {
                            continue;
                        } else {
                            Object ext = sfile.getExtData(key);
                            cacheSFile.replaceOrAppendExtData(key, ext);
                        }
                    }
                }
                /*****************************************************************************/
                return cacheSFile;
            }
        }
    }

    /**
     * 设置当前合适的刻度
     * 
     * @param maxdata
     * @param mindata
     */
    public static final void updateCurrentUnit(double maxdata, double mindata) {
        // The scale comes from the larger absolute bound. A max of 3e9 and a min of -5e10 give
        // 5e10, which reaches 1e10, so currentUnit becomes TEN_BILLION.
        double absmaxdata = Math.abs(maxdata);
        double absmindata = Math.abs(mindata);
        double max = absmaxdata > absmindata ? absmaxdata : absmindata;
        // There is no BILLION step, so everything from 1e8 up to 1e10 shares HUNDRED_MILLION,
        // which matches formatWithUnit's 亿 range.
        if (max >= TRILLION) {
            currentUnit = TRILLION;
        } else if (max >= BILLION * 10) {
            currentUnit = TEN_BILLION;
        } else if (max >= HUNDRED_MILLION) {
            currentUnit = HUNDRED_MILLION;
        } else if (max >= TEN_THOUSAND * 100) {
            currentUnit = MILLION;
        } else if (max >= HUNDRED_THOUSAND) {
            currentUnit = HUNDRED_THOUSAND;
        } else {
            currentUnit = UNIT_ONE;
        }
    }

    public final static double calcLowerBand(double[] closeData, int[] param, int currPos) {
        double uvalue = -2.147483648E09;
        // Uses the same guards as calcUpperBand. param[2] is the percentage below the average, so
        // 10.0 with param[2]=5 gives 9.5.
        if (closeData != null && param != null && currPos > 0) {
            // 数据点不足
            if (currPos + 1 < param[0]) {
                uvalue = -2.147483648E09;
            } else {
                // 移动均线×(1－X%)
                uvalue = movingAverage(closeData, param, currPos) * (1 - (float) param[2] / 100);
            }
        }
        return uvalue;
    }

    /**
     * 数组中是否全部为无效数据
     * 
     * @param dataArray
     * @return
     */
    public final static boolean isAllInvalid(double[] dataArray) {
        // A null array counts as all invalid, and so does an empty one, since the loop never finds
        // a valid value.
        if (dataArray == null) {
            return true;
        }
        for (int i = 0; i < dataArray.length; i++) {
            if (!isInvalidValue(dataArray[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否存在[缓存可用]
     * 
     * @param curveStruct
     * @param requestInfo
     * @return
     */
    public static boolean isCacheUsable(StuffCurveStruct curveStruct,
            CurveDataManager.RequestInfo requestInfo) {
        // Every condition must hold: no ext 33282 note, a non-empty data table, not real-time
        // data, a cache buffer present, non-null struct and stock info, and a tech id that
        // CurveConfig reports as neither Bit144 nor Curve256. curveStruct must be non-null, since
        // its methods run before isStructValid checks it.
        return !curveStruct.containsData(33282)//
                && !curveStruct.isNullOfDatatable()
                && !curveStruct.isRealData()
                && curveStruct.getCacheBuffer() != null //
                && isStructValid(curveStruct, requestInfo.getStockInfo())//
                && !CurveConfig.isBit144Curve(requestInfo.getTechIdOf())//
                && !CurveConfig.isCurve256(requestInfo.getTechIdOf());
    }

    /**
     * 取得日期
     * 
     * @param curveStruct
     * @return
     */
    public static int getTradeDate(StuffCurveStruct curveStruct) {
        if (curveStruct == null) {
            return -1;
        }
        // Returns -1 for a null struct or a missing or non-Integer ext 32769. Two structs both
        // lacking it therefore compare equal in the merge methods.
        if (curveStruct.containsData(32769)) {
            Object dateObj = curveStruct.getExtData(32769);
            if (dateObj instanceof Integer) {
                return ((Integer) dateObj).intValue();
            }
        }
        return -1;
    }

    public final static double calcMidBand(double[] closeData, int[] param, int currPos) {
        // Averaging the bands gives the moving average times (1 + (param[1] - param[2]) / 200).
        // With 5% up and 5% down this is the plain moving average.
        return (calcLowerBand(closeData, param, currPos) + calcUpperBand(closeData, param, currPos)) / 2;
    }

    // ==============布林通道计算指标end===============

    /**
     * 判断无效值
     * 
     * @param value
     * @return
     */
    public final static boolean isInvalidValue(double value) {
        // Three exact values count as invalid: ±2.147483647E09 and, through isNullValue,
        // -2.147483648E09. Since the comparisons are exact, every other double, NaN included,
        // passes as valid.
        return (value == -2.147483647E09)//
                || (value == 2.147483647E09)//
                || isNullValue(value);//
    }

    /**
     * 取得数据
     * 
     * @param newQuanStruct
     * @param oldQuanStruct
     * @param time
     * @param dataid
     * @return
     */
    public static double getMergedValue(StuffStructData newQuanStruct,
            StuffStructData oldQuanStruct,
            int time, int dataid) {
        double result = 0;
        // The new struct wins. 0.0 is getDoubleAtTime's not-found result, so a real 0 in the new
        // data also falls through to the old value.
        result = getDoubleAtTime(newQuanStruct, time, dataid);
        if (result == 0) {
            result = getDoubleAtTime(oldQuanStruct, time, dataid);
        }
        return result;
    }

    /**
     * 取得数据
     * 
     * @param newQuanStruct
     * @param oldQuanStruct
     * @param time
     * @param dataid
     * @return
     */
    public static String getMergedString(StuffStructData newQuanStruct,
            StuffStructData oldQuanStruct,
            int time, int dataid) {
        String result = "";
        // Uses the same fallback with "" as the not-found marker. A null element from the new
        // column is returned as it is, since only "" triggers the fallback.
        result = getStringAtTime(newQuanStruct, time, dataid);
        if ("".equals(result)) {
            result = getStringAtTime(oldQuanStruct, time, dataid);
        }
        return result;
    }

    /**
     * 取得指定时间点的数据<br>
     * 
     * @param dataid
     */
    public static double getDoubleAtTime(StuffStructData qstruct, int time, int dataid) {
        // Searches the int[] time axis under id 1 for time and returns the value at that index in
        // column dataid. The first match wins. When the axis and column lengths differ, 0.0 is
        // returned even if the time exists, as it is for a null struct or missing arrays.
        if (qstruct != null) {
            Object object = qstruct.getData(dataid);
            double[] outarray = null;
            if (object instanceof double[]) {
                outarray = (double[]) object;
            }
            object = qstruct.getData(1);
            int[] outtime = null;
            if (object instanceof int[]) {
                outtime = (int[]) object;
            }
            if (outarray != null && outtime != null) {
                if (outtime.length == outarray.length) {
                    for (int i = 0; i < outtime.length; i++) {
                        if (outtime[i] == time) {
                            return outarray[i];
                        }
                    }
                }
            }
        }
        return 0.0;
    }

    /**
     * 取得指定时间点的数据<br>
     * 
     * @param dataid
     */
    public static String getStringAtTime(StuffStructData qstruct, int time, int dataid) {
        // Works like getDoubleAtTime for String[] columns. It returns "" for a null struct, a
        // missing column or axis, differing lengths or an unknown time.
        if (qstruct != null) {
            Object object = qstruct.getData(dataid);
            String[] outarray = null;
            if (object instanceof String[]) {
                outarray = (String[]) object;
            }
            object = qstruct.getData(1);
            int[] outtime = null;
            if (object instanceof int[]) {
                outtime = (int[]) object;
            }
            if (outarray != null && outtime != null) {
                if (outtime.length == outarray.length) {
                    for (int i = 0; i < outtime.length; i++) {
                        if (outtime[i] == time) {
                            return outarray[i];
                        }
                    }
                }
            }
        }
        return "";
    }

    public static boolean isSpecialIndex(String techName) {
        if (techName == null) {
            return false;
        }
        // Null gives false. The name is uppercased first, so "sar" and "SAR" both match the fixed
        // list.
        String name = techName.toUpperCase(Locale.getDefault());
        return ("SAR".equals(name) //
                || "SQDB".equals(name)//
                || "DPQYB".equals(name)//
                || "DDJL".equals(name)//
                || "ZLMM".equals(name)//
                || "BBD".equals(name)//
                || "MACD_CLOUD".equals(name) //
        || "DDJE".equals(name));
    }

    /**
     * 技术指标名称与id的映射
     * 
     * @param unitmodels
     */
    public static HashMap<String, Integer> buildIndexMap(
            List<GroupUnitModel> unitmodels) {
        HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
        // Each valid id of each group is mapped from its unit model's tech name, and a later id
        // with the same name overwrites an earlier one. Every valid id needs an entry in the model
        // table, because the model is dereferenced without a null check.
        for (GroupUnitModel groupModel : unitmodels) {
            int[] validids_ = groupModel.getValidIds();
            for (int dataid : validids_) {
                Hashtable<Integer, CurveDataUnitModel> unitModels = groupModel
                        .getUnitModels();
                if (unitModels != null) {
                    CurveDataUnitModel curveDataUnitModel = unitModels.get(dataid);
                    indexMap.put(curveDataUnitModel.getTechName(), dataid);
                }
            }
        }
        return indexMap;
    }

    /***
     * 备份数据，避免被线程修改
     * 
     * @param curveStruct
     * @param isCopy true:拷贝对象
     * @return
     */
    public static Hashtable<Integer, double[]> copyDataTable(StuffCurveStruct curveStruct,
            boolean isCopy) {
        // Each double[] is copied element by element, so later writes to the struct's arrays do
        // not show in the returned table. isCopy reads dataTableCopy instead of dataTable.
        // Non-double entries are dropped, and a null or empty source gives an empty table.
        Hashtable<Integer, double[]> tmpDataTable = new Hashtable<Integer, double[]>();
        Hashtable<Integer, double[]> dataTable = null;
        if (isCopy) {
            dataTable = curveStruct.dataTableCopy;
        } else {
            dataTable = curveStruct.dataTable;
        }

        if (dataTable != null && dataTable.size() > 0) {
            Set<Integer> keySet = dataTable.keySet();
            for (Integer key : keySet) {
                Object obj = dataTable.get(key.intValue());
                if (obj instanceof double[]) {
                    double[] douData = (double[]) obj;
                    double[] td = new double[douData.length];
                    System.arraycopy(douData, 0, td, 0, douData.length);
                    tmpDataTable.put(key, td);
                }
            }
        }
        return tmpDataTable;
    }

    /**
     * 收集有效的技术指标调用参数，因为所有东西都是多层套嵌的mapmap,这里直接存放指标名称和参数
     * 
     * @param groupModels
     * @return <techId,<techParam_name,techParam_value>>
     */
    public static HashMap<Integer, HashMap<String, String>> collectTechParams(
            List<GroupUnitModel> groupModels) {
        HashMap<Integer, HashMap<String, String>> hashmap = new HashMap<Integer, HashMap<String, String>>();

        // Each valid id maps to a new empty parameter map, but only for groups where at least one
        // of the group's ids has its flag set in CurveDataHelper.getSid2(). A group with null
        // valid ids is skipped.
        Iterator<GroupUnitModel> iter = groupModels.iterator();
        while (iter.hasNext()) {
            GroupUnitModel groupModel = iter.next();
            int[] validTks = groupModel.getValidIds();
            if (validTks == null) {
                continue;
            }
            for (int sid : validTks) {
                HashMap<String, String> nativeMap = new HashMap<String, String>();
                // The duplicate check runs before the flag scan, so an id already added by an
                // earlier group keeps its first entry.
                if (hashmap.containsKey(sid)) {// 去除重复
                    continue;
                }
                final int[] techIds = groupModel.getIds();
                String sid2 = CurveDataHelper.getSid2();
                for (int itemTid : techIds) {
                    boolean hasSidFlag = CurveDataHelper.hasSidFlag(sid2, itemTid);
                    if (hasSidFlag) {
                        hashmap.put(sid, nativeMap);
                        break;
                    }
                }
            }
        }
        return hashmap;
    }

    public static void removeStockCache(int period, EQBasicStockInfo info) {
        // Does nothing for null info or an empty code; otherwise the period and info go to
        // removeKlineCaches.
        if (info == null || "".equals(info.mStockCode)) {
            return;
        }
        MobileDataCache cache = CurveDataHelper.getDataCache();
        if (cache != null) {
            cache.removeKlineCaches(info, period);
        }
    }

    /**
     * 在源数据中查找目标第一个点的位置
     * 
     * @param sfile 请求的小周期文件
     * @param cacheSFile 本地大周期的文件
     * @return
     */
    public static int findOverlapIndex(StuffCurveStruct sfile, StuffCurveStruct cacheSFile) {
        // Searches the new axis from its end for the cache's first time and returns that index or
        // -1, so the last occurrence wins: new [5,6,7,6] with cache first 6 gives 3. The cache
        // axis must be non-empty, since element 0 is read.
        if (sfile == null || cacheSFile == null) {
            return -1;
        }
        double[] outarray39q = sfile.getData(1);
        double[] outarray39c = cacheSFile.getData(1);
        if (!(outarray39q instanceof double[] && outarray39c instanceof double[])) {
            return -1;
        }
        int insertHead = -1;
        double firstDataFromCache = outarray39c[0];
        for (int i = outarray39q.length - 1; i > -1; i--) {
            double datai = outarray39q[i];
            if (firstDataFromCache == datai) {
                insertHead = i;
                break;
            }
        }
        return insertHead;
    }

    /**
     * 按类型合并数据
     * 
     * @param sfile
     * @param cacheSFile
     * @param isDbzd
     * @return
     */
    public static StuffCurveStruct mergeByType(StuffCurveStruct sfile,
            StuffCurveStruct cacheSFile, boolean isrealdata, boolean isDbzd) {
        // isrealdata picks the strategy. Closed data goes through mergeFile, which may return
        // null. Real-time data goes through mergeRealKline, which returns its cache argument
        // whenever it cannot merge.
        if (!isrealdata) {
            return mergeFile(sfile, cacheSFile);// 收盘数据
        }
        // 实时行情数据
        return mergeRealKline(sfile, cacheSFile, isDbzd);
    }

    public static void clearStockCaches(int period, String stockCode, String marketId) {
        // Builds stock info from the code and market with a null first argument. It removes the
        // period's kline caches, then the six named cache files for the land and fuquan
        // combinations.
        EQBasicStockInfo info = new EQBasicStockInfo(null, stockCode, marketId);
        removeStockCache(period, info);
        clearStockPeriods(period, info);
    }

    public static StuffCurveStruct mergeRealKline(StuffCurveStruct sfile,
            StuffCurveStruct cacheSFile, boolean isDbzd) {
        // Unlike mergeFile, every rejection path here returns the cache argument unchanged, never
        // null from a failed check and never the new struct.
        if (sfile == null || cacheSFile == null) {
            return cacheSFile;
        }
        // 新数据有效性判断
        int qdate_ = CurveUtilTool.getTradeDate(sfile);
        String qstockStockcode_ = CurveUtilTool.getStockCode(sfile);
        // The title text is used as the market when the stock info is rebuilt for cache removal
        // after a successful merge.
        String qmarket_ = getTitleText(sfile);
        if (TextUtils.isEmpty(qstockStockcode_)) {
            return cacheSFile;
        }
        // 缓存无效时，直接返回
        int cdate = getTradeDate(cacheSFile);
        String cstockStockcode = getStockCode(cacheSFile);
        if (TextUtils.isEmpty(cstockStockcode)) {
            return cacheSFile;
        }
        // 本地缓存与请求的代码与周期不一致
        if (!qstockStockcode_.equals(cstockStockcode) || qdate_ != cdate) {
            return cacheSFile;
        }
        if (isDbzd) {
            System.out.println("dddd");
        }

        double[] outarray39q = sfile.getData(1);
        double[] outarray39c = cacheSFile.getData(1);
        if (!(outarray39q instanceof double[] && outarray39c instanceof double[])) {
            return cacheSFile;
        }
        if (outarray39c.length <= 0 || outarray39q.length <= 0) {
            return cacheSFile;
        }
        /*****************************************************************/
        // 1、在缓存中从后向前查找sfile的第一个点
        // 2、根据重合点来进行合并
        int insertTail = -1;
        double lastDataFromCache = outarray39c[outarray39c.length - 1];
        double firstDataFromSfile = outarray39q[0];
        int csize = outarray39c.length;
        // New data that starts strictly after the cache's last time is appended at the end, with
        // insertTail = csize. Otherwise the cache is searched backwards for the new first time.
        // For cache [1,2,3,4] and new [3,4,5], insertTail is 2.
        if (firstDataFromSfile > lastDataFromCache) {
            // 新数据第一个点比缓存最后一个点大，直接拼接在末尾
            insertTail = csize;
        } else {
            for (int i = csize - 1; i > -1; i--) {
                double datai = outarray39c[i];
                if (firstDataFromSfile == datai) {
                    insertTail = i;
                    break;
                }
            }
        }

        if (insertTail == -1) {
            return cacheSFile;
        } else// 正常合并,只要拼接表尾即可
        {
            // outAppendSize is the number of new points beyond the cache. Cache length 4,
            // insertTail 2 and new length 3 give 3 - (4 - 2) = 1, so newdatasize is 5. When the
            // new data is shorter than the overlapped cache tail, the result is negative and the
            // cache is returned unmerged.
            int outAppendSize = outarray39q.length - (csize - insertTail);
            int newdatasize = csize + outAppendSize;
            if (newdatasize < csize) {
                // 数据有遗漏
                return cacheSFile;
            }

            // Each cache column is replaced from insertTail onward by the new column with the same
            // id through appendKlineRealdataInTail. Columns the new data lacks are only logged.
            for (Integer datatableId : cacheSFile.dataTable.keySet()) {
                Logger.tag("Curve_Data").debug("Curve_Data_mergeKlineRealDataFile:key=" + datatableId,//
                        new Object[0]);
                double[] sobj = sfile.getData(datatableId);
                if (insertTail >= 0 && sobj instanceof double[]) {
                    cacheSFile.appendKlineRealdataInTail(datatableId, sobj, insertTail);
                } else {
                    Logger.tag("Curve_Data").error("Curve_Data_mergeFile:key=" + datatableId
                            + ",newSize=" + newdatasize + ",sobj=" + sobj, new Object[0]);
                }
            }
            /*****************************************************************************/
            Logger.tag("Curve_Data").debug("Curve_Data_extfile-----start", new Object[0]);
            // When isDbzd is set, the point count, checkData and cache removal are skipped. The
            // 32774 merge below is skipped too, so the new 32774 entry is then copied over
            // directly like the other ext entries.
            if (!isDbzd) {
                cacheSFile.setTotalPoint(newdatasize);
                // If the resized cache passes checkData, the stored kline caches for this stock
                // are removed. They are keyed by the ext 32769 value and the rebuilt code and
                // market.
                if (cacheSFile.checkData()) {
                    // 该文件没有问题
                    removeStockCache(qdate_, new EQBasicStockInfo(null, qstockStockcode_, qmarket_));
                }
            }

            boolean extDataMerged = false;
            if (sfile.getExtData(32774) != null && !isDbzd) {
                cacheSFile = mergeExtData(sfile, cacheSFile);
                extDataMerged = true;
            }
            // Update all ext data if needed<br>
            Hashtable<Integer, Object> extTable = sfile.extDataTable;
            if (extTable != null) {
                Set<Integer> keyset = extTable.keySet();
                for (Integer key : keyset) {
                    if (key == 32774 && extDataMerged) {
                        continue;
                    } else {
                        Object ext = sfile.getExtData(key);
                        cacheSFile.replaceOrAppendExtData(key, ext);
                    }
                }
            }
            /*****************************************************************************/
        }
        return cacheSFile;
    }

    public static boolean isPeriodKey(String name) {
        // Only the exact names PERIOD0 to PERIOD5 match. name must be non-null, since equals is
        // called on it.
        return name.equals("PERIOD0") //
                || name.equals("PERIOD1") //
                || name.equals("PERIOD2") //
                || name.equals("PERIOD3") //
                || name.equals("PERIOD4") //
                || name.equals("PERIOD5");
    }

    public static void applyTechSync(int requestId,
            HashMap<Integer, HashMap<String, String>> techSyncParams,
            CurveXmlConfig curveConfig,
            HashMap<Integer, CurveXmlConfig> curveParams, List<GroupUnitModel> validModels) {
        // A new config is built unit by unit and stored under requestId. With null techSyncParams,
        // the original curveConfig object is stored instead.
        CurveXmlConfig tempObj = new CurveXmlConfig();
        Set<Integer> openTechIds = null;
        // Only ids from getPendingTechs may be added as new techs below. These are valid ids whose
        // group flag is set, minus any id that also appears among the invalid ids.
        if (validModels != null) {
            openTechIds = getPendingTechs(validModels).keySet();
        }
        if (techSyncParams != null) {

            // Each unit's tech map comes from curveConfig.getUnit and, after the edits, goes to
            // tempObj.addUnit. tempObj thus gets the units in curveConfig's order and indexes.
            for (int unitId = 0; unitId < curveConfig.getUnitNum(); unitId++) {
                HashMap<Integer, CurveTech> techMap = curveConfig.getUnit(unitId);
                Set<Integer> keys = techSyncParams.keySet();
                Set<Integer> indexKeys = techMap.keySet();
                // The loop runs over the synchronized ids, not the unit's own techs, so techs
                // without sync params stay in techMap as they are.
                for (Integer id : keys) {
                    if (indexKeys.contains(id)) {// 主指标ID存在
                        HashMap<String, String> unitParams = techSyncParams.get(id);
                        CurveTech techObj = techMap.get(id);
                        int curTechId = techObj.getTechid();
                        List<TechLine> lines = techObj.getLines();
                        for (int i = 0; i < lines.size(); i++) {
                            TechLine eQCurveLine = lines.get(i);
                            CurveLineParser.EQCurveLineDesc lineDesc = eQCurveLine.getLineDesc();
                            String[] paramNames = lineDesc.getSyncParamName();
                            // Each line falls into one of five cases. Without sync names it is
                            // unchanged. A "NONE" key hides it and skips relabelling. An empty
                            // param map changes nothing. A map missing any required name hides it.
                            // Otherwise the values are stored as the line's tech params and the
                            // line is shown.
                            if (paramNames == null) {
                                // 无需同步参数
                            } else if (unitParams.containsKey("NONE")) {// 隐藏曲线
                                eQCurveLine.setHide(true);
                                continue;
                            } else if (unitParams.size() == 0) {
                                // 参数为空时不处理
                            } else if (!containsAllKeys(unitParams, paramNames)) {
                                // 本地参数和原始数据没有全部匹配上
                                eQCurveLine.setHide(true);
                            } else {
                                // Each synced value must be an integer string, because
                                // Integer.parseInt throws NumberFormatException for anything else
                                // and nothing here catches it.
                                int[] mTechParam = new int[paramNames.length];
                                for (int j = 0; j < paramNames.length; j++) {
                                    // 同步返回的参数值
                                    int value = Integer.parseInt(unitParams.get(paramNames[j]));
                                    mTechParam[j] = value;
                                }
                                lineDesc.setTechParam(mTechParam);
                                // A single period parameter also rewrites the label. Tech 7139
                                // with PERIOD1=6 gives "RSI6:", and a tech without a template with
                                // PERIOD0=5 gives "M5:".
                                if (paramNames.length == 1 && isPeriodKey(paramNames[0])) {// 如果是周期参数，修改绘图名称
                                    String key = curTechId + "_" + paramNames[0];
                                    if (PARAM_NAME_FORMATS.containsKey(key)) {
                                        lineDesc.setParamName(String.format(PARAM_NAME_FORMATS.get(key),
                                                Integer.parseInt(unitParams.get(paramNames[0]))));
                                    } else {
                                        lineDesc.setParamName("M"
                                                + Integer.parseInt(unitParams.get(paramNames[0]))
                                                + ":");
                                    }

                                }
                                eQCurveLine.setHide(false);
                            }
                            // 修改指标名称
                            String name = lineDesc.getParamName();
                            // Relabelling uses whatever tech params the line now holds and only
                            // fires when the current label is still a raw PERIODn name. A label
                            // already rewritten to "M5:" is left alone.
                            int[] syncParams = lineDesc.getTechParam();
                            if (syncParams != null) {
                                int param;
                                // With several params, line i takes params[i], or 0 past the end.
                                // Params {5,10,20} at line index 1 give 10.
                                if (syncParams.length == 1) {
                                    param = syncParams[0];

                                } else {
                                    if (i < syncParams.length) {
                                        param = syncParams[i];
                                    } else {
                                        param = 0;

                                    }
                                }
                                if (name != null && isPeriodKey(name)) {
                                    String key = curTechId + "_" + name;
                                    if (PARAM_NAME_FORMATS.containsKey(key)) {
                                        lineDesc.setParamName(String.format(PARAM_NAME_FORMATS.get(key), param));
                                    } else {
                                        lineDesc.setParamName("M" + param + ":");
                                    }

                                }
                            }
                        }
                        techMap.put(id, techObj);
                    } else {
                        // 主指标ID不存在时，默认加上
                        if (openTechIds != null && openTechIds.contains(id) && unitId == defaultUnit) {
                            // A synced id absent from the unit is added only when it is pending
                            // and the unit index equals defaultUnit, which is 1 unless reassigned.
                            // The tech name and id are set, and recorded with saveTechName, only
                            // when getTechNameMap has a name. The lines come from the matching
                            // unit model.
                            CurveTech curveTech = new CurveTech();
                            String techName = getTechNameMap(validModels).get(id);
                            String indexname = getTechName(id, validModels);
                            if (techName != null) {
                                curveTech.setTechName(techName);
                                curveTech.setTechid(id);
                                saveTechName(techName, indexname, id);
                            }
                            List<TechLine> techLines = getTechLines(id.intValue(), validModels);
                            Iterator<TechLine> iterator = techLines.iterator();
                            while (iterator.hasNext()) {
                                TechLine item = iterator.next();
                                curveTech.getLines().add(item);
                            }
                            techMap.put(id, curveTech);
                        }
                    }
                }
                // Each processed map is added in loop order, so unit indexes in tempObj match
                // curveConfig's.
                tempObj.addUnit(techMap);
            }
            // The identifying fields are copied so the rebuilt config carries the same frame,
            // page, id, name and curve type.
            tempObj.setFrameid(curveConfig.getFrameid());
            tempObj.setPageid(curveConfig.getPageid());
            tempObj.setId(curveConfig.getId());
            tempObj.setName(curveConfig.getName());
            tempObj.setCurvetype(curveConfig.getCurvetype());
        } else {
            tempObj = curveConfig;
        }

        curveParams.put(requestId, tempObj);
    }

    /**
     * 有效id对应的参数中去掉无效id对应的参数
     * 
     * @param groupModels
     * @return
     */
    public static HashMap<Integer, HashMap<String, String>> getPendingTechs(
            List<GroupUnitModel> groupModels) {
        // Starts from collectTechParams over the valid ids and drops every id that getDrawParamMap
        // returns for the invalid ids. An id listed as both is excluded.
        HashMap<Integer, HashMap<String, String>> pendingMap = collectTechParams(groupModels);
        HashMap<Integer, HashMap<String, String>> drawMap = getDrawParamMap(groupModels);
        Iterator<Integer> iterator = pendingMap.keySet().iterator();
        while (iterator.hasNext()) {
            int techId = iterator.next().intValue();
            if (drawMap.containsKey(techId)) {
                iterator.remove();
                pendingMap.remove(Integer.valueOf(techId));
            }
        }
        return pendingMap;
    }

    public static void clearStockPeriods(int period, EQBasicStockInfo stockInfo) {
        // Clears the land and normal files for fuquan statuses 0, 10 and 1. getKlineFileName maps
        // the status to 0 for non-short periods, so for those periods the six names reduce to two
        // distinct files.
        clearStockCache(period, stockInfo, true, 0);
        clearStockCache(period, stockInfo, false, 0);
        clearStockCache(period, stockInfo, true, 10);
        clearStockCache(period, stockInfo, false, 10);
        clearStockCache(period, stockInfo, true, 1);
        clearStockCache(period, stockInfo, false, 1);
    }

    public static void clearStockCache(int period, EQBasicStockInfo stockInfo, boolean isLand,
            int cfqFlag) {
        if (stockInfo == null) {
            return;
        }
        MobileDataCache dataCache = CurveDataHelper.getDataCache();
        if (dataCache != null) {
            // The name is built the same way as at save time, and the entry is removed from its
            // group under the flag from buildCacheFlag(1, 352, 4).
            String fileName = getKlineFileName(stockInfo, String.valueOf(period), isLand, cfqFlag);
            int flag = MobileDataCache.buildCacheFlag(1, 352, 4);
            dataCache.removeGroupEntry(fileName, flag);
        }
    }

    public static ArrayList<Integer> collectDataIds(CurveXmlConfig curveConfig2) {
        // Collects distinct data ids from every line of every tech in every unit, in first-seen
        // order. Lines without a description, or whose description reads ext data, are skipped.
        // getDataIds must be non-null for the others.
        ArrayList<Integer> dataIds = new ArrayList<Integer>();
        for (int sz = 0; sz < curveConfig2.getUnitNum(); sz++) {
            HashMap<Integer, CurveTech> map = curveConfig2.getUnit(sz);
            for (Integer k : map.keySet()) {
                List<TechLine> lines = map.get(k.intValue()).getLines();
                int size2 = lines.size();
                for (int i = 0; i < size2; i++) {
                    CurveLineParser.EQCurveLineDesc desc = lines.get(i).getLineDesc();
                    if (desc == null) {
                        continue;
                    }
                    int ids[] = desc.getDataIds();
                    if (!desc.useExtData()) {
                        for (int id = 0; id < ids.length; id++) {
                            if (!dataIds.contains(ids[id])) {
                                dataIds.add(ids[id]);
                            }
                        }
                    }
                }
            }
        }
        return dataIds;
    }

    /**
     * 在目标数据中查找源数据第一个点的位置
     * 
     * @param sfile 网络数据
     * @param cacheSFile 本地数据
     * @return
     */
    public static int findIndexInDest(StuffCurveStruct sfile, StuffCurveStruct cacheSFile) {
        // Searches the cache axis from its end for the new data's first time and returns that
        // index or -1. For cache [1,2,3,4] and new first time 3 it gives 2. The new axis must be
        // non-empty.
        if (sfile == null || cacheSFile == null) {
            return -1;
        }
        double[] outarray39q = sfile.getData(1);
        double[] outarray39c = cacheSFile.getData(1);
        if (!(outarray39q instanceof double[] && outarray39c instanceof double[])) {
            return -1;
        }
        int insertHead = -1;
        double firstDataFromCache = outarray39q[0];
        for (int i = outarray39c.length - 1; i > -1; i--) {
            double datai = outarray39c[i];
            if (firstDataFromCache == datai) {
                insertHead = i;
                break;
            }
        }
        return insertHead;
    }

    public static boolean containsAllKeys(
            HashMap<String, String> unitParams,
            String[] paramNames) {
        // Returns true only if every name is a key. An empty name array returns true.
        for (int i = 0; i < paramNames.length; i++) {
            if (!unitParams.containsKey(paramNames[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyParam(String name) {
        // Null and the literal "-1" both count as empty.
        return name == null || "-1".equals(name);
    }

    /**
     * 取出变化列表中属于配置且不是当前主指标的id
     * 
     * @param change
     * @param config
     * @return
     */
    public static ArrayList<Integer> filterChangedTechs(List<Integer> change, ArrayList<Integer> config) {
        // Keeps changed ids, in input order and with duplicates, that appear in config and differ
        // from the helper's current main tech id. A null change list gives an empty result, and a
        // null config filters out every id.
        ArrayList<Integer> result = new ArrayList<Integer>();
        if (change != null) {
            Iterator<Integer> iterator = change.iterator();
            int mainTechId = CurveDataHelper.getInstance().getMainTechId();
            while (iterator.hasNext()) {
                int techId = iterator.next().intValue();
                if (config != null && config.contains(techId) && mainTechId != techId) {
                    result.add(Integer.valueOf(techId));
                }
            }
        }
        return result;
    }

    // 获取技术指标id与名称对应的map
    public static HashMap<Integer, String> getTechNameMap(List<GroupUnitModel> unitModels) {
        // Maps each valid id to its unit model's tech name by scanning the table keys for an equal
        // value. The Integer is unboxed for the comparison. Unlike collectTechParams, the valid
        // ids must be non-null here.
        HashMap<Integer, String> nmaMap = new HashMap<Integer, String>();
        Iterator<GroupUnitModel> iterator = unitModels.iterator();
        while (iterator.hasNext()) {
            GroupUnitModel groupUnitModel = iterator.next();
            int[] validids = groupUnitModel.getValidIds();
            for (int dataid : validids) {
                Hashtable<Integer, CurveDataUnitModel> unitModels_ = groupUnitModel.getUnitModels();
                if (unitModels_ != null) {
                    Set<Integer> key_ = unitModels_.keySet();
                    for (Integer item : key_) {
                        if (item == dataid) {
                            String name = unitModels_.get(dataid).getTechName();
                            nmaMap.put(dataid, name);
                        }
                    }
                }
            }
        }
        return nmaMap;
    }

    public static void applyTechSyncLinked(int requestId,
            HashMap<Integer, HashMap<String, String>> techSyncParams2, CurveXmlConfig curveConfig,
            HashMap<Integer, CurveXmlConfig> curveParams, List<GroupUnitModel> validModels) {
        // Uses the same per-line synchronization as applyTechSync, but each unit is rebuilt into a
        // new LinkedHashMap holding only synced ids. Unit techs without sync params are left out
        // of the result.
        CurveXmlConfig tempObj = new CurveXmlConfig();
        Set<Integer> openTechIds = null;
        if (validModels != null) {
            openTechIds = getPendingTechs(validModels).keySet();
        }
        if (techSyncParams2 != null) {

            for (int unitId = 0; unitId < curveConfig.getUnitNum(); unitId++) {
                HashMap<Integer, CurveTech> techMap = curveConfig.getUnit(unitId);
                LinkedHashMap<Integer, CurveTech> newCurveTech = new LinkedHashMap<Integer, CurveTech>();
                Set<Integer> keys = techSyncParams2.keySet();
                Set<Integer> indexKeys = techMap.keySet();
                for (Integer id : keys) {
                    // Ids found in the unit are carried over after their lines are edited. Missing
                    // ids are added only when pending and in the defaultUnit index.
                    if (indexKeys.contains(id)) {// 主指标ID存在
                        HashMap<String, String> unitParams = techSyncParams2.get(id);
                        CurveTech techObj = techMap.get(id);
                        int curTechId = techObj.getTechid();
                        List<TechLine> lines = techObj.getLines();
                        for (int i = 0; i < lines.size(); i++) {
                            TechLine eQCurveLine = lines.get(i);
                            CurveLineParser.EQCurveLineDesc lineDesc = eQCurveLine.getLineDesc();
                            String[] paramNames = lineDesc.getSyncParamName();
                            if (paramNames == null) {
                                // 无需同步参数
                            } else if (unitParams.containsKey("NONE")) {// 隐藏曲线
                                eQCurveLine.setHide(true);
                                continue;
                            } else if (unitParams.size() == 0) {
                                // 参数为空时不处理
                            } else if (!containsAllKeys(unitParams, paramNames)) {
                                // 本地参数和原始数据没有全部匹配上
                                eQCurveLine.setHide(true);
                            } else {
                                int[] mTechParam = new int[paramNames.length];
                                for (int j = 0; j < paramNames.length; j++) {
                                    // 同步返回的参数值
                                    int value = Integer.parseInt(unitParams.get(paramNames[j]));
                                    mTechParam[j] = value;
                                }
                                lineDesc.setTechParam(mTechParam);
                                if (paramNames.length == 1 && isPeriodKey(paramNames[0])) {// 如果是周期参数，修改绘图名称
                                    String key = curTechId + "_" + paramNames[0];
                                    if (PARAM_NAME_FORMATS.containsKey(key)) {
                                        lineDesc.setParamName(String.format(PARAM_NAME_FORMATS.get(key),
                                                Integer.parseInt(unitParams.get(paramNames[0]))));
                                    } else {
                                        lineDesc.setParamName("M"
                                                + Integer.parseInt(unitParams.get(paramNames[0]))
                                                + ":");
                                    }

                                }
                                eQCurveLine.setHide(false);
                            }
                            // 修改指标名称
                            String name = lineDesc.getParamName();
                            int[] syncParams = lineDesc.getTechParam();
                            if (syncParams != null) {
                                int param;
                                if (syncParams.length == 1) {
                                    param = syncParams[0];

                                } else {
                                    // Past the end of several params the value is 0. Line index 3
                                    // with params {5,10} is labelled "M0:" unless the tech has a
                                    // template.
                                    if (i < syncParams.length) {
                                        param = syncParams[i];
                                    } else {
                                        param = 0;

                                    }
                                }
                                if (name != null && isPeriodKey(name)) {
                                    String key = curTechId + "_" + name;
                                    if (PARAM_NAME_FORMATS.containsKey(key)) {
                                        lineDesc.setParamName(String.format(PARAM_NAME_FORMATS.get(key), param));
                                    } else {
                                        lineDesc.setParamName("M" + param + ":");
                                    }

                                }
                            }
                        }
                        // The insertion order here becomes the rebuilt unit's iteration order,
                        // following techSyncParams2's key order.
                        newCurveTech.put(id, techObj);
                    } else {
                        // 主指标ID不存在时，默认加上
                        if (openTechIds != null && openTechIds.contains(id) && unitId == defaultUnit) {
                            CurveTech curveTech = new CurveTech();
                            String techName = getTechNameMap(validModels).get(id);// 根据id取指标中文名
                            String indexname = getTechName(id, validModels);

                            if (techName != null) {
                                curveTech.setTechName(techName);
                                curveTech.setTechid(id);
                                saveTechName(techName, indexname, id);
                            }
                            List<TechLine> techLines = getTechLines(id.intValue(), validModels);
                            Iterator<TechLine> iterator = techLines.iterator();
                            while (iterator.hasNext()) {
                                TechLine item = iterator.next();
                                curveTech.getLines().add(item);
                            }
                            newCurveTech.put(id, curveTech);
                        }
                    }
                }
                // The new LinkedHashMap, not the unit's map from curveConfig, is added to tempObj.
                tempObj.addUnit(newCurveTech);
            }
            tempObj.setFrameid(curveConfig.getFrameid());
            tempObj.setPageid(curveConfig.getPageid());
            tempObj.setId(curveConfig.getId());
            tempObj.setName(curveConfig.getName());
            tempObj.setCurvetype(curveConfig.getCurvetype());

        } else {
            tempObj = curveConfig;
        }

        curveParams.put(requestId, tempObj);
    }

    public static void removeRequestCache(CurveDataManager.RequestInfo requestInfo) {
        // Skips a null or empty code; otherwise removes kline caches for the request's stock info
        // and period. requestInfo must be non-null.
        if (requestInfo.getStockCode() == null || "".equals(requestInfo.getStockCode())) {
            return;
        }
        MobileDataCache cache = CurveDataHelper.getDataCache();
        if (cache != null) {
            cache.removeKlineCaches(requestInfo.getStockInfo(),
                    requestInfo.getStockPeriod());
        }
    }

    /*************************** APPLY TECH Merge *********************************************/
    // 根据id获取技术指标的中文名
    public static String getTechName(Integer id, List<GroupUnitModel> unitModels) {
        // Returns getIndexName of the first unit model whose key equals id, or "" if none matches.
        // getTechNameMap reads getTechName instead.
        String techName = "";
        Iterator<GroupUnitModel> iterator = unitModels.iterator();
        while (iterator.hasNext()) {
            GroupUnitModel groupUnitModel = iterator.next();
            Hashtable<Integer, CurveDataUnitModel> unitModels_ = groupUnitModel.getUnitModels();
            if (unitModels_ != null) {
                Set<Integer> key_ = unitModels_.keySet();
                for (Integer item : key_) {
                    if (item == id.intValue()) {
                        techName = unitModels_.get(item).getIndexName();
                        return techName;
                    }
                }
            }
        }
        return techName;
    }

    // 保存新增的技术指标
    public static void saveTechName(String techName, String indexname, Integer id) {
        // 保存技术指标的中文名和指标id
        MyTechDataManager.getInstance().addNewTechById(id, indexname, techName);
        // 保存技术指标的中文名和指标id
        MyTechDataManager.getInstance().addNewTechByKey(techName, indexname, id);
    }

    // 合并服务器返回的show参数与配置中的参数
    public static HashMap<Integer, HashMap<String, String>> mergeShowMaps(
            HashMap<Integer, HashMap<String, String>> showmap,
            List<GroupUnitModel> techModleItems) {
        // 新建map用来存放对比过后的show的map
        HashMap<Integer, HashMap<String, String>> resultmap = new HashMap<Integer, HashMap<String, String>>();
        // 有效id对应的参数map
        HashMap<Integer, HashMap<String, String>> linkmap = collectTechParams(techModleItems);
        // 无效id对应的参数map
        HashMap<Integer, HashMap<String, String>> validmap = getDrawParamMap(techModleItems);
        // 服务器返回的show参数
        Set<Integer> showkey = showmap.keySet();
        // Copies the server entries by reference, so the result shares the server's inner
        // parameter maps.
        for (Integer filterKey : showkey) {
            resultmap.put(filterKey, showmap.get(filterKey));
        }
        // Logs the id set before invalid ids are removed, for comparison with the log after
        // merging.
        Logger.tag("curvedata").info("merge_begin" + Arrays.toString(resultmap.keySet().toArray()),
                new Object[0]);
        // Every id from getDrawParamMap, the invalid ids, is removed from both the valid-id map
        // and the result, so a server entry for an invalid id is dropped. validmap is emptied
        // along the way.
        Iterator<Integer> validIterator = validmap.keySet().iterator();
        while (validIterator.hasNext()) {
            Integer unValidkey = validIterator.next();
            if (validmap.containsKey(unValidkey)) {
                validIterator.remove();
                linkmap.remove(unValidkey);
                resultmap.remove(unValidkey);
            }
            if (validmap.containsKey(unValidkey)) {
                validIterator.remove();
                resultmap.remove(unValidkey);
            }
        }
        // 将linkmap中有而resultmap中没有的参数转移到resultmap里
        Iterator<Integer> filtertkid = linkmap.keySet().iterator();
        // Valid ids the server did not send are added with their empty placeholder maps, and
        // server entries win when both have an id. Server {7001} with valid {7001, 7115} gives
        // 7001 from the server plus 7115 with an empty map.
        for (; filtertkid.hasNext();) {
            Integer tkId = filtertkid.next();
            if (!resultmap.containsKey(tkId)) {
                resultmap.put(tkId, linkmap.get(tkId));
            }
        }
        Logger.tag("curvedata").info("merge_after" + Arrays.toString(resultmap.keySet().toArray()),
                new Object[0]);
        return resultmap;
    }

    // 根据id获取技术指标的曲线
    public static List<TechLine> getTechLines(int id, List<GroupUnitModel> techModleItems) {
        // Returns the line list of the first unit model whose key equals id, or a new empty list
        // when none matches.
        List<TechLine> lines = new ArrayList<TechLine>();
        Iterator<GroupUnitModel> iterator = techModleItems.iterator();
        while (iterator.hasNext()) {
            GroupUnitModel groupUnitModel = iterator.next();
            Hashtable<Integer, CurveDataUnitModel> unitModels_ = groupUnitModel.getUnitModels();
            if (unitModels_ != null) {
                Set<Integer> key_ = unitModels_.keySet();
                for (Integer item : key_) {
                    if (item == id) {
                        lines = unitModels_.get(item).getTechLines();
                        return lines;
                    }
                }
            }
        }
        return lines;
    }

    // 无效id集合对应的参数
    public static HashMap<Integer, HashMap<String, String>> getDrawParamMap(
            List<GroupUnitModel> groupModels) {
        // Built like collectTechParams but over getInvalidIds. Each invalid id gets an empty map
        // when any of its group's ids has its flag set in getSid2(), and the first group to add an
        // id wins.
        HashMap<Integer, HashMap<String, String>> hashmap = new HashMap<Integer, HashMap<String, String>>();
        Iterator<GroupUnitModel> iter = groupModels.iterator();
        while (iter.hasNext()) {
            GroupUnitModel groupModel = iter.next();
            int[] notValidTks = groupModel.getInvalidIds();
            if (notValidTks == null) {
                continue;
            }
            for (int sid : notValidTks) {
                HashMap<String, String> nativeMap = new HashMap<String, String>();
                if (hashmap.containsKey(sid)) {// 去除重复
                    continue;
                }
                final int[] techIds = groupModel.getIds();
                String sid2 = CurveDataHelper.getSid2();
                for (int itemTid : techIds) {

                    boolean hasSidFlag = CurveDataHelper.hasSidFlag(sid2, itemTid);
                    if (hasSidFlag) {
                        hashmap.put(sid, nativeMap);
                        break;
                    }
                }
            }
        }
        return hashmap;
    }

    /*******************************************/
    /**
     * 读取本地缓存数据，缓存数据与请求不一致时，则认为本地缓存数据无效<br>
     * 
     * @param cacheFileName
     * @return
     */
    public static StuffCurveStruct loadCachedStruct(String cacheFileName,
            final CurveDataManager.RequestInfo requestInfo, boolean isTimerShareTech) {
        // Returns null when there is no cache or no request or stock info, or for a stale kline
        // cache, an exception while reading or an unknown curve type.
        MobileDataCache cache = CurveDataHelper.getDataCache();
        if (cache == null) {
            return null;
        }
        if (requestInfo == null || requestInfo.stockInfo == null) {
            return null;
        }
        // Curve type 0 reads a kline cache file and checks it with isStructStale. Type 1 returns
        // the cache's curve struct for the stock without any check.
        if (requestInfo.getCurveType() == 0) {
            // 找到缓存文件了：需要检测文件里的周期和请求的周期是否一致
            try {
                StuffCurveStruct cachedStruct = cache.getKlineCache(cacheFileName,//
                        requestInfo.getStockInfo(), requestInfo.getStockPeriod(), isTimerShareTech);
                // isStructStale is true for a null struct, so the null test sends a missing file
                // straight to return null without clearing anything. A stale existing file also
                // clears this stock's caches, keyed by its ext 32769 value.
                if (isStructStale(cachedStruct, requestInfo) && cachedStruct != null) {
                    int date = getTradeDate(cachedStruct);
                    clearStockCaches(date, requestInfo.stockCode, requestInfo.marketId);
                    return null;
                }
                return cachedStruct;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if (requestInfo.getCurveType() == 1) {
            return cache.getCurveStruct(requestInfo.getStockInfo());
        }
        return null;
    }

    public static boolean isStructStale(StuffCurveStruct cachedStruct,
            final CurveDataManager.RequestInfo requestInfo) {
        // Stale unless every check passes, in this order: fuquan flag, ext 32769 against the
        // requested period, code, the error flag, then columns 7, 8, 9 and 11 and the 32774
        // sub-struct. The columns must be present, free of sentinels, equal in length and at least
        // 10 points long. The sub-struct must exist with no sentinel in its double columns.
        if (cachedStruct == null || requestInfo == null) {
            return true;
        }
        // getFuquanFlag only yields 0 or 10, so a requested status of 1 always marks the cache
        // stale.
        if (getFuquanFlag(cachedStruct) != requestInfo.getQuanStatus()) {
            return true;
        } else {

            if (getTradeDate(cachedStruct) != requestInfo.getStockPeriod()) {
                return true;
            } else {
                String cacheStockcode = getStockCode(cachedStruct);
                // TextUtils.equals treats two nulls as equal, so a request without a code matches
                // a cache without one.
                if (!TextUtils.equals(requestInfo.stockCode,
                        cacheStockcode)) {
                    return true;
                }
                if (cachedStruct.isHasErrorData()) {
                    // 缓存的数据有错，则认为不可用
                    return true;
                }
                double[] closeOut = cachedStruct.getData(7);
                double[] openOut = cachedStruct.getData(8);
                double[] dateOut = cachedStruct.getData(9);
                double[] dzjlOut = cachedStruct.getData(11);

                if (closeOut instanceof double[] && openOut instanceof double[]
                        && dateOut instanceof double[] && dzjlOut instanceof double[]) {
                    if (checkDataInvalid(closeOut) || checkDataInvalid(openOut)
                            || checkDataInvalid(dateOut) || checkDataInvalid(dzjlOut)) {
                        return true;//
                    }
                    if (closeOut.length != openOut.length || openOut.length != dateOut.length
                            || dateOut.length != dzjlOut.length) {
                        return true;
                    }
                    // 缓存的数据里至少要有10个点
                    int point10 = 10;
                    if (closeOut.length < point10) {
                        return true;
                    }
                    Object obj = cachedStruct.getExtData(32774);
                    if (obj instanceof StuffStructData) {
                        StuffStructData ds = (StuffStructData) obj;
                        boolean bm1 = checkDataInvalid(ds, 456);
                        boolean bm2 = checkDataInvalid(ds, 463);
                        boolean bm3 = checkDataInvalid(ds, 455);
                        boolean bm4 = checkDataInvalid(ds, 454);
                        boolean bm5 = checkDataInvalid(ds, 471);
                        // This is the only path that returns false; a missing sub-struct or any
                        // failed check ends at return true.
                        if (!bm1 && !bm2 && !bm3 && !bm4 && !bm5) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
    }

    public static boolean checkDataInvalid(final StuffStructData ds, int pos) {
        if (ds == null) {
            return true;
        }
        Object obj = ds.getData(pos);
        // A null sub-struct counts as invalid. A missing or non-double column counts as valid
        // because the instanceof test short-circuits to false, which is why the String column 471
        // never fails here.
        return obj instanceof double[] && checkDataInvalid((double[]) obj);
    }

    /**
     * 缓存数据无效的规则:出现无效值<br>
     * 
     * @param datas
     * @return
     */
    public static boolean checkDataInvalid(double[] datas) {
        // Null is invalid and an empty array is valid. A single sentinel anywhere makes the whole
        // array invalid.
        if (datas == null) {
            return true;
        }
        for (double item : datas) {
            if (isInvalidValue(item)) {
                return true;
            }
        }
        return false;
    }

    public static String getKlineFileName(EQBasicStockInfo mStockInfo, String mPeriod,
            boolean isHLVolume, int mFuquanStatus) {
        // The format is KLINE_<code>[_<market>]_<period>[_land]_<cfq>.dat. Code AB, market M,
        // period 5, land volume and status 10 give KLINE_AB_M_5_land_0.dat when period 5 is not
        // short, and ..._land_10.dat when it is.
        if (mStockInfo == null || TextUtils.isEmpty(mStockInfo.mStockCode)) {
            return "";
        }
        int cfqFlag = getCfqFlag(mPeriod, mFuquanStatus);
        String marketSuffix = !TextUtils.isEmpty(mStockInfo.mMarket) ? ("_" + mStockInfo.mMarket) : "";
        String ishl = isHLVolume ? "_land" : "";
        return "KLINE_" + mStockInfo.mStockCode + marketSuffix + "_" + mPeriod + ishl + "_" + cfqFlag
                + ".dat";
    }

    public static int getCfqFlag(String mPeriod, int mFuquanStatus) {
        // The fuquan status enters the name only for short periods. A non-numeric period makes
        // parseInt throw; the exception is swallowed and the status is used.
        try {
            if (!CurveDataHelper.isShortPeriod(Integer.parseInt(mPeriod))) {
                return 0;// 非短周期直接使用0
            }
        } catch (Exception e) {
        }
        return mFuquanStatus;
    }

    public static String getTimeShareFileName(EQBasicStockInfo mStockInfo, String periodStr) {
        // Uses the same code and market rules as getKlineFileName, without fuquan or extension:
        // FENSHI_AB_M_<period>.
        if (mStockInfo == null || TextUtils.isEmpty(mStockInfo.mStockCode)) {
            return "";
        }
        String marketSuffix = !TextUtils.isEmpty(mStockInfo.mMarket) ? ("_" + mStockInfo.mMarket) : "";
        return "FENSHI_" + mStockInfo.mStockCode + marketSuffix + "_" + periodStr;
    }

    public static String getBidFileName(EQBasicStockInfo mStockInfo) {
        // Uses the same prefix and market rules, with the fixed suffix _bid in place of a period.
        if (mStockInfo == null || TextUtils.isEmpty(mStockInfo.mStockCode)) {
            return "";
        }
        String marketSuffix = !TextUtils.isEmpty(mStockInfo.mMarket) ? ("_" + mStockInfo.mMarket) : "";
        return "FENSHI_" + mStockInfo.mStockCode + marketSuffix + "_bid";
    }

    /**
     * 合并两次请求的模型
     * 
     * @param unit1
     * @param unit2
     * @return
     */
    public static CurveDataUnitModel mergeUnitModel(CurveDataUnitModel unit1, CurveDataUnitModel unit2, int freqType) {
        // A null second model returns the first as it is; otherwise unit1 must be non-null.
        if (unit2 == null) {
            return unit1;
        }
        // The result takes its tech id and request info from unit1, and its data source and second
        // tech id from unit2.
        CurveDataUnitModel result = new CurveDataUnitModel(unit1.getTechId(),//
                true, unit2.getDataFrom(), unit2.getTechId(), unit1.getRequestInfo());
        List<TechLine> techLines = new ArrayList<TechLine>();
        List<TechLine> unit1TechLines = unit1.getTechLines();
        List<TechLine> unit2TechLines = unit2.getTechLines();
        ArrayList<Integer> dataids1 = new ArrayList<Integer>();
        ArrayList<Integer> dataids2 = new ArrayList<Integer>();
        ArrayList<Integer> dataidsAll = new ArrayList<Integer>();
        // Lines are ordered with unit2's first, then unit1's. Every unit2 line adds its draw data
        // ids to dataids2.
        if (unit2TechLines != null) {
            for (TechLine techLine : unit2TechLines) {
                techLines.add(techLine);
                int[] drawdataids = techLine.getLineDesc().getDrawDataIds();
                if (drawdataids != null) {
                    for (int drawdataid : drawdataids) {
                        dataids2.add(drawdataid);
                    }
                }
            }
        }
        if (unit1TechLines != null) {
            for (TechLine techLine : unit1TechLines) {
                CurveLineParser.EQCurveLineDesc lineDesc = techLine.getLineDesc();
                // Only unit1 lines of tech type 8200 with draw ids are rewritten. Their draw and
                // data ids become the duplicate-free union of unit1 ids so far and unit2 ids, with
                // unit1's first: {1,2} and {2,9} give {1,2,9}. dataids1 and dataidsAll accumulate
                // across lines, so a later 8200 line also gets the ids of earlier ones.
                if (lineDesc != null && lineDesc.getTechType() == 8200) {
                    int[] drawdataids = lineDesc.getDrawDataIds();
                    if (drawdataids != null) {
                        for (int i = 0; i < drawdataids.length; i++) {
                            dataids1.add(drawdataids[i]);
                        }
                        for (Integer id : dataids1) {
                            if (dataidsAll.indexOf(id) == -1) {
                                dataidsAll.add(id);
                            }
                        }
                        for (Integer id : dataids2) {
                            if (dataidsAll.indexOf(id) == -1) {
                                dataidsAll.add(id);
                            }
                        }
                        int[] dataids = new int[dataidsAll.size()];
                        for (int i = 0; i < dataidsAll.size(); i++) {
                            dataids[i] = dataidsAll.get(i);
                        }
                        lineDesc.setDrawDataIds(dataids);
                        lineDesc.setDataIds(dataids);
                        techLine.setLineDesc(lineDesc);
                    }
                }
                techLines.add(techLine);
            }
        }
        // The variant and restore ids come from unit1, and the URL and version from unit2.
        result.setVariantId(unit1.getVariantId());
        result.setRestoreId(unit1.getRestoreId());
        result.setUrl(unit2.getUrl());
        result.setVersion(unit2.getVersion());
        result.setTechLines(techLines);
        // Line models are built from each source list separately, and the boolean tells unit1's
        // lines from unit2's. The result is then marked as a two-request model.
        result.buildLineModels(unit1TechLines, freqType, true);
        result.buildLineModels(unit2TechLines, freqType, false);
        result.setRequestTwice(true);
        return result;
    }

    public static boolean isIndexRequest(CurveDataManager.RequestInfo info) {
        // Tech ids from 1000 to 2000 inclusive count as index requests. The request struct must be
        // non-null here, whereas isIndexStruct checks it.
        return info.getRequestStruct().getTechId() >= 1000 && info.getRequestStruct().getTechId() <= 2000;
    }

    public static boolean isIndexStruct(RequestStruct requestStruct) {
        return requestStruct != null
                && requestStruct.getTechId() >= 1000
                && requestStruct.getTechId() <= 2000;
    }

    /**
     * 解析网络返回的曲线数据
     * 
     * @param json
     * @param techId
     * @return
     */
    public static CurveItemHttpData parseCurveItemHttpData(JSONObject json, int techId) {
        // Expects {"data":[{"dataid":"<id>","value":"v1,v2,..."}]}. The dataid must be a JSON
        // string, because it is cast to String.
        CurveItemHttpData itemData = null;
        if (json == null) {
            return null;
        }
        HashMap<Integer, double[]> dataMap = new HashMap<Integer, double[]>();
        try {
            JSONArray jsonArray = json.getJSONArray("data");
            // dataId and values persist across items, so an item lacking either field reuses the
            // previous item's.
            Integer dataId = null;
            double[] values = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                if (!item.isNull("dataid")) {
                    dataId = Integer.valueOf((String) item.get("dataid"));
                }
                if (!item.isNull("value")) {
                    // Values are split on commas and stored reversed by parseValues, so "1,2,3"
                    // becomes {3,2,1}.
                    String[] valueStrs = String.valueOf(item.get("value")).split(",");
                    values = new double[valueStrs.length];
                    parseValues(valueStrs, values, dataId.intValue());
                }
                dataMap.put(dataId, values);
            }
            // The item is created only after the whole array parses. An empty array or any
            // JSONException gives null; otherwise the map is returned under techId as a string.
            if (dataMap.size() > 0) {
                itemData = new CurveItemHttpData();
                itemData.setId(String.valueOf(techId));
                itemData.setDataMap(dataMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemData;
    }

    // 倒序解析字符串数组，解析失败时取备用值
    public static double[] parseValues(String[] str, double[] values, int dataId) {
        // values must be at least as long as str, and slot i reads str[len-1-i]. A bad number is
        // replaced with CurveNetDataManager.fixInvalidValue, given the previous slot's value, or
        // -1.0 for slot 0.
        for (int i = 0; i < str.length; i++) {
            try {
                values[i] = Double.valueOf(str[str.length - 1 - i]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                values[i] = CurveNetDataManager.fixInvalidValue(dataId, i > 0 ? values[i - 1] : -1.0);
            }
        }
        return values;
    }

    /**
     * 将新的网络数据拼接到模型已有数据的末尾
     * 
     * @param unitModel
     * @param newHttpData
     * @param techId
     * @return 是否有数据被合并
     */
    public static synchronized boolean mergeHttpData(CurveDataUnitModel unitModel, CurveItemHttpData newHttpData,
            int techId) {
        // The unit model's stored item for techId is extended in place. The result is true only if
        // some column's appendKlineData reported a change. techId must be positive, and both items
        // need non-empty double[] time columns under key 1.
        if (unitModel != null && newHttpData != null && techId > 0) {
            CurveItemHttpData oldHttpData = unitModel.getItemHttpData(techId);
            if (oldHttpData != null && oldHttpData.getDataMap() != null) {
                Object oldTime = null;
                Object newTime;
                if (newHttpData.getDataMap() != null) {
                    newTime = newHttpData.getDataMap().get(1);
                } else {
                    newTime = null;
                }
                if (oldHttpData.getDataMap() != null) {
                    oldTime = oldHttpData.getDataMap().get(1);
                }
                if (newTime instanceof double[] && oldTime instanceof double[]) {
                    double[] newTimes = (double[]) newTime;
                    double[] oldTimes = (double[]) oldTime;
                    if (newTimes.length > 0 && oldTimes.length > 0) {
                        double lastDataFromOld = oldTimes[oldTimes.length - 1];
                        double firstDataFromNew = newTimes[0];
                        int newSize = oldTimes.length;
                        int insertTail;
                        // The overlap search works as in mergeRealKline. New data starting after
                        // the old last time is appended at the end; otherwise the old times are
                        // searched backwards for the new first time, and no match returns false.
                        if (!(firstDataFromNew > lastDataFromOld)) {
                            insertTail = -1;
                            for (int i = newSize - 1; i > -1; i--) {
                                if (firstDataFromNew == oldTimes[i]) {
                                    insertTail = i;
                                    break;
                                }
                            }
                        } else {
                            insertTail = newSize;
                        }
                        if (insertTail == -1) {
                            return false;
                        }
                        // When the new data reaches at least to the old end, newSize becomes the
                        // merged length. Old length 4, insertTail 2 and new length 3 give 4 + 3 -
                        // 2 = 5.
                        if (newTimes.length + insertTail >= newSize) {
                            newSize += newTimes.length - (newSize - insertTail);
                        }
                        boolean changed = false;
                        // Each old column is extended from the same key in the new map, and |=
                        // keeps true once any column changes. Keys missing from the new map are
                        // logged and skipped.
                        for (Integer key : oldHttpData.getDataMap().keySet()) {
                            Logger.tag("Curve_Data").debug("Curve_Data_mergeKlineRealDataFile:key=" + key,
                                    new Object[0]);
                            Object newData = newHttpData.getDataMap().get(key);
                            if (insertTail >= 0 && newData instanceof double[]) {
                                changed |= oldHttpData.appendKlineData(key.intValue(), (double[]) newData,
                                        insertTail);
                                continue;
                            }
                            Logger.tag("Curve_Data").error("Curve_Data_mergeFile:key=" + key + ",newSize="
                                    + newSize + ",sobj=" + newData, new Object[0]);
                        }
                        return changed;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 复权状态
     * 
     * @param cstruct
     * @return 除权状态返回0，否则返回10
     */
    public static int getFuquanFlag(StuffCurveStruct cstruct) {
        // A null struct also gives 10, so only a non-null struct in chuquan state yields 0.
        if (cstruct != null && cstruct.isChuQuanState()) {
            return 0;
        }
        return 10;
    }

    // 指数移动平均
    public static final double ema(double X, double N, double Y) {
        // X gets weight 2/(N+1) and Y gets (N-1)/(N+1). X=10, N=3, Y=8 give (20 + 16) / 4 = 9.
        return (X * 2.0 + (N - 1.0) * Y) / (N + 1.0);
    }

    // 加权移动平均
    public static final double sma(double X, double N, double M, double Y) {
        // X gets weight M/N and Y gets (N-M)/N. X=10, N=3, M=1, Y=7 give (10 + 14) / 3 = 8. N must
        // be nonzero.
        return (X * M + (N - M) * Y) / N;
    }

    public static int getDataSourceId(int mainTechId, int widgetType) {
        // Only main tech 33541 maps to a source: widget type 1 gives 7003 and type 0 gives 7102.
        // Every other combination gives 0.
        if (mainTechId == 33541) {
            if (widgetType == 1) {
                return 7003;
            } else if (widgetType == 0) {
                return 7102;
            }
        }
        return 0;
    }

    public static String getFuquanParam(int i) {
        int fqflag = i;
        String fqtag = "";
        // Maps fuquan statuses 0, 1 and 10, the same values clearStockPeriods uses, to request
        // fragments. Any other status gives "".
        switch (fqflag) {
            case 0:
                fqtag = "Fuquan=67";
                break;
            case 1:
                fqtag = "Fuquan=66";
                break;
            case 10:
                fqtag = "Fuquan=81";
                break;
        }
        return fqtag;
    }

    public static boolean isStructValid(StuffCurveStruct curveStruct, EQBasicStockInfo stockInfo) {
        // Checks only that both arguments are non-null.
        if (curveStruct == null || stockInfo == null) {
            return false;
        }
        return true;
    }

    public static String getOnlineTimeParam(int techId) {
        // Only tech 7133 adds a CRLF-prefixed onlinetime=0 line; every other id gets "".
        switch (techId) {
            case 7133:
                return "\r\nonlinetime=0";
        }
        return "";
    }

    /**
     * 是否为空
     * 
     * @param value
     * @return
     */
    public final static boolean isNullValue(double value) {
        // An exact match with the empty sentinel that movingAverage and the band methods return
        // before enough points exist.
        return value == -2.147483648E09;
    }

    public static int findInsertIndex(StuffCurveStruct src, StuffCurveStruct dest) {
        return -1;
    }

    // 技术指标对应的请求参数
    public static String getTechTypeParam(int techId) {
        // Returns "" for four plain ids and a tech=<name> fragment for each listed id, with
        // 7030/7031 and 7130/7131 all sharing BBD. Any other id gets the literal "other".
        switch (techId) {
            case 7001:
            case 7002:
            case 7036:
            case 7101:
                return "";
            case 7006:
                return "tech=FSBY";
            case 7009:
                return "tech=SHSL";
            case 7115:
                return "tech=SAR";
            case 7030:
            case 7031:
                return "tech=BBD";
            case 7032:
                return "tech=DDE";
            case 7033:
                return "tech=ZLJG";
            case 7130:
            case 7131:
                return "tech=BBD";
            case 7132:
                return "tech=DDJE";
            case 7133:
                return "tech=ZLMM";
            case 7134:
                return "tech=TJ";
            case 7135:
                return "tech=QKX";
            default:
                return "other";
        }
    }

}
