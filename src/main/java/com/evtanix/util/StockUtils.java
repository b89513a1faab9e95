/*
 * Stateless helpers for stock lists and names. They map market ids to numeric stock types, count
 * Chinese characters to decide whether a name is truncated, and test whether all entries of a list
 * are equal.
 */
package com.evtanix.util;

import android.text.TextUtils;

import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.utils.data.List;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StockUtils {

    /**
     * 按市场id得到每只股票的类型（与 AndroidColumnDraggableTableModel.getTypeByMarket 相同：沪股通32、深股通64、其他1）
     */
    public static List getStockTypes(List marketList) {
        // A null input gives an empty list; otherwise there is one type per market id, in the same
        // order.
        List types = new List();
        if (marketList == null) {
            return types;
        }
        for (int i = 0; i < marketList.size(); i++) {
            String marketId = marketList.getString(i);
            if (StockMarketUtils.isHgtMarket(marketId)) {
                types.add(32);
            } else if (StockMarketUtils.isSgtMarket(marketId)) {
                types.add(64);
            } else {
                types.add(1);
            }
        }
        return types;
    }

    public static boolean hasEnoughChinese(String name, int count) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        int totalCount = 0;
        // Matches one CJK Unified Ideograph in U+4E00–U+9FA5; each find below counts one such
        // character.
        String zhongReg = "[\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(zhongReg);
        Matcher matcher = pattern.matcher(name);
        while (matcher.find())
            totalCount++;
        return totalCount >= count;
    }

    public static String truncateName(String name, int count) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Truncates only when the name is longer than count and also has at least count Chinese
        // characters. With count 4, "中国平安银行" becomes "中国平安...", but "ABCDEFG" is returned
        // unchanged.
        if (name.length() > count && hasEnoughChinese(name, count)) {
            return name.substring(0, count) + "...";
        }
        return name;
    }

    /**
     * Null or empty gives false, and a single element gives true. Entries are compared after
     * trimming, so "600000 " equals "600000".
     */
    public static boolean isAllAdjacentEqual(List srcList) {
        if (srcList == null || srcList.size() <= 0) {
            return false;
        }
        int size = srcList.size();
        int bondableSize = size - 1;
        try {
            for (int i = 0; i < bondableSize; i++) {
                int nextIndex = i + 1;
                String src0 = (String) srcList.getOrNull(i);
                String src1 = (String) srcList.getOrNull(nextIndex);
                if (src0 == null || src1 == null) {
                    return false;
                } else if (!TextUtils.equals(src0.trim(), src1.trim())) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
