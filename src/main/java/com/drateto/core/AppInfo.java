/*
 * Collects app, device and identifier values into static fields for server requests, and keeps a
 * few persisted settings in step through XmlModel. build() needs Network.context to be set first,
 * either by the caller or through the deprecated build(Context). It reads the package manager,
 * ANDROID_ID, telephony and Wi-Fi services and a private file through that context. It also clears
 * the cached token and download times whenever the stored app or SDK version differs from the
 * current one. Permission and option levels are held in memory and mirrored to MarketPermission or
 * XmlModel.
 */
package com.drateto.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drateto.core.disklrucache.L;
import com.drateto.core.model.XmlModel;
import com.drateto.core.network.Network;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.util.DeviceIdUtils;
import com.drateto.core.util.SseSerializable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 传验证資訊給Server
 */
public class AppInfo implements SseSerializable {

    public static final String bid = "00679";

    /**
     * 所在區域
     */
    public static String area;
    /**
     * 厂牌
     */
    public static String brand = "";
    /**
     * request 的token
     */
    public static String token = "";
    /**
     * 机型
     */
    public static String device = "";
    /**
     * 硬体识别码
     */
    public static String hid = "";
    /**
     * 网路登入识别码
     */
    public static String uid = "";
    public static String ua = "";

    /**
     * 连线逾时计时
     */
    public static int TIMEOUT = 10000;
    /**
     * Thread Queue mode
     */
    public static int THREAD_QUEUE_MODE;
    /**
     * 连线逾時計時
     */
    public static int PING_TIMEOUT = 2000;

    /**
     * 更新时间间隔
     */
    public static int refreshTime = 10000;
    /**
     * 訊息
     */
    public static String msg;
    /**
     * 作业系统
     */
    public static String os = "";
    /**
     * package 名称
     */
    public static String packageName = "";
    /**
     * 版本名称
     */
    public static String versionName = "";
    /**
     * app's timestamp for server
     */
    public static String dbUpdateTime = "";
    /**
     * SDK版本
     */
    public static String sdk_version = "3.8.5";
    /**
     * uuid
     */
    public static String uuid = "";
    /**
     * 软体版本序号
     */
    public static String versionCode = "";
    /**
     * Volatile, so a value written by setLevel on one thread is seen by readers on others; it
     * starts at "1" and setLevel only ever replaces it with "1" or "2".
     */
    private static volatile String currentPermissionLevel = "1";
    /**
     * 软体识别码
     */
    public static String appKey = "";
    /**
     * 硬体识别码
     */
    public static String imei = "";
    /**
     * deprecated
     * 判斷是否有開發者權限
     */
    @Deprecated
    public static boolean isDevVerison = false;
    /**
     * 定位
     */
    public static String latAndLong;
    /**
     * 运营商
     */
    public static String operation;
    /**
     * platform
     */
    public static String platform = "AndroidPhone";
    /**
     * 使用者IP
     */
    public static String userIp;
    /**
     * ver
     */
    public static String ver;
    /**
     * URL
     */
    public static String url;
    /**
     * verionStatus
     */
    public static String verionStatus;
    /**
     * Null means not loaded yet: getCachedOptionLevel fills it from XmlModel for type "szopt", and
     * setOptionLevel overwrites it.
     */
    private static String szOptionLevel;
    /**
     * app主选单
     */
    public static ArrayList<GetAppMenu> appMenu;
    /**
     * Same lazy cache as szOptionLevel, for type "shopt".
     */
    private static String shOptionLevel;
    public static Bundle serverHeaderInfo = new Bundle();
    /**
     * 判断目前是否为海外权限
     */
    public static boolean overseaPermissionEnabled = false;

    /**
     * Returns the id kept in the private file "uuid", creating it on first use so later calls
     * return the same value. A null from readFile (no file or no context) leads to a fresh random
     * UUID being written. If that save fails, this call still returns the new id, but the next
     * call finds no file and makes another. Any exception yields "".
     */
    private static String getOrCreateUuid() {
        String id = "";
        try {
            byte[] uuidin = readFile(Network.context, "uuid");
            if (uuidin != null) {
                id = new String(uuidin, 0, uuidin.length, "UTF-8").trim();
            } else {
                UUID uuid = UUID.randomUUID();
                id = uuid.toString();
                byte[] b = id.getBytes();
                saveFile(Network.context, "uuid", b);
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return id;
    }

    /**
     * Only "szopt" and "shopt" are cached; any other type returns null without asking XmlModel. A
     * null from XmlModel leaves the field null, so the next call asks again.
     */
    private static String getCachedOptionLevel(String type) {
        switch (type) {
            case "szopt":
                if (szOptionLevel == null) {
                    szOptionLevel = XmlModel.getInstance().getOptionLevel(type);
                }
                return szOptionLevel;
            case "shopt":
                if (shOptionLevel == null) {
                    shOptionLevel = XmlModel.getInstance().getOptionLevel(type);
                }
                return shOptionLevel;
            default:
                return null;
        }
    }

    /**
     * Reads the file in one read into a buffer sized by available(). Returns null for a missing
     * file, an I/O error, or a null context (the NullPointerException catch).
     */
    private static byte[] readFile(Context c, String filename) {
        try {
            FileInputStream fis = c.openFileInput(filename);
            byte[] b = new byte[fis.available()];
            fis.read(b);
            fis.close();
            return b;
        } catch (IOException e) {
            return null;
        } catch (NullPointerException ne) {
            return null;
        }
    }

    /**
     * Resets the stored token and download times so values saved under an older app or SDK version
     * are not reused.
     */
    private static void clearCachedTimes() {
        XmlModel.getInstance().clearTokenTime();
        XmlModel.getInstance().clearDownloadTime();
    }

    /**
     * Version check: an empty stored name, a different stored name, or a different stored SDK
     * version clears the cached times. The current values are then stored so the next launch
     * compares against them.
     */
    public static void build() {
        //取软体版本
        try {
            PackageInfo pi = Network.context.getPackageManager().getPackageInfo(Network.context.getPackageName(), 0);
            packageName = pi.packageName;
            versionName = pi.versionName;
            versionCode = Integer.toString(pi.versionCode);
            String storedVersionName = XmlModel.getInstance().getAppVersion();
            String storedSdkVersion = XmlModel.getInstance().getSdkVersion();
            if (TextUtils.isEmpty(storedVersionName) ||
                    !storedVersionName.equals(versionName) ||
                    !sdk_version.equals(storedSdkVersion)) {
                clearCachedTimes(); // version less time invalid
            }
            XmlModel.getInstance().putAppVersion(versionName);
            XmlModel.getInstance().putSdkVersion(sdk_version);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        //取硬体識別碼(1)
        brand = Build.BRAND;
        device = Build.MODEL;
        os = Build.VERSION.RELEASE;
        String android_id;
        try {
            // 获取机型唯一识别码
            if (Network.context == null) {
                android_id = null;
            } else {
                // A null context or a null result is turned into "" below, and any exception gives
                // "" here, so android_id is never null afterwards.
                android_id = Settings.Secure.getString(Network.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            L.printStackTrace(e);
            android_id = "";
        }

        // 取不到ANDROID_ID
        if (android_id == null) {
            android_id = "";
        }
        // 取硬体識別碼(2)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                TelephonyManager tm = (TelephonyManager) (Network.context == null ? null : Network.context.getSystemService(Context.TELEPHONY_SERVICE));
                imei = tm != null ? tm.getDeviceId() : null;
            } catch (Exception ex) {
                imei = "";
            }
            // 取不到DeviceId
            if (imei == null || imei.length() == 0) {
                // 嘗試取得無線網路卡之MAC位址(需加入ACCESS_WIFI_STATE權限)
                try {
                    WifiManager wifi_service = (WifiManager) Network.context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifi_service.getConnectionInfo();
                    imei = wifiInfo.getMacAddress();
                } catch (Exception ex) {
                    imei = "";
                }
                // 取不到無線網路卡之實體位址
                if (imei == null) {
                    imei = "";
                }
            }
            // 無線網路卡之實體位址亦無法取得，產生uuid使用
            if (imei == null || imei.length() == 0) {
                // 產生uuid
                uuid = getOrCreateUuid();
                hid = android_id + uuid;
                return;
            }
            // imei holds either the device id or the MAC address at this point.
            hid = android_id + Build.SERIAL + DeviceIdUtils.convert(imei);
        } else {
            uuid = getOrCreateUuid();
            hid = android_id + uuid;
        }
        // Reached only on the device-id or MAC path and on the above-API-28 path.
        hid = "and@" + hid;
    }

    /**
     * Stores the application context of the given context, not the context itself, then runs
     * build().
     */
    @Deprecated
    public static void build(Context context) {
        Network.context = context.getApplicationContext();
        build();
    }

    public static String getCurrentPermissionLevel() {
        return currentPermissionLevel;
    }

    public static String getInfoLevel() {
        return MarketPermission.getInstance().getInfoLevel();
    }

    public static String getPosition() {
        if (TextUtils.isEmpty(userIp) && TextUtils.isEmpty(area) && TextUtils.isEmpty(operation) && TextUtils.isEmpty(latAndLong)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("ip=").append(userIp)
                .append("&location=").append(area)
                .append("&carrier=").append(operation)
                .append("&gps=").append(latAndLong);
        return sb.toString();
    }

    /**
     * True for any cached level other than "1", including null for an unknown type or an unloaded
     * value. Example: "szopt" stored as "2" gives true; stored as "1" gives false.
     */
    public static boolean isLevel1(String type) {
        return !"1".equals(getCachedOptionLevel(type));
    }

    /**
     * Mode 0 writes a private file and replaces any earlier content. The inner finally closes the
     * stream even when the write fails. Failures are logged and return false instead of throwing,
     * including a null context or data.
     */
    public static boolean saveFile(Context c, String filename, byte[] data) {
        try {
            FileOutputStream fos = c.openFileOutput(filename, 0);
            try {
                fos.write(data);
                fos.flush();
            } finally {
                fos.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            L.printStackTrace(e);
            return false;
        } catch (IOException e) {
            L.printStackTrace(e);
            return false;
        } catch (NullPointerException e) {
            L.printStackTrace(e);
            return false;
        }
    }

    /**
     * currentPermissionLevel changes only when level is exactly "1" or "2" and differs from
     * MarketPermission's info level. The level is still passed on to MarketPermission.setLevel in
     * every case. Example: with info level "1", "2" is kept here; "3" is ignored here but still
     * forwarded.
     */
    public static void setLevel(String level) {
        if (!TextUtils.isEmpty(level) && !level.equals(getInfoLevel()) && level.matches("[1-2]{1}")) {
            currentPermissionLevel = level;
        }
        MarketPermission.getInstance().setLevel(level);
    }

    /**
     * Persists s for any type, but only the two known types update the in-memory cache, so other
     * types are saved without being cached.
     */
    public static void setOptionLevel(String s, String type) {
        switch (type) {
            case "szopt":
                szOptionLevel = s;
                break;
            case "shopt":
                shOptionLevel = s;
                break;
        }
        XmlModel.getInstance().putOptionLevel(s, type);
    }
}
