/*
 * Writes app log text and logcat dumps into size-capped, rotating files in a log directory on
 * external storage, and can upload a file as a multipart POST. appendLog collects timestamped
 * lines in the static logBuffer and, once it holds FLUSH_THRESHOLD chars, passes its bytes to
 * appendBytes; dumpLogcat captures logcat output and writes it the same way. Both writes go
 * through ensureWritableFile, which checks that storage is mounted and has free space, then reuses
 * currentFile or asks obtainLogFile for a file with room, pruning old files to KEEP_FILE_COUNT.
 * writeNetLog separately appends caret-separated lines to one file per day on a thread pool.
 */
package com.evtanix.logcat;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.evtanix.android.view.HXToast;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LogcatTools {
    public static final String TAG = "LogcatTools";

    /**
     * End-of-stream value that dumpLogcat compares against InputStream.read.
     */
    public static final int NONE = -1;

    /**
     * 最大文件大小
     */
    public static final long MAX_FILE_SIZE = Log.isDebugEnabled() ? 1024L * 1024L * 10L : 1024L * 40L;
    /**
     * Measured in chars of logBuffer, not bytes: appendLog writes once the buffer reaches 1024
     * chars.
     */
    public static final long FLUSH_THRESHOLD = 1024L;
    /**
     * 需要保留的文件个数
     */
    public static final int KEEP_FILE_COUNT = 3;
    /**
     * 保留文件最小空间
     */
    public static final long MIN_FREE_SPACE = MAX_FILE_SIZE * 5;

    /**
     * 日志目录路径
     */
    public static final String LOG_DIR = "/hexin/log/";
    /**
     * Read by getKlineDir, whose directory clearCache empties.
     */
    public static final String KLINE_DIR = "/hexin/kline4/";
    public static final String SEND_LOG_NAME = "sendlog";

    /** 网络日志文件名前缀 */
    public static final String NET_LOG_PREFIX = "net_log_";

    /**
     * 日志有效时间
     */
    public static final long LOG_EXPIRE_MILLIS = 1536000L;

    /**
     * Created lazily by getInstance and dropped by resetInstance; the constructor is public, so
     * other instances can still be built.
     */
    public static LogcatTools instance;

    /**
     * Static and shared by all instances, yet each constructor replaces it, so text still pending
     * in the old buffer is lost.
     */
    public static StringBuffer logBuffer;
    /**
     * File last chosen by ensureWritableFile; it is reused while it exists and has room for the
     * next write.
     */
    public File currentFile;

    public LogcatTools() {
        logBuffer = new StringBuffer();
    }

    /**
     * 重置实例
     */
    public static synchronized void resetInstance() {
        // The next getInstance builds a new object, which also replaces logBuffer.
        if (instance != null) {
            instance = null;
        }
    }

    public static synchronized LogcatTools getInstance() {
        if (instance == null) {
            instance = new LogcatTools();
        }
        return instance;
    }

    /**
     * 当前可用的空间 , 可能没插SD卡
     *
     * @return Long
     */
    @SuppressWarnings("deprecation")
    public long getAvailableSize() {
        // -1 means no storage directory; since -1 is below MIN_FREE_SPACE, ensureWritableFile
        // treats it as no room.
        if (FileUtils.getExternalStorageDir() == null) {
            return -1;
        }

        File file = FileUtils.getExternalStorageDir();
        StatFs stat = new StatFs(file.getPath());
        // Free bytes = block size × available blocks, e.g. 4096 × 1000 = 4,096,000; both are held
        // as long before multiplying.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * 取得可写入的日志文件，必要时新建文件并删除多余的旧文件
     *
     * @return File
     */
    public final File obtainLogFile(String fileNamePrefix, long length) {
        // Returns the newest prefixed file if it still has room for length bytes, otherwise a new
        // prefix+millis file; returns null only when there is no storage directory, and may return
        // a file whose creation failed.
        boolean isNewFile = false;
        File file = null;
        File dir;
        File dataDir = FileUtils.getExternalStorageDir();

        if (dataDir == null) {
            return null;
        }
        long ts = System.currentTimeMillis();
        String dirStr = getLogDir();
        // The suffix is epoch millis, so while the digit count stays the same, string order
        // matches creation order.
        String logFileStr = dirStr + fileNamePrefix + ts;

        dir = new File(dirStr);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] files = dir.listFiles();

        if (files != null) {
            int len = files.length;
            if (len == 0) {
                isNewFile = true;
            }
            else {
                List<String> fileNames = new ArrayList<String>();
                for (int i = 0; i < len; i++) {
                    String fname = files[i].getName();
                    // Entries whose name does not start with the prefix are skipped, so files
                    // written under another prefix and the net_log_ files stay. A matching entry
                    // that is not a regular file is deleted.
                    if (!fname.startsWith(fileNamePrefix)) {
                        continue;
                    }
                    if (!files[i].isFile() || fname.indexOf(fileNamePrefix) < 0
                            || fileNamePrefix.length() > fname.length()) {
                        files[i].delete();
                        continue;
                    }

                    // Only the timestamp suffix is kept, for sorting and for rebuilding names
                    // below.
                    fileNames.add(fname.substring(fileNamePrefix.length()));
                }
                len = fileNames.size();
                if (len != 0) {
                    // After a lexical sort the last entry is the newest file and the first entries
                    // are the oldest.
                    Collections.sort(fileNames);
                    file = new File(dirStr
                            + fileNamePrefix
                            + fileNames.get(len - 1).toString());
                    long diff = MAX_FILE_SIZE - file.length();
                    // E.g. MAX_FILE_SIZE 40960, newest file 40000 bytes, length 1024: 960 < 1024,
                    // so a new file is needed.
                    isNewFile = diff < length;
                }
                else {
                    isNewFile = true;
                }
                // Files to delete = count − KEEP_FILE_COUNT, plus one if a new file will be made;
                // e.g. 4 files and a new one needed gives 4 − 3 + 1 = 2 oldest deleted, leaving 3
                // in total.
                len -= KEEP_FILE_COUNT;
                len = len + (isNewFile ? 1 : 0);
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        File oldFile = new File(dirStr
                                + fileNamePrefix
                                + fileNames.get(i).toString());
                        if (oldFile.exists()) {
                            oldFile.delete();
                        }
                    }
                }
            }
        }
        else {
            // listFiles returned null because the directory could not be listed; a new file is
            // still attempted.
            isNewFile = true;
        }

        if (isNewFile) {
            file = new File(logFileStr);
            try {
                // The result is ignored; ensureWritableFile checks exists() on what is returned.
                file.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * dump
     */
    public void dumpLogcat(String fileNamePrefix) {
        try {
            // get a list of possible command arguments
            List<String> logcatArgs = new ArrayList<String>();
            // -d dumps the current buffer and exits instead of streaming; -v time adds timestamps.
            logcatArgs.addAll(Arrays.asList("logcat", "-d", "-v", "time"));
            if (fileNamePrefix != null && fileNamePrefix.length() > 0) {
                // The prefix also serves as a tag filter, keeping only that tag at verbose level.
                logcatArgs.addAll(Arrays.asList("-s", fileNamePrefix + ":V"));
            }

            Process process = Runtime.getRuntime().exec(
                    logcatArgs.toArray(new String[logcatArgs.size()]));
            byte[] buf = new byte[1024];
            InputStream is = process.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int byteRead = 0;
            int byteTotal = 0;
            // The whole dump is held in memory so its total size is known before choosing a file.
            while ((byteRead = is.read(buf)) != NONE) {
                byteTotal += byteRead;
                baos.write(buf, 0, byteRead);
            }
            Log.error(TAG, "********byteRead=" + byteTotal + ","
                    + Arrays.toString(logcatArgs.toArray()));
            is.close();
            process.destroy();
            // A dump bigger than MAX_FILE_SIZE fails the room check even for an empty new file, so
            // nothing is written and the log is not cleared.
            if (ensureWritableFile(fileNamePrefix, byteTotal)) {
                // appendBytes checks again, normally reusing the currentFile just chosen.
                appendBytes(fileNamePrefix, byteTotal, baos.toByteArray());
                // The log is cleared only when a writable file was found for the dump.
                clearLogcat();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the whole array to currentFile; length serves only for the room check, and
     * IOExceptions are printed and swallowed.
     */
    public final void appendBytes(String fileNamePrefix, int length, byte[] bytes) {
        try {
            if (ensureWritableFile(fileNamePrefix, length)) {
                // Append mode keeps earlier content.
                FileOutputStream fos = new FileOutputStream(currentFile, true);
                try {
                    fos.write(bytes);
                }
                finally {
                    fos.close();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保文件可写
     *
     * @param fileNamePrefix
     *            String
     * @param length
     *            long
     * @return boolean
     */
    public final boolean ensureWritableFile(String fileNamePrefix, long length) {
        try {
            // Needs mounted storage and at least MIN_FREE_SPACE free, e.g. 5 × 40960 = 204,800
            // bytes when debug logging is off.
            if (!Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)
            // 可能出现磁盘空间不足的情况
                    || getAvailableSize() < MIN_FREE_SPACE) {
                return false;
            }
            if (currentFile == null || !currentFile.exists()
                    || ((MAX_FILE_SIZE - currentFile.length()) < length)) {

                // The "_" separates the prefix from the timestamp in file names.
                currentFile = obtainLogFile(fileNamePrefix + "_", length);
                // Rechecked because obtainLogFile may return null, a file whose creation failed,
                // or an empty file still too small for length.
                if (currentFile == null || !currentFile.exists()
                        || ((MAX_FILE_SIZE - currentFile.length()) < length)) {
                    return false;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 清除日志记录
     */
    public void clearLogcat() {
        try {
            // Clears the device log buffer; the process is not waited for.
            Runtime.getRuntime().exec("logcat -c");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存
     */
    public void clearCache(Context mContext) {
        try {
            // With no storage getKlineDir returns null and new File(null) throws
            // NullPointerException, which lands in the catch and shows the toast.
            File floderFile = new File(getKlineDir());
            if (floderFile.isDirectory()) {
                File[] files = floderFile.listFiles();
                // listFiles can return null, which also ends in the catch; non-empty
                // subdirectories stay because delete fails on them.
                for (File f : files) {
                    f.delete();
                }
            }
        }
        catch (Exception e) {
            HXToast
                    .makeText(mContext, "出现异常，缓存删除失败！",
                            4000, 4).show();
        }
    }

    public void clearBuffer() {
        if (logBuffer != null) {
            // Empties the buffer while keeping its capacity.
            logBuffer.setLength(0);
        }
    }

    /**
     * @return String
     */
    public final String getLogDir() {
        // Null when there is no storage directory; obtainLogFile checks the storage directory
        // first.
        if (FileUtils.getExternalStorageDir() == null) {
            return null;
        }
        return FileUtils.getExternalStorageDir().getAbsolutePath() + LOG_DIR;
    }

    /**
     * @return String
     */
    public final String getKlineDir() {
        if (FileUtils.getExternalStorageDir() == null) {
            return null;
        }
        return FileUtils.getExternalStorageDir().getAbsolutePath() + KLINE_DIR;
    }

    /**
     * 发送文件 ,HttpURLConnection的实现
     */
    public final boolean uploadFile(String uri, String fileToUpload) {
        // Sends the file as one multipart part named "file" and returns true only for HTTP 200;
        // all exceptions are printed and yield false.
        DataOutputStream ds = null;
        HttpURLConnection conn = null;
        FileInputStream fStream = null;
        boolean uploadResult = false;
        try {
            String BOUNDARY = "******"; // 边界标识
            String PREFIX = "--", LINE_END = "\r\n";
            String CONTENT_TYPE = "multipart/form-data"; // 内容类型

            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE
                    + ";boundary=" + BOUNDARY);

            ds = new DataOutputStream(conn.getOutputStream());

            // Body layout: boundary line, disposition header, blank line, raw file bytes, CRLF,
            // then the closing boundary with trailing "--".
            ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
            ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\"; "
                    + "filename=\""
                    + fileToUpload.substring(fileToUpload.lastIndexOf("/") + 1)
                    + "\"" + LINE_END);
            ds.writeBytes(LINE_END);

            fStream = new FileInputStream(fileToUpload);

            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int length = 0;

            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            fStream.close();

            ds.writeBytes(LINE_END);
            // 写上结尾标识，即--加上BOUNDARY再加上--
            ds.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);

            ds.flush();

            // 用于接收服务器响应信息
            int res = conn.getResponseCode();

            if (res == 200) {
                uploadResult = true;
            }

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // fStream may already be closed; closing a FileInputStream again has no effect.
            try {
                if (ds != null) {
                    // close streams
                    ds.close();
                }
            }
            catch (IOException ioex) {
                ioex.printStackTrace();
            }
            try {
                if (fStream != null) {
                    fStream.close();
                }
            }
            catch (IOException ioex) {
                ioex.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return uploadResult;
    }

    /**
     * Builds "MM-dd HH:mm:ss L:msg\n" and buffers it, writing to a rotating file named from
     * fileNamePrefix only once the threshold is reached.
     */
    public void appendLog(char level, String fileNamePrefix, String msg) {
        StringBuffer sb = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        sb.append(date).append(" ");
        sb.append(level).append(":").append(msg).append("\n");
        logBuffer.append(sb.toString());
        // E.g. 1000 buffered chars plus a 30-char line gives 1030 ≥ 1024, so the buffer is written
        // and cleared; it is cleared even if appendBytes wrote nothing.
        if (logBuffer.length() >= FLUSH_THRESHOLD) {
            int length = logBuffer.length();
            // getBytes uses the platform default charset, so the byte count can differ from length
            // for non-ASCII text.
            byte[] logBytes = logBuffer.toString().getBytes();
            appendBytes(fileNamePrefix, length, logBytes);
            clearBuffer();
        }
    }

    /**
     * 写入网络日志
     */
    public void writeNetLog(final String title, int funcId, int funcState, int errorId,
            final String content) {
        // Proceeds when storage is mounted with a known directory, or when storage is emulated;
        // the null check below still returns early.
        if (((FileUtils.getExternalStorageDir() != null) && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) || Environment.isExternalStorageEmulated()) {
            File dataDir = FileUtils.getExternalStorageDir();

            if (dataDir == null) {
                return;
            }

            String dirStr = dataDir.getAbsolutePath() + LOG_DIR;
            File file;

            file = new File(dirStr);
            if (!file.exists()) {
                file.mkdirs();
            }

            StringBuffer sb = new StringBuffer();

            DateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
            // hh is a 12-hour field and the pattern has no AM/PM marker.
            DateFormat sdf_ms = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");

            String dayStr = sdf_day.format(new Date());
            // One file per day, net_log_ plus the date plus .txt; obtainLogFile's pruning skips it
            // unless called with a prefix it starts with.
            String fileName = NET_LOG_PREFIX + dayStr + ".txt";

            final File logFile = new File(dirStr, fileName);

            // Fields joined by "^": title, timestamp, funcId, funcState, errorId, content.
            final String line = sb.append(title)
                                  .append("^")
                                  .append(sdf_ms.format(new Date()))
                                  .append("^")
                                  .append(funcId)
                                  .append("^")
                                  .append(funcState)
                                  .append("^")
                                  .append(errorId)
                                  .append("^")
                                  .append(content)
                                  .append("\n")
                                  .toString();
            // The line and target file are built on the caller's thread, so the timestamp reflects
            // call time; the pool decides the order in which concurrent lines land.
            HexinThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // 写入文件
                    FileWriter fileWriter = null;
                    try {
                        // Append mode creates the file if absent and writes with the default
                        // charset.
                        fileWriter = new FileWriter(logFile, true);
                        fileWriter.append(line);
                    }
                    catch (final IOException e) {
                        e.printStackTrace();
                    }
                    finally {
                        if (fileWriter != null) {
                            try {
                                fileWriter.close();
                            }
                            catch (final Exception e2) {
                            }
                        }
                    }
                }
            });

        }
    }

}
