/*
 * Holds one shared BondTransactionProperty store. getInstance() creates it lazily from the
 * application context, initialize() sets up the property manager and then loads the store, and
 * setInstance() replaces it with a store built on a given context.
 */
package com.evtanix.component.wt.bondtransaction.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.PropertyStore;

public class BondTransactionPropertyUtils {
    public static volatile BondTransactionProperty instance;

    /**
     * 初始化
     */
    public synchronized static void initialize(Context context) {
        // The property manager is set up before the store loads. The cast to PropertyStore holds
        // because every assignment to instance creates one.
        HxLibPropertyManager.init(context);
        ((PropertyStore)getInstance()).load(context);
    }

    public synchronized static BondTransactionProperty getInstance() {
        if(instance == null){
            instance = new PropertyStore(Utils.getContext());
        }
        return instance;
    }

    @Deprecated
    public synchronized static void setInstance(Context context) {
        if(context == null){
            throw new IllegalArgumentException("The context cannot be null!");
        }
        instance = new PropertyStore(context);
    }
}
