/*
 * Keeps one shared instance each of BrowserProperty, ConfigProperty and FunctionProperty in
 * volatile static fields, created on demand from the Utils.e() context. Every method here is
 * static synchronized, so they lock on the class and never interleave. The getters create an
 * instance only when the field is null. initialize always replaces all three with new objects
 * built from the given context. initializeWithManager first calls HxLibPropertyManager.init, then
 * gets or creates each instance and calls reload(ctx) on it.
 */
package com.evtanix.android.component.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.BrowserPropertyConfig;
import unnamed.ComponentConfigPropertyImpl;
import unnamed.FunctionPropertyImpl;

public class HxPropertyUtils {

    public static volatile BrowserProperty browserProperty;
    public static volatile ConfigProperty configProperty;
    public static volatile FunctionProperty functionProperty;

    /**
     * Later calls return this same object until initialize replaces it or the public field is
     * reassigned.
     */
    public synchronized static BrowserProperty getBrowserProperty() {
        if (browserProperty == null) {
            BrowserPropertyConfig brConfig = new BrowserPropertyConfig(Utils.e());
            browserProperty = brConfig;
        }
        return browserProperty;
    }

    public synchronized static ConfigProperty getConfigProperty() {
        if (configProperty == null) {
            ComponentConfigPropertyImpl configPropertyImpl = new ComponentConfigPropertyImpl(Utils.e());
            configProperty = configPropertyImpl;
        }
        return configProperty;
    }

    public synchronized static FunctionProperty getFunctionProperty() {
        if (functionProperty == null) {
            FunctionPropertyImpl functionPropertyImpl = new FunctionPropertyImpl(Utils.e());
            functionProperty = functionPropertyImpl;
        }
        return functionProperty;
    }


    /**
     *
     * @param ctx Application
     */
    @Deprecated
    public synchronized static void initialize(Context ctx){

        // A null context is rejected before any field changes, so a failed call leaves the old
        // instances in place.
        if (ctx == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }

        ComponentConfigPropertyImpl configPropertyImpl = new ComponentConfigPropertyImpl(ctx);
        configProperty = configPropertyImpl;

        FunctionPropertyImpl functionPropertyImpl = new FunctionPropertyImpl(ctx);
        functionProperty = functionPropertyImpl;

        BrowserPropertyConfig brConfig = new BrowserPropertyConfig(ctx);
        browserProperty = brConfig;
    }

    public synchronized static void initializeWithManager(Context ctx){
        HxLibPropertyManager.init(ctx);

        // The cast assumes the field holds a ComponentConfigPropertyImpl. Any other ConfigProperty
        // subtype assigned to the public field makes this throw ClassCastException, and the same
        // holds for the two casts below.
        ComponentConfigPropertyImpl configPropertyImpl = (ComponentConfigPropertyImpl) getConfigProperty();
        configPropertyImpl.reload(ctx);

        FunctionPropertyImpl functionPropertyImpl = (FunctionPropertyImpl) getFunctionProperty();
        functionPropertyImpl.reload(ctx);

        BrowserPropertyConfig brConfig = (BrowserPropertyConfig) getBrowserProperty();
        brConfig.reload(ctx);

    }


}
