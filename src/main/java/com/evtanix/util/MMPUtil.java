/*
 * Turns price and volume strings into a short trade amount text ending in 万 or 亿, and reads or
 * saves the show-amount switch and the configured market list. formatAmount strips a unit suffix
 * from the volume, multiplies, picks a unit by size, then trims decimals so the number part stays
 * short. It relies on the three format helpers, each of which works on a copy of a shared static
 * pattern.
 */
package com.evtanix.util;

import android.text.TextUtils;

import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.math.RoundingMode;

public class MMPUtil {
    public static final String EMPTY_VALUE = "--";
    public static final String WAN_UNIT = "万";
    public static final String YI_UNIT = "亿";
    public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("#");
    public static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("#0.0");
    public static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#0.00");

    /**
     * 根据价格和数量计算金额，并格式化为带“万”或“亿”单位的字符串
     */
    public static String formatAmount(String price, String volume) {
        try {
            // The "--" placeholder or an empty string in either input yields "--". Unparsable
            // numbers reach the catch and yield it as well.
            if (EMPTY_VALUE.equals(price) || EMPTY_VALUE.equals(volume) || TextUtils.isEmpty(price) || TextUtils.isEmpty(volume)) {
                return EMPTY_VALUE;
            }
            int multi = 1;
            // A trailing unit scales the parsed volume: "2万" becomes 2 with multi 10000, and "3亿"
            // becomes 3 with multi 100000000.
            if (volume.endsWith(WAN_UNIT)) {
                multi = 10000;
                volume = volume.substring(0, volume.length() - 1);
            } else if (volume.endsWith(YI_UNIT)) {
                multi = 100000000;
                volume = volume.substring(0, volume.length() - 1);
            }
            double p = Double.parseDouble(price);
            double v = Double.parseDouble(volume);
            boolean isPlus = true;
            // The sign comes from the volume only and is restored as a leading "-" at the end.
            if (v < 0) {
                v = -v;
                isPlus = false;
            }

            double amount = p * v * multi;
            String result;
            // A zero amount returns a bare "0" with no unit.
            if (amount == 0) {
                return "0";
            }

            // 小于10万元，显示： xxx.xx万
            // 大于10万元，显示： xxx.xx亿
            if (amount < 100 * 1000) {
                result = formatTwoDecimal(amount / 100.0) + WAN_UNIT;
            } else {
                result = formatTwoDecimal(amount / (100 * 10000.0)) + YI_UNIT;
            }
            // Trims by width: "50.00万" (dot at 2, length 6) becomes "50.0万", and "500.00万" (dot at
            // 3, length 7) becomes "500万"; other shapes are kept. Example: price "10" with volume
            // "2万" gives 200000, which is not below 100000, so 200000 / 1000000 = 0.2 and the text
            // stays "0.20亿".
            int index = result.indexOf(".");
            if (index == 2 && result.length() == 6) {
                result = formatOneDecimal(Double.parseDouble(result.substring(0, result.length() - 1))) + result.substring(result.length() - 1);
            } else if (index == 3 && result.length() == 7) {
                result = formatInteger(Double.parseDouble(result.substring(0, result.length() - 1))) + result.substring(result.length() - 1);
            }
            return isPlus ? result : "-" + result;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return EMPTY_VALUE;
        }
    }

    public static String formatInteger(Object value) {
        // INTEGER_FORMAT is a shared static instance, so each call rounds HALF_UP on its own copy.
        DecimalFormat format = (DecimalFormat) INTEGER_FORMAT.clone();
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatOneDecimal(Object value) {
        // Same copy-per-call approach as formatInteger, but without changing the rounding mode.
        return ((DecimalFormat) ONE_DECIMAL_FORMAT.clone()).format(value);
    }

    public static String formatTwoDecimal(Object value) {
        return ((DecimalFormat) TWO_DECIMAL_FORMAT.clone()).format(value);
    }

    /**
     * 是否显示资金金额
     */
    public static boolean isShowAmount() {
        // Read from the sp_status store under sp_key_show_amount, with false passed as the
        // default.
        return HQSPConfig.getBoolean("sp_status", "sp_key_show_amount", false);
    }

    /**
     * 设置是否显示资金金额
     */
    public static void setShowAmount(boolean checkState) {
        HQSPConfig.saveBoolean("sp_status", "sp_key_show_amount", checkState);
    }

    /**
     * 判断市场是否在 hx_hangqing_mmpwtd_show_marketid 配置的市场列表中
     */
    public static boolean isMmpMarket(String market) {
        // The market codes come from a string-array resource and are read again on every call.
        String[] mmpMarketArr = Utils.getApp().getResources().getStringArray(R.array.hx_hangqing_mmpwtd_show_marketid);
        return StockMarketUtils.containsElement(mmpMarketArr, market);
    }
}
