/*
 * Holds one process-wide property object, which initialize builds from a context and callers read
 * back through getInstance or the public field.
 */
package com.evtanix.component.wt.bondconversionresale.property;

import android.content.Context;

import unnamed.BondConversionResalePropertyImpl;

public class BondConversionResalePropertyUtils {
    public static volatile BondConversionResaleProperty instance;

    public static synchronized void initialize(Context applicationContext){
        if(applicationContext==null){
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Each call replaces any earlier instance.
        instance = new BondConversionResalePropertyImpl(applicationContext);
    }

    /**
     * Returns null until initialize has run.
     */
    public static BondConversionResaleProperty getInstance(){
        return instance;
    }
}
