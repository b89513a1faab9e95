/*
 * Accessors for the app name, version name and version code (as strings), the PackageInfo, and the
 * SDK version, release and model strings.
 */
package com.obdatro.imaster.ui.interfaces;

import android.content.pm.PackageInfo;

public interface IAppInfo
{
    public String getAppName();
    public String getVersionName();
    public String getVersionCode();

    public PackageInfo getPackageInfo();
    public String getSDKVersion();
    public String getRelease();
    public String getModel();
}
