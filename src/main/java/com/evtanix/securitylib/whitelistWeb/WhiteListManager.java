/*
 * Decides whether a web page request should be blocked: with the switch on, any URL whose host is
 * not covered by a whitelist domain is intercepted, except client.html pages. The in-memory
 * whitelist is the deduplicated union of a built-in list read from the asset whitelist.txt and a
 * downloaded list, loaded from the cache file when the class is first used and replaced by
 * stuffDataAndSaveToLocal when new JSON arrives. containsHost reads and stuffData rebuilds while
 * locking the same whiteList object, and switch, stamp and file handling go through
 * WhiteListHelper.
 */
package com.evtanix.securitylib.whitelistWeb;

import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.securitylib.HXSecurityManager;
import com.evtanix.securitylib.util.HexinUtils;
import com.evtanix.securitylib.util.Log4Lib;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 白名单管理类.
 */
public class WhiteListManager {

    public static final String AD_LOG_TAG = "AM_ADS";
    public static final String TAG = "WhiteListManager";
    /**
     * 内置asset中的白名单数据
     */
    public static List<String> assetWhiteList = new ArrayList<String>();
    /**
     * 内存中缓存的白名单数据
     */
    public static List<String> whiteList = new ArrayList<String>();

    static {
        // The asset list must load first, because stuffData copies assetWhiteList into whiteList
        // and would otherwise leave the built-in domains out until the next rebuild.
        Log4Lib.debug(AD_LOG_TAG, "static initializer: " + TAG);
        //加载内置白名单数据，放入assetWhiteList
        readWhiteListFromAsset();
        //加载本地更新白名单数据，放入whiteList
        stuffLocalWhiteList();
    }

    public static void reportError(String message, String stackTrace) {
        WhiteListHelper.reportError(message, stackTrace);
    }

    /**
     * 加载本地更新白名单数据
     */
    public static void stuffLocalWhiteList() {
        // If the file text is empty or not a valid whitelist, parseWhiteList gives null and
        // stuffData falls back to the asset domains alone.
        String localWhiteList = HexinUtils.readFileText(new File(WhiteListHelper.whiteListFilePath));
        Log4Lib.info(AD_LOG_TAG, TAG + "_stuffLocalWhiteList: localwhitelist=" + localWhiteList);
        WhiteListManager.stuffData(WhiteListHelper.parseWhiteList(localWhiteList));
    }

    /**
     * 将内置的whitelist.txt文件（json格式）的内容读取出来，放入assetWhiteList中
     */
    public static void readWhiteListFromAsset() {
        // Adds to assetWhiteList instead of replacing it, so another call appends the same domains
        // again; the set in stuffData removes the repeats from whiteList.
        String assetFileData = HexinUtils.readAssetText(HXSecurityManager.getInstance().getContext().getAssets(), "whitelist.txt");
        List<String> assetList = WhiteListHelper.parseWhiteList(assetFileData);
        if (assetList != null) {
            assetWhiteList.addAll(assetList);
        } else {
            Log4Lib.error(AD_LOG_TAG, "readWhiteListFromAsset: failed to read whitelist from asset");
        }
    }

    /**
     * 从网络更新的白名单数据写入到白名单缓存文件中.
     *
     * @param jsonData   数据
     * @param serverTime 服务器端白名单时间戳
     */
    public static void stuffDataAndSaveToLocal(String jsonData, String serverTime) {
        // The memory list is rebuilt from the new data before any stamp check, so it is used even
        // when the file is not written; a null parse result leaves only the asset domains.
        if (TextUtils.isEmpty(jsonData)) {
            Log4Lib.error(AD_LOG_TAG, TAG + "_stuffDataAndSaveToLocal: jsonData is empty");
            return;
        }
        List<String> syncList = WhiteListHelper.parseWhiteList(jsonData);
        //装配数据结构
        WhiteListManager.stuffData(syncList);

        String modifyDate = WhiteListHelper.parseWhiteListChangeTime(jsonData);
        Log4Lib.info(AD_LOG_TAG, TAG + "_stuffDataAndSaveToLocal: jsonData=" + jsonData
                + ", time from server=" + serverTime
                + ", time from web=" + modifyDate);
        // The JSON's own whiteListChange must equal the stamp the server announced: serverTime
        // "125" with whiteListChange "125" goes on to the write, while "124" or a missing key
        // stops here without touching the file or stored stamp.
        if (TextUtils.isEmpty(modifyDate) || !TextUtils.equals(serverTime, modifyDate)) {
            Log4Lib.error(AD_LOG_TAG, TAG + "_stuffDataAndSaveToLocal: time form server=" + serverTime +
                    ", time from web=" + modifyDate);
            return;
        }

        //数据合法且写入缓存文件成功后，记录更新时间戳
        if (WhiteListHelper.isDataValid(jsonData) && syncList != null) {
            // The stamp is saved only after the file write succeeds, so a failed write keeps the
            // old stamp and needUpdateWhiteList reports an update again.
            if (HexinUtils.writeFileText(new File(WhiteListHelper.whiteListFilePath), jsonData)) {
                WhiteListHelper.saveUpdateTimeStamp(modifyDate);
                Log4Lib.info(AD_LOG_TAG, TAG + "_stuffDataAndSaveToLocal: write cache success, save the timestamp[" + modifyDate + "]");
            }
        }
    }

    /**
     * 白名单数据初始化到内存whoteList中
     *
     * @param newDataList 初始化数据
     */
    public static void stuffData(List<String> newDataList) {
        // Locking whiteList keeps containsHost from iterating while the list is cleared and
        // refilled. The HashSet drops duplicates between the asset and downloaded lists but does
        // not keep their order, which affects only log output since matching checks every entry.
        synchronized (whiteList) {
            whiteList.clear();
            HashSet<String> hashSet = new HashSet<String>();
            hashSet.addAll(assetWhiteList);
            if (newDataList != null && newDataList.size() != 0) {
                hashSet.addAll(newDataList);
            } else {
                Log4Lib.warn(AD_LOG_TAG, TAG + "_stuffData: dataList is null");
            }
            whiteList.addAll(hashSet);
            Log4Lib.info(AD_LOG_TAG, TAG + "_stuffData: success to stuff data...list=" + Arrays.toString(whiteList.toArray()));
        }
    }

    /**
     * 保存白名单控制开关状态.
     *
     * @param wSwitch 开关状态值
     */
    public static void saveSwitchStatus(String wSwitch) {
        WhiteListHelper.saveSwitchStatus(wSwitch);
    }

    /**
     * 检查时间戳，判断是否需要更新，更新拦截资源列表
     *
     * @param timeStamp 时间戳
     *
     * @return true表示需要更新，false表示不需要更新
     */
    public static boolean needUpdateWhiteList(String timeStamp) {
        return WhiteListHelper.needUpdateWhiteList(timeStamp);
    }

    /**
     * 判断是否需要拦截该页面
     *
     * @param url 页面url地址
     */
    public static boolean shouldInterceptRequest(String url) {
        // Returns true to block: the switch is checked first, then empty URLs and client.html
        // pages are let through, and only then is the host looked up, so every URL without a
        // whitelisted host is blocked by default.
        if (!WhiteListManager.isSwitchOn()) {
            Log4Lib.info(AD_LOG_TAG, TAG + "_shouldInterceptRequest: stop whitelist for switch is off");
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        //屏蔽内部使用的client.html页面
        if (isClientHtml(url)) {
            return false;
        }

        //开始拦截原则：默认全部拦截，只放行白名单中域名
        if (containsHost(url)) {
            return false;
        }
        return true;
    }

    /**
     * client.html页面不使用白名单拦截
     *
     * @param url 页面url地址
     *
     * @return true表示是client.html页面，false表示不是client.html页面
     */
    public static boolean isClientHtml(String url) {
        // Matches the substring anywhere in the URL, query included, and only in these two
        // spellings, so "CLIENT.HTML" is not exempt.
        return url.contains("client.html") || url.contains("Client.html");
    }

    /**
     * 判断url是否包含白名单中的域名
     *
     * @param url 页面url地址
     */
    public static boolean containsHost(String url) {
        // A URL with no host part leaves host null or empty and falls through to false, which
        // shouldInterceptRequest turns into a block.
        String host = null;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            Log4Lib.error(AD_LOG_TAG, TAG + "_containsHost: Exception=" + e);
        }
        if (!TextUtils.isEmpty(host)) {
            // The host is lowercased here and each domain in isHostMatched, so comparison ignores
            // case.
            host = host.toLowerCase(Locale.US);
            synchronized (whiteList) {
                int len = whiteList.size();
                for (int i = 0; i < len; i++) {
                    if (isHostMatched(host, whiteList.get(i))) {
                        return true;
                    }
                }
            }
        }
        Log4Lib.warn(AD_LOG_TAG, TAG + "_containsHost: host=" + url + " is not in the whitelist.");
        return false;
    }

    /**
     * 获取白名单控制开关状态.
     *
     * @return 布尔值
     */
    public static boolean isSwitchOn() {
        return WhiteListHelper.isSwitchOn();
    }

    /**
     * Example: domain " .Example.com" trims and lowercases to ".example.com", drops the leading
     * dot to "example.com", then matches host "example.com" exactly and "m.example.com" by suffix;
     * "badexample.com" fails because the suffix must start with a dot. A domain of only "." or
     * spaces matches nothing.
     */
    private static boolean isHostMatched(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String d = domain.trim().toLowerCase(Locale.US);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.length() == 0) {
            return false;
        }
        return host.equals(d) || host.endsWith("." + d);
    }

}
