package com.evtanix.lib.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filter for decimal numbers: digits and one '.', with at most N digits after it. */
public class DecimalInputFilter implements InputFilter {

    private int decimalDigits = 2;

    /** Digits allowed after the decimal point. */
    public DecimalInputFilter setDecimalDigits(int digits) {
        this.decimalDigits = Math.max(0, digits);
        return this;
    }

    public DecimalInputFilter setDigits(int digits) {
        return setDecimalDigits(digits);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int dot = result.indexOf('.');
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (!(c >= '0' && c <= '9') && !(c == '.' && i == dot)) {
                return "";
            }
        }
        if (dot >= 0 && (decimalDigits == 0 || result.length() - dot - 1 > decimalDigits)) {
            return "";
        }
        return null;
    }
}
