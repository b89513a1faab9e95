/*
 * Detects whether the device runs a MIUI or EMUI system by reading system build properties once
 * and caching the result through HxToastPrefs. getRomType checks the cached ROM string first. Only
 * when that string is empty and the stored flag is still true does it read build.prop from the
 * system root. It then tests for MIUI keys or a positive EMUI API level, falling back to the exact
 * brand string, and stores the matching ROM constant. When neither ROM matches, it clears the flag
 * so later calls skip the file read. isHuawei and isXiaomi compare getRomType's result, and
 * isNotificationEnabled is a separate check.
 */
package com.evtanix.android.view;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.HxToastPrefs;

public final class RomToastUtils {
    public static final String TAG = "HXToastUtils";
    //小米的Rom特征
    public static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    public static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";
    //华为的Rom特征
    public static final String HUAWEI_EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level";//华为emui版本号
    //通用属性
    public static final String BRAND_PROP = "ro.product.brand";//厂商品牌
    //品牌
    public static final String BRAND_HUAWEI = "Huawei";
    public static final String BRAND_XIAOMI = "Xiaomi";
    public static final String ROM_XIAOMI_MIUI = "xiaomi_miui";
    public static final String ROM_HUAWEI_EMUI = "huawei_emui";

    public static String getRomType(Context context) {
        String system = HxToastPrefs.getString(context, "hxtoast_sp_system_property",
                "hxtoast_sp_key_system_property_str");
        Log.d(TAG, "system = " + system + "isObtainSystemProperty() = " + isObtainSystemProperty(context));
        // The file is read only while nothing is cached and the flag is true. After a match the
        // cached string is non-empty; after no match the flag is false. Either way, later calls
        // return without parsing build.prop again.
        if (TextUtils.isEmpty(system) && isObtainSystemProperty(context)) {
            HXToastProperties hxToastProperties = new HXToastProperties();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                hxToastProperties.load(fis);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String brand = hxToastProperties.getProperty(BRAND_PROP);
            Log.d(TAG, "brand = " + brand);
            String miuiVersionCode = hxToastProperties.getProperty(MIUI_VERSION_CODE_PROP);
            boolean isXiaomi = miuiVersionCode != null || hxToastProperties.getProperty(MIUI_VERSION_NAME_PROP) != null
                    || hxToastProperties.getProperty(MIUI_STORAGE_PROP) != null;
            // True when any of the three MIUI keys exists or the brand is exactly "Xiaomi",
            // compared case-sensitively. The stored version code may be null when only the brand
            // or another MIUI key matched.
            if ((!isXiaomi && BRAND_XIAOMI.equals(brand)) || isXiaomi) {
                HxToastPrefs.putString(context, "hxtoast_sp_system_property",
                        "hxtoast_sp_key_system_property_str", ROM_XIAOMI_MIUI);//小米rom
                HxToastPrefs.putString(context, "hxtoast_sp_system_property",
                        "hxtoast_sp_key_system_miui_code", miuiVersionCode);
                return ROM_XIAOMI_MIUI;
            }

            boolean isHuawei = false;
            if (hxToastProperties.containsKey(HUAWEI_EMUI_API_LEVEL_PROP)) {
                String emuiApiLevelStr = hxToastProperties.getProperty(HUAWEI_EMUI_API_LEVEL_PROP);
                try {
                    // A non-numeric level is caught and leaves isHuawei false, so only a positive
                    // integer marks EMUI here; the exact brand "Huawei" still counts on its own.
                    int emuiApiLevel = Integer.parseInt(emuiApiLevelStr);
                    isHuawei = emuiApiLevel > 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if ((!isHuawei && BRAND_HUAWEI.equals(brand)) || isHuawei) {
                HxToastPrefs.putString(context, "hxtoast_sp_system_property",
                        "hxtoast_sp_key_system_property_str", ROM_HUAWEI_EMUI);//华为rom
                return ROM_HUAWEI_EMUI;
            }
            resetSystemPropertyFlag(context);
        }
        // On later calls this returns the non-empty cached string; after a failed detection it
        // returns the empty cached value.
        return system;
    }

    public static boolean isHuawei(Context context) {
        return TextUtils.equals(RomToastUtils.getRomType(context), RomToastUtils.ROM_HUAWEI_EMUI);
    }

    public static boolean isXiaomi(Context context) {
        return TextUtils.equals(RomToastUtils.getRomType(context), RomToastUtils.ROM_XIAOMI_MIUI);
    }

    public static boolean isObtainSystemProperty(Context context) {
        return HxToastPrefs.getBoolean(context, "hxtoast_sp_system_property",
                "hxtoast_system_key_property_str_flag", true);
    }

    public static void resetSystemPropertyFlag(Context context) {
        HxToastPrefs.putBoolean(context, "hxtoast_sp_system_property",
                "hxtoast_system_key_property_str_flag", false);
    }

    public static boolean isNotificationEnabled(Context context) {
        // A null context or an unavailable NotificationManager counts as enabled; false comes only
        // from the manager reporting that notifications are disabled for this app.
        if (context == null) {
            return true;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
            return false;
        }
        return true;
    }
}
