/*
 * Decides whether a beta build shows BetaCheckDialog. checkBeta reads a boolean from the upgrade
 * preferences under a key built from the version name without its last segment, and shows the
 * dialog when that flag is absent or false, so builds differing only in the last segment share one
 * flag.
 */
package com.obdatro.business.upgrade.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdatro.business.upgrade.Constants;
import com.obdatro.business.upgrade.ui.BetaCheckDialog;
import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;
import com.obdatro.imaster.utils.AppUtils;

public class BetaCheckManager {
    public static void checkBeta(Context context) {
        if (AppInfo.isBeta()) {
            SharedPreferences preferences = context.getSharedPreferences(Constants.UPGRADE, Context.MODE_PRIVATE);
            if (!preferences.getBoolean(BetaCheckManager.getBetaKey(context), false)) {
                new BetaCheckDialog(context).show();
            }
        }
    }

    /**
     * 获取最后一位版本号(也就是测试版本间的版本号）
     */
    public static int getLastVersionCode(Context context) {
        String ver = AppUtils.getVersionName(context);
        int betaCode = 0;
        try {
            betaCode = Integer.parseInt(ver.substring(ver.lastIndexOf(".") + 1));
        } catch (Exception e) {

        }
        return betaCode;
    }

    /**
     * 获取前两位版本号(也就是正式版本间的版本号）
     * 3.7.0.1 --> 3.7.
     */
    public static String getFirstAndSecondVersionCode(Context context){
        String ver = AppUtils.getVersionName(context);
        try {
            ver = ver.substring(0, ver.lastIndexOf(".") + 1);
        } catch (Exception e) {

        }
        return ver;
    }

    public static String getBetaKey(Context context) {
        //按去掉最后一位的版本号生成key，只有正式版本号变化后才会重新弹窗
        return String.format(Constants.BETA_VERSION, BetaCheckManager.getFirstAndSecondVersionCode(context));
    }
}
