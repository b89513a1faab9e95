/*
 * Holds one process-wide BSEIPOProperty, built from a Context by initialize and read through
 * getInstance.
 */
package com.evtanix.component.wt.bseipo.property;

import android.content.Context;

import unnamed.BseIpoFunctionProperty;

public class BSEIPOPropertyUtils {
    /**
     * Volatile, so readers of getInstance, which take no lock, see the value set by initialize.
     */
    public static volatile BSEIPOProperty instance;

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }

        // Each call replaces any earlier instance.
        instance = new BseIpoFunctionProperty(context);
    }


    /**
     * Returns null until initialize has run.
     */
    public static BSEIPOProperty getInstance() {
        return instance;
    }
}
