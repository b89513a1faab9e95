package com.obdatro.basics.storage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;

/** Text files under the app's own storage, read and written off the caller's thread via Rx. */
final class JZSFileUtils {

    private JZSFileUtils() {
    }

    /** The app's private files folder (external if available, else internal). */
    static String getAppRootPth(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** Writes (or appends) text to the file, creating folders; emits the text written. */
    static Observable<String> writeFile(final String path, final String text, final boolean append) {
        return Observable.fromCallable(() -> {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
                w.write(text == null ? "" : text);
            }
            return text == null ? "" : text;
        });
    }

    /** Emits the whole file as text; an error if it cannot be read. */
    static Observable<String> readFile(final String path) {
        return Observable.fromCallable(() -> {
            StringBuilder sb = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
                char[] buf = new char[4096];
                int n;
                while ((n = r.read(buf)) > 0) {
                    sb.append(buf, 0, n);
                }
            }
            return sb.toString();
        });
    }
}
