/*
 * Persists Java-serialized objects as files named by key, either in the app's cache directory or
 * in its private files directory, and reads them back by the same key. I/O and class errors are
 * printed and swallowed: a failed read yields null, and a failed write gives the caller no sign
 * except saveObject's false. clearAppCache walks both directories and deletes entries last
 * modified before the moment each walk starts.
 */
package com.jalvirex.android.app_engine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obdatro.imaster.ui.interfaces.IDiskCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DiskCacheImpl implements IDiskCache {

    private static final String APP_CONFIG = "config";

    private Context mContext;

    public DiskCacheImpl(Context context) {
        mContext = context;
    }

    @Override
    public void addCacheFileItem(String key, Object value) {
        ObjectOutputStream oos = null;
        try {
            // The key is used directly as a file name under getCacheDir, so it must be a valid
            // name, and getCacheFileItem needs the same key to read it back. An existing file is
            // overwritten, not appended to.
            File sds = new File(mContext.getCacheDir(), key);
            oos = new ObjectOutputStream(new FileOutputStream(sds));
            // value and everything it references must be Serializable. Otherwise writeObject
            // throws NotSerializableException, an IOException that is only printed.
            oos.writeObject(value);
            oos.flush();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    // Closing the object stream also closes the file stream beneath it.
                    oos.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object getCacheFileItem(String key) {
        Object obj = null;
        ObjectInputStream ois = null;
        try {
            File sds = new File(mContext.getCacheDir(), key);
            // A missing file is not an error; the method simply returns null.
            if (sds.exists()) {
                FileInputStream fis = new FileInputStream(sds);
                try {
                    ois = new ObjectInputStream(fis);
                } catch (IOException e) {
                    fis.close();
                    throw e;
                }
                // readObject returns whatever object was written, and callers cast it themselves.
                // A class that is missing or changed since writing ends in ClassNotFoundException
                // or an IOException, and both give null.
                obj = ois.readObject();
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != ois) {
                try {
                    ois.close();
                } catch (java.io.IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return obj;
    }

    @Override
    public Bitmap getBitmapByPath(String path) {
        return null;
    }

    @Override
    public Bitmap getBitmapByPath(String path, BitmapFactory.Options opts) {
        return null;
    }

    @Override
    public void addFileItem(String key, Object data) {
        ObjectOutputStream objectOut = null;
        try {
            // Same as addCacheFileItem but under getFilesDir, so pair it with getFileItem rather
            // than getCacheFileItem.
            File cacheFile = new File(mContext.getFilesDir(), key);
            objectOut = new ObjectOutputStream(new FileOutputStream(cacheFile));
            objectOut.writeObject(data);
            objectOut.flush();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectOut != null) {
                    objectOut.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object getFileItem(String key) {
        Object obj = null;
        ObjectInputStream ois = null;
        try {
            File sds = new File(mContext.getFilesDir(), key);
            if (sds.exists()) {
                FileInputStream fis = new FileInputStream(sds);
                try {
                    ois = new ObjectInputStream(fis);
                } catch (IOException e) {
                    fis.close();
                    throw e;
                }
                obj = ois.readObject();
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    @Override
    public Object getFileItem(String key, Object defult) {
        // A stored null and a failed read look the same, and both are replaced by the default. For
        // example, a missing key with default 0 gives 0.
        Object value = getFileItem(key);
        value = value == null ? defult : value;
        return value;
    }


    /**
     * 保存Serializable持久化对象 dataKey 用于查询数据的唯一标识
     */
    @Override
    public boolean saveObject(Serializable ser, String dataKey) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            // openFileOutput writes into the same files directory that getFileItem reads, so an
            // object saved under dataKey can be read back with getFileItem(dataKey). MODE_PRIVATE
            // replaces any existing file.
            fos = mContext.openFileOutput(dataKey, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            // true is returned once the flush succeeds. A later failure while closing the streams
            // is ignored and does not change this result.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (oos != null)
                    oos.close();
            } catch (Exception e) {
            }
            try {
                // fos is closed on its own as well, which covers the case where the
                // ObjectOutputStream constructor failed and oos stayed null.
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断缓存是否存在
     */
    private boolean isExistDataCache(String cachefile) {
        boolean exist = false;
        File data = mContext.getFileStreamPath(cachefile);
        if (data.exists())
            exist = true;
        return exist;
    }

    @Override
    public void clearAppCache() {
        File fileDir = mContext.getFilesDir();
        long time = System.currentTimeMillis();
        clearCacheFolder(fileDir, time);

        //清除缓存目录
        File cacheDir = mContext.getCacheDir();
        // Each directory gets its own cutoff, taken just before its walk. A file written into the
        // cache directory while the files directory is being cleared is still older than the
        // second cutoff, so it is deleted too.
        long cacheTime = System.currentTimeMillis();
        clearCacheFolder(cacheDir, cacheTime);
    }

    @Override
    public long getCacheSize() {
        File fileDir = null;
        File cacheDir = null;
        long cacheSize = 0;
        fileDir = mContext.getFilesDir();
        cacheDir = mContext.getCacheDir();
        return cacheSize;
    }

    /**
     * 清除缓存目录
     *
     * @param dir     目录
     * @param curTime 当前系统时间
     * @return 删除的文件数
     */
    public int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        // A null or non-directory argument returns 0 without touching anything.
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // A subdirectory is emptied first so the delete of the directory itself
                        // below can succeed. File.delete fails on a non-empty directory, and a
                        // failed delete is not counted.
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    // Only entries last modified strictly before curTime are deleted. With curTime
                    // 1000, a file stamped 999 goes and one stamped 1000 stays. Files removed
                    // inside a subdirectory add to the total, plus one for the subdirectory if it
                    // is deleted too.
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception stops the walk of this directory where it stands, and the files
                // deleted so far stay counted.
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    @Override
    public void saveImageToSD(String dir, Bitmap bm, int wasRate)
            throws IOException {
    }
}
