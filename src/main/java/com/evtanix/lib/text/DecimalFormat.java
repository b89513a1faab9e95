package com.evtanix.lib.text;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A {@link java.text.DecimalFormat} that always uses '.' and ',' (the symbols of Locale.US),
 * whatever the device's locale, so formatted prices and amounts can be parsed back and shown
 * the same way everywhere.
 */
public class DecimalFormat extends java.text.DecimalFormat {

    public DecimalFormat() {
        super("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US));
    }

    public DecimalFormat(String pattern) {
        super(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    public DecimalFormat(String pattern, DecimalFormatSymbols symbols) {
        super(pattern, symbols);
    }
}
