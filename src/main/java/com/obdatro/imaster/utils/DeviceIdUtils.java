/*
 * Produces and keeps a 32-character device code in two places: a file in the public Downloads
 * directory and a shared preference. createDeviceId reads the file first when storage access is
 * permitted. It then falls back to the preference, and only when both lack a valid code does it
 * generate a new one from a UUID, saving it to the preference and, if permitted, to the file. The
 * result is always published to NetUtils.DEVICE_CODE. readDeviceId sets a static flag once it
 * reads the file, which callers check to skip repeat work; the class also exposes manifest
 * meta-data lookups and brand and model strings.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obdatro.imaster.net.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 *
 * 设备码获取工具
 */
public class DeviceIdUtils {
    public static final String SP_KEY_DEVICE_ID = "device_id";
    /**
     * Resolved once at class load, so every read and write uses this fixed path.
     */
    private static final String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private static final String fileName = (dir + "/3C30A4DF1CE645793DEB13E4C23CEC5D");

    public static String DEVICE_ID = "";
    /**
     * Set only by readDeviceId after it reads the file, whether or not the content was valid, and
     * never reset.
     */
    private static boolean readFromFile = false;

    /**
     * 创建设备码
     */
    public static String createDeviceId(Context context, boolean isPermitted) {
        String id = "";
        if (isPermitted) { //有权限时，先读文件
            id = readDeviceId();
        }

        // Reached when file access is not permitted or the file is missing or invalid; a valid
        // preference value is kept without rewriting the file.
        if (TextUtils.isEmpty(id)) {
            id = PreferencesUtils.getString(context, SP_KEY_DEVICE_ID, "");
            boolean isValid = isValidDeviceId(id);
            if (!isValid) {
                id = generateID();
                PreferencesUtils.putString(context, SP_KEY_DEVICE_ID, id);
                if(isPermitted) {
                    writeDeviceId(id);
                }
            }
        }

        NetUtils.DEVICE_CODE = id;
        Log.e(SP_KEY_DEVICE_ID, id);

        return id;
    }

    public static String readDeviceId() {
        String content = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fs = new File(fileName);
            if (fs.exists()) {
                try {
                    FileInputStream inputStream = new FileInputStream(fs);
                    // The buffer is sized from available(); content whose length is not exactly 32
                    // is discarded, leaving the empty result.
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer, 0, inputStream.available());
                    String tmp = new String(buffer);
                    inputStream.close();
                    boolean isValid = isValidDeviceId(tmp);
                    if (isValid) {
                        content = tmp;
                    }

                    readFromFile = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }



    public static boolean isValidDeviceId(String code) {
        // Only emptiness and length are checked, so any 32-character string passes regardless of
        // its characters.
        if (TextUtils.isEmpty(code) || code.length() != 32) {
            return false;
        }
        return true;
    }

    public static boolean writeDeviceId(String id) {
        try {
            File dirFolder = new File(dir);
            if (!dirFolder.exists()) {
                // mkdir creates only the last directory level, and its result is not checked; a
                // failure shows up as an exception when the stream is opened.
                dirFolder.mkdir();
            }
            final File fs = new File(fileName);
            // Opening without append replaces any earlier content, so the file holds only the
            // latest id.
            FileOutputStream outputStream = new FileOutputStream(fs);
            byte[] bytes = id.getBytes();
            outputStream.write(bytes, 0, bytes.length);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //生成设备码
    private static String generateID() {
        // A UUID string has 36 characters including four hyphens; removing them leaves 32, which
        // is the length isValidDeviceId requires.
        return UUID.randomUUID()
                .toString()
                .replace("-", "");
    }

    //获取渠道配置
    public static String getFlavorChannel(Context appContext) {
        if (appContext == null) return "";
        try {
            // Any failure, including a null metaData bundle, yields an empty string, while an
            // absent CHANNEL key makes getString return null.
            return appContext
                    .getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData
                    .getString("CHANNEL");
        } catch (Exception e) {
            return "";
        }
    }


    //获取配置文件的指定字段
    public static String getMetaDataInfo(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            // Same lookup as getFlavorChannel but for any key, with the same empty and null
            // results.
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData
                    .getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    //获取设备型号，格式为 品牌:型号
    public static String getDeviceModel() {
        // For example, brand "B" and model "M" give "B:M".
        return getDeviceBrand() + ":" + getSystemModel();
    }

    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    //手机品牌
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 使用设备码需要权限
     */
    public static void deviceCodePermission(Context context) {

    }

    public static boolean isReadFromFile() {
        return readFromFile;
    }
}
