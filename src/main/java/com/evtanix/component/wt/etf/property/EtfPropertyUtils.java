/*
 * Keeps one process-wide EtfProperty built from a Context; initialize must succeed before
 * getInstance, which returns null until then.
 */
package com.evtanix.component.wt.etf.property;

import android.content.Context;

import unnamed.EtfPropertyImpl;

public class EtfPropertyUtils {
    public static volatile EtfProperty instance;

    /**
     * A null context throws and keeps any earlier instance, and each later call replaces the
     * stored instance.
     */
    public static synchronized void initialize(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        } else {
            instance = new EtfPropertyImpl(appContext);
        }
    }

    public static EtfProperty getInstance() {
        return instance;
    }
}
