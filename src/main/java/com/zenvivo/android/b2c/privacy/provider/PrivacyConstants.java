/*
 * Defines the privacy type strings that PrivacyConfig.getAllowLevel switches on, the content URI
 * prefixes of five kinds of provider data, and a mapping from a queried URI to one of those types.
 * privacyTypeStrings lists each of the 31 PrivacyType values once, and getAllowLevel has a case
 * for every one of them. transToPrivacyQuery ties the URI prefixes to the type strings, so a
 * provider query can be checked against a PrivacyConfig like any other type.
 */
package com.zenvivo.android.b2c.privacy.provider;

import static com.zenvivo.android.b2c.privacy.provider.PrivacyConstants.PrivacyType.*;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrivacyConstants {

    public static final String METADATA_KEY_DEFAULT_PRIVACY_SP_NAME = "sp_name_privacy_policy";
    public static final String METADATA_KEY_DEFAULT_PRIVACY_SP_KEY = "sp_key_privacy_policy_confirm";

    public static final String QUERY_SMS = "content://sms";
    public static final String QUERY_CONTACT = "content://com.android.contacts";
    public static final String QUERY_CALLS = "content://call_log";
    public static final String QUERY_CALENDAR = "content://com.android.calendar";
    public static final String QUERY_BOOKMARKS = "content://com.android.chrome.browser/bookmarks";
    /**
     * Groups the same five prefixes that transToPrivacyQuery recognises.
     */
    public static final String[] QUERY_LIMITED = {QUERY_SMS,
            QUERY_CONTACT,
            QUERY_CALLS,
            QUERY_CALENDAR,
            QUERY_BOOKMARKS};
    public static final String[] privacyTypeStrings = {TYPE_MAC_ADDRESS,
            TYPE_HARDWARE_ADDRESS,
            TYPE_ANDROID_ID,
            TYPE_DEVICE_ID,
            TYPE_MEID,
            TYPE_CELL_LOCATION,
            TYPE_IMSI,
            TYPE_IMEI,
            TYPE_SUBSCRIBE_ID,
            TYPE_ICCID,
            TYPE_SN,
            TYPE_INSTALLED_PACKAGES,
            TYPE_PACKAGE_INFO,
            TYPE_APPLICATION_INFO,
            TYPE_RUNNING_APP_PROCESS_INFO,
            TYPE_PROCESS_NAME_INTERNAL,
            TYPE_CLIPBOARD,
            TYPE_DERIVE_FINGERPRINT,
            TYPE_SMS,
            TYPE_CONTACT,
            TYPE_CALLS,
            TYPE_CALENDAR,
            TYPE_BOOKMARKS,
            TYPE_LOCATION,
            TYPE_SIM_OPERATOR,
            TYPE_RUNNING_TASKS,
            TYPE_NETWORK_EXTRA_INFO,
            TYPE_MANAGER_FILE,
            TYPE_WIFI_CONNECTION_INFO,
            TYPE_WIFI_IP_ADDRESS,
            TYPE_SENSOR
    };

    public static String transToPrivacyQuery(String uri) {
        if (uri.startsWith(QUERY_SMS)) return TYPE_SMS;
        else if (uri.startsWith(QUERY_CALLS)) return TYPE_CALLS;
        else if (uri.startsWith(QUERY_CONTACT)) return TYPE_CONTACT;
        else if (uri.startsWith(QUERY_CALENDAR)) return TYPE_CALENDAR;
        else if (uri.startsWith(QUERY_BOOKMARKS)) return TYPE_BOOKMARKS;
        return "";
    }

    /**
     * Its fields are implicitly public static final. Each value serves both as a display label and
     * as a key that getAllowLevel switches on, so changing a value changes both. The values must
     * stay distinct compile-time constants for that switch to compile.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PrivacyType {
        String TYPE_MAC_ADDRESS = "MAC地址";
        String TYPE_HARDWARE_ADDRESS = "硬件地址";
        String TYPE_ANDROID_ID = "ANDROID_ID";
        String TYPE_DEVICE_ID = "DEVICE_ID";
        String TYPE_MEID = "MEID";
        String TYPE_CELL_LOCATION = "基站地址";
        String TYPE_IMSI = "IMSI";
        String TYPE_IMEI = "IMEI";
        String TYPE_SUBSCRIBE_ID = "SUBSCRIBE_ID";
        String TYPE_SN = "SN码";
        String TYPE_ICCID = "ICCID";
        String TYPE_INSTALLED_PACKAGES = "已安装包";
        String TYPE_PACKAGE_INFO = "包信息";
        String TYPE_APPLICATION_INFO = "安装应用信息";
        String TYPE_RUNNING_APP_PROCESS_INFO = "运行的应用";
        String TYPE_PROCESS_NAME_INTERNAL = "当前进程名";
        String TYPE_CLIPBOARD = "剪切板";
        String TYPE_DERIVE_FINGERPRINT = "设备信息";
        String TYPE_SMS = "短信";
        String TYPE_CONTACT = "联系人";
        String TYPE_CALLS = "通话记录";
        String TYPE_CALENDAR = "日程";
        String TYPE_BOOKMARKS = "浏览器书签";
        String TYPE_LOCATION = "位置信息";
        String TYPE_SIM_OPERATOR = "SimOperator";
        String TYPE_RUNNING_TASKS = "RunningTasks";
        String TYPE_NETWORK_EXTRA_INFO = "网络额外信息";
        String TYPE_MANAGER_FILE = "部分文件操作";
        String TYPE_WIFI_CONNECTION_INFO = "WIFI信息";
        String TYPE_WIFI_IP_ADDRESS = "IP地址";
        String TYPE_SENSOR = "传感器";
    }

}
