/*
 * Static helpers that read a change value, with or without a trailing "%", into a theme colour or
 * a formatted percentage, and that scale amounts into 万 or 亿 units.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DataUtils {

    /**
     * Strips a trailing "%" and picks a colour by sign. "-1.5%" parses to -1.5 and gets the green
     * resource; positive values get red. Zero, a null string or unparsable text all fall back to
     * gray.
     */
    public static int colorOfChange(String szdf) {
        int color;
        try {
            String temp = null;
            if (szdf.endsWith("%")) {
                String[] arr = szdf.split("%");
                temp = arr[0];
            } else {
                temp = szdf;
            }
            double zdValue = Double.parseDouble(temp);
            if (zdValue > 0) {
                color = ThemeManager.getColor(Utils.getAppContext(), R.color.fenshi_tab_redline);
            } else if (zdValue < 0) {
                color = ThemeManager.getColor(Utils.getAppContext(), R.color.qs_set_price_green);
            } else {
                color = ThemeManager.getColor(Utils.getAppContext(), R.color.gray_323232);
            }
        } catch (Exception e) {
            color = ThemeManager.getColor(Utils.getAppContext(), R.color.gray_323232);
        }
        return color;
    }


    /**
     * Parses like colorOfChange and formats to two decimals. "1.234%" with the flag gives
     * "+1.23%", and "-0.5" gives "-0.50%". Zero never gets a "+"; null or unparsable input returns
     * "--".
     */
    public static String formatPercent(String source, boolean showPrefixPlus) {
        double percent;
        try {
            if (source.endsWith("%")) {
                String[] arr = source.split("%");
                percent = Double.parseDouble(arr[0]);
            } else {
                percent = Double.parseDouble(source);
            }

            StringBuffer sb = new StringBuffer();

            if (showPrefixPlus) {
                if (percent > 0) {
                    sb.append("+");
                }
            }

            sb.append(new DecimalFormat("#0.00").format(percent)).append("%");
            return sb.toString();
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 格式化数值，按亿、万换算单位，NaN 时返回 dftStr
     */
    public static String formatAmount(double value, String suffix, String dftStr) {
        if (Double.isNaN(value)) {
            return dftStr;
        }
        NumberFormat nf = new DecimalFormat("#0.00");
        String scale = "";
        // The sign is ignored when choosing the unit. 123456789 gives "1.23亿" plus the suffix,
        // 56789 gives "5.68万", and 999 stays "999.00".
        if (Math.abs(value) >= 100000000) {
            value /= 100000000;
            scale = "亿";
        } else if (Math.abs(value) >= 10000) {
            value /= 10000;
            scale = "万";
        }
        return nf.format(value) + scale + suffix;
    }

}
