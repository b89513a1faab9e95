/*
 * Static entry point for communication logging, built on one LogHandlerProxy whose default tag is
 * LOG_PREFIX. setEnabled keeps the static enabled flag and the proxy in step. While logging is
 * off, handlers are no-ops and getTagName, logJson and logFormatted return early. withTag prefixes
 * a tag for the next entry, and the remaining helpers turn text, JSON and object diffs into
 * readable log messages. Several static methods are aliases of withTag or logInfo.
 */
package com.evtanix.lib.communication.log;

import android.text.TextUtils;

import com.evtanix.lib.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ObjectDiffUtils;

public class LogHelper {

    public static final String LOG_PREFIX = "Communication_";
    public static final String TAG_REQUEST = "Request";
    public static final String TAG_RESPONSE = "Response";
    public static final String TAG_CONNECT = "Connect";

    public static final LogHandlerProxy proxy = new LogHandlerProxy(LOG_PREFIX);
    public static boolean enabled = false;

    /**
     * Maps a numeric type to a display name for logs; putTagName overwrites an existing entry for
     * the same type.
     */
    public static final Map<Integer, String> tagNames = new HashMap<>();

    public static void putTagName(int type, String tag) {
        tagNames.put(type, tag);
    }

    public static String getTagName(int type) {
        if (!enabled) {
            return "";
        }
        // Returns null for a type never registered.
        return tagNames.get(type);
    }

    /**
     * 获取一个打印通信相关日志的处理器
     * @param type 类型:
     * {@link com.evtanix.lib.communication.log.LogHandlerProxy.Type#NORMAL}
     * {@link com.evtanix.lib.communication.log.LogHandlerProxy.Type#PRETTY}
     * @return 日志处理器
     */
    public static ILogHandler getHandler(LogHandlerProxy.Type type) {
        return proxy.getHandler(type);
    }

    /**
     * 设置是否打印通信相关日志
     * @param enabled 是否打印
     */
    public static void setEnabled(boolean enabled) {
        LogHelper.enabled = enabled;
        proxy.setEnabled(enabled);
    }

    public static boolean isEnabled() {
        return LogHelper.enabled;
    }

    public static void logInfo(String message, Object... objects) {
        getHandler(LogHandlerProxy.Type.NORMAL).info(message, objects);
    }

    public static void logWarn(Throwable e, String message, Object... objects) {
        getHandler(LogHandlerProxy.Type.NORMAL).warn(e, message, objects);
    }

    public static void logError(String message, Object... objects) {
        getHandler(LogHandlerProxy.Type.NORMAL).error(message, objects);
    }

    /**
     * @param logTag TAG名称
     * @return 带有指定tag的处理器
     */
    public static ILogHandler withTag(String logTag) {
        // withTag("Request") yields a handler whose next entry is tagged Communication_Request.
        return proxy.getHandler(LogHandlerProxy.Type.NORMAL).tag(LOG_PREFIX + logTag);
    }

    public static String quote(String in) {
        String out = "";
        // Null or empty input gives an empty string, not a pair of quotes.
        if (TextUtils.isEmpty(in))
            return out;
        // Example: a, newline, b becomes a, backslash, n, b wrapped in double quotes, so the text
        // stays on one log line.
        out = in.replace("\n", "\\n");
        out = out.replace("\r", "\\r");
        out = "\"" + out + "\"";
        return out;
    }

    public static void logJson(String tag, String msg, Object json) {
        if (!LogHelper.enabled) {
            return;
        }
        withTag(tag).info(msg + "\r\n" + prettyJson(GsonUtils.toJson2(json)), new Object[0]);
    }


    public static void logFormatted(String tag, String format1, Object current, Object old) {
        if (!LogHelper.enabled) {
            return;
        }
        // Nothing is logged when formatDiff yields an empty string; current is passed before old
        // in both diff calls.
        if (TextUtils.isEmpty(ObjectDiffUtils.formatDiff(ObjectDiffUtils.diffObjects(current, old)))) {
            return;
        }
        withTag(tag).info(format1 + "\r\n" + ObjectDiffUtils.formatDiff(ObjectDiffUtils.diffObjects(current, old)), new Object[0]);
    }

    public static String prettyJson(String inputJson) {
        String msg = "";
        if (TextUtils.isEmpty(inputJson))
            return msg;
        try {
            // Only input whose first character is { or [ is parsed; leading whitespace or any
            // other start returns an empty string.
            if (inputJson.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(inputJson);
                msg = jsonObject.toString(4); //返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (inputJson.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(inputJson);
                msg = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            // 非法JSON时返回空串
        }
        return msg;
    }

    /** Same as {@link #withTag(String)}. */
    public static ILogHandler getLogger(String logTag) {
        return withTag(logTag);
    }

    /** Whether detailed (debug) logging is on. */
    public static boolean isDebugEnabled() {
        // Reads the same flag as isEnabled.
        return enabled;
    }

    /** With debug logging on, logs how a request's params differ from the copy taken before. */
    public static void logParamsChange(String tag, String message, Object before, Object after) {
        // A null before skips logging; after is passed as the current object and before as the old
        // one.
        if (enabled && before != null) {
            logFormatted(tag, message, after, before);
        }
    }

    /** Same as {@link #withTag(String)}. */
    public static ILogHandler tag(String logTag) {
        return withTag(logTag);
    }

    /** Same as {@link #logInfo(String, Object...)}. */
    public static void log(String message, Object... objects) {
        logInfo(message, objects);
    }

    /** Same as {@link #logInfo(String, Object...)}. */
    public static void info(String message, Object... objects) {
        logInfo(message, objects);
    }

    /** Request text for a log line: quoted, with line breaks escaped. */
    public static String formatText(String text) {
        return quote(text);
    }
}
