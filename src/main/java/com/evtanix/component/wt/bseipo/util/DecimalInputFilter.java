/*
 * Key listener that accepts only unsigned decimal numbers and caps the digits after the point at
 * maxDecimals. filter first lets DigitsKeyListener strip disallowed characters. It then truncates
 * a first entry into an empty field, turns a leading point into "0.", or counts the fraction
 * digits the edit would produce. An edit that exceeds the limit is rejected by returning an empty
 * string.
 */
package com.evtanix.component.wt.bseipo.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter extends DigitsKeyListener {
    public static final int DEFAULT_MAX_DECIMALS = 2; // 默认最多两位小数

    public int maxDecimals;

    // 无参构造函数，使用默认小数点位数
    public DecimalInputFilter() {
        // false, true: no sign allowed, decimal point allowed.
        super(false, true);
        this.maxDecimals = DEFAULT_MAX_DECIMALS;
    }

    // 带参数构造函数，允许外部指定小数点位数
    public DecimalInputFilter(int maxDecimals) {
        super(false, true);
        this.maxDecimals = maxDecimals;
    }

    public DecimalInputFilter setMaxDecimals(int maxDecimals){
        this.maxDecimals = maxDecimals;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence filtered =  super.filter(source, start, end, dest, dstart, dend);

        // A non-null result means the superclass changed the text, so the rest of the method works
        // on that result over its full range.
        if (filtered != null) {
            source = filtered;
            start = 0;
            end = filtered.length();
        }

        if (dest.length() == 0) {
            // 首次输入时，检查输入是否包含小数点
            String inputText = source.toString();
            String[] parts = inputText.split("\\.");
            // Example with maxDecimals 2: pasting "12.345" into an empty field splits into "12"
            // and "345" and returns "12.34"; with maxDecimals 0 it returns "12".
            if (parts.length == 2 && parts[1].length() > maxDecimals) {
                // 如果小数部分超过最大位数，保留小数点前的部分，并只保留小数点后的前maxDecimals位
                return maxDecimals > 0 ? parts[0] + "." + parts[1].substring(0, maxDecimals) : parts[0];
            }
        }

        // 处理输入
        int inputLength = end - start;
        if (inputLength == 0) {
            return source;
        }
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        } else {
            if (!source.toString().equals(".") && dest.toString().equals("0")) {
                return source;
            } else {
                int destLen = dest.length();
                int pos;
                // A point before the cursor means the edit lands in the fraction. With dest "1.23"
                // and maxDecimals 2, typing "4" at 4 counts 4 - 2 - 0 + 1 = 3 > 2, so the edit is
                // rejected; typing into "1.2" counts 2 and is kept.
                for (pos = 0; pos < dstart; ++pos) {
                    if (dest.charAt(pos) == '.') {
                        return destLen - (pos + 1) - (dend - dstart) + inputLength <= maxDecimals ? new SpannableStringBuilder(source, start, end) : "";
                    }
                }

                // If the inserted text carries its own point, the fraction is the part of dest
                // after dend plus the part of source after the point. With dest "1234", inserting
                // ".5" at 2 counts 2 + 1 = 3 > 2, so it is rejected.
                for (pos = start; pos < end; ++pos) {
                    if (source.charAt(pos) == '.') {
                        if (destLen - dend + (end - (pos + 1)) > maxDecimals) {
                            return "";
                        }
                        break;
                    }
                }

                return new SpannableStringBuilder(source, start, end);
            }
        }
    }
}
