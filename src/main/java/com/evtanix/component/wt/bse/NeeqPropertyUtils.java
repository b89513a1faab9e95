/*
 * Keeps one process-wide NeeqProperty: init builds a NeeqPropertyImpl from a non-null Context
 * under the class lock. getInstance returns it, or null before init has run.
 */
package com.evtanix.component.wt.bse;

import android.content.Context;

import unnamed.NeeqPropertyImpl;

public class NeeqPropertyUtils {
    public static volatile NeeqProperty instance;

    public synchronized static void init(Context applicationContext) {
            if (applicationContext == null) {
                throw new IllegalArgumentException("The context cannot be null!");
            }
            instance = new NeeqPropertyImpl(applicationContext);
    }

    public static NeeqProperty getInstance() {
        return instance;
    }

}
