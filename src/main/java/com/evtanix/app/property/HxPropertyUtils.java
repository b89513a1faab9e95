/*
 * Acts as the process-wide holder for seven property objects, each created lazily from the
 * application context the first time its getter runs. The getters and both init methods
 * synchronize on the class, and the fields are volatile, so a direct read sees the last instance
 * published. initPropertyManager initialises the shared HxLibPropertyManager, then makes sure
 * every property exists and reloads each one from the supplied context. initWithContext instead
 * replaces all seven with fresh instances built on that context.
 */
package com.evtanix.app.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.AppConfigPropertyImpl;
import unnamed.ConfigPropertyImpl;
import unnamed.FontPropertyImpl;
import unnamed.FunctionPropertyConfig;
import unnamed.LoginPrivacyProperty;
import unnamed.PushPropertyImpl;
import unnamed.SvnVerPropertyImpl;

public class HxPropertyUtils {
    /**
     * These fields are public and writable. The casts in initPropertyManager require each field to
     * hold the implementation type its getter creates; any other subtype makes the cast throw
     * ClassCastException.
     */
    public static volatile SvnVerProperty svnVerProperty;
    public static volatile ConfigProperty configProperty;
    public static volatile FontProperty fontProperty;
    public static volatile PushProperty pushProperty;
    public static volatile FunctionProperty functionProperty;
    public static volatile LoginProperty loginProperty;
    public static volatile AppConfigProperty appConfigProperty;


    /**
     * The check and the assignment both happen under the class lock, so concurrent first calls
     * build only one instance. Later calls return the cached instance, including one set by
     * initWithContext.
     */
    public static synchronized AppConfigProperty getAppConfigProperty() {
        if (appConfigProperty == null) {
            appConfigProperty = new AppConfigPropertyImpl(Utils.getAppContext());
        }
        return appConfigProperty;
    }

    public static synchronized ConfigProperty getConfigProperty() {
        if (configProperty == null) {
            configProperty = new ConfigPropertyImpl(Utils.getAppContext());
        }
        return configProperty;
    }

    public static synchronized FontProperty getFontProperty() {
        if (fontProperty == null) {
            fontProperty = new FontPropertyImpl(Utils.getAppContext());
        }
        return fontProperty;
    }


    public static synchronized FunctionProperty getFunctionProperty() {
        if (functionProperty == null) {
            functionProperty = new FunctionPropertyConfig(Utils.getAppContext());
        }
        return functionProperty;
    }

    public static synchronized LoginProperty getLoginProperty() {
        if (loginProperty == null) {
            loginProperty = new LoginPrivacyProperty(Utils.getAppContext());
        }
        return loginProperty;
    }


    public static synchronized PushProperty getPushProperty() {
        if (pushProperty == null) {
            pushProperty = new PushPropertyImpl(Utils.getAppContext());
        }
        return pushProperty;
    }

    public static synchronized SvnVerProperty getSvnVerProperty() {
        if (svnVerProperty == null) {
            svnVerProperty = new SvnVerPropertyImpl(Utils.getAppContext());
        }
        return svnVerProperty;
    }


    /**
     * 使用传入的上下文context初始化PropertyUtils
     *
     * @param context 上下文对象
     * @deprecated
     */
    @Deprecated
    public static synchronized void initWithContext(Context context) {
        // Null is rejected before any field is touched, so a failed call leaves every existing
        // instance in place.
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }

        svnVerProperty = new SvnVerPropertyImpl(context);
        appConfigProperty = new AppConfigPropertyImpl(context);
        configProperty = new ConfigPropertyImpl(context);
        fontProperty = new FontPropertyImpl(context);
        pushProperty = new PushPropertyImpl(context);
        functionProperty = new FunctionPropertyConfig(context);
        loginProperty = new LoginPrivacyProperty(context);
    }

    /**
     * 初始化HxLibPropertyManager，并用传入的context重新加载各属性
     *
     * @param context 上下文对象
     */
    public synchronized static void initPropertyManager(Context context) {
        // The library property manager is initialised first, before any property reload runs.
        HxLibPropertyManager.init(context);
        // Each getter call creates the instance if it is absent, so the cast-and-reload that
        // follows never works on a null field. An existing instance is reloaded in place rather
        // than replaced.
        getSvnVerProperty();
        ((SvnVerPropertyImpl) svnVerProperty).reload(context);
        getAppConfigProperty();
        ((AppConfigPropertyImpl) appConfigProperty).reload(context);
        // ConfigProperty and LoginProperty reload through differently named methods:
        // refreshFromFile and reloadProperties.
        getConfigProperty();
        ((ConfigPropertyImpl) configProperty).refreshFromFile(context);
        getFontProperty();
        ((FontPropertyImpl) fontProperty).reload(context);
        getPushProperty();
        ((PushPropertyImpl) pushProperty).reload(context);
        getFunctionProperty();
        ((FunctionPropertyConfig) functionProperty).reload(context);
        getLoginProperty();
        ((LoginPrivacyProperty) loginProperty).reloadProperties(context);
    }
}
