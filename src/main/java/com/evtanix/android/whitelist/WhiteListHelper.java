/*
 * Holds the static helpers for the ad whitelist. It checks and parses a JSON payload with a
 * "whiteList" array and a "whiteListChange" stamp. It decides whether to fetch again by comparing
 * that stamp with the one saved in the sp_group_ad store and by checking for the cached file. It
 * also saves the switch state and the stamp. Two static values are set when the class loads: the
 * cache path under the app's cache directory, and switchOn, which is seeded from the browser
 * property.
 */
package com.evtanix.android.whitelist;

import android.text.TextUtils;

import com.evtanix.android.component.property.HxPropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListHelper {
    public static final String HELPER_TAG = "WhiteListHelper";
    public static final String AM_ADS_TAG = "AM_ADS";
    public static final String JSON_KEY_WHITE_LIST = "whiteList";
    public static final String JSON_KEY_CHANGE = "whiteListChange";
    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";
    public static final String WHITELIST_FILE_NAME = "whitelist.txt";
    public static final String SP_GROUP_AD = "sp_group_ad";
    public static final String SP_KEY_WHITE_LIST = "key_white_list";
    public static final String SP_KEY_UPDATE_TIMESTAMP = "key_update_timestamp";

    /**
     * The cache file is whitelist.txt in the app cache directory. The same file name is used for
     * the bundled asset that WhiteListManager reads.
     */
    public static String cacheFilePath =
            Utils.getAppContext().getCacheDir().getAbsolutePath() + File.separator + WHITELIST_FILE_NAME;

    /**
     * Seeded from the browser property when the class loads and changed only by saveSwitchStatus;
     * the saved key_white_list value is written but not read back here.
     */
    public static boolean switchOn = HxPropertyUtils.getBrowserProperty().visible;

    public static boolean isSwitchOn() {
        return switchOn;
    }

    /**
     * 简单验证数据是否有效
     *
     * @param jsonData 数据
     * @return 是否有效
     */
    public static boolean isDataValid(String jsonData) {
        // Empty input and malformed JSON both return false. The second case is logged.
        if (TextUtils.isEmpty(jsonData)) {
            return false;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.withTag(AM_ADS_TAG).error(HELPER_TAG + "_isDataValide: Exception=" + e);
        }

        if (json == null) {
            return false;
        }

        // Only checks that both keys are present and not their values. For example,
        // {"whiteList":[]} without "whiteListChange" fails, but an empty array with any stamp
        // passes.
        return json.has(JSON_KEY_WHITE_LIST) && json.has(JSON_KEY_CHANGE);
    }

    /**
     * 是否需要更新
     *
     * @param whitelistTimeStamp 白名单时间戳
     * @return true，更新
     */
    public static boolean needUpdateWhiteList(String whitelistTimeStamp) {
        // Only a non-empty, all-digit string counts, so "" or "-5" logs an error and returns
        // false, meaning no update. A digit string beyond long range makes parseLong throw
        // NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(whitelistTimeStamp) && TextUtils.isDigitsOnly(whitelistTimeStamp)) {
            long updateTime = Long.parseLong(whitelistTimeStamp);
            // Defaults to 0 when no stamp has been saved. An incoming stamp "0" then counts as
            // unchanged, and the result depends on whether the cache file exists.
            long timeFromSp = SPUtils.getInstance(SP_GROUP_AD).getLong(SP_KEY_UPDATE_TIMESTAMP, 0L);

            if (updateTime != timeFromSp) {
                Logger.withTag(AM_ADS_TAG).debug(
                        HELPER_TAG + "_needUpdateWhiteList: time is chang, updateTime=" + updateTime
                                + ", timeFromSp="
                                + timeFromSp);
                return true;
            } else {
                //判断文件是否存在，不存在则请求
                File whiteListFile = new File(WhiteListHelper.cacheFilePath);
                // When the stamps match, the cached file must also exist; if it is missing, a
                // fetch is still requested.
                if (!whiteListFile.exists()) {
                    Logger.withTag(AM_ADS_TAG).debug(HELPER_TAG
                            + "_needUpdateWhiteList: file is not exists, so request data");
                    return true;
                }
                Logger.withTag(AM_ADS_TAG).debug(HELPER_TAG
                        + "_needUpdateWhiteList: time stamp is not change, and the whitelist cache exists");

                return false;
            }
        } else {
            Logger.withTag(AM_ADS_TAG).error(HELPER_TAG
                    + "_needUpdateWhiteList: whitelistTimeStamp is not long type");
            return false;
        }
    }

    /**
     * 解析为白名单列表
     *
     * @param jsonData json字符串
     * @return 解析后的白名单
     */
    public static List<String> parseWhiteList(String jsonData) {
        // Returns null, not an empty list, for empty input, a missing or non-array "whiteList", an
        // empty array, or any parse failure. Callers check for null.
        if (TextUtils.isEmpty(jsonData)) {
            Logger.withTag(AM_ADS_TAG).error(HELPER_TAG + "_parseWhiteList: jsonData is empty");
            return null;
        }

        JSONArray jsonArray;
        try {
            JSONObject json = new JSONObject(jsonData);
            jsonArray = json.optJSONArray(JSON_KEY_WHITE_LIST);
            if (jsonArray == null || jsonArray.length() <= 0) {
                Logger.withTag(AM_ADS_TAG)
                        .error(HELPER_TAG
                                + "_parseWhiteList: json array is empty, jsonData="
                                + jsonData);
                return null;
            }
            List<String> newWhiteList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns non-string elements into text. Duplicates are kept here and are
                // merged later by WhiteListManager.stuffData.
                newWhiteList.add(jsonArray.optString(i));
            }

            return newWhiteList;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.withTag(AM_ADS_TAG).error(HELPER_TAG + "_parseWhiteList: JSONException=" + e);
        } catch (Exception e1) {
            Logger.withTag(AM_ADS_TAG).error(HELPER_TAG + "_parseWhiteList: Exception=" + e1);
        }

        return null;
    }

    /**
     * 解析白名单中更新时间
     *
     * @param jsonData json字符串
     * @return 白名单更新时间字符串，无则解析失败
     */
    public static String parseWhiteListChangeTime(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            Logger.withTag(AM_ADS_TAG).error(HELPER_TAG
                    + "_parseWhiteListChangeTime: jsonData is empty");
            return null;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.withTag(AM_ADS_TAG)
                    .error(HELPER_TAG + "_parseWhiteListChangeTime: Exception=" + e);
        }
        if (json != null) {
            // optString returns an empty string when the key is missing. So null comes back only
            // for empty input or unparsable JSON, and a missing stamp comes back as "".
            return json.optString(JSON_KEY_CHANGE);
        }

        return null;
    }

    /**
     * 保存开关状态
     *
     * @param wSwitch "on"或"off"，其他字符提示信息
     */
    public static void saveSwitchStatus(String wSwitch) {
        if (TextUtils.isEmpty(wSwitch)) {
            Logger.withTag(AM_ADS_TAG).error(HELPER_TAG + "_saveSwitchStatus: wSwitch is empty");
            return;
        }
        SPUtils sp = SPUtils.getInstance(SP_GROUP_AD);

        // Matching ignores case, so "ON" and "Off" are accepted. Each accepted value updates the
        // in-memory flag and the stored boolean together.
        if (SWITCH_OFF.equalsIgnoreCase(wSwitch)) {
            switchOn = false;
            sp.putBoolean(SP_KEY_WHITE_LIST, false);
        } else if (SWITCH_ON.equalsIgnoreCase(wSwitch)) {
            switchOn = true;
            sp.putBoolean(SP_KEY_WHITE_LIST, true);
        } else {
            // Any other text changes neither the flag nor the stored value.
            Logger.withTag(AM_ADS_TAG)
                    .error(HELPER_TAG
                            + "_saveSwitchStatus: unknown switch text, which is ="
                            + wSwitch);
        }
    }

    /**
     * 保存白名单更新时间
     *
     * @param updateTimeStamp 更新时间
     */
    public static void saveUpdateTimeStamp(String updateTimeStamp) {
        // Uses the same digits-only check as needUpdateWhiteList. An invalid stamp is logged and
        // the stored stamp is left unchanged.
        if (!TextUtils.isEmpty(updateTimeStamp) && TextUtils.isDigitsOnly(updateTimeStamp)) {
            long updateTime = Long.parseLong(updateTimeStamp);
            SPUtils.getInstance(SP_GROUP_AD).putLong(SP_KEY_UPDATE_TIMESTAMP, updateTime);
        } else {
            Logger.withTag(AM_ADS_TAG)
                    .error(HELPER_TAG
                            + "_saveUpdateTimeStamp: updateTimeStamp="
                            + updateTimeStamp
                            + ", which is not expected.");
        }
    }

    /**
     * 记录拦截的请求
     *
     * @param resUrl  被拦截的资源Url
     * @param loadUrl 网页主Url
     */
    public static void logInterceptedRequest(String resUrl, String loadUrl) {
        String function = "_shouldInterceptRequest():";
        String message = function
                + "res url="
                + resUrl
                + " has been Intercept, where loadUrl="
                + loadUrl;
        Logger.withTag(AM_ADS_TAG).debug(HELPER_TAG + message);
    }
}
