/*
 * Writes log lines to Logcat, to an appended file, or both, as chosen by a process-wide
 * output-type string. The Logcat priority is set by a process-wide level. Both settings are first
 * read from the "logger" section of ConfigStore when the class loads, and the static setters can
 * replace them later. File output only happens once initOutputFile has set a target. Every
 * instance shares these static settings, so a change made through one affects all.
 */
package com.jalvirex.android.app_engine.impl;

import android.util.Log;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.ui.interfaces.ILogger;
import com.obdatro.imaster.util.log.LoggerLevel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 类描述: 日志输出
 */
public class LoggerImpl implements ILogger {

    public static final String TAG = "JALVIREX.LOGGER";

    public static final String LOG_ALL = "LOG.ALL";
    public static final String LOG_CLOSE = "LOG.CLOSE";
    public static final String LOG_CONSOLE = "LOG.CONSOLE";
    public static final String LOG_FILE = "LOG.FILE";

    /**
     * 日志输出方式
     */
    private static String sOutputType = "";
    /**
     * Picks the single Logcat priority that every message is written at. It is not a threshold, so
     * no message is filtered out by level.
     */
    private static LoggerLevel sLogLevel = LoggerLevel.DEBUG;

    /**
     * 输出到日志文件,文件地址
     */
    private static File sLogFile = null;

    private static final HashMap<String, Integer> levelMsp = new HashMap<String, Integer>();

    /**
     * 初始化
     */
    static {
        // Runs once at class load and replaces the field defaults above. LOG_LEVEL must match a
        // LoggerLevel constant name after upper-casing, e.g. "warn" becomes WARN; otherwise
        // valueOf throws and the class fails to initialise.
        sOutputType = ConfigStore.getConfigValue("logger", "LOG_OUTPUT");
        sLogLevel = LoggerLevel.valueOf(ConfigStore.getConfigValue("logger",
                "LOG_LEVEL").toUpperCase());
    }

    @Override
    public void info(String message) {
        // The shorter overloads pass null for the class and the throwable, which leaves an empty
        // prefix before the "@".
        info(null, message, null);
    }

    @Override
    public void info(Class c, String msg) {
        info(c, msg, null);
    }

    @Override
    public void info(Class c, String msg, Throwable tr) {

        // LOG.CLOSE silences everything. An output type that matches none of the four constants
        // also writes nothing, because every branch below checks for a match.
        if (isClose()) {
            return;
        }
        // Each line reads "<class name>@<message>", e.g. "com.a.B@started", or just "@started"
        // when no class is given.
        String desc = (c == null) ? "" : c.getName();
        if (isControl() || isAll()) {
            writerConsole(desc + "@" + msg, tr);
        }
        if (isFile() || isAll()) {
            if (sLogFile == null) {
                // If file output is selected but no file has been set, the message is not written
                // anywhere for the file path; only this error goes to Logcat.
                Log.e(TAG, "日志写出到文件,需要文件流,但是[File]还未指定.");
            } else {
                writerLog(desc + "@" + msg, tr);
            }
        }
    }

    private static boolean isAll() {
        return sOutputType.equalsIgnoreCase(LOG_ALL);
    }

    private static boolean isControl() {
        return sOutputType.equalsIgnoreCase(LOG_CONSOLE);
    }

    private static boolean isFile() {
        return sOutputType.equalsIgnoreCase(LOG_FILE);
    }

    private static boolean isClose() {
        return sOutputType.equalsIgnoreCase(LOG_CLOSE);
    }

    /**
     * 默认Console输出
     */
    private static void writerConsole(String msg, Throwable tr) {
        switch (sLogLevel) {
            case INFO:
                Log.i(TAG, msg, tr);
                break;
            case DEBUG:
                Log.d(TAG, msg, tr);
                break;
            case WARN:
                Log.w(TAG, msg, tr);
                break;
            case ERROR:
                Log.e(TAG, msg, tr);
                break;
            // A level not listed in these cases writes nothing to the console.
            default:

                break;

        }
    }

    /**
     * 默认输出写出到文件
     *
     * @see {Log.getStackTraceString}
     */
    private static void writerLog(String msg, Throwable tr) {
        StringBuilder sb = new StringBuilder(512);
        // The line format is "[yyyy-MM-dd HH:mm:ss] prefix@message", then the stack trace, then
        // CRLF. Log.getStackTraceString returns an empty string for a null throwable, so plain
        // messages add nothing there.
        sb.append("[").append(parseDateTimeToString(new Date(), true))
                .append("] ").append(msg)
                .append(Log.getStackTraceString(tr)).append("\r\n");
        FileOutputStream in = null;
        try {
            in = new FileOutputStream(sLogFile, true);
            in.write(sb.toString().getBytes("UTF-8"));
            in.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化时间
     *
     * @param isMinute 为true时包含时分秒
     */
    private static String parseDateTimeToString(Date date, boolean isMinute) {
        String style = "yyyy-MM-dd HH:mm:ss";
        if (!isMinute)
            style = "yyyy-MM-dd";
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(style);
        return formatter.format(date);
    }

    /**
     * <p>
     * 参数描述:输出日志文件,使用默认日志输出时启用
     * </p>
     */
    public static void initOutputFile(final File sLogFile) {
        // The parameter shadows the static field, hence the explicit class qualifier.
        LoggerImpl.sLogFile = sLogFile;
    }

    /**
     * <p>
     * 参数描述:日志输出等级控制
     * </p>
     *
     * @param level 日志等级
     */
    public static void setLogLevel(LoggerLevel level) {
        sLogLevel = level;
    }

    /***
     * <p>
     * 参数描述:设置日志输出方式
     * </p>
     */
    public static void setOutputType(String outputType) {
        // Expected to be one of the LOG_* constants; they are compared case-insensitively.
        sOutputType = outputType;
    }
}
