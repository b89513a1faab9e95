/*
 * Holds the two process-wide transaction settings objects. The getters create each one on first
 * use from the application context. The init methods take an explicit context instead:
 * initProperties replaces both objects, and initAllProperties starts the library property manager
 * and then reloads both settings objects. All access methods are synchronized on the class.
 */
package com.evtanix.component.wt.transaction;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.RpcTransactionSettingsProperty;
import unnamed.TransactionSettings;

public class HxPropertyUtils {
    /**
     * Public volatile fields, so code outside the synchronized methods can still read them; a null
     * value means not yet created.
     */
    public static volatile RPCTransactionProperty rpcTransactionProperty;

    public static volatile TransactionProperty transactionProperty;

    /**
     * Lazy creation with Utils.getContext(). The first caller creates the object, and later
     * callers get the same instance until an init method replaces it.
     */
    public static synchronized RPCTransactionProperty getRpcTransactionProperty() {
        if (rpcTransactionProperty == null) {
            rpcTransactionProperty = new RpcTransactionSettingsProperty(Utils.getContext());
        }
        return rpcTransactionProperty;
    }

    public static synchronized TransactionProperty getTransactionProperty() {
        if (transactionProperty == null) {
            transactionProperty = new TransactionSettings(Utils.getContext());
        }
        return transactionProperty;
    }

    /**
     * take care of {@link #initAllProperties(Context)} when use this method
     */
    @Deprecated
    public static synchronized void initProperties(Context context) {
        // A null context is rejected here, before either field changes, so both objects are
        // replaced or neither is.
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Always builds new objects, replacing any earlier ones, including those made lazily by
        // the getters.
        rpcTransactionProperty = new RpcTransactionSettingsProperty(context);
        transactionProperty = new TransactionSettings(context);
    }


    public static synchronized void initAllProperties(Context context) {
        // The manager is initialized first, and then each settings object is created if needed and
        // reloaded. The casts require the fields to hold these exact classes.
        HxLibPropertyManager.init(context);
        ((RpcTransactionSettingsProperty) getRpcTransactionProperty()).reloadProperties(context);
        ((TransactionSettings) getTransactionProperty()).loadProperties(context);
    }

}
