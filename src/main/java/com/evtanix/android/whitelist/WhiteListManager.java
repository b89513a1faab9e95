/*
 * Keeps the in-memory ad whitelist and decides whether a resource request should be blocked. When
 * the class loads, it reads the bundled base list from assets and merges it with the cached list,
 * if one is present. activeWhiteList is always rebuilt as the deduplicated union of the base list
 * and the latest parsed list. Access to it is guarded by synchronizing on the list itself.
 * Requests are blocked only while the switch is on, the host is non-empty, the host is not a
 * client page, and no whitelist entry occurs inside the host string.
 */
package com.evtanix.android.whitelist;

import android.text.TextUtils;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WhiteListManager {
    public static final String MANAGER_TAG = "WhiteListManager";
    public static final String AM_ADS_TAG = "AM_ADS";
    public static List<String> baseWhiteList = new ArrayList<>();
    public static List<String> activeWhiteList = new ArrayList<>();

    static {
        Logger.withTag(AM_ADS_TAG).info("static initializer: " + MANAGER_TAG);
        readWhiteListFromAsset();
        stuffLocalWhiteList();
    }

    /**
     * 是否在白名单里
     *
     * @param host 某个资源host
     * @return true，在；false，不在
     */
    public static boolean containsHost(String host) {
        synchronized (activeWhiteList) {
            for (int i = 0, size = activeWhiteList.size(); i < size; i++) {
                // Entries match as substrings of the whole host string, not as exact host names.
                // For example, entry "abc" matches host "xabcx". host must be non-null;
                // shouldInterceptRequest filters out empty hosts before calling this.
                if (host.contains(activeWhiteList.get(i))) {
                    return true;
                }
            }
        }
        Logger.withTag(AM_ADS_TAG).warn(MANAGER_TAG + "_containsHost: host=" + host + " is not in the whitelist.");
        return false;
    }

    /**
     * 是否是客户端页
     *
     * @param host 某个资源host url
     * @return true 是；false 否
     */
    public static boolean isClientPage(String host) {
        // The check is case-sensitive and accepts only these two spellings, so "CLIENT.html" is
        // not treated as a client page.
        boolean result = host.contains("client.html") || host.contains("Client.html");
        return result;
    }

    /**
     * 判断数据版本是否有变更
     *
     * @param whitelistTimeStamp 白名单时间戳
     * @return true，有变更；false，无变更
     */
    public static boolean needUpdateWhiteList(String whitelistTimeStamp) {
        return WhiteListHelper.needUpdateWhiteList(whitelistTimeStamp);
    }

    /**
     * 保存开关状态
     *
     * @param wSwitch 开关状态，非on/off不做处理
     */
    public static void saveSwitchStatus(String wSwitch) {
        WhiteListHelper.saveSwitchStatus(wSwitch);
    }

    /**
     * 是否拦截该请求
     *
     * @param host 被拦截的资源Url
     * @return true 拦截 false 不拦截
     */
    public static boolean shouldInterceptRequest(String host) {
        //开关关闭，不过滤
        if (!isSwitchOn()) {
            // The switch is checked first, so while it is off, nothing is blocked, whatever the
            // host.
            Logger.withTag(AM_ADS_TAG)
                    .debug(MANAGER_TAG
                            + "_shouldInterceptRequest: stop whitelist for switch is off");
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        //客户端页，不过滤
        if (isClientPage(host)) {
            return false;
        }

        // true means block: the host matched no entry in the active list.
        return !containsHost(host);
    }

    /**
     * 从assets中读取最基础的白名单
     */
    public static void readWhiteListFromAsset() {
        String baseWhiteListString = ResourceUtils.readAssetFile(WhiteListHelper.WHITELIST_FILE_NAME);
        List<String> newList = WhiteListHelper.parseWhiteList(baseWhiteListString);
        if (newList != null) {
            // Appends rather than replaces, so each call adds the asset's entries again.
            // stuffData's set collapses the repeats.
            baseWhiteList.addAll(newList);
        } else {
            Logger.withTag(AM_ADS_TAG)
                    .error("readWhiteListFromAsset: failed to read whitelist from asset");
        }
    }

    /**
     * 默认白名单跟缓存的白名单合一
     */
    public static void stuffLocalWhiteList() {
        File localWhiteListFile = new File(WhiteListHelper.cacheFilePath);
        String localWhiteList = FileUtils.readFile(localWhiteListFile);
        Logger.withTag(AM_ADS_TAG).debug(MANAGER_TAG
                + "_stuffLocalWhiteList: localwhitelist="
                + localWhiteList);
        // If the cache file is missing or unreadable and the read gives null or empty text,
        // parsing yields null and stuffData keeps only the base list.
        List<String> newList = WhiteListHelper.parseWhiteList(localWhiteList);
        stuffData(newList);
    }

    /**
     * 将列表放到内存，并存至文件
     *
     * @param jsonData 网络请求到的白名单
     * @param timeStampFromServer 服务端返回的白名单时间戳
     */
    public static void stuffDataAndSaveToLocal(String jsonData, String timeStampFromServer) {
        if (TextUtils.isEmpty(jsonData)) {
            Logger.withTag(AM_ADS_TAG).error(MANAGER_TAG
                    + "_stuffDataAndSaveToLocal: jsonData is empty");
            return;
        }

        // The memory list is replaced even when the stamps below disagree. Only the file and the
        // saved stamp depend on that check.
        List<String> newWhiteList = WhiteListHelper.parseWhiteList(jsonData);
        //先放内存
        stuffData(newWhiteList);

        //数据放到缓存
        String timeStampFromWeb = WhiteListHelper.parseWhiteListChangeTime(jsonData);

        Logger.withTag(AM_ADS_TAG).debug(MANAGER_TAG
                + "_stuffDataAndSaveToLocal: jsonData="
                + jsonData
                + ", time from server="
                + timeStampFromServer
                + ", time from web="
                + timeStampFromWeb);
        // The cache is written only when the stamp in the payload is non-empty and equals the one
        // the server sent separately. For example, "100" and "100" pass, while "100" and "" fail.
        if (!TextUtils.isEmpty(timeStampFromWeb) && TextUtils.equals(timeStampFromServer,
                timeStampFromWeb)) {
            //写缓存
            boolean valid = WhiteListHelper.isDataValid(jsonData);
            if (valid && newWhiteList != null
                    && FileUtils.writeFile(new File(WhiteListHelper.cacheFilePath), jsonData)) {
                //缓存成功，再更新更新时间
                WhiteListHelper.saveUpdateTimeStamp(timeStampFromWeb);
                Logger.withTag(AM_ADS_TAG).debug(MANAGER_TAG
                        + "_stuffDataAndSaveToLocal: write cache success, save the timestamp["
                        + timeStampFromWeb
                        + "]");
            }
        } else {
            Logger.withTag(AM_ADS_TAG).error(MANAGER_TAG
                    + "_stuffDataAndSaveToLocal: time form server="
                    + timeStampFromServer
                    + ", time from web="
                    + timeStampFromWeb);
        }
    }

    /**
     * 记录拦截的请求
     *
     * @param resUrl 被拦截的资源Url
     * @param loadUrl 网页主Url
     */
    public static void logInterceptedRequest(String resUrl, String loadUrl) {
        WhiteListHelper.logInterceptedRequest(resUrl, loadUrl);
    }

    public static boolean isSwitchOn() {
        return WhiteListHelper.isSwitchOn();
    }

    /**
     * 内存放入白名单
     *
     * @param dataList 白名单列表
     */
    public static void stuffData(List<String> dataList) {
        // The clear and the rebuild happen under the same lock containsHost takes, so a lookup
        // never sees a half-built list.
        synchronized (activeWhiteList) {
            //两个列表相同的数据，只保留一个
            Set<String> dataSet = new HashSet<>();
            //先清空原并列表数据
            activeWhiteList.clear();

            //合并基本数据和网络下载下来的数据
            dataSet.addAll(baseWhiteList);
            // A null or empty dataList still rebuilds the list, leaving only the base entries.
            if (dataList != null && dataList.size() != 0) {
                dataSet.addAll(dataList);
            } else {
                Logger.withTag(AM_ADS_TAG).warn(MANAGER_TAG
                        + "_stuffData: dataList is null");
            }
            // Entries come from a HashSet, so their order is not kept and each entry appears once.
            activeWhiteList.addAll(dataSet);
            Logger.withTag(AM_ADS_TAG).debug(MANAGER_TAG + "_stuffData: success to stuff data"
                    + "...list="
                    + Arrays.toString(activeWhiteList.toArray()));
        }
    }
}
