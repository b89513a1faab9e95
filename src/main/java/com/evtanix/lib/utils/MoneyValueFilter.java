package com.evtanix.lib.utils;

import android.text.Spanned;

/**
 * Input filter for money amounts: digits and one '.', at most N digits after it, and no
 * superfluous leading zero ("007" is refused, "0.07" accepted).
 */
public class MoneyValueFilter extends DecimalInputFilter {

    @Override
    public MoneyValueFilter setDigits(int digits) {
        super.setDecimalDigits(digits);
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence base = super.filter(source, start, end, dest, dstart, dend);
        if (base != null) {
            return base;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.startsWith(".")) {
            return "";
        }
        if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            return "";
        }
        return null;
    }
}
