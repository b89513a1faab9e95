/*
 * Reports version, label and package details of the running app through the supplied Context.
 * Device model, OS release and API level come from Build.
 */
package com.jalvirex.android.app_engine.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obdatro.imaster.ui.interfaces.IAppInfo;
import com.obdatro.imaster.utils.AppUtils;

/**
 * 类描述:获取应用版本信息
 */
public class AppInfoImpl implements IAppInfo {

    private Context mContext;

    public AppInfoImpl(Context context) {
        mContext = context;
    }

    @Override
    public String getVersionName() {
        return String.valueOf(AppUtils.getVersionName(mContext));
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(AppUtils.getVersionCode(mContext));
    }

    @Override
    public String getAppName() {
        ApplicationInfo build = mContext.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, which is cast to String here.
        return (String) mContext.getPackageManager().
                getApplicationLabel(build);
    }

    @Override
    public PackageInfo getPackageInfo() {
        String pkgName = mContext.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager()
                    .getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A failed lookup is swallowed and an empty PackageInfo is returned instead of null.
        // Callers can read its fields without a null check, but those fields then hold only
        // defaults.
        return packageInfo == null ? new PackageInfo() : packageInfo;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getRelease() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getSDKVersion() {
        // Concatenating with an empty string turns the API level int into text, e.g. 21 becomes
        // "21".
        return "" + Build.VERSION.SDK_INT;
    }

}
