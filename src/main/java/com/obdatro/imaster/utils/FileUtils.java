/*
 * Provides blocking file helpers built on Java streams. They read text files or assets line by
 * line into CRLF-joined text, write text or raw streams into files after creating the parent
 * folders, copy, delete recursively, and download a URL into the cache folder. Failures come back
 * as null, false or an empty JSON array rather than being thrown, and the download reports through
 * FileDownloadCallback instead. copyFile and downloadAndCacheFile both go through writeStream,
 * which closes the stream it is given.
 */
package com.obdatro.imaster.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File helpers: read and write text files, copy, delete, read assets, and download a file into
 * the app's cache.
 */
public class FileUtils {

    /** Outcome of downloadAndCacheFile. */
    public interface FileDownloadCallback {
        /**
         * Called just before onDownloadSuccessAndCached on a successful download. All three
         * callbacks run on the thread that called downloadAndCacheFile.
         */
        void onDownloadSuccess();

        void onDownloadSuccessAndCached(String cachePath);

        void onDownloadFail();
    }

    /**
     * Any line ending is normalised: lines are joined by CRLF with none after the last, so
     * "a\nb\n" gives "a\r\nb". An unknown charset name throws an IOException, which callers turn
     * into null.
     */
    private static StringBuilder read(InputStream in, String charsetName) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, charsetName))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append("\r\n");
                }
                sb.append(line);
            }
        }
        return sb;
    }

    /** The file's lines joined by CRLF, or null when the file does not exist or cannot be read. */
    public static StringBuilder readFile(String filePath, String charsetName) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        // isFile is false for folders and for missing paths, so both give null without opening
        // anything.
        if (!file.isFile()) {
            return null;
        }
        try {
            return read(new FileInputStream(file), charsetName);
        } catch (IOException e) {
            return null;
        }
    }

    /** A text file of the assets, or null. */
    public static StringBuilder readFileFromAssets(Context context, String fileName, String charsetName) {
        try {
            return read(context.getAssets().open(fileName), charsetName);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's lines, each parsed as a JSON object, in a JSON array (unparseable lines kept as text). */
    public static JSONArray readFileToJSON(String filePath, String charsetName) {
        JSONArray array = new JSONArray();
        StringBuilder sb = readFile(filePath, charsetName);
        if (sb == null) {
            return array;
        }
        // Splitting on CRLF matches how read joined the lines, and blank lines are skipped.
        for (String line : sb.toString().split("\r\n")) {
            if (line.trim().length() == 0) {
                continue;
            }
            try {
                array.put(new JSONObject(line));
            } catch (JSONException e) {
                // A line that is not a JSON object, including a JSON array, is kept as a plain
                // string so that no line is lost.
                array.put(line);
            }
        }
        return array;
    }

    /** Writes content to the file (replacing it), creating its folder; false on failure. */
    public static boolean writeFile(String filePath, String content) {
        if (filePath == null || content == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        // If the folder cannot be made, opening the file below fails and the method returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Passing false truncates, so an existing file is replaced rather than appended to.
        // Content is always written as UTF-8, whatever charset the caller uses when reading.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8")) {
            w.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean writeStream(String filePath, InputStream in) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Declaring the given stream as a resource makes this method close it, including the
        // connection stream from downloadAndCacheFile. A failure partway through leaves a partial
        // file and returns false.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String sourceFilePath, String destFilePath) {
        try {
            // A missing source makes the FileInputStream constructor throw FileNotFoundException,
            // which is caught here as false.
            return writeStream(destFilePath, new FileInputStream(sourceFilePath));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    /** Deletes a file or a folder with its content; true when nothing is left. */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a non-empty folder. Results of
        // the child deletions are ignored, and only the final delete decides the return value.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File f : children) {
                    deleteFile(f.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    /** The last path segment of a path or URL, without a query. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** Downloads url into the cache folder (blocking; call off the main thread). */
    public static void downloadAndCacheFile(Context context, String url, FileDownloadCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Integer division keeps only the status class: 200 to 299 all give 2. getResponseCode
            // also sends the request.
            if (conn.getResponseCode() / 100 != 2) {
                callback.onDownloadFail();
                return;
            }
            String name = getFileName(url);
            if (name == null || name.length() == 0) {
                // The fallback name is the URL's hash in hex, so the same URL maps to the same
                // cache file and overwrites it.
                name = "download_" + Integer.toHexString(url.hashCode());
            }
            String path = new File(context.getCacheDir(), name).getAbsolutePath();
            if (writeStream(path, conn.getInputStream())) {
                callback.onDownloadSuccess();
                callback.onDownloadSuccessAndCached(path);
            } else {
                callback.onDownloadFail();
            }
        } catch (Exception e) {
            callback.onDownloadFail();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
