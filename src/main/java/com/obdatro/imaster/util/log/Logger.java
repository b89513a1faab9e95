/*
 * Provides static logging to Logcat, to an append-only file, or to both, depending on an output
 * type read from the "logger" section of ConfigStore when the class loads. Every public w/e/d/info
 * overload funnels into log(), which checks the output type once per call. Console output goes
 * straight to android.util.Log. File output is queued on a single background thread, which opens
 * the file at sLogFilePath, appends one entry and closes it. initOutputFile must be called with a
 * non-blank path before file output can write anything; until then each file-bound call only
 * reports the missing path to Logcat.
 */
package com.obdatro.imaster.util.log;

import android.util.Log;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 简单日志记录器，仅适用Android平台，其日志级别来自配置文件
 * */
public class Logger {

    /**
     * Tag for every console message and for the logger's own error reports, regardless of the
     * calling class.
     */
    public static final String TAG = "JALVIREX.LOGGER";

    /**
     * Output-type values, compared to sOutputType ignoring case. With any other value, including
     * the empty default, log() neither prints nor writes, although isClose() is false.
     */
    public static final String LOG_CONSOLE = "LOG.CONSOLE";
    public static final String LOG_FILE = "LOG.FILE";
    public static final String LOG_ALL = "LOG.ALL";
    public static final String LOG_CLOSE = "LOG.CLOSE";

    private static final HashMap<String, Integer> levelMsp = new HashMap<String, Integer>();

    // 日志输出类型
    private static String sOutputType = "";
    // 日志级别
    private static LoggerLevel sLogLevel = LoggerLevel.DEBUG;

    private static String sLogFilePath = "";

    /**
     * A single worker thread runs file writes one at a time in submission order, so entries from
     * different threads never interleave inside the file.
     */
    private final static ExecutorService sExecutorService = Executors
            .newSingleThreadExecutor();

    static {
        // Runs once when the class loads. LOG_LEVEL must name a LoggerLevel constant once
        // upper-cased, because Enum.valueOf throws for any other name and class initialisation
        // then fails.
        sOutputType = ConfigStore.getConfigValue("logger", "LOG_OUTPUT");
        sLogLevel = LoggerLevel.valueOf(ConfigStore.getConfigValue("logger",
                "LOG_LEVEL").toUpperCase());
    }

    private Logger() {

    }

    /**
     * A blank path is rejected and any previously set path stays in effect.
     */
    public static void initOutputFile(String logFilePath) {
        if (StringUtils.isBlank(logFilePath)) {
            Log.i(TAG, "指定的日志输出文件路径为空");
        } else {
            Logger.sLogFilePath = logFilePath;
        }
    }

    public static void w(String msg) {
        w(null, msg, null);
    }

    public static void w(Class cls, String msg) {
        w(cls, msg, null);
    }

    public static void w(Class cls, String msg, Throwable throwable) {
        log(LoggerLevel.WARN, cls, msg, throwable);
    }

    public static void e(String msg) {
        e(null, msg, null);
    }

    public static void e(Class cls, String msg) {
        e(cls, msg, null);
    }

    public static void e(Class cls, String msg, Throwable throwable) {
        log(LoggerLevel.ERROR, cls, msg, throwable);
    }

    public static void d(String msg) {
        d(null, msg, null);
    }

    public static void d(Class cls, String msg) {
        d(cls, msg, null);
    }

    public static void d(Class cls, String msg, Throwable throwable) {
        log(LoggerLevel.DEBUG, cls, msg, throwable);
    }

    public static void info(String msg) {
        info(null, msg, null);
    }

    public static void info(Class cls, String msg) {
        info(cls, msg, null);
    }

    public static void info(Class cls, final String msg, final Throwable throwable) {
        log(LoggerLevel.INFO, cls, msg, throwable);
    }

    /**
     * The console and file branches are independent, so LOG.ALL does both. The file branch returns
     * early when the type is neither LOG.FILE nor LOG.ALL.
     */
    private static void log(LoggerLevel level, Class cls, final String msg, final Throwable throwable) {
        if (isClose()) {
            return;
        }

        // A null class gives an empty name, so the entry starts with "@" followed by the message.
        final String className = cls == null ? "" : cls.getName();
        // 如果类型为控制台or全部类型则输出到控制台
        if (isControl() || isAll()) {
            writerConsole(level, className + "@" + msg, throwable);
        }

        // 如果类型为文件输出或者全部类型则输出到文件
        if (!isFile() && !isAll()) {
            return;
        }

        // The path is checked on every call, so each file-bound message logs this error until
        // initOutputFile supplies a path.
        if (StringUtils.isBlank(sLogFilePath)) {
            Log.e(TAG, "日志写出到文件，文件路径未指定");
            return;
        }

        // msg and throwable are final so the task can capture them. The timestamp is taken when
        // the task runs, which may be later than the call.
        sExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                writerLog(className + "@" + msg, throwable);

            }
        });

    }

    /**
     * Any other level value falls into default and prints nothing.
     */
    private static void writerConsole(LoggerLevel level, String msg, Throwable throwable) {
        switch (level) {
            case INFO:
                Log.i(TAG, msg, throwable);
                break;
            case DEBUG:
                Log.d(TAG, msg, throwable);
                break;
            case ERROR:
                Log.e(TAG, msg, throwable);
                break;
            case WARN:
                Log.w(TAG, msg, throwable);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one entry as "[yyyy-MM-dd HH:mm:ss] Class@message", followed by the stack trace or a
     * fixed placeholder text, and ends it with CRLF. Nothing separates the message from the stack
     * trace.
     */
    private static void writerLog(String msg, Throwable throwable) {

        StringBuilder sb = new StringBuilder(512);
        sb.append("[");
        sb.append(parseDateTimeToString(new Date(), true));
        sb.append("] ");
        sb.append(msg);

        if (throwable != null) {
            // 将异常栈信息写入文件
            sb.append(Log.getStackTraceString(throwable));
        } else {
            sb.append("exception is null");
        }

        sb.append("\r\n");

        FileOutputStream fos = null;

        try {
            // The append flag keeps earlier entries. The stream is opened and closed again for
            // each entry.
            fos = new FileOutputStream(new File(sLogFilePath), true);

            fos.write(sb.toString().getBytes("UTF-8"));
            fos.flush();

        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A new SimpleDateFormat is built on each call because that class is not thread-safe. The only
     * call passes withTime true.
     */
    private static String parseDateTimeToString(Date date, boolean withTime) {
        String pattern = withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern).format(date);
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

    public static void setLogLevel(LoggerLevel level) {
        Logger.sLogLevel = level;
    }

    /**
     * Replaces the configured output type at run time. The next log() call uses the new value.
     */
    public static void setOutputType(String outputType) {
        Logger.sOutputType = outputType;
    }
}
