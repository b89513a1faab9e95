/*
 * Holds one process-wide BlockTradeProperty, created lazily from the application context. init
 * reloads it from a given context, and configure replaces it outright.
 */
package com.evtanix.component.wt.blocktrade;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.BlockTradeConfig;

public class BlockTradePropertyUtils {
    public static volatile BlockTradeProperty instance;

    public static synchronized void init(Context context) {
        // Runs before getProperty, so a first-time construction of the config happens after the
        // property manager is ready.
        HxLibPropertyManager.init(context);
        // the cached property is always created as a BlockTradeConfig
        ((BlockTradeConfig) getProperty()).reload(context);
    }

    public static synchronized BlockTradeProperty getProperty() {
        // The check and the assignment both run under the class lock, so concurrent first callers
        // end up with one instance.
        if (instance == null) {
            instance = new BlockTradeConfig(Utils.getAppContext());
        }
        return instance;
    }

    @Deprecated
    public static synchronized void configure(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Replaces any existing instance, discarding whatever an earlier init loaded into it.
        instance = new BlockTradeConfig(context);
    }
}
