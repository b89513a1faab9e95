/*
 * Carries app, user, device and locale strings as public fields, plus a channel id that can be
 * read from the installed package file. setChannelId keeps a non-empty argument. Otherwise it
 * scans the APK, found through the application info of Utils.e(), for a ZIP entry whose name
 * starts with a fixed prefix, and takes the text after the first underscore.
 */
package com.evtanix.android.component.property;

import android.text.TextUtils;

import com.evtanix.lib.utils.Utils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigProperty {

    public String appName;
    public String appVersion;
    public String buildNumber;

    public String imei;
    public String sessionToken;
    public String serverUrl;

    public String userId;
    public String userName;
    public String channelId;

    public String deviceId;
    public String screenSize;
    public String networkType;

    public String language;
    public String region;
    public String osVersion;

    public void setChannelId(String channelId) {
        // A null or empty argument falls through to the APK scan, so channelId can end up null
        // when that scan finds nothing usable.
        this.channelId = !TextUtils.isEmpty(channelId) ? channelId : getChannelIdFromApk();
    }

    /**
     * Opens the APK at sourceDir as a ZipFile and walks its entries in enumeration order. The
     * first name with the prefix wins, and later matches are ignored. An IOException is printed
     * and leaves the result empty, which ends in null below.
     */
    public static String getChannelIdFromApk() {
        final String channelPrefix = "META-INF/channelid";
        String apkPath = Utils.e().getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        String resultValue = "";

        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channelPrefix)) {
                    resultValue = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: the entry "META-INF/channelid_abc_def" splits into three parts, so skipping the
        // first part and its underscore gives "abc_def". With no match, the empty string splits
        // into one part and null is returned.
        String[] channelNameArray = resultValue.split("_");
        if (channelNameArray == null || channelNameArray.length < 2) {
            return null;
        }

        return resultValue.substring(channelNameArray[0].length() + 1);
    }
}
