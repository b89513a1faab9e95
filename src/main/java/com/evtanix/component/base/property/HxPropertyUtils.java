/*
 * Keeps one shared ConfigProperty and one FunctionProperty. Each is created by its getter on first
 * access, or both are replaced together by init. All three methods synchronize on the class, so
 * concurrent first calls create each object only once, and the volatile fields make the latest
 * assignment visible to code that reads them directly.
 */
package com.evtanix.component.base.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;

import unnamed.BaseConfigProperty;
import unnamed.FunctionPropertyConfig2;

public class HxPropertyUtils {

    public static volatile FunctionProperty functionProperty;
    public static volatile ConfigProperty configProperty;

    public synchronized static ConfigProperty getConfigProperty() {
        if (configProperty == null) {
            configProperty = new BaseConfigProperty(Utils.e());
        }
        return configProperty;
    }

    public synchronized static FunctionProperty getFunctionProperty() {
        if (functionProperty == null) {
            functionProperty = new FunctionPropertyConfig2(Utils.e());
        }

        return functionProperty;
    }

    @Deprecated
    public synchronized static void init(Context ctx) {
        // Unlike the getters, init always builds both objects anew, discarding any earlier ones.
        if (ctx == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        functionProperty = new FunctionPropertyConfig2(ctx);
        configProperty = new BaseConfigProperty(ctx);
    }

}
