/*
 * Formats quote numbers as short strings with 万 or 亿 units, computes a trade amount from a price
 * and a volume, and manages stored flags for showing the amount once. The number formatters parse
 * with Double, work on the absolute value, scale by a unit and put the minus sign back; input that
 * cannot be parsed is returned unchanged. The format helpers call clone() on a shared static
 * pattern and set HALF_UP rounding on each call.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.util.MMPUtil;

import java.math.RoundingMode;

public class TransferNum2AmountUtil {
    /**
     * 万
     */
    private static final int WAN = 10000;

    /**
     * 十万
     */
    private static final int TEN_HUNDRED_THOUSAND = 100000;

    /**
     * 百万
     */
    private static final int MILLION = 1000000;

    /**
     * 一亿
     */
    private static final int YI = 100000000;

    /**
     * 万单位
     */
    public static final String WAN_UNIT = "万";

    /**
     * 亿单位
     */
    public static final String YI_UNIT = "亿";

    /**
     * Used both as the placeholder that calculateAmount refuses as input and as the value it
     * returns when it cannot compute an amount.
     */
    public static final String EMPTY_VALUE = "--";
    //小数点后一位，
    public static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("#0.0");
    //小数点后两位，
    public static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#0.00");
    //取整
    public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("#");

    /**
     * 缩短数值，增加单位
     */
    public static String shortenNumber(String srcNum) {

        // Null or empty input is returned as is; input that is not a number is caught below and
        // also comes back unchanged.
        if (TextUtils.isEmpty(srcNum)) {
            return srcNum;
        }

        try {
            double lastNum = Double.parseDouble(srcNum);

            boolean isPositive = true;

            if (lastNum < 0) {
                isPositive = false;
                lastNum = -lastNum;
            }
            if (lastNum < WAN) {
                // Below ten thousand the value is truncated, not rounded, and the sign is added
                // afterwards: "9999.7" gives "9999" and "-12.9" gives "-12".
                srcNum = String.valueOf((int) lastNum);
            } else if (lastNum < YI) {
                // Example: "123456" divided by 10000 is 12.3456, shown as "12.35万"; "250000000"
                // gives "2.50亿".
                lastNum /= WAN;
                srcNum = formatTwoDecimal(lastNum) + WAN_UNIT;
            } else {
                lastNum /= YI;
                srcNum = formatTwoDecimal(lastNum) + YI_UNIT;
            }

            if (!isPositive) {
                srcNum = "-" + srcNum;
            }

        } catch (NumberFormatException e) {
        }

        return srcNum;
    }

    /**
     * 缩短数值，十万以上增加单位，保留1位小数
     */
    public static String formatNumberWithUnit(String srcNum) {
        if (TextUtils.isEmpty(srcNum)) {
            return srcNum;
        }

        try {
            double lastNum = Double.parseDouble(srcNum);

            boolean isPositive = true;

            if (lastNum < 0) {
                isPositive = false;
                lastNum = -lastNum;
            }
            // Here the 万 unit starts at one hundred thousand and one decimal is kept: "99999"
            // stays "99999", "123456" becomes "12.3万" and "150000000" becomes "1.5亿".
            if (lastNum < TEN_HUNDRED_THOUSAND) {
                srcNum = String.valueOf((int) lastNum);
            } else if (lastNum < YI) {
                lastNum /= WAN;
                srcNum = formatOneDecimal(lastNum) + WAN_UNIT;
            } else {
                lastNum /= YI;
                srcNum = formatOneDecimal(lastNum) + YI_UNIT;
            }

            if (!isPositive) {
                srcNum = "-" + srcNum;
            }

        } catch (NumberFormatException e) {
        }

        return srcNum;
    }


    /**
     * 保留两位小数，不够的补0
     *
     * @param src 待格式化的数值
     * @return 格式化结果
     */
    public static String formatTwoDecimal(Object src) {

        DecimalFormat format = (DecimalFormat) TWO_DECIMAL_FORMAT.clone();
        format.setRoundingMode(RoundingMode.HALF_UP);

        String tradeNum = format.format(src);

        return tradeNum;

    }

    // 是否显示金额
    public static boolean shouldShowAmount(EQBasicStockInfo mStockInfo) {
        if (mStockInfo == null) {
            return false;
        }

        // All three must hold: the show-amount switch is on (default false), the first-show flag
        // is still true (default true), and the stock's market passes the MMP check; a null stock
        // gives false.
        return HQSPConfig.getBoolean("sp_status", "sp_key_show_amount", false) && HQSPConfig.getBoolean("sp_status", "sp_key_first_show_amount", true) && MMPUtil.isMmpMarket(mStockInfo.mMarket);
    }

    // 不再显示首次提示
    public static void clearFirstShowAmount() {
        // After this the first-show flag reads false, so shouldShowAmount stays false until the
        // flag is saved as true again.
        HQSPConfig.saveBoolean("sp_status", "sp_key_first_show_amount", false);
    }

    // 满足条件时处理首次展示金额
    public static void handleFirstShowAmount(EQBasicStockInfo mStockInfo, Context context) {
        // The first-show flag is cleared only when the stock qualifies, so later calls for that
        // setting return without doing anything.
        if (shouldShowAmount(mStockInfo)) {
            prepareContext(context);
            // 清除首次展示
            clearFirstShowAmount();
        }
    }

    public static void prepareContext(Context context) {
    }

    // 根据数量和价格计算成交金额
    public static String calculateAmount(String price, String number) {

        try {
            // Returns "--" when either input is "--", null or empty, or when parsing throws,
            // because the catch falls through to the final return.
            if (!EMPTY_VALUE.equals(price) && !EMPTY_VALUE.equals(number) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(number)) {

                int unit = 1;

                boolean isPositive = true;

                // A trailing 万 or 亿 on the volume is stripped and turned into a multiplier, so
                // "2万" becomes 2 × 10000.
                if (number.endsWith("万")) {
                    number = number.substring(0, number.length() - 1);
                    unit = WAN;
                } else if (number.endsWith("亿")) {
                    number = number.substring(0, number.length() - 1);
                    unit = YI;
                }

                double priceNum = Double.valueOf(price);
                double numberNum = Double.valueOf(number);

                // Only the volume's sign is taken out and added back later; the price is used as
                // given.
                if (numberNum < 0) {
                    isPositive = false;
                    numberNum = -numberNum;
                }

                double amount = priceNum * numberNum * unit;

                // A zero product returns "0" with no unit.
                if (amount == 0) {
                    return "0";
                }

                String amountStr = "";

                // Example: price "10.00" and volume "5000" give 50000, below one hundred thousand,
                // so it becomes 500 and "500.00万"; price "12.5" and volume "2万" give 250000, which
                // becomes 0.25 and "0.25亿".
                if (amount < TEN_HUNDRED_THOUSAND) {
                    amount /= 100;
                    amountStr = formatTwoDecimal(amount) + WAN_UNIT;
                } else {
                    amount /= MILLION;
                    amountStr = formatTwoDecimal(amount) + YI_UNIT;
                }

                int decimalDoteIndex = amountStr.indexOf(".");
                // Keeps short results compact: a two-digit integer part keeps one decimal, so
                // "80.00万" becomes "80.0万"; a three-digit integer part keeps none, so "500.00万"
                // becomes "500万"; other lengths are left as they are.
                if (decimalDoteIndex == 2 && amountStr.length() == 6) {
                    int len1 = amountStr.length();
                    amountStr = formatOneDecimal(Double.parseDouble(amountStr.substring(0, len1 - 1))) + amountStr.substring(len1 - 1);
                } else if (decimalDoteIndex == 3 && amountStr.length() == 7) {
                    int len2 = amountStr.length();
                    amountStr = formatInteger(Double.valueOf(Double.parseDouble(amountStr.substring(0, len2 - 1)))) + amountStr.substring(len2 - 1);
                }

                if (!isPositive) {
                    amountStr = "-" + amountStr;
                }

                return amountStr;

            }
        } catch (Exception e) {
        }

        return EMPTY_VALUE;
    }

    /**
     * 取整处理
     *
     * @param src 待格式化的数值
     * @return 格式化结果
     */
    public static String formatInteger(Object src) {

        // Pattern "#" with HALF_UP gives a whole number, for example 500.0 becomes "500".
        DecimalFormat format = (DecimalFormat) INTEGER_FORMAT.clone();
        format.setRoundingMode(RoundingMode.HALF_UP);

        String tradeNum = format.format(src);

        return tradeNum;

    }

    /**
     * 保留1位小数
     *
     * @param src 待格式化的数值
     * @return 格式化结果
     */
    public static String formatOneDecimal(Object src) {
        // Pattern "#0.0" keeps one decimal, for example 80.0 becomes "80.0".
        DecimalFormat format = (DecimalFormat) ONE_DECIMAL_FORMAT.clone();
        format.setRoundingMode(RoundingMode.HALF_UP);

        String tradeNum = format.format(src);

        return tradeNum;
    }

}
