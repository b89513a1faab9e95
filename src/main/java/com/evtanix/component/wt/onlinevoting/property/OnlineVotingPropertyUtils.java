/*
 * Keeps one process-wide OnlineVotingProperty. getProperty builds it on first use from
 * Utils.getContext(), init readies HxLibPropertyManager and then the property with the caller's
 * context, and setProperty replaces it. All three methods lock on the class.
 */
package com.evtanix.component.wt.onlinevoting.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.OnlineVotingPropertyImpl;

public class OnlineVotingPropertyUtils {
    public volatile static OnlineVotingProperty property;

    public static synchronized void init(Context context) {
        // The library manager is initialised first, and getProperty may create the property at
        // this point if none exists yet.
        HxLibPropertyManager.init(context);
        ((OnlineVotingPropertyImpl) getProperty()).init(context);
    }

    public static synchronized OnlineVotingProperty getProperty() {
        if (property == null) {
            // 直接使用Utils.getContext()
            property = new OnlineVotingPropertyImpl(Utils.getContext());
        }
        return property;
    }

    @Deprecated
    public static synchronized void setProperty(Context context){
        if (context == null){
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Any object that already holds the old property keeps using it; only later getProperty
        // calls see this replacement.
        property = new OnlineVotingPropertyImpl(context);
    }
}
