/*
 * Gates Android logging behind a level set by init and can also append each logged line to a text
 * file for the current day. Nothing is logged until init is called with a positive level. Level 2
 * also turns on file output and fixes the log directory under the app's external cache dir. Each
 * entry then goes to logcat and, when file output is on, to a file named after the current day.
 */
package dravelin.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log打印类 打印Log 和 写入Log 到文件中
 */
public class LogUtils {
    /**
     * Both flags start false and only init sets them; nothing resets them, so a later init with 0
     * does not turn logging off.
     */
    private static Boolean enabled = false;
    private static Boolean fileEnabled = false;
    /**
     * Fixed at 'v', which lets every level check in log pass.
     */
    private static char level = 'v';
    //写入文件的 log 按日期分类log 后缀名
    private static String logFileName = "Log.txt";
    //日志文件的 根目录
    private static String logDir;
    //文件中的日志写入钱先格式化下时间吧
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Its output is prefixed to logFileName, giving one file per calendar day.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A level of 0 or below leaves logging off, 1 enables logcat only, and 2 enables logcat plus
     * file output. Level 2 reads the external cache dir path directly, so that directory must be
     * available.
     */
    public static void init(Context context, int sLogLevel){
        if (sLogLevel > 0)
            enabled = true;
        if (sLogLevel == 2) {
            fileEnabled = true;
            logDir = context.getExternalCacheDir().getPath() + File.separator + "FacekitLiveLog";
        }
    }

    public static void d(String tag, String txt) {
        log(tag, txt, 'd');
    }

    public static void i(String tag, String txt) {
        log(tag, txt, 'i');
    }

    /**
     * Picks the logcat method from the message level and the configured level. A message whose
     * check fails falls through to Log.v instead of being dropped.
     */
    private static void log(String tag, String msg, char level) {
        if (enabled) {
            if ('e' == level && ('e' == LogUtils.level || 'v' == LogUtils.level)) {
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == LogUtils.level || 'v' == LogUtils.level)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == LogUtils.level || 'v' == LogUtils.level)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == LogUtils.level || 'v' == LogUtils.level)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            // The file gets the entry whichever logcat branch ran.
            if (fileEnabled) {
                writeToFile(String.valueOf(level), tag, msg);
            }
        }
    }

    /**
     * 打开日志文件并写入日志
     **/
    private static void writeToFile(String levelText, String tag, String text) {
        //日期 年-月-日
        Date nowTime = new Date();
        // writeToFile builds one line of time, level, tag and text separated by four spaces,
        // creates the directory and the day's file when they are missing, and appends the line. It
        // relies on the logDir set by init level 2, which is the only case in which log calls it.
        String date = dateFormat.format(nowTime);
        //Log打印时间 年-月-日 时:分:秒
        String dateTime = timeFormat.format(nowTime);
        String needWriteMessage = dateTime + "    " + levelText + "    " + tag
                + "    " + text;
        File destDir = new File(logDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File file = new File(destDir.toString(), date + logFileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
            }
        }
        FileWriter filerWriter = null;
        try {
            // true opens the file in append mode, so each entry adds to the day's file instead of
            // replacing it.
            filerWriter = new FileWriter(file, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (filerWriter != null) {
                try {
                    filerWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
