/*
 * Holds the shared state and parsing rules for a domain whitelist: a JSON text with a "whiteList"
 * array of domains and a "whiteListChange" stamp, cached as whitelist.txt in the app cache
 * directory, plus an on/off switch and the last saved stamp kept in unencrypted preferences under
 * the "sp_group_ad" group. needUpdateWhiteList compares a server stamp with the stored one,
 * parseWhiteList and parseWhiteListChangeTime read the JSON, and saveUpdateTimeStamp records a
 * stamp once the caller has cached the data. The switch lives both in a static field and in
 * preferences; init sets only the field, together with the callback that reportError forwards to.
 */
package com.evtanix.securitylib.whitelistWeb;

import android.text.TextUtils;

import com.evtanix.securitylib.HXSecurityManager;
import com.evtanix.securitylib.util.Log4Lib;
import com.evtanix.securitylib.util.SPConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 白名单数据业务辅助类
 */

public class WhiteListHelper {

    public static final String TAG = "WhiteListHelper";
    /**
     * LOG_TAG is passed as the log tag, and TAG also prefixes each message text.
     */
    public static final String LOG_TAG = "WhiteListHelper";
    /**
     * 开关状态：开
     */
    public static final String SWITCH_ON = "on";
    /**
     * 开关状态：关
     */
    public static final String SWITCH_OFF = "off";
    /**
     * 缓存白名单数据的json array对应的key
     */
    public static final String JSON_KEY_WHITE_LIST = "whiteList";
    /**
     * 缓存白名单数据的文件名
     */
    public static final String FILE_NAME = "whitelist.txt";
    /**
     * 缓存白名单日期变更json key
     */
    public static final String JSON_KEY_WHITE_LIST_CHANGE = "whiteListChange";
    /**
     * 缓存白名单开关控制的sp key
     */
    public static final String SP_KEY_WHITE_LIST = "key_white_list";
    /**
     * 缓存白名单更新(日期或时间戳)的sp key
     */
    public static final String SP_KEY_UPDATE_TIMESTAMP = "key_update_timestamp";
    /**
     * 白名单本地文件路径
     */
    public static String whiteListFilePath = HXSecurityManager.getInstance().getContext().getCacheDir().getAbsolutePath()
            + File.separator + FILE_NAME;
    /**
     * 白名单拦截功能开关状态
     */
    public static boolean switchOn = false;
    /**
     * 记录监听接口
     */
    public static ErrorMsgToCBASCallBack errorCallBack;

    /**
     * 判断json数据是否合法，内部是否包含“白名单”数据key。
     *
     * @param jsonData 数据
     *
     * @return boolean
     */
    public static boolean isDataValid(String jsonData) {
        // Valid means the text parses as a JSON object that has both the whiteList and
        // whiteListChange keys; their values are not checked, so
        // {"whiteList":[],"whiteListChange":""} passes, while empty text or malformed JSON returns
        // false.
        boolean valide = false;
        if (TextUtils.isEmpty(jsonData)) {
            return valide;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            Log4Lib.error(LOG_TAG, TAG + "_isDataValide: Exception=" + e);
        }
        // A parse failure leaves json null, so this check also covers malformed text.
        if (json != null && json.has(JSON_KEY_WHITE_LIST) && json.has(JSON_KEY_WHITE_LIST_CHANGE)) {
            valide = true;
        }
        return valide;
    }

    /**
     * 是否需要更新本地白名单数据.
     *
     * @param whitelistTimeStamp 服务器端白名单时间戳
     *
     * @return 返回布尔值
     */
    public static boolean needUpdateWhiteList(String whitelistTimeStamp) {
        // Returns true when the stamp is digits only and either differs from the stored stamp or
        // the cache file is gone; an empty or non-numeric stamp gives false, so no update is
        // requested for it.
        boolean flag = false;
        if (!TextUtils.isEmpty(whitelistTimeStamp) && TextUtils.isDigitsOnly(whitelistTimeStamp)) {
            long updateTime = Long.parseLong(whitelistTimeStamp);
            // The stored stamp is the one saveUpdateTimeStamp writes after a successful cache
            // write; the value returned when nothing was stored comes from SPConfig.
            long timeFromSp = SPConfig.getUnencryptLong(HXSecurityManager.getInstance().getContext(), "sp_group_ad", SP_KEY_UPDATE_TIMESTAMP);
            // Example: server "125" with stored 124 gives true; server "124" with stored 124 gives
            // false unless whitelist.txt is missing.
            if (updateTime != timeFromSp) {
                flag = true;
                Log4Lib.info(LOG_TAG, TAG + "_needUpdateWhiteList: time is chang, updateTime=" + updateTime + ", timeFromSp=" + timeFromSp);
                return flag;
            } else {
                // Even with the same stamp, a missing cache file needs a download, because
                // stuffLocalWhiteList reads the list back from this file.
                if (!new File(whiteListFilePath).exists()) {
                    Log4Lib.info(LOG_TAG, TAG + "_needUpdateWhiteList: file is not exists, so request data");
                    return true;
                }
                Log4Lib.info(LOG_TAG, TAG + "_needUpdateWhiteList: time stamp is not change, and the whitelist cache exists");
            }
        } else {
            Log4Lib.error(LOG_TAG, TAG + "_needUpdateWhiteList: whitelistTimeStamp is not long type");
        }
        return flag;
    }

    /**
     * 解析json字符串为白名单解析.
     *
     * @param jsonData json字符串数据，所需要的json array的key定义在JSON_KEY_WHITE_LIST中。
     *
     * @return 返回List<String>
     */
    public static List<String> parseWhiteList(String jsonData) {
        // Returns null, not an empty list, for empty text, malformed JSON, a missing or non-array
        // whiteList value, or an empty array; callers check for null.
        if (TextUtils.isEmpty(jsonData)) {
            Log4Lib.error(LOG_TAG, TAG + "_parseWhiteList: jsonData is empty");
            return null;
        }
        List<String> whiteList = null;
        try {
            JSONObject json = new JSONObject(jsonData);
            // optJSONArray returns null instead of throwing when the key is missing or holds a
            // non-array.
            JSONArray array = json.optJSONArray(JSON_KEY_WHITE_LIST);
            if (array != null && array.length() > 0) {
                whiteList = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    // optString turns each entry into text, so a number entry becomes its digits;
                    // entries keep their order and are not deduplicated here.
                    whiteList.add(array.optString(i));
                }
            } else {
                Log4Lib.error(LOG_TAG, TAG + "_parseWhiteList: json array is empty, jsonData=" + jsonData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log4Lib.error(LOG_TAG, TAG + "_parseWhiteList: JSONException=" + e);
        } catch (Exception e) {
            Log4Lib.error(LOG_TAG, TAG + "_parseWhiteList: Exception=" + e);
        }
        return whiteList;
    }

    /**
     * 获取白名单文件更新的日期
     *
     * @param jsonData json字符串数据，json中包含JSON_KEY_WHITE_LIST_CHANGE key
     *
     * @return 有效返回更新日期，异常返回null
     */
    public static String parseWhiteListChangeTime(String jsonData) {
        // Returns null for empty text or malformed JSON, and an empty string when the object lacks
        // the whiteListChange key, because optString falls back to ""; a numeric value comes back
        // as text.
        String modifyTime = null;
        if (TextUtils.isEmpty(jsonData)) {
            Log4Lib.error(LOG_TAG, TAG + "_parseWhiteListChangeTime: jsonData is empty");
            return modifyTime;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            Log4Lib.error(LOG_TAG, TAG + "_parseWhiteListChangeTime: Exception=" + e);
        }
        if (json != null) {
            modifyTime = json.optString(JSON_KEY_WHITE_LIST_CHANGE);
        }
        return modifyTime;
    }

    /**
     * 保存白名单控制开关状态
     *
     * @param whiteListSwitch 开关状态，存在两种状态，定义参考SWITCH_ON、SWITCH_OFF
     */
    public static void saveSwitchStatus(String whiteListSwitch) {
        // Matching ignores case, so "ON" and "On" both enable; any other text leaves both the
        // field and the stored preference unchanged. The field is set before saving so memory and
        // preference agree.
        if (TextUtils.isEmpty(whiteListSwitch)) {
            Log4Lib.error(LOG_TAG, TAG + "_saveSwitchStatus: wSwitch is empty");
            return;
        }
        if (SWITCH_OFF.equalsIgnoreCase(whiteListSwitch)) {
            switchOn = false;
            SPConfig.putUnencryptBoolean(HXSecurityManager.getInstance().getContext(), "sp_group_ad", SP_KEY_WHITE_LIST, switchOn);
        } else if (SWITCH_ON.equalsIgnoreCase(whiteListSwitch)) {
            switchOn = true;
            SPConfig.putUnencryptBoolean(HXSecurityManager.getInstance().getContext(), "sp_group_ad", SP_KEY_WHITE_LIST, switchOn);
        } else {
            Log4Lib.error(LOG_TAG, TAG + "_saveSwitchStatus: unknown switch text, which is =" + whiteListSwitch);
        }
    }

    /**
     * 记录有效的白名单更新时间戳
     *
     * @param updateTimeStamp 有效的白名单更新时间戳
     */
    public static void saveUpdateTimeStamp(String updateTimeStamp) {
        // The digits-only check keeps signs, spaces and letters away from parseLong; a rejected
        // value leaves the previous stamp in place, so needUpdateWhiteList keeps comparing against
        // it.
        if (TextUtils.isEmpty(updateTimeStamp)
                || !TextUtils.isDigitsOnly(updateTimeStamp)) {
            Log4Lib.error(LOG_TAG, TAG + "_saveUpdateTimeStamp: updateTimeStamp=" + updateTimeStamp + ", which is not expected.");
            return;
        }
        long updateTime = Long.parseLong(updateTimeStamp);
        SPConfig.putUnencryptLong(HXSecurityManager.getInstance().getContext(), "sp_group_ad", SP_KEY_UPDATE_TIMESTAMP, updateTime);
    }

    /**
     * 异常信息上报监听
     *
     * @param message 信息
     * @param stackTrace 堆栈
     */
    public static void reportError(String message, String stackTrace) {
        // Forwards with this class's TAG as the first argument to whatever callback init last
        // stored.
        errorCallBack.report(TAG, message, stackTrace);
    }

    /**
     * 外部更新白名单控制开关时，同步更新类中的状态字段，并记录监听接口
     *
     * @param enable 开关状态
     * @param back   错误信息监听接口
     */
    public static void init(Boolean enable, ErrorMsgToCBASCallBack back) {
        // Unlike saveSwitchStatus, this does not write the preference, so the persisted switch
        // keeps its old value; the boxed Boolean is unboxed into the field.
        WhiteListHelper.errorCallBack = back;
        switchOn = enable;
    }

    /**
     * 获取白名单控制开关状态
     *
     * @return 布尔值
     */
    public static boolean isSwitchOn() {
        return switchOn;
    }

}
