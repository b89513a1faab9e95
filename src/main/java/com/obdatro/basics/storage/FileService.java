/*
 * Singleton that reads and writes text files under the app root directory, returning RxJava
 * Observables produced by JZSFileUtils. init has to run first to set the shared root path.
 * fileName then picks the target file before write, writeAppend or read is called.
 */
package com.obdatro.basics.storage;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.io.File;

public class FileService {

    private static class SingleTonHoler {
        private static final FileService INSTANCE = new FileService();
    }
    /**
     * There is one instance, so a fileName call made by one caller changes the file used by every
     * other caller.
     */
    private String mFileName;
    /**
     * Static and set by init. Before init runs, fileName builds paths that begin with "null".
     */
    private static String mPath;

    public static void init(@NonNull Context applicationContext) {
        mPath = JZSFileUtils.getAppRootPth(applicationContext);
    }

    public void printLog(){
        Log.i("MainActivity","FileService initialize()");
    }
    static FileService getInstance() {
        return FileService.SingleTonHoler.INSTANCE;
    }

    private FileService() {
    }

    /**
     * Example: with root /r and name a.txt, the target becomes /r/a.txt. Returns this so calls can
     * be chained, as in fileName("a.txt").write(text).
     */
    public FileService fileName(String fileName) {
        mFileName = mPath + File.separator + fileName;
        return this;
    }

    public Observable<String> write(String text) {
        // Passing false overwrites the file; writeAppend passes true to add to it.
        return JZSFileUtils.writeFile(mFileName, text, false);
    }

    public Observable<String> writeAppend(String text) {
        return JZSFileUtils.writeFile(mFileName, text, true);
    }

    public Observable<String> read() {
        return JZSFileUtils.readFile(mFileName);
    }
}
