/*
 * Classifies quote-market ids and stock records into market groups: each check compares a market
 * id string with an id list from HQProtocalDef, a resource array or the broker config service, or
 * tests code prefixes and flag bits. Most checks end in one of a few shared matchers
 * (isMarketInList, isMarketInArray, isMarketInEnabledArray, containsStringMarket, containsInt,
 * isMarketInStringArray), which compare the decimal text of each listed int with the id exactly,
 * so "017" or " 17" match only where the code parses the id first. Empty strings and "--" are
 * treated as "no market" in nearly all checks, through isEmptyMarket or an inline copy of it.
 * Code-type checks (kcb, cyb, hlt, old san ban, gaiNian) all go through isStockOfType, which reads
 * "prefix_market" rules from the config service on every call, so their answers follow that
 * configuration. The class keeps no state of its own; every result is computed fresh from its
 * arguments and from the static lists, resources and config it reads.
 */
package com.evtanix.base;

import android.text.TextUtils;

import com.evtanix.android.component.hangqing.cbond.ConvertibleBondsUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.Set;

/**
 * 判断股票属于哪个市场
 * 把所有市场定义统一到一个类中
 *
 */
public class StockMarketUtils {
    /**
     * PREFIX_400 and PREFIX_420 have the same text as the literals tested in the old san ban
     * branch of isStockOfType; that branch uses the literals, so editing these constants does not
     * change it.
     */
    public static final String PREFIX_400 = "400";
    public static final String PREFIX_420 = "420";
    public static final String MARKET_88 = "88";
    /**
     * Codes returned by getStockTypeCode: 0 means the stock info is null, has no usable market, or
     * is in none of the checked lists; 8 is returned only for market 147.
     */
    public static final int STOCK_TYPE_0 = 0;
    public static final int STOCK_TYPE_1 = 1;
    public static final int STOCK_TYPE_2 = 2;
    public static final int STOCK_TYPE_3 = 3;
    public static final int STOCK_TYPE_4 = 4;
    public static final int STOCK_TYPE_5 = 5;
    public static final int STOCK_TYPE_6 = 6;
    public static final int STOCK_TYPE_7 = 7;
    public static final int STOCK_TYPE_8 = 8;

    /**
     * Every member is static; an instance carries no state.
     */
    public StockMarketUtils() {
    }

    /**
     * isMarketInList returns false for null, empty or "--" ids and for a null list, so this check
     * never throws on odd input.
     */
    public static boolean isExtendedMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.EXTENDED_MARKETS);
    }

    /**
     * 是否为港股市场（T+0交易的市场列表：176-182）；空市场或"--"不算
     */
    public static boolean isMarketInT0List(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        // containsStringMarket compares the decimal text of each entry with the id exactly, so
        // "0176" or " 176" are not members even if 176 is listed.
        return containsStringMarket(HQProtocalDef.HK_MARKETS, marketId);
    }

    /**
     * 是否为新三板市场（P0列表：144/145/146/150）；空市场或"--"不算
     */
    public static boolean isMarketInP0List(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        return containsStringMarket(HQProtocalDef.TIERED_MARKETS, marketId);
    }

    /**
     * 是否为美股市场（F0列表）
     */
    public static boolean isMarketInF0List(String marketId) {
        // Goes through isMarketInList, so empty, "--" and a null list all give false.
        return isMarketInList(marketId, HQProtocalDef.SECONDARY_MARKETS);
    }

    /**
     * 是否为沪深市场（G0列表），分时/K线曲线支持的基础市场
     */
    public static boolean isMarketInG0ListStr(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.MAIN_MARKETS);
    }

    /**
     * G1：上海行情市场
     */
    public static boolean isMarketG1(String marketId) {
        return isShHqMarket(marketId);
    }

    /**
     * G2：板块市场（881开头的板块指数所在市场）
     */
    public static boolean isMarketG2(String marketId) {
        return isAuxiliaryMarket(marketId);
    }

    /**
     * E列表：国内期货市场
     */
    public static boolean isMarketInEList(String marketId) {
        return isNationalMarket(marketId);
    }

    /**
     * U0列表：与港股相关的市场（叠加时按港股处理）
     */
    public static boolean isMarketInU0List(String marketId) {
        return isHkRelatedMarket(marketId);
    }

    /**
     * Y列表：债券市场（可转债按债券处理）
     */
    public static boolean isMarketInYList(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.BOND_MARKET_IDS);
    }

    /**
     * 市场是否在给定的字符串市场列表中
     */
    public static boolean containsMarket(String[] markets, String market) {
        // The argument order here (list, market) is the reverse of isMarketInStringArray; the
        // result is false for an empty or "--" market and for a null array.
        return isMarketInStringArray(market, markets);
    }

    /**
     * Same result as containsMarket; both names reach isMarketInStringArray.
     */
    public static boolean contains(String[] markets, String market) {
        return containsMarket(markets, market);
    }

    public static boolean isShMarket(String marketId) {
        return isShHqMarket(marketId);
    }

    public static boolean isSzMarket(String marketId) {
        return isSzHqMarket(marketId);
    }

    public static boolean isBjMarket(String marketId) {
        return isBjsMarket(marketId);
    }

    /**
     * 沪深市场
     */
    public static boolean isHsMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.MAIN_MARKETS);
    }

    /**
     * 大陆指数市场
     */
    public static boolean isMainlandIndex(String marketId) {
        return isCompositeMarket(marketId);
    }

    /**
     * 交易市场与行情市场是否对应同一市场
     */
    public static boolean isSameMarket(String tradeMarket, String hqMarket) {
        return isTradeHqMarketMatch(tradeMarket, hqMarket);
    }

    public static boolean isAStock(EQBasicStockInfo stockInfo) {
        return isAShareStock(stockInfo);
    }

    /**
     * The instanceof test makes null and any other type return false before the cast; only the
     * record's mMarket is checked, against the HK stock list.
     */
    public static boolean isHKStock(Object object) {
        return object instanceof EQBasicStockInfo && isHkStockMarket(((EQBasicStockInfo) object).mMarket);
    }

    /**
     * 17市场中651开头的代码
     */
    public static boolean isMarket17And651Stock(EQBasicStockInfo stockInfo) {
        return isCode651Stock(stockInfo);
    }

    /**
     * 行情市场是否为17市场
     */
    public static boolean isMarket17(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        // String.valueOf(17) gives "17", so only that exact text matches; "017" does not.
        return TextUtils.equals(marketId, String.valueOf(17));
    }

    /**
     * 是否为176-182市场
     *
     * @param marketStr 市场
     * @return 是否为176-182市场
     */
    public static boolean isMarket176To182(String marketStr) {
        // The trimmed text must be all digits, so " 178 " is accepted while "+178" and "17 8" are
        // not; parsing drops leading zeros, so "0180" is also accepted, unlike the string-compare
        // checks.
        if (marketStr == null || "".equals(marketStr) || !RegexUtils.isDigits(marketStr.trim())) {
            return false;
        }
        boolean b = false;
        // A digit string too long for an int makes parseInt throw; the empty catch leaves b false,
        // so such input returns false.
        try {
            int market = Integer.parseInt(marketStr.trim());
            // The seven values are exactly 176 to 182 inclusive, written out of order; 175 and 183
            // give false.
            if (market == 176 || market == 177 || market == 179 || market == 180 || market == 181 ||
                    market == 182 || market == 178) {
                b = true;
            }
        } catch (Exception e) {

        }
        return b;
    }

    /**
     * 行情市场是否为18市场
     */
    public static boolean isMarket18(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        return TextUtils.equals(marketId, String.valueOf(18));
    }

    /**
     * Membership in HQProtocalDef.AUXILIARY_MARKETS through the null-safe isMarketInList.
     */
    public static boolean isAuxiliaryMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.AUXILIARY_MARKETS);
    }

    public static boolean isMarket33Or34Or37(String marketId) {
        // A fresh three-element array is built per call and handed to isMarketInArray, which
        // filters empty and "--" first.
        int[] marketList = new int[]{33, 34, 37};
        return isMarketInArray(marketId, marketList);
    }

    public static boolean isExtendedOrEnableMarket(String marketId) {
        // True when the id is in either the extended list or the extended-enable list; the second
        // list is consulted only if the first misses.
        return isExtendedMarket(marketId) || isExtendedEnableMarket(marketId);
    }

    public static boolean isSzHqMarket(String hqMarketid) {
        // isMarketInArray has no null check on the array, so the list passed must be non-null.
        return isMarketInArray(hqMarketid, HQProtocalDef.SZ_HQ_MARKETS);
    }

    public static boolean isDerivedMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.DERIVED_MARKETS);
    }

    public static boolean isSzTradeMarket(String tradeMarket) {
        // Trade-market ids go through the same exact text compare as quote-market ids; trade ids
        // that are not numbers can never match an int list.
        return isMarketInArray(tradeMarket, HQProtocalDef.SZ_TRADE_MARKETS);
    }

    public static boolean isCompositeMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.COMPOSITE_MARKETS);
    }

    /**
     * 行情市场是否为33市场
     */
    public static boolean isMarket33(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        return TextUtils.equals(marketId, String.valueOf(33));
    }

    /**
     * Inline guard equal to isEmptyMarket, then a linear scan of LISTED_MARKETS comparing decimal
     * text.
     */
    public static boolean isListedMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : HQProtocalDef.LISTED_MARKETS) {
                if (String.valueOf(market).equals(marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 行情市场是否为34市场
     */
    public static boolean isMarket34(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        return TextUtils.equals(marketId, String.valueOf(34));
    }

    /**
     * Same shape as isListedMarket, scanning LINKED_MARKETS instead.
     */
    public static boolean isLinkedMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : HQProtocalDef.LINKED_MARKETS) {
                if (String.valueOf(market).equals(marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAdditionalMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.ADDITIONAL_MARKETS);
    }

    /**
     * Empty and "--" are rejected first; the loop compares each HK_RELATED_MARKETS entry's text
     * with the id.
     */
    public static boolean isHkRelatedMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        for (int market : HQProtocalDef.HK_RELATED_MARKETS) {
            if (String.valueOf(market).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Union of the secondary list and the HK stock list; a hit in the first list skips the second.
     */
    public static boolean isSecondaryOrHkMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.SECONDARY_MARKETS) || isMarketInList(marketId,
                HQProtocalDef.HK_STOCK_MARKETS);
    }

    @Deprecated
    public static boolean isLegacyMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.LEGACY_MARKETS);
    }

    public static boolean isSpecialMarket(String market) {
        return isMarketInList(market, HQProtocalDef.SPECIAL_MARKETS);
    }

    /**
     * The static MAIN_MARKETS list is scanned first; only on a miss is isBjsMarket asked, which
     * reads the config service, so the answer can change with broker configuration.
     */
    public static boolean isMainMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : HQProtocalDef.MAIN_MARKETS) {
                if (String.valueOf(market).equals(marketId)) {
                    return true;
                }
            }
            // Beijing markets count as main markets only through this configured check, not
            // through MAIN_MARKETS.
            if (isBjsMarket(marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isJetonSupportMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            // The resource array is read on every call and its strings are compared with the id
            // exactly through containsElement.
            String[] jetonSupportMarkets = Utils.getContext().getResources().getStringArray(R.array.hx_hangqing_jeton_support_market);
            return containsElement(jetonSupportMarkets, marketId);
        }

        return false;
    }

    /**
     * Gives the same answer as isMainMarket for every input; the nested String.valueOf returns the
     * same text as a single call.
     */
    public static boolean isMainMarketStr(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : HQProtocalDef.MAIN_MARKETS) {
                if (String.valueOf(String.valueOf(market)).equals(marketId)) {
                    return true;
                }
            }
            if (isBjsMarket(marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在给定的十个行情市场中
     *
     * @param marketId 行情市场
     * @return
     */
    public static boolean isMarketInTenCodes(String marketId) {
        // The digit test rejects "--", "-1" and other non-digit text before the loop, so no
        // separate "--" check is needed.
        if (!TextUtils.isEmpty(marketId) && RegexUtils.isDigits(marketId)) {
            int[] temp = new int[]{
                    17, 18, 22, 19, 33, 34, 35, 20, 36, 37
            };
            // The bound 10 is tied to the array's length; an entry added to temp is ignored unless
            // this bound grows with it.
            for (int i = 0; i < 10; i++) {
                if (String.valueOf(temp[i]).equals(marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 行情市场是否为88市场
     */
    public static boolean isMarket88(String marketId) {
        // Same result as isMarket88Str: exact comparison with "88" after the empty and "--" guard.
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(88);
        if (TextUtils.equals(result, marketId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为 sqjz 支持的市场，资源中未配置时所有市场都支持
     */
    public static boolean isSqjzSupportMarket(String marketId) {
        // The resource array only switches filtering on or off: when it is empty, every id is
        // accepted, including null, empty and "--".
        String[] sqjzSupportMarkets = Utils.getContext().getResources().getStringArray(R.array.hx_hangqing_sqjz_support_market);
        if (sqjzSupportMarkets.length == 0) {
            return true;
        } else if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            // Once filtering is on, membership is tested against
            // HQProtocalDef.SQJZ_SUPPORT_MARKETS through containsElement, not against the resource
            // strings.
            return containsElement(HQProtocalDef.SQJZ_SUPPORT_MARKETS, marketId);
        }
        return false;
    }

    /**
     * 行情市场是否为176市场
     */
    public static boolean isMarket176(String marketId) {
        // Same result as isMarket176Str.
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(176);
        if (TextUtils.equals(result, marketId)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isShOrSzHqMarket(String marketId) {
        // Either the Shanghai or the Shenzhen quote list; both go through the null-safe
        // isMarketInList.
        return isMarketInList(marketId, HQProtocalDef.SH_HQ_MARKETS) || isMarketInList(marketId, HQProtocalDef.SZ_HQ_MARKETS);
    }

    public static boolean isExtraQuoteMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.EXTRA_QUOTE_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isMarketSupportedAny(String marketId) {
        // Three groups: main markets (including configured Beijing ones), stock-type-6 markets and
        // cross-listed markets, tried in that order.
        return isMainMarket(marketId) || isStockType6Market(marketId) || isCrossListedMarket(marketId);
    }

    /**
     * 判断股票标志位是否带有 0x1000000 掩码
     *
     * @param stockFlag
     * @return 是否带有该掩码
     */
    public static boolean isMarketFlagHasBit24(String stockFlag) {
        // Null or empty flags give false; non-digit text such as "-1" or "0x10" also gives false
        // because the digit test fails first.
        if (TextUtils.isEmpty(stockFlag)) {
            return false;
        }
        boolean hashMask = false;
        if (RegexUtils.isDigits(stockFlag)) {
            // The mask is 2 to the 24th (16777216); "16777217" has that bit and gives true,
            // "16777215" does not.
            hashMask = (Integer.parseInt(stockFlag) & 0x1000000) == 0x1000000;
        }
        return hashMask;
    }

    public static boolean isDetailEnableMarket(String marketId) {
        // isMarketInEnabledArray has no null check on the list, so DETAIL_ENABLE_MARKETS must be
        // non-null.
        return isMarketInEnabledArray(marketId, HQProtocalDef.DETAIL_ENABLE_MARKETS);
    }

    public static boolean isKcbStock(String stockCode) {
        // The market is passed as an empty string; the kcb branch of isStockOfType decides on the
        // code prefix alone and never reads the market.
        EQBasicStockInfo basicStockInfo = new EQBasicStockInfo("", stockCode);
        return isStockOfType(basicStockInfo, "kcb");
    }

    /**
     * 行情市场是否为41市场
     */
    public static boolean isMarket41(String marketId) {
        // TextUtils.equals handles null, so a null id gives false rather than throwing.
        return TextUtils.equals(marketId, String.valueOf(41));
    }

    /**
     * 条件选股是否是kcb股票
     *
     * @param stockCode
     * @return
     */
    public static boolean isKcbXgStock(String stockCode) {
        // Each configured rule has the form "prefix_market"; only the prefix is used here, and a
        // rule without an underscore is skipped.
        String[] kcbXgStockFilters = HqCoreUtils.getQsConfigService().getStockTypeKcbXg();
        if (kcbXgStockFilters == null || kcbXgStockFilters.length == 0) {
            return false;
        }
        // The config array is read once per call into a local reference and scanned in order; the
        // first matching prefix returns true.
        final int size = kcbXgStockFilters.length;
        for (int i = 0; i < size; i++) {
            String rule = kcbXgStockFilters[i];
            if (rule == null || "".equals(rule)) {
                continue;
            }
            String[] rules = rule.split("_");
            if (rules != null && rules.length > 1) {
                String ruleStart = rules[0];
                // stockCode is dereferenced here, so the caller must pass a non-null code whenever
                // any rule with an underscore exists; for rule "688_17", code "688981" matches
                // while "68" is too short.
                if (ruleStart != null && ruleStart.length() <= stockCode.length() && stockCode.startsWith(rules[0])) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Inline empty and "--" guard, then a scan of CROSS_LISTED_MARKETS.
     */
    public static boolean isCrossListedMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : HQProtocalDef.CROSS_LISTED_MARKETS) {
                if (String.valueOf(market).equals(marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMarket219(String marketId) {
        // Calling equals on the constant "219" makes a null id return false.
        String result = String.valueOf(219);
        return result.equals(marketId);
    }

    /**
     * Inline empty and "--" guard followed by an exact-text scan of FOREIGN_MARKETS.
     */
    public static boolean isForeignMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : HQProtocalDef.FOREIGN_MARKETS) {
                if (String.valueOf(market).equals(marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 行情市场是否为17或者33市场
     */
    public static boolean isMarket17Or33(String marketid) {
        // Only null and empty are filtered; "--" falls through and simply matches neither literal.
        if (TextUtils.isEmpty(marketid)) {
            return false;
        }
        String market17 = "17";
        String market33 = "33";
        if (market17.equals(marketid) || market33.equals(marketid)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 行情市场是否为88市场
     */
    public static boolean isMarket88Str(String marketId) {
        // Identical to isMarket88; both names give the same answer for every input.
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(88);
        if (TextUtils.equals(result, marketId)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMarket36Or20(String marketid) {
        // Same shape as isMarket17Or33, for "36" and "20".
        if (TextUtils.isEmpty(marketid)) {
            return false;
        }
        String market36 = "36";
        String market20 = "20";
        if (market36.equals(marketid) || market20.equals(marketid)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isExtendedEnableMarket(String marketId) {
        // Uses the same enabled-array matcher as the other *_ENABLE_MARKETS checks; the list must
        // be non-null.
        return isMarketInEnabledArray(marketId, HQProtocalDef.EXTENDED_ENABLE_MARKETS);
    }

    public static boolean isMarketInFourCodes(String marketId) {
        if (TextUtils.isEmpty(marketId)) {
            return false;
        }
        // Fixed four-entry list; the loop bound 4 must match its length.
        String[] markets = new String[]{"17", "18", "33", "34"};
        for (int i = 0; i < 4; i++) {
            String market = markets[i];
            if (TextUtils.equals(market, marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isForeignOrHkStockMarket(String marketId) {

        // The explicit empty and "--" guard repeats what isForeignMarket and isHkStockMarket
        // already do, so the result is the same as their union.
        return !TextUtils.isEmpty(marketId)
                && !"--".equals(marketId)
                && (isForeignMarket(marketId)
                || isHkStockMarket(marketId));
    }

    /**
     * The shared definition of "no market": null, length zero, or exactly "--"; a blank such as "
     * " is not treated as empty.
     */
    public static boolean isEmptyMarket(String marketId) {
        return TextUtils.isEmpty(marketId) || TextUtils.equals(marketId, "--");
    }

    public static boolean isOptionMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        // The nested String.valueOf gives the same text as a single call; matching is exact
        // against OPTION_MARKETS.
        for (int market : HQProtocalDef.OPTION_MARKETS) {
            if (String.valueOf(String.valueOf(market)).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty and "--" are rejected, then each OVERSEAS_MARKETS entry is compared as text.
     */
    public static boolean isOverseasMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        for (int element : HQProtocalDef.OVERSEAS_MARKETS) {
            String listMarket = String.valueOf(element);
            if (TextUtils.equals(listMarket, marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 行情市场是否为97市场
     */
    public static boolean isMarket97(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(97);
        if (TextUtils.equals(result, marketId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The exact negation of isEmptyMarket.
     */
    public static boolean isMarketValid(String marketId) {
        return !TextUtils.isEmpty(marketId) && !"--".equals(marketId);
    }

    public static boolean isRegulatedMarket(String market) {
        // Only non-empty all-digit ids reach the scan, so "--" and negative text return false
        // before any comparison.
        if (!TextUtils.isEmpty(market) && RegexUtils.isDigits(market)) {
            for (int element : HQProtocalDef.REGULATED_MARKETS) {
                if (String.valueOf(element).equals(market)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isFeaturedMarket(String marketId) {
        // Inline guard equal to isEmptyMarket, then exact-text membership in FEATURED_MARKETS.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.FEATURED_MARKETS, marketId);
        }
        return false;
    }

    /**
     * Used by getStockTypeCode, isBoard204Or1318, isNotBoard204Or1318 and isMarketSupportedAny;
     * membership is exact text against STOCK_TYPE_6_MARKETS.
     */
    public static boolean isStockType6Market(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        for (int market : HQProtocalDef.STOCK_TYPE_6_MARKETS) {
            if (String.valueOf(market).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null list gives false; otherwise a linear scan for an equal int.
     */
    public static boolean containsInt(int[] list, int element) {
        if (list == null) {
            return false;
        }
        for (int temp : list) {
            if (element == temp) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCoreMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.CORE_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isBasicMarket(String marketId) {
        // Unlike the string-compare checks, the id is parsed to an int, so "017" matches a listed
        // 17.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)
                && RegexUtils.isDigits(marketId)) {
            // The digits must fit in an int for parseInt to succeed; the guard above only checks
            // that they are digits.
            return containsInt(HQProtocalDef.BASIC_MARKETS, Integer.parseInt(marketId));
        }
        return false;
    }

    /**
     * 是否为 STOCK_TYPE_6_MARKETS 中代码以 204 或 1318 开头的股票
     *
     * @param marketId  行情市场
     * @param stockCode 股票代码
     * @return
     */
    public static boolean isBoard204Or1318(String marketId, String stockCode) {
        // Only stock-type-6 markets qualify; then "204001", "131800" and "1318" itself are
        // accepted by prefix, while "20400" is too only because it still starts with "204".
        if (isStockType6Market(marketId) && !TextUtils.isEmpty(stockCode)) {
            return stockCode.startsWith("204") || stockCode.startsWith("1318");
        }
        return false;
    }

    public static boolean isHighlightMarket(String marketId) {
        // Inline empty and "--" guard, then exact-text membership in HIGHLIGHT_MARKETS.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.HIGHLIGHT_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isInfoEnableMarket(String marketId) {
        return isMarketInEnabledArray(marketId, HQProtocalDef.INFO_ENABLE_MARKETS);
    }

    /**
     * 判断是否A股非科创板股票
     *
     * @param stockInfo
     * @return
     */
    public static boolean isAShareStockNotKcb(EQBasicStockInfo stockInfo) {
        // Uses the fixed star-board rule (market "17", codes 688/689), not the configured kcb
        // rules of isKcbStock, so the two can disagree.
        return isAShareStock(stockInfo) && !isStarBoardStock(stockInfo);
    }

    public static boolean isGeneralMarket(String marketId) {
        // Same guarded shape as the other containsStringMarket checks, for GENERAL_MARKETS.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.GENERAL_MARKETS, marketId);
        }
        return false;
    }

    /**
     * 是否是分时头部底部定制支持的市场
     *
     * @param marketId 行情市场
     * @return
     */
    public static boolean isFenshiHeadBottomMarket(String marketId) {
        // The resource is read on every call; when it is empty every id is rejected, the opposite
        // of isSqjzSupportMarket's empty case.
        String[] fenshiHeadbottomMarkets = Utils.getContext().getResources().getStringArray(R.array.hx_hangqing_fenshi_headbottom_custom_support_market);
        if (fenshiHeadbottomMarkets.length == 0) {
            return false;
        } else if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            // Here the resource strings themselves are the membership list, compared exactly with
            // the id.
            return containsElement(fenshiHeadbottomMarkets, marketId);
        }
        return false;
    }

    public static boolean isBjsHqMarket(String hqMarketid) {
        // The static Beijing quote list is tried first, then the configured Beijing ids from the
        // config service.
        return isMarketInArray(hqMarketid, HQProtocalDef.BJS_HQ_MARKETS)
                || isBjsMarket(hqMarketid);
    }

    public static boolean isBaseMarket(String marketId) {
        // Inline empty and "--" guard, then exact-text membership in BASE_MARKETS.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.BASE_MARKETS, marketId);
        }
        return false;
    }

    /**
     * 判断交易市场和行情市场是否匹配
     *
     * @param tradeMarket 交易市场
     * @param hqMarket    行情市场
     * @return
     */
    public static boolean isTradeHqMarketMatch(String tradeMarket, String hqMarket) {
        // The configured table is consulted first; only when it yields no match does the code fall
        // back to the fixed Shanghai, Shenzhen and Beijing pairings.
        boolean isTradeHqMarketMatch = false;
        //配置的交易市场与行情市场对应表
        String[][] storageMarkets = HqCoreUtils.getQsConfigService().getTradeMarketMatch();
        if (storageMarkets != null && storageMarkets.length > 0) {
            // A trade market given as a backslash followed by a double quote is reduced to the
            // bare double quote before its character code is taken.
            if (TextUtils.equals(tradeMarket, "\\\"")) {
                tradeMarket = "\"";
            }
            if (!TextUtils.isEmpty(tradeMarket) && !TextUtils.isEmpty(hqMarket)) {
                // Only the first character counts, as its decimal char code: trade market "A"
                // becomes "65", so "AB" is looked up exactly like "A".
                String tradeMarketPrice = String.valueOf((int) tradeMarket.charAt(0));
                for (int i = 0; i < storageMarkets.length; i++) {
                    // Both tests are substring tests on the configured strings, so hqMarket "17"
                    // is found in a row listing "17,22" and code "65" in a row listing "65,66";
                    // the first matching row ends the scan.
                    if (storageMarkets[i][0].contains(hqMarket) && storageMarkets[i][1].contains(tradeMarketPrice)) {
                        isTradeHqMarketMatch = true;
                        break;
                    }
                }
            }
        }

        // The fallback also runs when the table is null or empty; a trade market in none of the
        // three groups leaves the result false.
        if (!isTradeHqMarketMatch) {
            if (isShTradeMarket(tradeMarket)) {
                isTradeHqMarketMatch = isShHqMarket(hqMarket);
            } else if (isSzTradeMarket(tradeMarket)) {
                isTradeHqMarketMatch = isSzHqMarket(hqMarket);
            } else if (isBjsTradeMarket(tradeMarket)) {
                isTradeHqMarketMatch = isBjsHqMarket(hqMarket);
            }
        }
        return isTradeHqMarketMatch;
    }

    /**
     * 88市场的 FTSE、AXX、ASX 或者160市场
     */
    public static boolean isGlobalIndexCode(String stockCode, String market) {
        // The three named codes count only in market "88"; any stock in market "160" counts
        // whatever its code, and a null market matches nothing.
        if ("FTSE".equals(stockCode) && "88".equals(market)) {
            return true;
        }
        if ("AXX".equals(stockCode) && "88".equals(market)) {
            return true;
        }
        if ("ASX".equals(stockCode) && "88".equals(market)) {
            return true;
        }
        return TextUtils.equals(market, "160");
    }

    public static boolean isAlternativeMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.ALTERNATIVE_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isStandardMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.STANDARD_MARKETS, marketId);
        }
        return false;
    }

    /**
     * 股票代码 与市场是否匹配 33 和30开头
     *
     * @param stockInfo
     * @return
     */
    public static boolean isStockCodeMarketMatch(EQBasicStockInfo stockInfo) {
        // A null record gives false; otherwise the code and market go to isMarketOfCode33And30.
        if (stockInfo == null) {
            return false;
        }

        return isMarketOfCode33And30(stockInfo.mStockCode, stockInfo.mMarket);
    }

    public static boolean isBjsMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        } else {
            // The configured id list is fetched on every call, so Beijing membership tracks the
            // config; a null or empty list means no market is Beijing.
            String[] BjsMarkets = HqCoreUtils.getQsConfigService().getBjsMarketIDs();
            boolean result = false;
            if (BjsMarkets != null && BjsMarkets.length > 0) {
                for (String temp : BjsMarkets) {
                    // Exact text comparison, so configured ids must be written exactly as the
                    // quote market arrives.
                    if (TextUtils.equals(temp, marketId)) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }
    }

    /**
     * 是否在配置的新三板静态指数股票集合中，集合元素格式为 "市场|代码"
     */
    public static boolean isXsbZhuShuStock(String code, String market) {
        Set<String> set = HqCoreUtils.getQsConfigService().getXSBStaticZhuShuStockInfoSet();
        if (set != null && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(market)) {
            // The lookup key puts the market first: market "145" and code "430001" become
            // "145|430001"; a null set or an empty code or market gives false.
            return set.contains(String.format("%s|%s", market, code));
        }
        return false;
    }

    public static boolean isExchangeMarket(String marketId) {
        // Inline empty and "--" guard, then exact-text membership in EXCHANGE_MARKETS; several
        // futures checks below reuse this one.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.EXCHANGE_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isGaiNianStock(EQBasicStockInfo stockInfo) {
        // Goes through isStockOfType's default branch, which requires both the code prefix and the
        // market part of a rule to match.
        return isStockOfType(stockInfo, "gaiNian");
    }

    public static boolean isVariantMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.VARIANT_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isKeyEnableMarketStock(EQBasicStockInfo stockInfo) {
        // stockInfo is dereferenced without a null check, so callers must pass a non-null record.
        return isMarketInEnabledArray(stockInfo.mMarket, HQProtocalDef.KEY_ENABLE_MARKETS);
    }

    public static boolean isWideMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.WIDE_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isNationalMarket(String marketId) {
        // Inline empty and "--" guard, then membership in NATIONAL_MARKETS; isForeignFutures
        // subtracts this list from the exchange list.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.NATIONAL_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isZoneMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.ZONE_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isGlobalEnableMarket(String marketId) {
        // Enabled-array matcher; the list must be non-null.
        return isMarketInEnabledArray(marketId, HQProtocalDef.GLOBAL_ENABLE_MARKETS);
    }

    /**
     * 行情市场是否为217市场
     */
    public static boolean isMarket217(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(217));
    }

    /**
     * 判断是否是科创板股票
     *
     * @param stockInfo
     * @return
     */
    public static boolean isStarBoardStock(EQBasicStockInfo stockInfo) {
        // Each guard returns false early: null record, no market, then empty code.
        if (stockInfo == null) {
            return false;
        }
        String market = stockInfo.mMarket;
        if (isEmptyMarket(market)) {
            return false;
        }
        String stockCode = stockInfo.mStockCode;
        if (TextUtils.isEmpty(stockCode)) {
            return false;
        }
        // Only market "17" with a code beginning "688" or "689" counts: "688001" in "17" is true,
        // the same code in "33" is false.
        return TextUtils.equals(market, String.valueOf(17)) && (stockCode.startsWith("688") || stockCode.startsWith("689"));
    }

    public static boolean isTradableMarket(String marketId) {
        // Only null and empty are filtered; "--" cannot equal the decimal text of an int, so it
        // also ends false.
        if (TextUtils.isEmpty(marketId)) {
            return false;
        }
        for (int i = 0; i < HQProtocalDef.TRADABLE_MARKETS.length; i++) {
            if (String.valueOf(HQProtocalDef.TRADABLE_MARKETS[i]).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMarketAnyNonSpecial(EQBasicStockInfo stockInfo) {
        if (stockInfo != null && !isEmptyMarket(stockInfo.mMarket)) {
            // Markets 145 and 146 qualify unless the record also passes the configured old san ban
            // rule.
            return (isMarket145(stockInfo.mMarket) || isMarket146(stockInfo.mMarket)) && !isOldSanBanStock(stockInfo);
        }
        return false;
    }

    public static boolean isSingleMarket(String marketId) {
        // Inline empty and "--" guard, then exact-text membership in SINGLE_MARKETS.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.SINGLE_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isOldSanBanStock(EQBasicStockInfo stockInfo) {
        // Delegates to isStockOfType with the old san ban rules, where a 400 prefix pairs with
        // market 145 and a 420 prefix with 146.
        return isStockOfType(stockInfo, "oldSanBan");
    }

    public static boolean isTieredMarket(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.TIERED_MARKETS, marketId);
        }
        return false;
    }

    /**
     * 行情市场是16或者20或者32或者36
     *
     * @return 是或者否
     */
    public static boolean isMarket16Or20Or32Or36(String marketId) {
        // Null compares unequal to all four texts, so no guard is needed.
        return String.valueOf(16).equals(marketId) || String.valueOf(20).equals(marketId)
                || String.valueOf(32).equals(marketId) || String.valueOf(36).equals(marketId);
    }

    public static boolean isUnifiedMarket(String marketId) {
        // Inline empty and "--" guard, then exact-text membership in UNIFIED_MARKETS.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            return containsStringMarket(HQProtocalDef.UNIFIED_MARKETS, marketId);
        }
        return false;
    }

    public static boolean isBjsStock33Or36Or37(EQBasicStockInfo stockInfo) {
        // Only null records and empty or "--" markets are filtered; mMarket is then parsed as an
        // int, so it must be a decimal integer here.
        if (stockInfo == null || isEmptyMarket(stockInfo.mMarket)) {
            return false;
        }
        //行情市场代码=33且代码为0开头或者行情市场代码=36或者37
        if ((33 == Integer.parseInt(stockInfo.mMarket)) && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            return stockInfo.mStockCode.startsWith("0");
        } else if ((36 == Integer.parseInt(stockInfo.mMarket)
                || 37 == Integer.parseInt(stockInfo.mMarket)) && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            return true;
        }
        return false;
    }

    public static boolean isMarket73(String marketId) {
        // True for "73" and also for "76" through isMarket76.
        return TextUtils.equals(marketId, String.valueOf(73)) || isMarket76(marketId);
    }

    public static boolean isSpecialMarketStock(EQBasicStockInfo stockInfo) {
        // isSpecialMarket is reached only after the record's own isMarketIdValiable check passes.
        return stockInfo != null && stockInfo.isMarketIdValiable()
                && isSpecialMarket(stockInfo.mMarket);
    }

    public static boolean isMarket145(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(145);
        // The empty guard is redundant for the comparison itself but keeps the shape of the other
        // single-market checks.
        return result.equals(marketId);
    }

    public static boolean isMarketOrTypeValid(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }

        // The whole check is switched off by the specialMarketEnabled core property; when it is
        // off, every record gives false.
        if (!HqCorePropertyUtils.getProperty().specialMarketEnabled) {
            return false;
        }

        // Markets 73, 76, 153 and 156 qualify when the property is on.
        return isMarket73(stockInfo.mMarket) || isMarket153Or156(stockInfo.mMarket);
    }

    public static boolean isAnyOptionMarket(String marketId) {
        // All four checks are evaluated before combining; none has side effects, so order does not
        // change the result.
        boolean isMarket217 = isMarket217(marketId);
        boolean isOptionMarket = isOptionMarket(marketId);
        boolean isOptionExtendedMarket = isOptionExtendedMarket(marketId);
        boolean isMarket129 = isMarket129(marketId);
        return isMarket217 || isOptionMarket || isOptionExtendedMarket || isMarket129;
    }

    public static boolean isMarket146(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(146);
        return result.equals(marketId);
    }

    /**
     * 行情市场是否为129市场
     */
    public static boolean isMarket129(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(129));
    }

    public static boolean isMarket150(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(150);
        return result.equals(marketId);
    }

    public static boolean isMarket88OrValid(String marketId) {
        // "88" or "216", each after the empty and "--" guard.
        boolean isMarket88 = isMarket88(marketId);
        boolean isMarket216 = isMarket216(marketId);
        return isMarket88 || isMarket216;
    }

    /**
     * 153市场或港股（T+0）市场
     */
    public static boolean isMarket153OrT0(String marketId) {
        // "153" exactly, or any id in the HK list used by isMarketInT0List.
        return TextUtils.equals(marketId, String.valueOf(153)) || isMarketInT0List(marketId);
    }

    public static boolean isMarket153Or156(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(153)) || isMarket156(marketId);
    }

    public static boolean isMarket16Or32OrFlex(String marketId) {
        // The two literal markets are compared with TextUtils.equals, so a null id gives false for
        // them; isFlexMarket adds FLEX_MARKETS.
        boolean isMarket16 = TextUtils.equals(String.valueOf(16), marketId);
        boolean isMarket32 = TextUtils.equals(String.valueOf(32), marketId);
        boolean isFlexMarket = isFlexMarket(marketId);

        return isMarket16 || isMarket32 || isFlexMarket;
    }

    public static boolean isMarket156(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(156));
    }

    public static boolean isOptionExtendedMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        for (int market : HQProtocalDef.OPTION_EXTENDED_MARKETS) {
            // Same exact-text scan as isOptionMarket, over OPTION_EXTENDED_MARKETS.
            if (String.valueOf(String.valueOf(market)).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMarket18Str(String marketId) {
        // No empty guard is needed: equals on the constant returns false for null.
        String result = String.valueOf(18);
        if (result.equals(marketId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 行情市场是否219,217,92 市场
     */
    public static boolean isMarket219Or217Or92(String marketId) {
        // All three comparisons run; any one being true is enough.
        boolean isMarket219 = String.valueOf(219).equals(marketId);
        boolean isMarket217 = String.valueOf(217).equals(marketId);
        boolean isMarket92 = String.valueOf(92).equals(marketId);
        return isMarket219 || isMarket217 || isMarket92;
    }

    public static boolean isInternalMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        // The loop variable is a market id despite its name; each is turned to text and compared
        // exactly.
        for (int i : HQProtocalDef.INTERNAL_MARKETS) {
            String listMarket = String.valueOf(i);
            if (TextUtils.equals(listMarket, marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHkStockMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        // Used by isHKStock, isSecondaryOrHkMarket, isForeignOrHkStockMarket and isSuperGG.
        for (int i : HQProtocalDef.HK_STOCK_MARKETS) {
            if (String.valueOf(i).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMarket147(String marketId) {
        return TextUtils.equals(String.valueOf(147), marketId);
    }

    /**
     * Lists are checked in a fixed order and the first hit wins, so a market present in several
     * lists gets the earliest code.
     */
    public static int getStockTypeCode(EQBasicStockInfo stockInfo) {
        if (!hasValidMarket(stockInfo)) {
            return STOCK_TYPE_0;
        }
        // mMarket is parsed here and in every branch below; hasValidMarket only screens out null,
        // empty and "--", so the market must be a decimal integer.
        if (containsInt(HQProtocalDef.STOCK_TYPE_1_MARKETS, Integer.parseInt(stockInfo.mMarket))) {
            return STOCK_TYPE_1;
        }
        // Type 2 is the union of two lists; isFundMarket reads the second of them.
        if (containsInt(HQProtocalDef.STOCK_TYPE_2_MARKETS, Integer.parseInt(stockInfo.mMarket))
                || containsInt(HQProtocalDef.STOCK_TYPE_2_EXTRA_MARKETS, Integer.parseInt(stockInfo.mMarket))) {
            return STOCK_TYPE_2;
        }
        // Type 4 is tested before type 3, so a market listed in both gets 4.
        if (containsInt(HQProtocalDef.STOCK_TYPE_4_MARKETS, Integer.parseInt(stockInfo.mMarket))) {
            return STOCK_TYPE_4;
        }
        if (containsInt(HQProtocalDef.STOCK_TYPE_3_MARKETS, Integer.parseInt(stockInfo.mMarket))) {
            return STOCK_TYPE_3;
        }
        if (containsInt(HQProtocalDef.STOCK_TYPE_5_MARKETS, Integer.parseInt(stockInfo.mMarket))) {
            return STOCK_TYPE_5;
        }
        if (containsInt(HQProtocalDef.STOCK_TYPE_6_MARKETS, Integer.parseInt(stockInfo.mMarket))) {
            return STOCK_TYPE_6;
        }
        if (containsInt(HQProtocalDef.STOCK_TYPE_7_MARKETS, Integer.parseInt(stockInfo.mMarket))) {
            return STOCK_TYPE_7;
        }
        // Market 147 is the only one given type 8, and only after none of the lists above matched.
        if (147 == Integer.parseInt(stockInfo.mMarket)) {
            return STOCK_TYPE_8;
        }
        return STOCK_TYPE_0;
    }

    public static boolean isMarket17Or18Or21Or22(String marketId) {
        // A new array per call; isMarketInArray filters empty and "--".
        return isMarketInArray(marketId, new int[]{17, 18, 21, 22});
    }

    public static boolean isMarket176Str(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        String result = String.valueOf(176);
        if (TextUtils.equals(result, marketId)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isShHqMarket(String hqMarketid) {
        return isMarketInArray(hqMarketid, HQProtocalDef.SH_HQ_MARKETS);
    }

    /**
     * Guard shared by getStockTypeCode, isChartSupported, isOverlapSupported,
     * isHkOrHkRelatedMarketStock and isMarketJ0Valid.
     */
    public static boolean hasValidMarket(EQBasicStockInfo stockInfo) {
        return stockInfo != null && !isEmptyMarket(stockInfo.mMarket);
    }

    public static boolean isShTradeMarket(String tradeMarket) {
        return isMarketInArray(tradeMarket, HQProtocalDef.SH_TRADE_MARKETS);
    }

    /**
     * No null check on the array and no empty check on the id: an empty or null id matches
     * nothing, but a null list must not be passed.
     */
    public static boolean containsStringMarket(int[] arrayList, String marketIDStr) {
        for (int marketID : arrayList) {
            if (String.valueOf(marketID).equals(marketIDStr)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotBoard204Or1318(String marketId, String stockCode) {
        // Not the opposite of isBoard204Or1318: both give false when the market is not
        // stock-type-6 or the code is empty.
        return isStockType6Market(marketId) && !TextUtils.isEmpty(stockCode) && !stockCode.startsWith("204")
                && !stockCode.startsWith("1318");
    }

    public static boolean isFlexMarketInList(String marketId) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : HQProtocalDef.FLEX_MARKETS) {
                if (String.valueOf(market).equals(marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isHltStock(EQBasicStockInfo stockInfo) {
        return isStockOfType(stockInfo, "hlt");
    }

    public static boolean isConvertibleBond(String stockCode) {
        // Delegates to ConvertibleBondsUtils.isCbond; no market is considered.
        return ConvertibleBondsUtils.isCbond(stockCode);
    }

    public static boolean isKcbStock(EQBasicStockInfo stockInfo) {
        // Configured kcb rules: the first rule whose prefix the code starts with makes it true,
        // whatever the market.
        return isStockOfType(stockInfo, "kcb");
    }

    public static boolean isRestrictedMarketStock(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        String market = stockInfo.mMarket;
        if (isEmptyMarket(market)) {
            return false;
        }
        // Exact-text scan of RESTRICTED_MARKETS after the null and empty guards.
        for (int i : HQProtocalDef.RESTRICTED_MARKETS) {
            if (String.valueOf(i).equals(market)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNormalMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.NORMAL_MARKETS);
    }

    /**
     * 217市场且代码以 CN 开头
     */
    public static boolean isMarket217CnStock(EQBasicStockInfo stockInfo) {
        // The code must start with uppercase "CN"; "cn" does not count.
        return stockInfo != null && isMarket217(stockInfo.mMarket)
                && !TextUtils.isEmpty(stockInfo.mStockCode) && stockInfo.mStockCode.startsWith("CN");
    }

    public static boolean isMarket161Or162Stock(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        // "--" is not filtered but cannot equal "161" or "162", so the result is the same.
        if (TextUtils.isEmpty(stockInfo.mMarket)) {
            return false;
        }
        return TextUtils.equals(stockInfo.mMarket, "161") || TextUtils.equals(stockInfo.mMarket, "162");
    }

    /**
     * Uses target.equals, so null entries in the array are skipped harmlessly; a null array or
     * null target gives false.
     */
    public static <T> boolean containsElement(T[] array, T target) {
        if (array != null && target != null) {
            for (T element : array) {
                if (target.equals(element)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The array is iterated without a null check; callers such as arrayContains check it first.
     */
    public static boolean isMarketInArray(String marketId, int[] markets) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : markets) {
                if (marketId.equals(String.valueOf(market))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isFlexMarket(String marketId) {
        return isFlexMarketInList(marketId);
    }

    public static boolean isGlobalIndexStock(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        return isGlobalIndexCode(stockInfo.mStockCode, stockInfo.mMarket);
    }

    public static boolean isMarket176Stock(EQBasicStockInfo stockinfo) {
        return stockinfo != null && isMarket176(stockinfo.mMarket);
    }

    /**
     * The null-safe matcher most wrappers use: empty or "--" id and null list both give false.
     */
    public static boolean isMarketInList(String marketId, int[] markets) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        if (markets == null) {
            return false;
        }
        for (int market : markets) {
            if (TextUtils.equals(String.valueOf(market), marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStockFlagHasBit24(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        // The flag is looked up in HQRuntimeData by stock code alone, so the same code in
        // different markets shares one flag.
        return isMarketFlagHasBit24(HQRuntimeData.getInstance().getStockFlag(stockInfo.mStockCode));
    }

    public static boolean isMarket216(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        return TextUtils.equals(String.valueOf(216), marketId);
    }

    public static boolean isMarket76(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(76));
    }

    public static boolean isInitialMarketStock(EQBasicStockInfo stockInfo) {
        // Membership in INITIAL_MARKETS, minus market-17 codes starting with "651".
        return stockInfo != null && isMarketInList(stockInfo.mMarket, HQProtocalDef.INITIAL_MARKETS)
                && !isCode651Stock(stockInfo);
    }

    /**
     * 17市场（代码不以651开头）或者33市场
     */
    public static boolean isAShareStock(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        String market = stockInfo.mMarket;
        if (isEmptyMarket(market)) {
            return false;
        }
        // && binds before ||: market "17" with a code not starting "651", or any code in market
        // "33"; "651001" in "17" is false, the same code in "33" is true.
        return TextUtils.equals(market, "17") && !isCode651Stock(stockInfo) || TextUtils.equals(market, "33");
    }

    public static boolean isMarket161Or162OrGlobalIndexStock(EQBasicStockInfo stockInfo) {
        return isMarket161Or162Stock(stockInfo) || isGlobalIndexStock(stockInfo);
    }

    public static boolean isXsbZhuShuStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isXsbZhuShuStock(stockInfo.mStockCode, stockInfo.mMarket);
    }

    public static boolean isOrdinaryOrBjsMarket(String marketId) {
        if (isEmptyMarket(marketId)) {
            return false;
        }
        // ORDINARY_MARKETS is scanned first; only a miss reaches the config-driven Beijing check.
        for (int market : HQProtocalDef.ORDINARY_MARKETS) {
            if (TextUtils.equals(String.valueOf(market), marketId)) {
                return true;
            }
        }
        return isBjsMarket(marketId);
    }

    /**
     * 17市场且代码以651开头
     */
    public static boolean isCode651Stock(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        String market = stockInfo.mMarket;
        String stockCode = stockInfo.mStockCode;
        // Null or empty market or code gives false; otherwise market must be exactly "17" and the
        // code must start with "651".
        return !TextUtils.isEmpty(market) && !TextUtils.isEmpty(stockCode) && TextUtils.equals(market, "17")
                && stockCode.startsWith("651");
    }

    /**
     * 解析股票标志位：0x80 对应 1，0x100 对应 2
     */
    public static int parseStockFlags(String stockFlags) {
        // Bits are read independently: "128" gives 1, "256" gives 2, "384" gives 3, and non-digit
        // text gives 0.
        int result = 0;
        // The digit test lets only non-negative digit text reach parseInt, which must still fit in
        // an int.
        if (!TextUtils.isEmpty(stockFlags) && RegexUtils.isDigits(stockFlags)) {
            int flags = Integer.parseInt(stockFlags);
            if ((flags & 0x80) == 0x80) {
                result = 1;
            }
            if ((flags & 0x100) == 0x100) {
                result |= 2;
            }
        }
        return result;
    }

    /**
     * Order decides the result: intraday charts accept stock-type-6 markets outright, non-intraday
     * charts reject stock-type-7 markets outright, and everything else falls to CHART_MARKETS.
     */
    public static boolean isChartSupported(EQBasicStockInfo stockInfo, boolean isFenshi) {
        if (!hasValidMarket(stockInfo)) {
            return false;
        }
        if (isFenshi && isMarketInArray(stockInfo.mMarket, HQProtocalDef.STOCK_TYPE_6_MARKETS)) {
            return true;
        }
        if (!isFenshi && isMarketInArray(stockInfo.mMarket, HQProtocalDef.STOCK_TYPE_7_MARKETS)) {
            return false;
        }
        return containsStringMarket(HQProtocalDef.CHART_MARKETS, stockInfo.mMarket);
    }

    public static boolean isMarket22(String marketId) {
        return String.valueOf(22).equals(marketId);
    }

    /**
     * Same logic as isMarketInArray; the array must be non-null.
     */
    public static boolean isMarketInEnabledArray(String marketId, int[] marketEnableArray) {
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            for (int market : marketEnableArray) {
                if (String.valueOf(market).equals(marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isBjsTradeMarket(String tradeMarket) {
        if (!TextUtils.isEmpty(tradeMarket) && !"--".equals(tradeMarket)) {
            // BJS_TRADE_MARKETS is a string list, so trade ids that are not numbers can match
            // here, unlike the int-list trade checks.
            for (String market : HQProtocalDef.BJS_TRADE_MARKETS) {
                if (TextUtils.equals(tradeMarket, market)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isOverlapSupported(EQBasicStockInfo stockInfo, boolean overlapType) {
        if (!hasValidMarket(stockInfo)) {
            return false;
        }
        // overlapType only selects which list is consulted; both lists use exact text comparison.
        return overlapType ? containsStringMarket(HQProtocalDef.OVERLAP_MARKETS, stockInfo.mMarket)
                : containsStringMarket(HQProtocalDef.NON_OVERLAP_MARKETS, stockInfo.mMarket);
    }

    public static boolean isCybStock(int flag, Object object) {
        // The int is boxed so that the Integer branch of isCybStock tests the 0x200000 bit; the
        // object, usually a code string, is then checked against the rules.
        return isCybStock(Integer.valueOf(flag)) || isCybStock(object);
    }

    /**
     * 支持标志位（0x200000）、股票代码或者股票信息
     */
    public static boolean isCybStock(Object object) {
        if (object != null) {
            if (object instanceof Integer) {
                // 0x200000 is 2097152; a flag of 2097153 counts, 2097151 does not.
                return 0x200000 == (((Integer) object).intValue() & 0x200000);
            }
            if (object instanceof String) {
                String stockCode = (String) object;
                // For a bare code the record is built with an empty market; the cyb branch of
                // isStockOfType decides by code prefix and, when a trade market is present, by
                // Shenzhen trade market.
                return isStockOfType(new EQBasicStockInfo("", stockCode), "cyb");
            }
            if (object instanceof EQBasicStockInfo) {
                return isStockOfType((EQBasicStockInfo) object, "cyb");
            }
        }
        return false;
    }

    public static boolean isRegionalMarketStock(EQBasicStockInfo stockInfo) {
        // The record's market goes through the enabled-array matcher; the list must be non-null.
        return stockInfo != null && isMarketInEnabledArray(stockInfo.mMarket, HQProtocalDef.REGIONAL_MARKETS);
    }

    public static boolean isLocalMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.LOCAL_MARKETS);
    }

    /**
     * 按配置的 "代码前缀_市场" 规则判断股票是否属于指定类型
     */
    public static boolean isStockOfType(EQBasicStockInfo stockInfo, String type) {
        // Rules are fetched by type on every call; for a type matching none of the five names,
        // rules stays the empty array and the result is false.
        if (stockInfo == null) {
            return false;
        }
        String stockCode = stockInfo.mStockCode;
        String market = stockInfo.mMarket;
        if (stockCode == null) {
            return false;
        }
        String[] rules = new String[0];
        if ("hlt".equals(type)) {
            rules = HqCoreUtils.getQsConfigService().getStockTypeHlt();
        } else if ("kcb".equals(type)) {
            rules = HqCoreUtils.getQsConfigService().getStockTypeKcb();
        } else if ("cyb".equals(type)) {
            rules = HqCoreUtils.getQsConfigService().getStockTypeCyb();
        } else if ("oldSanBan".equals(type)) {
            rules = HqCoreUtils.getQsConfigService().getStockTypeOldSanBan();
        } else if ("gaiNian".equals(type)) {
            rules = HqCoreUtils.getQsConfigService().getStockTypeGaiNian();
        }
        if (rules == null) {
            return false;
        }
        for (int i = 0; i < rules.length; i++) {
            String rule = rules[i];
            // Empty rules and rules without an underscore are skipped; "688_17" splits into prefix
            // "688" and market "17".
            if (rule != null && !"".equals(rule)) {
                String[] parts = rule.split("_");
                if (parts != null && parts.length > 1) {
                    String prefix = parts[0];
                    // Each rule whose prefix the code starts with is handled by type below; a rule
                    // whose prefix does not match moves the scan to the next rule.
                    if (prefix != null && prefix.length() <= stockCode.length() && stockCode.startsWith(parts[0])) {
                        // kcb ignores the rule's market: code "688001" matches "688_17" in any
                        // market.
                        if ("kcb".equals(type)) {
                            return true;
                        }
                        // cyb also ignores the rule's market; when the record has a trade market,
                        // that trade market alone decides through isSzTradeMarket.
                        if ("cyb".equals(type)) {
                            if (!TextUtils.isEmpty(stockInfo.mTradeMarket)) {
                                return isSzTradeMarket(stockInfo.mTradeMarket);
                            }
                            return true;
                        }
                        // The first old san ban rule whose prefix matches decides the result, true
                        // or false, so later rules are never examined; "400_145" with market "145"
                        // is true.
                        if ("oldSanBan".equals(type)) {
                            return parts[0].startsWith("400") && TextUtils.equals(parts[1], market) && isMarket145(market)
                                    || parts[0].startsWith("420") && TextUtils.equals(parts[1], market) && isMarket146(market);
                        }
                        // hlt and gaiNian need the rule's market to equal the record's market; on
                        // a mismatch the scan continues with the next rule.
                        if (parts[1].equals(market)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isMarketInStringArray(String marketId, String[] arrayList) {
        // Empty and "--" ids and a null array give false; matching is exact through
        // TextUtils.equals.
        if (isEmptyMarket(marketId)) {
            return false;
        }
        if (arrayList == null) {
            return false;
        }
        for (String temp : arrayList) {
            if (TextUtils.equals(marketId, temp)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMarketOfCode33And30(String stockCode, String market) {
        // Only market "33" qualifies: code "300750" there gives true, "000001" gives false.
        if ("33".equals(market) && !TextUtils.isEmpty(stockCode)) {
            return stockCode.startsWith("30");
        }
        return false;
    }

    public static boolean isHkOrHkRelatedMarketStock(EQBasicStockInfo stockInfo, boolean overlapType) {
        if (!hasValidMarket(stockInfo)) {
            return false;
        }
        // A market that is not an integer stays -1 and is looked up as -1 in both lists.
        int marketId = -1;
        if (RegexUtils.isInteger(stockInfo.mMarket)) {
            marketId = Integer.parseInt(stockInfo.mMarket);
        }
        return containsInt(HQProtocalDef.HK_STOCK_MARKETS, marketId)
                || containsInt(HQProtocalDef.HK_RELATED_MARKETS, marketId);
    }

    public static boolean isNeverStockType(String stockType) {
        // Returns false for every input.
        return false;
    }

    /**
     * I0列表：新三板市场（144/145/146/150），分时头部按新三板数据展示
     */
    public static boolean isMarketInI0List(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.TIERED_MARKETS);
    }

    /**
     * O1市场（147，与北交所同组的京市场）或者北交所市场（151及配置的北交所市场）
     */
    public static boolean isMarketO1OrBjs(String marketId) {
        // "147", a static Beijing quote id, or a configured Beijing id; the config lookup runs
        // only if the first two miss.
        return isMarket147(marketId) || isMarketInList(marketId, HQProtocalDef.BJS_HQ_MARKETS) || isBjsMarket(marketId);
    }

    /**
     * L列表：贵金属及外汇市场（银行报价，价格4位小数）
     */
    public static boolean isMarketInLList(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.SPECIAL_MARKETS);
    }

    /**
     * T市场：期权市场（57/130/233），价格4位小数
     */
    public static boolean isMarketT(String marketId) {
        return isOptionMarket(marketId);
    }

    /**
     * J0：沪深京A股（可复权的股票），空的股票信息或市场不算
     */
    public static boolean isMarketJ0Valid(EQBasicStockInfo stockInfo) {
        return hasValidMarket(stockInfo)
                && (isMarketInList(stockInfo.mMarket, HQProtocalDef.REGULATED_MARKETS) || isBjsMarket(stockInfo.mMarket));
    }

    /**
     * 科创板所在的市场：配置的科创板 "代码前缀_市场" 规则中的市场
     */
    public static boolean isKcbMarket(String marketId) {
        return isMarketInTypeRules(marketId, HqCoreUtils.getQsConfigService().getStockTypeKcb());
    }

    /**
     * 创业板所在的市场：配置的创业板 "代码前缀_市场" 规则中的市场
     */
    public static boolean isCybMarket(String marketId) {
        return isMarketInTypeRules(marketId, HqCoreUtils.getQsConfigService().getStockTypeCyb());
    }

    /**
     * 市场是否为某条 "代码前缀_市场" 规则的市场部分；空市场、"--"、空规则都不算
     */
    private static boolean isMarketInTypeRules(String marketId, String[] rules) {
        // Only the market half of each "prefix_market" rule is used: rule "688_17" makes "17" a
        // match for any prefix.
        if (isEmptyMarket(marketId) || rules == null) {
            return false;
        }
        for (String rule : rules) {
            if (rule != null && !"".equals(rule)) {
                String[] parts = rule.split("_");
                // Exact text comparison, so "017" does not match a rule written with "17".
                if (parts.length > 1 && TextUtils.equals(parts[1], marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 恒生指数所在的港股市场（176-182）
     */
    public static boolean isHangSengMarket(String marketId) {
        // Same list and same null-safe matcher as isHkMarket.
        return isMarketInList(marketId, HQProtocalDef.HK_MARKETS);
    }

    /**
     * 中证等指数公司的指数市场（24/48/49/120），不含沪深交易所指数16/32
     */
    public static boolean isCsiMarket(String marketId) {
        // Delegates to FLEX_MARKETS membership through isFlexMarket.
        return isFlexMarket(marketId);
    }

    /**
     * 支持扩展周期（默认周期之外再加周期11，即240分）的市场：O0列表（贵金属市场）
     */
    public static boolean isExpandPeriodMarket(String marketId) {
        return isMarketInO0List(marketId);
    }

    /**
     * O0列表：贵金属市场（标签“贵”，K线周期多一个240分）
     */
    public static boolean isMarketInO0List(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.SPECIAL_MARKETS);
    }

    /**
     * 显示形/势按钮的市场：沪深市场及北交所
     */
    public static boolean isXingShiMarket(String marketId) {
        return isMainMarket(marketId);
    }

    /**
     * 分时标签不显示时间的市场：美股和伦敦（交易时间与本地时间不同）
     */
    public static boolean isTimeHiddenMarket(String marketId) {
        return isForeignMarket(marketId);
    }

    /**
     * P1列表：沪深京A股市场（区间统计按A股数据项请求）
     */
    public static boolean isMarketInP1List(String marketId) {
        // REGULATED_MARKETS through the null-safe matcher, then the configured Beijing ids.
        return isMarketInList(marketId, HQProtocalDef.REGULATED_MARKETS) || isBjsMarket(marketId);
    }

    /**
     * N：沪深A股、B股（普通股票市场）的股票
     */
    public static boolean isMarketN(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isNormalMarket(stockInfo.mMarket);
    }

    /**
     * 支持新版个股页面的股票：沪深市场及北交所
     */
    public static boolean isSupportNewFrame(EQBasicStockInfo stockInfo) {
        // stockInfo may be null; otherwise isMainMarket, which includes configured Beijing
        // markets.
        return stockInfo != null && isMainMarket(stockInfo.mMarket);
    }

    /**
     * 创业板股票：标志位（十进制字符串，含 0x200000）或者股票代码符合创业板规则
     */
    public static boolean isStockFlagOrObject(String stockFlag, String stockCode) {
        int flag = 0;
        // Non-digit or empty flags are treated as 0, as is digit text too long for an int, so the
        // decision then rests on the code alone.
        if (!TextUtils.isEmpty(stockFlag) && RegexUtils.isDigits(stockFlag)) {
            try {
                flag = Integer.parseInt(stockFlag);
            } catch (NumberFormatException e) {
                flag = 0;
            }
        }
        return isCybStock(flag, stockCode);
    }

    /**
     * 港股市场（176-182）
     */
    public static boolean isHkMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.HK_MARKETS);
    }

    /**
     * 同 isHkMarket：港股市场（176-182）
     */
    public static boolean isHKMarket(String marketId) {
        // Alias of isHkMarket.
        return isHkMarket(marketId);
    }

    /**
     * 同 isHkMarket：港股市场（176-182）
     */
    public static boolean isHongKongMarket(String marketId) {
        return isHkMarket(marketId);
    }

    /**
     * 美股市场（169-171、185、186、189）
     */
    public static boolean isUsMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.SECONDARY_MARKETS);
    }

    /**
     * 指数市场（16、24、32、48、49、120）
     */
    public static boolean isIndexMarket(String marketId) {
        return isCompositeMarket(marketId);
    }

    /**
     * 沪股通市场（73、76）
     */
    public static boolean isHgtMarket(String marketId) {
        // isMarket73 already accepts "76", so the second check adds nothing new to the result.
        return isMarket73(marketId) || isMarket76(marketId);
    }

    /**
     * 深股通市场（153、156）
     */
    public static boolean isSgtMarket(String marketId) {
        return isMarket153Or156(marketId);
    }

    /**
     * 债券市场（19、35）
     */
    public static boolean isBondMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.BOND_MARKET_IDS);
    }

    /**
     * 基金市场（20、36）
     */
    public static boolean isFundMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.STOCK_TYPE_2_EXTRA_MARKETS);
    }

    /**
     * 期货市场：国内期货和外盘期货
     */
    public static boolean isFuturesMarket(String marketId) {
        return isExchangeMarket(marketId);
    }

    /**
     * 国内期货市场（65-70、106、129）
     */
    public static boolean isDomesticFutures(String marketId) {
        return isNationalMarket(marketId);
    }

    /**
     * 外盘期货市场（92、113-116）
     */
    public static boolean isForeignFutures(String marketId) {
        // Exchange markets minus national ones minus "217" and "219"; an id outside the exchange
        // list is always false.
        return isExchangeMarket(marketId) && !isNationalMarket(marketId) && !isExternalFutures(marketId);
    }

    /**
     * 其它境外期货市场（217、219）
     */
    public static boolean isExternalFutures(String marketId) {
        return isMarket217(marketId) || isMarket219(marketId);
    }

    /**
     * 贵金属及外汇市场
     */
    public static boolean isForeignExchange(String marketId) {
        return isSpecialMarket(marketId);
    }

    /**
     * 行情市场是否为151市场（北交所）
     */
    public static boolean isMarket151(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(151));
    }

    /**
     * 行情市场是否为92市场
     */
    public static boolean isMarket92(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(92));
    }

    /**
     * 行情市场是否为213市场
     */
    public static boolean isMarket213(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(213));
    }

    /**
     * 科创板股票（按配置的科创板代码规则）
     */
    public static boolean isKeChuangStock(String stockCode) {
        // Guards null before isKcbStock, whose rule check dereferences the code.
        return stockCode != null && isKcbStock(stockCode);
    }

    /**
     * 新三板市场（144、145、146、150）
     */
    public static boolean isSanBanMarket(String marketId) {
        return isMarketInList(marketId, HQProtocalDef.TIERED_MARKETS);
    }

    /**
     * 概念/板块指数（89-91市场）
     */
    public static boolean isConceptIndex(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isAuxiliaryMarket(stockInfo.mMarket);
    }

    /**
     * 指数股票（指数市场）
     */
    public static boolean isIndexStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isIndexMarket(stockInfo.mMarket);
    }

    /**
     * 债券：股票信息看债券市场，代码字符串看可转债代码
     */
    public static boolean isBondStock(Object object) {
        // Dispatch by runtime type: a record is judged by its market only, a string by its code
        // only, and anything else, including null, is false.
        if (object instanceof EQBasicStockInfo) {
            return isBondMarket(((EQBasicStockInfo) object).mMarket);
        }
        if (object instanceof String) {
            return isConvertibleBond((String) object);
        }
        return false;
    }

    /**
     * 沪深京A股股票
     */
    public static boolean isHsaStock(EQBasicStockInfo stockInfo) {
        // A null record gives false; otherwise the regulated list or a configured Beijing id.
        return stockInfo != null && isMarketInP1List(stockInfo.mMarket);
    }

    /**
     * 股票市场：沪深A股、B股
     */
    public static boolean isStockMarket(String marketId) {
        return isListedMarket(marketId);
    }

    /**
     * F1列表：板块指数市场（89-91）
     */
    public static boolean isMarketF1List(String marketId) {
        return isAuxiliaryMarket(marketId);
    }

    /**
     * 16、32市场或者其它指数公司的指数市场（24、48、49、120）
     */
    public static boolean isMarket16Or32OrC(String marketId) {
        return isMarket16Or32OrFlex(marketId);
    }

    /**
     * K0/W0/U：指数市场（不可交易，不支持闪电下单）
     */
    public static boolean isMarketK0OrW0OrU(String marketId) {
        return isCompositeMarket(marketId);
    }

    /**
     * 科创板股票
     */
    public static boolean isKcbMarket(EQBasicStockInfo stockInfo) {
        // Overload of the String version, but this one tests a stock's code prefix through the kcb
        // rules rather than a market id.
        return isKcbStock(stockInfo);
    }

    /**
     * 支持盘后固定价格交易的创业板股票
     */
    public static boolean isFixedPriceMarket(EQBasicStockInfo stockInfo) {
        // Goes through the EQBasicStockInfo branch of isCybStock, using the code rules and trade
        // market, not flag bits.
        return stockInfo != null && isCybStock(stockInfo);
    }

    /**
     * 支持复权的股票：同 isMarketJ0Valid（沪深京A股）
     */
    public static boolean isSupportCfq(EQBasicStockInfo stockInfo) {
        return isMarketJ0Valid(stockInfo);
    }

    /**
     * 同 isSupportCfq
     */
    public static boolean isCfqSupported(EQBasicStockInfo stockInfo) {
        return isMarketJ0Valid(stockInfo);
    }

    /**
     * 支持全复权（前/后复权）的股票：同 isSupportCfq
     */
    public static boolean isSupportQuanFu(EQBasicStockInfo stockInfo) {
        return isMarketJ0Valid(stockInfo);
    }

    /**
     * 同 isSupportQuanFu
     */
    public static boolean supportsQuanFu(EQBasicStockInfo stockInfo) {
        return isMarketJ0Valid(stockInfo);
    }

    /**
     * 支持复权调整的股票：同 isSupportCfq
     */
    public static boolean isSupportAdjust(EQBasicStockInfo stockInfo) {
        return isMarketJ0Valid(stockInfo);
    }

    /**
     * 支持显示后复权价格的股票：同 isSupportCfq
     */
    public static boolean isSupportHfqPrice(EQBasicStockInfo stockInfo) {
        return isMarketJ0Valid(stockInfo);
    }

    /**
     * Q1：支持后复权的市场（沪深京A股市场）
     */
    public static boolean isMarketQ1(String marketId) {
        return isMarketInP1List(marketId);
    }

    /**
     * 同 isMarketInArray，参数顺序为（市场列表，市场）
     */
    public static boolean arrayContains(int[] markets, String marketId) {
        // Checks the array for null first, since isMarketInArray iterates it directly.
        return markets != null && isMarketInArray(marketId, markets);
    }

    /**
     * 同 isCybStock(Object)：标志位、股票代码或者股票信息是否为创业板
     */
    public static boolean isCybObject(Object object) {
        return isCybStock(object);
    }

    /**
     * 同 isConvertibleBond：可转债代码
     */
    public static boolean isConvertibleBondCode(String stockCode) {
        return isConvertibleBond(stockCode);
    }

    /**
     * ETF所在的基金市场（20、36）
     */
    public static boolean isEtfMarket(String marketId) {
        return isFundMarket(marketId);
    }

    /**
     * 场内基金市场（20、36）
     */
    public static boolean isListedFundMarket(String marketId) {
        return isFundMarket(marketId);
    }

    /**
     * 有240分钟K线周期的市场：同 isMarketInO0List
     */
    public static boolean isMinute240Market(String marketId) {
        return isMarketInO0List(marketId);
    }

    /**
     * 港股通市场（73、153）
     */
    public static boolean isHkExtMarket(String marketId) {
        return isHkRelatedMarket(marketId);
    }

    /**
     * 与港股通关联的市场（72、152）
     */
    public static boolean isHkSubMarket(String marketId) {
        return isLinkedMarket(marketId);
    }

    /**
     * Q0列表：沪深市场（Level-2 逐笔成交入口）
     */
    public static boolean isMarketInQ0List(String marketId) {
        return isHsMarket(marketId);
    }

    /**
     * N1：期货市场（国内期货和外盘期货）
     */
    public static boolean isMarketN1Str(String marketId) {
        return isExchangeMarket(marketId);
    }

    /**
     * 股票标志中的港股通位：64（深港通）、32（沪港通），非数字标志返回 0
     */
    public static int getStockFlagBits(String stockFlags) {
        int result = 0;
        if (!TextUtils.isEmpty(stockFlags) && RegexUtils.isDigits(stockFlags)) {
            try {
                // Keeps only bits 64 and 32: "100" gives 96, "68" gives 64, "4" gives 0;
                // overflowing digit text is caught and gives 0.
                result = Integer.parseInt(stockFlags) & (64 | 32);
            } catch (NumberFormatException e) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * 基础行情市场：沪深市场
     */
    public static boolean isBasicQuoteMarket(String marketId) {
        return isBasicMarket(marketId);
    }

    /**
     * 买卖盘报价市场：港股市场（176-182）
     */
    public static boolean isBidAskQuoteMarket(String marketId) {
        return isHkMarket(marketId);
    }

    /**
     * 杠杆产品市场：港股180市场
     */
    public static boolean isLeverageMarket(String marketId) {
        // Exact text "180"; the three single-market checks here do not filter empty input, but
        // null and empty simply fail the comparison.
        return TextUtils.equals(marketId, String.valueOf(180));
    }

    /**
     * 窝轮市场：港股178市场
     */
    public static boolean isWarrantMarket(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(178));
    }

    /**
     * 牛熊证市场：港股179市场
     */
    public static boolean isCallableBullBearMarket(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(179));
    }

    /**
     * 北交所股票：行情市场为北交所市场
     */
    public static boolean isBjsStockCode(EQBasicStockInfo stockInfo) {
        // Uses the static Beijing quote list plus configured ids through isBjsHqMarket.
        return stockInfo != null && isBjsHqMarket(stockInfo.mMarket);
    }

    /**
     * 底部栏显示交易按钮的市场：可交易的沪深京及三板市场
     */
    public static boolean isBottomTradeMarket(String marketId) {
        return isTradableMarket(marketId);
    }

    /**
     * 底部栏额外显示交易按钮的市场：港股通市场
     */
    public static boolean isBottomTradeExtraMarket(String marketId) {
        return isHkExtMarket(marketId);
    }

    /**
     * 支持筹码分布的市场
     */
    public static boolean isChipDistributionSupported(String marketId) {
        return isJetonSupportMarket(marketId);
    }

    /**
     * 显示筹码分布（cmfb）按钮的市场
     */
    public static boolean isCmfbMarket(String marketId) {
        return isJetonSupportMarket(marketId);
    }

    /**
     * 国内（沪深京）股票
     */
    public static boolean isCnStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isUnifiedMarket(stockInfo.mMarket);
    }

    /**
     * 精简模式下使用精简标题栏的股票：沪深A股
     */
    public static boolean isCompactHeadlineStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isRegulatedMarket(stockInfo.mMarket);
    }

    /**
     * 精简模式下使用精简请求的市场：沪深市场
     */
    public static boolean isCompactRequestMarket(String marketId) {
        return isHsMarket(marketId);
    }

    /**
     * 可转债转股代码：债券市场中的可转债
     */
    public static boolean isConvertedStock(String marketId, String stockCode) {
        // Both must hold: the market is in the bond list and ConvertibleBondsUtils accepts the
        // code.
        return isBondMarket(marketId) && isConvertibleBond(stockCode);
    }

    /**
     * 默认显示标题页的市场：沪深市场
     */
    public static boolean isDefaultHeadPageMarket(String marketId) {
        return isHsMarket(marketId);
    }

    /**
     * 使用默认个股页的市场：沪深市场
     */
    public static boolean isDefaultStockPageMarket(String marketId) {
        return isMainMarket(marketId);
    }

    /**
     * 隐藏放贷（fangdai）按钮的市场：三板市场
     */
    public static boolean isFangdaiHiddenMarket(String marketId) {
        return isExtendedMarket(marketId);
    }

    /**
     * 隐藏放贷按钮的特殊股票：204/1318开头的回购代码
     */
    public static boolean isFangdaiHiddenStock(String marketId, String stockCode) {
        return isBoard204Or1318(marketId, stockCode);
    }

    /**
     * 配置标志A打开时隐藏指数/下单的市场：北交所市场
     */
    public static boolean isFlagAMarket(String marketId) {
        return isBjsHqMarket(marketId);
    }

    /**
     * 期货指数市场：国内期货市场中的指数
     */
    public static boolean isFuturesIndex(String marketId) {
        return isMarket129(marketId);
    }

    /**
     * 国际市场：贵金属及外汇、境外市场
     */
    public static boolean isGuoJi(String marketId) {
        return isGlobalEnableMarket(marketId);
    }

    /**
     * 港股期货市场：港股相关的期货市场（73、153）
     */
    public static boolean isHKFutures(String marketId) {
        return isHkRelatedMarket(marketId);
    }

    /**
     * 不显示指数入口的市场：指数市场
     */
    public static boolean isIndexGoneMarket(String marketId) {
        return isCompositeMarket(marketId);
    }

    /**
     * 需要查询所属行业的个股市场：沪深A股
     */
    public static boolean isIndustryIndexMarket(String marketId) {
        return isRegulatedMarket(marketId);
    }

    /**
     * 需要查询所属行业的板块市场：B股
     */
    public static boolean isIndustryBlockMarket(String marketId) {
        return isVariantMarket(marketId);
    }

    /**
     * 科创板代码但不属于科创板的市场：非上海市场
     */
    public static boolean isKcbExcludedMarket(String marketId) {
        // A plain negation, so null, empty and "--" ids return true here.
        return !isShHqMarket(marketId);
    }

    /**
     * M1：港股市场
     */
    public static boolean isM1Market(String marketId) {
        return isHkMarket(marketId);
    }

    /**
     * D0：沪深A股市场
     */
    public static boolean isMarketD0(String marketId) {
        return isRegulatedMarket(marketId);
    }

    /**
     * G：华中（沪深）市场
     */
    public static boolean isMarketG(String marketId) {
        return isHsMarket(marketId);
    }

    /**
     * J1：美股市场
     */
    public static boolean isMarketJ1(String marketId) {
        return isUsMarket(marketId);
    }

    /**
     * K1：伦敦市场
     */
    public static boolean isMarketK1(String marketId) {
        return isSingleMarket(marketId);
    }

    /**
     * L1：新三板市场
     */
    public static boolean isMarketL1(String marketId) {
        return isExtendedMarket(marketId);
    }

    /**
     * R0：债券市场股票
     */
    public static boolean isMarketR0Stock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isBondMarket(stockInfo.mMarket);
    }

    /**
     * U或V0：港股通市场（73、153）
     */
    public static boolean isMarketUOrV0(String marketId) {
        return isHkRelatedMarket(marketId);
    }

    /**
     * X或T0：A股或港股市场（AH联动）
     */
    public static boolean isMarketXOrT0(String marketId) {
        return isRegulatedMarket(marketId) || isMarketInT0List(marketId);
    }

    /**
     * 不显示指数入口的市场：期货、期权市场
     */
    public static boolean isNoIndexMarket(String marketId) {
        return isDerivedMarket(marketId);
    }

    /**
     * 市场是否在给定的非板块市场列表中
     */
    public static boolean isNonBoardStockCode(String marketId, int[] markets) {
        return isMarketInList(marketId, markets);
    }

    /**
     * 其它股票市场：港股及美股市场
     */
    public static boolean isOtherStockMarket(String marketId) {
        return isExtraQuoteMarket(marketId);
    }

    /**
     * 叠加股票是否按港股或港股相关市场处理（同 isHkOrHkRelatedMarketStock）
     */
    public static boolean isOverlapInT0OrU0(EQBasicStockInfo stockInfo, boolean overlapType) {
        return isHkOrHkRelatedMarketStock(stockInfo, overlapType);
    }

    /**
     * 股票是否支持叠加（同 isOverlapSupported）
     */
    public static boolean isOverlapStock(EQBasicStockInfo stockInfo, boolean overlapType) {
        return isOverlapSupported(stockInfo, overlapType);
    }

    /**
     * S或T：沪深或港股股票
     */
    public static boolean isSOrTStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && (isHsMarket(stockInfo.mMarket) || isMarketInT0List(stockInfo.mMarket));
    }

    /**
     * 三板市场
     */
    public static boolean isSbMarket(String marketId) {
        return isTieredMarket(marketId);
    }

    /**
     * 报价栏较短的股票：指数、板块股票
     */
    public static boolean isShortQuoteStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && (isCompositeMarket(stockInfo.mMarket) || isAuxiliaryMarket(stockInfo.mMarket));
    }

    /**
     * 带特殊标志位的股票（同 isStockFlagHasBit24）
     */
    public static boolean isSpecialFlagStock(EQBasicStockInfo stockInfo) {
        return isStockFlagHasBit24(stockInfo);
    }

    /**
     * 特殊市场id：贵金属及外汇市场
     */
    public static boolean isSpecialMarketId(String marketId) {
        return isSpecialMarket(marketId);
    }

    /**
     * 特殊股票标志：标志位含第24位
     */
    public static boolean isSpecialStockFlag(String stockFlag) {
        return isMarketFlagHasBit24(stockFlag);
    }

    /**
     * 使用特殊个股页的代码：881开头的板块指数
     */
    public static boolean isSpecialPageStockCode(String stockCode) {
        // Tests only the code prefix; the market is not consulted.
        return stockCode != null && stockCode.startsWith("881");
    }

    /**
     * 不使用特殊个股页的市场：板块市场以外的市场
     */
    public static boolean isSpecialPageExcludedMarket(String marketId) {
        // A plain negation, so empty and "--" ids return true.
        return !isAuxiliaryMarket(marketId);
    }

    /**
     * 按股票标志位显示交易按钮的市场：港股通相关市场
     */
    public static boolean isStockFlagTradeMarket(String marketId) {
        return isHkRelatedMarket(marketId);
    }

    /**
     * 超级个股（港股）市场
     */
    public static boolean isSuperGG(String marketId) {
        return isHkStockMarket(marketId);
    }

    /**
     * 支持条件单（tjd）的股票：沪深A股
     */
    public static boolean isTjdStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && isRegulatedMarket(stockInfo.mMarket);
    }

    /**
     * 交易时显示价格标题栏的市场：沪深A股
     */
    public static boolean isTradeHeadLineMarket(String marketId) {
        return isRegulatedMarket(marketId);
    }

    /**
     * 交易按钮不可见（占位）的市场：指数、板块市场
     */
    public static boolean isTradeInvisibleMarket(String marketId) {
        // Composite or auxiliary membership; both use the null-safe matcher.
        return isCompositeMarket(marketId) || isAuxiliaryMarket(marketId);
    }

    /**
     * 美股中概股（USZA）市场：美股市场
     */
    public static boolean isUSZAMarket(String marketId) {
        return isUsMarket(marketId);
    }

    /**
     * 外汇、贵金属等（WLNX）市场
     */
    public static boolean isWLNXMarket(String marketId) {
        return isSpecialMarket(marketId);
    }

    /**
     * 下单按钮可见但不可点击的市场：伦敦市场
     */
    public static boolean isXiaDanDisabledMarket(String marketId) {
        return isSingleMarket(marketId);
    }

    /**
     * 不显示下单按钮的市场：期货、期权市场
     */
    public static boolean isXiaDanGoneMarket(String marketId) {
        return isDerivedMarket(marketId);
    }

    /**
     * 智能点评 gwType 为 1 的市场：上海行情市场
     */
    public static boolean isZndpMarketA(String marketId) {
        // Shanghai quote ids through isMarketInArray, which filters empty and "--".
        return isShHqMarket(marketId);
    }

    /**
     * 智能点评 gwType 为 0 的市场：深圳行情市场
     */
    public static boolean isZndpMarketB(String marketId) {
        return isSzHqMarket(marketId);
    }
}
