/*
 * Picks colors and display strings for a quote panel. Price direction maps to the configured up or
 * down color from QuotationConfigUtils, or to a fixed gray. Volumes and prices are guarded against
 * negative and zero values before NumberUtils does the formatting.
 */
package com.jalvirex.aqf.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.obdatro.imaster.utils.DateUtils;

public class PankouUtil {

    public static int getPriceColor(double a, double b) {
        // Color.parseColor throws IllegalArgumentException if a configured color string is
        // malformed. When a or b is NaN every comparison is false, so the result is gray.
        int nRedColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int nGreenColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        int nGrayColor = Color.parseColor("#666666");
        int priceColor = 0;
        if (a > b) {
            priceColor = nRedColor;
        } else if (a < b) {
            priceColor = nGreenColor;
        } else {
            priceColor = nGrayColor;
        }
        return priceColor;
    }

    public static int getPriceColor(double change) {
        int nRedColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int nGreenColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        int nGrayColor = Color.parseColor("#666666");
        int priceColor = 0;
        if (change > 0) {
            priceColor = nRedColor;
        } else if (change < 0) {
            priceColor = nGreenColor;
        } else {
            priceColor = nGrayColor;
        }
        return priceColor;
    }

    public static String getVolume(double d, String defaultStr) {
        if (d < 0) {
            return "--";
        }
        if (d == 0) {
            return defaultStr;
        }
        if (d >= 10000) {
            return NumberUtils.formatToChinese(String.valueOf(d), 2, true);
        } else {
            return NumberUtils.format(String.valueOf(d), 0, true);
        }
    }

    public static String getVolumeForHundredThousand(double d, String defaultStr) {
        if (d < 0) {
            return "--";
        }
        if (d == 0) {
            return defaultStr;
        }
        // The threshold is 100000 here, so 50000 prints as "50000" rather than "5.00万".
        if (d >= 100000) {
            return NumberUtils.formatToChinese(String.valueOf(d), 2, true);
        } else {
            return NumberUtils.format(String.valueOf(d), 0, true);
        }
    }

    public static String getPrice(double d, int marketCode) {
        // Zero and negative prices both show "--" before the market-code table is applied.
        if (d <= 0)
            return "--";
        return NumberUtils.format(String.valueOf(d), marketCode);
    }

    public static String getTime(String time) {
    	// Integer.parseInt is not guarded, so non-numeric or null input throws
    	// NumberFormatException to the caller.
    	if (Integer.parseInt(time) <= 0) {
			return "--";
		}
		return DateUtils.getTimeByMinute(Integer.valueOf(time));
    }

    public static Bitmap getBitmapByPriceAndVolue(double a, double b, Bitmap bitmap) {
        // Returns null only when both values are negative; otherwise the given bitmap comes back
        // unchanged.
        if(a < 0 && b < 0) return null;
        return bitmap;
    }
}
