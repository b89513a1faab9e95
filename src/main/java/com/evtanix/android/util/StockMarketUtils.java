/*
 * Decides which exchange board or market group a stock belongs to, using its market id string, its
 * code and its trade-market value. Most checks compare the market id, as a decimal string, against
 * fixed id arrays. The board checks first ask the classifier held by StockMarketConfigManager and
 * then fall back to matchesConfigClass, which scans "prefix_market" entries from QsConfigManager.
 * toTradeMarketType turns trade-market strings into TradeMarketType values, and
 * isCodeInMarketGroup combines that type with the id tables.
 */
package com.evtanix.android.util;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.component.base.utils.TradeMarketType;
import com.evtanix.component.base.utils.TradeMarketTypeUtils;

public class StockMarketUtils {

    //创业板的标志位
    public final static int FLAG_CYB = 1 << 21;//0x200000;
    /**
     * Only the oldSanBan check uses these prefixes: a matching entry must start with 400 on market
     * 145, or with 420 on market 146.
     */
    public final static String PREFIX_400 = "400";
    public final static String PREFIX_420 = "420";

    public final static int MARKET_ID_146 = 146;
    public final static int MARKET_ID_145 = 145;
    public final static int MARKET_ID_17 = 17;
    public final static int MARKET_ID_33 = 33;
    public final static int MARKET_ID_73 = 73;
    public final static int MARKET_ID_76 = 76;
    public final static int MARKET_ID_153 = 153;
    public final static int MARKET_ID_156 = 156;
    public final static int MARKET_ID_150 = 150;

    /**
     * Id tables are compared as decimal strings, so a market id such as "017" or " 17" never
     * matches 17.
     */
    public final static int[] MARKET_IDS_HLT = new int[]{144, 145, 150, 146};
    public final static int[] MARKET_IDS_CYB = new int[]{35, 19, 147};
    public final static int[] MARKET_IDS_RANGE_17_23 = new int[]{17, 18, 19, 20, 21, 22, 23};
    public final static int[] MARKET_IDS_RANGE_33_39 = new int[]{33, 34, 35, 36, 37, 38, 39};
    /**
     * isSpecialOrBjs uses this table; 145 and 146 also appear in MARKET_IDS_HLT.
     */
    public final static int[] MARKET_IDS_SPECIAL = new int[]{145, 146, 151, 147};
    public final static int[] MARKET_IDS_HK_BOARD = new int[]{177, 178, 179, 180, 181, 182};


    /**
     * Returns UNDEFINE for null or empty input. Otherwise a direct lookup is tried first, and only
     * if that gives UNDEFINE is the value read through findRzrqType and converted with
     * toMarketType.
     */
    public static TradeMarketType toTradeMarketType(String marketValue) {
        if (marketValue == null || marketValue.length() == 0) {
            return TradeMarketType.UNDEFINE;
        }
        TradeMarketType type = TradeMarketTypeUtils.INSTANCE.findMarketType(marketValue);
        if (type != TradeMarketType.UNDEFINE) {
            return type;
        }
        return TradeMarketTypeUtils.INSTANCE.toMarketType(TradeMarketTypeUtils.INSTANCE.findRzrqType(marketValue));
    }

    public static boolean isKcbStock(EQBasicStockInfo info) {
        if (info == null) {
            return false;
        }
        // Only a KCB classifier result returns true at once; any other type, or null, falls
        // through to the resource prefix table.
        StockClassifyProvider.Classification classification = StockMarketConfigManager.getInstance().classify(info.mStockCode, info.mMarket);
        if(classification!=null&& classification.getType()== StockClassifyProvider.Type.KCB){
            return true;
        }
        return matchesConfigClass(info, "kcb");
    }


    public static boolean isBjsStock(String stockCode, String marketId) {
        if (isEmptyOrDash(marketId)) {
            return false;
        }
        StockClassifyProvider.Classification classification = StockMarketConfigManager.getInstance().classify(stockCode, marketId);
        if(classification!=null&& classification.getType()== StockClassifyProvider.Type.BJS){
            return true;
        }
        // The fallback uses the deprecated id provider; with no provider set, the list is empty
        // and the answer is false.
        String[] marketIds = QsConfigManager.getInstance().getMarketIds();
        if (marketIds != null && marketIds.length > 0) {
            for (String id : marketIds) {
                if (TextUtils.equals(id, marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isCyb30Stock(String stockCode, String marketId) {
        // Example: market "33" with code "301234" gives true, while "33" with "601234", or "34"
        // with "301234", gives false.
        if (String.valueOf(MARKET_ID_33).equals(marketId) && !TextUtils.isEmpty(stockCode)) {
            if (stockCode.startsWith("30")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same table test as isInMarketIds, written out with TextUtils.equals.
     */
    public static boolean isInHltMarketIds(String marketId) {
        if (isEmptyOrDash(marketId)) {
            return false;
        }
        for (int id : StockMarketUtils.MARKET_IDS_HLT) {
            if (TextUtils.equals(String.valueOf(id), marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInRange17To23(String marketId) {
        return isInMarketIds(marketId, MARKET_IDS_RANGE_17_23);
    }

    public static boolean isInMarketIds(String marketId, int[] marketIds) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int id : marketIds) {
            if (marketId.equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;

    }

    public static boolean isInRange33To39(String marketId) {
        return isInMarketIds(marketId, MARKET_IDS_RANGE_33_39);
    }

    /**
     * The flag is boxed and tested for its bit. marketValue goes through the String or
     * EQBasicStockInfo branch of isCybObject, and any other type counts as false.
     */
    public static boolean isCybMarketValue(int flag, Object marketValue) {
        return isCybObject(flag) || isCybObject(marketValue);
    }

    /**
     * 是否创业板：Integer 按 FLAG_CYB 标志位判断，String 和 EQBasicStockInfo 按创业板特征码匹配
     */
    public static boolean isCybObject(Object obj) {
        // Null and any type other than Integer, String or EQBasicStockInfo, such as Long, give
        // false.
        boolean result = false;
        if (obj != null) {
            if (obj instanceof Integer) {
                // Example: 0x200005 & 0x200000 equals 0x200000, so the result is true; 0x1FFFFF
                // lacks bit 21 and gives false.
                result = ((int) obj & FLAG_CYB) == FLAG_CYB ? true : false;
            } else if (obj instanceof String) {
                result = matchesConfigClass(new EQBasicStockInfo("", (String) obj), "cyb");
            } else if (obj instanceof EQBasicStockInfo) {
                result = matchesConfigClass((EQBasicStockInfo) obj, "cyb");
            }
        }
        return result;
    }

    public static boolean isCyb30StockInfo(EQBasicStockInfo productInfo) {
        if (productInfo == null) {
            return false;
        }
        return isCyb30Stock(productInfo.mStockCode, productInfo.mMarket);
    }

    public static boolean isPrefix204Stock(EQBasicStockInfo productInfo) {
        if (productInfo == null) {
            return false;
        }
        // Only market ids 35, 19 and 147 qualify, and then the code must start with 204 or 1318;
        // for example, "204001" on "19" is true.
        if (isInCybMarketIds(productInfo)) {
            String stockCode = productInfo.mStockCode;
            if (TextUtils.isEmpty(stockCode)) {
                return false;
            }
            return stockCode.startsWith("204") || stockCode.startsWith("1318");
        }
        return false;
    }


    public static boolean isInCybMarketIds(EQBasicStockInfo productInfo) {
        if (productInfo == null) {
            return false;
        }
        String marketId = productInfo.mMarket;
        if (isEmptyOrDash(marketId)) {
            return false;
        }
        for (int marketid : MARKET_IDS_CYB) {
            if (String.valueOf(marketid).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBjsType(TradeMarketType type) {
        return type == TradeMarketType.BJS || type == TradeMarketType.SBA || type == TradeMarketType.SBB;
    }

    public static boolean isShType(TradeMarketType type) {
        return type == TradeMarketType.SHA || type == TradeMarketType.SHB;
    }

    public static boolean isSzType(TradeMarketType type) {
        return type == TradeMarketType.SZA || type == TradeMarketType.SZB;
    }

    public static boolean isHgtType(TradeMarketType type) {
        return type == TradeMarketType.HGT;
    }

    public static boolean isSgtType(TradeMarketType type) {
        return type == TradeMarketType.SGT;
    }

    /**
     * Shared guard: null, "" and the "--" placeholder all count as no market.
     */
    public static boolean isEmptyOrDash(String marketId) {
        return TextUtils.isEmpty(marketId) || TextUtils.equals(marketId, "--");
    }


    public static boolean isMarket145(String marketId) {
        if (isEmptyOrDash(marketId)) {
            return false;
        }
        return String.valueOf(MARKET_ID_145).equals(marketId);
    }

    public static boolean isMarket146(String marketId) {
        if (isEmptyOrDash(marketId)) {
            return false;
        }
        return String.valueOf(MARKET_ID_146).equals(marketId);
    }

    public static boolean isMarket150(String marketId) {
        if (isEmptyOrDash(marketId)) {
            return false;
        }
        return String.valueOf(MARKET_ID_150).equals(marketId);
    }

    /**
     * Unlike isMarket145, these skip the empty guard; TextUtils.equals already returns false for
     * null.
     */
    public static boolean isMarket73(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(MARKET_ID_73));
    }

    public static boolean isMarket76(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(MARKET_ID_76));
    }

    public static boolean isMarket153(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(MARKET_ID_153));
    }

    public static boolean isMarket156(String marketId) {
        return TextUtils.equals(marketId, String.valueOf(MARKET_ID_156));
    }

    /**
     * True for markets 145 or 146 unless matchesConfigClass also reports the stock as oldSanBan.
     */
    public static boolean isSpecialMarketStock(EQBasicStockInfo stockInfo) {
        return stockInfo != null && !StockMarketUtils.isEmptyOrDash(stockInfo.mMarket) &&
                (StockMarketUtils.isMarket145(stockInfo.mMarket) || StockMarketUtils.isMarket146(stockInfo.mMarket)) &&
                !StockMarketUtils.isOldSanbanStock(stockInfo);
    }


    public static boolean isOldSanbanStock(EQBasicStockInfo stockInfo) {
        return matchesConfigClass(stockInfo, "oldSanBan");
    }

    /**
     * Scans the board's entries in order; each entry has the form "prefix_market". KCB needs both
     * prefix and market to match. CYB needs only the prefix and then defers to the trade market.
     * oldSanBan decides on the first prefix match. HLT falls to the generic prefix-and-market
     * test. An unknown configClass scans an empty list and returns false.
     */
    public static boolean matchesConfigClass(EQBasicStockInfo stockInfo, String configClass) {
        if (stockInfo == null) {
            return false;
        }
        String stockCode = stockInfo.mStockCode;
        String marketId = stockInfo.mMarket;
        if (stockCode == null) {
            return false;
        }
        String[] tzms = new String[0];
        if ("hlt".equals(configClass)) {
            tzms = QsConfigManager.getInstance().getHltTzms();
        } else if ("kcb".equals(configClass)) {
            tzms = QsConfigManager.getInstance().getKcbTzms();
        } else if ("cyb".equals(configClass)) {
            tzms = QsConfigManager.getInstance().getCybTzms();
        } else if ("oldSanBan".equals(configClass)) {
            tzms = QsConfigManager.getInstance().getOldSanbanTzms();
        }
        if (tzms == null) {
            return false;
        }
        for (int i = 0; i < tzms.length; i++) {
            String tx = tzms[i];
            if (tx != null && !"".equals(tx)) {
                // 特征码格式：代码前缀_市场号
                String[] tsm_arr = tx.split("_");
                // split drops trailing empty parts, so an entry like "12_" has one part and is
                // skipped, as are entries with no underscore.
                if ((tsm_arr != null && tsm_arr.length > 1)) {
                    String tzms_start = tsm_arr[0];
                    // Example: entry "12_5" with code "12345" passes this prefix test, and market
                    // "5" then decides the KCB and generic results.
                    if (tzms_start != null && tzms_start.length() <= stockCode.length() && stockCode.startsWith(tsm_arr[0])) {
                        //科创板
                        if ("kcb".equals(configClass) && TextUtils.equals(tsm_arr[1], marketId)) {
                            return true;
                        }
                        //创业板
                        if ("cyb".equals(configClass)) {
                            // The first prefix match ends the scan: with a trade market set, the
                            // result is whether it maps to SZA or SZB; without one, the prefix
                            // alone means true.
                            if (!TextUtils.isEmpty(stockInfo.mTradeMarket)) {
                                TradeMarketType marketType = toTradeMarketType(stockInfo.mTradeMarket);
                                return isSzType(marketType);
                            }
                            return true;
                        }
                        if ("oldSanBan".equals(configClass)) {
                            // This also returns on the first prefix match even when the result is
                            // false, so later entries with a matching prefix are not checked.
                            return (tsm_arr[0].startsWith(PREFIX_400) && TextUtils.equals(tsm_arr[1], marketId) && isMarket145(marketId))
                                    || (tsm_arr[0].startsWith(PREFIX_420) && TextUtils.equals(tsm_arr[1], marketId) && isMarket146(marketId));
                        }
                        // Generic case, used by HLT: the entry's market must equal marketId
                        // exactly, otherwise scanning continues with the next entry.
                        if (tsm_arr[1].equals(marketId)) {
                            return true;
                        }

                    }

                }
            }
        }
        return false;
    }

    /**
     * Market ids 145, 146, 151 and 147 return true before the BJS classifier and provider lookup
     * run.
     */
    public static boolean isSpecialOrBjs(String stock, String marketId) {
        return isInMarketIds(marketId, MARKET_IDS_SPECIAL) || isBjsStock(stock, marketId);
    }

    public static boolean isCodeInMarketGroup(String stockCode, String marketValue, String marketId) {
        // 将转义的引号还原为引号
        if (TextUtils.equals(marketValue, "\\\"")) {
            marketValue = "\"";
        }
        // Dispatch by type: SH accepts ids 17 to 23, SZ accepts 33 to 39, BJS, SBA and SBB accept
        // the special or BJS ids, HGT accepts 73 or 76, and SGT accepts 153 or 156; UNDEFINE and
        // every other type give false.
        TradeMarketType marketType = toTradeMarketType(marketValue);
        if (StockMarketUtils.isShType(marketType)) {
            // 沪
            return StockMarketUtils.isInRange17To23(marketId);
        } else if (StockMarketUtils.isSzType(marketType)) {
            // 深
            return StockMarketUtils.isInRange33To39(marketId);
        } else if (StockMarketUtils.isBjsType(marketType)) {
            // 京
            return StockMarketUtils.isSpecialOrBjs(stockCode, marketId);
        } else if (StockMarketUtils.isHgtType(marketType)) {
            // 沪股通
            return StockMarketUtils.isMarket73(marketId) || StockMarketUtils.isMarket76(marketId);
        } else if (StockMarketUtils.isSgtType(marketType)) {
            // 深股通
            return StockMarketUtils.isMarket153(marketId) || StockMarketUtils.isMarket156(marketId);
        }
        return false;
    }

    /**
     * 港股主板市场（176）
     */
    public static boolean isHkMarket(String marketId) {
        // The single protocol constant is wrapped in a one-element array so that the same empty
        // and "--" guards apply.
        return isInMarketIds(marketId, new int[]{HQProtocalDef.STOCK_MARKET_TYPE_HK});
    }

    /**
     * 港股其它板块市场（177-182：创业板、指数、权证等）
     */
    public static boolean isHkBoardMarket(String marketId) {
        return isInMarketIds(marketId, MARKET_IDS_HK_BOARD);
    }

    /**
     * 港股通市场（73沪港通、153深港通）
     */
    public static boolean isHkRelatedMarket(String marketId) {
        return isInMarketIds(marketId, HQProtocalDef.HK_RELATED_MARKETS);
    }

    /**
     * 港股通扩展市场（76、156）
     */
    public static boolean isHkExtendedMarket(String marketId) {
        // Plain equality checks, so null or "--" simply fail to match.
        return isMarket76(marketId) || isMarket156(marketId);
    }

}
