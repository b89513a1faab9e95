/*
 * Defines the contract for a stock list row, with a default highlightKeyword that colors the part
 * of a text matching the search input.
 */
package com.evtanix.hq.android.component;

import android.text.TextUtils;
import android.widget.ImageView;

import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.lib.utils.SpannableStringUtils;

public interface StockListModel {
    void setStockInfo(PositionStockInfo stockInfo, String constraint, int bgColor, int position);

    ImageView getSelfStockButton();

    default CharSequence highlightKeyword(String target, String compare, int bgColor) {
        if (!TextUtils.isEmpty(target) && !TextUtils.isEmpty(compare) && target.contains(compare)) {
            // This is reached only when target contains compare as written. For example, target
            // "600000" with compare "000" gives start 1 and end 4, and that range is colored with
            // bgColor.
            int start = target.toUpperCase().indexOf(compare.toUpperCase());
            int end = start + compare.length();
            return SpannableStringUtils.foregroundRange(target, start, end, bgColor);
        }
        // Empty input, or text without a case-sensitive match, goes to highlightForeground.
        return SpannableStringUtils.highlightForeground(target, compare, bgColor);
    }
}
