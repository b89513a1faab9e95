/*
 * Holds environment, application and device settings as public string fields. It also resolves the
 * channel id, falling back to a marker entry inside the APK file when no id is supplied.
 * setChannelId is the path that applies this fallback. readChannelFromApk opens the APK as a zip
 * file, closes it whenever it was opened, and only then parses the matched entry name.
 */
package com.evtanix.component.base.property;

import android.text.TextUtils;

import com.evtanix.lib.utils.Utils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigProperty {

    public String userId;
    /**
     * 环境地址
     */
    public String serverUrl;
    public String binaryServiceUrl;
    /**
     * comEmallUrl 集成服务地址
     */
    public String comEmallUrl;
    /**
     * 用户登录信息（内部登录校验信息）
     */
    public String sessionToken;
    /**
     * 登陆类型
     */
    public String oAuthType;
    /**
     * 环境区域
     */
    public String region;

    //应用信息
    /**
     * 应用包名
     */
    public String packageName;
    /**
     * 应用名
     */
    public String appName;
    /**
     * appkey
     */
    public String appKey;
    /**
     * 应用版本名
     */
    public String version;
    /* 渠道id */
    public String channelId;
    /* 购买渠道id */
    public String installSource;

    /**
     * 终端设备编号
     */
    public String deviceId;
    /**
     * 终端设备型号
     */
    public String deviceModel;

    /** Filled from config.properties by the app's settings class. */
    public String osVersion;
    public String language;
    public String buildType;


    /**
     * A null or empty argument is replaced by the value read from the APK, which may itself be
     * null when no marker entry exists.
     */
    public void setChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            channelId = readChannelFromApk();
        }
        this.channelId = channelId;
    }

    /**
     * 从apk中读取渠道号
     *
     * @return String 渠道号
     */
    public static String readChannelFromApk() {
        String result = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(Utils.e().getApplicationInfo().sourceDir);
            Enumeration<?> entries = zipfile.entries();

            // Stops at the first entry whose name starts with the marker prefix; any later matches
            // are ignored.
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/channelid")) {
                    result = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns everything after the first underscore. For an entry named
        // META-INF/channelid_abc_1 the split gives three parts and the result is abc_1. With no
        // match, result stays empty, split yields one part, and null is returned; an entry name
        // with no underscore also returns null.
        String[] split = result.split("_");
        if (split.length >= 2) {
            // 获取渠道号
            return result.substring(split[0].length() + 1);
        }
        return null;
    }


}
