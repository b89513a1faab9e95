package com.obdatro.basics.web.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * App facts the web container reports to pages.
 */
public class Utils {

    /** This app's version code, or 0 when it cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
