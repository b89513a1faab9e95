/*
 * Stores a shared TenderOfferProperty built by init from a non-null Context; getInstance returns
 * null before init runs, and every later init replaces the stored object.
 */
package com.evtanix.component.wt.tenderoffer.property;

import android.content.Context;

import unnamed.TenderOfferConfigProperty;

public class TenderOfferPropertyUtils {

    public volatile static TenderOfferProperty instance;

    public static synchronized void init(Context context){
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        instance = new TenderOfferConfigProperty(context);
    }


    public static TenderOfferProperty getInstance() {
        return instance;
    }
}
