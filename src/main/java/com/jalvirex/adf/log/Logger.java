/*
 * Sends messages from the static w, e, d and info calls to the Android console log, to an appended
 * file, to both or to neither. The choice comes from an output type that is read from the logger
 * config when the class loads and can be changed through setOutputType. Every public method
 * funnels into log(), which joins the caller's class name and the message with "@". Console output
 * is written on the calling thread, and file output is handed to a single background thread. File
 * output needs a path set by initOutputFile first; until then each file-bound message is dropped
 * with a console error.
 */
package com.jalvirex.adf.log;

import android.util.Log;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.LoggerLevel;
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
 * Logger
 * <p>
 * 从配置<code>logger</code>中读取<code>LOG_OUTPUT</code>（<code>LOG.CLOSE</code>、<code>LOG.CONSOLE</code>、
 * <code>LOG.FILE</code>、<code>LOG.ALL</code>）和<code>LOG_LEVEL</code>（<code>debug</code>、<code>info</code>、
 * <code>warn</code>、<code>error</code>）。输出到文件时需先调用{@link #initOutputFile(String)}指定文件路径。
 */
public class Logger {
    /**
     * Tag for every Android Log call, both for messages and for the logger's own errors.
     */
    public static final String TAG = "JALVIREX.LOGGER";
    /**
     * Accepted output types, matched case-insensitively against sOutputType.
     */
    public static final String LOG_CLOSE = "LOG.CLOSE";
    public static final String LOG_CONSOLE = "LOG.CONSOLE";
    public static final String LOG_FILE = "LOG.FILE";
    public static final String LOG_ALL = "LOG.ALL";

    private final static HashMap<String, Integer> levelMsp = new HashMap<String, Integer>();
    /**
     * Must stay non-null because every isXxx check calls equalsIgnoreCase on it; a value that
     * matches none of the four constants writes nothing.
     */
    private static String sOutputType = "";
    private static LoggerLevel sLogLevel = LoggerLevel.DEBUG;
    private static String sLogFilePath = "";

    // 构建一个线程池，用来交写入文件放到后台运行
    private static final ExecutorService sExecutorService = Executors.newSingleThreadExecutor();

    // 缓存配置项目
    static {
        // Runs once at class load. LOG_LEVEL is upper-cased so a constant name in any case works,
        // e.g. "warn" becomes WARN; a name that is not a LoggerLevel constant makes valueOf throw
        // and fails class initialisation.
        sOutputType = ConfigStore.getConfigValue("logger", "LOG_OUTPUT");
        sLogLevel = LoggerLevel.valueOf(ConfigStore.getConfigValue("logger",
                "LOG_LEVEL").toUpperCase());
    }

    private Logger() {
    }

    /**
     * 初始化输出日志文件的路径
     */
    public static void initOutputFile(String filePath) {
        // A blank path is ignored, and the previous path, empty at first, stays in effect.
        if (StringUtils.isBlank(filePath)) {
            Log.i(TAG, "指定的日志输出文件路径为空");
            return;
        }
        sLogFilePath = filePath;
    }

    /**
     * Warn级别日志
     *
     * @param message 日志内容
     */
    public static void w(String message) {
        // The cast selects the three-argument overload; a null class gives an empty class name, so
        // the entry reads "@message".
        Logger.w((Class) null, message, null);
    }

    /**
     * Warn级别日志
     *
     * @param clazz  当前调用者类对象
     * @param message 日志内容
     */
    public static void w(Class clazz, String message) {
        Logger.w(clazz, message, null);
    }

    /**
     * Warn级别日志
     *
     * @param clazz 当前调用者类对象
     * @param message 日志内容
     * @param throwable 异常对象
     */
    public static void w(Class clazz, String message, Throwable throwable) {
        Logger.log(LoggerLevel.WARN, clazz, message, throwable);
    }

    /**
     * Error级别日志
     *
     * @param message 日志内容
     */
    public static void e(String message) {
        Logger.e((Class) null, message, null);
    }

    /**
     * Error级别日志
     *
     * @param clazz  当前调用者类对象
     * @param message 日志内容
     */
    public static void e(Class clazz, String message) {
        Logger.e(clazz, message, null);
    }

    /**
     * Error级别日志
     *
     * @param clazz 当前调用者类对象
     * @param message 日志内容
     * @param throwable 异常对象
     */
    public static void e(Class clazz, String message, Throwable throwable) {
        Logger.log(LoggerLevel.ERROR, clazz, message, throwable);
    }

    /**
     * Debug级别日志
     *
     * @param message 日志内容
     */
    public static void d(String message) {
        Logger.d((Class) null, message, null);
    }

    /**
     * Debug级别日志
     *
     * @param clazz  当前调用者类对象
     * @param message 日志内容
     */
    public static void d(Class clazz, String message) {
        Logger.d(clazz, message, null);
    }

    /**
     * Debug级别日志
     *
     * @param clazz 当前调用者类对象
     * @param message 日志内容
     * @param throwable 异常对象
     */
    public static void d(Class clazz, String message, Throwable throwable) {
        Logger.log(LoggerLevel.DEBUG, clazz, message, throwable);
    }

    /**
     * Info级别日志
     *
     * @param message 日志内容
     */
    public static void info(String message) {
        Logger.info((Class) null, message, null);
    }

    /**
     * Info级别日志
     *
     * @param clazz  当前调用者类对象
     * @param message 日志内容
     */
    public static void info(Class clazz, String message) {
        Logger.info(clazz, message, null);
    }

    /**
     * Info级别日志
     *
     * @param clazz 当前调用者类对象
     * @param message 日志内容
     * @param throwable 异常对象
     */
    public static void info(Class clazz, final String message, final Throwable throwable) {
        Logger.log(LoggerLevel.INFO, clazz, message, throwable);
    }

    /**
     * The close check returns before any work. LOG.ALL runs both branches, while LOG.CONSOLE or
     * LOG.FILE runs only one. className and message are final so the anonymous task can capture
     * them.
     */
    private static void log(LoggerLevel level, Class clazz, final String message, final Throwable throwable) {

        // 关闭日志
        if (isClose()) {
            return;
        }
        final String className = (clazz == null) ? "" : clazz.getName();
        // 写控制台日志
        if (isControl() || isAll()) {
            Logger.writerConsole(level, className + "@" + message, throwable);
        }
        // 写文件日志
        if (isFile() || isAll()) {
            if (StringUtils.isBlank(sLogFilePath)) {
                Log.e(TAG, "日志写出到文件，文件路径未指定");
            } else {
                // The single-thread executor runs file writes one at a time in submission order,
                // and the caller never waits on disk I/O. The path is read when the task runs, not
                // when it is queued.
                sExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        Logger.writerLog(className + "@" + message,
                                throwable);
                    }
                });
            }
        }
    }

    /**
     * 输出日志到控制台
     *
     * @param message 日志内容
     */
    private static void writerConsole(LoggerLevel level, String message, Throwable throwable) {
        // Maps the level to the matching Log method; any other level is dropped.
        switch (level) {
            case DEBUG:
                Log.d(TAG, message, throwable);
                break;
            case INFO:
                Log.i(TAG, message, throwable);
                break;
            case WARN:
                Log.w(TAG, message, throwable);
                break;
            case ERROR:
                Log.e(TAG, message, throwable);
                break;
            default:
                break;
        }
    }

    /**
     * 输出日志到文件
     *
     * @param message 日志内容
     */
    private static void writerLog(String message, Throwable throwable) {
        // Builds one entry of the form "[yyyy-MM-dd HH:mm:ss] Class@message", followed with no
        // separator by the stack trace text or the literal "exception is null", ending with CRLF.
        // 512 is only the builder's starting capacity.
        StringBuilder logSB = new StringBuilder(512);
        logSB.append("[").append(parseDateTimeToString(new Date(), true)).append("] ");
        logSB.append(message);

        if (throwable != null) {
            logSB.append(Log.getStackTraceString(throwable));
        } else {
            logSB.append("exception is null");
        }
        logSB.append("\r\n");

        FileOutputStream fos = null;
        try {
            // 先写出文件,如果writer不存在，自动创建
            fos = new FileOutputStream(new File(sLogFilePath), true);
            fos.write(logSB.toString().getBytes("UTF-8"));
            fos.flush();
        } catch (FileNotFoundException e) {
            // Failures go to the console and are not rethrown, so a bad path loses that message
            // without stopping later writes.
            Log.e(TAG, "FileNotFoundException", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
        } finally {
            // Closing in finally releases the handle even when the write throws.
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 日期型数据转换为字符串
     *
     * @param date        格式化前的日期
     * @param timeMillSec 是否需要显示时间
     * @return 格式化后的字符串
     */
    private static String parseDateTimeToString(Date date, boolean timeMillSec) {
        String pattern = timeMillSec ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        // Builds a new formatter for each call, using the default locale and time zone.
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

    /**
     * 设置日志级别
     *
     * @param logLevel 日志级别
     */
    public static void setLogLevel(LoggerLevel logLevel) {
        sLogLevel = logLevel;
    }

    /**
     * 设置日志输出方式，大小写不敏感
     *
     * @param outputType 输出方式
     */
    public static void setOutputType(String outputType) {
        // Takes effect on the next log call; see sOutputType for the non-null rule.
        sOutputType = outputType;
    }
}
