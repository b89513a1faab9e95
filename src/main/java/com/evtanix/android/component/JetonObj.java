/*
 * Builds a chip (cost) distribution for a price series. For a chosen bar it walks back through
 * earlier bars, spreads each bar's volume across the price levels between its low and high, and
 * sums the pieces per level. getResult drives the flow: it calls buildDataList, which also sets
 * the level spacing through computeRange, then buildLines and accumulateLines for each bar, then
 * sorts the level keys and runs computeProfitStats, whose percentile lookups need those sorted
 * keys. The input arrays are shared fields set by the constructor or setData and must be equal in
 * length. Results are cached per requested position in resultCache.
 */
package com.evtanix.android.component;

import com.evtanix.android.component.model.JetonLine;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.log.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JetonObj {
    
    // region 常量定义
    public static final double PERCENT_SCALE = 100.0;
    /**
     * Base of the power 10^precision that turns prices into integer level keys.
     */
    public static final double DECIMAL_SCALE = 10.0;
    
    /**
     * Percentiles requested by computeProfitStats: 50 gives the median price, and the 5/95 and
     * 15/85 pairs feed the two concentration ratios.
     */
    public static final int PERCENTILE_95 = 95;
    public static final int PERCENTILE_5 = 5;
    public static final int PERCENTILE_85 = 85;
    public static final int PERCENTILE_15 = 15;
    public static final int PERCENTILE_50 = 50;
    
    public static final int SMOOTH_WINDOW = 3;
    public static final int DEFAULT_PRECISION = 2;
    
    public static final String LOG_TAG = "JetonObj";
    
    // 筹码结果缓存
    public Map<Integer, JetonResultModel> resultCache;
    /**
     * Set by getResult to true when fewer than MAX_PRICE_STEPS bars remain after the requested
     * position, and to false otherwise; clear resets it.
     */
    public volatile boolean pendingReset = false;
    /**
     * Used three ways: buildDataList stops its backward scan once more than this many bars are
     * taken, computeRange widens the step above this many levels, and getResult measures the
     * shortfall field u against it.
     */
    public static final int MAX_PRICE_STEPS = 400;
    /**
     * Fewest bars buildDataList must take before the turnover limit may end its backward scan.
     */
    public static final int MIN_SCAN_COUNT = 30;
    
    /**
     * Used throughout as plain zero, for both int and double values.
     */
    public static final int MODE_NONE = 0;
    /**
     * Returned by getMarketFlag for the markets it excludes. With this flag addDataModel leaves
     * the mean at zero, so buildLines spreads each bar evenly.
     */
    public static final int TECH_DISABLED = 0;
    /**
     * Turnover limit that getResult passes when share-capital data is present. Zero means no share
     * data, and buildDataList then caps the scan at 101 bars instead.
     */
    public static final int MIN_MONEY_THRESHOLD = 30000;
    
    // 筹码数据类型
    public static final int TYPE_VOLUME = 110;
    /**
     * Selects money instead of volume as the amount in buildDataList; getResult always passes
     * TYPE_VOLUME.
     */
    public static final int TYPE_MONEY = 111;
    
    public static final int TECH_NONE = 0;
    
    public static final int TECH_ENABLED = 1;
    /**
     * Default step between adjacent level keys, one unit of the last decimal digit.
     */
    public static final int STEP_UNIT = 1;
    public static final int INITIAL_CAPACITY = 281;
    
    public static final int MAX_PERCENT = 100;
    // endregion
    
    public double[] volume = null; // 周期成交量
    /**
     * Per-bar traded value, divided by volume in addDataModel to get the bar's mean price.
     */
    public double[] money = null; // 周期成交金额
    public double[] highPrice = null; // 周期最高
    public double[] lowPrice = null; // 周期最低
    /**
     * Points at volume or money once buildDataList picks the type, and is read per bar as the raw
     * amount before decay.
     */
    public double[] jetonSource = null; // 临时存放成交量或成交金额
    /**
     * Per-bar dates held as numbers, cast to int when compared with gbDate entries.
     */
    public double[] timeArray = null; // 时间集合
    /**
     * Share counts, divided into a bar's volume to get its turnover; index-aligned with gbDate.
     */
    public double[] gbValue = null; // 股本数集合
    /**
     * Dates from which each gbValue entry applies. buildDataList reads them from the last entry
     * backwards and stops at the first one not after the bar's date.
     */
    public double[] gbDate = null; // 股本更新日期集合
    public double[] closePrice = null; // 周期收盘

    
    /**
     * A price p maps to the key (int)(p * 10^precision), so 12.34 at precision 2 becomes 1234.
     */
    public int precision = DEFAULT_PRECISION; // 精度
    
    /**
     * Checked by getMarketFlag through StockMarketUtils; set with setMarketId.
     */
    public String marketId; // 交易所ID
    
    // 单周期筹码数据
    public class JetonDataModel {
        public double a; // 最高
        public double b; // 最低
        public double c; // 均价
        public double d; // 筹码数量
        /**
         * addDataModel leaves e and f at zero. A positive value would make buildLines drop levels
         * above e or below f.
         */
        public double e; // 价格上限
        public double f; // 价格下限
        public int g; // 时间
    }
    
    // 筹码分布计算结果
    public class JetonResultModel {
        /**
         * Only set, to STEP_UNIT, by resetResult.
         */
        public int a;
        public int b = 0; // 筹码线数目
        public double c = 0; // 总筹码数量
        
        /**
         * Holds, per key, the first JetonLine seen at that level. Later bars at the same key add
         * their amounts into that same object in accumulateLines.
         */
        public Map<Integer, JetonLine> f; // 筹码数据，以整数价格为键
        /**
         * Filled and sorted by getResult after all bars are merged. getPricePercentile walks it in
         * this order, so it must be set before computeProfitStats runs.
         */
        public Object[] g; // 按价格升序排列的价格键
        /**
         * Equals i / 10^precision, set by computeRange; buildLines uses it to advance the price in
         * the even-spread branch.
         */
        public double h = 0; // 价格步长（实际价格）
        public int i; // 价格步长（整数单位）
        public double j = 0; // 收盘价
        
        public double k = 0; // 最低价
        public double l = 0; // 最高价
        public String m; // 收盘获利比例
        public String n; // 15%~85%筹码集中度
        public String o; // 15%筹码价格
        public String p; // 85%筹码价格
        public String q; // 5%~95%筹码集中度
        public String r; // 5%筹码价格
        public String s; // 95%筹码价格
        public double t = 0; // 50%筹码价格
        /**
         * accumulateLines updates d and e whenever a level's merged amount passes the current
         * maximum; e holds the integer key, not a price.
         */
        public double d = 0; // 单个价格上的最大筹码数量
        public int e = 0; // 最大筹码对应价格
        /**
         * Set by getResult to MAX_PRICE_STEPS minus the bars remaining after the position, or to
         * zero when at least that many remain. With 500 bars and position 200 it is 400 - 300 =
         * 100.
         */
        public int u = 0; // 不足统计周期数的差值
        
        public JetonResultModel() {
            f = new HashMap<Integer, JetonLine>();
        }
    }
    
    /**
     * Stores the arrays as given without checking them; isValid does that on each getResult call.
     */
    public JetonObj(double[] volArray, double[] moneyArray, double[] timeArray, double[] highPriceArray,
                    double[] lowerPriceArray, double[] gbDate, double[] gbValue, double[] closePrice) {
        highPrice = highPriceArray;
        volume = volArray;
        lowPrice = lowerPriceArray;
        money = moneyArray;
        this.timeArray = timeArray;
        this.gbValue = gbValue;
        this.gbDate = gbDate;
        this.closePrice = closePrice;
        this.resultCache = new HashMap<>(INITIAL_CAPACITY);
    }
    
    /**
     * All six per-bar arrays must be non-null and equal in length, and gbDate and gbValue must
     * match each other; an empty gb pair still passes.
     */
    public final boolean isValid() {
        boolean mainDataValid = areSameLength(highPrice, lowPrice, volume, money, closePrice, timeArray);
        boolean gbArrayValid = areSameLength(gbDate, gbValue);
        return mainDataValid && gbArrayValid;
    }
    
    /**
     * Drops one cached result so that the next getResult for that position recomputes it.
     */
    public void removeResult(int mPointPos) {
        if (resultCache != null) {
            resultCache.remove(mPointPos);
        }
    }
    
    /**
     * Returns TECH_DISABLED for markets matched by any of the three StockMarketUtils checks and
     * TECH_ENABLED otherwise. addDataModel uses the flag to decide whether a bar gets a mean
     * price.
     */
    public final int getMarketFlag() {
        if (StockMarketUtils.isMarketT(marketId) ||
                StockMarketUtils.isMarketInYList(marketId) ||
                StockMarketUtils.isMarketInT0List(marketId)) {
            return TECH_DISABLED;
        }
        return TECH_ENABLED;
    }
    
    /**
     * A bar is usable only with a positive low, high and amount and a high not below its low. It
     * also needs a positive step already set in the result by computeRange; otherwise buildLines
     * yields null for it.
     */
    public final boolean isValidDataModel(JetonDataModel dataModel, JetonResultModel resultModel) {
        double dLow = dataModel.b;
        double dHigh = dataModel.a;
        double dJetons = dataModel.d;
        
        if (dLow <= 0 || dHigh <= 0 || dHigh < dLow || dJetons <= 0) {
            return false;
        }
        
        return resultModel != null &&
                !(resultModel.h <= 0) &&
                resultModel.i > 0;
    }
    
    /**
     * Returns false for no arrays or for any null array; a single non-null array counts as
     * matching.
     */
    public final boolean areSameLength(double[]... arrays) {
        if (arrays == null || arrays.length == 0) {
            return false;
        }
        
        double[] firstArray = arrays[0];
        if (firstArray == null) {
            return false;
        }
        
        for (int i = 1; i < arrays.length; i++) {
            double[] currentArray = arrays[i];
            if (currentArray == null || currentArray.length != firstArray.length) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Fills the display fields from the merged levels, taking the winner ratio at the close price
     * j and storing the median price in t.
     */
    public final void computeProfitStats(int precision, JetonResultModel resultModel) {
        Logger.b(LOG_TAG).c(
                "计算收盘获利： mClosePrice: " + resultModel.j + "    percent: " + precision,
                new Object[] {});
        double dPercent = getWinnerPercent(resultModel.j, resultModel);
        resultModel.m = formatPercent(dPercent, precision);
        Logger.b(LOG_TAG).c("计算收盘获利： mCloseWin: " + resultModel.m, new Object[] {});
        resultModel.t = getPricePercentile(PERCENTILE_50, resultModel);
        
        double dPriceAt15 = getPricePercentile(PERCENTILE_15, resultModel);
        double dPriceAt85 = getPricePercentile(PERCENTILE_85, resultModel);
        // With the 15% price at 9 and the 85% price at 11 this is 2 / 20 = 0.1, shown as 10.00%.
        // When both prices are zero the ratio is NaN, and formatPercent turns it into 0.
        double dScateringDegree = (dPriceAt85 - dPriceAt15) / (dPriceAt85 + dPriceAt15);
        resultModel.n = formatPercent(dScateringDegree, precision);
        resultModel.o = formatAmount(dPriceAt15);
        resultModel.p = formatAmount(dPriceAt85);
        
        double dPriceAt5 = getPricePercentile(PERCENTILE_5, resultModel);
        double dPriceAt95 = getPricePercentile(PERCENTILE_95, resultModel);
        dScateringDegree = (dPriceAt95 - dPriceAt5) / (dPriceAt95 + dPriceAt5);
        resultModel.q = formatPercent(dScateringDegree, precision);
        resultModel.r = formatAmount(dPriceAt5);
        resultModel.s = formatAmount(dPriceAt95);
    }

    /**
     * Returns the merged line at an integer key, or null when the key is absent or no levels exist
     * yet.
     */
    public final JetonLine getLine(int lPrice, JetonResultModel resultModel) {
        JetonLine lineInfo = null;
        
        if (resultModel != null && resultModel.f.size() > MODE_NONE) {
            lineInfo = resultModel.f.get(lPrice);
            return lineInfo;
        }
        return null;
    }
    
    /**
     * Expects a fraction: 0.256 with 2 digits gives 25.60%. NaN becomes 0 before formatting.
     * String.format uses the default locale, so the decimal separator can vary.
     */
    public String formatPercent(double value, int digits) {
        double dValue = value * PERCENT_SCALE;
        if (Double.isNaN(dValue)) {
            dValue = MODE_NONE;
        }
        String strFormat = "%." + digits + "f";
        Logger.b(LOG_TAG).c("计算收盘获利： format: " + strFormat, new Object[] {});
        String strPercent = String.format(strFormat, dValue) + "%";
        return strPercent;
    }
    
    /**
     * Drops all input arrays and cached results. Until setData is called again, isValid is false
     * and getResult returns null.
     */
    public void clear() {
        highPrice = null;
        volume = null;
        lowPrice = null;
        jetonSource = null;
        money = null;
        timeArray = null;
        gbValue = null;
        gbDate = null;
        closePrice = null;
        resultCache.clear();
        pendingReset = false;
    }
    
    /**
     * Produces two-decimal text with a scale suffix. Values below 10,000 stay as they are, values
     * below 100,000,000 are divided by 10,000 with 万 (12,345 becomes 1.23万), and larger ones are
     * divided by 100,000,000 with 亿. The magnitude test uses the absolute value, so negatives
     * scale too.
     */
    public String formatAmount(double value) {
        NumberFormat nf = new DecimalFormat("#0.00");
        double dValue = Math.abs(value);
        try {
            if (dValue < 10000) {
                return nf.format(value);
            } else if (dValue < 100000000) {
                return nf.format(value / 10000) + "万";
            }
            return nf.format(value / 100000000) + "亿";
            
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }
    
    /**
     * Returns null for invalid arrays or a position outside 0..length. The scan starts at bar
     * index timeArray.length - mPointPos, so the position counts back from the end: with 500 bars,
     * position 200 starts at index 300.
     */
    public JetonResultModel getResult(int mPointPos) {
        if (!isValid()) {
            return null;
        }
        if (mPointPos < 0 || mPointPos > timeArray.length) {
            return null;
        }
        int remainingPeriods = timeArray.length - mPointPos;
        JetonResultModel resultModel = resultCache.get(mPointPos);

        // A cached result is reused, except for position 1, which is rebuilt on every call.
        if (resultModel == null || mPointPos == 1) {
            resultModel = new JetonResultModel();
            int marketFlag = getMarketFlag();
            // Share data counts as absent when gbValue is empty or starts with zero. The limit is
            // then zero, and buildDataList ignores the share arrays.
            int threshold = (this.gbValue.length == 0 || this.gbValue[0] == 0) ? TECH_NONE : MIN_MONEY_THRESHOLD;
            List<JetonDataModel> dataList = buildDataList(
                    marketFlag,
                    threshold,
                    TYPE_VOLUME,
                    remainingPeriods,
                    resultModel
            );

            if (dataList != null && !dataList.isEmpty()) {
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    JetonDataModel dateModel = dataList.get(i);
                    List<JetonLine> lineInfoList = buildLines(dateModel, resultModel);
                    accumulateLines(resultModel, lineInfoList);
                }
            }
            // Sort price levels
            resultModel.g = resultModel.f.keySet().toArray();
            Arrays.sort(resultModel.g);

            // Calculate profit percentage
            int precision = 2;
            computeProfitStats(precision, resultModel);
            resultCache.put(mPointPos, resultModel);
        }

        // Manage pending reset
        if (remainingPeriods < MAX_PRICE_STEPS) {
            resultModel.u =  MAX_PRICE_STEPS - remainingPeriods;
            pendingReset = true;
        } else {
            resultModel.u =  MODE_NONE;
            pendingReset = false;
        }

        return resultModel;
    }

    /**
     * Walks back from bar mPointPos towards bar 0 and turns each bar into a JetonDataModel whose
     * amount is decayed by the turnover of the newer bars already taken. It tracks the highest
     * high and lowest positive low of those bars and hands them to computeRange, which resets
     * resultModel and sets its step. It then stores the start bar's close in j. Returns null if
     * the arrays are invalid or the index is outside the bar range.
     */
    public final List<JetonDataModel> buildDataList(int marketFlag, double dJetonsLimit, int iJetonsType,
                                               int mPointPos, JetonResultModel resultModel) {
        if (!isValid()) {
            return null;
        }
        
        if (mPointPos < 0 || mPointPos >= volume.length) {
            return null;
        }
        
        // 根据成交量或成交金额生成筹码list
        if (TYPE_VOLUME == iJetonsType) {
            jetonSource = volume;
        } else if (TYPE_MONEY == iJetonsType) {
            jetonSource = money;
        }
        
        double[] dFreeShare = new double[] {};
        double[] dShareCaptial = new double[] {};
        int iIndex, iDate, iFreeShare;
        
        double fTotalMinPrice = 0;
        double fTotalMaxPrice = 0;
        double fChip;
        double fChipPerPrice;
        double fRemainRatio = 1; // 剩余筹码比例
        
        int iMaxStatNum = 100;
        int iMinStatNum = MIN_SCAN_COUNT;
        
        int iResultStatNum = 0;
        int iDateIndex;
        iDate = -1;
        iFreeShare = -1;
        double fFreeShare = 0;
        double fRealTurnover;
        double fTotalTurnover = 0;
        
        // The share arrays are used only when a positive limit is given. Otherwise they stay empty
        // and the 101-bar cap applies.
        if (MODE_NONE < dJetonsLimit) {
            dShareCaptial = this.gbValue;
            dFreeShare = this.gbDate;
        }
        // The search for the applicable share count starts at the newest gb entry and only moves
        // backwards, matching the backward walk over bars.
        iDateIndex = dShareCaptial.length - 1;
        
        List<JetonDataModel> dataList = new ArrayList<JetonDataModel>();
        
        iIndex = mPointPos;
        while (iIndex >= 0) {
            if (timeArray.length >= iIndex + 1) {
                iDate = (int) timeArray[iIndex];
            }
            fChipPerPrice = jetonSource[iIndex];
            double dVolume = volume[iIndex];
            if (TECH_NONE < dShareCaptial.length) {
                // 向前查找当前日期适用的股本
                while (iDateIndex >= 0 && (iFreeShare < 0 || iFreeShare > iDate)) {
                    iFreeShare = (int) dFreeShare[iDateIndex];
                    fFreeShare = dShareCaptial[iDateIndex];
                    iDateIndex--;
                }
                
                if (fFreeShare > 0 && iFreeShare <= iDate) {
                    fRealTurnover = dVolume / fFreeShare;
                    // 换手率异常时按0处理
                    if (fRealTurnover < 0 || fRealTurnover >= 1) {
                        fRealTurnover = MODE_NONE;
                    }
                    
                    fTotalTurnover += fRealTurnover;
                    
                    // Once summed turnover passes the limit the scan may stop, but only after more
                    // than MIN_SCAN_COUNT bars have been taken.
                    if (dJetonsLimit < fTotalTurnover) {
                        if (iResultStatNum > iMinStatNum) {
                            break;
                        }
                    }
                } else {
                    fRealTurnover = MODE_NONE;
                }
            } else {
                // Without share data the scan stops once 101 bars have been taken.
                if (iResultStatNum > iMaxStatNum) {
                    break;
                }
                fRealTurnover = MODE_NONE;
            }
            
            // Each bar keeps the part of its amount not yet turned over by newer bars. With
            // turnovers of 0.1 and then 0.2, the first bar keeps its full amount, the second keeps
            // 0.9 of its own, and the third keeps 0.9 × 0.8 = 0.72.
            fChip = fChipPerPrice * fRemainRatio;
            fRemainRatio *= 1 - fRealTurnover;

            double dHigh = highPrice[iIndex];
            double dLow = lowPrice[iIndex];
            
            // Zero means "not yet set", so the first bar seeds both bounds.
            if (fTotalMaxPrice == 0 || dHigh > fTotalMaxPrice) {
                fTotalMaxPrice = dHigh;
            }
            
            // Lows of zero or below never replace a minimum that is already set.
            if (fTotalMinPrice == 0 || (fTotalMinPrice > dLow && dLow > 0)) {
                fTotalMinPrice = dLow;
            }
            
            addDataModel(iIndex, dataList, fChip, marketFlag);
            iIndex--;
            iResultStatNum++;
            if (iResultStatNum > MAX_PRICE_STEPS) {
                break;
            }
        }
        
        // When the range is invalid, a fresh result keeps h = 0 and i = 0, so isValidDataModel
        // later rejects every bar.
        computeRange(fTotalMaxPrice, fTotalMinPrice, resultModel);
        
        resultModel.j = closePrice[mPointPos];
        return dataList;
    }
    
    /**
     * Copies one bar's high, low and date, attaches the decayed amount, and picks a mean price.
     * The mean is money/volume when the market flag is set and volume is positive, the high–low
     * midpoint when money is not positive, and zero otherwise. Both limits are set to zero, so
     * isOutOfRange never drops a level for these bars.
     */
    public final void addDataModel(int iIndex, List<JetonDataModel> jetonList, double fJeton, int marketFlag) {
        JetonDataModel dateModel = null;
        
        int iDate = (int) timeArray[iIndex];
        double dHigh = highPrice[iIndex];
        double dLow = lowPrice[iIndex];
        
        double dMean = 0;
        double dVolume = volume[iIndex];
        if (marketFlag != MODE_NONE && dVolume > 0) {
            double dMoney = money[iIndex];
            if (dMoney <= 0) {
                dMean = (dHigh + dLow) / 2;
            } else {
                dMean = dMoney / dVolume;
            }
        }
        
        dateModel = new JetonDataModel();
        dateModel.c = dMean;
        dateModel.d = fJeton;
        dateModel.a = dHigh;
        dateModel.b = dLow;
        dateModel.f = MODE_NONE;
        dateModel.e = MODE_NONE;
        dateModel.g = iDate;
        
        jetonList.add(dateModel);
    }

    /**
     * Spreads one bar's amount over integer price keys, from its low (rounded down to a multiple
     * of the step i) to its high. With no usable mean the amount is spread evenly; otherwise it
     * forms a triangle that peaks at the mean's level. Returns null for a rejected bar or an empty
     * range.
     */
    public final List<JetonLine> buildLines(JetonDataModel jetonDataModel, JetonResultModel lineResult) {
        if (!isValidDataModel(jetonDataModel, lineResult)) {
            return null;
        }
        double dLow = jetonDataModel.b;
        double dHigh = jetonDataModel.a;
        double dMean = jetonDataModel.c;
        double dJetons = jetonDataModel.d;
        double dLimitUpper = jetonDataModel.e;
        double dLimitLower = jetonDataModel.f;
        int lTime = jetonDataModel.g;
        
        double dBasePrice = dMean;
        // A mean outside the bar's own range is replaced by the midpoint. A zero mean stays zero
        // and selects the even spread below.
        if ((dMean != 0) && (dMean > dHigh || dMean < dLow)) {
            dBasePrice = (dHigh + dLow) / 2;
        }
        
        double dScale = Math.pow(DECIMAL_SCALE, getPrecision());
        
        int iHighStep = (int) (dHigh * dScale);
        int iLowStep = (int) (dLow * dScale);
        // Integer division floors the key to a multiple of the step, so every bar's keys line up
        // on the same grid: with step 2, a low key of 1001 becomes 1000.
        iLowStep = (iLowStep / lineResult.i) * lineResult.i;
        int iBaseStep = (int) (dBasePrice * dScale);
        iBaseStep = (iBaseStep / lineResult.i) * lineResult.i;
        
        double fBasePrice = (iBaseStep) / dScale;
        // Counts levels from the floored low to the high: low 10.00, high 10.04, precision 2 and
        // step 1 give keys 1000 to 1004, five levels.
        int iTotalSteps = ((iHighStep - iLowStep) / lineResult.i) + 1;
        
        if (iTotalSteps <= 0) {
            return null;
        }
        
        List<JetonLine> jetonLines = new ArrayList<JetonLine>();
        
        // 无有效均价时筹码平均分布
        if (iBaseStep == MODE_NONE || iBaseStep < iLowStep || iBaseStep > iHighStep) {
            // Each level gets an equal share, so 100 over five levels is 20 each. dLow advances by
            // h alongside the key so the stored price tracks the level.
            double dAvgPrice = dJetons / iTotalSteps;
            for (int i = 0, iStep = iLowStep; i < iTotalSteps; i++, iStep += lineResult.i, dLow += lineResult.h) {
                if (isOutOfRange(dLimitUpper, dLimitLower, dLow)) {
                    continue;
                }
                addLine(jetonLines, iStep, dLow, dAvgPrice, lTime);
            }
            return jetonLines;
        }
        
        // 以均价为顶点按三角形分布筹码
        double dLowJetons = dJetons * 2 / iTotalSteps;
        double dHighJetons = dLowJetons;
        int lowStepCount = 0;
        double dPrice = dLow;
        
        // On the rising side, heights grow linearly from zero at the low towards the peak; this
        // loop stops before the base key itself.
        for (int iStep = iLowStep; iStep < iBaseStep && lowStepCount < iTotalSteps; lowStepCount++, iStep += lineResult.i) {
            if (isOutOfRange(dLimitUpper, dLimitLower, dPrice)) {
                continue;
            }
            dPrice = iStep / dScale;
            double dCurPrice = (dPrice - dLow) / (fBasePrice - dLow) * dHighJetons;
            addLine(jetonLines, iStep, dPrice, dCurPrice, lTime);
        }
        
        // The peak level is skipped only when a positive limit excludes the base price. With the
        // zero limits set by addDataModel it is always added.
        if (lowStepCount < iTotalSteps) {
            if ((dLimitUpper > 0 && dLimitUpper <= fBasePrice) || (dLimitLower > 0 && dLimitLower >= fBasePrice)) {
                
            } else {
                addLine(jetonLines, iBaseStep, fBasePrice, dHighJetons, lTime);
            }
            // On the falling side, heights shrink linearly from the peak to zero at the high. The
            // loop runs up to the high key or until iTotalSteps levels are counted.
            for (int i = lowStepCount + 1, iStep = iBaseStep + lineResult.i; iStep <= iHighStep && i < iTotalSteps; i++, iStep += lineResult.i) {
                if (isOutOfRange(dLimitUpper, dLimitLower, dPrice)) {
                    continue;
                }
                dPrice = iStep / dScale;
                double dCurPrice = (dHigh - dPrice) / (dHigh - fBasePrice) * dLowJetons;
                addLine(jetonLines, iStep, dPrice, dCurPrice, lTime);
            }
        }
        return jetonLines;
    }
    
    /**
     * Stores the integer key in a, the price in b, the amount in c and the bar date in d;
     * accumulateLines and the lookups read these same fields.
     */
    public final void addLine(List<JetonLine> jetonLineList, int lprice, double fprice, double fjeton,
                         int lTime) {
        JetonLine lineInfo = new JetonLine();
        lineInfo.c = fjeton;
        lineInfo.b = fprice;
        lineInfo.a = lprice;
        lineInfo.d = lTime;
        jetonLineList.add(lineInfo);
    }

    /**
     * Merges one bar's lines into the result and skips lines with a non-positive key, price or
     * amount. A new key stores the line object itself and bumps the level count b, while an
     * existing key adds the amount to the stored line. Either way the total c grows, and d and e
     * follow the largest merged level.
     */
    public final void accumulateLines(JetonResultModel resultModel, List<JetonLine> lines) {
        if (lines != null && lines.size() > MODE_NONE && resultModel != null) {
            int iLinesNum = lines.size();
            JetonLine currentRawLine = null;
            JetonLine cumulativeLine = null;
            
            for (int i = 0; i < iLinesNum; i++) {
                currentRawLine = lines.get(i);
                
                int stepRange = currentRawLine.a;
                if (stepRange <= 0) {
                    continue;
                }
                
                if (currentRawLine.b <= 0 || currentRawLine.c <= 0) {
                    continue;
                }
                
                cumulativeLine = getLine(stepRange, resultModel);
                if (cumulativeLine != null) {
                    cumulativeLine.c += currentRawLine.c;
                    resultModel.c += currentRawLine.c;
                    
                    if (resultModel.d < cumulativeLine.c) {
                        resultModel.d = cumulativeLine.c;
                        resultModel.e = cumulativeLine.a;
                    }
                } else {
                    resultModel.f.put(currentRawLine.a, currentRawLine);
                    resultModel.b++;
                    resultModel.c += currentRawLine.c;
                    if (resultModel.d < currentRawLine.c) {
                        resultModel.d = currentRawLine.c;
                        resultModel.e = currentRawLine.a;
                    }
                }
            }
        }
    }
    
    /**
     * Resets the result and derives the level spacing from the overall price range. Keys span
     * (int)(max × 10^precision) − (int)(min × 10^precision) + 1 levels, and above MAX_PRICE_STEPS
     * the step widens to range / 400 units. For min 10.00 and max 20.00 at precision 2 the range
     * is 1000, so the step is 2 units and h = 0.02. Returns false without changes for non-positive
     * or reversed bounds.
     */
    public final boolean computeRange(double fTotalMax, double fTotalMin, JetonResultModel resultModel) {
        if (fTotalMax <= 0 || fTotalMin <= 0 || fTotalMin > fTotalMax) {
            return false;
        }
        if (resultModel == null) {
            return false;
        }
        
        resetResult(resultModel);
        
        int digits = getPrecision();
        double dScale = Math.pow(10, digits);
        int iPriceRange = (int) (fTotalMax * dScale) - (int) (fTotalMin * dScale);
        
        int totalSteps = iPriceRange + 1;
        if (totalSteps == 0) {
            return false;
        }
        
        resultModel.h = Math.pow(10, -digits);
        resultModel.i = STEP_UNIT;
        
        if (totalSteps > MAX_PRICE_STEPS) {
            int temp = (iPriceRange / MAX_PRICE_STEPS);
            resultModel.i = (int) (temp / dScale * dScale);
            resultModel.h = resultModel.i / dScale;
        }
        resultModel.k = fTotalMin;
        resultModel.l = fTotalMax;
        return true;
    }
    
    /**
     * Clears totals, maximum and levels, and sets the step back to a single unit with h = 0;
     * computeRange calls this before setting the new step.
     */
    public final void resetResult(JetonResultModel resultModel) {
        if (resultModel == null) {
            return;
        }
        
        resultModel.c = MODE_NONE;
        resultModel.b = 0;
        resultModel.a = STEP_UNIT;
        resultModel.d = MODE_NONE;
        resultModel.e = 0;
        resultModel.i = STEP_UNIT;
        resultModel.h = MODE_NONE;
        resultModel.f.clear();
    }

    /**
     * Returns the share of all merged amount at or below the given price, as a fraction: with a
     * total of 200 and 50 at keys up to the close key, it returns 0.25. The price is converted to
     * a key as the levels are, but without flooring to the step. Returns zero when nothing has
     * been merged.
     */
    public double getWinnerPercent(double dPrice, JetonResultModel resultModel) {
        if ((resultModel == null) || (resultModel.c <= 0) || (resultModel.b <= 0)) {
            return MODE_NONE;
        }
        int iClosePrice = (int) (dPrice * Math.pow(10, getPrecision()));
        double fCloseJeton = MODE_NONE;
        int iPrice;
        JetonLine lineInfo;
        for (Map.Entry<Integer, JetonLine> entry : resultModel.f.entrySet()) {
            Integer key = entry.getKey();
            Object value = entry.getValue();
            
            iPrice = key;
            lineInfo = (JetonLine) value;
            
            if (iPrice <= iClosePrice) {
                fCloseJeton += lineInfo.c;
            }
        }
        Logger.b(LOG_TAG).c("最低价数量： " + fCloseJeton + "  总数量： " + resultModel.c, new Object[] {});
        double dWinnerPercent = fCloseJeton / resultModel.c;
        
        if (Double.isNaN(fCloseJeton)) {
            return 0;
        }
        if (dWinnerPercent < 0) {
            dWinnerPercent = -1 * dWinnerPercent;
        }
        Logger.b(LOG_TAG).c("计算收盘获利： winnerPercent: " + dWinnerPercent, new Object[] {});
        return dWinnerPercent;
    }

    /**
     * Walks the sorted keys in g, summing amounts until the running sum reaches percentile% of the
     * total, and returns that level's price. Lines of 30 at 10.00, 50 at 10.01 and 20 at 10.02
     * with percentile 50 reach 80 ≥ 50 at 10.01. Returns zero for an empty result or a percentile
     * outside 1..100.
     */
    public double getPricePercentile(int percentile, JetonResultModel resultModel) {
        if (resultModel == null) {
            return MODE_NONE;
        }
        double totalCapital = resultModel.c;
        if (totalCapital <= 0 || resultModel.b <= 0) {
            return MODE_NONE;
        }
        
        if (percentile <= 0 || percentile > MAX_PERCENT) {
            return MODE_NONE;
        }
        
        double cumulativeTurnover = MODE_NONE;
        int targetIndex = 0;
        double targetCapital = percentile * totalCapital / MAX_PERCENT;
        Object[] keys = resultModel.g;
        for (; targetIndex < keys.length; targetIndex++) {
            int stepSize = (Integer) keys[targetIndex];
            JetonLine lineInfo = resultModel.f.get(stepSize);
            cumulativeTurnover += lineInfo.c;
            if (cumulativeTurnover >= targetCapital) {
                break;
            }
        }
        
        // targetIndex equals the key count only when the loop ran off the end, and then the
        // highest level's price is used.
        int lastValidIndex = targetIndex >= resultModel.f.size() ? targetIndex - 1 : targetIndex;
        if (lastValidIndex >= 0) {
            JetonLine resultLine = resultModel.f.get(keys[lastValidIndex]);
            return resultLine.b;
        }
        
        return MODE_NONE;
    }
    
    public void setMarketId(String id) {
        marketId = id;
    }
    
    /**
     * Replaces the input arrays without clearing resultCache or pendingReset, so a cached position
     * keeps its old result until removeResult or clear.
     */
    public void setData(double[] volArray, double[] moneyArray, double[] timeArray, double[] highPriceArray,
                        double[] lowerPriceArray, double[] gbDate, double[] gbValue, double[] closePrice) {
        highPrice = highPriceArray;
        volume = volArray;
        lowPrice = lowerPriceArray;
        money = moneyArray;
        this.timeArray = timeArray;
        this.gbValue = gbValue;
        this.gbDate = gbDate;
        this.closePrice = closePrice;
    }
    
    /**
     * True when the price is above a positive upper limit or below a positive lower limit; a limit
     * of zero or less disables that side.
     */
    public final boolean isOutOfRange(double fLimitUpper, double fLimitLower, double fMin) {
        if ((fLimitUpper > 0 && fLimitUpper < fMin)
                || (fLimitLower > 0 && fLimitLower > fMin)) {
            return true;
        }
        return false;
    }
    
    /**
     * Changes the number of digits in the integer keys; results already cached keep keys at the
     * old scale.
     */
    public void setPrecision(int iPrecision) {
        precision = iPrecision;
    }
    
    public int getPrecision() {
        return precision;
    }
}
