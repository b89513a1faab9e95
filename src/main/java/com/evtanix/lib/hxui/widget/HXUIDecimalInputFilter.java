/*
 * Input filter for unsigned decimal numbers that caps the digits after the point. It first lets
 * DigitsKeyListener strip disallowed characters, trims a paste into an empty field, and expands a
 * leading "." to "0.". It can block digits typed after a lone zero, then counts the decimal places
 * the edit would produce, whether the point is already in the text or arrives with the inserted
 * text.
 */
package com.evtanix.lib.hxui.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class HXUIDecimalInputFilter extends DigitsKeyListener {
    public static final int DEFAULT_DECIMAL_PLACES = 2;
    public int maxDecimalPlaces = DEFAULT_DECIMAL_PLACES;
    /**
     * When true, "0" followed by another digit is refused, so the field never shows a leading zero
     * such as "05".
     */
    public boolean rejectLeadingZero = true;

    public HXUIDecimalInputFilter() {
        // false disallows a sign and true allows a decimal point, so the base filter keeps only
        // digits and ".".
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence digitsFiltered = super.filter(source, start, end, dest, dstart, dend);

        // The base filter returns null when it accepts the text unchanged, so the source is
        // replaced only when characters were removed.
        if (digitsFiltered != null) {
            source = digitsFiltered;
            start = 0;
            end = source.length();
        }
        // Entry into an empty field is cut to maxDecimalPlaces; with 2 places, pasting "3.14159"
        // gives "3.14", and with 0 places only "3" is kept.
        if (dest.length() == 0) {
            String input = source.toString();
            String[] parts = input.split("\\.");
            if (parts.length == 2) {
                int decimalPlaces = parts[1].length();
                if (decimalPlaces > maxDecimalPlaces) {
                    if (maxDecimalPlaces > 0) {
                        return parts[0] + "." + parts[1].substring(0, maxDecimalPlaces);
                    } else {
                        return parts[0];
                    }
                }
            }
        }
        int addedLength = end - start;
        // Deletions insert nothing, so they always pass.
        if (addedLength == 0) {
            return source;
        }
        // Typing "." at the start of the field becomes "0." so the value keeps an integer part.
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // isZeroString("0") is true, so typing 5 after "0" returns "" and is refused; inserting at
        // position 0 is still allowed, giving "50".
        if (rejectLeadingZero && !source.toString().equals(".") && isZeroString(dest.toString()) && dstart > 0) {
            return "";
        }
        int dotPos = dest.length();
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // A dot already lies before the cursor, so count the characters after it, less the
                // replaced ones, plus the insert. Example: "1.2" with a digit typed at the end gives
                // 3 - 2 - 0 + 1 = 2, allowed for 2 places.
                int decimalPlaces = dotPos - (i + 1) - (dend - dstart) + addedLength;
                if (decimalPlaces <= maxDecimalPlaces) {
                    return new SpannableStringBuilder(source, start, end);
                } else {
                    return "";
                }
            }
        }

        // Here the point comes with the inserted text, so places are the text after the cursor
        // plus the characters after the point. Example: "123" with ".45" typed at position 1 gives
        // (3 − 1) + 2 = 4 places, refused for 2.
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                int decimalPlaces = dotPos - dend + (end - (i + 1));
                if (decimalPlaces > maxDecimalPlaces) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }

    /**
     * Text that is not a whole number, such as "" or "0.", makes parseInt throw and counts as not
     * zero.
     */
    public final boolean isZeroString(String s) {
        try {
            int number = Integer.parseInt(s);
            return number == 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public HXUIDecimalInputFilter setMaxDecimalPlaces(int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
        return this;
    }

    public void setRejectLeadingZero(boolean rejectLeadingZero) {
        this.rejectLeadingZero = rejectLeadingZero;
    }
}
