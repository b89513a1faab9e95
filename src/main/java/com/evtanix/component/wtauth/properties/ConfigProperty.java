/*
 * Holds app, server and device settings as public strings and resolves the channel from the value
 * given or, failing that, from a META-INF entry name in the installed APK. setChannel falls back
 * to readChannelFromApk, which returns the text after the first underscore of the first matching
 * entry, or null.
 */
package com.evtanix.component.wtauth.properties;

import android.text.TextUtils;

import com.evtanix.lib.utils.Utils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigProperty {
    public String vendorId;

    public String appKey;

    public String clientType;

    /**
     * 渠道名
     */
    public String channel;

    public String serverUrl;

    public String serverPort;

    public String packageName;

    public String imei;

    public String signature;

    public String buildNumber;

    public String appVersion;

    public String userAgent;

    public String deviceId;

    public String deviceModel;

    public String osVersion;

    public void setChannel(String channel) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one triggers the APK
        // lookup, which may itself yield null.
        if (!TextUtils.isEmpty(channel)) {
            this.channel = channel;
        } else {
            this.channel = readChannelFromApk();
        }
    }

    /**
     * 从APK中以 META-INF/channelid 开头的条目名里读取第一个“_”之后的渠道号
     */
    public static String readChannelFromApk() {
        // sourceDir is the path of the installed APK; remainStr stays "" if no entry matches or
        // the zip cannot be opened.
        String sourceDir = Utils.getApp().getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        String remainStr = "";
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration enumeration = zipFile.entries();
            ZipEntry zipEntry;
            String name;
            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) (enumeration.nextElement());
                name = zipEntry.getName();
                if (name.startsWith("META-INF/channelid")) {
                    remainStr = name;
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
        // Example: the entry META-INF/channelid_abc_1 splits into three parts, and substring(19)
        // returns abc_1. An empty remainStr, or a name with nothing after its underscore, splits
        // into one part, so null is returned.
        String[] channelIds = remainStr.split("_");
        if (channelIds == null || channelIds.length < 2) {
            return null;
        }
        return remainStr.substring(channelIds[0].length() + 1);
    }
}
