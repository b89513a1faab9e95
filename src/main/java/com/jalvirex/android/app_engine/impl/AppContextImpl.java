/*
 * Maps an interface id to a freshly built implementation. The control object gets the
 * CoreApplication stored at construction, config and logger objects take no arguments, and the
 * rest are built on the Context passed into each query. Every call makes a new instance, so
 * callers share state only where an implementation keeps static fields, as the memory cache and
 * logger do.
 */
package com.jalvirex.android.app_engine.impl;

import android.content.Context;

import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IID;
import com.jalvirex.adf.core.CoreApplication;

import java.io.Serializable;

/**
 * 环境上下文,根据接口ID返回对应的实现.
 */
public class AppContextImpl implements IAppContext, Serializable {

    private CoreApplication mApplication;

    public AppContextImpl(CoreApplication app) {
        mApplication = app;
    }

    @Override
    public Object queryInterface(Context context, int iid) {
        if (IID.IID_IAppControl == iid) {
            return new AppControlImpl(mApplication);
        } else if (IID.IID_IAppConfig == iid) {
            return new AppConfigImpl();
        } else if (IID.IID_IAppInfo == iid) {
            return new AppInfoImpl(context);
        } else if (IID.IID_IDevice == iid) {
            return new DeviceImpl(context);
        } else if (IID.IID_IDiskCache == iid) {
            return new DiskCacheImpl(context);
        } else if (IID.IID_ILogger == iid) {
            return new LoggerImpl();
        } else if (IID.IID_IMemCache == iid) {
            return new MemCacheImpl(context);
        }

        // An unrecognised id gives null, so callers must check the result before casting it.
        return null;
    }

}
