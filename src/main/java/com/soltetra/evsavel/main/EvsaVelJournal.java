/*
 * Static logger shared across the SDK. Each debug, info, warn or error call goes through
 * printLogMessage, which drops the message unless enable(true) was called and its level is at or
 * above logLevel. Otherwise it builds one line with tag, timestamp, level, caller location and
 * length-capped text, sends it to the console sink and appends it to the log file when a stream is
 * open. All state is static and shared by every caller. For file output, set LogConfig.logFileName
 * and then call initConfig with isLog2File true; release closes the file and drops the config.
 */
package com.soltetra.evsavel.main;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EvsaVelJournal {

    private static final String DELIMITER = " ";

    /**
     * Off by default, so nothing is logged until enable(true); this check runs before any config
     * or level test.
     */
    private static boolean isDebug = false;

    private static final String TAG = "EvsaVelSdk";

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * The default console sink maps each Level to the matching android.util.Log call under TAG;
     * setLog2ConsoleImpl replaces it.
     */
    private static Log2ConsoleImpl log2ConsoleImpl = new Log2ConsoleImpl() {
        public void log2Console(Level level, String logMessage) {
            if (level == Level.DEBUG) {
                Log.d(TAG, logMessage);
            } else if (level == Level.INFO) {
                Log.i(TAG, logMessage);
            } else if (level == Level.WARN) {
                Log.w(TAG, logMessage);
            } else if (level == Level.ERROR) {
                Log.e(TAG, logMessage);
            }
        }
    };

    private static boolean isPrintSystemInfo = false;

    /**
     * Defaults to INFO, so DEBUG messages are dropped until setLogLevel(Level.DEBUG) is called.
     */
    private static Level logLevel = Level.INFO;

    /**
     * Closes the file and clears the config and the console sink. The next logged message builds a
     * default config again, with no file stream, and sends console output to defaultLog2Console
     * until a new sink is set; the system-info header is not repeated.
     */
    public static synchronized void release() {
        closeStream(logOutFileStream);
        logOutFileStream = null;
        if(currentLogConfig != null) {
            currentLogConfig.logFile = null;
            currentLogConfig = null;
        }
        log2ConsoleImpl = null;
        System.gc();
    }

    private static SimpleDateFormat df = new SimpleDateFormat("[yy-MM-dd hh:mm:ss]: ");

    public static enum Level {
        /**
         * The int values drive filtering: a message passes when its value is at least logLevel's,
         * so WARN (3) passes at INFO (2) while DEBUG (1) does not.
         */
        DEBUG("DEBUG", 1), INFO("INFO", 2), WARN("WARN", 3), ERROR("ERROR", 4);

        private String tag;
        private int level;

        private Level(String tag, int level) {
            this.tag = tag;
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public String getTag() {
            return tag;
        }

    }

    public static enum Platform {
        ANDROID(1), JAVA(2);

        private int platform;

        private Platform(int platform) {
            this.platform = platform;
        }
    }

    private static LogConfig currentLogConfig;

    private static RandomAccessFile logOutFileStream;

    public static class LogConfig {

        public Platform plaform = Platform.ANDROID;

        public int tagMaxLength = 20;

        public int logMaxLength = 1024;

        public boolean isLog2Console = true;

        public boolean isLog2File = false;

        /**
         * When true the stream seeks to the current end of the file; when false writing starts at
         * offset 0.
         */
        public boolean isOrderByAsc = true;

        /**
         * Static, so the name and the file are shared by every LogConfig instance; set logFileName
         * before initConfig, or no file is opened.
         */
        public static String logFileName;

        public static File logFile;

    }

    public static void initConfig(LogConfig logConfig) {
        setLogConfig(logConfig);
    }

    public static void initWithDefaultConfig() {
        setLogConfig(new LogConfig());
    }

    private static void deleteLogFile(String path){
        File file= new File(path);
        if(file.exists()) {
            file.delete();
        }
    }

    /**
     * When file logging is on and a name is set, any existing file is deleted and recreated
     * together with its parent directories, so each call starts an empty log; an IOException is
     * only printed, never thrown.
     */
    private static void setLogConfig(LogConfig logConfig) {
        currentLogConfig = logConfig;
        if(currentLogConfig.isLog2File && LogConfig.logFileName != null) {
            try {
                deleteLogFile(LogConfig.logFileName);
                LogConfig.logFile = new File(LogConfig.logFileName);
                if(!LogConfig.logFile.exists()){
                    File file= LogConfig.logFile.getParentFile();
                    if(file != null && !file.exists()){
                        file.mkdirs();
                    }
                    LogConfig.logFile.createNewFile();
                }
                setLogFile(LogConfig.logFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes any stream already open before opening the new one; if opening or seeking fails, the
     * half-opened stream is closed and nulled before the exception is rethrown.
     */
    private static synchronized void setLogFile(File logFile) throws IOException {
        if(logOutFileStream != null) {
            closeStream(logOutFileStream);
            logOutFileStream = null;
        }
        if(logFile != null) {
            try {
                logOutFileStream = new RandomAccessFile(logFile, "rw");
                long len = currentLogConfig.isOrderByAsc ? logFile.length() : 0;
                logOutFileStream.seek(len);
            } catch (IOException e) {
                closeStream(logOutFileStream);
                logOutFileStream = null;
                throw e;
            }
        }
    }

    /**
     * Only flips the flags, and does nothing before a config exists; turning on file output here
     * opens no file, and log2File writes nothing while no stream is open.
     */
    public static void enableLogPrintTypes(boolean isLog2Console, boolean isLog2File) {
        if(currentLogConfig != null) {
            currentLogConfig.isLog2Console = isLog2Console;
            currentLogConfig.isLog2File = isLog2File;
        }
    }

    public static void debug(String logMessage) {
        printLogMessage(Level.DEBUG, TAG, logMessage, false);
    }

    public static void info(String logMessage) {
        printLogMessage(Level.INFO, TAG, logMessage, false);
    }

    public static void warn(String logMessage) {
        printLogMessage(Level.WARN, TAG, logMessage, false);
    }

    public static void error(String logMessage) {
        printLogMessage(Level.ERROR, TAG, logMessage, true);
    }

    /**
     * Renders the full stack trace into a byte buffer and logs it as one error message, under the
     * same length cap; a null exception logs a null message.
     */
    public static void error(Exception exception) {
        PrintStream err = null;
        try {
            if(exception == null) {
                error((String) null);
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            err = new PrintStream(baos);
            exception.printStackTrace(err);
            err.flush();
            String log = new String(baos.toByteArray(), "UTF-8");
            error(log);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(err);
        }
    }

    private static String logMessageWrapper(Level level, String tag, String logMessage) {
        // Index 5 relies on a fixed call depth between the public level methods and this line;
        // adding or removing a frame on that path shifts which caller is reported.
        StackTraceElement e = Thread.currentThread().getStackTrace()[5];
        String classNane = e.getClassName();
        String method = e.getMethodName();
        int line = e.getLineNumber();
        StringBuilder sBuilder = new StringBuilder();
        // The message text is cut to logMaxLength, or to 1024 when no config is set.
        sBuilder.append("[").append(tag).append("]: ")
                .append(formatDate())
                .append(DELIMITER)
                .append(level.tag)
                .append(MessageFormat.format(" {0}.{1}({2})", classNane, method, line))
                .append(": ")
                .append(checkTextLengthLimit(logMessage,
                        (currentLogConfig != null 
                        ? currentLogConfig.logMaxLength : 1024)));
        return sBuilder.toString();
    }

    private static String formatDate() {
        // SimpleDateFormat keeps internal state and is not thread-safe, so formatting is
        // serialized on the shared instance.
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date());
        }
    }

    /**
     * Runs its body at most once per process. The flag is set even when no file is open, so the
     * device header reaches the file only if a stream exists when the first message is logged.
     */
    private static synchronized void printSystemInfo(){
        if(isPrintSystemInfo){
            return;
        }
        isPrintSystemInfo = true;
        StringBuilder sb = new StringBuilder();
        sb.append("---------------------------EvsaVel Sdk Log---------------------------\r\n");
        sb.append(EvsaVelGlobal.systemInfo);
        sb.append("----------------------------------------------------------------");
        sb.append("\r\n");

        if(logOutFileStream != null){
            try {
                logOutFileStream.write((sb.toString() + "\r\n").getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private static void printLogMessage(Level level, String tag, String logMessage, boolean isErr) {
        if (!isDebug) {
            return;
        }
        // Installs the default config on first use, which logs to console only.
        if(currentLogConfig == null) {
            initWithDefaultConfig();
        }
        if(logLevel.level > level.level) {
            return;
        }

        // Runs before the message is written so the header comes first in the file.
        printSystemInfo();

        String msg = logMessageWrapper(level, tag, logMessage);
        if(currentLogConfig.isLog2Console) {
            if(log2ConsoleImpl != null) {
                log2ConsoleImpl.log2Console(level, msg);
            } else {
                defaultLog2Console(isErr, level, msg);
            }
        }
        if(currentLogConfig.isLog2File) {
            log2File(msg);
        }
    }

    /**
     * Synchronized with setLogFile and release so a write never overlaps swapping or closing the
     * stream; each entry is UTF-8 encoded and ends with CRLF.
     */
    private static synchronized void log2File(String logMessage) {
        if(logOutFileStream != null){
            try {
                logOutFileStream.write((logMessage + "\r\n").getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the result at exactly maxLength: with the default 1024, a 1500-character message
     * becomes its first 1021 characters plus "...". The substring needs maxLength of at least 3.
     */
    private static String checkTextLengthLimit(String logMessage, int maxLength) {
        if(logMessage != null && logMessage.length() > maxLength) {
            return logMessage.substring(0, maxLength - 3) + "...";
        }
        return logMessage;
    }

    private static void defaultLog2Console(boolean isErr, Level lv, String log) {
    }

    /**
     * Swallows close failures so that cleanup paths never throw.
     */
    private static void closeStream(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    public static void enable(boolean enable) {
        isDebug = enable;
    }

    public static void setLog2ConsoleImpl(Log2ConsoleImpl log2ConsoleImpl) {
        EvsaVelJournal.log2ConsoleImpl = log2ConsoleImpl;
    }

    public static interface Log2ConsoleImpl {
        void log2Console(Level level, String logMessage);
    }

    public static void setLogLevel(Level level) {
        logLevel = level;
    }
}
