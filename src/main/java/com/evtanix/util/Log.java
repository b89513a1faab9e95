/*
 * Static logging facade whose writes are all gated by public mutable flags shared across the app.
 * The plain level methods print to android.util.Log only while DEBUG_ENABLED is on. Within that,
 * the four stuff data tags print only when STUFF_LOG_ENABLED is also on, and every other tag is
 * copied to LogcatTools.appendLog as "tag->message" under "sendlog". The WithRemote variants take
 * a flag that forwards to LogcatTools even with DEBUG_ENABLED off, and without the stuff filter.
 * warnWithRemote and errorWithRemote print locally with no flag check at all, and DEBUG_ENABLED
 * can be set directly, through setDebugEnabled, or from the font property by loadDebugFlag.
 */
package com.evtanix.util;

import com.evtanix.android.view.HXToast;
import com.evtanix.app.property.HxPropertyUtils;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.logcat.LogcatTools;

public class Log {
    public static final String MODULE_ZXQYGZ = "AM_ZXQYGZ";
    public static final String MODULE_DP_BID = "AM_DP_BID";
    public static final String MODULE_SCREEN = "AM_SCREEN";
    public static final String MODULE_FONT = "AM_FONT";
    public static final String INFO_TYPE = "info";
    public static final String TIMEOUT_TYPE = "timeout";
    public static final String LONG_REQUEST_TYPE = "long_request";
    public static final String NET_CHANGE_TYPE = "net_change";
    public static final String NO_ANSWER_TYPE = "no_answer";
    public static final String CHANGER_SERVER_TYPE = "changer_server";
    public static final String PUSH_TYPE = "push";
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    /**
     * Master switch checked by most methods here; it stays false until loadDebugFlag or
     * setDebugEnabled changes it, and later calls to either simply overwrite it.
     */
    public static boolean DEBUG_ENABLED = false;
    /**
     * Sole gate of logSpeed, independent of DEBUG_ENABLED; changed through setSpeedLogEnabled.
     */
    public static boolean SPEED_LOG_ENABLED = false;
    /**
     * Lets the four stuff data tags reach android.util.Log, and only while DEBUG_ENABLED is also
     * on; the plain level methods never copy those tags to LogcatTools whatever this flag holds.
     */
    public static boolean STUFF_LOG_ENABLED = false;
    /**
     * Has no initializer, so it starts false; logCommunication needs it together with
     * DEBUG_ENABLED.
     */
    public static boolean COMMUNICATION_LOG_ENABLED;
    public static final String MODULE_SPEED = "AM_Speed";
    /**
     * Widens isLoggable and logRemote beyond debug mode; the level methods do not read it.
     */
    public static boolean LOGCAT_ENABLED = false;
    public static final String MODULE_ADS = "AM_ADS";
    public static boolean EXTRA_LOG_ENABLED = false;
    public static final String MODULE_TRADE = "AM_TRADE";
    public static final String LOG_OFF_ON_STATE_KEY = "log_off_on_state_info";
    public static final String MODULE_COMMUNICATION = "AM_COMMUNICATION";
    public static final String LOG_KEY_IS_OPEN = "log_key_is_open";
    public static final String MODULE_LOGIN = "AM_LOGIN";
    public static final String LOG_KEY_SPEED_IS_OPEN = "log_key_speed_is_open";
    public static final String MODULE_NEWS = "AM_NEWS";
    public static final String MODULE_CURVE = "AM_CURVE";
    public static final String MODULE_MARKET_TABLE = "AM_MARKETTABLE";
    public static final String MODULE_SUB_MARKET = "AM_SUBMARKET";
    public static final String MODULE_PUSH = "AM_PUSH";
    public static final String MODULE_CHARGE = "AM_CHARGE";
    public static final String MODULE_CBAS = "AM_CBAS";
    public static final String MODULE_SYN = "AM_SYN";

    public static final String MODULE_SETTING = "AM_SETTING";
    public static final String MODULE_DATA_ARCHIVING = "AM_DATAARCHIVING";

    public static final String MODULE_FRAME = "AM_FRAME";
    public static final String MODULE_LOG = "AM_LOG";

    public static final String MODULE_DEBUG_DIALOG_TAG = "AM_DEBUGDIALOG_TAG";

    public static final String MODULE_HQ_TABLE = "AM_HQ_TABLE";
    public static final String MODULE_SHARE = "AM_SHARE";
    public static final String MODULE_WEITUO = "AM_WEITUO";

    /**
     * 搜索
     */
    public static final String MODULE_SEARCHER = "AM_SEARCHER";

    public static final String MODULE_REAL_DATA = "AM_REALDATA";

    /**
     * 分时
     */
    public static final String MODULE_FENSHI = "AM_FENSHI";

    public static final String MODULE_WEAR = "AM_WEAR";

    public static final String MODULE_FIRST_PAGE = "AM_FIRSTPAGE";


    /**
     * Error-level print including the exception's stack, in debug mode only; unlike error it makes
     * no LogcatTools copy.
     */
    public static void logException(String tag, String message, Exception e) {
        if (DEBUG_ENABLED)
            android.util.Log.e(tag, message, e);
    }

    /**
     * Two passes over the same tag: the first decides the local print, the second the LogcatTools
     * copy. The tag is compared with == against the four stuff literals, so a matching tag prints
     * locally only with STUFF_LOG_ENABLED and is never appended. Example: error("AM_LOGIN",
     * "fail") with DEBUG_ENABLED on prints locally and appends "AM_LOGIN->fail" at level 'E'.
     */
    public static void error(String tag, String message) {
        if (DEBUG_ENABLED) {
            if (tag == "stuffTextData" || tag == "stuffCtrlData"
                    || tag == "stuffTableData" || tag == "stuffCurveData") {
                if (STUFF_LOG_ENABLED)
                    android.util.Log.e(tag, message);
            } else {
                android.util.Log.e(tag, message);
            }
        }

        if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('E', "sendlog", tag + "->" + message);
            }
        }

    }

    /**
     * Same two-pass gate as error, at level 'I' for both the local print and the LogcatTools copy.
     */
    public static void info(String tag, String message) {
        if (DEBUG_ENABLED) {
            if (tag == "stuffTextData" || tag == "stuffCtrlData"
                    || tag == "stuffTableData" || tag == "stuffCurveData") {
                if (STUFF_LOG_ENABLED)
                    android.util.Log.i(tag, message);
            } else {
                android.util.Log.i(tag, message);
            }
        }
        if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('I', "sendlog", tag + "->" + message);
            }
        }

    }

    /**
     * Same two-pass gate as error, at level 'V'.
     */
    public static void verbose(String tag, String message) {
        if (DEBUG_ENABLED) {
            if (tag == "stuffTextData" || tag == "stuffCtrlData"
                    || tag == "stuffTableData" || tag == "stuffCurveData") {
                if (STUFF_LOG_ENABLED)
                    android.util.Log.v(tag, message);
            } else {
                android.util.Log.v(tag, message);
            }
        }
        if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('V', "sendlog", tag + "->" + message);
            }
        }

    }

    /**
     * Same two-pass gate as error, at level 'W'.
     */
    public static void warn(String tag, String message) {
        if (DEBUG_ENABLED) {
            if (tag == "stuffTextData" || tag == "stuffCtrlData"
                    || tag == "stuffTableData" || tag == "stuffCurveData") {
                if (STUFF_LOG_ENABLED)
                    android.util.Log.w(tag, message);
            } else {
                android.util.Log.w(tag, message);
            }
        }
        if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('W', "sendlog", tag + "->" + message);
            }
        }

    }

    /**
     * Same two-pass gate as error, at level 'D'.
     */
    public static void debug(String tag, String message) {
        if (DEBUG_ENABLED) {
            if (tag == "stuffTextData" || tag == "stuffCtrlData"
                    || tag == "stuffTableData" || tag == "stuffCurveData") {
                if (STUFF_LOG_ENABLED)
                    android.util.Log.d(tag, message);
            } else {
                android.util.Log.d(tag, message);
            }
        }
        if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('D', "sendlog", tag + "->" + message);
            }
        }

    }

    /**
     * The local print needs no flag. With whetherToSendToServer true, the LogcatTools copy is made
     * for any tag, stuff tags included; with it false, the copy follows the debug and stuff rules
     * of warn.
     */
    public static void warnWithRemote(String tag, String message, boolean whetherToSendToServer) {
        android.util.Log.w(tag, message);
        if (whetherToSendToServer) {
            LogcatTools.getInstance().appendLog('W', "sendlog", tag + "->" + message);
        } else if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('W', "sendlog", tag + "->" + message);
            }
        }
    }

    /**
     * Joins message and detail with the "——" separator, local only; for example ("t", "load",
     * "404") prints "load——404".
     */
    public static void errorWithDetail(String tag, String message, String detail) {
        if (DEBUG_ENABLED)
            android.util.Log.e(tag, message + "——" + detail);
    }

    /**
     * The local print needs DEBUG_ENABLED, but a true whetherToSendToServer still forwards to
     * LogcatTools with DEBUG_ENABLED off.
     */
    public static void verboseWithRemote(String tag, String message, boolean whetherToSendToServer) {
        if (DEBUG_ENABLED)
            android.util.Log.v(tag, message);
        if (whetherToSendToServer) {
            LogcatTools.getInstance().appendLog('V', "sendlog", tag + "->" + message);
        } else if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('V', "sendlog", tag + "->" + message);
            }
        }
    }

    /**
     * Info-level counterpart of verboseWithRemote, with the same gating.
     */
    public static void infoWithRemote(String tag, String message, boolean whetherToSendToServer) {
        if (DEBUG_ENABLED)
            android.util.Log.i(tag, message);
        if (whetherToSendToServer) {
            LogcatTools.getInstance().appendLog('I', "sendlog", tag + "->" + message);
        } else if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('I', "sendlog", tag + "->" + message);
            }
        }
    }

    /**
     * Like warnWithRemote, the local print happens unconditionally; only the LogcatTools copy
     * depends on the flags.
     */
    public static void errorWithRemote(String tag, String message, boolean whetherToSendToServer) {
        android.util.Log.e(tag, message);
        if (whetherToSendToServer) {
            LogcatTools.getInstance().appendLog('E', "sendlog", tag + "->" + message);
        } else if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('E', "sendlog", tag + "->" + message);
            }
        }
    }

    /**
     * Does nothing outside debug mode; otherwise it toasts on the top activity and also logs the
     * text at error level.
     */
    public static void showDebugDialog(String text) {
        if (DEBUG_ENABLED) {
            showToast(text);
            android.util.Log.e(MODULE_DEBUG_DIALOG_TAG, text);
        }
    }

    /**
     * Replaces whatever setDebugEnabled stored with the debugMode value of the font property.
     */
    public static void loadDebugFlag() {
        DEBUG_ENABLED = HxPropertyUtils.getFontProperty().debugMode;
    }

    /**
     * 打印耗时日志
     */
    public static void logSpeed(int timeCost, int type, int value1,
                                int value2, String extraInfo) {
        // Writes one comma-separated line at error level under AM_Speed:
        // timeCost,type,value1,value2,extraInfo,now. For example, logSpeed(120, 3, 1, 0, "home")
        // logs "120,3,1,0,home," followed by System.currentTimeMillis(). A null extraInfo appears
        // as "null".
        if (SPEED_LOG_ENABLED) {
            StringBuffer sb = new StringBuffer();
            sb.append(timeCost).append(",").append(type).append(",").append(value1)
                    .append(",").append(value2).append(",").append(extraInfo).append(",").append(System.currentTimeMillis());
            android.util.Log.e(MODULE_SPEED, sb.toString());
        }

    }

    public static void setDebugEnabled(boolean enabled) {
        DEBUG_ENABLED = enabled;
    }

    public static boolean isDebugEnabled() {
        return DEBUG_ENABLED;
    }

    public static void setSpeedLogEnabled(boolean isOpen) {
        SPEED_LOG_ENABLED = isOpen;
    }

    /**
     * Uses whatever ActivityUtils reports as the top activity, with medium duration and no icon
     * type.
     */
    public static void showToast(String info) {
        HXToast.makeText(ActivityUtils.getTopActivity(), info, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
    }

    /**
     * True in debug mode or when LOGCAT_ENABLED is set, matching the gate of logRemote.
     */
    public static boolean isLoggable() {
        return DEBUG_ENABLED || LOGCAT_ENABLED;
    }

    public static void logRemote(String tag, int type, int value1, int value2,
                                 String extraInfo) {
        // The network record goes only to LogcatTools.writeNetLog; nothing is printed locally.
        if (DEBUG_ENABLED || LOGCAT_ENABLED) {
            LogcatTools.getInstance().writeNetLog(tag, type, value1, value2, extraInfo);
        }
    }

    public static boolean isStuffLogEnabled() {
        return STUFF_LOG_ENABLED;
    }

    /**
     * debug 状态下打印通讯相关的log
     *
     * @param logLevel 日志级别 v：verbose d:debug i：info w：warn e：error
     */
    public static void logCommunication(String msg, char logLevel) {
        // Needs both flags on. Only lowercase v, d, i and w select their levels, so any other
        // character, uppercase ones included, falls to error. Every message uses the fixed tag
        // CommunicationManager.
        if (DEBUG_ENABLED && COMMUNICATION_LOG_ENABLED) {
            switch (logLevel) {
                case 'v':
                    android.util.Log.v("CommunicationManager", msg);
                    break;
                case 'd':
                    android.util.Log.d("CommunicationManager", msg);
                    break;
                case 'i':
                    android.util.Log.i("CommunicationManager", msg);
                    break;
                case 'w':
                    android.util.Log.w("CommunicationManager", msg);
                    break;
                default:
                    android.util.Log.e("CommunicationManager", msg);
            }
        }
    }

    /**
     * Debug-level counterpart of verboseWithRemote, with the same gating.
     */
    public static void debugWithRemote(String tag, String message, boolean whetherToSendToServer) {
        if (DEBUG_ENABLED)
            android.util.Log.d(tag, message);
        if (whetherToSendToServer) {
            LogcatTools.getInstance().appendLog('D', "sendlog", tag + "->" + message);
        } else if (DEBUG_ENABLED) {
            if (tag != "stuffTextData" && tag != "stuffCtrlData"
                    && tag != "stuffTableData" && tag != "stuffCurveData") {
                LogcatTools.getInstance().appendLog('D', "sendlog", tag + "->" + message);
            }
        }
    }

    /**
     * Debug-level counterpart of errorWithDetail, using the same "——" join.
     */
    public static void debugWithDetail(String tag, String message, String detail) {
        if (DEBUG_ENABLED)
            android.util.Log.d(tag, message + "——" + detail);
    }

    /**
     * Goes to standard error through printStackTrace rather than android.util.Log, and only in
     * debug mode.
     */
    public static void logStackTrace(Exception e) {
        if (DEBUG_ENABLED)
            e.printStackTrace();
    }
}
