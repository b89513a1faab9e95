/*
 * Extracts a zip archive into a directory, either every entry or only those whose path contains a
 * keyword. unzip delegates to unzipMatching, which walks the entries, skips paths holding "../",
 * and hands the rest to extractEntry. extractEntry relies on createDirectories and
 * createFileIfAbsent to prepare each target before copying. Extraction halts at the first entry
 * that cannot be prepared, and the list returned so far is kept.
 */
package com.evtanix.lib.database.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    /**
     * Size in bytes of the copy buffer used per entry.
     */
    public static final int BUFFER_SIZE = 8192;

    /**
     * Throws on every call, so no instance can be created even though the constructor is public.
     */
    public ZipUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 解压文件
     *
     * @param zipFile    压缩文件
     * @param destDirectory 目标文件夹
     * @return 文件数组
     * @throws IOException 读写失败时抛出
     */
    public static List<File> unzip(final File zipFile, final File destDirectory) throws IOException {
        return unzipMatching(zipFile, destDirectory, null);
    }

    /**
     * An existing path counts as success only if it is a regular file; otherwise missing parent
     * directories are created first, and false comes back on null, on failure, or after an
     * IOException.
     */
    public static boolean createFileIfAbsent(final File file) {
        if (file != null) {
            if (file.exists()) {
                return file.isFile();
            }
            if (!createDirectories(file.getParentFile())) return false;
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 解压文件文件名中包含keyword的
     *
     * @param zipFile    解压源文件
     * @param destDirectory 目标文件夹
     * @param keyword    关键字
     * @return 如果源文件或目标文件夹为null则返回null, 否则返回解压文件数组
     */
    public static List<File> unzipMatching
    (final File zipFile, final File destDirectory, final String keyword) throws IOException {
        // Returns null rather than an empty list when either argument is null.
        if (zipFile == null || destDirectory == null) return null;
        List<File> files = new ArrayList<>();
        ZipFile zip = new ZipFile(zipFile);
        Enumeration<?> entries = zip.entries();
        try {
            // A null, empty or whitespace-only keyword extracts all entries.
            if (isBlank(keyword)) {
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    // Backslashes become slashes so the "../" check and the keyword test also
                    // catch Windows-style names.
                    String filePath = entry.getName().replace("\\", "/");
                    // Entries whose path contains "../" are skipped so nothing is written outside
                    // destDirectory through a parent reference.
                    if (filePath.contains("../")) {
                        continue;
                    }
                    // A false result stops at once, returning the files gathered so far, the
                    // failed one included.
                    if (!extractEntry(destDirectory, files, zip, entry, filePath)) return files;
                }
            } else {
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String filePath = entry.getName().replace("\\", "/");
                    if (filePath.contains("../")) {
                        continue;
                    }
                    // The keyword is a plain substring test on the normalized path, so "db"
                    // matches "data/db.sqlite".
                    if (filePath.contains(keyword)) {
                        if (!extractEntry(destDirectory, files, zip, entry, filePath)) return files;
                    }
                }
            }
        } finally {
            // Closes the archive whether the loop ends, returns early or throws.
            zip.close();
        }
        return files;
    }

    /**
     * Resolves filePath under destDirectory, creating a directory for directory entries or copying
     * the bytes for file entries.
     */
    public static boolean extractEntry(final File destDirectory, final List<File> files, final ZipFile zip, final ZipEntry entry, final String filePath) throws IOException {
        File file = new File(destDirectory, filePath);
        // Added before any creation, so a path that then fails still ends up in the returned list.
        files.add(file);
        if (entry.isDirectory()) {
            return createDirectories(file);
        } else {
            // The file must already exist or be creatable before the stream opens; false here
            // makes the caller stop.
            if (!createFileIfAbsent(file)) return false;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new BufferedInputStream(zip.getInputStream(entry));
                out = new BufferedOutputStream(new FileOutputStream(file));
                byte buffer[] = new byte[BUFFER_SIZE];
                int len;
                // Copies in chunks of up to BUFFER_SIZE bytes until read returns -1, writing only
                // the len bytes read each time.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
        return true;
    }

    /**
     * Null gives false; an existing path succeeds only if it is a directory, else mkdirs creates
     * it with any missing parents.
     */
    public static boolean createDirectories(final File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * True for null, "" and strings of whitespace such as "  "; any other character gives false.
     */
    public static boolean isBlank(final String str) {
        if (str == null) return true;
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
