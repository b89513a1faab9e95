/*
 * Static helpers for market-data code: range checks on indicator ids and periods, a test for
 * whether a model code is one of a fixed set of keys lacking level-2 display, null-tolerant size
 * and emptiness checks, a code rewrite for certain markets, and a translation of a numeric flag
 * string into one mask bit. Only isNonLevel2Tech reaches outside, fetching Level2Service from
 * HQRuntime on each call.
 */
package com.evtanix.base;

import android.text.TextUtils;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.lib.log.Logger;

import java.util.List;

public class HangQingBaseUtils {

    /**
     * Keys compared by isNonLevel2Tech; matching is exact and case-sensitive.
     */
    public static final String bbdKey = "BBD";
    public static final String ddjlKey = "DDJL";
    public static final String ddjeKey = "DDJE";
    public static final String zlmmKey = "ZLMM";
    public static final String sqdbKey = "SQDB";
    public static final String dpqybKey = "DPQYB";
    // MACD、KDJ、WR、RSI 云图
    public static final String macdCloudKey = "MACD_CLOUD";
    public static final String kdjCloudKey = "KDJ_CLOUD";
    public static final String wrCloudKey = "WR_CLOUD";
    public static final String rsiCloudKey = "RSI_CLOUD";

    //顶峰线
    public static final String dxbKey = "DXB";
    // 多空搏杀
    public static final String fundFightKey = "FUNDFIGHT";

    /**
     * 判断当前指标是否是技术指标
     */
    public static boolean isTechIndicator(int techIndicatorId) {
        // True for ids 7030 to 7048 and 7130 to 7148; the bounds themselves, such as 7029 or 7049,
        // are excluded.
        return isTechInFirstRange(techIndicatorId) || isTechInSecondRange(techIndicatorId);
    }

    public static boolean isValidPeriod(int period) {
        // Both ends inclusive: 5 through 9 pass, 4 and 10 do not.
        return period >= 5 && period <= 9;
    }

    /**
     * 7029与7049之间（不含）的指标 以及 7129与7149之间（不含）的指标
     */
    public static boolean isTechInFirstRange(int techId) {
        //7029与7049之间（不含）的指标为技术指标
        return techId > 7029 && techId < 7049;
    }

    public static boolean isTechInSecondRange(int techId) {
        return techId > 7129 && techId < 7149;
    }

    /**
     * 判断指标是否是需要进行二级权限判断的指标
     */
    public static boolean isNonLevel2Tech(String modelCode) {
        boolean result = false;
        boolean isHasModule;
        Level2Service service = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        // When the service reports the code as shown for level 2, the key list is skipped and
        // false is returned.
        isHasModule = service.isTechLevel2Show(modelCode);

        if (!isHasModule) {
            // Only then does membership in the twelve keys above decide the result; any other code
            // still yields false.
            result = modelCode.equals(bbdKey)
                    || modelCode.equals(ddjlKey)
                    || modelCode.equals(ddjeKey)
                    || modelCode.equals(zlmmKey)
                    || modelCode.equals(dpqybKey)
                    || modelCode.equals(sqdbKey)
                    || macdCloudKey.equals(modelCode)
                    || kdjCloudKey.equals(modelCode)
                    || wrCloudKey.equals(modelCode)
                    || rsiCloudKey.equals(modelCode)
                    || fundFightKey.equals(modelCode)
                    || dxbKey.equals(modelCode);
        }
        return result;
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    public static int getArrayLength(Object[] list) {
        return list != null ? list.length : 0;
    }

    public static boolean areAllNonEmpty(String... params) {
        // A null or zero-length argument list returns false, as does any null or empty element.
        if (params != null && params.length > 0) {
            for (String param : params) {
                if (TextUtils.isEmpty(param)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 判断是否港股代码，并且给代码添加前缀
     *
     * @param stockCode 不带前缀的港股代码或其他市场代码
     * @param marketid  该代码的市场ID
     * @return 如果是港股，返回成由 前缀+港股代码 组成的字符串， 如果不是港股，返回该代码
     */
    public static String convertHkStockCode(String stockCode, String marketid) {
        String resultStechCode = stockCode;
        if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(marketid)) {
            // Only five-character codes in market 73 or the 153/T0 group are rewritten: the first
            // character is dropped and "HK" prefixed, so "00700" becomes "HK0700"; anything else
            // comes back unchanged.
            if (StockMarketUtils.isMarket73(marketid) || StockMarketUtils.isMarket153OrT0(marketid)) {
                if (stockCode.length() == 5) {
                    resultStechCode = "HK" + stockCode.substring(1);
                }
            }
        }
        return resultStechCode;
    }

    /**
     * 将标志位代码转化为页面标的的标志位信息
     */
    public static int stockFlagToMask(String stockFlag) {
        int mask = 0;
        // The "--" placeholder short-circuits to 0; null or other non-numeric text makes parseInt
        // throw NumberFormatException, which is logged and also leaves 0.
        if (!TextUtils.equals(stockFlag, "--")) {
            try {
                int flag = Integer.parseInt(stockFlag);
                // The first matching test wins, so two-bit patterns are tried before their single
                // bits: "33" (0x21) matches only the 0x20 test and gives 0x1000, while 0x20001
                // hits this first branch.
                if ((flag & 0x020001) == 0x020001) {
                    mask = 0x1000000;
                } else if ((flag & 0x040001) == 0x040001) {
                    mask = 0x2000000;
                } else if ((flag & 0x020000) == 0x020000) {
                    mask = 0x400000;
                } else if ((flag & 0x040000) == 0x040000) {
                    mask = 0x800000;
                } else if ((flag & 0x200000) == 0x200000) {
                    mask = 0x20000000;
                } else if ((flag & 0x004000) == 0x004000) {
                    mask = 0x40000;
                } else if ((flag & 0x000020) == 0x000020) {
                    mask = 0x1000;
                } else if ((flag & 0x000040) == 0x000040) {
                    mask = 0x2000;
                } else if ((flag & 0x000001) == 0x000001) {
                    mask = 0x8;
                }
            } catch (NumberFormatException e) {
                Logger.e(e);
            }
        }

        return mask;
    }

}
