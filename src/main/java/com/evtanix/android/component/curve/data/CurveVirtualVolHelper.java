/*
 * Estimates a volume upper bound for an intraday curve from three sources tried in order:
 * yesterday's volume scaled by a ratio, a price-limit rule, and a time-curve blend of an EMA with
 * the latest value. Each helper returns Integer.MAX_VALUE when it has no estimate, and
 * estimateVolumeCap passes that value to CurveObj.isInvalidValue before moving to the next source.
 * A final floor keeps the cap above the latest value. Price limits come from the stock's code
 * prefix and can be kept in a bounded cache shared through a singleton.
 */
package com.evtanix.android.component.curve.data;

import android.text.TextUtils;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CurveVirtualVolHelper {

    /*************************时间曲线拟合系数***************************/
    public static final double CUBIC_COEF = 8.836e-08;
    public static final double SQUARE_COEF = 3.834e-05;
    public static final double LINEAR_COEF = 0.008118;
    public static final double INTERCEPT = 0.02177;

    /*************************时间曲线拟合系数***************************/

    //沪市股票
    public static final String BOARD_PREFIX_60 = "60";

    //深股
    public static final String BOARD_PREFIX_00 = "00";

    //主板涨停价
    public static final double LIMIT_UP_MAIN = 1.1d;

    //ST股票涨停价
    public static final double LIMIT_UP_ST = 1.05d;

    //主板跌停价
    public static final double LIMIT_DOWN_MAIN = 0.9d;

    /**
     * 闭包单例实现
     */
    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, which the JVM does once; the public
         * constructor still allows other instances.
         */
        public static final CurveVirtualVolHelper INSTANCE = new CurveVirtualVolHelper();

        public static CurveVirtualVolHelper getInstance() {
            return INSTANCE;
        }
    }

    //ST股票跌停价
    public static final double LIMIT_DOWN_ST = 0.95d;

    //创业板股票
    public static final String BOARD_PREFIX_30 = "30";

    //科创板股票
    public static final String BOARD_PREFIX_68 = "68";

    //创业和科创涨停价
    public static final double LIMIT_UP_GEM = 1.2d;

    //创业和科创跌停价
    public static final double LIMIT_DOWN_GEM = 0.8d;

    //开盘后的前段分钟数
    public static final int WARMUP_MINUTES = 31;

    //竞价市场成交占比阈值
    public static final double VOL_RATIO_THRESHOLD = 0.6d;
    /**
     * Used as the session length in minutes: for the decay weight, for the limit-phase scaling and
     * as the end point of f_i.
     */
    public static final long TRADING_MINUTES = 241;

    //前段结束时的权重
    public static final double WEIGHT_START = 1.0 / 3.0;

    //兜底放大系数
    public static final double FALLBACK_FACTOR = 1.1d;

    //涨跌停时按剩余时间放大的权重
    public static final double DECAY_WEIGHT = 0.3d;

    //EMA参数
    public static final int DEFAULT_N = 5;

    /**
     * Shared by every caller of the singleton; reads are lock-free, while writes go through the
     * synchronized putPriceLimit.
     */
    public final ConcurrentHashMap<String, CurveObj.PriceLimit>
            priceLimitCache = new ConcurrentHashMap<>();

    public CurveVirtualVolHelper() {
    }

    /**
     * Matches only these four literal prefixes, case-sensitively.
     */
    public static boolean isSpecialTreatment(String stock) {
        return stock.startsWith("ST") || stock.startsWith("*ST") ||
                stock.startsWith("S*ST") || stock.startsWith("XD*ST");
    }

    public static CurveVirtualVolHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public CurveObj.PriceLimit getPriceLimit(String key) {
        return priceLimitCache.get(key);
    }

    /**
     * Once the cache holds more than 100 entries, each put first evicts 5 to 9 entries in the
     * map's iteration order; nextInt(10) yields 0 to 9, and values below 5 are raised by 5.
     */
    public synchronized void putPriceLimit(String key, CurveObj.PriceLimit priceLimit) {
        if (priceLimitCache.size() > 100) {
            Set<String> keys = priceLimitCache.keySet();
            Random random = new Random();
            int n = random.nextInt(10);
            if (n < 5) {
                n = n + 5;
            }
            for (String delKey : keys) {
                if (n <= 0) {
                    break;
                }
                priceLimitCache.remove(delKey);
                n--;
            }
        }
        priceLimitCache.put(key, priceLimit);
    }


    /**
     * 估算上限
     *
     * @param curveObj
     * @param stuffCurveStruct
     * @param priceLimit
     * @param earlyPhaseVolList
     * @param timeline
     * @param minute
     * @return
     */
    public double estimateVolumeCap(CurveObj curveObj, StuffCurveStruct stuffCurveStruct,
                                    CurveObj.PriceLimit priceLimit, double[] earlyPhaseVolList, double[] timeline, long minute) {

        // lastClose is the second-to-last element, so earlyPhaseVolList needs at least 2 entries.
        final double lastClose = earlyPhaseVolList[earlyPhaseVolList.length - 2];

        //昨日的成交量
        double yesterdayVolume = getReferenceVolume(stuffCurveStruct);

        //涨跌停阶段的成交量
        if (CurveObj.isInvalidValue(yesterdayVolume)) {
            yesterdayVolume = checkLimitVolume(curveObj, stuffCurveStruct, priceLimit, timeline,
                    minute, lastClose);
        }

        //基于时间曲线的成交量
        if (CurveObj.isInvalidValue(yesterdayVolume)) {
            yesterdayVolume = estimateVolumeByTime(minute, earlyPhaseVolList);
        }

        //兜底方案
        if (yesterdayVolume <= lastClose) {
            yesterdayVolume = FALLBACK_FACTOR * lastClose;
        }

        return yesterdayVolume;
    }


    /**
     * 昨日的成交量
     *
     * @param stuffCurveStruct
     * @return
     */
    public final double getReferenceVolume(StuffCurveStruct stuffCurveStruct) {
        // The reference applies only when the last ratio value exceeds 0.6; otherwise the
        // MAX_VALUE return below sends the caller on to the next source.
        final double[] preDayMarketData = stuffCurveStruct.getData(34312);//昨日竞价市场成交占比
        if (preDayMarketData != null && preDayMarketData.length > 0 && !CurveObj.isInvalidValue(preDayMarketData[preDayMarketData.length - 1])
                && preDayMarketData[preDayMarketData.length - 1] > VOL_RATIO_THRESHOLD) {

            final double[] yesterdayVolume = stuffCurveStruct.getData(407);//昨日成交量
            if (yesterdayVolume != null && yesterdayVolume.length > 0 && !CurveObj.isInvalidValue(yesterdayVolume[yesterdayVolume.length - 1])) {

                // For example, a last volume of 500000 gives 300000.
                return yesterdayVolume[yesterdayVolume.length - 1] * VOL_RATIO_THRESHOLD;
            }
        }

        return Integer.MAX_VALUE;
    }

    /**
     * 基于时间曲线的成交量
     *
     * @param minute
     * @param earlyPhaseVolList
     * @return
     */
    public final double estimateVolumeByTime(long minute, double[] earlyPhaseVolList) {

        //时间曲线
        final double gamma = evalTimeCurve(minute);

        // The EMA spans indices 0 through length - 3, so the second-to-last value enters only
        // through the lastClose term.
        final double lastClose = earlyPhaseVolList[earlyPhaseVolList.length - 2];
        final double ema = calcEma(earlyPhaseVolList, 0, earlyPhaseVolList.length - 2, DEFAULT_N);
        if (CurveObj.isInvalidValue(ema)) {
            return Integer.MAX_VALUE;
        }

        //衰减系数
        final double f_i;
        int sampleMin = WARMUP_MINUTES;
        if (minute <= sampleMin) {
            // During the first 31 minutes, f_i rises linearly from 0; for example, minute 15 gives
            // 15 / 30 × 1/3 ≈ 0.167, and minute 30 gives exactly 1/3.
            f_i = minute / (sampleMin - 1.0) * WEIGHT_START;
        } else {
            // After that, f_i climbs from 1/3 toward 1 over 209 minutes; for example, minute 241
            // gives 209 × (2/3) / 209 + 1/3 = 1.
            double rest = (minute - sampleMin - 1.0) * (1 - WEIGHT_START) / (TRADING_MINUTES - sampleMin - 1);
            f_i = rest + WEIGHT_START;
        }
        // Blends the EMA with lastClose divided by the time-curve value, shifting weight to the
        // second term as f_i grows.
        return (1 - f_i) * ema + f_i * lastClose / gamma;
    }

    /**
     * 计算EMA
     *
     * @param series
     * @param start
     * @param end
     * @param n
     * @return
     */
    public final double calcEma(double[] series, int start, int end, int n) {

        // Entries are written at absolute index i, so start must be 0 for the array to hold them;
        // estimateVolumeByTime passes 0.
        if (n <= 0 || start < 0 || start >= end) {
            return Integer.MAX_VALUE;
        }

        // EMA 序列
        double[] ema = new double[end - start];

        for (int i = start; i < end; i++) {
            if (i == 0) {
                ema[i] = series[i]; // 首个值用自身
            } else {
                double curr = series[i];
                if (curr == -2147483648) {
                    ema[i] = -2147483648; //保留缺失值标记
                } else {
                    double prev = ema[i - 1];
                    if (prev != -2147483648) {
                        // With n = 5 this is (2 × curr + 4 × prev) / 6; for example, prev 90 and
                        // curr 120 give 100.
                        ema[i] = (2.0 * curr + (n - 1) * prev) / (n + 1);
                    } else {
                        // 前一值缺失时取当前值
                        ema[i] = curr;
                    }
                }
            }
        }
        // Returns the EMA at end - 1, which may itself be the missing-value marker.
        return ema[ema.length - 1];
    }


    /**
     * 检查是否即时涨停或即时跌停
     *
     * @param curveObj
     * @param stuffCurveStruct
     * @param priceLimit
     * @param timeline
     * @param minute
     * @param lastClose
     * @return
     */
    public final double checkLimitVolume(CurveObj curveObj, StuffCurveStruct stuffCurveStruct,
                                    CurveObj.PriceLimit priceLimit, double[] timeline, long minute, double lastClose) {
        // The computed limit stays local and is not stored with putPriceLimit; a non-null argument
        // is used as given.
        priceLimit = computePriceLimit(priceLimit, timeline, curveObj.getStockName());
        if (priceLimit == null) {
            return Integer.MAX_VALUE;
        }
        final double[] dhighs = stuffCurveStruct.getData(8);//最高
        final double last = dhighs[dhighs.length - 1];

        final double[] dlows = stuffCurveStruct.getData(9);//最低
        final double lastLow = dlows[dlows.length - 1];

        // Either the last high reaching the top price or the last low reaching the down price
        // counts as being at a limit.
        if (last >= priceLimit.topPrice || lastLow <= priceLimit.downPrice) {
            //涨跌停时按剩余时间放大
            return lastClose * ((TRADING_MINUTES - minute) * DECAY_WEIGHT / (TRADING_MINUTES + 0.0) + 1.0);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 计算涨跌停价格
     *
     * @param priceLimit
     * @param timeLine
     * @param stock
     * @return
     */
    public final CurveObj.PriceLimit computePriceLimit(CurveObj.PriceLimit priceLimit, double[] timeLine, String stock) {
        if (priceLimit != null) {
            return priceLimit;
        }

        // Reads the second-to-last timeline value through getValueAt, which yields
        // Integer.MIN_VALUE for an array shorter than 2.
        final double lastClose = getValueAt(timeLine, timeLine.length - 1, 1);
        double topPrice;
        double downPrice;

        if (TextUtils.isEmpty(stock)) {
            return null;
        }

        if (stock.startsWith(BOARD_PREFIX_60) || stock.startsWith(BOARD_PREFIX_00)) {
            if (isSpecialTreatment(stock)) {
                topPrice = LIMIT_UP_ST;
                downPrice = LIMIT_DOWN_ST;
            } else {
                topPrice = LIMIT_UP_MAIN;
                downPrice = LIMIT_DOWN_MAIN;
            }
        } else {
            topPrice = -Integer.MAX_VALUE;
            downPrice = Integer.MAX_VALUE;
        }
        // Prefixes 30 and 68 override the branch above; any other prefix keeps the sentinels and
        // returns null.
        if (stock.startsWith(BOARD_PREFIX_30) || stock.startsWith(BOARD_PREFIX_68)) {
            topPrice = LIMIT_UP_GEM;
            downPrice = LIMIT_DOWN_GEM;
        }
        if (topPrice == -Integer.MAX_VALUE || downPrice == Integer.MAX_VALUE) {
            return null;
        }
        // Math.round rounds to the nearest whole unit; for example, a lastClose of 10.5 with 1.1
        // gives 11.55, rounded to 12.
        topPrice = Math.round(topPrice * lastClose);
        downPrice = Math.round(downPrice * lastClose);
        return new CurveObj.PriceLimit(topPrice, downPrice);
    }

    /**
     * 取rear往前第forwards个数值，越界则返回Integer.MIN_VALUE
     *
     * @param field    数据组
     * @param rear     起始下标
     * @param forwards 往前的个数
     * @return
     */
    public final double getValueAt(double[] field, int rear, int forwards) {
        // Returns field[rear - forwards]; for example, rear = length - 1 with forwards 1 reads the
        // second-to-last element.
        if (field == null || field.length < forwards || field.length < rear || forwards <= 0) {
            return Integer.MIN_VALUE;
        }
        if (rear - forwards >= 0 && rear >= 0) {
            return field[rear - forwards];
        }
        return Integer.MIN_VALUE;
    }

    /**
     * 时间衰减函数拟合值
     *
     * @param x 开盘后的分钟序号
     * @return
     */
    public final double evalTimeCurve(long x) {
        // For example, x = 100 gives 0.08836 - 0.3834 + 0.8118 + 0.02177 ≈ 0.5385, and x = 0 gives
        // the intercept 0.02177.
        return CUBIC_COEF * x * x * x - SQUARE_COEF * x * x + LINEAR_COEF * x + INTERCEPT;
    }

    public static class PriceLimit {
        public double topPrice;
        public double downPrice;


        public PriceLimit(double topPrice, double downPrice) {
            this.topPrice = topPrice;
            this.downPrice = downPrice;
        }

        public double getDownPrice() {
            return downPrice;
        }

        public double getTopPrice() {
            return topPrice;
        }

    }

}
