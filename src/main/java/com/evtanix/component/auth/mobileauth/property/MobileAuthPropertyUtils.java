/*
 * Holds the process-wide MobileAuthProperty. getInstance() creates it from Utils.getContext() on
 * first use, and initWithContext can replace it. All three methods synchronize on the class.
 */
package com.evtanix.component.auth.mobileauth.property;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.properties.HxLibPropertyManager;

import unnamed.MobileAuthPropertyImpl;

/**
 * 手机认证属性工具类
 * @see MobileAuthProperty
 */
public class MobileAuthPropertyUtils {
    public static volatile MobileAuthProperty instance;

    public synchronized static void initialize(Context context) {
        // HxLibPropertyManager is set up before the instance's own init. The cast below holds
        // because each assignment in this class stores a MobileAuthPropertyImpl.
        HxLibPropertyManager.init(context);
        ((MobileAuthPropertyImpl) getInstance()).init(context);
    }

    public synchronized static MobileAuthProperty getInstance() {
        if (instance == null) {
            instance = new MobileAuthPropertyImpl(Utils.getContext());
        }

        return instance;
    }

    @Deprecated
    public synchronized static void initWithContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // Replaces any existing instance outright. getInstance(), by contrast, only creates one
        // while the field is null.
        instance = new MobileAuthPropertyImpl(context);
    }
}
