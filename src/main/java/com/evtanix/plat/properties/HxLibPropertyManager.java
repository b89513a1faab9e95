/*
 * Passes the given Context to AuthServicePropertyUtils.initProperties and does nothing else.
 */
package com.evtanix.plat.properties;

import android.content.Context;

import com.evtanix.component.property.AuthServicePropertyUtils;

public class HxLibPropertyManager {

    public static void init(Context ctx) {
        AuthServicePropertyUtils.initProperties(ctx);
    }
}
