/*
 * Chooses between static and dynamic price, change and ratio strings and packs the choice into a
 * ZXGZDataModel. getZXGZDataModel prefers the static price when RegexUtils.k accepts it and
 * otherwise takes the dynamic one. It gets the ratio through pickNonZero, which uses extractDigits
 * to test the first value for zero.
 */
package com.evtanix.component.wt.neeq.feature.base.component;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;

import java.util.regex.Pattern;

public final class ZXGZCalculateUtils {

    // Returns b when the digits of a are missing or zero, otherwise a.
    public static String pickNonZero(String a, String b) {
        if (a == null && b == null) {
            return null;
        }

        if (a == null) {
            return b;
        }
        // All non-digit characters are stripped before parsing, so sign and decimal point are
        // dropped. For example, "0.00" becomes "000" and counts as zero, so b is returned, while
        // "-0.5" becomes "05" and counts as nonzero, so a is returned.
        String aDigits = extractDigits(a);
        double val = RegexUtils.l(aDigits)
                ? Double.parseDouble(aDigits)
                : 0.0d;

        return val == 0.0d
                ? b
                : a;
    }

    public static boolean isValidAndNonZero(String key) {
        return !isInvalidOrZero(key);
    }

    public static boolean isInvalidOrZero(String key) {
        // Parsing is reached only when RegexUtils.k accepts key; otherwise the key counts as
        // invalid.
        return !RegexUtils.k(key)
                || Double.parseDouble(key) == 0.0d;
    }

    public static ZXGZDataModel getZXGZDataModel(Context context,
                                                 String priceStatic,
                                                 String priceDynamic,
                                                 String changeStatic,
                                                 String changeDynamic,
                                                 String ratioStatic,
                                                 String ratioDynamic) {

        boolean isStaticPriceValid = RegexUtils.k(priceStatic);
        boolean isDynamicPriceValid = RegexUtils.k(priceDynamic);
        // If neither price is accepted by RegexUtils.k, the method returns a model with all three
        // fields set to the "--" default.
        if (!isStaticPriceValid && !isDynamicPriceValid) {
            return new ZXGZDataModel();
        }

        String invalidValue = context.getResources().getString(R.string.hx_wt_neeq_default_invalid_value);

        String finalPrice;
        String finalChange;
        if (isStaticPriceValid) {
            finalPrice = priceStatic;
            finalChange = TextUtils.isEmpty(changeStatic) ? invalidValue : changeStatic;
        } else {
            finalPrice = TextUtils.isEmpty(priceDynamic) ? invalidValue : priceDynamic;
            finalChange = TextUtils.isEmpty(changeDynamic) ? invalidValue : changeDynamic;
        }

        // If both ratios are null the result is null and becomes invalidValue. A null static ratio
        // yields the dynamic one unchanged.
        String finalRatio = ZXGZCalculateUtils.pickNonZero(ratioStatic, ratioDynamic);
        finalRatio = TextUtils.isEmpty(finalRatio) ? invalidValue : finalRatio;

        return new ZXGZDataModel(finalPrice, finalChange, finalRatio);
    }

    public static String extractDigits(String input) {
        return Pattern.compile("[^0-9]").matcher(input).replaceAll("");
    }

}
