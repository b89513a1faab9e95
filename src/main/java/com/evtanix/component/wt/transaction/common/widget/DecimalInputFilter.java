package com.evtanix.component.wt.transaction.common.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Digit key listener that also caps the digits after "." at maxDecimals. By default it also
 * refuses a digit typed after a text that is just zero.
 */
public class DecimalInputFilter extends DigitsKeyListener {

    public static final int defaultDecimalDigits = 2;

    public int maxDecimals;
    public boolean blockLeadingZero;

    public DecimalInputFilter() {
        super(false, true);
        maxDecimals = defaultDecimalDigits;
        blockLeadingZero = true;
    }

    /**
     *
     * @param sign if false, no sign is allowed. If true, a "-" sign is allowed anywhere in the number
     * @param decimal if false, no decimal point is allowed. If true, a decimal point "." is allowed.
     */
    public DecimalInputFilter(boolean sign, boolean decimal) {
        super(sign, decimal);
        maxDecimals = defaultDecimalDigits;
        blockLeadingZero = true;
    }

    public DecimalInputFilter setMaxDecimals(int maxDecimals) {
        this.maxDecimals = maxDecimals;
        return this;
    }

    public void setBlockLeadingZero(boolean allow) {
        this.blockLeadingZero = allow;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 先按父类规则，过滤掉不合法的输入
        CharSequence ret = super.filter(source, start, end, dest, dstart, dend);
        // 如果父类返回的结果不为null
        if (null != ret) {
            // When the parent rewrote the input, the checks below work on its result, so the range
            // is reset to cover all of ret.
            source = ret;
            start = 0;
            end = ret.length();
        }
        // 目标文本为空（整体设置文本）时，小数位数超过限制则截断
        if (dest.length() == 0) {
            String destStr = source.toString();
            String[] parts = destStr.split("\\.");
            if (parts.length == 2) {
                int length = parts[1].length();
                if (length > maxDecimals) {
                    if (maxDecimals > 0){
                        ret = parts[0] + "." + parts[1].substring(0,maxDecimals);
                    } else {
                        ret = parts[0];
                    }
                    return ret;
                }
            }
        }
        int sourceCount = end - start;
        // An empty source is a deletion and is always let through.
        if (sourceCount == 0){
            // source 为删除
            return source;
        }
        /*
        1.  if the first inputted is '.' (or it follows a leading '-'), the return value will be "0."
         */
        if (source.toString().equals(".")){
            // A "." at the start, or after a lone "-", becomes "0.". For example, "-" followed by
            // "." gives "-0.".
            if (dstart == 0 || (dest.length() == 1 && dest.charAt(0) == '-')){
                return "0.";
            }
        }
        /*
        2.  the number cannot start with 0 except number 0.
         */
        if (blockLeadingZero && ! source.toString().equals(".") && isZero(dest.toString()) && dstart > 0)
            return "";

        /*
        3. 小数点后的位数不能超过 maxDecimals，超过则拒绝本次输入
         */
        int destLength = dest.length();
        // The dot is already in dest before the insertion point. The fraction length after
        // insertion is destLength - (i+1) - (dend - dstart) + sourceCount. For example, dest "1.2"
        // with one char typed at the end gives 3 - 2 - 0 + 1 = 2, which is accepted for
        // maxDecimals 2.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.'){
                if (destLength - (i+1) - (dend - dstart) + sourceCount <= maxDecimals){
                    return new SpannableStringBuilder(source, start, end);
                }
                return "";
            }
        }
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.'){
                // The source brings its own dot. The fraction is the dest text after dend plus the
                // source chars after that dot. For example, ".456" appended to "123" gives 0 + 3,
                // which is rejected for maxDecimals 2.
                if ((destLength - dend) + (end - (i+1)) > maxDecimals){
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }


    /**
     * This is true only when the whole text parses as an int equal to 0, such as "0", "00" or
     * "-0". "0.", "" and "-" give false, so digits after "0." stay allowed.
     */
    public final boolean isZero(String string){
        boolean b = false;
        try {
            int i = Integer.parseInt(string);
            b = i == 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return b;
    }

}
