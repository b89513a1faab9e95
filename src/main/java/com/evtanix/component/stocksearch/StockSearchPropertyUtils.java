/*
 * Keeps one shared StockSearchProperty: getProperty builds it from Utils.getAppContext() on first
 * use while the field is null, and setProperty replaces it with one built from a given context.
 */
package com.evtanix.component.stocksearch;

import android.content.Context;

import com.evtanix.lib.utils.Utils;

import unnamed.StockSearchPropertyImpl;

public class StockSearchPropertyUtils {
    public static volatile StockSearchProperty property;

    public static synchronized StockSearchProperty getProperty() {
        if (property == null) {
            property = new StockSearchPropertyImpl(Utils.getAppContext());
        }
        return property;
    }

    @Deprecated
    public static synchronized void setProperty(Context context) {
        // A null context throws before the field changes, so the current property stays.
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        property = new StockSearchPropertyImpl(context);
    }

}
