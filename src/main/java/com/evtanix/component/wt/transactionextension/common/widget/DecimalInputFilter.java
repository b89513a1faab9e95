/*
 * Limits typed or pasted text to a decimal number with at most maxDecimalPlaces digits after the
 * point. filter first lets DigitsKeyListener drop disallowed characters, then checks the insertion
 * against the current text. Text pasted into an empty field is cut to the limit, and a leading "."
 * becomes "0.". When blockLeadingZero is set, digits after an integer zero are rejected. Any
 * insertion that would leave too many fraction digits returns an empty string, and the setters
 * change these limits for later calls.
 */
package com.evtanix.component.wt.transactionextension.common.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter extends DigitsKeyListener {

    public static final int DEFAULT_DECIMAL_PLACES = 2;
    /**
     * 小数点后的位数
     */
    public int   maxDecimalPlaces = DEFAULT_DECIMAL_PLACES;
    /**
     * 是否禁止输入整数时首位输入 0
     */
    public boolean blockLeadingZero = true;

    public DecimalInputFilter() {
        super(false, true); // 允许输入小数点，不允许负号
    }

    public DecimalInputFilter(boolean sign, boolean decimal) {
        super(sign, decimal);
    }

    /**
     * 设置最多保留小数位数，如果不保留小数，则调用setMaxDecimalPlaces(0)
     */
    public DecimalInputFilter setMaxDecimalPlaces(int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
        return this;
    }

    /**
     * 设置是否禁止在整数 0 之后继续输入
     */
    public void setBlockLeadingZero(boolean blockLeadingZero) {
        this.blockLeadingZero = blockLeadingZero;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //先通过父类过滤出合法的数字字符
        CharSequence returned = super.filter(source, start, end, dest, dstart, dend);
        //如果父类返回非空，则更改要处理的数字
        if (returned != null) {
            // The parent's result is a new sequence, so the indices are reset to cover all of it.
            source = returned;
            start = 0;
            end = returned.length();
        }
        //原有内容为空时，截断超出的小数位
        if (dest.length() == 0) {
            // Example with a limit of 2: pasting "3.14159" into an empty field splits into "3" and
            // "14159" and returns "3.14". With a limit of 0 it returns "3".
            String segmentDot[] = source.toString().split("\\.");
            //如果是小数且小数位数超出限制，则截断
            if (segmentDot.length == 2 && segmentDot[1].length() > maxDecimalPlaces) {
                if (maxDecimalPlaces > 0) {
                    return segmentDot[0] + "." + segmentDot[1].substring(0, maxDecimalPlaces);
                }
                return segmentDot[0];
            }
        }
        int sourceLength = end - start; //输入的source的字符长度
        // Deletions arrive with an empty source; returning it lets the deletion go through
        // unchanged.
        if (sourceLength == 0) return source; //没有输入字符，不处理

        //特殊处理当输入的第一个字符为"."时，设置为"0."；
        if (source.toString().equals(".") && (dstart == 0 || dstart == 1 && dest.charAt(0) == '-')) {
            return "0.";
        }

        //原有内容为整数 0 时，禁止继续输入数字
        if (blockLeadingZero && !source.toString().equals(".") && isZeroValue(dest.toString()) && dstart > 0) {
            return "";
        }

        int destLength = dest.length(); //原有字符长度

        //如果插入位置在小数点之后，判断小数位数是否超标
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // Example with a limit of 2: dest is "1.23", the point is at i=1, the cursor is at
                // 4 with nothing selected, and one digit is typed. That gives 4-2-0+1=3, which is
                // more than 2, so the digit is rejected.
                return (destLength - (i + 1) - (dend - dstart) + sourceLength) > maxDecimalPlaces ?
                        "" : new SpannableStringBuilder(source, start, end);
            }
        }

        //如果输入字符串(source)包含"."，判断插入后的小数位数是否超标
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                int dotBeforeDend = i + 1;
                // Counts the dest characters right of dend plus the source characters after its
                // dot. Example with a limit of 2: inserting ".6" at 3 into "12345" gives 5-3+1=3
                // fraction digits ("645"), so the insertion is rejected.
                if (destLength - dend + (end - dotBeforeDend) > maxDecimalPlaces) {
                    return "";
                }
                break;
            }
        }

        // Only the accepted slice from start to end is inserted.
        return new SpannableStringBuilder(source, start, end);
    }

    /**
     * 判断字符串是否为 整数 0
     *
     * @param str 验证的字符串
     * @return 是否为 0 true:表示0 false:表示非0或者非整数
     */
    public final boolean isZeroValue(String str) {
        int num = 0;
        try {
            num = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            // Text that is not a plain integer, such as "0." or "1.5", yields false, and a stack
            // trace is printed each time.
            e.printStackTrace();
            return false;
        }
        return num == 0;
    }
}
