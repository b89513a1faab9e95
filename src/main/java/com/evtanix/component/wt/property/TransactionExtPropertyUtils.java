/*
 * Holds one process-wide TransactionExtProperty. getInstance builds it lazily from the context
 * returned by Utils.e(). init sets up HxLibPropertyManager and then reloads the instance's
 * properties from the given context. All three methods synchronize on the class, so they never
 * interleave.
 */
package com.evtanix.component.wt.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.TransactionExtPropertyImpl;

public class TransactionExtPropertyUtils {
    public volatile static TransactionExtProperty instance;

    public synchronized static void init(Context context) {
        HxLibPropertyManager.init(context);
        // The cast requires the held instance to be a TransactionExtPropertyImpl, and a
        // ClassCastException is thrown otherwise.
        TransactionExtPropertyImpl property = (TransactionExtPropertyImpl) getInstance();
        property.reloadProperties(context);
    }

    public synchronized static TransactionExtProperty getInstance() {
        if (instance == null) {
            instance = new TransactionExtPropertyImpl(Utils.e());
        }
        return instance;
    }

    /**
     * 重置单例对象，务必不要随意调用此方法。
     *
     * @param context 上下文对象
     */
    @Deprecated
    public synchronized static void resetInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // A new object replaces the old one without reloading. Callers that already hold the old
        // reference keep using it.
        instance = new TransactionExtPropertyImpl(context);
    }

}
