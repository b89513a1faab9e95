/*
 * Keeps one shared instance of each of five property objects in static fields and hands them out
 * through synchronized getters, which create a missing one from the application context.
 * initAllProperties runs HxLibPropertyManager.init first, then fetches each object through its
 * getter and reloads it from the given context. The deprecated initProperties instead replaces all
 * five with new instances and does not reload them.
 */
package com.evtanix.component.wtauth.properties;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.FunctionLoginProperty;
import unnamed.SvnVerPropertyImpl;
import unnamed.WtAuthFeatureProperty;
import unnamed.WtAuthLoginProperty;
import unnamed.AppConfig2;

public class HxPropertyUtils {
    /**
     * Volatile, so a value written under the class lock is visible to code that reads these public
     * fields directly instead of calling the getters.
     */
    public static volatile SvnVerProperty svnVerProperty;
    public static volatile LoginProperty loginProperty;
    public static volatile HxWTAuthProperty hxWTAuthProperty;
    public static volatile ConfigProperty configProperty;
    public static volatile WtAuthProperty wtAuthProperty;

    /**
     * On the first call the object is built from Utils.getApp(), and later calls return that same
     * instance until initProperties replaces it.
     */
    public static synchronized ConfigProperty getConfigProperty() {
        if (configProperty == null) {
            configProperty = new AppConfig2(Utils.getApp());

        }
        return configProperty;
    }

    public static synchronized HxWTAuthProperty getHxWTAuthProperty() {
        if (hxWTAuthProperty == null) {
            hxWTAuthProperty = new WtAuthFeatureProperty(Utils.getApp());

        }
        return hxWTAuthProperty;
    }

    public static synchronized LoginProperty getLoginProperty() {
        if (loginProperty == null) {
            loginProperty = new FunctionLoginProperty(Utils.getApp());

        }
        return loginProperty;
    }

    public static synchronized SvnVerProperty getSvnVerProperty() {
        if (svnVerProperty == null) {
            svnVerProperty = new SvnVerPropertyImpl(Utils.getApp());

        }
        return svnVerProperty;
    }

    public static synchronized WtAuthProperty getWtAuthProperty() {
        if (wtAuthProperty == null) {
            wtAuthProperty = new WtAuthLoginProperty(Utils.getApp());

        }
        return wtAuthProperty;
    }

    /**
     * 请使用 {@link #initAllProperties(Context)}。
     * 目前相关信息依赖于{@link HxLibPropertyManager}，因此初始化第一步，还应该执行{@link HxLibPropertyManager#init(Context)}
     */
    @Deprecated
    public static synchronized void initProperties(Context context) {
        // Unlike the getters, this overwrites existing instances, so objects handed out earlier
        // stop being the shared ones.
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }

        svnVerProperty = new SvnVerPropertyImpl(context);
        loginProperty = new FunctionLoginProperty(context);
        hxWTAuthProperty = new WtAuthFeatureProperty(context);
        configProperty = new AppConfig2(context);
        wtAuthProperty = new WtAuthLoginProperty(context);
    }

    public static synchronized void initAllProperties(Context context) {
        // Each cast relies on the field holding the concrete type that the getters and
        // initProperties create. The getters build with the application context, while each
        // refresh uses the context passed here.
        HxLibPropertyManager.init(context);
        ((SvnVerPropertyImpl) getSvnVerProperty()).refreshFromFile(context);
        ((FunctionLoginProperty) getLoginProperty()).reloadProperties(context);
        ((WtAuthFeatureProperty) getHxWTAuthProperty()).refreshFromFile(context);
        ((AppConfig2) getConfigProperty()).loadConfig(context);
        ((WtAuthLoginProperty) getWtAuthProperty()).refreshFromFile(context);
    }
}
