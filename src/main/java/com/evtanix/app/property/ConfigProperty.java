/*
 * Holds the app's configuration strings as public fields and works out the channel id. When no
 * channel id is supplied, it opens the installed APK as a zip and takes the first entry under the
 * META-INF channel prefix. The channel id is the part of that entry's name after the first
 * underscore.
 */
package com.evtanix.app.property;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.evtanix.lib.utils.Utils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigProperty {
    public String productName, packageName, buildType;
    public String server, topic, serverUrl;
    public String versionCode, versionName, channelId;
    public String userAgent, region, language, timezone, deviceId, imei;
    /** Whether activities hand out the application's resources (ParentActivity.getResources). */
    public boolean useApplicationResources;


    /**
     * A null or empty argument triggers the APK scan, and that scan can itself return null.
     */
    public void setChannelId(String channelId){
        if(TextUtils.isEmpty(channelId)){
            this.channelId = getChannelFromApk();
        }else{
            this.channelId = channelId;
        }
    }

    /**
     *
     * 从apk中获取渠道号
     *
     * @return 渠道号，未找到时返回null
     */
    public static String getChannelFromApk() {
        // 从apk包中获取
        ApplicationInfo appinfo = Utils.getAppContext().getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        // 渠道文件放在META-INF/里，文件名中第一个下划线之后的部分为渠道号
        String key = "META-INF/channelid";
        // Starts empty so that, when no entry matches or the zip can't be read, the split below
        // yields a single element and the method returns null.
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // This is a prefix match on the full entry path, so the first match in the zip's
                // entry order wins and the scan stops there.
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            // Example: the entry META-INF/channelid_abc_1 splits into three parts. Skipping the
            // first part plus one character leaves abc_1.
            return ret.substring(split[0].length() + 1);
        }
        return null;
    }
}
