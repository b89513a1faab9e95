/*
 * Works out whether the protocol mark is shown for a quote, and picks the price and two volume
 * strings to display, wrapping them in a ZXGZDataModel. The helpers are stateless. Numeric tests
 * go through RegexUtils, and the yes/no and default texts come from resources through
 * Utils.getContext(), so that context must be set before calling them.
 */
package com.evtanix.android.component.fenshitab.data.zxqygz;

import android.text.TextUtils;

import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ZXGZCalculateUtils {

    private ZXGZCalculateUtils() {
    }

    /**
     * Returns s1 unless it is null, or its digits-only form is zero or fails RegexUtils.isNumeric;
     * in those cases it returns s2. Because getNumber also drops the point, "0.5" becomes "05" and
     * is kept, while "0.00" becomes "000" and falls back to s2. What is returned is always the
     * original s1, not the stripped text.
     */
    private static String getNotZeroBetweenTwoNumber(String s1, String s2) {
        if (s1 == null) {
            return s2;
        }

        String number_1 = getNumber(s1);
        Double double_1 = 0.0;
        if (RegexUtils.isNumeric(number_1)) {
            double_1 = Double.parseDouble(number_1);
        }

        if (double_1 == 0) {
            return s2;
        }

        return s1;
    }

    //除去所有非数字的字符
    private static String getNumber(String str) {
        // Keeps only 0-9, so "-1.20" gives "120". A null str would make Pattern.matcher throw,
        // which the null check in the caller prevents.
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 得到协议展示字符串
     */
    public static String getProtocolShowStr(String zrztStr, String zrfsStr, String zrspStr, String zgcjStr, String zdcjStr, String dtjgStr) {
        String resultStr;
        String yes = Utils.getContext().getResources().getString(R.string.gz_gpjj_xy_yes);
        String no = Utils.getContext().getResources().getString(R.string.gz_gpjj_xy_no);
        // The checks run in a fixed order: missing fields, then the suspended status, then the two
        // transfer-mode groups matched by resource text. A mode in neither group gives the no
        // text. TextUtils.isEmpty accepts null, so the contains calls below never see null.
        if (TextUtils.isEmpty(zrfsStr) || TextUtils.isEmpty(zrztStr)) {
            resultStr = no;
        } else if (zrztStr.contains("停牌")) {
            resultStr = no;//停牌时，不展示协议
        } else if (zrfsStr.contains(Utils.getContext().getResources().getString(R.string.gz_gpjj_zszr))) {
            //三项全部为0，不展示协议
            //有一个非零，展示协议
            if (isNotZero(zrspStr) || isNotZero(zgcjStr) || isNotZero(zdcjStr)) {
                resultStr = yes;
            } else {
                resultStr = no;
            }
        } else if (zrfsStr.contains(Utils.getContext().getResources().getString(R.string.gz_gpjj_jjzr))
                || zrfsStr.contains(Utils.getContext().getResources().getString(R.string.gz_gpjj_jhjj_lxjj))) {
            //dtjg不为0时，三项有一个非零，展示协议
            if (isNotZero(dtjgStr)
                    && (isNotZero(zrspStr) || isNotZero(zgcjStr) || isNotZero(zdcjStr))) {
                // When dtjgStr counts as zero, zrspStr is ignored. So dtjg "0", zrsp "5", zgcj
                // "0", zdcj "0" gives no, while dtjg "1" with the same three gives yes.
                resultStr = yes;
            } else if (isZero(dtjgStr)
                    && (isNotZero(zgcjStr) || isNotZero(zdcjStr))) {
                //dtjg为0时，最高与最低有一个非零，则展示
                resultStr = yes;
            } else {
                resultStr = no;
            }
        } else {
            resultStr = no;
        }
        return resultStr;
    }

    private static boolean isNotZero(String inputStr) {
        return !isZero(inputStr);
    }

    /**
     * Anything RegexUtils.isDecimal rejects counts as zero, so parseDouble only sees text that
     * test accepted. isNotZero is the exact negation.
     */
    private static boolean isZero(String inputStr) {
        return !RegexUtils.isDecimal(inputStr)
                || Double.parseDouble(inputStr) == 0;
    }

    /**
     * 买价1不是数字时，展示卖价1与卖量1，否则展示买价1与买量1
     * 委匹量展示买量2，买量2为0时展示卖量2
     */
    public static ZXGZDataModel getZXGZDataModel(String buyPrice1, String salePrice1, String buyCount1, String saleCount1, String buyCount2, String saleCount2) {
        String priceStr;
        String countStr;
        // With no decimal price on either side, the all-"--" model is returned before any resource
        // is read.
        if (!RegexUtils.isDecimal(buyPrice1) && !RegexUtils.isDecimal(salePrice1)) {
            //两个都不是数字
            return new ZXGZDataModel();
        }

        String default_value = Utils.getContext().getResources().getString(R.string.hx_hangqing_default_value);
        if (!RegexUtils.isDecimal(buyPrice1)) {
            if (!TextUtils.isEmpty(salePrice1)) {
                priceStr = salePrice1;
            } else {
                priceStr = default_value;
            }

            if (!TextUtils.isEmpty(saleCount1)) {
                countStr = saleCount1;
            } else {
                countStr = default_value;
            }
        } else {
            priceStr = buyPrice1;
            if (TextUtils.isEmpty(buyCount1)) {
                buyCount1 = default_value;
            }

            countStr = buyCount1;
        }
        //委匹量的逻辑
        String countStr2 = getNotZeroBetweenTwoNumber(buyCount2, saleCount2);
        // countStr2 is buyCount2 unless that is null or zero. For example, buyCount2 "0" with
        // saleCount2 "300" gives "300". An empty result, such as an empty saleCount2, falls back
        // to the default text.
        if (TextUtils.isEmpty(countStr2)) {
            countStr2 = default_value;
        }

        return new ZXGZDataModel(priceStr, countStr, countStr2);
    }
}
