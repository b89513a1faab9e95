/*
 * Turns raw price strings into a three-value ZXGZDataModel for display, putting a string-resource
 * placeholder in place of empty values. buildDataModel takes the first two values from one of two
 * field pairs, chosen by whether RegexUtils.k accepts isNetPrice. It takes the third from
 * selectNonZeroValue, which tests the stripped digits of its first argument for zero using
 * stripNonDigits. All methods are static and keep no state.
 */
package com.evtanix.component.wt.bse.feature.base.component;

import android.text.TextUtils;

import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自选高租计算工具类
 */
public final class ZXGZCalculateUtils {

    /**
     * 数据实体构造
     * <p>
     * isNetPrice 为数字时取 isNetPrice、spreadRate，否则取 netPricePrice、spreadRateTwo；
     * 第三项取 deductionPrice、deductionPriceTwo 中的非零值，空值以无效值占位
     */
    public static ZXGZDataModel buildDataModel(String isNetPrice, String netPricePrice, String spreadRate, String spreadRateTwo,
                                               String deductionPrice, String deductionPriceTwo) {
        // If RegexUtils.k accepts neither isNetPrice nor netPricePrice, all three slots hold the
        // model's own placeholder and no resource is read.
        if (!(RegexUtils.k(isNetPrice) || RegexUtils.k(netPricePrice))) {
            return new ZXGZDataModel();
        }
        String invalidValue = Utils.e().getResources().getString(R.string.hx_wt_bse_default_invalid_value);
        String resultOne;
        String resultTwo;
        if (RegexUtils.k(isNetPrice)) {
            resultOne = isNetPrice;
            resultTwo = TextUtils.isEmpty(spreadRate) ? invalidValue : spreadRate;
        } else {
            resultOne = TextUtils.isEmpty(netPricePrice) ? invalidValue : netPricePrice;
            resultTwo = TextUtils.isEmpty(spreadRateTwo) ? invalidValue : spreadRateTwo;
        }
        // This may be null, for example deductionPrice "0" with deductionPriceTwo null; the next
        // line maps that null to the placeholder.
        String deduction = selectNonZeroValue(deductionPrice, deductionPriceTwo);
        String resultThree = !TextUtils.isEmpty(deduction) ? deduction : invalidValue;
        return new ZXGZDataModel(resultOne, resultTwo, resultThree);
    }

    /**
     * 选择非0数据：valueOne 的数字部分为0时取 valueTwo
     */
    public static String selectNonZeroValue(String valueOne, String valueTwo) {
        if (valueOne == null && valueTwo == null) {
            return null;
        }
        if (valueOne == null) {
            return valueTwo;
        }
        String resultValue;
        // Dots and signs are removed too, so "0.00" becomes "000", which is zero, and "1.50"
        // becomes "150". Only the zero test uses this value, and valueOne is returned unchanged.
        String temp = stripNonDigits(valueOne);
        double doubleValue = RegexUtils.l(temp) ? Double.parseDouble(temp) : 0;
        if (doubleValue == 0) {
            resultValue = valueTwo;
        } else {
            resultValue = valueOne;
        }
        return resultValue;
    }

    /**
     * 过滤非数字字符
     *
     * @param input 输入字符串
     * @return 纯数字字符串
     */
    public static String stripNonDigits(String input) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("");
    }

    /**
     * 零值或者非数字
     */
    public static boolean isZeroOrInvalid(String price) {
        // The short-circuit keeps parseDouble from running on any text that RegexUtils.k rejects.
        return !RegexUtils.k(price) || Double.parseDouble(price) == 0;
    }

    /**
     * 非零非无效字符串
     */
    public static boolean isValidNonZero(String price) {
        return !isZeroOrInvalid(price);
    }
}
