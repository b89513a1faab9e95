/*
 * Builds one-line JSON event records for analytics logging. The static setters store app type,
 * version and device id in fields shared by every Builder, and each build call copies them into
 * the record, so they should be set before the first build. A field left unset is null, and
 * org.json drops a key put with a null value, so the record simply lacks it. Each record gets a
 * millisecond timestamp as a string and the Action ordinal, and ends with CRLF so records can be
 * appended one per line.
 */
package com.obdatro.imaster.eventlog;

import android.util.Log;

import com.obdatro.common.R;

import java.util.HashMap;

import org.json.JSONObject;

public class EventLogUtils {

    public final static String KEY_PAGE = "page";
    public static final String KEY_ELEMENT = "element";
    public static final String KEY_ACT = "action";
    public static final String KEY_APP_TYPE = "apptype";
    public static final String KEY_APP_VERSION = "appver";
    public static final String KEY_DEVICE_ID = "deviceid";
    private static final String KEY_TS = "ts";
    public static final String KEY_EXTRAS = "extras";

    /**
     * CRLF terminator appended by both build methods so each record takes exactly one line.
     */
    private static final String line = "\r\n";

    /**
     * Shared by all Builder instances; null until the matching setter runs.
     */
    private static String appType, appVersion, deviceId;

    public static final int ATTR = R.id.event_log_attr;

    public static HashMap<String, String> getAttrMap(String page, String element) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PAGE, page);
        map.put(KEY_ELEMENT, element);
        return map;
    }

    public static void setAppType(String type) {
        appType = type;
    }

    public static void setAppVersion(String verison) {
        appVersion = verison;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static class Builder {

        /**
         * Reads the shared static fields at call time, so a setter called later affects only later
         * records.
         */
        public String build(String page, String element, Action action) {
            JSONObject object = new JSONObject();
            try {
                object.put(KEY_TS, "" + System.currentTimeMillis());
                object.put(KEY_PAGE, page);
                object.put(KEY_ELEMENT, element);
                // Stored as the ordinal, so CLICK logs 0 and NET_CHANGE logs 5; reordering or
                // inserting Action constants changes the meaning of logged numbers.
                object.put(KEY_ACT, action.ordinal());
                object.put(KEY_APP_TYPE, appType);
                object.put(KEY_APP_VERSION, appVersion);
                object.put(KEY_DEVICE_ID, deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The logcat line omits the CRLF that the returned string carries.
            Log.d("event_log", object.toString());
            return object.toString() + line;
        }


        public String build(String page, String element, Action action, String extras) {
            JSONObject object = new JSONObject();
            try {
                object.put(KEY_TS, "" + System.currentTimeMillis());
                object.put(KEY_PAGE, page);
                object.put(KEY_ELEMENT, element);
                object.put(KEY_ACT, action.ordinal());
                object.put(KEY_APP_TYPE, appType);
                object.put(KEY_APP_VERSION, appVersion);
                object.put(KEY_DEVICE_ID, deviceId);
                // A null extras leaves the key out, giving the same record as the four-argument
                // build.
                object.put(KEY_EXTRAS, extras);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("event_log", object.toString());
            return object.toString() + line;
        }
    }

    public enum Action {
        CLICK, // 单击
        CREATE, // 页面创建
        SHOW, // 页面可见
        HIDE, // 页面不可见
        DESTROY, // 页面销毁
        NET_CHANGE // 网络改变
    }
}
